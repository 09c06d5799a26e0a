/*
 * Shows one custom sticker pack as a page of a pager. On view creation it checks on a background
 * thread whether the pack has gender-specific stickers and a stored gender choice. It then either
 * asks the user to pick a gender or goes straight to attachObservors, whose observer builds a
 * two-column grid once two or more stickers exist and later applies DiffUtil updates as the list
 * grows. A floating button sends the pack to WhatsApp through an enable-sticker-pack intent with
 * request code 200, and onActivityResult reacts to the outcome with one-time help dialogs.
 * triggerUngeneratedStickers separately queues a unique WorkManager job for stickers not yet
 * generated.
 */
package com.priviBex.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;
import com.priviBex.main.background.CreateStickersJobWorker;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.model.StickersViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomStickersViewPagerFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys two to four hold the sticker version, pager position and show-card flag; newInstance
     * writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Pack name taken from the arguments; it is the header text, the value getName returns and the
     * key for the sticker queries.
     */
    private String mPackName;
    private int fragmentPosition;
    private String stickerpackname;
    private String stickerLang = "English";
    private String stickerTamName = "NA";
    private String mStickerVersion;
    private TextView tvcollectibleheader;

    /**
     * Set to mPackName in onCreateView; it serves as both the pack identifier and the pack name
     * sent to WhatsApp, the argument of the content provider call and an analytics value.
     */
    private String stickerpacknamewithLang;
    private final String TAG = "CustStickersPager";

    /**
     * The values go into the argument Bundle rather than fields so they are still present when the
     * framework recreates the fragment with the empty constructor and onCreate runs again.
     */
    public static CustomStickersViewPagerFragment newInstance(String packName, String stickVersion, int position, Boolean showpackcard){
        CustomStickersViewPagerFragment fragment = new CustomStickersViewPagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, packName);
        args.putString(ARG_PARAM2, stickVersion);
        args.putInt(ARG_PARAM3, position);
        args.putBoolean(ARG_PARAM4,showpackcard);
        fragment.setArguments(args);
        return fragment;
    }
    private FloatingActionButton fabinstallwa;
    /**
     * Set TRUE whenever the app-not-found dialog is shown and reset to FALSE once an installed app
     * is detected.
     */
    private  Boolean waIssueFlag = Boolean.FALSE;
    private RelativeLayout rellaygenderchoice;
    private TextView textmalechoice,textfemalechoice;
    /**
     * Outcome of the background gender check in onCreateView: "GetChoice", "Male", "Female" or
     * "NA". It is written on the io thread and read in onSuccess on the main thread.
     */
    private String genderflowString = "NA";
    private  SharedPreferences messagePrefs;
    private  SharedPreferences stickerscustom;
    private AlertDialog.Builder builder;
    /**
     * Counts taps on the install button since the grid was built; from the third tap on, a help
     * dialog is shown as well.
     */
    private int clickcounter;
    private Bundle bundlecustom;
    private AppDatabase database;
    private FirebaseAnalytics mFirebaseAnalytics;
    private   Intent intentyt;
    private View customstickersview;
    private RecyclerView mStickersView;
    private RecyclerView.LayoutManager mLayoutManager;
    private StickersViewModel mStickerListModel,mCustomStickersinPackModel,mCustomStickersRecentinPackModel;

    private CustStickersOverviewAdapter mSoa;
    private int width;
    private Button btgenerateCustomStickers;
    private ProgressBar progressBarStickers;

    private RelativeLayout ungeneratedpersonalsticks;
    private TextView tvnotyetloaded;
    /**
     * Largest list size the grid logic has handled; the grid only reacts when a new list is larger
     * than this.
     */
    private int previouscount = 0;
    /**
     * Last list size reported to the content provider, so the provider is called once per change
     * in count. Both counters go back to 0 when an empty list arrives.
     */
    private int priorcount;
    private Boolean checkshowFlag=Boolean.FALSE;
    /**
     * Adapter's backing list, a copy of the LiveData list, so DiffUtil can compare the old
     * contents with a new emission.
     */
    private List<CustomSticker> mListInstalled = null;

    private Observer<List<CustomSticker>> customStickersinPackobserver;

    private  Boolean showGenerateCard;
    public CustomStickersViewPagerFragment() {

    }

    /**
     * Builds the intent WhatsApp expects for adding a pack. The authority names this app's sticker
     * content provider, which WhatsApp queries for the stickers, so the identifier has to be a
     * pack id that provider serves.
     */
    private Intent createIntentToAddStickerPack(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.priviBex.main.background.StickerProvider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        return intent;
    }

    /**
     * If neither the consumer nor the business app is installed, it shows a dialog offering the
     * store page, logs an event and returns. Otherwise it checks whether each app already lists
     * the pack. If neither does, it opens a chooser; if only one lacks it, it targets that
     * package; if both have it, it shows an error toast. Any exception ends in the same toast plus
     * an analytics event.
     */
    public void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        try {
            if (!WhitelistCheck.isWhatsAppConsumerAppInstalled(getActivity().getPackageManager()) &&
                    !WhitelistCheck.isWhatsAppSmbAppInstalled(getActivity().getPackageManager())) {
                builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Dialog));
                builder.setTitle(R.string.error_WA_notfound_Dialog_Title);
                builder.setMessage(R.string.error_WA_notfound_Dialog);
                builder.setCancelable(true);
                final AlertDialog alertDialog = builder.create();
                waIssueFlag= Boolean.TRUE;
                builder.setPositiveButton(R.string.error_WA_notfound_Positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                        // The new-task and new-document flags open the store listing as a separate
                        // task outside this app's back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton(R.string.WA_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                builder.show();
                Bundle bundle1 = new Bundle();
                bundle1.putString("content","WhatsAppNotInstalled");
                mFirebaseAnalytics.logEvent("Sticker_WA_Install_Error_WANot",bundle1);
                return;
            }
            waIssueFlag= Boolean.FALSE;
            final boolean isWhitelisted = WhitelistCheck.isStickerPackWhitelistedInWhatsAppConsumer(getActivity(), identifier);
            final boolean isWhitelistedSmb = WhitelistCheck.isStickerPackWhitelistedInWhatsAppSmb(getActivity(), identifier);
            // Example: consumer not whitelisted and business whitelisted skips the chooser and
            // falls to the next branch, so only the consumer package is targeted.
            if (!isWhitelisted && !isWhitelistedSmb) {
                launchIntentToAddPackToChooser(identifier, stickerPackName);
            } else if (!isWhitelisted) {
                launchIntentToAddPackToSpecificPackage(identifier, stickerPackName, WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME);
            } else if (!isWhitelistedSmb) {
                launchIntentToAddPackToSpecificPackage(identifier, stickerPackName, WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME);
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putString("content","Exception 2");
                mFirebaseAnalytics.logEvent("Sticker_WA_Install_Error_2",bundle2);
                Toast.makeText(getActivity(), R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
            }
        } catch (Exception x) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("content", "Exception 3");
            mFirebaseAnalytics.logEvent("Sticker_WA_Install_Error_3",bundle3);
            Toast.makeText(getActivity(), R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults (null names, position 0).
        if (getArguments() != null) {
            mPackName = getArguments().getString(ARG_PARAM1);
            mStickerVersion = getArguments().getString(ARG_PARAM2);
            fragmentPosition = getArguments().getInt(ARG_PARAM3);
            showGenerateCard = getArguments().getBoolean(ARG_PARAM4);
        }

    }




    /**
     * Reuses one view model scoped to this fragment, builds an observer and subscribes it to one
     * LiveData query chosen by pack and gender. The subscription is bound to the view lifecycle,
     * so updates stop when the view is destroyed. Call it only after onCreateView has found the
     * views, because the observer uses mStickersView, fabinstallwa and the progress widgets.
     */
    public  void attachObservors(String packName, final String gender) {
        if (mCustomStickersinPackModel==null) {
            mCustomStickersinPackModel = new ViewModelProvider(this).get(StickersViewModel.class);
        }

        customStickersinPackobserver= new Observer<List<CustomSticker>>() {
            @Override
            public void onChanged(@Nullable final List<CustomSticker> stickers) {
                // An empty list resets both counters and drops the adapter, so the next non-empty
                // list builds a fresh grid while the progress bar and message are shown.
                if (stickers.size()==0) {
                    priorcount=0;
                    previouscount = 0;
                    if (mSoa != null) {
                        mSoa=null;
                    }
                    if (progressBarStickers != null)
                        progressBarStickers.setVisibility(View.VISIBLE);
                    if (tvnotyetloaded != null)
                        tvnotyetloaded.setVisibility(View.VISIBLE);
                    if (mStickersView != null) {
                        mStickersView.setVisibility(View.GONE);
                    }
                }
                // The provider is told to refresh only when the count changes. For example,
                // emissions of 3 then 3 produce one call, and a later 4 produces a second call.
                if ((stickers.size()>0) && (stickers.size() != priorcount)) {
                    priorcount = stickers.size();
                    getActivity().getContentResolver().call(Uri.parse("content://com.priviBex.main.background.StickerProvider"), "UpdateStickers", stickerpacknamewithLang, null);
                }



                // The grid appears only from two stickers up and only for growth. For sizes 1, 2,
                // 5, 4 in turn: 1 is ignored, 2 builds the adapter, 5 applies a diff, and 4 is
                // ignored because 4 is not above 5.
                if (stickers.size() >= 2) {
                    if (stickers.size() > previouscount) {
                        previouscount = stickers.size();
                        if (mSoa == null) {
                            mLayoutManager=new GridLayoutManager(getActivity(),2,RecyclerView.VERTICAL,false);
                            mStickersView.setLayoutManager(mLayoutManager);
                            mStickersView.setVisibility(View.VISIBLE);
                            // Copies the emitted list so the adapter holds a list this fragment
                            // owns and can later clear and refill.
                            mListInstalled= new ArrayList<>();
                            mListInstalled.addAll(stickers);
                            mSoa = new CustStickersOverviewAdapter(mListInstalled, getActivity(),  width,mStickerVersion);
                            mStickersView.setAdapter(mSoa);
                            // The shared bundle is filled for one event and emptied right after,
                            // so the next event does not carry stale keys.
                            bundlecustom.putString("PackName", stickerpacknamewithLang);
                            bundlecustom.putInt("NumberinPack", mListInstalled.size());
                            mFirebaseAnalytics.logEvent("Sticker_Custom_StickPage_Created", bundlecustom);
                            bundlecustom.remove("NumberinPack");
                            bundlecustom.remove("PackName");


                            // The install button is shown only while the pack is not yet
                            // whitelisted and the page is not the "Recent" list.
                            if (!WhitelistCheck.isWhitelisted(getActivity(),stickerpacknamewithLang)  && !stickerpackname.equals("Recent")) {
                                fabinstallwa.setVisibility(View.VISIBLE);
                                clickcounter=0;
                                fabinstallwa.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addStickerPackToWhatsApp(stickerpacknamewithLang, stickerpacknamewithLang);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("content", stickerpacknamewithLang.replaceAll(" ",""));
                                        mFirebaseAnalytics.logEvent("Sticker_WA_Install_Request",bundle1);
                                        clickcounter = clickcounter + 1;
                                        // On the third and later taps it logs a repeated-request
                                        // event and shows the app-not-found dialog with a store
                                        // button.
                                        if (clickcounter > 2) {
                                            mFirebaseAnalytics.logEvent("Sticker_WA_Install_IssueMulReq",bundle1);
                                            builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Dialog));
                                            builder.setTitle(R.string.error_WA_notfound_Dialog_Title);
                                            builder.setMessage(R.string.error_WA_notfound_Dialog);
                                            builder.setCancelable(true);
                                            builder.create();
                                            waIssueFlag = Boolean.TRUE;
                                            builder.setPositiveButton(R.string.error_WA_notfound_Positive_button, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                                    startActivity(intent);
                                                }
                                            });
                                            builder.show();
                                        }

                                    }
                                });
                            } else {
                                fabinstallwa.setVisibility(View.GONE);
                            }
                        }else if (stickers.size() > mListInstalled.size()) {

                            DiffUtil.DiffResult stickDiffResult = DiffUtil.calculateDiff(new CustStickersDiffCallback(stickers, mListInstalled));
                            mListInstalled.clear();
                            mListInstalled.addAll(stickers);
                            stickDiffResult.dispatchUpdatesTo(mSoa);
                            bundlecustom.putString("PackName", stickerpacknamewithLang);
                            bundlecustom.putInt("NumberinPack", mListInstalled.size());
                            mFirebaseAnalytics.logEvent("Sticker_Custom_StickPage_Refresh", bundlecustom);
                            bundlecustom.remove("NumberinPack");
                            bundlecustom.remove("PackName");


                        }
                        // Reached after both a build and an update, so the loading indicators
                        // disappear once a grid with content is on screen.
                        if (progressBarStickers != null)
                            progressBarStickers.setVisibility(View.GONE);
                        if (tvnotyetloaded != null)
                            tvnotyetloaded.setVisibility(View.GONE);
                    }
                }

            }
        };

        if (packName != null) {
            // The "Recent" list ignores gender. For other packs, a null gender loads the full
            // list, and "NA", "Male" or "Female" picks the matching query. Any other gender value
            // subscribes to nothing.
            if (packName.equals("Recent")) {

                LiveData<List<CustomSticker>> observableStickers = mCustomStickersinPackModel.getmCustomStickersRecentList();
                observableStickers.observe(getViewLifecycleOwner(), customStickersinPackobserver);
            }
            else { if (gender!=null)
            {
                switch (gender){
                    case "NA":  LiveData<List<CustomSticker>> observableStickers1 = mCustomStickersinPackModel.getmCustomStickersList(packName);
                        observableStickers1.observe(getViewLifecycleOwner(), customStickersinPackobserver); break;
                    case "Male":  LiveData<List<CustomSticker>> observableStickers2 = mCustomStickersinPackModel.getmCustomStickerswithGender(packName,"Male");
                        observableStickers2.observe(getViewLifecycleOwner(), customStickersinPackobserver); break;
                    case "Female":  LiveData<List<CustomSticker>> observableStickers3 = mCustomStickersinPackModel.getmCustomStickerswithGender(packName,"Female");
                        observableStickers3.observe(getViewLifecycleOwner(), customStickersinPackobserver); break;

                }
            }

            else{
                LiveData<List<CustomSticker>> observableStickers5 = mCustomStickersinPackModel.getmCustomStickersList(packName);
                observableStickers5.observe(getViewLifecycleOwner(), customStickersinPackobserver);
            }

        } }
    }






    /**
     * Returns the pack name read from the arguments in onCreate.
     */
    public String getName(){
        return mPackName;
    }
    /**
     * Returns the pager position read from the arguments in onCreate.
     */
    public int getPosition(){
        return fragmentPosition;
    }

    /**
     * Handles only the add-pack request (code 200) with a non-zero result code, since a cancelled
     * result is 0. The add counts as done when there is no data or the intent's string form lacks
     * "error". The first success shows the how-to dialog, the second shows the issues dialog, and
     * later ones show a short toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode != 0) {
            if (data==null || !data.toString().contains("error")){


                try {
                        // Reuses the builder left from an earlier dialog when one exists.
                        if (builder == null) {
                            builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Dialog));
                        }

                        // A missing key defaults to true, so the first success shows this dialog.
                        // commit() stores false synchronously before the dialog appears.
                        if (messagePrefs.getBoolean("howtoshown",true)) {
                            messagePrefs.edit().putBoolean("howtoshown",false).commit();
                            builder.setTitle(R.string.installed_confirm_title);
                            builder.setMessage(R.string.handle_WA_howto);
                            builder.setCancelable(true);
                            final AlertDialog alertDialog = builder.create();
                            builder.setPositiveButton(R.string.WA_Detailed_instructions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mFirebaseAnalytics.logEvent("Sticker_WA_HowTo_Watched", new Bundle());

                                    try {
                                        // The standalone player intent starts at time 0 with
                                        // autoplay on and lightbox off. Failing to create or start
                                        // it shows a toast asking for the player app.
                                        intentyt = YouTubeStandalonePlayer.createVideoIntent(getActivity(), getString(R.string.you_tube_key), "VwCnXqS4oxg", 0, true, false);
                                        startActivity(intentyt);
                                    } catch (Exception e) {
                                        Toast.makeText(getContext(), " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                            builder.setNeutralButton(R.string.WA_close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            builder.show();


                        } else {
                            // Same one-time scheme as above, keyed by "issuesshown", so this
                            // dialog appears on the second success only.
                            if (messagePrefs.getBoolean("issuesshown",true)) {
                                messagePrefs.edit().putBoolean("issuesshown", false).commit();
                                builder.setTitle(R.string.installed_confirm_title);
                                builder.setMessage(R.string.handle_WA_error_situation);
                                builder.setCancelable(true);
                                final AlertDialog alertDialog = builder.create();
                                builder.setPositiveButton(R.string.WA_Install_issues, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mFirebaseAnalytics.logEvent("Sticker_WA_Issues_Watched", new Bundle());
                                        try {
                                            intentyt = YouTubeStandalonePlayer.createVideoIntent(getActivity(), getString(R.string.you_tube_key), "mqwygM7SUFg", 0, true, false);
                                            startActivity(intentyt);
                                        } catch (Exception e) {
                                            Toast.makeText(getActivity(), " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                builder.setNeutralButton(R.string.WA_close, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                builder.show();


                            } else {
                                Toast.makeText(getActivity(), R.string.confirm_added, Toast.LENGTH_SHORT).show();
                            }
                        }

                } catch (Exception e){
                    Toast.makeText(getActivity(), R.string.confirm_added, Toast.LENGTH_SHORT).show();
                }
                // After a successful add the install button is hidden, and the success is logged
                // with spaces removed from the pack name.
                if (fabinstallwa != null) {
                    fabinstallwa.setVisibility(View.GONE);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("content",stickerpacknamewithLang.replaceAll(" ",""));
                    mFirebaseAnalytics.logEvent("Sticker_WA_Install_Success",bundle1);
                }


            }
            if (data != null) {
                data.getStringExtra("validation_error");
            }
        }
    }

    /**
     * The chooser lets the user pick which installed app receives the pack. The result returns to
     * onActivityResult under code 200.
     */
    private void launchIntentToAddPackToChooser(String identifier, String stickerPackName) {
        final Intent intent = createIntentToAddStickerPack(identifier, stickerPackName);
        try {
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.add_to_whatsapp)), 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * setPackage limits delivery to one app. If that app has no matching activity, the
     * ActivityNotFoundException becomes an error toast.
     */
    private void launchIntentToAddPackToSpecificPackage(String identifier, String stickerPackName, String whatsappPackageName) {
        final Intent intent = createIntentToAddStickerPack(identifier, stickerPackName);
        intent.setPackage(whatsappPackageName);
        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads preferences and analytics, inflates the grid layout and hides its app bar. It then
     * starts the background gender check and queues any ungenerated stickers. mSoa and
     * previouscount are reset here because the fragment instance, with its fields, can outlive a
     * destroyed view, and a new view needs a new grid.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        messagePrefs =  getActivity().getSharedPreferences("com.priviBex.stickpreferences",Context.MODE_PRIVATE);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        bundlecustom=new Bundle();
        stickerpackname=mPackName;
        stickerpacknamewithLang=mPackName;


        // calculate the width for 2 columns
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Half the screen width is passed to the adapter as the cell size for the two columns, for
        // example 1080 pixels gives 540 per cell.
        width = metrics.widthPixels / 2;

        // Opens the same preferences file as messagePrefs; it holds the chosen gender and the
        // generation flags.
        if (stickerscustom==null)
            stickerscustom  = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);

        customstickersview= inflater.inflate(R.layout.activity_stickers_grid,container,false);
        AppBarLayout appBarLayout = customstickersview.findViewById(R.id.stickersappbar);
        appBarLayout.setVisibility(View.GONE);

        mStickersView = customstickersview.findViewById(R.id.listcontent);
        mSoa = null;
        previouscount = 0;

        progressBarStickers=  customstickersview.findViewById(R.id.progressBarStickers);
        tvnotyetloaded=  customstickersview.findViewById(R.id.tvnotyetloaded);
        fabinstallwa = customstickersview.findViewById(R.id.fab_installinWA);
        tvcollectibleheader= customstickersview.findViewById(R.id.tvcollectibleheader);
        ungeneratedpersonalsticks = customstickersview.findViewById(R.id.ungeneratedpersonalsticks);
        tvcollectibleheader.setText(mPackName);
        rellaygenderchoice=customstickersview.findViewById(R.id.rellaygenderchoice);
        textmalechoice=customstickersview.findViewById(R.id.textmalechoice);
        textfemalechoice=customstickersview.findViewById(R.id.textfemalechoice);
        // The database queries run on the io scheduler and the result arrives on the main thread.
        // The returned list is only a marker; the real outcome travels through genderflowString.
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
              List<String> list= new ArrayList<>();
              list.add("Success");

              if (database==null)
                  database= AppDatabase.getDatabase(getActivity());

                database.customstickerDao().getcustomStickersGenderList(stickerpackname).size();
                // If gender stickers exist and no choice is stored, the result is "GetChoice"; if
                // a choice is stored, it is that choice; otherwise it is "NA". Example: a gendered
                // pack with "Female" stored goes straight to displayGeneratedStickers("Female").
                if (database.customstickerDao().getcustomStickersGenderList(stickerpackname).size() > 0 && stickerscustom.getString("ChosenGender",null)==null)
                    genderflowString="GetChoice";
                else if (database.customstickerDao().getcustomStickersGenderList(stickerpackname).size() > 0 && stickerscustom.getString("ChosenGender",null)!=null)
                    genderflowString=stickerscustom.getString("ChosenGender",null);
                else genderflowString="NA";
                return list;
            }


        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override

            public void onSuccess(List<String> value) {

                switch (genderflowString){
                    case "Male":displayGeneratedStickers("Male"); break;
                    case "Female":displayGeneratedStickers("Female"); break;
                    // Shows the choice panel. A tap stores ChosenGender, deletes the other
                    // gender's stickers in the background and attaches the observer for the chosen
                    // gender.
                    case "GetChoice":
                        rellaygenderchoice.setVisibility(View.VISIBLE);
                        textmalechoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rellaygenderchoice.setVisibility(View.GONE);
                                stickerscustom.edit().putString("ChosenGender","Male").commit();
                                removeunselectedGenderStickers(stickerpackname,"Female");
                                displayGeneratedStickers("Male");  mFirebaseAnalytics.logEvent("Sticker_Custom_Gender_Male", new Bundle());
                            }
                        });
                        textfemalechoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rellaygenderchoice.setVisibility(View.GONE);
                                stickerscustom.edit().putString("ChosenGender","Female").commit();
                                removeunselectedGenderStickers(stickerpackname,"Male");
                                displayGeneratedStickers("Female");
                                 mFirebaseAnalytics.logEvent("Sticker_Custom_Gender_Female", new Bundle());
                            }
                        });

                        break;
                    case "NA":
                    // Any stored value other than "Male" or "Female" falls back to the full pack
                    // list.
                    default: displayGeneratedStickers("NA"); break;
                }


            }

            @Override
            public void onError(Throwable error) {

            }
        });

        triggerUngeneratedStickers();

        return customstickersview;
    }

    /**
     * Attaches the observer, then shows the progress bar and the waiting message. Both stay
     * visible until the observer receives two or more stickers.
     */
    private   void displayGeneratedStickers(String gender) {
        attachObservors(mPackName,gender);
        progressBarStickers.setVisibility(View.VISIBLE);
        tvnotyetloaded.setText("Creating personalized stickers. If you see this message for long, please check your connectivity.");
        tvnotyetloaded.setVisibility(View.VISIBLE);

    }

    /**
     * Detaches the adapter and drops references to views, the builder and the video intent. The
     * try block lets super.onDestroy still run if a cleanup step throws.
     */
    @Override
    public void onDestroy() {

        try {


            if (mStickersView != null) {
                mStickersView.setAdapter(null);

            }
            if (mStickerListModel != null && mStickerListModel.getStickerList(stickerpacknamewithLang) != null) {
                mStickerListModel.getStickerList(stickerpacknamewithLang).removeObservers(this);
            }
            mStickerListModel = null;

            if (btgenerateCustomStickers != null) {
                btgenerateCustomStickers.setOnClickListener(null);
                btgenerateCustomStickers = null;
            }
            mListInstalled = null;
            mSoa=null;
            mStickersView=null;
            builder=null;
            intentyt = null;


        }catch (Exception e){
        }
        super.onDestroy();
    }

    /**
     * On the io thread, if any stickers are not yet generated and the first processing pass is
     * marked complete, it queues a network-constrained CreateStickersJobWorker.
     */
    public void triggerUngeneratedStickers(){


        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> list= new ArrayList<>();
                list.add("Success");

                if (database==null)
                    database= AppDatabase.getDatabase(getActivity());

                // Both conditions are required: ungenerated rows must exist, and
                // "customStickersFirstProcessComplete" must already be true; a missing flag counts
                // as false.
                if (database.customstickerDao().getnotgeneratedcustomStickers()!=null&& database.customstickerDao().getnotgeneratedcustomStickers().size()>0 && stickerscustom.getBoolean("customStickersFirstProcessComplete",false)) {

                    try {
                        Constraints constraints = new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)  // Connected network connectivity
                                .build();

                        // Build a data object
                        Data.Builder builders = new Data.Builder();
                        // The worker reads these string values from its input data.
                        builders.putString("FaceChoice", "3");
                        builders.putString("ChoiceFlag", "3");
                        builders.putString("ColorShadeValue", "100");

                        // Build a one time work request
                        OneTimeWorkRequest mCustomStickCreate = new OneTimeWorkRequest.Builder(CreateStickersJobWorker.class)
                                .setInputData(builders.build())
                                .addTag("CustomStickersCreate")
                                .setConstraints(constraints)
                                .build();

                        // Enqueue the request under a unique name so that only one runs at a time
                        WorkManager.getInstance().enqueueUniqueWork("CustomStickersCreate", ExistingWorkPolicy.KEEP, mCustomStickCreate);

                        if (stickerscustom==null)
                            stickerscustom  = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                        // Marks in preferences that a generation run was queued.
                        stickerscustom.edit().putBoolean("customStickersGenerateRun", true).commit();
                    }catch (Exception e){
                        // Failures while queueing are only logged, and the Single still succeeds.
                        Log.d(TAG, "Exception with service launch " + e);
                    }
                }

                return list;
            }


        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override

            public void onSuccess(List<String> value) {


            }

            @Override
            public void onError(Throwable error) {

            }
        });


    }


    /**
     * Deletes, on the io thread, the stickers of the gender the user did not pick. It relies on
     * database being set, which holds because the choice panel only appears after the background
     * check has opened the database.
     */
    private void removeunselectedGenderStickers(String packName,String gender) {

   Single.fromCallable(new Callable<List<String>>() {
       @Override
       public List<String> call() {
           List<String> list= new ArrayList<>();
           list.add("Success");

           database.customstickerDao().deleteByStickerGender(gender);
           return list;
       }


   }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
        @Override

        public void onSuccess(List<String> value) {


        }

        @Override
        public void onError(Throwable error) {

        }
    });

    }



    @Override
    public void onResume() {
        super.onResume();



    }
}
