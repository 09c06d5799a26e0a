/*
 * Shows a list of sticker packs that follows StickersViewModel. The adapter is built once over the
 * shared mPacks list. Each emission of the view model's pack list is filtered, diffed against
 * mPacks, copied into it and dispatched to the adapter. The progress bar stays up until the first
 * emission, and after that the empty-state text shows only when no pack passed the filter. The Up
 * button returns the same way as Back.
 */
package com.priviBex.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.model.StickersViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The English pack list (extras "StickerPack" = "All", "Language" = "English"): the packs of
 * StickersViewModel in a StickersListAdapter, without "My Stickers" and the NFT packs, as the
 * English StickersController leaves them out. A tapped pack opens its StickersGridActivity.
 */
public class StickersActivity extends AppCompatActivity {

    private StickersListAdapter mStickersListAdapter;
    /**
     * Owned by this activity and read by the adapter, so it may only change together with a
     * dispatched diff, as the observer below does.
     */
    private final List<StickerPacksList> mPacks = new ArrayList<>();
    /**
     * Defaults to English when the intent has no Language extra, and is only handed on to the
     * adapter.
     */
    private String mPackLanguage = "English";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_grid);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        if (getIntent().getStringExtra("Language") != null)
            mPackLanguage = getIntent().getStringExtra("Language");
        if (ab != null) {
            ab.setTitle("Sticker packs");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.progressBarStickers).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.listcontent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStickersListAdapter = new StickersListAdapter(this, mPacks, mPackLanguage);
        recyclerView.setAdapter(mStickersListAdapter);

        new ViewModelProvider(this).get(StickersViewModel.class).getmStickerPackList().observe(this, (@Nullable List<StickerPacksList> packs) -> {
            List<StickerPacksList> englishPacks = new ArrayList<>();
            for (StickerPacksList pack : packs) {
                String name = pack.getPackname();
                // Drops the personal pack by its exact name, and any pack whose name holds NFT in
                // one of the three casings tested; for example "Nft Cats" and "NFT Cats" are both
                // removed.
                if (!name.equals("My Stickers") && !name.contains("NFT") && !name.contains("Nft") && !name.contains("nft"))
                    englishPacks.add(pack);
            }
            // calculateDiff runs while mPacks still holds the previous list; after the clear and
            // addAll it would hold the same items as englishPacks, and no change would be found.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StickerListDiffCallback(englishPacks, mPacks));
            mPacks.clear();
            mPacks.addAll(englishPacks);
            diffResult.dispatchUpdatesTo(mStickersListAdapter);
            findViewById(R.id.progressBarStickers).setVisibility(View.GONE);
            findViewById(R.id.tvnotyetloaded).setVisibility(mPacks.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
