/*
 * Turns a sorted map of home feed entries into Epoxy models and wires the taps behind them, from
 * sticker packs, AR items, news and posters to native ads and premium collectibles. buildModels
 * maps each entry's type code to a case number and builds that block itself or through helpers
 * such as processPremiumSticker and createViewsforSpecialBlock. Helpers store pack names, URLs and
 * premium values in fields that click listeners read later. A purchase runs from the Buy tap
 * through Google sign-in, passLoginStatus and Play Billing to the purchase listener, then through
 * a wallet QR choice and passReceivedAddress to a background mint request.
 */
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
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import com.airbnb.epoxy.OnModelClickListener;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.priviBex.main.FanCollageActivity;
import com.priviBex.main.StickersActivity;
import com.priviBex.main.PriviBexBaseActivity;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import com.priviBex.main.FanCollageEditActivity;
import com.priviBex.main.puzzles.HttpDownloadActivity;
import java.util.Iterator;
import android.net.Uri;
import android.widget.TextView;
import app.download.listeners.SessionIdRecorder;
import com.amazonaws.HttpMethod;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import java.net.URL;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.VideoFullscreenActivity;
import com.priviBex.main.WhitelistCheck;
import com.priviBex.main.background.Wrapper;
import java.util.concurrent.Callable;
import polygonMint.MintPolygonClient;
import polygonMint.model.NftpayRequest;
import polygonMint.model.NftpayResponse;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import polygonMint.model.DelayedTransferRequest;
import polygonMint.model.DelayedTransferResponse;
import android.speech.RecognizerIntent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji.text.EmojiCompat;
import com.priviBex.main.AddNameEditorDialogFragment;
import com.priviBex.main.EditStickersGridActivity;
import com.priviBex.main.GalleryViewsActivity;
import com.priviBex.main.TextEditorDialogFragment;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.data.PostAssets;
import java.io.Serializable;
import java.util.AbstractMap;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.google.android.instantapps.InstantApps;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.StickersGridActivity;
import com.priviBex.main.background.PremiumStickerSyncWorker;
import io.branch.referral.Branch;

