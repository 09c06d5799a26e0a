/*
 * Shows one sticker pack as a two-column grid that is filled from StickersViewModel LiveData and
 * refreshed in place whenever that data changes. onCreate reads the pack name, language, alternate
 * title, expected size and flow flags from the launching Intent, then subscribes one observer to
 * the list those flags select. Each emission goes through handleAdapterSetupforDataChange, which
 * builds the adapter on the first call and afterwards diffs the new list against the adapter's
 * backing list. When a nonempty list arrives with a new size, the StickerProvider content provider
 * is asked to update the pack, and processWorkRequest can queue a network-bound background sync of
 * the same pack.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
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

import app.common.util.helper.AppHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;
import com.priviBex.main.background.StickerSyncWorker;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.model.StickersViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditStickersGridActivity extends AppCompatActivity {
    private String TAG = "EditStickersGrid";
    private Data.Builder inputdata;
    /**
     * The list the adapter holds. Later emissions are copied into this same object, so the adapter
     * keeps a valid reference.
     */
    private List<MyStickersDb> mListInstalled = null;
    private int previouscount = 0;
    private RecyclerView.LayoutManager mLayoutManager;
    private EditStickersOverviewAdapter mSoa;
    private Boolean waIssueFlag = false;
    private Observer<List<MyStickersDb>> stickerlistobserver;
    private RecyclerView mStickersView;
    private TextView tvnotyetloaded;
    private FloatingActionButton fabinstallwa;
    private AlertDialog.Builder builder;
    private ProgressBar progressBarStickers;
    private int stickersInPack;
    private SharedPreferences messagePrefs;
    private String stickerpackname;
    private Intent intentyt;
    private Context thisctx;
    /**
     * Size of the last nonempty list that triggered a provider update, so a repeat emission of the
     * same size skips the call.
     */
    private int priorcount = 0, clickcounter;
    private String branchStickerUrl = "https://links.example/sticker-pack";
    private Snackbar snackbar;
    public FirebaseAnalytics mFirebaseAnalytics;
    private String stickerLang;
    private String stickerTamName;
    /**
     * Key for the provider call and for the list lookup in onDestroy. It is the pack name, with
     * the language appended only on the non-English alternate-title path.
     */
    private String stickerpacknamewithLang;
    private List<MyStickersDb> mTempStickersListforDiffing = new ArrayList<>();
    private List<MyStickersDb> ArStickersList;
    /**
     * The three flow flags start from waIssueFlag, which is false, and each is set to true only
     * when its matching Intent extra equals "Yes".
     */
    private Boolean ArAvatarsflow = waIssueFlag;
    private Boolean ArFiltersflow = waIssueFlag;
    private Boolean MyPostersflow = waIssueFlag;
    /**
     * Half the screen width in pixels, which is one cell of the two-column grid; it is passed to
     * the adapter.
     */
    public int columnWidth = 0;
    private StickersViewModel mStickerListModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String Log = " onCreate saveinstance state value " + savedInstanceState;
        {
            super.onCreate(savedInstanceState);


            setContentView(R.layout.activity_stickers_grid);

            thisctx = this;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());


            mStickersView = (RecyclerView) findViewById(R.id.listcontent);
            progressBarStickers = (ProgressBar) findViewById(R.id.progressBarStickers);
            tvnotyetloaded = (TextView) findViewById(R.id.tvnotyetloaded);
            fabinstallwa = (FloatingActionButton) findViewById(R.id.fab_installinWA);
            fabinstallwa.setVisibility(View.GONE);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            Intent intent = getIntent();
            if (intent != null) {
                stickerpackname = intent.getStringExtra("StickerPack");
                stickerLang = intent.getStringExtra("Language");
                stickerTamName = intent.getStringExtra("Tamilname");
                try {
                    // The pack size is parsed only when the extra is present, given as a String
                    // or an int. A missing or unparsable value leaves stickersInPack at 0, which
                    // turns off the snackbar check.
                    if (intent.getExtras().get("Size") != null)
                        stickersInPack = Integer.parseInt(intent.getExtras().get("Size").toString());
                } catch (Exception e) {
                    AppHelper.logException(" Exception with count parse ", e);
                }
                try {
                    if (intent.getSerializableExtra("ARArray") != null)
                        ArStickersList = (List<MyStickersDb>) intent.getSerializableExtra("ARArray");
                    if (intent.getStringExtra("ARAVatars") != null && intent.getStringExtra("ARAVatars").equals("Yes"))
                        ArAvatarsflow = true;
                    if (intent.getStringExtra("ARFilters") != null && intent.getStringExtra("ARFilters").equals("Yes"))
                        ArFiltersflow = true;
                    if (intent.getStringExtra("MyPosters") != null && intent.getStringExtra("MyPosters").equals("Yes"))
                        MyPostersflow = true;

                } catch (Exception e) {
                    AppHelper.logException("Exception with Ar array processing ", e);
                }
                stickerpacknamewithLang = stickerpackname;
                if (ab != null) {
                    ab.setTitle(stickerpacknamewithLang);

                    // The title defaults to the pack name. The alternate name replaces it for
                    // non-English packs unless it is missing or "NA", and only on that path does
                    // the provider key get the language suffix, e.g. pack "Fun" in "Tamil" gives
                    // "FunTamil".
                    if (!stickerLang.equals("English") && stickerTamName != null && !stickerTamName.equals("NA")) {
                        ab.setTitle(stickerTamName);
                        mFirebaseAnalytics.setCurrentScreen(this, stickerTamName + "Stickers", "StickersDetail");
                        // Event names drop the spaces from the pack name, e.g. "Fun Pack" logs
                        // "FunPackTamilStickers".
                        mFirebaseAnalytics.logEvent(stickerpackname.replaceAll(" ", "") + "TamilStickers", new Bundle());
                        stickerpacknamewithLang = stickerpackname + stickerLang;
                    } else {
                        mFirebaseAnalytics.setCurrentScreen(this, stickerpackname + "Stickers", "StickersDetail");
                        AppHelper.logEvent(mFirebaseAnalytics, stickerpackname.replaceAll(" ", "") + "Stickers");
                        stickerpacknamewithLang = stickerpackname;
                    }
                }
                int Position = intent.getIntExtra("Position", 0);
                messagePrefs = getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, a display 1080 pixels wide gives columns 540 pixels wide.
            columnWidth = metrics.widthPixels / 2;

            if (ab != null) {
                // Enable the Up button
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
            }


            // The progress bar and placeholder text stay visible until the first list emission
            // hides them.
            progressBarStickers.setVisibility(View.VISIBLE);
            tvnotyetloaded.setVisibility(View.VISIBLE);
            try {
                // Created once here and shown at most once, on the first adapter build, when fewer
                // stickers than expected have arrived.
                snackbar = Snackbar.make(findViewById(android.R.id.content), "Downloading more stickers", Snackbar.LENGTH_LONG);
            } catch (Exception e) {
                String exception = " exception with snackbar create " + e;
            }
            try {
                mStickerListModel = new ViewModelProvider(this).get(StickersViewModel.class);
                stickerlistobserver = new Observer<List<MyStickersDb>>() {
                    @Override
                    public void onChanged(@Nullable List<MyStickersDb> stickers) {
                        handleAdapterSetupforDataChange(stickers);
                    }
                };
                // Avatars take priority when their flag is set; otherwise filters and posters are
                // each observed if flagged, so both can feed the same observer. With no flag set,
                // the full sticker list is observed.
                if (!ArAvatarsflow && !ArFiltersflow && !MyPostersflow)
                    mStickerListModel.getAllMyStickers().observe(this, stickerlistobserver);
                else {
                    if (ArAvatarsflow) mStickerListModel.getMyArAvatars().observe(this, stickerlistobserver);
                    else {
                        if (ArFiltersflow) {
                            mStickerListModel.getMyArFilters().observe(this, stickerlistobserver);
                        }
                        if (MyPostersflow) {
                            mStickerListModel.getMyPosters().observe(this, stickerlistobserver);
                        }
                    }
                }
            } catch (Exception e) {
                String exception = " Exception with StickersViewModel ";
                AppHelper.logException(exception, e);
            }
        }


    }

    /**
     * Runs for every LiveData emission and is the only place where the grid, the adapter and the
     * loading indicators change.
     */
    private void handleAdapterSetupforDataChange(List<MyStickersDb> mListInstalled) {

        try {
            // The provider is called only for a nonempty list whose size differs from the last
            // notified size, e.g. emitted sizes 0, 5, 5, 8 call it at 5 and at 8.
            if (mListInstalled.size() > 0 && mListInstalled.size() != priorcount) {
                getContentResolver().call(Uri.parse("content://com.priviBex.main.background.StickerProvider"), "UpdateStickers", stickerpacknamewithLang, null);
                priorcount = mListInstalled.size();
            }
            previouscount = mListInstalled.size();
            // The first emission builds the layout and the adapter; every later emission takes the
            // diff branch and reuses both.
            if (mSoa == null) {
                mLayoutManager = new GridLayoutManager(thisctx, 2, GridLayoutManager.VERTICAL, false);
                mStickersView.setHasFixedSize(true);
                mStickersView.setLayoutManager(mLayoutManager);
                this.mListInstalled = mListInstalled;
                // The snackbar appears when the expected size is known and the list is nonempty
                // but more than two short, e.g. with 30 expected, 27 shows it and 28 does not.
                if (stickersInPack != 0 && mListInstalled.size() != 0 && mListInstalled.size() < (stickersInPack) - 2 && mListInstalled.size() != stickersInPack) {
                    if (snackbar != null) {
                        mListInstalled.size();
                        snackbar.show();
                    }
                } else {
                    mListInstalled.size();
                }
                mSoa = new EditStickersOverviewAdapter(this.mListInstalled, thisctx, columnWidth);
                mStickersView.setAdapter(mSoa);
            } else {

                // The diff has to be computed before the backing list is replaced, because the
                // callback reads this.mListInstalled as the old list; clearing it first would
                // leave nothing to compare against.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EditStickersDiffCallback(mListInstalled, this.mListInstalled));
                this.mListInstalled.clear();
                this.mListInstalled.addAll(mListInstalled);
                // Dispatch runs after the copy, so the adapter's list already matches the new
                // positions when it is notified.
                diffResult.dispatchUpdatesTo(mSoa);

            }
            if (progressBarStickers != null)
                progressBarStickers.setVisibility(View.GONE);
            if (tvnotyetloaded != null)
                tvnotyetloaded.setVisibility(View.GONE);

        } catch (Exception e) {
            // Any failure, including a null list, is logged and leaves the current grid and
            // indicators as they were.
            String Log = "Exception with stickers list ";
            AppHelper.logException(Log, e);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter and drops view and model references. Exceptions during this cleanup
        // are swallowed, so super.onDestroy still runs.
        try {
            if (mStickersView != null)
                mStickersView.setAdapter(null);
            if (mStickerListModel != null && mStickerListModel.getStickerList(stickerpacknamewithLang) != null)
                mStickerListModel.getStickerList(stickerpacknamewithLang).removeObservers(this);
            mStickerListModel = null;
            stickerlistobserver = null;
            mListInstalled = null;
            mSoa = null;
            mStickersView = null;
            builder = null;
            intentyt = null;
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The Up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savethis) {
        super.onSaveInstanceState(savethis);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Queues a StickerSyncWorker for this pack that runs only while a network connection is
     * available, with the pack name and language as its input data.
     */
    public void processWorkRequest() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        inputdata = new Data.Builder();
        inputdata.putString("StickerPack", stickerpackname);
        inputdata.putString("Language", stickerLang);
        OneTimeWorkRequest stickerPackSyncWorker;
        // Non-English packs get the language in both the unique work name and the tag, so each
        // language syncs separately, e.g. "StickerPackSyncFunTamil" versus "StickerPackSyncFun". A
        // null language takes the English branch, and REPLACE cancels a pending sync that has the
        // same name.
        if (stickerLang != null && !stickerLang.equals("English")) {
            stickerPackSyncWorker =
                    new OneTimeWorkRequest.Builder(StickerSyncWorker.class).setInputData(inputdata.build())
                            .addTag("StickerPackSync" + stickerpackname + stickerLang)
                            .setConstraints(constraints)
                            .build();
            WorkManager.getInstance().enqueueUniqueWork("StickerPackSync" + stickerpackname + stickerLang, ExistingWorkPolicy.REPLACE, stickerPackSyncWorker);
        } else {
            stickerPackSyncWorker =
                    new OneTimeWorkRequest.Builder(StickerSyncWorker.class).setInputData(inputdata.build())
                            .addTag("StickerPackSync" + stickerpackname)
                            .setConstraints(constraints)
                            .build();
            WorkManager.getInstance().enqueueUniqueWork("StickerPackSync" + stickerpackname, ExistingWorkPolicy.REPLACE, stickerPackSyncWorker);
        }
    }
}
