/*
 * Builds the premium-collectibles list for an Epoxy RecyclerView from a map of feed groups, and
 * runs everything a row can start: Play Billing purchases, wallet QR scans, mint and
 * deferred-transfer back-end calls, sticker downloads through WorkManager, and screens for
 * stickers, video, posters and AR. buildModels walks the "Bought" group and then the "List" group,
 * and processPremiumSticker stores each row's feed in mHomeFeedRef under the adapter position that
 * row will take. Click handlers look the feed up by position and copy it into shared fields
 * through setVariables. A purchase runs addBillingClient, then purchasesUpdatedListener, then a
 * wallet dialog whose outcome reaches singleForMintBECalls either directly or through
 * passReceivedAddress and cancelScanFlow. The context must be an Activity, and the scan buttons
 * also cast it to PremiumItems.
 */
package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ShareCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.instantapps.InstantApps;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.journeyapps.barcodescanner.ScanOptions;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.EditStickersGridActivity;
import com.priviBex.main.FanCollageActivity;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.PremiumItems;
import com.priviBex.main.R;
import com.priviBex.main.StickersGridActivity;
import com.priviBex.main.VideoFullscreenActivity;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.background.PremiumStickerSyncWorker;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.model.PremiumItemsViewModel;

import io.branch.referral.Branch;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import polygonMint.MintPolygonClient;
import polygonMint.model.DelayedTransferRequest;
import polygonMint.model.DelayedTransferResponse;
import polygonMint.model.NftpayRequest;
import polygonMint.model.NftpayResponse;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The controller's data maps a group name to a TreeMap of feeds, so entries within a group are
 * built in key order; only the "Bought" and "List" groups are read.
 */
public class PremiumItemsController extends TypedEpoxyController<Map<String, TreeMap<String, HomeFeeds>>> {
    private Context context;
    private SharedPreferences preferences;
    private RequestOptions myGlideOptionsDownSamplePersonalDay;
    private int width;
    private int height;
    private SharedPreferences statusNamesharedPrefs;
    private SharedPreferences firstOpenRunPrefs;
    /**
     * Per-pack purchase state kept on the device. A string stored under the pack name marks the
     * pack as bought, "<pack>TS" holds the millisecond time a wallet transfer started, and
     * "<pack>Deferred" set to "Yes" marks a transfer the user skipped.
     */
    private SharedPreferences PurchasedItemsPrefs;
    private String headerText;
    private static final int PICK_FROM_GALLERY = 1;
    private static final int REQUEST_CHOOSE_IMAGE = 1002;
    private static final int REQUEST_CHOOSE_IMAGE_POSTER_THEME = 1005;
    public HashMap<String, List<StickersInstalled>> hMapofTopStickers;
    private List<StickersInstalled> topListofStickersinPack;
    private LinkedHashMap<String, List<ARFilterDetails>> arFiltersMapAR;
    private LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMapAR;
    /**
     * Body of the latest mint or transfer response. It is written on the io thread inside the
     * Callable and read later in onSuccess on the main thread, because the Callable's return value
     * is only a placeholder list.
     */
    private String responsefromAPI;
    private String downloadsNumber;
    private Boolean tvdownloadactionflag = Boolean.FALSE;
    private Snackbar showMessage;
    /**
     * Fixed pack language. launchStickersGrid sends it as the Language extra, and the mint flow
     * passes it to processPremiumStickerDownloadWorkRequest, where any value other than "English"
     * adds the language to the unique work name.
     */
    private final String mPackLanguage = "Tamil";
    public List<StickerPacksList> lpack = new ArrayList();
    public Snackbar downloadSnackBar;
    public Snackbar walletSnackBar;
    private HomeFeeds clickedHomeFeeds;
    private UnifiedNativeAd mUnifiedNativeAd;
    private UnifiedNativeAd mUnifiedNativeAd1;
    private UnifiedNativeAd mUnifiedNativeAd2;
    private HashMap<String, UnifiedNativeAd> mUnifiedNativeAds;
    private AlertDialog alertWalletChoice;
    private HomeFeeds homeFeedsforpersonalSforDay = new HomeFeeds();
    private String collageURL;
    /**
     * Adapter position the next added model will take. It must rise by exactly one for each model
     * added to the controller, so that the keys in mHomeFeedRef match the positions passed to
     * click listeners.
     */
    public int epoxyitemcounter = 0;
    private List<StickersInstalled> mrecentStickersList = new ArrayList<>();
    private String substringURL;
    private String filepath;
    private int runningIdsforChat = 0;
    private Map<String, String> chatidNameMapping = new HashMap();
    private Map<String, String> chatidNPhotoURLMapping = new HashMap();
    public PremiumItemsViewModel mPremiumItemsViewModel;
    /**
     * Counts entries with a non-null type in both groups during one build. It makes model ids
     * unique across the two groups and, after the "Bought" loop, decides whether the help card or
     * the empty placeholder is shown.
     */
    public int homeFeedsItemPosCount = 0;
    private Boolean firstrunflag=Boolean.FALSE;
    private Boolean alreadySetToTop=Boolean.FALSE;
    private final int RC_SIGN_IN = 9005;
    public String Uid=null;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Bundle bundleAnalytics;
    /**
     * Maps an adapter position to the feed built at that position. Every row click resolves its
     * feed here, so a lookup returns null for positions that hold no premium row, such as the help
     * card.
     */
    public Map<Integer, HomeFeeds> mHomeFeedRef= new HashMap<>();
    public int colorResource;
    public BillingClient billingClient;
    /**
     * True only when MyPreferences stores ArSupported as "Yes"; it gates the AR avatar control on
     * purchased rows.
     */
    private Boolean arSupportedDevice = Boolean.FALSE;
    /**
     * Play product id of the last clicked row. setVariables sets it, addBillingClient queries it,
     * and the mint request sends it as the product id.
     */
    private String billingSKU;
    /**
     * Product id of the purchase in progress. The purchase listener acts only on a purchase whose
     * SKUs contain it, and clears it before anything else, so a repeated callback for the same
     * purchase does not reopen the wallet dialog.
     */
    private String skuPaidFor = null;
    private String walletURL;
    /**
     * Handler bound to the looper of the thread that builds the controller; it runs the delayed
     * marketplace launch.
     */
    public final Handler handler = new Handler();
    private String premiumStickerPackName;
    private String premiumStickerPackNameTamil;
    private String premiumStickerCount;
    private String premiumARURL;
    private String premiumCollectibleType;
    private String postShowURL;
    /**
     * True only from the moment the add-to-wallet dialog starts a scan until the address
     * confirmation dialog closes. passReceivedAddress reads it to choose a deferred transfer
     * instead of a new mint.
     */
    public Boolean deferredTransferFlow = Boolean.FALSE;
    /**
     * Holds "Scan Initiated" only after the scan button in the post-purchase dialog.
     * cancelScanFlow acts only on that value, so an abandoned post-purchase scan still mints with
     * no address, while an abandoned deferred scan does nothing.
     */
    private String scannedQRStatus=null;
    /**
     * Token of the purchase the listener last accepted; the mint request sends it so the back end
     * can match the payment.
     */
    private String purchaseToken;
    public PurchasesUpdatedListener purchasesUpdatedListener;
    private String packName;
    private AlertDialog alertViewPackChoice;
    private int bgColorlargecard;
    private int bgColorWhite;
    public AlertDialog alertTransfering;
    private AmazonS3Client s3Client;
    private final String TAG = "PremiumItemsController";
    private String clickedPackName;


