package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;

import app.common.util.helper.AppHelper;
import com.airbnb.epoxy.TypedEpoxyController;
import com.amazonaws.services.s3.AmazonS3Client;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.journeyapps.barcodescanner.ScanOptions;
import com.priviBex.main.HomeScreenFragmentNew;
import com.priviBex.main.NewNavwowTBaseActivity;
import com.priviBex.main.R;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.model.HomeFeedViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeFeedsController extends TypedEpoxyController<TreeMap<String, HomeFeeds>> {

    private static final int PICK_FROM_GALLERY = 1;
    private static final int REQUEST_CHOOSE_IMAGE = 1002;
    private static final int REQUEST_CHOOSE_IMAGE_POSTER_THEME = 1005;
    public static final int SECTION_ID = 0;
    private final String TAG = HomeFeedsController.class.getSimpleName();
    private Boolean tvdownloadactionflag = false;
    public HomeFeedViewModel mHomeFeedViewModel;
    private PSforDayReqListener pSforDayReqListener;
    public HomeScreenFragmentNew containerFrag;
    public AlertDialog alertTransfering;
    private AlertDialog alertViewPackChoice, alertWalletChoice;
    public HashMap<String, List<StickersInstalled>> hMapofTopStickers;
    private AmazonS3Client s3Client;
    private String billingSKU, substringURL, filepath, purchaseToken;
    private String fonturlcached01, fonturlcached02, fonturlcached03, fonturlcached04, fonturlcached05, fonturlcached06;
    private String sourceurlcached01, sourceurlcached02, sourceurlcached03, sourceurlcached04, sourceurlcached05, sourceurlcached06;
    private String posterurlcached01, posterurlcached02, posterurlcached03, posterurlcached04, posterurlcached05, posterurlcached06;
    private String posterkeyforBlock01, posterkeyforBlock02, posterkeyforBlock03, posterkeyforBlock04, posterkeyforBlock05, posterkeyforBlock06;
    private String packName, packName1, packName2, packName3, packName4,premiumStickerPackName,premiumStickerCount,premiumARURL,premiumStickerPackNameTamil;
    private String stickerUrl1, stickerUrl2, stickerUrl3, stickerUrl4,walletURL;

    private String downloadsNumber, responsefromAPI, scannedQRStatus = null, collageURL;
    private final String mPackLanguage = "Tamil";
    public List<StickerPacksList> lpack = new ArrayList<>();
    private String keyforBlock;
    private String postShowURL, headerText,soldOutFlag;
    private HomeFeeds homeFeedsforpersonalSforDay = new HomeFeeds();
    private LinkedHashMap<String, List<ARFilterDetails>> arFiltersMapAR;
    private LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMapAR;

    public int epoxyitemcounter = 0;
    private List<StickersInstalled> mrecentStickersList = new ArrayList<>();
    private int runningIdsforChat = 0;
    private Map<String, String> chatidNameMapping = new HashMap<String, String>();
    private Map<String, String> chatidNPhotoURLMapping = new HashMap<String, String>();
    private String headerTextChats = null, chatsTeaserText = null, chatsTeaserUrl = null;
    private List<StickersInstalled> topListofStickersinPack;

    public int homeFeedsItemPosCount = 0;
    private final int SPEECH_REQUEST_CODE = 7;
    private Boolean firstrunflag = false;

    private Boolean alreadySetToTop = false;
    private String premiumType = null;
    private final int RC_SIGN_IN = 9005;

    private        String skuPaidFor = null;
    private Boolean arSupportedDevice = false;
    public Handler handler = new Handler();
    public  Snackbar showMessage = null,downloadSnackBar,walletSnackBar;
    public Boolean deferredTransferFlow = false;
    private UnifiedNativeAd mUnifiedNativeAd,mUnifiedNativeAd1,mUnifiedNativeAd2;
    private HashMap<String, UnifiedNativeAd> mUnifiedNativeAds;


    public interface PSforDayReqListener{
        void onPSforDayRequested(String s);
    }

    public BillingClient billingClient;
    private SharedPreferences preferences;

    private RequestOptions myGlideOptionsDownSample;
    private RequestOptions myGlideOptionsDownSampleStamps;
    private RequestOptions myGlideOptionsDownSampleStampsARFilters;
    private RequestOptions myGlideOptionsDownSampleStickers;
    private RequestOptions myGlideOptionsDownSampleArAvatars;
    private RequestOptions myGlideOptionsDownSampleCollage;
    private RequestOptions myGlideOptionsDownSamplePosters;
    private RequestOptions myGlideOptionsDownSampleSongs;
    private RequestOptions myGlideOptionsDownSamplePersonalDay;
    private int width, height, bgColorlargecard, bgColorWhite;
    Context context;
    private SharedPreferences statusNamesharedPrefs;
    private SharedPreferences firstOpenRunPrefs;
    private SharedPreferences PurchasedItemsPrefs;
    //Splits
    private SplitInstallManager splitInstallManager;
    private SplitInstallStateUpdatedListener listener = null;
    public String Uid=null;
    public long totalBytes = 0, downloadedBytes = 0;

    public PurchasesUpdatedListener purchasesUpdatedListener;

    private  Bundle bundleAnalytics;
    FirebaseAnalytics mFirebaseAnalytics;
    public HomeFeedsController(Context ctx, HomeFeedViewModel model,HomeScreenFragmentNew cFrag){
        context = ctx;
        this.mHomeFeedViewModel = model;
        this.containerFrag = cFrag;
        epoxyitemcounter = 0;
        this.filepath = ctx.getFilesDir().toString();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        bundleAnalytics = new Bundle();

        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                         if (skuPaidFor !=null && purchase.getSkus().contains(skuPaidFor)
                                 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                             skuPaidFor =null;
                             purchaseToken = purchase.getPurchaseToken();
                             AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Payment_Received");
                             model.updatePremiumStickers(FirebaseAuth.getInstance().getUid(),premiumStickerPackName);
                             try{
                                 alertWalletChoice = new AlertDialog.Builder(
                                         new ContextThemeWrapper(ctx, R.style.AppTheme))
                                         .setTitle("Transfer the NFT to wallet?")
                                         .setMessage("Downloading collectibles... \n\n" +
                                                 "Additionally if you have a crypto wallet you can scan the QR code & transfer the NFT to your address on the Polygon chain. You can also do this later if you choose to skip now.")
                                         .setPositiveButton("Skip", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface arg0, int arg1) {
                                                 try{
                                                 PurchasedItemsPrefs.edit().putLong(premiumStickerPackName+"TS",0).commit();
                                                 PurchasedItemsPrefs.edit().putString(premiumStickerPackName +"Deferred","Yes").commit();
                                                 alertWalletChoice.dismiss();
                                                 singleForMintBECalls("NONE");}catch (Exception e){}
                                                 AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Wallet_NotRequired");
                                             }
                                         }).setNegativeButton("Scan wallet QR Code", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which) {
                                                 alertWalletChoice.dismiss();
                                                 ScanOptions options = new ScanOptions();
                                                 options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                                                 options.setPrompt("Open your wallet on the desktop and display its QR code");
                                                 options.setOrientationLocked(true);
                                                 options.setBeepEnabled(true);
                                                 options.setBarcodeImageEnabled(true);


                                                 AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Wallet_ScanQR");
                                                 ((NewNavwowTBaseActivity)ctx).barcodeLauncher.launch(options);

                                                 PurchasedItemsPrefs.edit().putLong(premiumStickerPackName +"TS",System.currentTimeMillis()).commit();
                                                 scannedQRStatus = "Scan Initiated";

                                             }
                                         }).setCancelable(false).create();
                                 alertWalletChoice.show();


                             }catch (Exception e){
                                 AppHelper.logError(" Exception with payments processing ",e);
                             }
                        }

                    }
                } else  if (billingResult.getResponseCode() == BillingClient .BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Payment_Canceled");

                }
            }
        };

        billingClient = BillingClient.newBuilder(ctx).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

           bgColorlargecard = ctx.getColor(R.color.bgColorlargecard);
           bgColorWhite = ctx.getColor(R.color.textColorPrimary);

            // to find out the width of screen so that we can scale exact to our screen without any hard coded values
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;

            if (myGlideOptionsDownSample == null)
                myGlideOptionsDownSample = new RequestOptions().override(width / 3, height / 4)
                        .transform(new FitCenter(), new RoundedCorners(50));

            if (myGlideOptionsDownSampleSongs == null)
                myGlideOptionsDownSampleSongs = new RequestOptions().override(width / 3, width / 3)
                        .transform(new CenterCrop(), new RoundedCorners(50));

            if (myGlideOptionsDownSampleArAvatars == null)
                myGlideOptionsDownSampleArAvatars = new RequestOptions().override(250, 350).centerCrop()
                        .transform(new CenterCrop(), new RoundedCorners(20));

            if (myGlideOptionsDownSampleStickers == null)
                myGlideOptionsDownSampleStickers = new RequestOptions().override(width / 3, height / 4)
                        .transform(new FitCenter(), new RoundedCorners(50));

            if (myGlideOptionsDownSampleStamps == null)
                myGlideOptionsDownSampleStamps = new RequestOptions()
                        .override(150, 150).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .downsample(DownsampleStrategy.FIT_CENTER);

            if (myGlideOptionsDownSampleStampsARFilters == null)
                myGlideOptionsDownSampleStampsARFilters = new RequestOptions()
                        .override(250, 250).fitCenter()
                        .transform(new CenterCrop(), new RoundedCorners(50));

            myGlideOptionsDownSamplePersonalDay = new RequestOptions()
                    .override(180, 180).fitCenter()
                    .downsample(DownsampleStrategy.FIT_CENTER);
            if (preferences == null)
                preferences = ctx.getSharedPreferences("MyPreferences",
                        Context.MODE_PRIVATE);


            if (myGlideOptionsDownSampleCollage == null)
                myGlideOptionsDownSampleCollage = new RequestOptions().override(400, 200).fitCenter()
                        .downsample(DownsampleStrategy.FIT_CENTER);

            if (myGlideOptionsDownSamplePosters == null)
                myGlideOptionsDownSamplePosters = new RequestOptions().override(width / 3, height / 4)
                        .transform(new CenterCrop(), new RoundedCorners(50));

            statusNamesharedPrefs = ctx.getSharedPreferences("com.wowt.CustomStatusName", Context.MODE_PRIVATE);
            firstOpenRunPrefs = ctx.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
            PurchasedItemsPrefs = ctx.getSharedPreferences("com.priviBex.PremiumItems", Context.MODE_PRIVATE);
            this.splitInstallManager = SplitInstallManagerFactory.create(ctx);
            downloadSnackBar = Snackbar.make(((Activity) ctx).findViewById(android.R.id.content), "Downloading...", Snackbar.LENGTH_INDEFINITE);
            downloadSnackBar.setBackgroundTint(ctx.getColor(android.R.color.white));
            downloadSnackBar.setTextColor(ctx.getColor(android.R.color.black));
            downloadSnackBar.setActionTextColor(ctx.getColor(R.color.colorPrimary));
            walletSnackBar = Snackbar.make(((Activity) ctx).findViewById(android.R.id.content), "Redirecting to Portis Wallet for login", Snackbar.LENGTH_LONG);


            if (firstOpenRunPrefs.getBoolean("firstrun", true))
                firstrunflag = true;
            else
                firstrunflag = false;

            SharedPreferences preferencess = ctx.getSharedPreferences("MyPreferences",
                    Context.MODE_PRIVATE);

            if (preferencess.getString("ArSupported", "null") != null && preferencess.getString("ArSupported", "null").equals("Yes")) {

                arSupportedDevice = true;
            } else
                arSupportedDevice = false;

    }

    private void addBillingClient() {

        // Start the setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated callback.
   billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int billingResonseCode =  billingResult.getResponseCode();
                mFirebaseAnalytics.logEvent("Home_Premium_BillingSet",new Bundle());
                // The billing client is ready. You can query purchases here.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Processing request for payment...", Snackbar.LENGTH_LONG).show();

                    List<String> skuList = new ArrayList<>();
                    skuList.add(billingSKU);


                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    if(skuDetailsList != null && !skuDetailsList.isEmpty()){
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = billingClient.launchBillingFlow((Activity) context, flowParams).getResponseCode();
                                        AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_BillingSKU_Success");

                                    }else{
                                        AppHelper.showSnackbar((Activity)context, android.R.id.content,"We had an issue getting the pack details. Please try again later.",Snackbar.LENGTH_LONG);
                                        mFirebaseAnalytics.logEvent("Home_Premium_BillingSKU_Failed",new Bundle());
                                        String debugMessage = billingResult.getDebugMessage();
                                    }
                                }
                            });


                }else {
                    AppHelper.showSnackbar((Activity)context, android.R.id.content,"We had an issue connecting to payments. Please try again later.",Snackbar.LENGTH_LONG);

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                AppHelper.showSnackbar((Activity)context, android.R.id.content,"We had an issue connecting to payments. Please try again later.",Snackbar.LENGTH_LONG);

            }
        });
    }


}
