/*
 * Shows one sticker pack in a two-column grid that tracks the database and keeps WhatsApp in step.
 * onCreate reads the extras and works out the stored pack name and title. It then either shows a
 * handed-in list once or observes the pack through StickersViewModel. Each emission goes to
 * handleStickersChange, which refreshes the grid, tells StickerProvider when the count changes,
 * may queue one background sync and sets up the add button. The add request returns through
 * onActivityResult under request code 200.
 */
package com.priviBex.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.background.StickerSyncWorker;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.model.StickersViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers of one pack (extras StickerPack, Position, Size, Language, Tamilname) from
 * StickersInstalled in a two-column StickersOverviewAdapter grid, or the stickers handed in as
 * "RecentStickersList". A non-English pack with a Tamil name is stored under pack + language. A
 * pack with fewer stickers than its Size queues StickerSyncWorker, and the add button hands the
 * pack to WhatsApp through background.StickerProvider.
 */
public class StickersGridActivity extends AppCompatActivity {

    private RecyclerView mStickersView;
    private StickersOverviewAdapter mSoa;
    private final List<StickersInstalled> mListInstalled = new ArrayList<>();
    private View fabinstallwa, progressBarStickers;
    private TextView tvnotyetloaded;
    /**
     * stickerpackname is the extra as given; stickerpacknamewithLang is the name the pack is
     * stored and served under, used for the database query, the provider calls and the WhatsApp
     * identifier.
     */
    private String stickerpackname, stickerLang, stickerpacknamewithLang;
    /**
     * stickersInPack is the expected size from the Size extra, 0 when it is absent or unparsable;
     * priorcount is the last non-empty count sent to StickerProvider.
     */
    private int stickersInPack = 0, priorcount = 0;
    private boolean syncRequested = false, premiumPack = false;
    private int columnWidth;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_grid);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        mStickersView = findViewById(R.id.listcontent);
        progressBarStickers = findViewById(R.id.progressBarStickers);
        tvnotyetloaded = findViewById(R.id.tvnotyetloaded);
        fabinstallwa = findViewById(R.id.fab_installinWA);
        fabinstallwa.setVisibility(View.GONE);

        Intent intent = getIntent();
        stickerpackname = intent.getStringExtra("StickerPack");
        stickerLang = intent.getStringExtra("Language");
        String stickerTamName = intent.getStringExtra("Tamilname");
        premiumPack = "Yes".equals(intent.getStringExtra("IsPremiumPack"));
        // Callers put Size as a String or an int.
        Object size = intent.getExtras() != null ? intent.getExtras().get("Size") : null;
        try {
            if (size != null)
                stickersInPack = Integer.parseInt(size.toString());
        } catch (NumberFormatException e) {
            stickersInPack = 0;
        }
        stickerpacknamewithLang = stickerpackname;
        String title = stickerpackname;
        // StickerPack "Love", Language "Tamil" and a Tamil name other than "NA" give the stored
        // name "LoveTamil", titled with the Tamil name; English, a null language or "NA" keep
        // "Love" for both.
        if (stickerLang != null && !stickerLang.equals("English") && stickerTamName != null && !stickerTamName.equals("NA")) {
            stickerpacknamewithLang = stickerpackname + stickerLang;
            title = stickerTamName;
        }
        if (ab != null) {
            ab.setTitle(title);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        mFirebaseAnalytics.logEvent("Sticker_Grid_Opened", new Bundle());

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Half the screen width per column, for example 540 px on a 1080 px wide display, is
        // passed to the adapter to size the cells.
        columnWidth = metrics.widthPixels / 2;
        mStickersView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        mSoa = new StickersOverviewAdapter(mListInstalled, this, columnWidth);
        mStickersView.setAdapter(mSoa);

        // A handed-in list is shown once and never observed, so it gets no sync and no provider
        // update, and the add button stays hidden as set above.
        List<StickersInstalled> recent = (List<StickersInstalled>) intent.getSerializableExtra("RecentStickersList");
        if (recent != null) {
            showStickers(recent);
        } else {
            new ViewModelProvider(this).get(StickersViewModel.class).getStickerList(stickerpacknamewithLang)
                    .observe(this, this::handleStickersChange);
        }
    }

    private void showStickers(List<StickersInstalled> stickers) {
        // The diff is taken before mListInstalled is replaced, since afterwards it would match the
        // new list and no change would reach the adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StickersDiffCallback(stickers, mListInstalled));
        mListInstalled.clear();
        mListInstalled.addAll(stickers);
        diffResult.dispatchUpdatesTo(mSoa);
        progressBarStickers.setVisibility(stickers.isEmpty() ? View.VISIBLE : View.GONE);
        tvnotyetloaded.setVisibility(stickers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void handleStickersChange(List<StickersInstalled> stickers) {
        showStickers(stickers);
        // priorcount starts at 0, so the first non-empty emission always sends UpdateStickers, and
        // later ones send it only when the count differs; the call bumps the pack's image version
        // in StickerProvider so WhatsApp reloads it.
        if (stickers.size() > 0 && stickers.size() != priorcount) {
            priorcount = stickers.size();
            getContentResolver().call(Uri.parse("content://com.priviBex.main.background.StickerProvider"), "UpdateStickers", stickerpacknamewithLang, null);
        }
        // An empty or short pack is fetched once per screen; premium packs come with their purchase.
        if (!premiumPack && !syncRequested && (stickers.isEmpty() || stickers.size() < stickersInPack - 2)) {
            // With Size 30, a pack of 27 stickers or fewer is synced and one of 28 or 29 is not.
            // The flag is set before queuing so that later emissions on this screen do not queue
            // again.
            syncRequested = true;
            processWorkRequest();
        }
        // The button shows only for a non-empty pack that not every installed WhatsApp variant
        // holds yet, and its listener is set again on each emission.
        boolean added = WhitelistCheck.isWhitelisted(this, stickerpacknamewithLang);
        fabinstallwa.setVisibility(stickers.isEmpty() || added ? View.GONE : View.VISIBLE);
        fabinstallwa.setOnClickListener(v -> {
            mFirebaseAnalytics.logEvent("Sticker_WA_Install_Request", new Bundle());
            addStickerPackToWhatsApp(stickerpacknamewithLang, stickerpacknamewithLang);
        });
    }

    /**
     * Queues StickerSyncWorker for this pack, to run once a network is connected. The unique name,
     * for example "StickerPackSyncLoveTamil", follows the stored name. Under KEEP, a request whose
     * name already has unfinished work is dropped, so repeated calls do not stack.
     */
    public void processWorkRequest() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data.Builder inputdata = new Data.Builder();
        inputdata.putString("StickerPack", stickerpackname);
        inputdata.putString("Language", stickerLang);
        String workName = "StickerPackSync" + (stickerLang != null && !stickerLang.equals("English") ? stickerpackname + stickerLang : stickerpackname);
        OneTimeWorkRequest stickerPackSyncWorker = new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                .setInputData(inputdata.build()).addTag(workName).setConstraints(constraints).build();
        WorkManager.getInstance(this).enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, stickerPackSyncWorker);
    }

    private void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        // With neither WhatsApp variant installed, a dialog offers the Play Store page instead of
        // sending the intent.
        if (!WhitelistCheck.isWhatsAppConsumerAppInstalled(getPackageManager()) && !WhitelistCheck.isWhatsAppSmbAppInstalled(getPackageManager())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error_WA_notfound_Dialog_Title)
                    .setMessage(R.string.error_WA_notfound_Dialog)
                    .setPositiveButton(R.string.error_WA_notfound_Positive_button, (dialog, which) -> startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"))))
                    .setNegativeButton(R.string.WA_close, null)
                    .show();
            return;
        }
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.priviBex.main.background.StickerProvider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        // Both checks answer false for a variant that is not installed. A chooser appears when
        // neither check is true, the intent is aimed at the one variant whose check is false when
        // only one is, and a toast reports when both already hold the pack.
        boolean inConsumer = WhitelistCheck.isStickerPackWhitelistedInWhatsAppConsumer(this, identifier);
        boolean inSmb = WhitelistCheck.isStickerPackWhitelistedInWhatsAppSmb(this, identifier);
        if (!inConsumer && !inSmb)
            intent = Intent.createChooser(intent, getString(R.string.add_to_whatsapp));
        else if (!inConsumer)
            intent.setPackage(WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME);
        else if (!inSmb)
            intent.setPackage(WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME);
        else {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Request code 200 is the one onActivityResult checks.
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add hides the button and logs success; a cancel or any other result
        // leaves the screen as it was.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            fabinstallwa.setVisibility(View.GONE);
            Toast.makeText(this, R.string.confirm_added, Toast.LENGTH_SHORT).show();
            mFirebaseAnalytics.logEvent("Sticker_WA_Install_Success", new Bundle());
        }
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
