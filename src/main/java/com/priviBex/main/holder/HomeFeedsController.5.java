package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.R;
import com.priviBex.main.VideoFullscreenActivity;
import com.priviBex.main.WhitelistCheck;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import polygonMint.MintPolygonClient;
import polygonMint.model.NftpayRequest;
import polygonMint.model.NftpayResponse;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the home feed cards from a TreeMap, so cards follow the sorted order of its String keys.
 * Fields such as premiumType and postShowURL hold the values of the last entry processed.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String, HomeFeeds>>  {

    // Global variables
    Context context;
    FirebaseAnalytics mFirebaseAnalytics;
    public static final int SECTION_ID;
    private String collageURL,packName, substringURL,headerText;
    private Boolean tvdownloadactionflag;
    private List<StickersInstalled> topListofStickersinPack;
    private String downloadsNumber,premiumStickerPackName,premiumStickerCount;
    private SharedPreferences PurchasedItemsPrefs;
    public Handler handler;
    private  AlertDialog alertViewPackChoice;
    private Boolean arSupportedDevice;
    private String responsefromAPI,premiumARURL,walletURL,premiumStickerPackNameTamil,billingSKU,skuPaidFor,premiumType,postShowURL,soldOutFlag,purchaseToken;
    private LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMapAR;
    private RequestOptions myGlideOptionsDownSamplePersonalDay;
    public int homeFeedsItemPosCount;
    public Snackbar showMessage;
    private SplitInstallStateUpdatedListener listener;

    /**
     * Adds one premium card for the entry: a post-purchase card if the item is bought on the feed
     * or recorded locally, otherwise a buy card. It also stores the entry's premium values in
     * fields for the click listeners.
     */
    private void processPremiumSticker(Map.Entry<String, HomeFeeds> entry) {
        try {
            entry.getValue().getmPremiumHeader();
            billingSKU = entry.getValue().getmPremiumPlaySKU();
            premiumStickerPackName = entry.getValue().getmPremiumPackName();

            // Wallet details
            walletURL = entry.getValue().getMwURL();

            premiumStickerPackNameTamil = entry.getValue().getmPremiumTamilName();
            premiumStickerCount = entry.getValue().getmPremiumCount();
            premiumType = entry.getValue().getPremiumCollectibleType();
            premiumARURL = entry.getValue().getPremiumAR();
            postShowURL = entry.getValue().getPremiumPostShow();

            soldOutFlag = entry.getValue().getSoldOutFlag();

            // Transaction and marketplace details
            final String nfttxdetails = entry.getValue().getNfttxdetails();
            final String premiumTxDetailsURL = entry.getValue().getPremiumTxDetailsURL();
            final String nfttokennumber = entry.getValue().getNfttokennumber();
            final String premiumMarketPlaceURL = entry.getValue().getPremiumMarketPlaceURL();

            // The post-purchase card shows when the feed flag is present and not exactly "No", or
            // when this device has a stored record under the pack name. Either condition alone is
            // enough.
            if ((entry.getValue().getPremiumPurchasedFlag() != null && !entry.getValue().getPremiumPurchasedFlag().equals("No")) || (PurchasedItemsPrefs.getString(premiumStickerPackName, null) != null)) {
                // Post purchase card
                Boolean paymentInProcess = false;
                if (PurchasedItemsPrefs.getString(premiumStickerPackName, null) != null) {
                    // A purchase within the last minute may still be minting, unless it was deferred
                    Boolean recentPurchase = PurchasedItemsPrefs.getLong(premiumStickerPackName + "TS", 0L)
                            > System.currentTimeMillis() - 60000L;
                    // Only the exact, case-sensitive value "Yes" marks the purchase as deferred. A
                    // missing key or any other value leaves the recent-purchase check in force.
                    if (PurchasedItemsPrefs.getString(premiumStickerPackName + "Deferred", null) == null
                            || !PurchasedItemsPrefs.getString(premiumStickerPackName + "Deferred", null).equals("Yes")) {
                        // A timestamp stored 30000 ms ago counts as still minting, and one stored
                        // 90000 ms ago does not. A missing timestamp reads as 0L and never counts.
                        paymentInProcess = recentPurchase;
                    }
                }
                // Each id carries a prefix for the card state plus homeFeedsItemPosCount, so every
                // model gets its own id in this build. arSupportedDevice must be non-null, because
                // comparing it with true unboxes it. If it throws, the outer catch drops this
                // card.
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
                                // The cast requires context to be an Activity, here and wherever
                                // else it is cast below.
                                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                                final View dialogView = inflater.inflate(R.layout.wallet_howto, null);
                                ImageView imghelp = dialogView.findViewById(R.id.imghelp);
                                RelativeLayout rellayclick = dialogView.findViewById(R.id.rellayclick);

                                dialogBuilder.setView(dialogView);
                                final AlertDialog dialog = dialogBuilder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                                // Tapped to dismiss even transparent area.
                                rellayclick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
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
                                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Deferred_AddWallet");
                                // Take user to choose wallet address.
                                dialogforDeferredTransfer();
                            }
                        })
                        .tvARAvatarclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                mFirebaseAnalytics.logEvent("Home_Premium_ARAvatar_Clicked", new Bundle());
                                // ImageFilter Details - Class model
                                ArrayList<ARFilterDetails> filterDetailsArrayList = new ArrayList<>();
                                ARFilterDetails ARFilter = new ARFilterDetails();

                                ARFilter.setmFilterImageUrl(premiumARURL);
                                ARFilter.setmFilterText(premiumStickerPackName);

                                filterDetailsArrayList.add(ARFilter);
                                // The map is rebuilt on every click and holds one entry, keyed by
                                // the pack name.
                                arAvatarsMapAR = new LinkedHashMap<>();
                                arAvatarsMapAR.put(premiumStickerPackName, filterDetailsArrayList);
                                try {
                                    // The AR activity is looked up by name. If that class is not
                                    // present, the exception is caught and logged and nothing
                                    // launches.
                                    Class clAR = Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity");
                                    // Go to Ar Activity code in the Avatar creator Feature.
                                    Intent arFeatureAvatars = new Intent(context, clAR);
                                    arFeatureAvatars.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                    // Bring an existing AR activity to the front.
                                    arFeatureAvatars.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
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
                                // built, so they belong to this entry. The fields read by the
                                // other listeners (premiumType, postShowURL,
                                // premiumStickerPackName and the rest) are read at click time.
                                // They hold whatever the most recently processed premium entry
                                // stored.
                                launchCustomTabs(premiumTxDetailsURL + nfttxdetails);
                            }
                        })
                        .tvmarketplaceclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_GoToMarket");
                                // Send to marketplace after a short notice.
                                AppHelper.showMessage((Activity) context, android.R.id.content, "Redirecting... log in with the wallet holding the same public address on OpenSea", Toast.LENGTH_SHORT);
                                // The 5000 ms delay leaves time to read the notice before the
                                // browser opens. handler must be non-null when this runs.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        launchCustomTabs(premiumMarketPlaceURL + nfttokennumber);
                                    }
                                }, 5000);
                            }
                        })
                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder>() {
                            @Override
                            public void onClick(HomeFeedsPremiumItems_ model, HomeFeedsPremiumItems.Holder object, View clickedView, int position) {
                                // Open the purchased item according to its type.
                                if (premiumType != null) {
                                    // The switch compares strings exactly and case-sensitively.
                                    // Types not listed here, and a null premiumType, do nothing on
                                    // tap.
                                    switch (premiumType) {
                                        case "Sticker Pack": {
                                            AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Stickers_View");
                                            launchStickersGrid(premiumStickerPackName, 0, "Tamil", context, null, premiumStickerCount, premiumStickerPackNameTamil, "Premium");
                                            break;
                                        }
                                        case "Video": {
                                            mFirebaseAnalytics.logEvent("Home_Premium_Video_View", new Bundle());
                                            Intent videoshow = new Intent(context, VideoFullscreenActivity.class);
                                            videoshow.putExtra("URI", postShowURL);
                                            context.startActivity(videoshow);
                                            break;
                                        }
                                        case "PosterAR": {
                                            Intent postershow = new Intent(context, ImageFullscreenActivity.class);
                                            postershow.putExtra("url", postShowURL);
                                            postershow.putExtra("text", "");
                                            postershow.putExtra("hideShare", "Yes");
                                            context.startActivity(postershow);
                                            AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_PosterAR_View");
                                            break;
                                        }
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
                                if (soldOutFlag != null && (soldOutFlag.equals("Yes") || soldOutFlag.equals("YES"))) {
                                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Buy_SoldOut");
                                    AppHelper.showMessage((Activity) context, android.R.id.content, "This item is currently sold out", Toast.LENGTH_SHORT);
                                } else {
                                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_BuyNow");
                                    // Available for sale
                                    AppHelper.showMessage((Activity) context, android.R.id.content, "Processing...", Toast.LENGTH_SHORT);
                                    // The chosen SKU is recorded before sign-in starts, because
                                    // the flow continues later through the activity result and not
                                    // in this method.
                                    skuPaidFor = billingSKU;
                                    signInUserBeforePay();
                                }
                            }
                        })
                        .addTo(this);
            }
        } catch (Exception e) {
            AppHelper.logException("Exception with premium processing ", e);
        }
    }

    /**
     * Fills the collage, pack name, download text and header fields for one sticker pack. Every
     * pack except "My Stickers" uses the Tamil collage path and the "Tamil"-suffixed key.
     */
    private void setStickersListText(StickerPacksList stickerPack, Map.Entry<String, HomeFeeds> entry) {
        // Top stickers and the whitelist are both keyed by the pack name plus "Tamil". A missing
        // key gives a null list.
        topListofStickersinPack = (List<StickersInstalled>) entry.getValue().gethMapofTopStickers().get(stickerPack.getPackname() + "Tamil");
        tvdownloadactionflag = WhitelistCheck.isWhitelisted(context, stickerPack.getPackname() + "Tamil") ? Boolean.TRUE : Boolean.FALSE;
        String downloadsText;
        // "My Stickers" gets a fixed collage and a single-space download text instead of a count.
        if (!stickerPack.getPackname().equals("My Stickers")) {
            // Collage path relative to the stickers folder, moved under the Tamil folder
            substringURL = stickerPack.getCollageUrl()
                    .substring(AppHelper.newStringBuilder("https://s3.amazonaws.com/")
                            .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("stickers/").toString()
                            .length() + 1);
            collageURL = AppHelper.newStringBuilder("https://s3.amazonaws.com/")
                    .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/stickers/tamil/")
                    .append(substringURL).toString();
            packName = stickerPack.getPackname() + "Tamil";
            downloadsText = stickerPack.getDownloadCount() + " Downloads";
        } else {
            collageURL = AppHelper.appendToString(AppHelper.newStringBuilder("https://s3.amazonaws.com/"),
                    PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD, "/stickers/tamil/editstickerscollage.png");
            packName = stickerPack.getPackname();
            downloadsText = " ";
        }
        downloadsNumber = downloadsText;
        headerText = stickerPack.getTamilname();
    }

    /**
     * Both fields are written on an io thread, and the returned list is ignored. Main-thread code
     * that reads premiumARURL or postShowURL before this finishes sees the earlier values.
     */
    private void setVariablesinBGThread(String premiumARPath, String postShowPath) {
        // Sign the premium URLs on a background thread
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> response = AppHelper.listOf("Success");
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

    private void showTaketoPackPremium(String packTitle) {
        // Wrapping the context in AppTheme styles the dialog. The dialog is kept in a field so the
        // Close button can dismiss it.
        alertViewPackChoice = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                .setTitle("Go to Premium pack")
                .setMessage("Go to downloaded stickers from " + packTitle + " pack? ")
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        try {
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
                        // The pack opened is the one passed in, but the count and Tamil name come
                        // from the fields set by the last premium entry.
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
        // Requesting an ID token with the web client id makes the sign-in result carry a token for
        // server-side or Firebase sign-in. context must be an Activity.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        ((Activity) context).startActivityForResult(signInIntent, 9005);
    }

    /**
     * The request is built and sent on an io thread. It reads packName, premiumStickerPackName,
     * billingSKU and purchaseToken at that moment, so those fields must already hold this
     * purchase's values. A signed-in Firebase user is required; without one, getCurrentUser() is
     * null and the failure goes to onError.
     */
    private void singleForMintBECalls(String confirmReceiptAddress) {
        Single<List<String>> network = Single
                .fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() {
                        // This is a blocking call now on the backgound thread
                        List<String> response = AppHelper.listOf("Success");
                        final String nftPackname = packName;
                        final NftpayRequest nftpayRequest = new NftpayRequest();
                        nftpayRequest.setChainAddress(confirmReceiptAddress);
                        nftpayRequest.setNftpackName(premiumStickerPackName);
                        nftpayRequest.setNftUserid(FirebaseAuth.getInstance().getUid());
                        nftpayRequest.setEmailId(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                        nftpayRequest.setProductId(billingSKU);
                        nftpayRequest.setPurchaseToken(purchaseToken);

                        // Create an API Gateway used to make API calls.
                        ApiClientFactory apigClientFactory = new ApiClientFactory();
                        final MintPolygonClient apigClient = apigClientFactory.build(MintPolygonClient.class);
                        NftpayResponse mmRequest = apigClient.nftpayrequestPost(nftpayRequest);
                        if (mmRequest.getBody() != null) {
                            // The body is kept in a field so onSuccess can read it on the main
                            // thread. Success means only that the body contains the substring
                            // "Success".
                            responsefromAPI = mmRequest.getBody();
                            if (mmRequest.getBody().contains("Success") && premiumType != null) {
                                premiumType.equals("Sticker Pack");
                            }
                        }
                        return response;
                    }
                });

        // The call runs on the io scheduler, and results come back on the main thread because
        // onSuccess creates and shows Snackbars.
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
                if ((responsefromAPI != null) && (responsefromAPI.contains("Success"))) {
                    AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Pay_SuccessMessage");
                    // An indefinite Snackbar stays until Close is tapped. showMessage holds the
                    // latest one so Close dismisses that one.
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
}