/**
 * Epoxy controller for the home feed, keyed by a sorted map of feed sections. Several fields keep
 * state between builds, and click listeners read them when tapped rather than when the models are
 * built.
 *
 * Builds the home feed from a TreeMap, so sections appear in sorted key order, not insertion
 * order. Models are added with addTo(this) in the order the methods below are called.
 *
 * The data is a TreeMap, so feeds iterate in sorted key order.
 *
 * Builds the home feed cards from a TreeMap, so cards follow the sorted order of its String keys.
 * Fields such as premiumType and postShowURL hold the values of the last entry processed or
 * clicked.
 *
 * Epoxy controller over a TreeMap, so feed entries are kept ordered by their string key. Several
 * methods cast context to Activity, so it must hold an Activity.
 *
 * Turns the home feed map into Epoxy models, one block per entry. The keys are strings in a
 * TreeMap, so blocks are built in lexicographic key order: keys "2", "10" and "00" come out as
 * "00", "10", "2". Many click listeners read fields of this controller when tapped, not at build
 * time. A later build that changes those fields also changes what an older listener opens.
 *
 * The typed data is a TreeMap, so feed entries are iterated in key order.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String, HomeFeeds>> {

    private static final int PICK_FROM_GALLERY = 1;
    /**
     * Request code for the gallery chooser opened by startChooseImageIntentForResult. The picked
     * image goes to the hosting activity's onActivityResult, which has to match this value; this
     * controller never sees the result itself.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 1002;
    /**
     * Request code for the poster-theme gallery chooser in startChoosePosterIntentForResult. It
     * differs from REQUEST_CHOOSE_IMAGE so the activity can tell a poster pick from a
     * personal-sticker pick when both results arrive through the same callback.
     */
    private static final int REQUEST_CHOOSE_IMAGE_POSTER_THEME = 1005;
    public static final int SECTION_ID = 0;
    private final String TAG = HomeFeedsController.class.getSimpleName();
    /**
     * Per-pack download flag. setStickersListText sets it from the whitelist check for
     * "<pack>Tamil" just before each pack card is built, and the card copies it as downloadaction.
     * Both sticker builders reset it to false first, so a pack never inherits the flag of a pack
     * from an earlier build.
     */
    private Boolean tvdownloadactionflag = false;
    /**
     * View model that receives edits made from the feed: the status name, the chat name and
     * premium sticker entitlements after payment or sign-in.
     */
    public HomeFeedViewModel mHomeFeedViewModel;
    /**
     * Optional receiver for the personal-sticker-of-the-day request. When it is null, the selfie
     * path stores the sticker name in preferences under "PersonalStickerfortheday" instead of
     * calling it.
     */
    private PSforDayReqListener pSforDayReqListener;
    /**
     * Hosting fragment; setAnchorFlag is called on it when the recent stickers carousel or the
     * first-run synopsis is added. Every call is null-checked, so the controller also works
     * without a fragment.
     */
    public HomeScreenFragmentNew containerFrag;
    /**
     * Confirmation dialog built by passReceivedAddress. It is held in a field because its own
     * button handlers dismiss it through this reference.
     */
    public AlertDialog alertTransfering;
    /**
     * Dialogs kept as fields so their button listeners can dismiss them. alertWalletChoice is
     * shared by the post-purchase wallet dialog and the deferred-transfer dialog, so it always
     * refers to whichever of the two was created last.
     */
    private AlertDialog alertViewPackChoice, alertWalletChoice;
    public HashMap<String, List<StickersInstalled>> hMapofTopStickers;
    /**
     * S3 client rebuilt by every generateSignedURLs call from the shared credentials provider, so
     * it always signs with the provider current at that moment.
     */
    private AmazonS3Client s3Client;
    /**
     * billingSKU is the Play product id from setVariables and feeds both the SKU query and the
     * mint request. substringURL is the collage path computed in setStickersListText. filepath is
     * the app files directory that local sticker paths are built under. purchaseToken is copied
     * from the matched purchase and sent to the mint backend.
     */
    private String billingSKU, substringURL, filepath, purchaseToken;
    /**
     * Poster text for slots one to six of the poster-theme block, written while case 17 builds and
     * read by that block's poster listeners only when a poster is tapped.
     */
    private String fonturlcached01, fonturlcached02, fonturlcached03, fonturlcached04, fonturlcached05, fonturlcached06;
    /**
     * Source links for poster slots one to six, written during the case 17 build and opened in a
     * custom tab by the matching source listener at tap time.
     */
    private String sourceurlcached01, sourceurlcached02, sourceurlcached03, sourceurlcached04, sourceurlcached05, sourceurlcached06;
    /**
     * Poster image URLs for slots one to six, written during the case 17 build and handed to
     * lauchPosterThemeActivity when a poster is tapped.
     */
    private String posterurlcached01, posterurlcached02, posterurlcached03, posterurlcached04, posterurlcached05, posterurlcached06;
    /**
     * First key of each poster slot map. Case 17 and case 19 both write these, since they only
     * serve as a lookup key during the build and are not read by any listener.
     */
    private String posterkeyforBlock01, posterkeyforBlock02, posterkeyforBlock03, posterkeyforBlock04, posterkeyforBlock05, posterkeyforBlock06;
    /**
     * packName is the current pack id with the "Tamil" suffix, set by setStickersListText and used
     * as the card id. packName1 to packName4 hold the four synopsis slots; they are filled only
     * while one of them is null, so once set they stay the same across later builds. The premium
     * names, count and AR URL come from setVariables.
     */
    private String packName, packName1, packName2, packName3, packName4,premiumStickerPackName,premiumStickerCount,premiumARURL,premiumStickerPackNameTamil;
    /**
     * stickerUrl1 to stickerUrl4 are the thumbnail URLs for the same four synopsis slots and are
     * assigned together with packName1 to packName4. walletURL is set by setVariables from the
     * entry.
     */
    private String stickerUrl1, stickerUrl2, stickerUrl3, stickerUrl4,walletURL;

    /**
     * downloadsNumber and collageURL are per-pack texts set by setStickersListText just before a
     * pack card is built. responsefromAPI holds the last body from the mint or delayed-transfer
     * call and is written on the io thread, then read in onSuccess on the main thread.
     * scannedQRStatus is "Scan Initiated" only while a scan started from the purchase dialog is
     * unresolved.
     */
    private String downloadsNumber, responsefromAPI, scannedQRStatus = null, collageURL;
    /**
     * Language passed to the premium download worker. It is not "English", so
     * processPremiumStickerDownloadWorkRequest uses the per-language tag and unique work name.
     */
    private final String mPackLanguage = "Tamil";
    /**
     * Current sticker pack list. buildStickerItems and buildStickerSummaryView replace it, and
     * listeners pass it to launchStickersGrid when tapped, so a tap sends whichever list the last
     * build stored.
     */
    public List<StickerPacksList> lpack = new ArrayList<>();
    /**
     * Title of the special-block sequence being built: the first key of the sequence map. If a
     * sequence map is empty the field keeps the previous sequence's title.
     */
    private String keyforBlock;
    /**
     * postShowURL and soldOutFlag come from setVariables for the premium entry last processed or
     * tapped. headerText is the pack's Tamil name set by setStickersListText for the next pack
     * card.
     */
    private String postShowURL, headerText,soldOutFlag;
    /**
     * Data object for the personal sticker of the day. Case 8 replaces it with the entry itself, a
     * "PersonalSticker" special sequence writes its fields, and personStickDayProcess sends it to
     * the live preview screen as the "HomeFeed" extra.
     */
    private HomeFeeds homeFeedsforpersonalSforDay = new HomeFeeds();
    /**
     * Face filter details handed to the AR face activity inside a Wrapper. Case 4 sets it either
     * to the entry's full filter map or to a one-item map for the filter of the day; listeners
     * wrap it when tapped.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> arFiltersMapAR;
    /**
     * AR avatar details wrapped for the AR stickers activity. Case 3 sets it at build time, and
     * the premium AR button replaces it with a one-item map for the premium pack just before
     * launching.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMapAR;

    /**
     * Counter appended to special-block model ids, such as "External3", so two sequences of the
     * same type get distinct ids. It is raised once per sequence that has a type and is reset only
     * in the constructor, so the numbers keep growing from build to build.
     */
    public int epoxyitemcounter = 0;
    /**
     * Recent stickers list copied from the last entry of type "009" that had at least five
     * stickers. launchStickersGrid attaches it as "RecentStickersList" when called with "009".
     */
    private List<StickersInstalled> mrecentStickersList = new ArrayList<>();
    private int runningIdsforChat = 0;
    private Map<String, String> chatidNameMapping = new HashMap<String, String>();
    private Map<String, String> chatidNPhotoURLMapping = new HashMap<String, String>();
    /**
     * Chat block texts. headerTextChats is taken from the first non-null headline and then kept
     * for later builds; the teaser fields are overwritten whenever an entry supplies a value.
     */
    private String headerTextChats = null, chatsTeaserText = null, chatsTeaserUrl = null;
    /**
     * Locally installed stickers for the current pack, looked up by setStickersListText under
     * "<pack>Tamil". Null or empty makes the builders fall back to a list card instead of a
     * carousel.
     */
    private List<StickersInstalled> topListofStickersinPack;

    /**
     * Position of the entry being built among entries that have a type. buildModels resets it to 0
     * and raises it after each typed entry; checkandAddAds tests it for 2 and 5, and premium card
     * ids append it so two premium entries get distinct ids.
     */
    public int homeFeedsItemPosCount = 0;
    /**
     * Request code for the speech recognizer started from the chat block; the transcript is
     * delivered to the hosting activity's onActivityResult.
     */
    private final int SPEECH_REQUEST_CODE = 7;
    /**
     * True when the "firstrun" preference is missing or true, read once in the constructor. It
     * shows the first-run synopsis of entry "00" and hides the recent stickers and recommended
     * packs blocks.
     */
    private Boolean firstrunflag = false;

    /**
     * Ensures the recent stickers block calls setAnchorFlag on the fragment at most once for the
     * life of this controller, even though buildModels runs many times.
     */
    private Boolean alreadySetToTop = false;
    /**
     * Collectible type of the premium entry last set through setVariables. The post-purchase
     * button and singleForMintBECalls switch on it; "Sticker Pack", "Video" and "PosterAR" are the
     * values with behaviour.
     */
    private String premiumType = null;
    /**
     * Request code for the Google sign-in intent launched before payment; the sign-in result is
     * delivered to the hosting activity.
     */
    private final int RC_SIGN_IN = 9005;

    /**
     * SKU the user tapped Buy for. The purchase listener acts only on a purchase whose SKUs
     * contain it and then clears it, so a repeated update for the same purchase does not open the
     * wallet dialog twice.
     */
    private        String skuPaidFor = null;
    /**
     * True only when the "ArSupported" preference equals "Yes". It gates the AR avatar button on
     * purchased premium cards.
     */
    private Boolean arSupportedDevice = false;
    /**
     * Handler created with the constructor thread's looper, so the constructor has to run on a
     * looper thread such as the main thread. The marketplace button posts a delayed launch on it.
     */
    public Handler handler = new Handler();
    /**
     * showMessage holds the last indefinite result snackbar so its Close action can dismiss it.
     * downloadSnackBar is created once and reused for every module download, with its text updated
     * to the percent done.
     */
    public  Snackbar showMessage = null,downloadSnackBar,walletSnackBar;
    /**
     * Set to true only when the scan starts from the deferred-transfer dialog. passReceivedAddress
     * reads it to choose between the mint call and the delayed-transfer call, and then sets it
     * back to false.
     */
    public Boolean deferredTransferFlow = false;
    /**
     * Native ads supplied from outside. mUnifiedNativeAd is the one buildStickerItems inserts
     * after the second pack; setUnifiedNativeAds fills all three from its map.
     */
    private UnifiedNativeAd mUnifiedNativeAd,mUnifiedNativeAd1,mUnifiedNativeAd2;
    /**
     * Last map of native ads given to setUnifiedNativeAds, kept by reference.
     */
    private HashMap<String, UnifiedNativeAd> mUnifiedNativeAds;


    /**
     * Callback for the selfie option of the personal sticker flow; it receives the name of the
     * day's personal sticker.
     */
    public interface PSforDayReqListener{
        void onPSforDayRequested(String request);
    }

    /**
     * Play Billing client built in the constructor with purchasesUpdatedListener. It is connected
     * only in addBillingClient, which runs after a successful sign-in.
     */
    public BillingClient billingClient;
    /**
     * The "MyPreferences" file. This class reads "RatedApp" from it and handleAppRating writes it;
     * the same file also holds "ArSupported" and "Uid".
     */
    private SharedPreferences preferences;

    /**
     * Glide request options, most of them sized from the screen in the constructor so images load
     * at their display size rather than at full resolution.
     */
    private RequestOptions myGlideOptionsDownSample;
    private RequestOptions myGlideOptionsDownSampleStamps;
    private RequestOptions myGlideOptionsDownSampleStampsARFilters;
    private RequestOptions myGlideOptionsDownSampleStickers;
    private RequestOptions myGlideOptionsDownSampleArAvatars;
    private RequestOptions myGlideOptionsDownSampleCollage;
    private RequestOptions myGlideOptionsDownSamplePosters;
    private RequestOptions myGlideOptionsDownSampleSongs;
    private RequestOptions myGlideOptionsDownSamplePersonalDay;
    /**
     * Screen size in pixels from the default display, used for Glide overrides and card sizes.
     * bgColorlargecard and bgColorWhite are resolved colours for the banner cards.
     */
    private int width, height, bgColorlargecard, bgColorWhite;
    /**
     * Must be an Activity: many methods cast it to Activity, and several listeners cast it to
     * NewNavwowTBaseActivity or AppCompatActivity, which throws ClassCastException for any other
     * context.
     */
    Context context;
    /**
     * The "com.wowt.CustomStatusName" preferences: status name, chat name, the personal sticker
     * values under "PS" keys and the "FilterModuleInstalled" flag.
     */
    private SharedPreferences statusNamesharedPrefs;
    /**
     * Preferences that hold the "firstrun" flag read by the constructor.
     */
    private SharedPreferences firstOpenRunPrefs;
    /**
     * Premium purchase state per pack: the pack-name key marks the pack as purchased on this
     * device, "<pack>TS" stores the last purchase or scan time in milliseconds, and
     * "<pack>Deferred" is "Yes" when the wallet step was skipped.
     */
    private SharedPreferences PurchasedItemsPrefs;
    //Splits
    private SplitInstallManager splitInstallManager;
    /**
     * Listener for the current on-demand module download. Each download start replaces it; the
     * lambda's this.listener refers to this field, so unregistering removes whatever listener is
     * stored at that moment.
     */
    private SplitInstallStateUpdatedListener listener = null;
    /**
     * Cached user id; getUid fills it from preferences or the signed-in Firebase user, and
     * refreshCredentials needs it.
     */
    public String Uid=null;
    /**
     * Byte counts from the last DOWNLOADING update of the module install, used to compute the
     * percent shown in the snackbar.
     */
    public long totalBytes = 0, downloadedBytes = 0;

    /**
     * Receives every purchase update from billingClient, including purchases unrelated to the
     * current Buy tap; it is built in the constructor before the client.
     */
    public PurchasesUpdatedListener purchasesUpdatedListener;

    /**
     * Bundle reused on each build for the "HomeFeeds_Size" event; its "Items" value is overwritten
     * every time.
     */
    private  Bundle bundleAnalytics;
    //Firebase Analytics
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Prepares everything the builds and purchase flow need: analytics, the purchase listener and
     * billing client, screen-sized Glide options, preferences, the module installer and the
     * download snackbar. ctx must be an Activity with a content view, since the snackbars are
     * anchored to android.R.id.content. No billing connection is made here.
     */
    public HomeFeedsController(Context ctx, HomeFeedViewModel model,HomeScreenFragmentNew cFrag){
        context = ctx;
        this.mHomeFeedViewModel = model;
        this.containerFrag = cFrag;
        epoxyitemcounter = 0;
        // Base for local sticker paths such as filepath + "/stickers_asset/<pack>/<name>" and
        // filepath + "/mystickers/savedstickers/<name>".
        this.filepath = ctx.getFilesDir().toString();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        bundleAnalytics = new Bundle();

        // Handles purchase results coming from launchBillingFlow. On a matching, completed
        // purchase it records the token, grants the pack through the view model and asks whether
        // to send the collectible to a wallet.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                // Only an OK result with a list continues. Any other code apart from
                // USER_CANCELED, such as an error or ITEM_ALREADY_OWNED, is dropped here without a
                // message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                         // A purchase is accepted only when it matches the SKU of the Buy tap and
                         // is in the PURCHASED state; a PENDING purchase fails this test and is
                         // not handled until a later update reports it as purchased.
                         if (skuPaidFor !=null && purchase.getSkus().contains(skuPaidFor)
                                 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                             // skuPaidFor is cleared before anything else so a second update for
                             // the same purchase skips this block.
                             skuPaidFor =null;
                             purchaseToken = purchase.getPurchaseToken();
                             AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Payment_Received");
                             // premiumStickerPackName was set by setVariables when Buy was tapped,
                             // so this grants the pack of that card, not of the last entry built.
                             model.updatePremiumStickers(FirebaseAuth.getInstance().getUid(),premiumStickerPackName);
                             try{
                                 // The dialog cannot be cancelled, so the user must pick one path.
                                 // Its positive button is labelled "Skip" and its negative button
                                 // starts the QR scan.
                                 alertWalletChoice = new AlertDialog.Builder(
                                         new ContextThemeWrapper(ctx, R.style.AppTheme))
                                         .setTitle("Transfer the NFT to wallet?")
                                         .setMessage("Downloading collectibles... \n\n" +
                                                 "Additionally if you have a crypto wallet you can scan the QR code & transfer the NFT to your address on the Polygon chain. You can also do this later if you choose to skip now.")
                                         .setPositiveButton("Skip", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface arg0, int arg1) {
                                                 try{
                                                 // Writing 0 as the timestamp and "Yes" as deferred
                                                 // means processPremiumSticker will not show the card
                                                 // as minting. commit writes synchronously, so the
                                                 // next build already sees both values.
                                                 PurchasedItemsPrefs.edit().putLong(premiumStickerPackName+"TS",0).commit();
                                                 PurchasedItemsPrefs.edit().putString(premiumStickerPackName +"Deferred","Yes").commit();
                                                 alertWalletChoice.dismiss();
                                                 // "NONE" as the address tells the mint backend that
                                                 // no wallet was given.
                                                 singleForMintBECalls("NONE");}catch (Exception e){}
                                                 AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Wallet_NotRequired");
                                             }
                                         }).setNegativeButton("Scan wallet QR Code", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which) {
                                                 alertWalletChoice.dismiss();
                                                 // Scanner configured for QR codes only, with a fixed
                                                 // orientation, a beep and a saved barcode image.
                                                 ScanOptions options = new ScanOptions();
                                                 options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                                                 options.setPrompt("Open your wallet on the desktop and display its QR code");
                                                 options.setOrientationLocked(true);
                                                 options.setBeepEnabled(true);
                                                 options.setBarcodeImageEnabled(true);


                                                 // The scan result goes to the activity's
                                                 // barcodeLauncher callback, not to this class.
                                                 AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Wallet_ScanQR");
                                                 ((NewNavwowTBaseActivity)ctx).barcodeLauncher.launch(options);

                                                 // The current time makes the card show as possibly
                                                 // minting for the next 60 seconds, since the
                                                 // deferred key is not set on this path.
                                                 PurchasedItemsPrefs.edit().putLong(premiumStickerPackName +"TS",System.currentTimeMillis()).commit();
                                                 // Marks the scan as started from the purchase flow,
                                                 // so cancelScanFlow can still send the mint request
                                                 // with "NONE" if the user backs out of the scanner.
                                                 scannedQRStatus = "Scan Initiated";

                                             }
                                         }).setCancelable(false).create();
                                 // Failures while building or showing the dialog are caught and
                                 // logged below, so the payment itself is already granted when
                                 // this dialog fails.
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

        // Pending purchases are enabled because Play Billing requires it before build(); the
        // listener is the one defined above.
        billingClient = BillingClient.newBuilder(ctx).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

           // Colours resolved once so every banner card uses the same values without a resource
           // lookup per build.
           bgColorlargecard = ctx.getColor(R.color.bgColorlargecard);
           bgColorWhite = ctx.getColor(R.color.textColorPrimary);

            // to find out the width of screen so that we can scale exact to our screen without any hard coded values
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Pixel width and height of the default display. For a 1080 × 2340 screen, width / 3
            // is 360 and height / 4 is 585.
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;

            // Feed images are loaded at a third of the screen width and a quarter of its height,
            // fitted and with rounded corners; on a 1080 × 2340 screen that is 360 × 585.
            if (myGlideOptionsDownSample == null)
                myGlideOptionsDownSample = new RequestOptions().override(width / 3, height / 4)
                        .transform(new FitCenter(), new RoundedCorners(50));

            // Song covers are square: width / 3 on both sides, centre-cropped, for example 360 ×
            // 360 on a 1080-pixel-wide screen.
            if (myGlideOptionsDownSampleSongs == null)
                myGlideOptionsDownSampleSongs = new RequestOptions().override(width / 3, width / 3)
                        .transform(new CenterCrop(), new RoundedCorners(50));

            // AR avatar thumbnails use a fixed 250 × 350 size with smaller corner rounding than
            // the feed images.
            if (myGlideOptionsDownSampleArAvatars == null)
                myGlideOptionsDownSampleArAvatars = new RequestOptions().override(250, 350).centerCrop()
                        .transform(new CenterCrop(), new RoundedCorners(20));

            // Sticker previews use the same size and transformation as the generic feed options.
            if (myGlideOptionsDownSampleStickers == null)
                myGlideOptionsDownSampleStickers = new RequestOptions().override(width / 3, height / 4)
                        .transform(new FitCenter(), new RoundedCorners(50));

            // Sticker stamps load at a fixed 150 × 150 and skip the disk cache, so each load
            // fetches the image again.
            if (myGlideOptionsDownSampleStamps == null)
                myGlideOptionsDownSampleStamps = new RequestOptions()
                        .override(150, 150).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .downsample(DownsampleStrategy.FIT_CENTER);

            // Face filter and poster stamps are loaded at 250 × 250, centre-cropped and rounded.
            if (myGlideOptionsDownSampleStampsARFilters == null)
                myGlideOptionsDownSampleStampsARFilters = new RequestOptions()
                        .override(250, 250).fitCenter()
                        .transform(new CenterCrop(), new RoundedCorners(50));

            // Options for the single-image day cards such as the personal sticker and AR avatar of
            // the day.
            myGlideOptionsDownSamplePersonalDay = new RequestOptions()
                    .override(180, 180).fitCenter()
                    .downsample(DownsampleStrategy.FIT_CENTER);
            // Opened only if not set yet; the rating flow opens it again if it is still null.
            if (preferences == null)
                preferences = ctx.getSharedPreferences("MyPreferences",
                        Context.MODE_PRIVATE);


            // Collage images are loaded at a fixed 400 × 200 with fit-centre downsampling.
            if (myGlideOptionsDownSampleCollage == null)
                myGlideOptionsDownSampleCollage = new RequestOptions().override(400, 200).fitCenter()
                        .downsample(DownsampleStrategy.FIT_CENTER);

            // Poster thumbnails share the feed size but are centre-cropped rather than fitted.
            if (myGlideOptionsDownSamplePosters == null)
                myGlideOptionsDownSamplePosters = new RequestOptions().override(width / 3, height / 4)
                        .transform(new CenterCrop(), new RoundedCorners(50));

            // Three preference files used by the rest of the class; each is opened once here.
            statusNamesharedPrefs = ctx.getSharedPreferences("com.wowt.CustomStatusName", Context.MODE_PRIVATE);
            firstOpenRunPrefs = ctx.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
            PurchasedItemsPrefs = ctx.getSharedPreferences("com.priviBex.PremiumItems", Context.MODE_PRIVATE);
            // Used by lauchPosterThemeActivity to check for and install the "filtereffects"
            // module.
            this.splitInstallManager = SplitInstallManagerFactory.create(ctx);
            // Indefinite snackbar reused for every module download; it stays until the listener
            // dismisses it on install, cancel or failure.
            downloadSnackBar = Snackbar.make(((Activity) ctx).findViewById(android.R.id.content), "Downloading...", Snackbar.LENGTH_INDEFINITE);
            downloadSnackBar.setBackgroundTint(ctx.getColor(android.R.color.white));
            downloadSnackBar.setTextColor(ctx.getColor(android.R.color.black));
            downloadSnackBar.setActionTextColor(ctx.getColor(R.color.colorPrimary));
            walletSnackBar = Snackbar.make(((Activity) ctx).findViewById(android.R.id.content), "Redirecting to Portis Wallet for login", Snackbar.LENGTH_LONG);


            // A fresh install has no "firstrun" key, so the default true applies and the first-run
            // synopsis shows.
            if (firstOpenRunPrefs.getBoolean("firstrun", true))
                firstrunflag = true;
            else
                firstrunflag = false;

            SharedPreferences preferencess = ctx.getSharedPreferences("MyPreferences",
                    Context.MODE_PRIVATE);

            // A missing key returns the text "null", which does not equal "Yes", so AR support
            // stays off unless the preference is exactly "Yes".
            if (preferencess.getString("ArSupported", "null") != null && preferencess.getString("ArSupported", "null").equals("Yes")) {

                arSupportedDevice = true;
            } else
                arSupportedDevice = false;

    }

    /**
     * Connects billingClient and, once ready, looks up billingSKU and opens the Play purchase
     * sheet. passLoginStatus calls it after a successful sign-in; each call starts a fresh
     * connection attempt, and the purchase result arrives later in purchasesUpdatedListener.
     */
    private void addBillingClient() {

        // Start the setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated callback.
   billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int billingResonseCode =  billingResult.getResponseCode();
                // The setup event is logged for every result, success or not.
                mFirebaseAnalytics.logEvent("Home_Premium_BillingSet",new Bundle());
                // The billing client is ready. You can query purchases here.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The snackbar needs context to be an Activity with a content view.
                    Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Processing request for payment...", Snackbar.LENGTH_LONG).show();

                    // A list with only the SKU from the last Buy tap; billingSKU was set by
                    // setVariables in that tap's listener.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(billingSKU);


                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // Queried as an in-app product, so a subscription SKU would return no details.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // Null or empty details mean the SKU is unknown to Play; the
                                    // user gets a message and the flow ends.
                                    if(skuDetailsList != null && !skuDetailsList.isEmpty()){
                                        // Only the first returned detail is used, which is the
                                        // single SKU requested.
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        // The purchase sheet needs an Activity. Its outcome is
                                        // reported to purchasesUpdatedListener, not through this
                                        // return value.
                                        int responseCode = billingClient.launchBillingFlow((Activity) context, flowParams).getResponseCode();
                                        AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_BillingSKU_Success");

                                    }else{
                                        // An unknown SKU ends the flow here with a message;
                                        // skuPaidFor stays set until a matching purchase clears
                                        // it.
                                        AppHelper.showSnackbar((Activity)context, android.R.id.content,"We had an issue getting the pack details. Please try again later.",Snackbar.LENGTH_LONG);
                                        mFirebaseAnalytics.logEvent("Home_Premium_BillingSKU_Failed",new Bundle());
                                        String debugMessage = billingResult.getDebugMessage();
                                    }
                                }
                            });


                }else {
                    // Any non-OK setup result, such as billing unavailable, shows a generic
                    // message and ends the flow.
                    AppHelper.showSnackbar((Activity)context, android.R.id.content,"We had an issue connecting to payments. Please try again later.",Snackbar.LENGTH_LONG);

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is attempted; the next successful sign-in calls addBillingClient
                // and connects again.
                AppHelper.showSnackbar((Activity)context, android.R.id.content,"We had an issue connecting to payments. Please try again later.",Snackbar.LENGTH_LONG);

            }
        });
    }



    /**
     * Adds the single four-pack "Sticker packs" card from the not-installed list. With fewer than
     * four packs nothing is added. The four names are chosen only while one of packName1 to
     * packName4 is null, so later builds keep the same four even with shuffleFlag true; with
     * shuffleFlag false the first four in list order are used.
     */
    private void addStickerPacksSynopsis(Map.Entry<String, HomeFeeds> entry, String s, Boolean shuffleFlag) {
        String logMessage = "first open addStickerPacksSynopsis shuffleFlag value is " + shuffleFlag;
        // The size check guarantees indexes 0 to 3 exist for the gets below.
        if (entry.getValue().getNotinstalledStickerPacks() != null && entry.getValue().getNotinstalledStickerPacks().size() >= 4) {
            // Once all four names are set this block is skipped, and the card is rebuilt from the
            // stored fields.
            if (packName1 == null || packName2 == null || packName3 == null || packName4 == null) {
                packName1 = entry.getValue().getNotinstalledStickerPacks().get(0).getPackname();
                packName2 = entry.getValue().getNotinstalledStickerPacks().get(1).getPackname();
                packName3 = entry.getValue().getNotinstalledStickerPacks().get(2).getPackname();
                packName4 = entry.getValue().getNotinstalledStickerPacks().get(3).getPackname();
                // Thumbnail URL pattern: the S3 host, the bucket folder constant, "/stickers/",
                // the pack name and ".webp".
                stickerUrl1 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(0).getPackname() + ".webp";
                stickerUrl2 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(1).getPackname() + ".webp";
                stickerUrl3 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(2).getPackname() + ".webp";
                stickerUrl4 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(3).getPackname() + ".webp";
                // Replace the first four packs with randomly chosen ones
                if (shuffleFlag) {
                    // Index list 0 to size − 1 for the not-installed packs; with 6 packs that is
                    // [0, 1, 2, 3, 4, 5].
                    List<Integer> intList = IntStream.range(0, entry.getValue().getNotinstalledStickerPacks().size())
                            .boxed().collect(Collectors.toList());
                    // After the shuffle, the first four indexes pick the packs; for example [4, 1,
                    // 5, 0, 3, 2] puts packs 4, 1, 5 and 0 into slots one to four. Indexes are
                    // distinct, so no pack appears twice.
                    Collections.shuffle(intList);
                    int[] randomNumbers = new int[4];
                    // Each loop step overwrites one slot, replacing the first-four defaults set
                    // above.
                    for (int i = 0; i < 4; i++) {
                        randomNumbers[i] = intList.get(i);
                        switch (i) {
                            case 0:
                                packName1 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl1 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                            case 1:
                                packName2 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl2 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                            case 2:
                                packName3 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl3 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                            case 3:
                                packName4 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl4 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                        }

                    }
                }
            }
                // The id is constant, so the controller adds this card once per build.
                new HomeFeedsStickerSynopsis_().id("Sticker packs")
                        .headerText("Sticker packs")
                        .packName1(packName1)
                        .packName2(packName2)
                        .packName3(packName3)
                        .packName4(packName4)
                        .stickerUrl1(stickerUrl1)
                        .stickerUrl2(stickerUrl2)
                        .stickerUrl3(stickerUrl3)
                        .stickerUrl4(stickerUrl4)
                        .mHeight(width / 2)
                        .mWidth(width / 2)
                        .viewallListener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                ((NewNavwowTBaseActivity) context).OnItemSelected("Stickers");
                                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_Stickers_All_Clicked");
                            }
                        })
                        .sticker1Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                try {
                                    mFirebaseAnalytics.logEvent("HomeFeed_Stickers_Clicked", new Bundle());
                                    // The listeners read packName1 to packName4 when tapped, so
                                    // they open whatever packs the fields hold at that moment,
                                    // with position 0 and count "0".
                                    launchStickersGrid(packName1, 0, "Tamil", context, lpack, "0", packName1, "Normal");
                                } catch (Exception e) {
                                    AppHelper.logException("Exception with onCLick ", e);
                                }

                            }
                        })
                        .sticker2Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_Stickers_Clicked");
                                launchStickersGrid(packName2, 0, "Tamil", context, lpack, "0", packName2, "Normal");
                            }
                        })
                        .sticker3Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_Stickers_Clicked");
                                launchStickersGrid(packName3, 0, "Tamil", context, lpack, "0", packName3, "Normal");
                            }
                        })
                        .sticker4Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_Stickers_Clicked");
                                launchStickersGrid(packName4, 0, "Tamil", context, lpack, "0", packName4, "Normal");
                            }
                        })
                        .addTo(this);

            }
        }

    /**
     * Builds one card per sticker pack, installed or not: a carousel when local stickers exist for
     * the pack, otherwise a list card. For not-installed packs it adds Fan Collage and Sticker
     * Maker banners before the fifth counted pack, and after the loop, when the list has more than
     * seven packs, adds the instruction, support and English cards. An ad goes before the third
     * counted pack's card when mUnifiedNativeAd is set.
     */
    private void buildStickerItems(Map.Entry<String, HomeFeeds> entry, String section) {
        int stickercounter;
        // Reset so the first pack does not inherit the flag from the last pack of an earlier
        // build.
        tvdownloadactionflag = false;
        Boolean instalflag;
        // Any section value other than "NotInstalled" builds the installed packs.
        if (section.equals("NotInstalled")) {
            lpack = entry.getValue().getNotinstalledStickerPacks();
            instalflag = false;
        } else {
            lpack = entry.getValue().getInstalledStickerPacks();
            instalflag = true;
        }
        stickercounter = 0;
        // lpack is the field, so listeners created here read whatever list it holds when they are
        // tapped.
        for (StickerPacksList pack : lpack) {
            // "My Stickers" and "Ad" entries are skipped and not counted, so the counter only
            // numbers real packs.
            if (pack.getPackname().equals("My Stickers") || pack.getPackname().equals("Ad"))  {
                continue;
            }
            // Banners are inserted once, just before the fifth real pack of the not-installed
            // list.
            if (!instalflag && stickercounter == 4) {
                new EnglishStickersModel_().id("Fan Collage")
                        .stickerUrl("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/fancollagebannervfinalv3.png")
                        .width(width)
                        .bgcolor(bgColorlargecard)
                        .tvheader("Fan Collage")
                        .greyFlag(true)
                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                        .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                            @Override
                            public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder holder, View view, int position) {
                                Intent intent = new Intent(context, FanCollageActivity.class);
                                intent.putExtra("width", width);
                                context.startActivity(intent);
                                AppHelper.logEvent(mFirebaseAnalytics, "Sticker_FanCollage_Clicked");
                            }
                        }).addTo(this);
                // The Sticker Maker banner opens the same collage screen as Fan Collage, with
                // "SetBackground" set to "Yes".
                new EnglishStickersModel_().id("Sticker Maker")
                        .stickerUrl("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/stickermakerbannerv2xnowfinalv3.png")
                        .width(width)
                        .bgcolor(bgColorWhite)
                        .tvheader("Sticker Maker")
                        .greyFlag(false)
                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                        .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                            @Override
                            public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder holder, View view, int position) {
                                Intent intent = new Intent(context, FanCollageActivity.class);
                                intent.putExtra("width", width);
                                intent.putExtra("SetBackground", "Yes");
                                context.startActivity(intent);
                                AppHelper.logEvent(mFirebaseAnalytics, "Sticker_Maker_Clicked");
                            }
                        }).addTo(this);
            }


                // Sets packName, collageURL, headerText, downloadsNumber, the download flag and
                // topListofStickersinPack for this pack; the card built below reads all of them.
                setStickersListText(pack, entry);

                ArrayList<StickersStampModel_> stickerStampModels = new ArrayList<StickersStampModel_>();
                // The pack's number among counted packs, captured for the listeners. With [My
                // Stickers, A, B], pack A gets 0 and B gets 1.
                int position = stickercounter;

                // One stamp per locally installed sticker of this pack; an empty or missing list
                // gives no stamps and a list card below.
                if (topListofStickersinPack!=null && topListofStickersinPack.size() > 0 && !pack.getPackname().equals("My Stickers") && !pack.getPackname().equals("Ad")) {
                    for (StickersInstalled stickers : topListofStickersinPack) {

                        // Stamp ids are the sticker file names, and each stamp opens this pack's
                        // grid at the captured position.
                        stickerStampModels.add(new StickersStampModel_()
                                .id(stickers.getName())
                                .myGlideOptionsDownSample(myGlideOptionsDownSample)
                                .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                    @Override
                                    public void onClick(StickersStampModel_ model, StickersStampModel.Holder holder, View view, int pval) {
                                        try {
                                            launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with onCLick ", e);
                                        }
                                    }
                                })
                                .stickerUrl(filepath + "/stickers_asset/" + stickers.getStickerpack() + "/" + stickers.getName())

                        );
                    }
                }
            // The ad is added before the third counted pack's card, after that pack's stamps are
            // prepared.
            if (stickercounter == 2) {
                if (mUnifiedNativeAd != null) {
                    new AdMobNativeInFeed_()
                            .id("Ad")
                            .mUnifiedNativeAd(mUnifiedNativeAd)
                            .addTo(this);
                }
            }
                // Without stamps a list card with the collage image is used; with stamps a
                // carousel.
                if (stickerStampModels.size() == 0) {
                    if (!pack.getPackname().equals("Ad"))
                        new StickersListModel_().id(packName)
                                .fullpackname(packName)
                                .clickListener(new OnModelClickListener<StickersListModel_, StickersListModel.Holder>() {
                                    @Override
                                    public void onClick(StickersListModel_ model, StickersListModel.Holder holder, View view, int pval) {
                                        launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                    }
                                })
                                .collageUrl(collageURL)
                                .downloadaction(tvdownloadactionflag)
                                .stickerscount(pack.getStickercount() + " Stickers")
                                .downloadnumber(downloadsNumber)
                                .headertext(headerText)
                                .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleCollage)
                                .addTo(this);
                } else {
                    // Both the card and its view-all button open the same grid.
                    new StickerCarousalModel_().id(packName)
                            .fullpackname(packName)
                            .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                @Override
                                public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int pval) {
                                    launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                }
                            })
                            .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                @Override
                                public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int pval) {
                                    launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                }
                            })
                            .downloadaction(tvdownloadactionflag)
                            .stickerStampModels(stickerStampModels)
                            .stickerscount(pack.getStickercount() + " Stickers")
                            .downloadnumber(downloadsNumber)
                            .headertext(headerText)
                            .addTo(this);
                }

                // Counted only for packs that reached this point, so skipped entries never shift
                // positions.
                stickercounter++;
            }
            // The footer cards follow not-installed lists of more than seven entries; the count
            // includes any "My Stickers" or "Ad" entries.
            if (lpack.size() > 7 && !instalflag) {
                new StickerInstructionsModel_()
                        .id("Instructions")
                        .clickListener(new OnModelClickListener<StickerInstructionsModel_, StickerInstructionsModel.Holder>() {
                            @Override
                            public void onClick(StickerInstructionsModel_ model, StickerInstructionsModel.Holder holder, View view, int position) {
                                Intent intent;
                                // The instructions card has two links; which one was tapped is
                                // told apart by which text view the clicked view contains.
                                if (view.findViewById(R.id.tvstickerinstructions) != null) {
                                    AppHelper.logEvent(mFirebaseAnalytics, "Sticker_WA_HowTo_Watched");
                                    try {
                                        // createVideoIntent is wrapped because it throws when the
                                        // YouTube player service is unavailable; the user then
                                        // gets a toast.
                                        intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.you_tube_key), "VwCnXqS4oxg", 0, true, false);
                                    } catch (Exception e) {
                                        Toast toast = Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG);
                                        toast.show();
                                        return;
                                    }
                                } else if (view.findViewById(R.id.tverrorinstructions) != null) {
                                    // The second link plays a different help video with the same
                                    // fallback.
                                    AppHelper.logEvent(mFirebaseAnalytics, "Sticker_WA_Issues_Watched");
                                    try {
                                        intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.you_tube_key), "mqwygM7SUFg", 0, true, false);
                                    } catch (Exception e) {
                                        Toast toast = Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG);
                                        toast.show();
                                        return;
                                    }
                                } else {
                                    // A tap outside both text views does nothing.
                                    return;
                                }
                                // Starting the player can still fail, so that failure gives the
                                // same toast.
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    Toast toast = Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG);
                                    toast.show();
                                }

                            }
                        })
                        .addTo(this);
                // The rating option shows until handleAppRating stores "RatedApp"; after that the
                // support card is built without it.
                if (preferences.getString("RatedApp", null) == null) {
                    new SupportwowTModel_()
                            .id("Support")
                            .showRating(true)
                            .clickListener((model, holder, view, position) -> supportOnClickProcess(model, holder, view, position))
                            .addTo(this);
                } else {
                    new SupportwowTModel_()
                            .id("Support")
                            .showRating(false)
                            .clickListener((model, holder, view, position) -> supportOnClickProcess(model, holder, view, position))
                            .addTo(this);
                }
                // The English card loads a bundled asset and opens the sticker list for all
                // English packs.
                new EnglishStickersModel_().id("English")
                        .stickerUrl("file:///android_asset/engcollage.png")
                        .width(width)
                        .greyFlag(false)
                        .bgcolor(bgColorWhite)
                        .tvheader("Explore our packs in English")
                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                        .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                            @Override
                            public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder holder, View view, int position) {
                                Intent intent = new Intent(context, StickersActivity.class);
                                // "StickerPack" "All" with "Position" "Home" asks the list screen
                                // for every English pack.
                                intent.putExtra("StickerPack", "All");
                                intent.putExtra("Position", "Home");
                                try {
                                    intent.putExtra("Language", "English");
                                    // The English list belongs to no single pack.
                                    intent.putExtra("Tamilname", "NA");
                                    mFirebaseAnalytics.logEvent("English_Packs_Clicked", new Bundle());
                                } catch (Exception e) {
                                    AppHelper.logException("Exception with ", e);
                                }
                                context.startActivity(intent);
                            }
                        }).addTo(this);
            }
    }

    /**
     * Builds one card per sticker pack, like buildStickerItems but without banners, ads or footer
     * cards. installationStatus "NotInstalled" uses the not-installed list and any other value the
     * installed list.
     */
    private void buildStickerSummaryView(Map.Entry<String, HomeFeeds> entry, String installationStatus) {

        // Cleared so the first pack does not inherit a flag from an earlier pack.
        tvdownloadactionflag = false;

        if (installationStatus.equals("NotInstalled") ) {

            lpack = entry.getValue().getNotinstalledStickerPacks();
        }

        else {

            lpack = entry.getValue().getInstalledStickerPacks();
        }

        // Counts packs that get a card, so listeners open the grid at the pack's number among
        // shown packs.
        int i = 0;
        for (final StickerPacksList stickerSets : lpack) {

            // "My Stickers" and "Ad" entries get no card and do not raise the counter.
            if (stickerSets.getPackname().equals("My Stickers") ||  stickerSets.getPackname().equals("Ad"))
                continue;

            else {

                {
                    // Loads the shared per-pack fields used by both card kinds below.
                    setStickersListText(stickerSets,entry);
                }
            }


            // Stamps for this pack's installed stickers; empty means a list card is used.
            List<StickersStampModel_> models = new ArrayList<StickersStampModel_>();

            // The name checks repeat the skip above, so only the top-stickers list decides here.
            if (topListofStickersinPack != null && topListofStickersinPack.size() > 0 && !stickerSets.getPackname().equals("My Stickers") && !stickerSets.getPackname().equals("Ad")) {
                for (final StickersInstalled stickers : topListofStickersinPack) {


                    // Copy of the counter for the listener, since i changes on each loop step.
                    final int finalPackPosition = i;
                    models.add(new StickersStampModel_()
                            .id(stickers.getName())
                            .myGlideOptionsDownSample(myGlideOptionsDownSample)
                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                @Override
                                public void onClick(StickersStampModel_ model, StickersStampModel.Holder holder, View view, int position) {
                                    try {
                                         // Each stamp opens its pack's grid, not the single
                                         // sticker.
                                         launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                                    } catch (Exception e) {
                                        AppHelper.logException("Exception with onCLick ",e);
                                    }
                                }

                            })
                            .stickerUrl(filepath+"/stickers_asset/" + stickers.getStickerpack() + "/" + stickers.getName()));


                }

            }
            // No local stickers means a list card with the collage image.
            if (models.size() == 0) {
                //StickersListModel_
                final int finalPackPosition = i;
                if (stickerSets.getPackname().equals("Ad"))
                    continue;
                else
                    new StickersListModel_()
                            .id(packName)
                            .fullpackname(packName)
                            .clickListener(new OnModelClickListener<StickersListModel_, StickersListModel.Holder>() {
                                @Override
                                public void onClick(StickersListModel_ model, StickersListModel.Holder holder, View view, int position) {
                                    launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                                }

                            })
                            .collageUrl(collageURL)
                            .downloadaction(tvdownloadactionflag)
                            .stickerscount(stickerSets.getStickercount() + " Stickers")
                            .downloadnumber(downloadsNumber)
                            .headertext(headerText)
                            .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleCollage)
                            .addTo(this);

            } else {


                final int finalPackPosition = i;
                // With local stickers a carousel is used; the card and view all open the same
                // grid.
                new StickerCarousalModel_().id(packName)
                        .fullpackname(packName)
                        .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                            @Override
                            public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int position) {
                                launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                            }

                        })
                        .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                            @Override
                            public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int position) {
                                launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                            }

                        })
                        .downloadaction(tvdownloadactionflag)
                        .stickerStampModels(models)
                        .stickerscount(stickerSets.getStickercount() + " Stickers")
                        .downloadnumber(downloadsNumber)
                        .headertext(headerText)
                        .addTo(this);
            }

            // Raised only for packs that got a card.
            i++;
        }
    }

    /**
     * Inserts native ads from the "Ad" entry's ad map. It runs at the start of every loop step, so
     * the ad lands before the block of the typed entry at that position: the "Ad" ad before the
     * third typed entry and the "Ad2" ad before the sixth. For typed entries T0, T1, T2, the count
     * is 2 when T2 is reached, so the ad goes just above T2.
     */
    private void checkandAddAds(TreeMap<String,HomeFeeds> homeFeedsItemPos){
        //try catch for Ad process
        //Homefeed Item Position for Ad Processing

        try {
            // Every link of the chain is null-checked, so a missing "Ad" entry, map or ad adds
            // nothing.
            if (homeFeedsItemPosCount == 2 && homeFeedsItemPos.get("Ad")!=null && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds()!=null && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad")!=null) {
                new AdMobNativeInFeed_()
                        .id("Ad1")
                        .mUnifiedNativeAd(homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad"))
                        .addTo(this);

            }
            else{
                if(homeFeedsItemPosCount == 2){
                    String Msg = " Skipping ad1 " + "Setting ads " + mUnifiedNativeAd1;
                }

            }


            // Second ad at count 5, taken from the same map under "Ad2".
            if (homeFeedsItemPosCount == 5 && homeFeedsItemPos.get("Ad")!=null  && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds()!=null && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad2")!=null) {
                new AdMobNativeInFeed_()
                        .id("Ad2")
                        .mUnifiedNativeAd(homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad2"))
                        .addTo(this);

            }
            else{
                if(homeFeedsItemPosCount == 5) {
                    String Msg = " Skipping ad2 " + "Setting ads " + mUnifiedNativeAd2;
                }

            }
        } catch (Exception e) {
            AppHelper.logException("Exception with ad check processing ",e);
        }
    }


    /**
     * Builds the card of one special-block sequence. The sequence map's first key is the title,
     * and its value holds a "type" plus fields for that type. Types are External, CardEdits,
     * StickEdits, Collage, PersonalSticker and CrossWords; others add nothing. Exceptions are
     * logged, so a broken sequence is skipped and the caller goes on to the next one.
     */
    private void createViewsforSpecialBlock(HashMap<String, HashMap<String, String>> homeElementSeqValue) {

        // The first key of the block names it
        if(homeElementSeqValue.keySet()!=null){
           // HashMap key order is not fixed, so with more than one key the title is whichever key
           // the iterator returns first.
           Iterator<String> iterator = homeElementSeqValue.keySet().iterator();
           if (iterator.hasNext()) {
               // With an empty map this line is skipped and keyforBlock keeps the previous
               // sequence's title.
               keyforBlock = iterator.next();
           }
        }
        // The sequence needs a title mapped to a map that holds "type"; otherwise nothing is added
        // and the counter is not raised.
        String Msg = AppHelper.startLog("homeElementSeqValue.keySet() ").append(homeElementSeqValue.keySet()).toString();
        Msg = "homeElementSeqValue.get(keyforBlock) " + homeElementSeqValue.get(keyforBlock);

        if (homeElementSeqValue.keySet()!=null && homeElementSeqValue.get(keyforBlock)!=null && homeElementSeqValue.get(keyforBlock).get("type") !=null) {
            // Raised before the switch, so a type that adds no card still uses up a number.
            epoxyitemcounter++;
            try {
                 switch (homeElementSeqValue.get(keyforBlock).get("type")) {
                // Three-item card whose taps open url1, url2 or url3 in a custom tab.
                case "External":




                    // Final locals captured by the listeners, so each card keeps its own links
                    // even after later sequences run.
                    final String url1 = homeElementSeqValue.get(keyforBlock).get("url1");
                    final String url2 = homeElementSeqValue.get(keyforBlock).get("url2");
                    final String url3 = homeElementSeqValue.get(keyforBlock).get("url3");



                    // Styled like the songs block: song-sized images with width / 3 and width / 4
                    // as card width and height.
                    new StatusUpdatesModel_()
                            .id("External" + epoxyitemcounter)
                            .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleSongs)
                            .mContentType("Songs")
                            .headline(keyforBlock)
                            .mHeight(width / 4)
                            .mWidth(width / 3)
                            .statusImageView1Url(homeElementSeqValue.get(keyforBlock).get("Image1"))
                            .statusImageView2Url(homeElementSeqValue.get(keyforBlock).get("Image2"))
                            .statusImageView3Url(homeElementSeqValue.get(keyforBlock).get("Image3"))
                            .text1(homeElementSeqValue.get(keyforBlock).get("Text1"))
                            .text2(homeElementSeqValue.get(keyforBlock).get("Text2"))
                            .text3(homeElementSeqValue.get(keyforBlock).get("Text3"))
                            .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (url1 != null) {
                                        launchCustomTabs(url1);
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_Exter_Clicked_1");
                                    }
                                }
                            })
                            .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (url2 != null) {
                                        launchCustomTabs(url2);
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_Exter_Clicked_2");
                                    }
                                }
                            })
                            .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (url3 != null) {
                                        launchCustomTabs(url3);
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_Exter_Clicked_3");
                                    }
                                }
                            })
                            .addTo(this);
                    break;


                // Both edit types build the same card, with Item_Type used for the id and content
                // type.
                case "CardEdits":
                case "StickEdits":


                    final String Item_Type;
                    if (homeElementSeqValue.get(keyforBlock).get("type").equals("CardEdits")) {
                        Item_Type = "CardEdits";
                    } else if (homeElementSeqValue.get(keyforBlock).get("type").equals("StickEdits")) {
                        Item_Type = "StickEdits";
                    } else
                        Item_Type = " ";
                    // Image URLs captured per card; each one also goes to the editor as
                    // "StickerURL" when tapped.
                    final String item1 = homeElementSeqValue.get(keyforBlock).get("item1");
                    final String item2 = homeElementSeqValue.get(keyforBlock).get("item2");
                    final String item3 = homeElementSeqValue.get(keyforBlock).get("item3");
                    // Items use the sticker options, and lower-case "text1" to "text3" keys,
                    // unlike the External type.
                    new StatusUpdatesModel_()
                            .id(Item_Type + epoxyitemcounter)
                            .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleStickers)
                            .mContentType(Item_Type)
                            .headline(keyforBlock)
                            .mHeight(width / 4)
                            .mWidth(width / 3)
                            .statusImageView1Url(item1)
                            .statusImageView2Url(item2)
                            .statusImageView3Url(item3)
                            .text1(homeElementSeqValue.get(keyforBlock).get("text1"))
                            .text2(homeElementSeqValue.get(keyforBlock).get("text2"))
                            .text3(homeElementSeqValue.get(keyforBlock).get("text3"))
                            .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (item1 != null) {
                                        try {
                                            // The editor is loaded by class name, so a missing
                                            // class throws ClassNotFoundException, which is caught
                                            // and logged.
                                            Intent intent = new Intent(context, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                                            intent.putExtra("StickerPack", "NA");
                                            intent.putExtra("StickerURL", item1);
                                            context.startActivity(intent);
                                            Bundle bunddl = new Bundle();
                                            mFirebaseAnalytics.logEvent("HomeFeed_Special_Edit_Click", bunddl);
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with activity launch ",e);
                                        }

                                    }
                                }
                            })
                            .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (item2 != null) {
                                        try {
                                            Intent intent = new Intent(context, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                                            intent.putExtra("StickerPack", "NA");
                                            intent.putExtra("StickerURL", item2);
                                            context.startActivity(intent);
                                            Bundle bunddl = new Bundle();
                                            mFirebaseAnalytics.logEvent("HomeFeed_Special_Edit_Click", bunddl);
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with activity launch ",e);
                                        }

                                    }
                                }
                            })
                            .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (item3 != null) {
                                        try {
                                            Intent intent = new Intent(context, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                                            intent.putExtra("StickerPack", "NA");
                                            intent.putExtra("StickerURL", item3);
                                            context.startActivity(intent);
                                            Bundle bunddl = new Bundle();
                                            mFirebaseAnalytics.logEvent("HomeFeed_Special_Edit_Click", bunddl);
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with activity launch ",e);
                                        }

                                    }
                                }
                            })
                            .addTo(this);
                    break;




                // One image card that opens the collage editor.
                case "Collage":

                    // Without "image" the method returns and no card is added; the counter was
                    // already raised.
                    if (homeElementSeqValue.get(keyforBlock).get("image")==null)
                        return;

                    final String image = homeElementSeqValue.get(keyforBlock).get("image");
                    // Passed to the editor under the "position" extra.
                    final String collagetype = homeElementSeqValue.get(keyforBlock).get("collageType");



                    new HomeFeedsPersonStickDay_()
                            .id("CollageforSpecial" +  epoxyitemcounter)
                            .myGlideOptionsDownSamplePersonalDay (new RequestOptions().override(180, 180).centerCrop()
                                    .downsample(DownsampleStrategy.CENTER_INSIDE))
                            .textViewheadline(keyforBlock)
                            .imageViewUrl(homeElementSeqValue.get(keyforBlock).get("image"))
                            .textView3text(" ")
                            .layouttype("Collage")
                            .textView4text(homeElementSeqValue.get(keyforBlock).get("text"))
                            .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                @Override
                                public void onClick(HomeFeedsPersonStickDay_ model, HomeFeedsPersonStickDay.Holder holder, View view, int position) {

                                    // The tap opens the collage editor with the image URL and the
                                    // collage type.
                                    Intent intent = new Intent(context, FanCollageEditActivity.class);
                                    intent.putExtra("url", image);
                                    intent.putExtra("position", collagetype);
                                    intent.putExtra("Fan Collage", "Yes");
                                    context.startActivity(intent);
                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_CollageClick");



                                }
                            })
                            .addTo(this);

                    break;

                // Stores the sequence's personal sticker settings in the shared day object and in
                // preferences, then adds a card whose button starts the personal sticker flow with
                // those settings.
                case "PersonalSticker":

                    // These setters write to the object that personStickDayProcess later sends, so
                    // this sequence decides the sticker the button creates.
                    homeFeedsforpersonalSforDay.setMrotationAngle(homeElementSeqValue.get(keyforBlock).get("rotationAngle"));
                    homeFeedsforpersonalSforDay.setmPersonalStickerName(homeElementSeqValue.get(keyforBlock).get("stickername"));

                    // ARGB colour filter values, kept as the strings from the sequence map.
                    HashMap<String, String> mColorFilterMap = new HashMap<String, String>();
                    mColorFilterMap.put("Alpha", homeElementSeqValue.get(keyforBlock).get("Alpha"));
                    mColorFilterMap.put("Red", homeElementSeqValue.get(keyforBlock).get("Red"));
                    mColorFilterMap.put("Green", homeElementSeqValue.get(keyforBlock).get("Green"));
                    mColorFilterMap.put("Blue", homeElementSeqValue.get(keyforBlock).get("Blue"));

                    homeFeedsforpersonalSforDay.setmColorFilter(mColorFilterMap);
                    homeFeedsforpersonalSforDay.setmFilterChoice(homeElementSeqValue.get(keyforBlock).get("filterChoice"));
                    homeFeedsforpersonalSforDay.setMfaceMaskURL(homeElementSeqValue.get(keyforBlock).get("faceMaskURL"));
                    homeFeedsforpersonalSforDay.setFaceLocation(homeElementSeqValue.get(keyforBlock).get("FaceLocation"));

                    // Sticker position as top, bottom, right and left strings.
                    HashMap<String, String> mPersonalStickerPositionMap = new HashMap<String, String>();
                    mPersonalStickerPositionMap.put("top", homeElementSeqValue.get(keyforBlock).get("top"));
                    mPersonalStickerPositionMap.put("bottom", homeElementSeqValue.get(keyforBlock).get("bottom"));
                    mPersonalStickerPositionMap.put("right", homeElementSeqValue.get(keyforBlock).get("right"));
                    mPersonalStickerPositionMap.put("left", homeElementSeqValue.get(keyforBlock).get("left"));

                    homeFeedsforpersonalSforDay.setmPositionPersonalSticker(mPersonalStickerPositionMap);

                    homeFeedsforpersonalSforDay.setmImagePersonalStickerDay(homeElementSeqValue.get(keyforBlock).get("Image"));


                    // The same values persisted under "PS" keys with apply, which writes in the
                    // background; they stay stored after the app closes.
                    statusNamesharedPrefs.edit()
                            .putString("PSrotationAngle",homeElementSeqValue.get(keyforBlock).get("rotationAngle"))
                            .putString("PSstickername",homeElementSeqValue.get(keyforBlock).get("stickername"))
                            .putString("PSAlpha",homeElementSeqValue.get(keyforBlock).get("Alpha"))
                            .putString("PSRed",homeElementSeqValue.get(keyforBlock).get("Red"))
                            .putString("PSGreen",homeElementSeqValue.get(keyforBlock).get("Green"))
                            .putString("PSBlue",homeElementSeqValue.get(keyforBlock).get("Blue"))
                            .putString("PSFilterChoice",homeElementSeqValue.get(keyforBlock).get("filterChoice"))
                            .putString("PSMask",homeElementSeqValue.get(keyforBlock).get("faceMaskURL"))
                            .putString("PSTop",homeElementSeqValue.get(keyforBlock).get("top"))
                            .putString("PSBottom",homeElementSeqValue.get(keyforBlock).get("bottom"))
                            .putString("PSRight",homeElementSeqValue.get(keyforBlock).get("right"))
                            .putString("PSLeft",homeElementSeqValue.get(keyforBlock).get("left"))
                            .putString("PSImage",homeElementSeqValue.get(keyforBlock).get("Image"))
                            .apply();


                    // The id appends the counter, unlike the case 8 card, so both can appear in
                    // one build.
                    new HomeFeedsPersonStickDay_()
                            .id("PersonalStickerDay" + epoxyitemcounter)
                            .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                            .textViewheadline(keyforBlock)
                            .imageViewUrl(homeElementSeqValue.get(keyforBlock).get("Image"))
                            .textView3text(homeElementSeqValue.get(keyforBlock).get("TextSummaryPersonal"))
                            .textView4text(homeElementSeqValue.get(keyforBlock).get("TextDetailPersonal"))
                            .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                @Override
                                public void onClick(HomeFeedsPersonStickDay_ model, HomeFeedsPersonStickDay.Holder holder, View view, int position) {

                                    // Opens the photo or selfie choice; the day object set above
                                    // goes with the request.
                                    personStickDayProcess();
                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_PersonalStick_CreateReq");


                                }
                            })
                            .addTo(this);

                    break;

                // Crossword card that opens the download screen for the puzzle.
                case "CrossWords":

                    // Both the thumbnail and the puzzle URL are needed; otherwise no card is
                    // added.
                    if (homeElementSeqValue.get(keyforBlock).get("thumbnailurl") == null ||  homeElementSeqValue.get(keyforBlock).get("puzurl") == null) {
                        return;
                    }

                    final String puzUrl = homeElementSeqValue.get(keyforBlock).get("puzurl");

                    new HomeFeedsPersonStickDay_()
                            .id("CrossWords" +  epoxyitemcounter)
                            .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                            .textViewheadline(keyforBlock)
                            .imageViewUrl(homeElementSeqValue.get(keyforBlock).get("thumbnailurl"))
                            .textView3text(" ")
                            .layouttype("CrossWords")
                            .textView4text(homeElementSeqValue.get(keyforBlock).get("text1"))
                            .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                @Override
                                public void onClick(HomeFeedsPersonStickDay_ model, HomeFeedsPersonStickDay.Holder holder, View view, int position) {

                                    // The intent is built with the application context, but it is
                                    // started from the Activity context, so no new-task flag is
                                    // needed.
                                    Intent intent = new Intent(context.getApplicationContext(), HttpDownloadActivity.class);
                                    intent.putExtra("puzurl", puzUrl);
                                    context.startActivity(intent);
                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_CrosswordClick");



                                }
                            })
                            .addTo(this);

                    break;


                // Unknown types add nothing.
                default:
                    break;
            }
            }

            catch (Exception e){
                // Any exception in a card is logged and the rest of this sequence is skipped.
                AppHelper.logException(" ",e);
            }

        }


    }

    /**
     * Asks for a wallet address for an already purchased collectible. Scan sets
     * deferredTransferFlow so the scanned address leads to the delayed-transfer call in
     * passReceivedAddress; Cancel leaves it false and does nothing more.
     */
    private void dialogforDeferredTransfer() {
        try
        {
            // Cleared first so a Cancel here cannot leave the flag set from an earlier dialog.
            deferredTransferFlow=Boolean.FALSE;

            // The dialog is kept in alertWalletChoice so its buttons can dismiss it; it cannot be
            // cancelled by tapping outside.
            alertWalletChoice=  new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.AppTheme))
                    .setTitle("Public address for NFT transfer")
                    .setMessage("Scan the QR code of your existing wallet. If you do not have a wallet, we recommend that you create an account on a wallet first ")

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {alertWalletChoice.dismiss();}catch (Exception e){}
                            AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Wallet_NotRequired");

                        }
                    })
                    .setPositiveButton("Scan wallet QR Code", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same scanner setup as the purchase dialog.
                            alertWalletChoice.dismiss();


                            ScanOptions options = new ScanOptions();
                            options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                            options.setPrompt("Open your wallet on the desktop and display its QR code");
                            options.setOrientationLocked(true);
                            options.setBeepEnabled(true);
                            options.setBarcodeImageEnabled(true);
                            // Set before launching the scanner so the flag is in place when
                            // passReceivedAddress handles the result.
                            deferredTransferFlow=Boolean.TRUE;
                            AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Wallet_ScanQR");
                            ((NewNavwowTBaseActivity)context).barcodeLauncher.launch(options);

                            // Cleared so cancelScanFlow does nothing for this scan; backing out of
                            // a deferred scan sends no mint request.
                            scannedQRStatus = null;



                        }
                    })
                    .setCancelable(false)
                    .show()
            ;
        }catch (Exception e)
        {
            AppHelper.logException(" Exception with payments processing ",e);
        }

    }
    /**
     * Returns a presigned GET URL for the key in a fixed bucket, valid for one hour. It refreshes
     * credentials first when the shared provider is missing or its refresh threshold is below 10.
     * refreshCredentials joins a worker thread, so this method blocks and is meant for a
     * background thread, as setVariablesinBGThread uses it.
     */
    private URL generateSignedURLs(String key) {

        // The shared provider lives in a static field of PriviBexBaseActivity, so a refresh here
        // affects every user of it.
        if(PriviBexBaseActivity.credentialsProvider==null||PriviBexBaseActivity.credentialsProvider.getRefreshThreshold()<10) {

            refreshCredentials(context.getApplicationContext());
        }

        // Create a new AmazonS3Client instance.
        this.s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);

        // Setting Expiration Date in the Url
        java.util.Date expiration = new java.util.Date();
        // Expiry is now plus 3,600,000 ms; at 10:00:00 the URL stops working at 11:00:00.
        long msec = expiration.getTime();
        msec += 1000 * 60 * 60; // 1 hour.
        expiration.setTime(msec);

        // The request signs the key for GET with the expiry above; generatePresignedUrl only signs
        // and makes no request.
        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(
                "example-userfiles-bucket", key).withMethod(HttpMethod.GET).withExpiration(expiration);

        // Return Url
        return s3Client.generatePresignedUrl(generatePresignedUrlRequest);
    }

    /**
     * Shows the rating dialog from the support card. Any rating logs an event per star count and
     * stores "RatedApp" as "Yes", which hides the rating option on later builds. Ratings of 4 or
     * more clear the threshold and lead to a Play store prompt; the feedback form's text is logged
     * to analytics.
     */
    private void handleAppRating(FirebaseAnalytics mFirebaseAnalytics) {

        new RatingDialog.Builder(context)
                .threshold(4)
                .title("How would you rate your priviBex experience?")
                .formHint("Please share any feedback you have. This will help us improve.")

                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        Bundle bundleLevel = new Bundle();
                        // The float rating is truncated, so 4.5 counts as 4; any value outside 1
                        // to 5 logs the unknown event.
                        switch ((int)rating) {
                            case 1:
                                mFirebaseAnalytics.logEvent("Support_Rating_1", bundleLevel);
                                break;
                            case 2:
                                mFirebaseAnalytics.logEvent("Support_Rating_2", bundleLevel);
                                break;
                            case 3:
                                mFirebaseAnalytics.logEvent("Support_Rating_3", bundleLevel);
                                break;
                            case 4:
                                mFirebaseAnalytics.logEvent("Support_Rating_4", bundleLevel);
                                break;
                            case 5:
                                mFirebaseAnalytics.logEvent("Support_Rating_5", bundleLevel);
                                break;
                            default:
                                mFirebaseAnalytics.logEvent("Support_Rating_Unknown", bundleLevel);
                        }
                        // Reopened if null so storing the flag cannot fail on a missing
                        // preferences object.
                        if (preferences == null) preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferenceseditor = preferences.edit();
                        // apply saves in the background; the next build reads "Yes" and builds the
                        // support card without the rating.
                        preferenceseditor.putString("RatedApp","Yes");
                        preferenceseditor.apply();
                    }
                })
                .onThresholdCleared((RatingDialog.Builder.RatingThresholdClearedListener) (dialog, rating, thresholdCleared) -> {

                    // The rating dialog closes before the store prompt opens.
                    dialog.dismiss();
                    // Built with a no-action-bar theme, unlike the other dialogs here.
                    AlertDialog.Builder alert = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AppThemeNoActionBar));

                    alert.setTitle("Awesome!");
                    alert.setMessage("Would you like to leave a review for us on the Play store?");
                    alert.setCancelable(true);

                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Bundle bundleLevel = new Bundle();

                            mFirebaseAnalytics.logEvent("Support_Rating_PlayStore_Yes", bundleLevel);
                            dialog.dismiss();
                            // Opens the app's store page through the market scheme; this needs an
                            // app that handles that scheme.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.priviBex.main")));
                        }
                    });

                    alert.setNegativeButton("Not now",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whichButton) {

                                    AppHelper.logEvent(mFirebaseAnalytics,"Support_Rating_PlayStore_No");
                                    // Both the rating dialog and this prompt are dismissed.
                                    dialog.dismiss();
                                    dialogInterface.dismiss();
                                }
                            });

                    alert.create().show();


                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // The text feedback goes into the "Feedback" parameter; failures are
                        // ignored.
                        try {
                            Bundle bundleLevel = new Bundle();
                            bundleLevel.putString("Feedback",feedback);
                            mFirebaseAnalytics.logEvent("Support_Rating_Text", bundleLevel);
                        }catch (Exception e){}

                    }
                }).build()
                .show();

    }

    /**
     * Opens the filter effects screen for a poster or background image when the "filtereffects"
     * module is installed. Otherwise it starts an on-demand install, shows progress in
     * downloadSnackBar and offers an "Open" action once installed. BgCrop is "Yes" for background
     * cropper images and "No" for poster themes.
     */
    private void lauchPosterThemeActivity(String poster,String posterText,String BgCrop) {
        // The installed state is cached in preferences; the manager is asked only until the flag
        // reads "Yes".
        if(statusNamesharedPrefs.getString("FilterModuleInstalled", null)==null||
                !statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) {
            if (splitInstallManager.getInstalledModules().contains("filtereffects"))
            {
                // commit writes synchronously so the check just below already sees "Yes".
                statusNamesharedPrefs.edit().putString("FilterModuleInstalled", "Yes").commit();
            }
        }
        if (statusNamesharedPrefs.getString("FilterModuleInstalled",
                null) != null && statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) {

            try {

                // Loaded by class name because the activity lives in the on-demand module.
                Class<?> cls = Class.forName("com.priviBex.filtereffects.FilterEffectsMainActivity");

                // The poster URL, its text and the cropper flag go to the module's screen as
                // extras.
                Intent myIntent = new Intent(context, cls);
                myIntent.putExtra("posterURL",poster);
                myIntent.putExtra("posterText",posterText);
                myIntent.putExtra("bgCropper",BgCrop);

                context.startActivity(myIntent);
                Bundle bundleLevel = new Bundle();

                mFirebaseAnalytics.logEvent("HomeFeed_Poster_Chosen", bundleLevel);

            } catch (Exception e) {
                AppHelper.logException("Exception with activity launch ", e);
            }
        } else if(!downloadSnackBar.isShown()) {

                // A visible download snackbar means a download is running, so a second tap does
                // not start another one.
                downloadSnackBar.show();

                SplitInstallRequest request =
                        SplitInstallRequest
                                .newBuilder()
                                // You can download multiple on demand modules per
                                // request by invoking the following method for each
                                // module you want to install.
                                .addModule("filtereffects")
                                .build();

                // A one-element array lets the listener lambda read the session id even though it
                // is assigned only after registration. The array is handed to
                // SessionIdRecorder, and element 0 is read on every update, so any value
                // written later is seen.
                final int[] mySessionId= {0};

                // This field is replaced on each download start, and every unregister call removes
                // whatever it holds at that moment.
                listener = splitInstallSessionState -> {

                    // Updates from other install sessions are ignored; the id is 0 until
                    // SessionIdRecorder stores it, so updates before that do not match.
                    if (splitInstallSessionState.sessionId() == mySessionId[0]) {
                        // Failure dismisses the progress snackbar, shows a message and unregisters
                        // the listener.
                        if(splitInstallSessionState.status() == SplitInstallSessionStatus.FAILED) {
                            if(downloadSnackBar!=null) {
                                downloadSnackBar.dismiss();
                            }
                            AppHelper.showSnackbar((Activity) context, android.R.id.content,"We had an issue downloading the module. Please try again later",Snackbar.LENGTH_LONG);
                            splitInstallManager.unregisterListener(this.listener);

                        }
                        else if (splitInstallSessionState.sessionId() == mySessionId[0]) {

                            // Handles progress and end states of this session.
                            switch (splitInstallSessionState.status()) {

                                case SplitInstallSessionStatus.DOWNLOADED:
                                    break;
                                case SplitInstallSessionStatus.PENDING:
                                    break;
                                case SplitInstallSessionStatus.DOWNLOADING:
                                    // Percent shown is downloaded × 100 / total; 1,500,000 of
                                    // 6,000,000 bytes shows "Downloading - 25.00% ". String.format
                                    // uses the default locale, so the decimal mark can be a comma.
                                    totalBytes = splitInstallSessionState.totalBytesToDownload();
                                    downloadedBytes = splitInstallSessionState.bytesDownloaded();
                                    // Both counts must be positive, which keeps the division away
                                    // from zero.
                                    if(downloadSnackBar!=null&& downloadedBytes>0 && totalBytes>0) {
                                        downloadSnackBar.setText(new StringBuilder().append("Downloading - ").append(String.format("%.2f", (double) downloadedBytes*100 / totalBytes)).append("% ").toString());
                                    }
                                    break;
                                // On install the progress snackbar goes away and a new one offers
                                // "Open" with the poster arguments captured by this call.
                                case SplitInstallSessionStatus.INSTALLED:
                                    if(downloadSnackBar!=null) {
                                        downloadSnackBar.dismiss();
                                    }
                                     // The action opens the screen for the poster tapped before
                                     // the download, not for any later tap.
                                     Snackbar.make(((Activity) context).findViewById(android.R.id.content),"Download complete, you can use posters & star stickers now!",Snackbar.LENGTH_LONG)
                                              .setBackgroundTint(context.getColor(android.R.color.white))
                                             .setTextColor(context.getColor(android.R.color.black))
                                             .setActionTextColor(context.getColor(R.color.colorPrimary))
                                              // Opens the filter-effects screen by class name, so this module holds no
                                              // compile-time reference to that activity.
                                              .setAction("Open", new View.OnClickListener(){
                                                  @Override
                                                  public void onClick(View v) {
                                                      try {

                                                          // Loaded by class name, so a class not yet visible
                                                          // throws ClassNotFoundException.
                                                          Class<?> activityClass = Class.forName("com.priviBex.filtereffects.FilterEffectsMainActivity");
                                                          Intent intent = new Intent(context, activityClass);
                                                          intent.putExtra("posterURL", poster);
                                                          intent.putExtra("posterText", posterText);
                                                          intent.putExtra("bgCropper", BgCrop);
                                                          context.startActivity(intent);

                                                          Bundle params = new Bundle();
                                                          mFirebaseAnalytics.logEvent("HomeFeed_Poster_Chosen", params);
                                                      } catch (Exception e) {
                                                          // The module class may not be available yet; try the launch once more.
                                                          if(e.toString().contains("ClassNotFoundException")){
                                                              // A second attempt with the same arguments; if that
                                                              // also fails, the error text is shown in a snackbar.
                                                              try {
                                                                  Class<?> activityClass = Class.forName("com.priviBex.filtereffects.FilterEffectsMainActivity");
                                                                  Intent intent = new Intent(context, activityClass);
                                                                  intent.putExtra("posterURL", poster);
                                                                  intent.putExtra("posterText", posterText);
                                                                  intent.putExtra("bgCropper", BgCrop);
                                                                  context.startActivity(intent);
                                                                  Bundle params = new Bundle();
                                                                  mFirebaseAnalytics.logEvent("HomeFeed_Poster_Chosen", params);
                                                              }
                                                              catch (Exception  e1) {
                                                                  Snackbar.make(((Activity) context).findViewById(android.R.id.content), "We had an issue launching the module " + e1, Snackbar.LENGTH_LONG).show();
                                                              }
                                                          }
                                                          else{
                                                              Snackbar.make(((Activity) context).findViewById(android.R.id.content), "We had an issue launching the module "+e, Snackbar.LENGTH_LONG).show();
                                                          }
                                                      }
                                                  }
                                              }).show();

                                    // Clean up listener and references by unregistering
                                    // through SplitInstallManager.
                                    splitInstallManager.unregisterListener(this.listener);

                                    break;
                                // A cancelled install dismisses the progress snackbar and
                                // unregisters without a message.
                                case SplitInstallSessionStatus.CANCELED:
                                    if(downloadSnackBar!=null) {
                                        downloadSnackBar.dismiss();
                                    }
                                    // Unregistering here stops updates for a session that has
                                    // ended.
                                    splitInstallManager.unregisterListener(this.listener);
                                    break;
                                case SplitInstallSessionStatus.FAILED:

                                    break;
                            }
                        }
                    }
                };

                // Registered before the install starts so no early update is missed.
                splitInstallManager.registerListener(this.listener);
                // On success SessionIdRecorder stores the session id in mySessionId[0]; on failure
                // the listener is removed and the snackbar dismissed without a message.
                splitInstallManager.startInstall(request)
                        .addOnSuccessListener(new SessionIdRecorder(mySessionId))
                        .addOnFailureListener(exception -> {
                            // Unregister the listener to avoid unnecessary system load.
                            splitInstallManager.unregisterListener(this.listener);
                            // Dismissing lets a later tap start a new download, since the isShown
                            // guard passes again.
                            if(downloadSnackBar!=null) {
                                downloadSnackBar.dismiss();
                            }


                        });
            }
    }

    /**
     * Asks whether the personal sticker comes from a gallery photo or a selfie. The photo path
     * opens the image chooser; the selfie path hands the sticker name to the listener or to
     * preferences and starts the live preview screen with the day object.
     */
    private void personStickDayProcess() {

        // The dialog layout is inflated with the Activity's inflater, so context must be an
        // Activity.
        View viewChoosePhotoORSelfie = ((Activity) context).getLayoutInflater().inflate(R.layout.choose_photo_or_selfie, null);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme)).setTitle("Would you like to use a photo or click a selfie?").setView(viewChoosePhotoORSelfie).create();
        dialog.show();

        // Both choices are text views in the inflated layout, found after the dialog is shown.
        TextView tvPhoto = (TextView) viewChoosePhotoORSelfie.findViewById(R.id.tvgallery);
        TextView tvSelfie = (TextView) viewChoosePhotoORSelfie.findViewById(R.id.tvselfie);

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_PSticker_Image_Chosen");
                // If the storage permission is missing, this only requests it and no chooser opens
                // until the next tap.
                startChooseImageIntentForResult();
                dialog.dismiss();
            }
        });

        tvSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_PSticker_Camera_Chosen");
                // With a listener the name goes to it; without one it is stored under
                // "PersonalStickerfortheday" so the next screen can read it.
                if (pSforDayReqListener != null) {
                    pSforDayReqListener.onPSforDayRequested(homeFeedsforpersonalSforDay.getmPersonalStickerName());
                    homeFeedsforpersonalSforDay.getmPersonalStickerName();
                }else {
                    statusNamesharedPrefs.edit().putString("PersonalStickerfortheday",homeFeedsforpersonalSforDay.getmPersonalStickerName()).commit();
                }
                Intent intent = new Intent();
                // Started by class name inside the app's own package.
                intent.setClassName("com.priviBex.main", "main.wowTalkies.com.customstickers.LivePreviewActivity");
                // "FortheDay" tells the preview screen to build the day's sticker with the
                // settings in the "HomeFeed" extra.
                intent.putExtra("FortheDay", "Yes");
                intent.putExtra("HomeFeed", homeFeedsforpersonalSforDay);
                ((Activity) context).startActivityForResult(intent, 801);

                // The dialog closes after the preview screen is started.
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores the entry's premium values in the fields that the premium cards' listeners and the
     * purchase flow read; the listeners call it again, so each card acts on its own entry.
     */
    private void setVariables(Map.Entry<String, HomeFeeds> entry) {
            billingSKU = entry.getValue().getmPremiumPlaySKU();
            // The pack name is also the key for the purchase state in PurchasedItemsPrefs and the
            // pack sent to the mint and transfer calls.
            premiumStickerPackName = entry.getValue().getmPremiumPackName();

            // Wallet details
            walletURL = entry.getValue().getMwURL();

            // The Tamil name and sticker count are passed to the premium grid as "Tamilname" and
            // "Size".
            premiumStickerPackNameTamil = entry.getValue().getmPremiumTamilName();
            premiumStickerCount = entry.getValue().getmPremiumCount();
            // Decides what the post-purchase button opens and whether a successful mint queues the
            // sticker download.
            premiumType = entry.getValue().getPremiumCollectibleType();
            // The AR image used for the premium avatar button.
            premiumARURL = entry.getValue().getPremiumAR();
            // The video or poster URL opened by the post-purchase button.
            postShowURL = entry.getValue().getPremiumPostShow();

            // Only "Yes" or "YES" blocks the purchase; any other text, including "yes", lets Buy
            // continue.
            soldOutFlag = entry.getValue().getSoldOutFlag();
    }

    /**
     * Builds the premium card for one entry. A purchased item, by server flag or local record,
     * gets the post-purchase card with help, wallet, AR, transaction, marketplace and open
     * buttons; otherwise an anchor card with a Buy button. Any exception is logged and the entry
     * adds no card.
     */
    private void processPremiumSticker(Map.Entry<String, HomeFeeds> entry) {
        try {
            entry.getValue().getmPremiumHeader();
            // Loads the premium fields from this entry; the listeners call it again so a tap acts
            // on its own card.
            setVariables(entry);

            // Transaction and marketplace details
            final String nfttxdetails = entry.getValue().getNfttxdetails();
            final String premiumTxDetailsURL = entry.getValue().getPremiumTxDetailsURL();
            final String nfttokennumber = entry.getValue().getNfttokennumber();
            final String premiumMarketPlaceURL = entry.getValue().getPremiumMarketPlaceURL();

            // Purchased when the server flag is set and not "No", or when this device has a record
            // under the pack name. Flag "No" with no record gives the anchor card; flag null with
            // a record gives the purchased card.
            if ((entry.getValue().getPremiumPurchasedFlag() != null && !entry.getValue().getPremiumPurchasedFlag().equals("No")) || (PurchasedItemsPrefs.getString(premiumStickerPackName, null) != null)) {
                // Post purchase card
                Boolean paymentInProcess = false;
                // The minting hint is computed only when this device holds the purchase record.
                if (PurchasedItemsPrefs.getString(premiumStickerPackName, null) != null) {
                    // A purchase within the last minute may still be minting, unless it was deferred
                    Boolean recentPurchase = PurchasedItemsPrefs.getLong(premiumStickerPackName + "TS", 0L)
                            > System.currentTimeMillis() - 60000L;
                    // A "Deferred" value of "Yes" keeps the hint off, because that purchase
                    // skipped the wallet step.
                    if (PurchasedItemsPrefs.getString(premiumStickerPackName + "Deferred", null) == null
                            || !PurchasedItemsPrefs.getString(premiumStickerPackName + "Deferred", null).equals("Yes")) {
                        // True when the stored time is within the last 60,000 ms: a scan 30
                        // seconds ago shows the hint and one 90 seconds ago does not. A stored 0
                        // is never recent.
                        paymentInProcess = recentPurchase;
                    }
                }
                // The id appends the item position, so two premium entries in one build get
                // distinct ids.
                new HomeFeedsPremiumItems_()
                        .id("PremiumItemsPurchased" + homeFeedsItemPosCount)
                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                        .imageViewUrl(entry.getValue().getPremiumPostPurchaseURL())
                        .textView3text(entry.getValue().getPremiumPostPurchaseHeader())
                        .textView4text(entry.getValue().getPremiumPostPurchaseDetails())
                        .textViewheadline(entry.getValue().getmStatusHeadline())
                        .enableARAvatar(arSupportedDevice == true && entry.getValue().getPremiumAR() != null)
                        .postPurchaseFlow(true)
                        .hasToken(entry.getValue().getNfttokennumber() != null)
                        .possiblyMinting(paymentInProcess)
                        .tvinfoclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // Show the wallet help dialog
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                                // The wallet help layout needs the Activity's inflater.
                                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                                final View dialogView = inflater.inflate(R.layout.wallet_howto, null);
                                ImageView imghelp = dialogView.findViewById(R.id.imghelp);
                                RelativeLayout rellayclick = dialogView.findViewById(R.id.rellayclick);

                                dialogBuilder.setView(dialogView);
                                // Tapping outside the dialog closes it, and so does a tap on its
                                // clickable layout.
                                final AlertDialog dialog = dialogBuilder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                                // Tapped to dismiss even transparent area.
                                rellayclick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is final and already shown, so this check
                                        // always passes.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        })
                        .tvaddtoWalletclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // Reloads this entry's values, since passReceivedAddress and the
                                // transfer call later read premiumStickerPackName.
                                setVariables(entry);
                                // The wallet button of a purchased card always leads to the
                                // deferred transfer dialog.
                                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Deferred_AddWallet");
                                // Take user to choose wallet address.
                                dialogforDeferredTransfer();
                            }
                        })
                        .tvARAvatarclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // Loads this card's premium AR URL and pack name before building
                                // the AR map.
                                setVariables(entry);
                                mFirebaseAnalytics.logEvent("Home_Premium_ARAvatar_Clicked", new Bundle());
                                // ImageFilter Details - Class model
                                ArrayList<ARFilterDetails> filterDetailsArrayList = new ArrayList<>();
                                // A one-item avatar list for the premium pack, keyed by the pack
                                // name.
                                ARFilterDetails ARFilter = new ARFilterDetails();

                                ARFilter.setmFilterImageUrl(premiumARURL);
                                ARFilter.setmFilterText(premiumStickerPackName);

                                filterDetailsArrayList.add(ARFilter);
                                // Replaces the shared avatar map, so the AR avatar carousel opens
                                // this premium map if tapped afterwards.
                                arAvatarsMapAR = new LinkedHashMap<>();
                                arAvatarsMapAR.put(premiumStickerPackName, filterDetailsArrayList);
                                try {
                                    // Loaded by class name; a missing class is caught and logged.
                                    Class clAR = Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity");
                                    // Go to Ar Activity code in the Avatar creator Feature.
                                    Intent arFeatureAvatars = new Intent(context, clAR);
                                    // The map goes through Wrapper as the "AvatarDetails" extra.
                                    arFeatureAvatars.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                    // Bring an existing AR activity to the front.
                                    arFeatureAvatars.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    // REORDER_TO_FRONT brings a running AR screen forward instead
                                    // of starting another.
                                    context.startActivity(arFeatureAvatars);
                                } catch (Exception e) {
                                    AppHelper.logException("Exception with onCLick ",e);
                                }
                            }
                        })
                        .tvTxclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // Open the transaction details.
                                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_GoToTransaction");
                                // The URL parts are the final locals captured when this card was
                                // built, so they belong to this entry. The other listeners
                                // set the fields (premiumType, postShowURL,
                                // premiumStickerPackName and the rest) from their own entry
                                // through setVariables before reading them.
                                launchCustomTabs(premiumTxDetailsURL + nfttxdetails);
                            }
                        })
                        .tvmarketplaceclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // A short message precedes the redirect so the user knows which
                                // login to use.
                                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_GoToMarket");
                                // Send to marketplace after a short notice.
                                AppHelper.showMessage((Activity) context, android.R.id.content, "Redirecting... log in with the wallet holding the same public address on OpenSea", Toast.LENGTH_SHORT);
                                // The tab opens 5,000 ms after the tap, on the handler's thread.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Plain string concatenation, so a missing prefix or token
                                        // appears in the URL as "null".
                                        launchCustomTabs(premiumMarketPlaceURL + nfttokennumber);
                                    }
                                }, 5000);
                            }
                        })
                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // Open the purchased item according to its type.
                                setVariables(entry);
                                // Without a type the button does nothing.
                                if (premiumType != null) {
                                    switch (premiumType) {
                                        // Sticker packs open the premium grid with no pack list
                                        // and the "Premium" flag.
                                        case "Sticker Pack": {
                                            AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Stickers_View");
                                            launchStickersGrid(premiumStickerPackName, 0, "Tamil", context, null, premiumStickerCount, premiumStickerPackNameTamil, "Premium");
                                            break;
                                        }
                                        // Videos play full screen from postShowURL.
                                        case "Video": {
                                            mFirebaseAnalytics.logEvent("Home_Premium_Video_View", new Bundle());
                                            Intent videoshow = new Intent(context, VideoFullscreenActivity.class);
                                            videoshow.putExtra("URI", postShowURL);
                                            context.startActivity(videoshow);
                                            break;
                                        }
                                        // Posters open full screen without a share option.
                                        case "PosterAR": {
                                            Intent postershow = new Intent(context, ImageFullscreenActivity.class);
                                            postershow.putExtra("url", postShowURL);
                                            postershow.putExtra("text", "");
                                            postershow.putExtra("hideShare", "Yes");
                                            context.startActivity(postershow);
                                            AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_PosterAR_View");
                                            break;
                                        }
                                        // Other types add no action.
                                        default:
                                            break;
                                    }
                                }
                            }
                        })
                        .addTo(this);
            } else {
                // Before purchase - premium item anchor card
                new HomeFeedsPremiumItems_()
                        .id("PremiumItems" + homeFeedsItemPosCount)
                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                        .imageViewUrl(entry.getValue().getmPremiumAnchorImage())
                        .textView3text(entry.getValue().getmPremiumHeader())
                        .textView4text(entry.getValue().getmPremiumDetails())
                        .textViewheadline(entry.getValue().getmStatusHeadline())
                        .postPurchaseFlow(false)
                        .hasToken(false)
                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // Click listener - Launch the purchase flow unless sold out.
                                setVariables(entry);
                                // A sold-out item gets a message and never reaches sign-in or
                                // billing.
                                if (soldOutFlag != null && (soldOutFlag.equals("Yes") || soldOutFlag.equals("YES"))) {
                                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Buy_SoldOut");
                                    AppHelper.showMessage((Activity) context, android.R.id.content, "This item is currently sold out", Toast.LENGTH_SHORT);
                                } else {
                                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_BuyNow");
                                    // Available for sale
                                    AppHelper.showMessage((Activity) context, android.R.id.content, "Processing...", Toast.LENGTH_SHORT);
                                    // Stored before sign-in so the purchase listener can match the
                                    // purchase to this tap; billingSKU came from setVariables just
                                    // above.
                                    skuPaidFor = billingSKU;
                                    // Sign-in runs first; passLoginStatus then connects billing
                                    // and shows the purchase sheet.
                                    signInUserBeforePay();
                                }
                            }
                        })
                        .addTo(this);
            }
        } catch (Exception e) {
            // A failure anywhere in this entry drops its card and the rest of the feed continues.
            AppHelper.logException("Exception with premium processing ", e);
        }
    }

    /**
     * Loads the shared fields that describe one pack card: installed top stickers, the download
     * flag, the collage URL under the Tamil folder, the card id, the download text and the Tamil
     * header. Each pack card reads these right after this call.
     */
    private void setStickersListText(StickerPacksList stickerPack, Map.Entry<String, HomeFeeds> entry) {
        // Top stickers are keyed by pack name plus "Tamil"; a missing key gives null.
        topListofStickersinPack = entry.getValue().gethMapofTopStickers().get(stickerPack.getPackname() + "Tamil");
        // Whitelisted packs get the download action on their card.
        tvdownloadactionflag = WhitelistCheck.isWhitelisted(context, stickerPack.getPackname() + "Tamil") ? Boolean.TRUE : Boolean.FALSE;
        String downloadsText;
        // Regular packs move their collage into the Tamil folder; "My Stickers" gets a fixed
        // collage.
        if (!stickerPack.getPackname().equals("My Stickers")) {
            // Collage path relative to the stickers folder, moved under the Tamil folder
            substringURL = stickerPack.getCollageUrl()
                    .substring(AppHelper.newStringBuilder("https://s3.amazonaws.com/")
                            .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("stickers/").toString()
                            .length() + 1);
            // The prefix built above lacks the slash after the folder, so length + 1 skips it.
            // With folder "b", ".../b/stickers/x.png" gives "x.png", rebuilt as
            // ".../b/stickers/tamil/x.png".
            collageURL = AppHelper.newStringBuilder("https://s3.amazonaws.com/")
                    .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/stickers/tamil/")
                    .append(substringURL).toString();
            // The id carries the "Tamil" suffix, matching the keys used for top stickers and the
            // whitelist.
            packName = stickerPack.getPackname() + "Tamil";
            // Shown as, for example, "1200 Downloads".
            downloadsText = stickerPack.getDownloadCount() + " Downloads";
        } else {
            collageURL = AppHelper.appendToString(AppHelper.newStringBuilder("https://s3.amazonaws.com/"),
                    PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD, "/stickers/tamil/editstickerscollage.png");
            // "My Stickers" keeps its plain name and shows no download count.
            packName = stickerPack.getPackname();
            downloadsText = " ";
        }
        downloadsNumber = downloadsText;
        // The header shows the pack's Tamil name.
        headerText = stickerPack.getTamilname();
    }

    /**
     * Signs the premium AR and post-show paths on an io thread and stores the URLs in premiumARURL
     * and postShowURL. The fields are written from that thread, so main-thread readers see the old
     * values until it finishes; the result list and errors have no other effect.
     */
    private void setVariablesinBGThread(String premiumARPath, String postShowPath) {
        // Sign the premium URLs on a background thread
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> response = AppHelper.listOf("Success");
                // generateSignedURLs may refresh credentials and join a thread, which is why this
                // runs on the io scheduler.
                premiumARURL = generateSignedURLs(premiumARPath).toString();
                postShowURL = generateSignedURLs(postShowPath).toString();
                return response;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onError(Throwable error) {
                        String message = "Order check Exception with BE call " + error;
                    }

                    @Override
                    public void onSuccess(List<String> value) {
                    }
                });
    }

    /**
     * Offers to open the downloaded premium pack named packTitle. Go opens the premium grid with
     * the count and Tamil name from the last setVariables call.
     */
    private void showTaketoPackPremium(String packTitle) {
        // The dialog is kept in a field so Close can dismiss it.
        alertViewPackChoice = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                .setTitle("Go to Premium pack")
                .setMessage("Go to downloaded stickers from " + packTitle + " pack? ")
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        try {
                            // A failing dismiss is ignored.
                            alertViewPackChoice.dismiss();
                        } catch (Exception e) {
                        }
                        AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_DontGo_Pack");
                    }
                })
                .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Go_Pack");
                        // Opens the grid with no pack list and the "Premium" flag.
                        launchStickersGrid(packTitle, 0, "Tamil", context, null, premiumStickerCount, premiumStickerPackNameTamil, "Premium");
                    }
                })
                .show();
    }

    // Google SignIn method to make user already logged in
    private void signInUserBeforePay() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // Sign-in asks for an ID token for the web client id and the email, the details Firebase
        // sign-in needs.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        // The result goes to the hosting activity with RC_SIGN_IN; this class only hears back
        // through passLoginStatus.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        ((Activity) context).startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Sends the purchase to the mint backend on an io thread: wallet address or "NONE", pack name,
     * user id, email, SKU and purchase token. A "Success" body for a sticker pack also queues the
     * premium download. On the main thread the outcome snackbar is chosen from responsefromAPI.
     */
    private void singleForMintBECalls(String confirmReceiptAddress) {
        // The callable runs on the io scheduler set below, so the blocking API call stays off the
        // main thread.
        Single<List<String>> network = Single
                .fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() {
                        // This is a blocking call now on the backgound thread
                        List<String> response = AppHelper.listOf("Success");
                        final String nftPackname = packName;
                        // All values come from the shared fields at the moment this runs, so they
                        // belong to the pack last set by setVariables.
                        final NftpayRequest nftpayRequest = new NftpayRequest();
                        // "NONE" tells the backend there is no wallet address.
                        nftpayRequest.setChainAddress(confirmReceiptAddress);
                        nftpayRequest.setNftpackName(premiumStickerPackName);
                        nftpayRequest.setNftUserid(FirebaseAuth.getInstance().getUid());
                        // getCurrentUser() returns null when no user is signed in, and the
                        // exception then goes to onError.
                        nftpayRequest.setEmailId(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                        nftpayRequest.setProductId(billingSKU);
                        nftpayRequest.setPurchaseToken(purchaseToken);

                        // Create an API Gateway used to make API calls.
                        ApiClientFactory apigClientFactory = new ApiClientFactory();
                        // The API client is generated for MintPolygonClient and built with the
                        // factory's default settings.
                        final MintPolygonClient apigClient = apigClientFactory.build(MintPolygonClient.class);
                        // A blocking POST; any exception ends the callable and reaches onError.
                        NftpayResponse mmRequest = apigClient.nftpayrequestPost(nftpayRequest);
                        // A null body leaves responsefromAPI as it was before this call.
                        if (mmRequest.getBody() != null) {
                            responsefromAPI = mmRequest.getBody();
                            // The sticker download is queued only for a successful mint of a
                            // "Sticker Pack".
                            if (mmRequest.getBody().contains("Success") && premiumType != null) {
                                if (premiumType.equals("Sticker Pack"))
                                    processPremiumStickerDownloadWorkRequest(premiumStickerPackName, mPackLanguage);
                            }
                        }
                        return response;
                    }
                });

        // Work on io and results on the Android main thread, so the snackbars below touch views
        // safely.
        Single<List<String>> finalObservable = network
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        finalObservable.subscribe(new SingleSubscriber<List<String>>() {
            @Override
            public void onError(Throwable error) {
                String message = "Order check Exception with BE call " + error;
            }

            @Override
            public void onSuccess(List<String> value) {
                // The message follows the stored response text, not the value the callable
                // returned.
                if ((responsefromAPI != null) && (responsefromAPI.contains("Success"))) {
                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Pay_SuccessMessage");
                    // An indefinite snackbar with Close; it is kept in showMessage so Close can
                    // dismiss it.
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
                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Pay_FailedMessage");
                    // Failure or any body without "Success" shows the support message.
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
        });
    }

    /**
     * Asks the backend to transfer an already purchased collectible to chainAddress, on an io
     * thread. A body containing "Success" or "Token Exist" ends quietly; any other body shows an
     * indefinite support message, and an exception shows a short one.
     */
    private void singleforDeferredTransferBECalls(String chainAddress){
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                // The returned list only signals completion; the decision uses responsefromAPI.
                List<String> s = AppHelper.newListOf("Success");
                // The request carries the address, the pack name from the last setVariables call
                // and the user id.
                DelayedTransferRequest delayedTransferRequest = new DelayedTransferRequest();
                delayedTransferRequest.setChainAddress(chainAddress);
                delayedTransferRequest.setNftpackName(premiumStickerPackName);
                delayedTransferRequest.setNftUserid(FirebaseAuth.getInstance().getUid());
                ApiClientFactory factory = new ApiClientFactory();
                final MintPolygonClient client = factory.build(MintPolygonClient.class);
                // A blocking POST made on the io thread.
                DelayedTransferResponse delayedTransferResponse = client.delayedtransferPost(delayedTransferRequest);;
                // A null body leaves responsefromAPI as it was before this call.
                if(delayedTransferResponse.getBody() != null)
                {
                    responsefromAPI = delayedTransferResponse.getBody();
                }
                return s;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        String s = "Order check Exception with BE call " + e;
                        AppHelper.showSnackbar((Activity) context, android.R.id.content, "We had trouble processing the request, our support team will get in touch with you to resolve the issue.", Snackbar.LENGTH_LONG);
                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        // "Token Exist" is accepted like success, so no message is shown for it.
                        if ((responsefromAPI != null)&&((responsefromAPI.contains("Success"))||(responsefromAPI.contains("Token Exist")))) {
                            return;
                        }
                        else {
                            // The snackbar is kept in showMessage so its Close action can dismiss
                            // it.
                            showMessage = Snackbar
                                    .make(((Activity)context).findViewById(android.R.id.content), "We had trouble processing the request, our support team will get in touch with you to resolve the issue.", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("Close", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(showMessage != null){
                                                showMessage.dismiss();
                                            }
                                        }
                                    });
                            showMessage.show();
                        }
                    }
                });
    }

    /**
     * Opens the gallery chooser for the personal sticker photo. Without read permission it only
     * requests it with request code 1 and returns, so the user has to tap again after granting;
     * the result goes to the activity with REQUEST_CHOOSE_IMAGE.
     */
    private void startChooseImageIntentForResult() {
        // The runtime check matters only on Android versions with runtime permissions.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ((Activity)context).requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            // ACTION_PICK with an image type, wrapped in a chooser so the user can pick the app.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            ((Activity)context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);
        }
    }

    /**
     * Same as startChooseImageIntentForResult, but the result arrives with
     * REQUEST_CHOOSE_IMAGE_POSTER_THEME so the activity can treat it as a poster image.
     */
    private void startChoosePosterIntentForResult() {
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ((Activity)context).requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            // The same image pick intent, with a different request code.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            ((Activity)context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE_POSTER_THEME);
        }
    }
    /**
     * Handles the support card's buttons. The clicked view is told apart by which text view it
     * contains: share sends an invite text, status shares the promo collage image to one messaging
     * app, and review opens the rating dialog.
     */
    private void supportOnClickProcess(SupportwowTModel_ model, SupportwowTModel.Holder holder, View itemView, int position)
    {
        // Only one branch runs, in the order share, status, review.
        if(itemView.findViewById(R.id.tvshare) != null)
        {
            // A plain text share of the invite link through the system chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://invite.example/share");
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, "Check out the StickerBox App"));
            mFirebaseAnalytics.logEvent("Support_Share",new Bundle());
        }
        else if(itemView.findViewById(R.id.tvstatus) != null)
        {
            // The image comes from the app's own content provider, and the intent targets one
            // messaging app package.
            try {
                Intent stickerIntent =
                        ShareCompat.IntentBuilder.from((Activity) context)
                                .setText("Check out the sticker packs in StickerBox Android App visit https://invite.example/stickers")
                                .setType("image/*")
                                .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/personal/mystickers/savedstickers/promocollage.png"))
                                .getIntent()
                                .setPackage("com.whatsapp");
                // If that app is missing, startActivity throws and the catch below falls back to a
                // text share.
                context.startActivity(stickerIntent);
                mFirebaseAnalytics.logEvent("Support_Status",new Bundle());
            }
            catch (Exception ex) {
                // WhatsApp not available: fall back to a generic text share
                Intent sendIntent = new Intent();
                // The same text share as the share button, logged under a separate event.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://invite.example/share");
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, "Check out the StickerBox App"));
                mFirebaseAnalytics.logEvent("Support_Share_Fallback",new Bundle());
            }
        }
        else if(itemView.findViewById(R.id.tvreview) != null)
        {
            // The rating dialog stores "RatedApp", which hides the rating option on later builds.
            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Support_Feedback_Clicked");
            handleAppRating(mFirebaseAnalytics);
        }
    }

    // Builds one block per home feed entry, chosen by the entry's type code
    @Override
    public void buildModels(final TreeMap<String, HomeFeeds> homeFeedsList) {
        // Builds every feed block in the map's sorted key order. Each entry's type code picks a
        // case number, and each case adds its models or nothing. Untyped entries are skipped
        // without being counted. An exception that escapes a case ends the loop in the outer
        // catch, so later entries are not built in that pass.
        homeFeedsItemPosCount = 0;

        // Raised on each build.
        runningIdsforChat = runningIdsforChat + 1;
        AppHelper.logStart("buildmodels called").append(homeFeedsList.keySet()).append(" Setting ads is : ").append(homeFeedsList.get("Ad")).toString();
        homeFeedsList.get("Ad");

        // The number of entries, including untyped ones, is logged on every build.
        bundleAnalytics.putInt("Items", homeFeedsList.size());
        mFirebaseAnalytics.logEvent("HomeFeeds_Size", bundleAnalytics);
        try {
            // TreeMap order means string order: keys "2", "10" and "00" are built as "00", "10",
            // "2".
            for (Map.Entry<String, HomeFeeds> entry : homeFeedsList.entrySet()) {

                // Reset for each entry; the switch below always assigns it.
                int i = 0;

                // Runs before the type check, using the count of typed entries already built.
                checkandAddAds(homeFeedsList);

                // Entries without a value or type are skipped and not counted
                if (entry.getValue() == null || entry.getValue().getmType() == null)
                    continue;

                // Maps the type code to a case number. Codes not listed get −1 and add nothing.
                // "055" and "065" map to 12 and 16, which have no case below, so they also add
                // nothing but are counted.
                switch (entry.getValue().getmType()) {
                    case "001":
                        i = 5;
                        break;
                    case "999":
                        i = 1;
                        break;
                    case "500":
                        i = 0;
                        break;
                    case "005":
                        i = 2;
                        break;
                    case "070":
                        i = 3;
                        break;
                    case "076":
                        i = 15;
                        break;
                    case "081":
                        i = 17;
                        break;
                    case "082":
                        i = 18;
                        break;
                    case "075":
                        i = 4;
                        break;
                    case "009":
                        i = 6;
                        break;
                    case "020":
                        i = 7;
                        break;
                    case "025":
                        i = 8;
                        break;
                    case "035":
                        i = 9;
                        break;
                    case "045":
                        i = 10;
                        break;
                    case "048":
                        i = 11;
                        break;

                    case "055":
                        i = 12;
                        break;

                    case "060":
                        i = 13;
                        break;
                    case "072":
                        i = 14;
                        break;
                    case "065":
                        i = 16;
                        break;
                    case "090":
                        i = 19;
                        break;
                    case "095":
                        i = 20;
                        break;
                    default:
                        i = -1;
                        break;
                }

                switch (i) {
                    // Status block: three images with texts from the entry's three item maps; a
                    // missing item map throws, and the catch drops the block.
                    case 5:
                        // Status updates block
                        try {
                            // The status name is captured here and sent with every image tap.
                            String statusName = entry.getValue().getStatusName();
                            // Unlike most cards this uses height / 4 as card height, for example
                            // 585 on a 2340-pixel-tall screen.
                            StatusUpdatesModel_ statusUpdatesModel_ = new StatusUpdatesModel_()
                                    .id("StatusUpdate")
                                    .mContentType("Status")
                                    .myGlideOptionsDownSampleCollage(myGlideOptionsDownSample)
                                    .mFirebaseAnalytics(mFirebaseAnalytics)
                                    .mHeight(height / 4)
                                    .mWidth(width / 3)
                                    .headline(entry.getValue().getmStatusHeadline())
                                    .statusImageView1Url(entry.getValue().getmItem1().get("Image"))
                                    .statusImageView2Url(entry.getValue().getmItem2().get("Image"))
                                    .statusImageView3Url(entry.getValue().getmItem3().get("Image"))
                                    .text1(entry.getValue().getmItem1().get("Text"))
                                    .text2(entry.getValue().getmItem2().get("Text"))
                                    .text3(entry.getValue().getmItem3().get("Text"))
                                    .mStatusName(statusName)
                                    .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            // The tap reads the image URL from the entry when
                                            // tapped and opens it full screen as a status.
                                            Intent intent = new Intent(context, ImageFullscreenActivity.class);
                                            intent.putExtra("url", entry.getValue().getmItem1().get("Image"));
                                            intent.putExtra("text", "");
                                            intent.putExtra("StatusName", statusName);
                                            intent.putExtra("type", "Status");
                                            context.startActivity(intent);

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Clicked_1");
                                        }
                                    })

                                    .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            Intent intent = new Intent(context, ImageFullscreenActivity.class);
                                            intent.putExtra("url", entry.getValue().getmItem2().get("Image"));
                                            intent.putExtra("text", "");
                                            intent.putExtra("StatusName", statusName);
                                            intent.putExtra("type", "Status");
                                            context.startActivity(intent);

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Clicked_2");
                                        }
                                    })

                                    .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            Intent intent = new Intent(context, ImageFullscreenActivity.class);
                                            intent.putExtra("url", entry.getValue().getmItem3().get("Image"));
                                            intent.putExtra("text", "");
                                            intent.putExtra("StatusName", statusName);
                                            intent.putExtra("type", "Status");
                                            context.startActivity(intent);

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Clicked_3");
                                        }
                                    })
                                    .addNameclickListener(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            // The editor dialog needs an AppCompatActivity
                                            // context. The typed name goes to the view model and
                                            // to "StatusName" in preferences.
                                            TextEditorDialogFragment.show((AppCompatActivity) context)
                                                    .setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                                                        @Override
                                                        public void onDone(String inputText, int colorCode) {
                                                            mHomeFeedViewModel.addStatusUpdateName(inputText);
                                                            statusNamesharedPrefs.edit().putString("StatusName", inputText).apply();
                                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Name_Add_Edit");
                                                        }
                                                    });

                                        }
                                    })

                                    .clearNameclickListener(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            // Clearing stores an empty string in preferences but
                                            // sends a single space to the view model.
                                            statusNamesharedPrefs.edit().putString("StatusName", "").apply();
                                            mHomeFeedViewModel.addStatusUpdateName(" ");
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Name_Clear");
                                        }
                                    })
                                    .filesdir(context.getFilesDir().toString())
                                    .intentContext(context);


                            statusUpdatesModel_.addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with 001 processing " + e;
                        }

                        break;

                    // Chat block: shown only when EmojiCompat has loaded; otherwise an analytics
                    // event is logged and nothing is added.
                    case 2:
                        // Trending Chats
                        try {
                            // The first non-null headline is kept for later builds; the default
                            // title applies only while none has been seen.
                            if (headerTextChats == null && entry.getValue().getmStatusHeadline() != null)
                                headerTextChats = entry.getValue().getmStatusHeadline();

                            if (headerTextChats == null)
                                headerTextChats = "priviBex Chat";

                            if (entry.getValue().getTeaserText() != null)
                                chatsTeaserText = entry.getValue().getTeaserText();

                            if (entry.getValue().getTeaserUrl() != null)
                                chatsTeaserUrl = entry.getValue().getTeaserUrl();

                            // Chat name order: the entry's status name, then the stored
                            // "ChatName", then a single space.
                            String statusNameforChat = null;
                            if (entry.getValue().getStatusName() != null)
                                statusNameforChat = entry.getValue().getStatusName();
                            else if (statusNamesharedPrefs.getString("ChatName", null) != null)
                                statusNameforChat = statusNamesharedPrefs.getString("ChatName", null);
                            else
                                statusNameforChat = " ";

                            try {
                                // EmojiCompat.get() throws when EmojiCompat was never initialised;
                                // the inner catch logs that case.
                                if (EmojiCompat.get() != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {

                                    // The dialogs and avatar list are read from the activity's
                                    // fields at build time.
                                    new ChatsHomewowTBuddyInvokerModel_()
                                            .id("Chats wowtBuddy Invoker")
                                            .headerChats("Dialogs for Chats")
                                            .context(context)
                                            .listofDialogs(((NewNavwowTBaseActivity) context).chatDialogsIntro)
                                            .nameAppend(statusNameforChat)

                                            .addNameClickListener(new OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder>() {
                                                @Override
                                                public void onClick(ChatsHomewowTBuddyInvokerModel_ model_, final ChatsHomewowTBuddyInvokerModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    AddNameEditorDialogFragment.show((AppCompatActivity) context)
                                                            .setOnTextEditorListener(new AddNameEditorDialogFragment.TextEditor() {
                                                                @Override
                                                                public void onDone(String inputText, int colorCode) {
                                                                    // A name of exactly one space is ignored. Names are
                                                                    // stored with " for " in front: "X" becomes " for
                                                                    // X".
                                                                    if (inputText != null && !inputText.equals(" ")) {
                                                                        mHomeFeedViewModel.addChatName(" for " + inputText);
                                                                        statusNamesharedPrefs.edit().putString("ChatName", " for " + inputText).commit();
                                                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_Chat_Block_Name_Add");
                                                                    }
                                                                }
                                                            });
                                                }
                                            })

                                            .mAvatarsList(((NewNavwowTBaseActivity) context).mAvatarsList)

                                            .wowTBuddyClickListener(new OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder>() {
                                                @Override
                                                public void onClick(ChatsHomewowTBuddyInvokerModel_ model, final ChatsHomewowTBuddyInvokerModel.Holder parentView, final  View clickedView, final int position) {
                                                    // Free-form speech recognition in Tamil (India); the
                                                    // transcript goes to the activity with
                                                    // SPEECH_REQUEST_CODE.
                                                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                                                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                                                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
                                                    ((NewNavwowTBaseActivity) context).startActivityForResult(intent, SPEECH_REQUEST_CODE);

                                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_wowTBud_Invoked");
                                                }
                                            })

                                            .addTo(this);
                                } else {

                                    mFirebaseAnalytics.logEvent("Home_Exception_EmojiView_Error", new Bundle());

                                    int eState = EmojiCompat.get().getLoadState();

                                }
                            } catch (Exception e) {
                                mFirebaseAnalytics.logEvent("Home_Exception_EmojiView_Exception", new Bundle());
                                String revText = " " + e;
                            }


                        }
                        catch (Exception e) {
                            String revText = "Exception with 005 processing " + e;
                        }

                        break;

                    // AR avatar block: without full anchor texts it shows a shuffled carousel from
                    // the "Full" avatar list; with them, a single avatar-of-the-day card.
                    case 3:
                        // AR Avatar for the Day
                        try {
                            // Any one missing anchor field selects the carousel.
                            if (entry.getValue().getAnchorText() == null || entry.getValue().getAnchorImage() == null || entry.getValue().getAnchorTeaser() == null) {
                                // The whole avatar map is kept for the listeners, which open the
                                // AR screen with all avatars.
                                arAvatarsMapAR = entry.getValue().getmARAvatarDetails();

                                ArrayList<StickersStampModel_> innerList = new ArrayList<>();

                                int i_ = 0;
                                // A missing "Full" list throws, and the catch drops the block.
                                for (ARFilterDetails arDet : entry.getValue().getmARAvatarDetails().get("Full")) {
                                    innerList.add(new StickersStampModel_()
                                            .id("ARAvatars" + i_)
                                            .myGlideOptionsDownSample(myGlideOptionsDownSampleArAvatars)
                                            .arFlag("ArAvatars")
                                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                @Override
                                                public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                    try {
                                                        Intent intent = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                        intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent);

                                                        mFirebaseAnalytics.logEvent("Home_ARAvatar_Chosen", new Bundle());
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .stickerUrl(arDet.getmFilterImageUrl()));

                                    // The check runs after adding, so at most 11 avatars are used:
                                    // with 15 available, the loop stops after the 11th.
                                    i_ = i_ + 1;
                                    // Limit on how many avatars are displayed per carousal
                                    if (i_ > 10)
                                        break;
                                }

                                // Shuffled each build, so the order of the avatars changes on
                                // every rebuild.
                                if (innerList.size() > 0) {
                                    Collections.shuffle(innerList);

                                    new StickerCarousalModel_()
                                            .id("ArAvatars")
                                            .fullpackname("Augumented Reality Avatars")
                                            .arFlag("ArAvatars")
                                            .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    try {
                                                        Intent intent = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                        intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent);

                                                        mFirebaseAnalytics.logEvent("Home_ARAvatar_Chosen", new Bundle());
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, final int position) {
                                                    try {
                                                        Intent intent = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                        intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent);
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })

                                            .downloadaction(false)
                                            .stickerStampModels(innerList)
                                            .stickerscount(" ")

                                            .headertext(entry.getValue().getmStatusHeadline()).addTo(this);
                                }
                            } else {
                                // The day card sends a one-item map keyed by the anchor text, with
                                // the anchor image.
                                ARFilterDetails oneAR = new ARFilterDetails();
                                oneAR.setmFilterImageUrl(entry.getValue().getAnchorImage());
                                oneAR.setmFilterText(entry.getValue().getAnchorText());

                                ArrayList<ARFilterDetails> arFilterlist = new ArrayList<>();
                                arFilterlist.add(oneAR);

                                // Replaces the shared map with this single avatar for the day
                                // card's tap.
                                arAvatarsMapAR = new LinkedHashMap<>();
                                arAvatarsMapAR.put(entry.getValue().getAnchorText(), arFilterlist);

                                new HomeFeedsPersonStickDay_()
                                        .id("ArAvatarfortheDay")
                                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                                        .textViewheadline(entry.getValue().getmStatusHeadline())
                                        .imageViewUrl(entry.getValue().getAnchorImage())
                                        .textView3text(entry.getValue().getAnchorText())
                                        .textView4text(entry.getValue().getAnchorTeaser())
                                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                            @Override
                                            public void onClick(HomeFeedsPersonStickDay_ model, final HomeFeedsPersonStickDay.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                    intent1.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                    intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    context.startActivity(intent1);

                                                    mFirebaseAnalytics.logEvent("Home_ARAvatarforDay_Chosen", new Bundle());

                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        }).addTo(this);
                            }
                        } catch (Exception e) {
                            String revText = "Exception with 070 processing " + e;
                        }

                        break;

                    // Face filter block: a carousel of up to 8 filters from "Movie Theme" and
                    // "Props", or a single filter-of-the-day card when the filter texts are all
                    // present.
                    case 4:
                        // Face Filters for the Day
                        try {
                            // Any one missing filter field selects the carousel.
                            if (entry.getValue().getFilterText() == null || entry.getValue().getFilterImage() == null || entry.getValue().getFilterTeaser() == null) {
                                arFiltersMapAR = entry.getValue().getmARFilterDetails();


                                ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                                int i_ = 0;
                                // At most 5 "Movie Theme" filters: the check after adding stops
                                // the loop when the counter exceeds 4.
                                for (ARFilterDetails arDet : entry.getValue().getmARFilterDetails().get("Movie Theme")) {

                                    innerList.add(new StickersStampModel_()
                                            .id("FaceFilters" + i_)
                                            .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                            .arFlag("FaceFilters")
                                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                @Override
                                                public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .stickerUrl(arDet.getmFilterImageUrl()));

                                    i_ = i_ + 1;
                                    // Limit on how many filters are displayed per carousal
                                    if (i_ > 4)
                                        break;
                                }


                                // "Props" continues the same counter up to 8 in total. With 10 of
                                // each, 5 themes plus 3 props; with 2 themes, up to 6 props. Ids
                                // stay unique because the counter continues.
                                for (ARFilterDetails arDet : entry.getValue().getmARFilterDetails().get("Props")) {

                                    innerList.add(new StickersStampModel_()
                                            .id("FaceFilters" + i_)
                                            .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                            .arFlag("FaceFilters")
                                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                @Override
                                                public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .stickerUrl(arDet.getmFilterImageUrl()));

                                    i_ = i_ + 1;
                                    // Limit on how many filters are displayed per carousal
                                    if (i_ > 7)
                                        break;
                                }

                                // The carousel is shuffled, so themes and props are mixed on each
                                // build.
                                if (innerList.size() > 0) {
                                    Collections.shuffle(innerList);

                                    new StickerCarousalModel_()
                                            .id("ArfaceFilters")
                                            .fullpackname("Augumented Reality Avatars")
                                            .arFlag("FaceFilters")
                                            .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);


                                                        mFirebaseAnalytics.logEvent("Home_FaceFilter_Chosen", new Bundle());

                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);


                                                        mFirebaseAnalytics.logEvent("Home_FaceFilter_Chosen", new Bundle());

                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })

                                            .downloadaction(false)
                                            .stickerStampModels(innerList)
                                            .stickerscount(" ")

                                            .headertext("Face Filters").addTo(this);
                                }

                            } else {
                                // The day card sends a one-item map keyed by the filter text.
                                ARFilterDetails oneAR = new ARFilterDetails();
                                oneAR.setmFilterImageUrl(entry.getValue().getFilterImage());
                                oneAR.setmFilterText(entry.getValue().getFilterText());

                                ArrayList<ARFilterDetails> arFilterlist = new ArrayList<>();
                                arFilterlist.add(oneAR);

                                // Replaces the shared filter map with the single filter for the
                                // day card's tap.
                                arFiltersMapAR = new LinkedHashMap<>();
                                arFiltersMapAR.put(entry.getValue().getFilterText(), arFilterlist);

                                new HomeFeedsPersonStickDay_()
                                        .id("FaceFilterfortheDay")
                                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                                        .textViewheadline(entry.getValue().getmStatusHeadline())
                                        .imageViewUrl(entry.getValue().getFilterImage())
                                        .textView3text(entry.getValue().getFilterText())
                                        .textView4text(entry.getValue().getFilterTeaser())
                                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                            @Override
                                            public void onClick(HomeFeedsPersonStickDay_ model, final HomeFeedsPersonStickDay.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                    intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                    intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    context.startActivity(intent1);


                                                    mFirebaseAnalytics.logEvent("Home_FaceFilterforDay_Chosen", new Bundle());

                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        }).addTo(this);
                            }
                        } catch (Exception e) {
                            String revText = "Exception with 075 processing " + e;
                        }

                        break;

                    // Recent stickers carousel: skipped on a first run and when fewer than five
                    // recent stickers exist.
                    case 6:
                        // Displaying recently installed Stickers
                        try {
                            if (!firstrunflag)
                                try {
                                    // Five or more stickers are needed; four give no block.
                                    if (entry.getValue().getMrecentStickersList() != null && entry.getValue().getMrecentStickersList().size() >= 5) {
                                        ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                                        String stickerPack = entry.getValue().getmStatusHeadline();
                                        String headline = entry.getValue().getmStatusHeadline();
                                        int i_ = 0;
                                        // Stored for launchStickersGrid, which attaches it when
                                        // called with "009".
                                        mrecentStickersList = entry.getValue().getMrecentStickersList();

                                        for (StickersInstalled stickerInstalled : entry.getValue().getMrecentStickersList()) {

                                            // Stamps load from the local "Recent" sticker folder.
                                            innerList.add(new StickersStampModel_()
                                                    .id("Recent Stickers" + i_)
                                                    .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                                    .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                        @Override
                                                        public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                            try {
                                                                // All taps open the grid with "009", which sends the
                                                                // recent list and asks the grid not to fetch
                                                                // background data.
                                                                launchStickersGrid(stickerPack, 0, "Tamil", context, lpack, "0", headline, "009");

                                                                mFirebaseAnalytics.logEvent("Home_TrendingStickers_Clicked", new Bundle());

                                                            } catch (Exception e) {
                                                                AppHelper.logError("Exception with onCLick ", e);
                                                            }
                                                        }
                                                    })
                                                    .stickerUrl(filepath + "/stickers_asset/" + "Recent" + "/" + stickerInstalled.getName()));
                                            i_ = i_ + 1;
                                        }

                                        // The id appends the stamp count, so it changes when the
                                        // number of recent stickers changes.
                                        new StickerCarousalModel_()
                                                .id(headline + i_)
                                                .fullpackname(headline)
                                                .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                    @Override
                                                    public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                        try {
                                                            launchStickersGrid(stickerPack, 0, "Tamil", context, lpack, "0", headline, "009");

                                                            mFirebaseAnalytics.logEvent("Home_TrendingStickers_Clicked", new Bundle());
                                                        } catch (Exception e) {
                                                            AppHelper.logError("Exception with onCLick ", e);
                                                        }
                                                    }
                                                })
                                                .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                    @Override
                                                    public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                        try {
                                                            launchStickersGrid(stickerPack, 0, "Tamil", context, lpack, "0", headline, "009");

                                                            mFirebaseAnalytics.logEvent("Home_TrendingStickers_View_All_Clicked", new Bundle());
                                                        } catch (Exception e) {
                                                            AppHelper.logError("Exception with onCLick ", e);
                                                        }
                                                    }
                                                })

                                                .downloadaction(false)
                                                .stickerStampModels(innerList)
                                                .stickerscount(" ")
                                                .downloadnumber(" ")

                                                .headertext(headline).addTo(this);

                                        // The fragment is asked to set its anchor once for the
                                        // controller's lifetime.
                                        if (containerFrag != null && !alreadySetToTop) {
                                            containerFrag.setAnchorFlag();
                                            alreadySetToTop = true;
                                        }
                                    } else {
                                        String revText = "Recent stickers first open run false  null or zero loop " + entry.getValue().getMrecentStickersList();
                                    }
                                } catch (Exception e) {
                                    String revText = "Exception processing recent stickers" + e;
                                }
                        } catch (Exception e) {
                            String revText = "Exception with 009 processing " + e;
                        }

                        break;

                    // Premium entries are built by processPremiumSticker, which catches its own
                    // exceptions.
                    case 0:
                        processPremiumSticker(entry);
                        break;

                    // Special block: header banner, then sequences 01 to 09 in that order, then
                    // footer banner. Header and footer ids are constant, so one special block per
                    // build.
                    case 7:
                        // Special block with a header banner, its sequences and a footer banner
                        try {

                            // The header is added before the sequences so it sits above them.
                            new HomeFeedsSpecialBlockHeader_()
                                    .id("SpecialBlockHeader")
                                    .bannerheaderUrl(entry.getValue().getmTopBanner())
                                    .headline(entry.getValue().getmStatusHeadline()).addTo(this);

                            // Each present sequence adds its card through
                            // createViewsforSpecialBlock; a null sequence is skipped.
                            if (entry.getValue() != null && entry.getValue().getSeq01() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq01());

                            if (entry.getValue() != null && entry.getValue().getSeq02() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq02());


                            if (entry.getValue() != null && entry.getValue().getSeq03() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq03());
                            if (entry.getValue() != null && entry.getValue().getSeq04() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq04());

                            if (entry.getValue() != null && entry.getValue().getSeq05() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq05());

                            if (entry.getValue() != null && entry.getValue().getSeq06() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq06());

                            if (entry.getValue() != null && entry.getValue().getSeq07() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq07());

                            if (entry.getValue() != null && entry.getValue().getSeq08() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq08());

                            if (entry.getValue() != null && entry.getValue().getSeq09() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq09());

                            // The footer uses a single space as its headline.
                            new HomeFeedsSpecialBlockHeader_()
                                    .id("SpecialBlockFooter")
                                    .bannerheaderUrl(entry.getValue().getmBottomBanner())
                                    .headline(" ").addTo(this);

                        } catch (Exception e) {
                            String revText = "Exception with 020 processing " + e;
                        }

                        break;

                    // Personal sticker of the day: the entry becomes the shared day object sent by
                    // personStickDayProcess.
                    case 8:
                        // Personal sticker for the day, with a button to request one
                        try {

                            // Replaces the day object, so any values a PersonalSticker sequence
                            // wrote earlier in this build are dropped if this entry comes later.
                            homeFeedsforpersonalSforDay = entry.getValue();

                            new HomeFeedsPersonStickDay_()
                                    .id("PersonalStickerDay")
                                    .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                                    .textViewheadline(entry.getValue().getmStatusHeadline())
                                    .imageViewUrl(entry.getValue().getmImagePersonalStickerDay())
                                    .textView3text(entry.getValue().getmTextSummaryPersonal())
                                    .textView4text(entry.getValue().getmTextPersonalDetail())
                                    .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                        @Override
                                        public void onClick(HomeFeedsPersonStickDay_ model, final HomeFeedsPersonStickDay.Holder parentView, final View clickedView, final int position) {

                                            personStickDayProcess();
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_PersonalStick_CreateReq");
                                        }
                                    }).addTo(this);

                        } catch (Exception e) {
                            String revText = "Exception with 025 processing " + e;
                        }

                        break;

                    // News block: keeps posts that have a video id or images, up to 11, and adds
                    // the carousel only when more than five are kept.
                    case 9:
                        // Aggregated news feeds; posts without a video or images are skipped
                        try {
                            ArrayList<NewsFeedsModel_> newsList = new ArrayList<>();
                            // Iteration order follows the map type returned by getNewsFeeds.
                            Iterator<Integer> newsKeys = entry.getValue().getNewsFeeds().keySet().iterator();
                            int newsCount = 0;
                            while (newsKeys.hasNext()) {
                                Integer newsKey = newsKeys.next();
                                PostAssets assets = entry.getValue().getNewsFeeds().get(newsKey);
                                String assetUrl = assets.getAssetURL();
                                String videoId = assets.getTag3();
                                List<String> imageUrls = assets.getImageurls();
                                String postText = assets.getPosttext();
                                // Decides the tap: posts with images open the gallery, others open
                                // a link or a video.
                                Boolean hasImages = assets.getImageurls() != null && assets.getImageurls().size() > 0;

                                // Posts with neither a video id nor images are skipped and not
                                // counted.
                                if (videoId != null || (imageUrls != null && imageUrls.size() > 0)) {
                                    try {
                                        newsList.add(new NewsFeedsModel_()
                                                .id("NewsFeeds" + newsCount)
                                                .mPostAssets(assets)
                                                .feedsclickListener(new OnModelClickListener<NewsFeedsModel_, NewsFeedsModel.Holder>() {
                                                    @Override
                                                    public void onClick(NewsFeedsModel_ model, final NewsFeedsModel.Holder parentView, final View clickedView, final int position) {
                                                        AppHelper.logStartWithPosition("newsFeeds onClick ", position, " : ").append(hasImages).toString();
                                                        // Without images an http asset URL opens in a custom
                                                        // tab; otherwise the video id plays in the YouTube
                                                        // player.
                                                        if (!hasImages) {
                                                            if (assetUrl != null && assetUrl.contains("http")) {
                                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_NewsFeeds_External_Click");
                                                                launchCustomTabs(assetUrl);
                                                                return;
                                                            }
                                                            // createVideoIntent throws when the player service
                                                            // is unavailable; nothing here catches that during
                                                            // the tap.
                                                            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context,
                                                                    context.getString(R.string.you_tube_key), videoId, 0, true, false);
                                                            context.startActivity(intent);
                                                            mFirebaseAnalytics.logEvent("Home_NewsFeeds_YouTube_Click", new Bundle());
                                                        } else {
                                                            // The image list is copied into an ArrayList because
                                                            // putStringArrayListExtra requires one.
                                                            ArrayList<String> urls = new ArrayList<>(imageUrls);
                                                            Intent intent = new Intent(context, GalleryViewsActivity.class);
                                                            intent.putExtra("Title", postText);
                                                            intent.putStringArrayListExtra("Urls", urls);
                                                            context.startActivity(intent);
                                                            mFirebaseAnalytics.logEvent("Home_NewsFeeds_Images_Click", new Bundle());
                                                        }
                                                    }
                                                }));
                                    } catch (Exception e) {
                                        String revText = " " + e;
                                    }
                                    // Counts kept posts only, for the id and the limit below.
                                    newsCount = newsCount + 1;
                                }

                                // At most eleven posts are taken
                                if (newsCount > 10)
                                    break;
                            }

                            // Six to eleven kept posts give a block; five or fewer give none.
                            if (newsList.size() > 5) {
                                new NewsFeedsAggregatedModel_()
                                        .id("NewsAggregatedFeeds")
                                        .newsFeeds(newsList)
                                        .viewallListener(new OnModelClickListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder>() {
                                            @Override
                                            public void onClick(NewsFeedsAggregatedModel_ model, final NewsFeedsAggregatedModel.Holder parentView, final View clickedView, final int position) {
                                                ((NewNavwowTBaseActivity) context).OnItemSelected("Feeds");
                                            }
                                        }).addTo(this);
                            }
                        } catch (Exception e) {
                            // The aggregated news block is left out on failure
                        }

                        break;

                    // Songs block: three album maps give image, text and link; a missing album map
                    // throws, and the catch drops the block.
                    case 10:
                        // Songs block
                        try {
                            String albumText1 = entry.getValue().getmAlbum1().get("Text");
                            String albumText2 = entry.getValue().getmAlbum2().get("Text");
                            String albumText3 = entry.getValue().getmAlbum3().get("Text");

                            // Songs use square cover options; the card uses width / 3 and width /
                            // 4.
                            new StatusUpdatesModel_()
                                    .id("Songs")
                                    .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleSongs)
                                    .mContentType("Songs")
                                    .headline(entry.getValue().getmStatusHeadline())
                                    .mHeight(width / 4)
                                    .mWidth(width / 3)
                                    .statusImageView1Url(entry.getValue().getmAlbum1().get("Image"))
                                    .statusImageView2Url(entry.getValue().getmAlbum2().get("Image"))
                                    .statusImageView3Url(entry.getValue().getmAlbum3().get("Image"))
                                    .text1(entry.getValue().getmAlbum1().get("Text"))
                                    .text2(entry.getValue().getmAlbum2().get("Text"))
                                    .text3(entry.getValue().getmAlbum3().get("Text"))
                                    .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            // The link is read from the album map when tapped; no
                                            // link means the tap does nothing.
                                            if (entry.getValue().getmAlbum1().get("url") != null) {
                                                launchCustomTabs(entry.getValue().getmAlbum1().get("url"));
                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Songs_Block_Clicked_1");
                                            }
                                        }
                                    })
                                    .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            if (entry.getValue().getmAlbum2().get("url") != null) {
                                                launchCustomTabs(entry.getValue().getmAlbum2().get("url"));
                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Songs_Block_Clicked_2");
                                            }
                                        }
                                    })
                                    .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            if (entry.getValue().getmAlbum3().get("url") != null) {
                                                launchCustomTabs(entry.getValue().getmAlbum3().get("url"));
                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Songs_Block_Clicked_3");
                                            }
                                        }
                                    }).addTo(this);

                        } catch (Exception e) {
                            String revText = "Exception with 045 processing " + e;
                        }

                        break;

                    // Recommended packs: shown only after the first run and with a non-empty
                    // not-installed list; the synopsis itself still needs four packs.
                    case 11:
                        // Recommended sticker packs that are not installed yet
                        try {
                            if (entry.getValue().getNotinstalledStickerPacks() != null && entry.getValue().getNotinstalledStickerPacks().size() > 0) {
                                // shuffleFlag true picks four random packs, but only while a
                                // synopsis slot is still empty.
                                if (!firstrunflag)
                                    addStickerPacksSynopsis(entry, "NotInstalled", true);
                            }

                        } catch (Exception e) {
                            String revText = "Exception with 048 processing " + e;
                        }

                        break;

                    // My stickers carousal: every saved sticker opens the edit grid at the tapped
                    // position.
                    case 13:
                        // My stickers carousal
                        try {

                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();

                            // A null list throws here, and the catch drops the block.
                            for (MyStickersDb stickerFiles : entry.getValue().getlMystickers()) {

                                // Every stamp shares the id "My stickers".
                                innerList.add(new StickersStampModel_()
                                        .id("My stickers")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    intent.putExtra("StickerPack", "My stickers");
                                                    // Position is the adapter position of the tapped
                                                    // stamp.
                                                    intent.putExtra("Position", position);
                                                    // The size sent is a fixed 5, whatever the list
                                                    // length.
                                                    intent.putExtra("Size", 5);

                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());
                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }
                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(filepath + "/mystickers/savedstickers/" + stickerFiles.getName()));
                            }

                            // Headline doubles as pack name and card id.
                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My stickers");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My stickers");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")

                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with 060 processing " + e;
                        }

                        break;

                    // My AR avatars carousal: the stamps open the edit grid in AR avatar mode with
                    // the full list.
                    case 14:
                        // My avatar carousal
                        try {

                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                            // Stamp URLs come straight from each item's name.
                            List<MyStickersDb> mListofMyArAvatars = entry.getValue().getListofArAvatarsCreated();
                            for (MyStickersDb arFilters : mListofMyArAvatars) {

                                innerList.add(new StickersStampModel_()
                                        .id("My ArAvatars")
                                        .arFlag("MyArAvatars")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleArAvatars)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {

                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    intent.putExtra("StickerPack", "AR Avatars");
                                                    intent.putExtra("Position", position);
                                                    intent.putExtra("Size", 5);
                                                    // The cast needs the list to be Serializable, such
                                                    // as an ArrayList; otherwise the ClassCastException
                                                    // is caught and logged at tap time.
                                                    intent.putExtra("ARArray", (Serializable) mListofMyArAvatars);

                                                    intent.putExtra("ARAVatars", "Yes");
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("HomeFeeds_MyArAvatars_Clicked", new Bundle());

                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }
                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(arFilters.getName()));

                            }

                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Avatars");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArAvatars);

                                                intent.putExtra("ARAVatars", "Yes");

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArAvatars_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Avatars");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArAvatars);

                                                intent.putExtra("ARAVatars", "Yes");

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArAvatars_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")
                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with process 072" + e;
                        }

                        break;

                    // My AR filters carousal, built the same way as the avatars but with the
                    // "ARFilters" flag.
                    case 15:
                        // My ar filters carousal
                        try {
                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                            // A null list throws, and the catch drops the block.
                            List<MyStickersDb> mListofMyArFilters = entry.getValue().getListofArFiltersCreated();
                            for (MyStickersDb arFilters : mListofMyArFilters) {
                                innerList.add(new StickersStampModel_()
                                        .id("My FaceFilters")
                                        .arFlag("FaceFilters")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleStampsARFilters)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    intent.putExtra("StickerPack", "AR Filters");
                                                    intent.putExtra("Position", position);
                                                    intent.putExtra("Size", 5);
                                                    intent.putExtra("ARArray", (Serializable) mListofMyArFilters);

                                                    intent.putExtra("ARFilters", "Yes");
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("HomeFeeds_MyArFilters_Clicked", new Bundle());
                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }

                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(arFilters.getName()));
                            }

                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Filters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArFilters);

                                                intent.putExtra("ARFilters", "Yes");

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArFilters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Filters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArFilters);

                                                intent.putExtra("ARFilters", "Yes");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArFilters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")
                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with process 076" + e;
                        }

                        break;

                    // My posters carousal: the same pattern, sending the poster list with the
                    // "MyPosters" flag.
                    case 18:
                        // My posters carousal
                        try {
                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                            // Each poster's name is used as its image URL.
                            List<MyStickersDb> mListofMyPosters = entry.getValue().getListMyPosters();
                            for (MyStickersDb poster : mListofMyPosters) {
                                innerList.add(new StickersStampModel_()
                                        .id("My Posters")
                                        .arFlag("FaceFilters")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleStampsARFilters)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    intent.putExtra("StickerPack", "My Posters");
                                                    intent.putExtra("Position", position);
                                                    intent.putExtra("Size", 5);
                                                    intent.putExtra("ARArray", (Serializable) mListofMyPosters);

                                                    intent.putExtra("MyPosters", "Yes");
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("HomeFeeds_MyPosters_Clicked", new Bundle());
                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }

                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(poster.getName()));
                            }

                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My Posters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyPosters);

                                                intent.putExtra("MyPosters", "Yes");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyPosters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My Posters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyPosters);

                                                intent.putExtra("MyPosters", "Yes");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyPosters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")
                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with process 081" + e;
                        }

                        break;

                    // Poster themes: six slots, each filled from the first key of its poster map;
                    // tapping a poster opens the filter effects flow with its URL and text.
                    case 17:
                        // Poster themes
                        try {
                            // The model is built first and its slots are filled one by one below.
                            PosterThemeTransferModel_ posterThemeTransferModel_ = new PosterThemeTransferModel_()
                                    .id("PosterTheme")
                                    .mContentType("Posters")
                                    .detailedtext(entry.getValue().getThemeText())
                                    .myGlideOptionsDownSampleCollage(myGlideOptionsDownSamplePosters)
                                    .mHeight(height / 4)
                                    .mWidth(width / 3)
                                    .headlinePoster(entry.getValue().getmStatusHeadline());

                            // Reused for each slot's map.
                            Iterator<String> it;
                            if (entry.getValue().getPos01().keySet() != null) {
                                // An empty slot map leaves that slot without image or listeners.
                                it = entry.getValue().getPos01().keySet().iterator();

                                if (it.hasNext()) {
                                    // Only the first key is used; HashMap order decides which one
                                    // if there are several.
                                    posterkeyforBlock01 = it.next();
                                    posterThemeTransferModel_.posterImageView1Url(entry.getValue().getPos01().get(posterkeyforBlock01).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername1(entry.getValue().getPos01().get(posterkeyforBlock01).get("Title"));
                                    posterThemeTransferModel_.tvsourcename1(entry.getValue().getPos01().get(posterkeyforBlock01).get("Source"));
                                    // Stored in a field that the source listener reads when
                                    // tapped.
                                    sourceurlcached01 = entry.getValue().getPos01().get(posterkeyforBlock01).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            // Reads the field at tap time, so it opens the link
                                            // stored by the last build.
                                            launchCustomTabs(sourceurlcached01);
                                        }
                                    });
                                    // Poster URL and text are stored for the poster listener.
                                    posterurlcached01 = entry.getValue().getPos01().get(posterkeyforBlock01).get("PosterURL");
                                    fonturlcached01 = entry.getValue().getPos01().get(posterkeyforBlock01).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster01_Clicked");

                                            // "No" marks this as a poster theme rather than a
                                            // background crop.
                                            lauchPosterThemeActivity(posterurlcached01, fonturlcached01, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos02().keySet() != null) {
                                it = entry.getValue().getPos02().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock02 = it.next();
                                    posterThemeTransferModel_.posterImageView2Url(entry.getValue().getPos02().get(posterkeyforBlock02).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername2(entry.getValue().getPos02().get(posterkeyforBlock02).get("Title"));
                                    posterThemeTransferModel_.tvsourcename2(entry.getValue().getPos02().get(posterkeyforBlock02).get("Source"));
                                    sourceurlcached02 = entry.getValue().getPos02().get(posterkeyforBlock02).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached02);
                                        }
                                    });
                                    posterurlcached02 = entry.getValue().getPos02().get(posterkeyforBlock02).get("PosterURL");
                                    fonturlcached02 = entry.getValue().getPos02().get(posterkeyforBlock02).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster02_Clicked");

                                            lauchPosterThemeActivity(posterurlcached02, fonturlcached02, "No");

                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos03().keySet() != null) {
                                it = entry.getValue().getPos03().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock03 = it.next();
                                    posterThemeTransferModel_.posterImageView3Url(entry.getValue().getPos03().get(posterkeyforBlock03).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername3(entry.getValue().getPos03().get(posterkeyforBlock03).get("Title"));
                                    posterThemeTransferModel_.tvsourcename3(entry.getValue().getPos03().get(posterkeyforBlock03).get("Source"));
                                    sourceurlcached03 = entry.getValue().getPos03().get(posterkeyforBlock03).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached03);
                                        }
                                    });
                                    posterurlcached03 = entry.getValue().getPos03().get(posterkeyforBlock03).get("PosterURL");
                                    fonturlcached03 = entry.getValue().getPos03().get(posterkeyforBlock03).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster03_Clicked");

                                            lauchPosterThemeActivity(posterurlcached03, fonturlcached03, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos04().keySet() != null) {
                                it = entry.getValue().getPos04().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock04 = it.next();
                                    posterThemeTransferModel_.posterImageView4Url(entry.getValue().getPos04().get(posterkeyforBlock04).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername4(entry.getValue().getPos04().get(posterkeyforBlock04).get("Title"));
                                    posterThemeTransferModel_.tvsourcename4(entry.getValue().getPos04().get(posterkeyforBlock04).get("Source"));
                                    sourceurlcached04 = entry.getValue().getPos04().get(posterkeyforBlock04).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached04);
                                        }
                                    });
                                    posterurlcached04 = entry.getValue().getPos04().get(posterkeyforBlock04).get("PosterURL");
                                    fonturlcached04 = entry.getValue().getPos04().get(posterkeyforBlock04).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster04_Clicked");

                                            lauchPosterThemeActivity(posterurlcached04, fonturlcached04, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos05().keySet() != null) {
                                it = entry.getValue().getPos05().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock05 = it.next();
                                    posterThemeTransferModel_.posterImageView5Url(entry.getValue().getPos05().get(posterkeyforBlock05).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername5(entry.getValue().getPos05().get(posterkeyforBlock05).get("Title"));
                                    posterThemeTransferModel_.tvsourcename5(entry.getValue().getPos05().get(posterkeyforBlock05).get("Source"));
                                    sourceurlcached05 = entry.getValue().getPos05().get(posterkeyforBlock05).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached05);
                                        }
                                    });
                                    posterurlcached05 = entry.getValue().getPos05().get(posterkeyforBlock05).get("PosterURL");
                                    fonturlcached05 = entry.getValue().getPos05().get(posterkeyforBlock05).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster05_Clicked");

                                            lauchPosterThemeActivity(posterurlcached05, fonturlcached05, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos06().keySet() != null) {
                                it = entry.getValue().getPos06().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock06 = it.next();
                                    posterThemeTransferModel_.posterImageView6Url(entry.getValue().getPos06().get(posterkeyforBlock06).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername6(entry.getValue().getPos06().get(posterkeyforBlock06).get("Title"));
                                    posterThemeTransferModel_.tvsourcename6(entry.getValue().getPos06().get(posterkeyforBlock06).get("Source"));
                                    sourceurlcached06 = entry.getValue().getPos06().get(posterkeyforBlock06).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached06);
                                        }
                                    });
                                    posterurlcached06 = entry.getValue().getPos06().get(posterkeyforBlock06).get("PosterURL");
                                    fonturlcached06 = entry.getValue().getPos06().get(posterkeyforBlock06).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster06_Clicked");

                                            lauchPosterThemeActivity(posterurlcached06, fonturlcached06, "No");
                                        }
                                    });
                                }
                            }


                            // Search opens the web image search screen from the module by class
                            // name; a missing class is logged.
                            posterThemeTransferModel_.searchclickListener(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                @Override
                                public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                    try {
                                        Intent intent = new Intent(context, Class.forName("com.priviBex.filtereffects.SearchWebImages"));
                                        context.startActivity(intent);
                                        mFirebaseAnalytics.logEvent("HomeFeed_SearchPosters_Chosen", new Bundle());
                                    } catch (Exception e) {
                                        AppHelper.logError("Exception with activity launch ", e);
                                    }
                                }
                            });

                            // Added after all six slots are set, so one card holds all of them.
                            posterThemeTransferModel_.addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with 081 processing " + e;
                        }

                        break;

                    // Background cropper themes: like the poster themes, but each slot captures
                    // final locals and opens the filter flow with no text and the crop flag "Yes".
                    case 19:
                        // Background cropper themes
                    try{
                        // Same model class as the poster themes, told apart by id and content
                        // type.
                        PosterThemeTransferModel_ posterThemeTransferModel_ = new PosterThemeTransferModel_()
                                .id("BGCropper")
                                .mContentType("BGcropper")
                                .detailedtext(entry.getValue().getThemeText())
                                .myGlideOptionsDownSampleCollage(myGlideOptionsDownSamplePosters)
                                .mHeight(height / 4)
                                .mWidth(width / 3)
                                .headlinePoster(entry.getValue().getmStatusHeadline());

                        Iterator<String> it;
                        // An empty map leaves the slot unset.
                        if (entry.getValue().getBgCrop01().keySet() != null) {
                            it = entry.getValue().getBgCrop01().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock01 = it.next();
                                posterThemeTransferModel_.posterImageView1Url(entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername1(entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("Title"));
                                posterThemeTransferModel_.tvsourcename1(entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("Source"));
                                // Captured per slot, so each listener keeps its own link across
                                // builds.
                                String finalSource = entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper01_Clicked");

                                        // "Yes" opens the background cropper instead of the poster
                                        // editor.
                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop02().keySet() != null) {
                            it = entry.getValue().getBgCrop02().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock02 = it.next();
                                posterThemeTransferModel_.posterImageView2Url(entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername2(entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("Title"));
                                posterThemeTransferModel_.tvsourcename2(entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("Source"));
                                String finalSource = entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper02_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop03().keySet() != null) {
                            it = entry.getValue().getBgCrop03().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock03 = it.next();
                                posterThemeTransferModel_.posterImageView3Url(entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername3(entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("Title"));
                                posterThemeTransferModel_.tvsourcename3(entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("Source"));
                                String finalSource = entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper03_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop04().keySet() != null) {
                            it = entry.getValue().getBgCrop04().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock04 = it.next();
                                posterThemeTransferModel_.posterImageView4Url(entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername4(entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("Title"));
                                posterThemeTransferModel_.tvsourcename4(entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("Source"));
                                String finalSource = entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper04_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop05().keySet() != null) {
                            it = entry.getValue().getBgCrop05().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock05 = it.next();
                                posterThemeTransferModel_.posterImageView5Url(entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername5(entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("Title"));
                                posterThemeTransferModel_.tvsourcename5(entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("Source"));
                                String finalSource = entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper05_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop06().keySet() != null) {
                            it = entry.getValue().getBgCrop06().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock06 = it.next();
                                posterThemeTransferModel_.posterImageView6Url(entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername6(entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("Title"));
                                posterThemeTransferModel_.tvsourcename6(entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("Source"));
                                String finalSource = entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper06_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        posterThemeTransferModel_.searchclickListener(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                            @Override
                            public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                try {
                                    Intent intent = new Intent(context, Class.forName("com.priviBex.filtereffects.SearchWebImages"));
                                    // "FromCropper" tells the search screen the pick is for the
                                    // cropper.
                                    intent.putExtra("FromCropper","Yes");
                                    context.startActivity(intent);
                                    mFirebaseAnalytics.logEvent("HomeFeed_SearchBgCrop_Chosen", new Bundle());
                                } catch (Exception e) {
                                    AppHelper.logError("Exception with activity launch ", e);
                                }
                            }
                        });

                        posterThemeTransferModel_.addTo(this);
                        }catch (Exception e){
                            String revText = "Issue with bgcropper add " + e;
                        }
                        break;

                    // Top movies come from the activity's field; the block is added only when that
                    // list is non-empty.
                    case 20:
                        // Top movies
                        if (((NewNavwowTBaseActivity) context).mTopMovies != null && ((NewNavwowTBaseActivity) context).mTopMovies.size() > 0) {


                            // This case has no own try, so an exception here goes to the outer
                            // catch and ends the loop.
                            new TopMoviesModel_()
                                    .id("Top movies")
                                    .headline(entry.getValue().getmStatusHeadline())
                                    .mTopMovies(((NewNavwowTBaseActivity) context).mTopMovies)
                                    .viewAllListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ((NewNavwowTBaseActivity) context).OnItemSelected("Movie Pages");

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_Movies_View_All_Clicked");

                                        }
                                    })
                                    .addTo(this);
                        }
                        break;

                    // First-run synopsis: shown only on a first run, always from the entry under
                    // key "00", whatever the current entry's key.
                    case 1:
                        // On the first run the recommended packs of entry "00" are shown
                        try {
                            // Needs a first run plus a non-empty not-installed list in entry "00".
                            if (firstrunflag && ((homeFeedsList.get("00") != null) && homeFeedsList.get("00").getNotinstalledStickerPacks() != null) && homeFeedsList.get("00").getNotinstalledStickerPacks().size() > 0) {
                                // shuffleFlag false keeps the first four packs in list order.
                                addStickerPacksSynopsis(new AbstractMap.SimpleEntry<>("00", homeFeedsList.get("00")), "NotInstalled", false);
                                // The fragment anchor is set on every build that shows this.
                                if (containerFrag != null) {
                                    containerFrag.setAnchorFlag();
                                }
                            }
                        } catch (Exception e) {
                            String revText = "Exception stickers  " + e;
                        }
                        break;

                    // Codes mapped to −1, 12 or 16 land here and add nothing.
                    default:
                        break;
                }

                // Counted only for typed entries, including those whose case added nothing.
                homeFeedsItemPosCount++;

            }

        } catch (Exception e) {
            // Remaining entries are not built in this pass.
            AppHelper.logError("Exception with homeFeeds build ", e);
        }
    }

    /**
     * Called when a QR scan ends without an address. If the scan came from the purchase dialog it
     * sends the mint request with "NONE" once; otherwise it does nothing.
     */
    public void cancelScanFlow(String s){

        // Only scans started from the purchase dialog set this marker; deferred scans clear it.
        if(scannedQRStatus != null && scannedQRStatus.equals("Scan Initiated")) {
            // Cleared first so a second call cannot send the mint request again.
            scannedQRStatus = null;
            AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Flow_NoAddress");
            singleForMintBECalls("NONE");
        }

    }




    /**
     * Returns the personal-sticker listener, or null when none was set.
     */
    public PSforDayReqListener getListener(){
        return pSforDayReqListener;
    }

    /**
     * The listener receives the sticker name when the selfie option is picked.
     */
    public void setListener(PSforDayReqListener pSforDayListener)
    {
        this.pSforDayReqListener = pSforDayListener;
    }


    /**
     * Fills Uid once: the stored "Uid" preference first, else the signed-in Firebase user's id.
     */
    public void getUid(){
        if(Uid ==null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            // With no stored id and no signed-in user, getCurrentUser() returns null and this
            // throws.
            Uid = prefs.getString("Uid", null) == null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : prefs.getString("Uid", null);
        }
    }


    // Acknowledges a purchased item that has not been acknowledged yet
    public void handlePurchase(Purchase purchase) {

        // Acknowledges a completed, unacknowledged purchase with its token. Play refunds purchases
        // that are not acknowledged within three days; pending purchases are skipped here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // Asynchronous; the response code is read in the callback.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                        int responseCode = billingResult.getResponseCode();
                    }
                });
            }
        }

    }



    /**
     * Receives the sign-in outcome. Null does nothing, "Failed" only logs, and any other value
     * continues the purchase by connecting billing and refreshing premium entitlements.
     */
    public void passLoginStatus(String status){

        if(status!=null){
            if(status.equals("Failed")){
                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Buy_LogInFailed");
            }else {
                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Buy_LogInSucess");
                // Starts the billing connection, which leads to the purchase sheet.
                addBillingClient();
                // Entitlements are checked again after each successful sign-in.
                mHomeFeedViewModel.checkLogInandAddPremiumEntitlements();
            }
        }
    }

    /**
     * Asks the user to confirm the scanned address. On confirm, the purchase flow mints to the
     * address and the deferred flow calls the delayed transfer; on cancel, the purchase flow mints
     * with "NONE" and the deferred flow only clears its flag.
     */
    public void passReceivedAddress(final String address){

        // A null address does nothing.
        if(address!=null){
            try{
                // The timestamp starts the 60-second minting hint on the pack's card, unless the
                // pack is marked deferred.
                PurchasedItemsPrefs.edit().putLong(premiumStickerPackName+"TS", System.currentTimeMillis()).commit();
                // The dialog cannot be cancelled, so one of the two buttons must be pressed.
                alertTransfering = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                        .setTitle("Confirm transfer to Address")
                        .setMessage("Transfer NFTs to your address \n" + address)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    alertTransfering.dismiss();
                                    // A cancelled purchase flow still mints, with no address.
                                    if(!deferredTransferFlow){
                                        mFirebaseAnalytics.logEvent("Home_Premium_Flow_NoAddress", new Bundle());
                                        singleForMintBECalls("NONE");
                                    }
                                    else deferredTransferFlow= false;
                                }
                                catch (Exception e){}

                            }
                        })
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    alertTransfering.dismiss();

                                    Snackbar.make(((Activity)context).findViewById(android.R.id.content), "Initiating NFT mint to your address.You will see token details once mint completes", Snackbar.LENGTH_SHORT).show();

                                    // Purchase flow: mint straight to the scanned address.
                                    if(deferredTransferFlow==false){
                                        mFirebaseAnalytics.logEvent("Home_Premium_Flow_WithAddress", new Bundle());
                                        singleForMintBECalls(address);
                                    }
                                    else {
                                        // Deferred flow: clear the flag, then request the transfer
                                        // for the already purchased pack.
                                        mFirebaseAnalytics.logEvent("Home_Premium_Flow_DeferredWithAddress", new Bundle());
                                        deferredTransferFlow = false;
                                        singleforDeferredTransferBECalls(address);
                                    }
                                }
                                catch (Exception e){AppHelper.logException("Exception with launch ",e);}
                            }
                        })
                        .setCancelable(false)

                        .create();
                // Failures building or showing the dialog are logged; the flow then stops with no
                // request sent.
                alertTransfering.show();
            }
            catch (Exception e){
                AppHelper.logException("Exception with mint ",e);
            }

        }

    }


    /**
     * Opens url in a Custom Tab with the app's colour and slide animations. Any failure, such as a
     * null url, is logged and nothing opens.
     */
    public void launchCustomTabs(String url) {

        try {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The primary colour is the toolbar colour.
            builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
            // The same slide pair is used for opening and closing.
            builder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            final CustomTabsIntent customTabsIntent = builder.build();
            // Uri.parse(null) throws, which the catch below logs.
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception ae) {
            AppHelper.logException(" Exception with customtabs ",ae);
        }

    }

    /** processes download work request in background ***/
    public void processPremiumStickerDownloadWorkRequest(String pack, String language){

        // Queues the premium sticker download worker with the pack and language as input, to run
        // only with a network connection. A unique work name per pack (and language unless
        // "English") with REPLACE means a second request for the same pack replaces the queued
        // one.
        mFirebaseAnalytics.logEvent("Home_Premium_Sticker_Download_Request", new Bundle());

        // The worker waits until a network connection exists.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest request;
        // Input data read by the worker under "StickerPack" and "Language".
        Data.Builder builder = new Data.Builder();
        builder.putString("StickerPack", pack);
        builder.putString("Language",language);

        // Non-English packs include the language in the tag and the work name, so two languages of
        // one pack are separate jobs.
        if(language!=null && !language.equals("English")){
            // The tag is pack plus language, for example "PremiumStickerPackSync" + "P" + "Tamil".
            request = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class).setInputData(builder.build()).addTag("PremiumStickerPackSync"+pack+language).setConstraints(constraints).build();
            // REPLACE cancels an unfinished job with the same name before queueing this one.
            WorkManager.getInstance().enqueueUniqueWork(AppHelper.concatTriple("PremiumStickerPackSync",pack, language), ExistingWorkPolicy.REPLACE, request);
        }
        else {
            // English or null language uses the pack alone in the name.
            request = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class).setInputData(builder.build()).addTag("PremiumStickerPackSync"+pack).setConstraints(constraints).build();
            WorkManager.getInstance().enqueueUniqueWork(AppHelper.concatPair("PremiumStickerPackSync",pack), ExistingWorkPolicy.REPLACE, request);
        }

    }


    /* refreshes the user's Cognito credentials upon sign-in */
    public void refreshCredentials(final Context activityContext) {
        // The developer provider needs the user id, so it is loaded first.
        if(Uid==null){ getUid();}
        // Builds the developer identity provider for the US East 1 region with the user id and a
        // "SignIn" mode, then refreshes it.
        final DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null, "us-east-1:IDENTITY_POOL_ID_PLACEHOLDER", Regions.US_EAST_1, Uid,"SignIn",activityContext);
        developerProvider.refresh();
        // The caching provider is created on a separate thread, and the caller waits for it
        // through join below.
        Thread Thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stored in the static field shared with PriviBexBaseActivity, so
                // generateSignedURLs and other users pick up the new provider.
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        activityContext.getApplicationContext(),
                        developerProvider,
                        Regions.US_EAST_1);

            }
        });
        Thread.start();
        try {
            // join blocks the caller until the provider exists, so this method must not run on the
            // main thread for long.
            Thread.join();
        } catch (Exception e) {
            AppHelper.logException("Error callForCreds",e);
        }
    }

    /**
     * Opens the screen for a sticker pack. Instant apps get an install prompt instead. "My
     * Stickers" opens the edit grid, "Fan Collage" and "Sticker Maker" open the collage screen,
     * and any other name opens the sticker grid with flags for recent ("009") or premium
     * ("Premium") packs. The context parameter hides the field.
     */
    public void launchStickersGrid(String packName, int position, final String status, final Context context, List<StickerPacksList> mStickerPacks, String retCount,
                                    String tamilName, String IsPremiumPack){
        // In an instant app, sticker screens are not available, so the install prompt is shown.
        if(!Branch.isInstantApp(context)){
            // Regular packs go to the sticker grid.
            if(!packName.equals("My Stickers") && !packName.equals("Fan Collage") && !packName.equals("Sticker Maker")){
                final Intent intent = new Intent(context, StickersGridActivity.class);
                try{
                    // "009" attaches the recent stickers list and tells the grid not to fetch
                    // background data.
                    if(IsPremiumPack != null && IsPremiumPack.equals("009")){
                        intent.putExtra("RecentStickersList",(Serializable)mrecentStickersList);
                        intent.putExtra("GetBgdata", "No");
                    }

                    // "Premium" marks the grid as a premium pack.
                    if(IsPremiumPack != null && IsPremiumPack.equals("Premium")){
                        intent.putExtra("IsPremiumPack", "Yes");
                    }

                    intent.putExtra("StickerPack",packName);
                    intent.putExtra("Position",position);
                    // REORDER_TO_FRONT brings an existing grid forward instead of starting
                    // another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The grid always gets "Tamil" as its language, while status decides only the
                    // Tamil name.
                    intent.putExtra("Language", "Tamil");

                    // Status "English" sends "NA" as the Tamil name.
                    if(!status.equals("English")){
                        intent.putExtra("Tamilname",tamilName);
                    } else {
                        intent.putExtra("Tamilname","NA");
                    }

                    // The count is sent as a String under "Size".
                    try{intent.putExtra("Size",retCount);}catch(Exception e){ String emp = "Exception with size " + e;}

                }
                catch (Exception e){
                    AppHelper.logException("Exception with StickerGrid launch ",e);
                }
                // Started even when extras failed above, with whatever extras were set.
                context.startActivity(intent);
            }
            else if(packName.equals("My Stickers")){
                // "My Stickers" opens the edit grid; here status is passed as the language.
                final Intent intent = new Intent(context, EditStickersGridActivity.class);
                intent.putExtra("StickerPack",packName);
                intent.putExtra("Position",position);
                try{intent.putExtra("Size",retCount);}catch(Exception e){ AppHelper.logException("Exception with get count ",e);}

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try{
                    intent.putExtra("Language",status);

                    if(!status.equals("English")){
                        intent.putExtra("Tamilname",tamilName);
                    } else {
                        intent.putExtra("Tamilname","NA");
                    }
                    mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());
                }
                catch (Exception e){
                    AppHelper.logException("Exception with Sticker Grid Activity launch ",e);
                }
                context.startActivity(intent);
            }
            else if(packName.equals("Fan Collage")){
                // Fan Collage opens the collage screen with the screen width.
                final Intent intent = new Intent(context, FanCollageActivity.class);
                intent.putExtra("width",width);
                context.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_FanCollage_Clicked", new Bundle());
            }
            else if(packName.equals("Sticker Maker")){
                // Sticker Maker opens the same screen with "SetBackground" set to "Yes".
                final Intent intent = new Intent(context, FanCollageActivity.class);
                intent.putExtra("width",width);
                intent.putExtra("SetBackground", "Yes");

                context.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_Maker_Clicked", new Bundle());
            }
        }

        else {
            // The toast explains that stickers need the full app before the install prompt
            // appears.
            Toast.makeText(context,R.string.stickerInstantNA,Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.example/install"));
            // Shows the Play install prompt with request code 300 and the install link as
            // referrer.
            InstantApps.showInstallPrompt((Activity) context, intent, 300, "https://applink.example/install");
        }


    }

    /**
     * The ad buildStickerItems inserts before the third pack card.
     */
    public void setUnifiedNativeAd(UnifiedNativeAd mUnifiedNativeAd){
        this.mUnifiedNativeAd = mUnifiedNativeAd;
    }

    // "Ad" fills mUnifiedNativeAd1, "Ad1" fills mUnifiedNativeAd, "Ad2" fills mUnifiedNativeAd2
    public void setUnifiedNativeAds(HashMap<String, UnifiedNativeAd> mUnifiedNativeAds){
        // The map is kept by reference; each field below changes only when its key is present, so
        // a missing key keeps the older ad.
        this.mUnifiedNativeAds = mUnifiedNativeAds;
        mUnifiedNativeAds.size();
        // The "Ad" key fills mUnifiedNativeAd1.
        if(mUnifiedNativeAds.get("Ad")!=null){
            mUnifiedNativeAds.size();
            mUnifiedNativeAd1 = mUnifiedNativeAds.get("Ad");
        }
        // The "Ad1" key fills mUnifiedNativeAd, the ad used by buildStickerItems.
        if(mUnifiedNativeAds.get("Ad1")!=null){
            mUnifiedNativeAds.size();
            mUnifiedNativeAd = mUnifiedNativeAds.get("Ad1");
        }
        // The "Ad2" key fills mUnifiedNativeAd2.
        if(mUnifiedNativeAds.get("Ad2")!=null){
            mUnifiedNativeAds.size();
            mUnifiedNativeAd2 = mUnifiedNativeAds.get("Ad2");
        }
    }
}