    /**
     * The context must be an Activity. The constructor casts it to read display metrics and builds
     * both snackbars on its android.R.id.content view, so it fails for an application context.
     */
    public PremiumItemsController(Context context, PremiumItemsViewModel mPremiumItemsViewModel){
        this.context = context;
        this.mPremiumItemsViewModel = mPremiumItemsViewModel;
        epoxyitemcounter = 0;
        filepath = context.getFilesDir().toString();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        bundleAnalytics = new Bundle();
        colorResource  = context.getResources().getColor(R.color.bgColorlargecard);

        // A missing ArSupported key returns the default text "null", which fails the "Yes"
        // comparison and leaves AR disabled.
        SharedPreferences arPref = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        if(arPref.getString("ArSupported","null")!=null && arPref.getString("ArSupported","null").equals("Yes")){
            arSupportedDevice = Boolean.TRUE;
        }else{
            arSupportedDevice = Boolean.FALSE;
        }

        mHomeFeedRef.clear();

        // Receives the results of every billing flow launched through billingClient. It matches
        // them against skuPaidFor and then starts the wallet choice for the bought pack.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                int responseCode = billingResult.getResponseCode();

                // Only an OK result with a non-null list is processed. USER_CANCELED is only
                // logged, and every other response code is ignored.
                if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        // A purchase is accepted only if it contains the pending SKU and is in the
                        // PURCHASED state. A PENDING purchase therefore leaves skuPaidFor set and
                        // starts nothing.
                        if(skuPaidFor != null && purchase.getSkus().contains(skuPaidFor) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                            skuPaidFor = null;

                            purchaseToken = purchase.getPurchaseToken();

                            // The purchase is acknowledged first. The view model then records the
                            // pack for the signed-in user, using clickedPackName and
                            // clickedHomeFeeds captured by setVariables at the buy click.
                            handlePurchase(purchase);

                            mPremiumItemsViewModel.updatePremiumStickers(FirebaseAuth.getInstance().getUid(), clickedPackName, clickedHomeFeeds);

                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_Payment_Received");

                            try {
                                // The dialog is not cancelable, so the user must choose between
                                // Skip and Scan. Each choice leads to exactly one later mint call:
                                // Skip mints immediately, and Scan mints through
                                // passReceivedAddress or cancelScanFlow.
                                alertWalletChoice = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                                        .setTitle("Transfer the NFT to wallet?")
                                        .setMessage("Downloading collectibles... \n\nAdditionally if you have a crypto wallet you can scan the QR code & transfer the NFT to your address on the Polygon chain. You can also do this later if you choose to skip now.")
                                        .setPositiveButton("Skip", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                try{
                                                    // On Skip, a zero timestamp and Deferred set to
                                                    // "Yes" keep possiblyMinting false for this pack in
                                                    // later builds. The mint is then requested with the
                                                    // literal address "NONE", which means no wallet.
                                                    PurchasedItemsPrefs.edit().putLong(premiumStickerPackName+"TS", 0).commit();

                                                    PurchasedItemsPrefs.edit().putString(premiumStickerPackName+"Deferred", "Yes").commit();

                                                    alertWalletChoice.dismiss();

                                                    singleForMintBECalls("NONE");

                                                }catch (Exception e){
                                                }

                                                AppHelper.logEvent(mFirebaseAnalytics, "Premium_Wallet_NotRequired");

                                            }
                                        })
                                        .setNegativeButton("Scan wallet QR Code", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertWalletChoice.dismiss();

                                                // The scanner accepts QR codes only, with the
                                                // orientation locked and the barcode image kept. The
                                                // host activity's barcodeLauncher receives the
                                                // result.
                                                ScanOptions options = new ScanOptions();
                                                options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                                                options.setPrompt("Open your wallet on the desktop and display its QR code");
                                                options.setOrientationLocked(true);
                                                options.setBeepEnabled(true);
                                                options.setBarcodeImageEnabled(true);

                                                ((PremiumItems) context).barcodeLauncher.launch(options);

                                                AppHelper.logEvent(mFirebaseAnalytics, "Premium_Wallet_ScanQR");

                                                // Storing the scan start time lets
                                                // processPremiumSticker show the row as possibly
                                                // minting for up to 60 seconds afterwards.
                                                PurchasedItemsPrefs.edit().putLong(premiumStickerPackName+"TS", System.currentTimeMillis()).commit();

                                                // Marks the scan as coming from the post-purchase
                                                // dialog, so cancelScanFlow can still mint without
                                                // an address if no QR code is read.
                                                scannedQRStatus = "Scan Initiated";

                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            } catch (Exception e) {
                                AppHelper.logException(" Exception with payments processing ", e);
                            }
                        }
                    }
                } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

                    AppHelper.logEvent(mFirebaseAnalytics, "Premium_Payment_Canceled");

                }
            }
        };

        // The billing library requires enablePendingPurchases before build, and purchase results
        // are delivered to purchasesUpdatedListener. The client is connected lazily by
        // addBillingClient.
        billingClient = BillingClient.newBuilder(context).setListener(
                purchasesUpdatedListener).enablePendingPurchases().build();

        bgColorlargecard = context.getColor(R.color.bgColorlargecard);
        bgColorWhite = context.getColor(R.color.textColorPrimary);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        // Screen width in pixels, passed to FanCollageActivity as the "width" extra.
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        // Glide options that downsample row images to fit within 180 × 180 pixels, keeping the
        // aspect ratio.
        myGlideOptionsDownSamplePersonalDay = new RequestOptions()
                .override(180, 180).fitCenter()
                .downsample(DownsampleStrategy.FIT_CENTER);
        statusNamesharedPrefs = context.getSharedPreferences("com.wowt.CustomStatusName", Context.MODE_PRIVATE);

        firstOpenRunPrefs = context.getSharedPreferences("com.priviBex.stickpreferences",
                Context.MODE_PRIVATE);

        PurchasedItemsPrefs = context.getSharedPreferences("com.priviBex.PremiumItems",
                Context.MODE_PRIVATE);

        // An indefinite snackbar stays visible until code outside this class dismisses it; the
        // field is public for that reason.
        downloadSnackBar = Snackbar.make(((Activity) context).findViewById(android.R.id.content),
                "Downloading...", Snackbar.LENGTH_INDEFINITE);
        downloadSnackBar.setBackgroundTint(context.getColor(android.R.color.white));
        downloadSnackBar.setTextColor(context.getColor(android.R.color.black));
        downloadSnackBar.setActionTextColor(context.getColor(R.color.colorPrimary));

        walletSnackBar = Snackbar.make(((Activity) context).findViewById(android.R.id.content),
                "Redirecting to Portis Wallet for login", Snackbar.LENGTH_LONG);

        // An absent "firstrun" key counts as the first run.
        if(firstOpenRunPrefs.getBoolean("firstrun", true))

        {
            firstrunflag = Boolean.TRUE;

        }else{
            firstrunflag =  Boolean.FALSE;
        }

    }

    /**
     * Returns a presigned S3 GET URL for objectKey in the fixed bucket. Before signing, it
     * rebuilds the shared Cognito credentials when none exist or when the provider's refresh
     * threshold is below 10.
     */
    private URL generateSignedURLs(String objectKey) {
        CognitoCredentialsProvider credentialsProvider = PriviBexBaseActivity.credentialsProvider;
        if (credentialsProvider == null || credentialsProvider.getRefreshThreshold() < 10) {
            refreshCredentials(context.getApplicationContext());
        }

        // A new client is built on each call from the static provider, which refreshCredentials
        // may just have replaced, so the URL is signed with the current credentials.
        s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);

        // Signed URLs stay valid for one hour
        Date expiration = new Date();
        // 3,600,000 ms is 60 × 60 × 1000.
        expiration.setTime(expiration.getTime() + 3600000L);

        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest("example-userfiles-bucket", objectKey)
                .withMethod(HttpMethod.GET)
                .withExpiration(expiration);

        return s3Client.generatePresignedUrl(generatePresignedUrlRequest);
    }

    /**
     * Shows a star-rating dialog with a threshold of 4. It logs each rating, records that the app
     * was rated, offers a Play Store review when the library reports the threshold as cleared, and
     * logs any written feedback.
     */
    private void handleAppRating(FirebaseAnalytics mFirebaseAnalytics) {

        int warnLevel = 4;

        new RatingDialog.Builder(context)

                .threshold(warnLevel)

                .title("How would you rate your priviBex experience?")

                .formHint("Please share any feedback you have. This will help us improve.")

                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {

                    @Override

                    public void onRatingSelected(float rating, boolean thresholdCleared) {

                        // The cast truncates fractional ratings, so 3.5 logs Support_Rating_3. Any
                        // value outside 1 to 5, such as 0, logs Support_Rating_Unknown.
                        switch ((int) rating) {

                            case 1:
                                mFirebaseAnalytics.logEvent("Support_Rating_1", new Bundle());
                                break;

                            case 2:
                                mFirebaseAnalytics.logEvent("Support_Rating_2", new Bundle());
                                break;

                            case 3:
                                mFirebaseAnalytics.logEvent("Support_Rating_3", new Bundle());
                                break;

                            case 4:
                                mFirebaseAnalytics.logEvent("Support_Rating_4", new Bundle());
                                break;

                            case 5:
                                mFirebaseAnalytics.logEvent("Support_Rating_5", new Bundle());
                                break;

                            default:
                                mFirebaseAnalytics.logEvent("Support_Rating_Unknown", new Bundle());
                                break;
                        }

                        // store rating selected

                        if(preferences == null){
                            // The preferences are opened lazily on first use, because the
                            // constructor never assigns this field.
                            preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        }

                        SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();

                        // "Yes" is stored for every rating, whether high or low.
                        sharedPreferencesEditor.putString("RatedApp", "Yes");

                        sharedPreferencesEditor.apply();

                    }

                })

                .onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {

                    @Override

                    public void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {

                        // The rating dialog is closed before the review prompt opens, so the two
                        // dialogs are never shown together.
                        ratingDialog.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(context,
                                R.style.AppThemeNoActionBar));
                        builder.setTitle("Awesome!");
                        builder.setMessage("Would you like to leave a review for us on the Play store?");
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        mFirebaseAnalytics.logEvent("Support_Rating_PlayStore_Yes", new Bundle());

                                        dialog.dismiss();

                                        // The market URI opens the store listing for the app's own
                                        // package id.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priviBex.main")));

                                    }

                                });

                        builder.setNegativeButton(
                                "Not now",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        AppHelper.logEvent(mFirebaseAnalytics, "Support_Rating_PlayStore_No");


                                        // "Not now" dismisses both the rating dialog and this
                                        // prompt.
                                        ratingDialog.dismiss();

                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();


                    }

                })

                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {

                    @Override

                    public void onFormSubmitted(String feedback) {

                        // The free-text feedback is sent as an analytics event parameter; any
                        // failure while logging is swallowed.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("Feedback", feedback);
                            mFirebaseAnalytics.logEvent("Support_Rating_Text", bundle);
                        } catch (Exception e) {
                        }
                    }

                }).build()

                .show();

    }

    /**
     * Epoxy calls this with new data and adds models in display order: purchased rows from
     * "Bought", then the help card or the empty placeholder, then rows from "List". The counters
     * are reset first so positions and ids start from zero on each rebuild.
     */
    @Override
    public void buildModels(Map<String, TreeMap<String, HomeFeeds>> mAllHomeFeedsInTamil) {

        homeFeedsItemPosCount = 0;

        epoxyitemcounter = 0;

        runningIdsforChat++;

        // This logs the number of groups in the map, not the number of feeds.
        bundleAnalytics.putInt("Items", mAllHomeFeedsInTamil.size());
        mFirebaseAnalytics.logEvent("HomeFeeds_Size", bundleAnalytics);

        try{
            // A missing "Bought" group skips straight to the placeholder, because
            // homeFeedsItemPosCount stays 0.
            if(mAllHomeFeedsInTamil.get("Bought") != null){
                for (Map.Entry<String, HomeFeeds> entry : mAllHomeFeedsInTamil.get("Bought").entrySet()) {
                    if(entry.getValue() != null && entry.getValue().getmType() != null) {
                        switch (entry.getValue().getmType()) {

                            // Only type "500" produces a row; every other type adds no model.
                            case "500":
                                processPremiumSticker(entry);
                                break;
                        }
                        // Every entry with a type is counted, including types other than "500".
                        // The help card therefore appears whenever "Bought" holds any typed entry,
                        // even if no row was built from it.
                        homeFeedsItemPosCount++;
                    }
                }
            }

            // Shows the help card once at least one bought entry exists; otherwise shows a
            // placeholder naming the signed-in account's email.
            if(homeFeedsItemPosCount>0){
                new PremiumSupportModel_()
                        .id("PremiumSupport")
                        .headerText("Need Help?")
                        .howToText("How to")
                        .mailToText("Mail us")
                        .clickListener(new OnModelClickListener<PremiumSupportModel_, PremiumSupportModel.Holder>() {
                            @Override
                            public void onClick(PremiumSupportModel_ model, PremiumSupportModel.Holder parentView, View clickedView, int position) {

                                try {
                                    // Opens the video in the standalone YouTube player from 0 ms,
                                    // with autoplay on and lightbox off. startActivity throws when
                                    // no app can handle the intent, and that case ends in the
                                    // toast.
                                    Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.you_tube_key), "uzBQ6199K7w", 0, true, false);
                                    context.startActivity(intent);
                                } catch (Exception ex) {
                                    Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                                }

                            }
                        }).errorclickListener(new OnModelClickListener<PremiumSupportModel_, PremiumSupportModel.Holder>() {
                    @Override
                    public void onClick(PremiumSupportModel_ model, PremiumSupportModel.Holder parentView, View clickedView, int position) {

                                 try{

                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setData(Uri.parse("mailto:"));

                                Intent emailIntent1 = new Intent(Intent.ACTION_SEND);

                                // The recipient, subject and body template go on the ACTION_SEND
                                // intent; the chooser then shows only the apps matched by the
                                // mailto selector.
                                emailIntent1.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@support.example"});
                                emailIntent1.putExtra(Intent.EXTRA_SUBJECT,
                                        "Support for <add collectible name>");
                                emailIntent1.putExtra(Intent.EXTRA_TEXT,
                                        "<Add details of the issue & a phone number to reach you on.>");

                                // Restrict the chooser to e-mail apps
                                emailIntent1.setSelector(emailIntent);

                                // A chooser is used, so the user picks an email app each time. If
                                // no app can take the intent, the catch shows the support address
                                // in a snackbar.
                                context.startActivity(Intent.createChooser(emailIntent1, "Send email..."));

                            }catch(Exception e){
                            AppHelper.showSnackbar((Activity) context, android.R.id.content, "Couldn't find a suitable program for email. Please drop us a line on - support@support.example and we will respond to you.", Snackbar.LENGTH_LONG);
                        }
                    }
                }).addTo(this);

            }else{
                new PlaceHolderTextViewModel_()
                        .id("NoPremium")
                        .placeholderText("The account you have logged in from - " + FirebaseAuth.getInstance().getCurrentUser().getEmail() + " doesn't have any Premium collectibles.\nIf you bought collectibles with priviBex from a different account, logout using the pop-up menu on the Home screen & switch email accounts")
                        .addTo(this);
            }

            // The help card or placeholder takes one adapter position, so the counter moves past
            // it before the "List" rows are keyed.
            epoxyitemcounter++;

            // "List" rows continue homeFeedsItemPosCount from the "Bought" loop. Example: two
            // bought rows get ids PremiumItemsPurchased0 and PremiumItemsPurchased1, and the first
            // listed row gets PremiumItems2.
            if(mAllHomeFeedsInTamil.get("List") != null){
                for (Map.Entry<String, HomeFeeds> entry : mAllHomeFeedsInTamil.get("List").entrySet()) {

                    {

                        if(entry.getValue() != null && entry.getValue().getmType() != null) {
                            switch (entry.getValue().getmType()) {

                                case "500":
                                    processPremiumSticker(entry);
                                    break;
                            }
                            homeFeedsItemPosCount++;
                        }
                    }
                }
            }

        }catch (Exception e){
            // Any exception ends the rest of the build; models added before it stay in the list.
            AppHelper.logException("Exception with homeFeeds build ", e);
        }
    }

    /**
     * Adds one row for a feed of type "500". Purchased feeds get a row with AR, wallet,
     * transaction, marketplace and view actions; unpurchased feeds get a row with only a buy
     * action. In both cases the feed is stored under the row's adapter position.
     */
    private void processPremiumSticker(Map.Entry<String, HomeFeeds> entry) {
        try {

            // A row counts as purchased when the server flag is present and not "No", or when this
            // device stored a string under the pack name. Example: a null flag with a stored pack
            // string still gives a purchased row.
            if ((entry.getValue().getPremiumPurchasedFlag() != null && !entry.getValue().getPremiumPurchasedFlag().equals("No")) || PurchasedItemsPrefs.getString(entry.getValue().getmPremiumPackName(), null) != null) {

                // The key is the position this model will take, which click listeners later
                // receive as position.
                mHomeFeedRef.put(epoxyitemcounter, entry.getValue());

                Boolean arEnabled = Boolean.FALSE;
                Boolean possiblyMinting = Boolean.FALSE;

                Boolean tokenAssigned = Boolean.FALSE;

                // The AR control needs both a device flagged as AR-capable and a non-null AR URL
                // on the feed.
                if(arSupportedDevice && entry.getValue().getPremiumAR()!=null){
                    arEnabled = Boolean.TRUE;
                }

                if(entry.getValue().getNfttokennumber()!=null){
                    tokenAssigned = Boolean.TRUE;
                }

                // A transfer started within the last minute may still be minting, unless it was deferred
                if(PurchasedItemsPrefs.getString(entry.getValue().getmPremiumPackName(), null)!=null){
                    Boolean recentTransfer;
                    // The transfer counts as recent when its timestamp is less than 60,000 ms old.
                    // Example: a scan started at 12:00:00 and a rebuild at 12:00:45 is 45 s old,
                    // so the row shows as possibly minting; a rebuild at 12:01:05 does not.
                    if(PurchasedItemsPrefs.getLong(entry.getValue().getmPremiumPackName()+"TS", 0) > System.currentTimeMillis() - 60*1000){
                        long transfertimestamp = PurchasedItemsPrefs.getLong(entry.getValue().getmPremiumPackName()+"TS", 0);
                        long newtimestamp =  System.currentTimeMillis();
                        long difference = transfertimestamp - newtimestamp;
                        recentTransfer = Boolean.TRUE;
                    }else{
                        recentTransfer = Boolean.FALSE;
                    }
                    // A pack marked Deferred "Yes" never shows as minting. The Skip path also
                    // writes a zero timestamp, so such a pack also fails the recent check.
                    if(PurchasedItemsPrefs.getString(entry.getValue().getmPremiumPackName()+"Deferred", null)==null || !PurchasedItemsPrefs.getString(entry.getValue().getmPremiumPackName()+"Deferred", null).equals("Yes")){
                        possiblyMinting = recentTransfer;
                    }
                }

                // Purchased rows show the post-purchase image and texts, drawn grey with
                // colorResource. The id prefix differs from unpurchased rows, so Epoxy treats a
                // pack as a new item when its purchase state changes.
                new HomeFeedsPremiumItems_()
                        .id("PremiumItemsPurchased" + homeFeedsItemPosCount)
                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                        .imageViewUrl(entry.getValue().getPremiumPostPurchaseURL())
                        .textView3text(entry.getValue().getPremiumPostPurchaseHeader())
                        .textView4text(entry.getValue().getPremiumPostPurchaseDetails())
                        .textViewheadline(entry.getValue().getmStatusHeadline())
                        .enableARAvatar(arEnabled)
                        .changetoGrey(Boolean.TRUE)
                        .colortoChange(colorResource)
                        .postPurchaseFlow(Boolean.TRUE)
                        .hasToken(tokenAssigned)
                        .possiblyMinting(possiblyMinting)
                        .tvinfoclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder parentView, View clickedView, int position) {

                                // Opens the wallet how-to layout in a dialog that closes on a tap
                                // outside it or on the rellayclick area.
                                AlertDialog.Builder dialogout = new AlertDialog.Builder(context);

                                View helpscreen = ((Activity) context).getLayoutInflater().inflate(R.layout.wallet_howto, null);

                                RelativeLayout helpdialog = (RelativeLayout) helpscreen.findViewById(R.id.rellayclick);

                                ImageView imghelp = (ImageView) helpscreen.findViewById(R.id.imghelp);

                                dialogout.setView(helpscreen);

                                AlertDialog helpfileDialog = dialogout.create();

                                helpfileDialog.setCanceledOnTouchOutside(true);

                                helpfileDialog.show();

                                helpdialog.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        if (helpfileDialog != null) {
                                            helpfileDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }).tvaddtoWalletclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                    @Override
                    public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder parentView, View clickedView, int position) {

                        AppHelper.logEvent(mFirebaseAnalytics, "Premium_Deferred_AddWallet");

                        // The row's fields must be copied before the dialog opens, because the
                        // deferred-transfer call later reads premiumStickerPackName.
                        setVariables(position);

                        dialogforDeferredTransfer();

                    }
                }).tvARAvatarclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                    @Override
                    public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder parentView, View clickedView, int position) {

                        setVariables(position);

                        mFirebaseAnalytics.logEvent("Premium_ARAvatar_Clicked", new Bundle());

                        // The AR screen receives a one-entry map from the pack name to a single
                        // filter whose image is the feed's AR URL.
                        ARFilterDetails mFilterDetails = new ARFilterDetails();

                        mFilterDetails.setmFilterImageUrl(mHomeFeedRef.get(position).getPremiumAR());
                        mFilterDetails.setmFilterText(mHomeFeedRef.get(position).getmPremiumPackName());

                        List<ARFilterDetails> mFiltersList = new ArrayList<>();

                        mFiltersList.add(mFilterDetails);

                        arAvatarsMapAR = new LinkedHashMap<>();

                        arAvatarsMapAR.put(mHomeFeedRef.get(position).getmPremiumPackName(), mFiltersList);

                        try {
                            // The AR activity is resolved by name at run time. If the class cannot
                            // be found, the exception is logged and nothing opens.
                            Class clazz = Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity");
                            Intent intent = new Intent(context, clazz);
                            intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));

                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                            context.startActivity(intent);

                        } catch (Exception e) {

                            AppHelper.logException("Exception with onCLick ", e);

                        }
                    }
                }).tvTxclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder parentView, View clickedView, int position) {

                                AppHelper.logEvent(mFirebaseAnalytics, "Premium_GoToTransaction");

                                String transactionaddress = mHomeFeedRef.get(position).getNfttxdetails();

                                String maticVigil = mHomeFeedRef.get(position).getPremiumTxDetailsURL();

                                // The transaction URL is the feed's base URL followed directly by
                                // the transaction hash, with no separator added.
                                String txURL = mHomeFeedRef.get(position).getPremiumTxDetailsURL() + transactionaddress;

                                launchCustomTabs(txURL);
                            }
                        })
                        .tvmarketplaceclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder parentView, View clickedView, int position) {

                                AppHelper.logEvent(mFirebaseAnalytics, "Premium_GoToMarket");

                                String tokenNumber = mHomeFeedRef.get(position).getNfttokennumber();

                                AppHelper.showSnackbar((Activity) context, android.R.id.content,
                                        "Redirecting... log in with the wallet holding the same public address on OpenSea", Snackbar.LENGTH_LONG);

                                // The marketplace opens 5000 ms after the click so the redirect
                                // snackbar can be read. The token number is captured at the click,
                                // while the base URL is read from mHomeFeedRef when the runnable
                                // fires.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        launchCustomTabs(mHomeFeedRef.get(position).getPremiumMarketPlaceURL() + tokenNumber);
                                    }
                                }, 5000);

                            }
                        })
                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder parentView, View clickedView, int position) {

                                setVariables(position);

                                // The action depends on the collectible type. A null type or an
                                // unlisted type does nothing.
                                if (premiumCollectibleType != null) {
                                    switch (premiumCollectibleType) {

                                        case "Sticker Pack":
                                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_Stickers_View");
                                            // Premium packs open the sticker grid at position 0
                                            // with no pack list, and the "Premium" category adds
                                            // the IsPremiumPack extra.
                                            launchStickersGrid(premiumStickerPackName, 0, mPackLanguage, context, null, premiumStickerCount, premiumStickerPackNameTamil, "Premium");
                                            break;

                                        case "Video":
                                            mFirebaseAnalytics.logEvent("Premium_Video_View", new Bundle());
                                            Intent videoplay = new Intent(context, VideoFullscreenActivity.class);

                                            videoplay.putExtra("URI",
                                                    postShowURL);
                                            context.startActivity(videoplay);
                                            break;


                                        case "PosterAR":

                                            Intent intent = new Intent(context,
                                                    ImageFullscreenActivity.class);

                                            intent.putExtra("url",
                                                    postShowURL);

                                            intent.putExtra("text", "");

                                            // hideShare set to "Yes" is passed to the fullscreen
                                            // image screen with an empty caption.
                                            intent.putExtra("hideShare", "Yes");
                                            context.startActivity(intent);
                                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_PosterAR_View");

                                            break;
                                    }
                                }
                            }
                        })
                        .addTo(this);

            }else{

                // An unpurchased row is still stored by position, because the buy click reads its
                // SKU and sold-out flag through setVariables and mHomeFeedRef.
                mHomeFeedRef.put(epoxyitemcounter, entry.getValue());

                new HomeFeedsPremiumItems_()
                        .id("PremiumItems" + homeFeedsItemPosCount)
                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                        .imageViewUrl(entry.getValue().getmPremiumAnchorImage())
                        .textView3text(entry.getValue().getmPremiumHeader())
                        .textView4text(entry.getValue().getmPremiumDetails())
                        .textViewheadline(entry.getValue().getmStatusHeadline())
                        .postPurchaseFlow(Boolean.FALSE)
                        .hasToken(Boolean.FALSE)
                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder parentView, View clickedView, int position) {

                                setVariables(position);

                                // Only the exact values "Yes" and "YES" mark an item as sold out;
                                // any other value, or null, allows buying.
                                if (mHomeFeedRef.get(position).getSoldOutFlag() != null &&
                                        (mHomeFeedRef.get(position).getSoldOutFlag().equals("Yes") || mHomeFeedRef.get(position).getSoldOutFlag().equals("YES"))) {
                                    AppHelper.logEvent(mFirebaseAnalytics, "Premium_Buy_SoldOut");
                                    AppHelper.showSnackbar((Activity) context, android.R.id.content, "This item is currently sold out", Snackbar.LENGTH_LONG);
                                } else {
                                    AppHelper.logEvent(mFirebaseAnalytics, "Premium_BuyNow");
                                    // skuPaidFor must be set before billing starts, because
                                    // purchasesUpdatedListener accepts only purchases that contain
                                    // it.
                                    skuPaidFor = billingSKU;
                                    AppHelper.showSnackbar((Activity) context, android.R.id.content, "Processing...", Snackbar.LENGTH_LONG);
                                    addBillingClient();
                                }
                            }
                        })
                        .addTo(this);
            }
            // The counter moves only after a model was added without an exception, which keeps the
            // later mHomeFeedRef keys aligned with adapter positions.
            epoxyitemcounter++;

        }catch (Exception e){
            AppHelper.logException("Exception with 025 processing ", e);
        }
    }

    /**
     * Copies the clicked feed's pack name, SKU, URLs, count and type into shared fields. Billing,
     * mint, download and launch steps read these fields later, so clicking another row overwrites
     * what an unfinished flow will use.
     */
    private void setVariables(Integer position) {
        try {

            clickedPackName = mHomeFeedRef.get(position).getmPremiumPackName();

            clickedHomeFeeds = mHomeFeedRef.get(position);

            billingSKU = mHomeFeedRef.get(position).getmPremiumPlaySKU();

            premiumStickerPackName = mHomeFeedRef.get(position).getmPremiumPackName();

            walletURL = mHomeFeedRef.get(position).getMwURL();

            premiumStickerPackNameTamil = mHomeFeedRef.get(position).getmPremiumTamilName();

            premiumStickerCount = mHomeFeedRef.get(position).getmPremiumCount();

            premiumARURL = mHomeFeedRef.get(position).getPremiumAR();

            postShowURL = mHomeFeedRef.get(position).getPremiumPostShow();

            premiumCollectibleType = mHomeFeedRef.get(position).getPremiumCollectibleType();

        }catch (Exception e){
            String feederror = "Exception with feeds processing " + e.toString() + " position " + position;
            String error1 = " homefeed size " + mHomeFeedRef.entrySet();
        }
    }

    /**
     * Starts Google sign-in, asking for an ID token for the web client id and for the email. The
     * result returns to the Activity's onActivityResult with request code 9005.
     */
    private void signInUserBeforePay() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        Intent signInIntent = GoogleSignIn.getClient(context, gso).getSignInIntent();
        ((Activity) context).startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Connects the billing client and, once the connection is OK, looks up billingSKU as an in-app
     * product and launches the purchase flow. Connection failures and missing product details show
     * a retry snackbar instead.
     */
    private void addBillingClient() {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {


                int responseCode = billingResult.getResponseCode();

                mFirebaseAnalytics.logEvent("Premium_BillingSet", new Bundle());

                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK:

                        Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Processing request for payment...", Snackbar.LENGTH_LONG).show();

                        // Only the one SKU from the last clicked row is queried.
                        List<String> skusList = new ArrayList<String>();

                        skusList.add(billingSKU);

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                        params.setSkusList(skusList).setType(BillingClient.SkuType.INAPP);

                        billingClient.querySkuDetailsAsync(params.build(),
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                                     List<SkuDetails> skuDetailsList) {

                                        // The first returned detail is used for the flow. The
                                        // purchase result does not come back here; it arrives in
                                        // purchasesUpdatedListener.
                                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            int responseCode = billingClient.launchBillingFlow((Activity) context, billingFlowParams).getResponseCode();

                                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_BillingSKU_Success");

                                        } else {

                                            AppHelper.showSnackbar((Activity) context, android.R.id.content, "We had an issue getting the item details. Please try again later.", Snackbar.LENGTH_LONG);

                                            mFirebaseAnalytics.logEvent("Premium_BillingSKU_Failed", new Bundle());

                                            billingResult.getDebugMessage();
                                        }
                                    }
                                });

                        break;
                    default:
                        AppHelper.showSnackbar((Activity) context, android.R.id.content, "We had an issue connecting to payments. Please try again later.", Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The same message is shown if the billing service drops the connection.
                AppHelper.showSnackbar((Activity) context, android.R.id.content, "We had an issue connecting to payments. Please try again later.", Snackbar.LENGTH_LONG);
            }
        });

    }

    /**
     * Acknowledges a PURCHASED purchase that is not acknowledged yet. The Play Billing library
     * refunds in-app purchases that stay unacknowledged for three days; pending and already
     * acknowledged purchases are left alone.
     */
    public void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull final BillingResult billingResult) {
                        int responseCode = billingResult.getResponseCode();
                    }
                });
            }

        }

    }

    /**
     * Opens txURL in a Custom Tab with the primary toolbar colour and slide animations. A
     * malformed URL or a launch failure is logged instead of thrown.
     */
    public void launchCustomTabs(String txURL) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));

            builder.setStartAnimations(context, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            builder.setExitAnimations(context,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);

            CustomTabsIntent mCustomTabsIntent = builder.build();

            mCustomTabsIntent.launchUrl(context,
                    Uri.parse(txURL));
        } catch (Exception e) {


            AppHelper.logException(" Exception with customtabs ", e);

        }
    }

    /**
     * Opens the screen for stickerPack. Three reserved names pick special screens, and every other
     * name opens the sticker grid. In an instant app it shows an install prompt instead.
     */
    public void launchStickersGrid(String stickerPack, int position, String language, Context context, List<StickerPacksList> mStickerPacksList, String stickerPackSize, String stickerPackNameTamil, String category) {

        if (!Branch.isInstantApp(context)) {


            // Any name other than the three reserved names opens StickersGridActivity.
            if (!stickerPack.equals("My Stickers") && !stickerPack.equals("Fan Collage") && !stickerPack.equals("Sticker Maker")) {
                Intent intent = new Intent(context, StickersGridActivity.class);

                try {

                    // Category "009" sends the recent-stickers list and GetBgdata "No". The list
                    // is an ArrayList, so the Serializable cast holds.
                    if (category != null && category.equals("009")) {
                        intent.putExtra("RecentStickersList", (Serializable) mrecentStickersList);
                        intent.putExtra("GetBgdata", "No");
                    }

                    if (category != null && category.equals("Premium")) {
                        intent.putExtra("IsPremiumPack", "Yes");
                    }

                    intent.putExtra("StickerPack", stickerPack);
                    intent.putExtra("Position", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    // The Language extra here is always mPackLanguage, while the Tamilname choice
                    // follows the language argument; with "English" it is "NA".
                    intent.putExtra("Language", mPackLanguage);
                    if (!language.equals("English")) {
                        intent.putExtra("Tamilname", stickerPackNameTamil);
                    } else {
                        intent.putExtra("Tamilname", "NA");
                    }

                    try {
                        intent.putExtra("Size", stickerPackSize);
                    } catch (Exception e) {

                        String error = "Exception with size " + e.toString();

                    }


                } catch (Exception e) {

                    AppHelper.logException("Exception with StickerGrid launch ", e);

                }
                // The activity starts even if filling the extras threw, in which case it receives
                // whatever extras were set before the failure.
                context.startActivity(intent);

            } else if (stickerPack.equals("My Stickers")) {

                Intent intent = new Intent(context, EditStickersGridActivity.class);
                intent.putExtra("StickerPack", stickerPack);
                intent.putExtra("Position", position);
                try {
                    intent.putExtra("Size", stickerPackSize);
                } catch (Exception e) {
                    AppHelper.logException("Exception with get count ", e);

                }
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                try {
                    // Unlike the grid branch, My Stickers sends the language argument itself as
                    // the Language extra.
                    intent.putExtra("Language", language);

                    if (!language.equals("English")) {
                        intent.putExtra("Tamilname", stickerPackNameTamil);
                    } else {
                        intent.putExtra("Tamilname", "NA");
                    }



                    mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());

                } catch (Exception e) {
                    AppHelper.logException("Exception with Sticker Grid Activity launch ", e);

                }
                context.startActivity(intent);

            } else if (stickerPack.equals("Fan Collage")) {

                Intent intent = new Intent(context, FanCollageActivity.class);
                intent.putExtra("width", width);
                context.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_FanCollage_Clicked", new Bundle());


            } else if (stickerPack.equals("Sticker Maker")) {

                // Sticker Maker opens the same collage screen as Fan Collage, with SetBackground
                // set to "Yes".
                Intent intent = new Intent(context, FanCollageActivity.class);
                intent.putExtra("width", width);
                intent.putExtra("SetBackground", "Yes");
                context.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_Maker_Clicked", new Bundle());


            }
        } else {
            Toast.makeText(context, R.string.stickerInstantNA, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/install"));
            // Request code 300 identifies the install prompt's result to the Activity.
            InstantApps.showInstallPrompt((Activity) context, intent, 300, "https://links.example/install");
        }
    }

    /**
     * Offers a wallet QR scan for a pack that was bought without a transfer. Scanning sets
     * deferredTransferFlow, so the address that comes back is sent to the deferred-transfer back
     * end instead of a new mint.
     */
    private void dialogforDeferredTransfer() {
        try {
            // The flag is reset first, so cancelling this dialog leaves no deferred state behind.
            deferredTransferFlow = Boolean.FALSE;

            alertWalletChoice = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                    .setTitle("Public address for NFT transfer")
                    .setMessage("Scan the QR code of your existing wallet. If you do not have a wallet, we recommend that you create an account on a wallet first ")
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            try{
                                alertWalletChoice.dismiss();
                            }catch (Exception e){

                            }

                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_Wallet_NotRequired");

                        }
                    })
                    .setPositiveButton("Scan wallet QR Code", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertWalletChoice.dismiss();

                            ScanOptions options = new ScanOptions();
                            options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                            options.setPrompt("Open your wallet on the desktop and display its QR code");
                            options.setOrientationLocked(true);
                            options.setBeepEnabled(true);
                            options.setBarcodeImageEnabled(true);

                            // The flag must be set before the scanner launches, because
                            // passReceivedAddress reads it when the scanned address comes back.
                            deferredTransferFlow = Boolean.TRUE;

                            ((PremiumItems) context).barcodeLauncher.launch(options);

                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_Wallet_ScanQR");

                            // Clearing the status stops cancelScanFlow from minting when this
                            // deferred scan is abandoned.
                            scannedQRStatus = null;

                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            AppHelper.logException(" Exception with payments processing ", e);
        }
    }

    /**
     * Queues a PremiumStickerSyncWorker that downloads the pack once the device has a network
     * connection. The work is unique per pack, and per language when the language is not English,
     * so a new request replaces any pending one.
     */
    public void processPremiumStickerDownloadWorkRequest(String mStickerPack, String lang) {

        mFirebaseAnalytics.logEvent("Premium_Sticker_Download_Request", new Bundle());

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data.Builder inputData = new Data.Builder();
        inputData.putString("StickerPack", mStickerPack);
        inputData.putString("Language", lang);

        OneTimeWorkRequest mPremiumStickerPackSyncWorkRequest;

        // A null language takes the English branch, so its work name has no language part.
        if (lang != null && !lang.equals("English")) {
            mPremiumStickerPackSyncWorkRequest = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class)
                    .setInputData(inputData.build())
                    .addTag("PremiumStickerPackSync" + mStickerPack + lang)
                    .setConstraints(constraints)
                    .build();

            // REPLACE cancels an unfinished request with the same unique name and queues this one.
            WorkManager.getInstance().enqueueUniqueWork(AppHelper.concatTriple("PremiumStickerPackSync", mStickerPack, lang), ExistingWorkPolicy.REPLACE, mPremiumStickerPackSyncWorkRequest);

        } else {
            mPremiumStickerPackSyncWorkRequest = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class)
                    .setInputData(inputData.build())
                    .addTag("PremiumStickerPackSync" + mStickerPack)
                    .setConstraints(constraints)
                    .build();
            WorkManager.getInstance().enqueueUniqueWork(AppHelper.concatPair("PremiumStickerPackSync", mStickerPack), ExistingWorkPolicy.REPLACE, mPremiumStickerPackSyncWorkRequest);
        }


    }

    /**
     * Fills Uid once: first from the "Uid" entry in MyPreferences, and only if that is absent from
     * the signed-in Firebase user.
     */
    public void getUid(){

        if (Uid==null){

            Uid=(context).getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("Uid",null);

            if (Uid==null)
            {
                Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            }
        }
    }

    public void setUnifiedNativeAd(UnifiedNativeAd model) {
        mUnifiedNativeAd = model;
    }

    /**
     * Rebuilds the shared Cognito credentials provider for Uid. The caller waits until the static
     * field in PriviBexBaseActivity holds the new provider.
     */
    public void refreshCredentials(Context appcontext) {

        if (Uid == null) {
            getUid();
        }

        DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null, "us-east-1:00000000-0000-0000-0000-000000000000", Regions.US_EAST_1, Uid, "SignIn", appcontext);

        // The developer provider is refreshed on the calling thread before the caching provider
        // wraps it.
        developerProvider.refresh();

        Thread credsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        appcontext.getApplicationContext(),
                        developerProvider,
                        Regions.US_EAST_1

                );

            }

        });

        credsThread.start();

        try {
            // Joining blocks the caller until the worker thread has assigned the provider, so
            // generateSignedURLs can use it right after this returns.
            credsThread.join();
        } catch (Exception e) {
            AppHelper.logException("Error callForCreds", e);

        }

    }

    /**
     * Sends the mint request on an io thread with the wallet address ("NONE" when the user has no
     * wallet), pack, user, email, SKU and purchase token. A sticker pack is queued for download on
     * success, and the main thread then shows a success or a payment-trouble message.
     */
    private void singleForMintBECalls(String address) {

        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {

                // The returned list is a fixed placeholder; onSuccess decides its message from
                // responsefromAPI.
                List<String> mList = AppHelper.listOf("Success");

                MintPolygonClient mintPolygonClient = new ApiClientFactory().build(MintPolygonClient.class);
                NftpayRequest mNftpayRequest = new NftpayRequest();

                mNftpayRequest.setChainAddress(address);
                mNftpayRequest.setNftpackName(premiumStickerPackName);
                mNftpayRequest.setNftUserid(FirebaseAuth.getInstance().getUid());
                mNftpayRequest.setEmailId(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                mNftpayRequest.setProductId(billingSKU);
                mNftpayRequest.setPurchaseToken(purchaseToken);

                // This is a blocking network call, which is why it runs inside the Callable on
                // Schedulers.io().
                NftpayResponse mNftpayResponse = mintPolygonClient.nftpayrequestPost(mNftpayRequest);

                if (mNftpayResponse.getBody() != null) {

                    responsefromAPI = mNftpayResponse.getBody();

                    // Only a body containing "Success" for a feed of type "Sticker Pack" starts
                    // the download. Other collectible types need no download.
                    if (mNftpayResponse.getBody().contains("Success") && clickedHomeFeeds.getPremiumCollectibleType() != null) {

                        if (clickedHomeFeeds.getPremiumCollectibleType().equals("Sticker Pack"))
                            processPremiumStickerDownloadWorkRequest(premiumStickerPackName, mPackLanguage);
                    }
                }
                return mList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> stickerPack) {

                        // A null body or one without "Success" shows the payment-trouble message,
                        // which stays until Close is tapped.
                        if (responsefromAPI != null && responsefromAPI.contains("Success")) {
                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_Pay_SuccessMessage");
                            showMessage = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Use the Premium collectibles icon at the top right of Home screen to access items purchased", Snackbar.LENGTH_INDEFINITE).setAction("Close", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (showMessage != null) {
                                        showMessage.dismiss();
                                    }
                                }
                            });
                            showMessage.show();

                        } else {
                            AppHelper.logEvent(mFirebaseAnalytics, "Premium_Pay_FailedMessage");
                            showMessage = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "We had trouble confirming your payment. If the amount was deducted from your account, our support team will get in touch with you to resolve the issue.", Snackbar.LENGTH_INDEFINITE).setAction("Close", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (showMessage != null) {
                                        showMessage.dismiss();
                                    }
                                }
                            });
                            showMessage.show();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * Asks the back end on an io thread to transfer an already bought pack to the scanned address.
     * An error snackbar appears only when the call fails or the reply lacks both "Success" and
     * "Token Exist".
     */
    private void singleforDeferredTransferBECalls(String address) {

        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {

                List<String> mList = AppHelper.listOf("Success");

                MintPolygonClient mintPolygonClient = new ApiClientFactory().build(MintPolygonClient.class);
                DelayedTransferRequest mDelayedTransferRequest = new DelayedTransferRequest();

                mDelayedTransferRequest.setChainAddress(address);
                mDelayedTransferRequest.setNftpackName(premiumStickerPackName);
                mDelayedTransferRequest.setNftUserid(FirebaseAuth.getInstance().getUid());

                DelayedTransferResponse mDelayedTransferResponse = mintPolygonClient.delayedtransferPost(mDelayedTransferRequest);

                if (mDelayedTransferResponse.getBody() != null) {

                    responsefromAPI = mDelayedTransferResponse.getBody();

                }
                return mList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> stickerPack) {

                        // "Token Exist" counts as success, so a request for a pack that already
                        // has a token shows no error.
                        if (responsefromAPI == null || (!responsefromAPI.contains("Success") && !responsefromAPI.contains("Token Exist"))) {

                            showMessage = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "We had trouble processing the request, our support team will get in touch with you to resolve the issue.", Snackbar.LENGTH_INDEFINITE).setAction("Close", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (showMessage != null) {
                                        showMessage.dismiss();
                                    }
                                }
                            });
                            showMessage.show();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        AppHelper.showSnackbar((Activity) context, android.R.id.content, "We had trouble processing the request, our support team will get in touch with you to resolve the issue.", Snackbar.LENGTH_LONG);
                    }
                });
    }

    /**
     * Called when a scan ends without an address. Only a scan started from the post-purchase
     * dialog still mints, with address "NONE", and the status is cleared first so this happens at
     * most once per scan.
     */
    public void cancelScanFlow(String errorFlow){

        if(scannedQRStatus != null && scannedQRStatus.equals("Scan Initiated")){

            scannedQRStatus = null;

            AppHelper.logEvent(mFirebaseAnalytics, "Premium_Flow_NoAddress");

            singleForMintBECalls("NONE");

        }

    }

    /**
     * Starts billing after a login result, unless the status is null or "Failed".
     */
    public void passLoginStatus(String loginStatus) {
        if (loginStatus != null && !loginStatus.equals("Failed")) {
            addBillingClient();
        }
    }

    /**
     * Asks the user to confirm the scanned address. Confirm either mints to that address after a
     * purchase or requests a deferred transfer, depending on deferredTransferFlow. A null address
     * does nothing.
     */
    public void passReceivedAddress(String address){

        if(address!=null) {

            try {

                // The timestamp is written before confirmation, so the row shows as possibly
                // minting for 60 seconds even if this dialog is cancelled.
                PurchasedItemsPrefs.edit().putLong(premiumStickerPackName + "TS", System.currentTimeMillis()).commit();

                alertTransfering = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                        .setTitle("Confirm transfer to Address")
                        .setMessage("Transfer NFTs to your address \n" + address)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    alertTransfering.dismiss();

                                    // Cancelling after a purchase still mints with no address, so
                                    // the payment is not left without a collectible; cancelling a
                                    // deferred scan only resets the flag.
                                    if (!deferredTransferFlow) {

                                        mFirebaseAnalytics.logEvent("Premium_Flow_NoAddress", new Bundle());

                                        singleForMintBECalls("NONE");

                                    } else {
                                        deferredTransferFlow = Boolean.FALSE;
                                    }

                                } catch (Exception e) {
                                }
                            }
                        })
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    alertTransfering.dismiss();

                                    Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Initiating NFT mint to your address.You will see token details once mint completes", Snackbar.LENGTH_LONG).show();

                                    // After a purchase the address goes into the mint request; in
                                    // the deferred flow the flag is reset and the address goes to
                                    // the transfer request instead.
                                    if (!deferredTransferFlow) {

                                        mFirebaseAnalytics.logEvent("Premium_Flow_WithAddress", new Bundle());

                                        singleForMintBECalls(address);

                                    } else {
                                        deferredTransferFlow = Boolean.FALSE;

                                        mFirebaseAnalytics.logEvent("Premium_Flow_DeferredWithAddress", new Bundle());

                                        singleforDeferredTransferBECalls(address);
                                    }
                                } catch (Exception e) {

                                    AppHelper.logException("Exception with launch ", e);
                                }
                            }
                        })
                        .setCancelable(false)
                        .create();

                alertTransfering.show();

            } catch (Exception e) {
                AppHelper.logException("Exception with mint ", e);
            }
        }
    }

    /**
     * Chooses the action by which control the clicked view contains: share a text link, post a
     * promo image to one messaging app, or open the rating dialog.
     */
    private void supportOnClickProcess(SupportwowTModel_ model, SupportwowTModel.Holder parentView, View clickedView, int position) {

        // Each test looks for a child id inside clickedView, so the first matching id wins when
        // the view holds more than one.
        if (clickedView.findViewById(R.id.tvshare) != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "https://links.example/share");
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, "Check out the priviBex App"));
            mFirebaseAnalytics.logEvent("Support_Share", new Bundle());
        } else if(clickedView.findViewById(R.id.tvstatus) != null){

            try{
                // The image share targets a single app package. startActivity throws when that app
                // is not installed, and the catch falls back to a plain-text share chooser.
                Intent shareIntent = ShareCompat.IntentBuilder.from((Activity) context)
                        .setText("Check out the sticker packs in priviBex Android App visit https://links.example/status")
                        .setType("image/*")
                        .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/personal/mystickers/savedstickers/promocollage.png"))
                        .getIntent()
                        .setPackage("com.whatsapp");
                context.startActivity(shareIntent);
                mFirebaseAnalytics.logEvent("Support_Status", new Bundle());
            }catch (Exception e){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://links.example/share");
                intent.setType("text/plain");
                context.startActivity(Intent.createChooser(intent, "Check out the priviBex App"));
                mFirebaseAnalytics.logEvent("Support_Share_Fallback", new Bundle());
            }
        }else if(clickedView.findViewById(R.id.tvreview) != null){

            //rate & leave a review behavior

            AppHelper.logEvent(mFirebaseAnalytics, "Support_Feedback_Clicked");
            handleAppRating(mFirebaseAnalytics);


        }

    }
}
