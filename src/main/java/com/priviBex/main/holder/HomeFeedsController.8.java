package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.common.util.helper.AppHelper;
import com.airbnb.epoxy.TypedEpoxyController;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.instantapps.InstantApps;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.EditStickersGridActivity;
import com.priviBex.main.FanCollageActivity;
import com.priviBex.main.R;
import com.priviBex.main.StickersGridActivity;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.background.PremiumStickerSyncWorker;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.model.HomeFeedViewModel;

import io.branch.referral.Branch;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The typed data is a TreeMap, so feed entries are iterated in key order.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String, HomeFeeds>> {

    Context context;

    private HashMap<String, UnifiedNativeAd> mUnifiedNativeAds;
    private UnifiedNativeAd mUnifiedNativeAd;
    private UnifiedNativeAd mUnifiedNativeAd1;
    private UnifiedNativeAd mUnifiedNativeAd2;
    private String scannedQRStatus;
    private String premiumStickerPackName;
    private int width;

    private PSforDayReqListener pSforDayReqListener;

    /**
     * Receives a string request for a premium sticker of the day.
     */
    public interface PSforDayReqListener{
        void onPSforDayRequested(String request);
    }


    private List<StickersInstalled> mrecentStickersList;

    public void cancelScanFlow(String s){

        // Only an active scan is cancelled. Clearing the status stops a repeated call from logging
        // again or sending a second "NONE" mint.
        if(scannedQRStatus != null && scannedQRStatus.equals("Scan Initiated")) {
            scannedQRStatus = null;
            AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Flow_NoAddress");
            singleForMintBECalls("NONE");
        }

    }

    public Boolean deferredTransferFlow;

    private SharedPreferences PurchasedItemsPrefs;
    public AlertDialog alertTransfering;


    public PSforDayReqListener getListener(){
        return pSforDayReqListener;
    }

    public void setListener(PSforDayReqListener pSforDayListener)
    {
        this.pSforDayReqListener = pSforDayListener;
    }

    public String Uid;

    public void getUid(){
        // This runs only while Uid is null, so the value is read once and then reused.
        if(Uid ==null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            // The stored preference wins. The Firebase fallback needs a signed-in user when "Uid"
            // was never saved.
            Uid = prefs.getString("Uid", null) == null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : prefs.getString("Uid", null);
        }
    }

    public HomeFeedViewModel mHomeFeedViewModel;
    FirebaseAnalytics mFirebaseAnalytics;

    // Acknowledges a purchased item that has not been acknowledged yet
    public void handlePurchase(Purchase purchase) {

        // Only completed purchases are acknowledged. Pending ones are skipped, and so are
        // purchases that were already acknowledged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // billingClient must be assigned and connected before this call.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                        int responseCode = billingResult.getResponseCode();
                    }
                });
            }
        }

    }


    public BillingClient billingClient;

    public void passLoginStatus(String status){

        // A null status is ignored, and any value other than "Failed" is treated as a successful
        // login.
        if(status!=null){
            if(status.equals("Failed")){
                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Buy_LogInFailed");
            }else {
                AppHelper.logEvent(mFirebaseAnalytics, "Home_Premium_Buy_LogInSucess");
                addBillingClient();
                mHomeFeedViewModel.checkLogInandAddPremiumEntitlements();
            }
        }
    }

    public void passReceivedAddress(final String address){

        if(address!=null){
            try{
                // The timestamp is saved under the pack name plus "TS" before the dialog opens, so
                // it is written whether the user confirms or cancels. commit writes it
                // synchronously.
                PurchasedItemsPrefs.edit().putLong(premiumStickerPackName+"TS", System.currentTimeMillis()).commit();
                // The dialog is not cancelable, so only Cancel or Confirm can close it.
                // deferredTransferFlow must be non-null before either is tapped, because it is
                // unboxed there.
                alertTransfering = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                        .setTitle("Confirm transfer to Address")
                        .setMessage("Transfer NFTs to your address \n" + address)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    alertTransfering.dismiss();
                                    // In the normal flow, cancelling still sends the mint request
                                    // with "NONE". In the deferred flow, cancelling only resets
                                    // the flag.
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

                                    // This cast needs context to be an Activity.
                                    Snackbar.make(((Activity)context).findViewById(android.R.id.content), "Initiating NFT mint to your address.You will see token details once mint completes", Snackbar.LENGTH_SHORT).show();

                                    if(deferredTransferFlow==false){
                                        mFirebaseAnalytics.logEvent("Home_Premium_Flow_WithAddress", new Bundle());
                                        singleForMintBECalls(address);
                                    }
                                    else {
                                        mFirebaseAnalytics.logEvent("Home_Premium_Flow_DeferredWithAddress", new Bundle());
                                        // The flag is reset before the transfer call, so the next
                                        // address prompt starts in the normal flow.
                                        deferredTransferFlow = false;
                                        singleforDeferredTransferBECalls(address);
                                    }
                                }
                                catch (Exception e){AppHelper.logException("Exception with launch ",e);}
                            }
                        })
                        .setCancelable(false)

                        .create();
                alertTransfering.show();
            }
            catch (Exception e){
                AppHelper.logException("Exception with mint ",e);
            }

        }

    }


    /**
     * Failures are logged rather than thrown, so a bad URL or a missing browser leaves the screen
     * unchanged.
     */
    public void launchCustomTabs(String url) {

        try {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
            builder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            final CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception ae) {
            AppHelper.logException(" Exception with customtabs ",ae);
        }

    }

    /** processes download work request in background ***/
    public void processPremiumStickerDownloadWorkRequest(String pack, String language){

        mFirebaseAnalytics.logEvent("Home_Premium_Sticker_Download_Request", new Bundle());

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest request;
        Data.Builder builder = new Data.Builder();
        builder.putString("StickerPack", pack);
        builder.putString("Language",language);

        // A null language falls through to the English branch, so English and null requests for a
        // pack share one work name and replace each other.
        if(language!=null && !language.equals("English")){
            request = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class).setInputData(builder.build()).addTag("PremiumStickerPackSync"+pack+language).setConstraints(constraints).build();
            // The unique work name is built from pack plus language, and REPLACE cancels any
            // pending or running sync with the same name. Asking again for the same pack and
            // language restarts its download instead of queueing a second one.
            WorkManager.getInstance().enqueueUniqueWork(AppHelper.concatTriple("PremiumStickerPackSync",pack, language), ExistingWorkPolicy.REPLACE, request);
        }
        else {
            // English requests are tagged and named by pack alone, with no language suffix.
            request = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class).setInputData(builder.build()).addTag("PremiumStickerPackSync"+pack).setConstraints(constraints).build();
            WorkManager.getInstance().enqueueUniqueWork(AppHelper.concatPair("PremiumStickerPackSync",pack), ExistingWorkPolicy.REPLACE, request);
        }

    }


    /* refreshes the user's Cognito credentials upon sign-in */
    public void refreshCredentials(final Context activityContext) {
        // Uid must be resolved before the provider is built, because the provider is created with
        // it.
        if(Uid==null){ getUid();}
        final DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null, "us-east-1:IDENTITY_POOL_ID_PLACEHOLDER", Regions.US_EAST_1, Uid,"SignIn",activityContext);
        developerProvider.refresh();
        // The local variable named Thread hides the class name, so Thread.start() and
        // Thread.join() below act on this instance.
        Thread Thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        activityContext.getApplicationContext(),
                        developerProvider,
                        Regions.US_EAST_1);

            }
        });
        Thread.start();
        try {
            // join blocks the caller until the provider is assigned. The credentials are therefore
            // ready when this method returns, unless the wait is interrupted; that case is only
            // logged.
            Thread.join();
        } catch (Exception e) {
            AppHelper.logException("Error callForCreds",e);
        }
    }

    public void launchStickersGrid(String packName, int position, final String status, final Context context, List<StickerPacksList> mStickerPacks, String retCount,
                                    String tamilName, String IsPremiumPack){
        if(!Branch.isInstantApp(context)){
            // These three names open dedicated screens instead of the sticker grid.
            if(!packName.equals("My Stickers") && !packName.equals("Fan Collage") && !packName.equals("Sticker Maker")){
                final Intent intent = new Intent(context, StickersGridActivity.class);
                try{
                    // "009" marks the recents pack. The list is passed as a Serializable extra, so
                    // the list object must be Serializable at runtime.
                    if(IsPremiumPack != null && IsPremiumPack.equals("009")){
                        intent.putExtra("RecentStickersList",(Serializable)mrecentStickersList);
                        intent.putExtra("GetBgdata", "No");
                    }

                    if(IsPremiumPack != null && IsPremiumPack.equals("Premium")){
                        intent.putExtra("IsPremiumPack", "Yes");
                    }

                    intent.putExtra("StickerPack",packName);
                    intent.putExtra("Position",position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("Language", "Tamil");

                    // status must be non-null. Any value other than "English" passes the localized
                    // name; English passes "NA".
                    if(!status.equals("English")){
                        intent.putExtra("Tamilname",tamilName);
                    } else {
                        intent.putExtra("Tamilname","NA");
                    }

                    try{intent.putExtra("Size",retCount);}catch(Exception e){ String emp = "Exception with size " + e;}

                }
                catch (Exception e){
                    AppHelper.logException("Exception with StickerGrid launch ",e);
                }
                // The activity starts outside the try, so it still opens if adding an extra
                // throws.
                context.startActivity(intent);
            }
            else if(packName.equals("My Stickers")){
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
                final Intent intent = new Intent(context, FanCollageActivity.class);
                intent.putExtra("width",width);
                context.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_FanCollage_Clicked", new Bundle());
            }
            else if(packName.equals("Sticker Maker")){
                // Sticker Maker opens the same activity as Fan Collage. The "SetBackground" extra
                // is what tells the two apart.
                final Intent intent = new Intent(context, FanCollageActivity.class);
                intent.putExtra("width",width);
                intent.putExtra("SetBackground", "Yes");

                context.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_Maker_Clicked", new Bundle());
            }
        }

        else {
            // Instant apps cannot open sticker packs, so the user is prompted to install the full
            // app. Request code 300 identifies that prompt, and context must be an Activity.
            Toast.makeText(context,R.string.stickerInstantNA,Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.example/install"));
            InstantApps.showInstallPrompt((Activity) context, intent, 300, "https://applink.example/install");
        }


    }

    public void setUnifiedNativeAd(UnifiedNativeAd mUnifiedNativeAd){
        this.mUnifiedNativeAd = mUnifiedNativeAd;
    }

    // "Ad" fills mUnifiedNativeAd1, "Ad1" fills mUnifiedNativeAd, "Ad2" fills mUnifiedNativeAd2
    public void setUnifiedNativeAds(HashMap<String, UnifiedNativeAd> mUnifiedNativeAds){
        this.mUnifiedNativeAds = mUnifiedNativeAds;
        mUnifiedNativeAds.size();
        if(mUnifiedNativeAds.get("Ad")!=null){
            mUnifiedNativeAds.size();
            mUnifiedNativeAd1 = mUnifiedNativeAds.get("Ad");
        }
        if(mUnifiedNativeAds.get("Ad1")!=null){
            mUnifiedNativeAds.size();
            mUnifiedNativeAd = mUnifiedNativeAds.get("Ad1");
        }
        if(mUnifiedNativeAds.get("Ad2")!=null){
            mUnifiedNativeAds.size();
            mUnifiedNativeAd2 = mUnifiedNativeAds.get("Ad2");
        }
    }


}
