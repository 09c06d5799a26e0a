/*
 * Connects a JavaScript page in a WebView to a native NFT mint request for a purchased pack. When
 * the page calls showToast with a wallet address, a non-cancelable dialog on the UI thread passes
 * that address, or "NONE", to startMint. startMint posts the pack, product, purchase token and
 * signed-in user to the backend on an IO thread. The reply body is stored in responseBody, which
 * the main-thread subscriber then reads to choose a success or failure snackbar before the
 * activity finishes. For sticker packs, a reply containing "Success" also queues a background sync
 * through WorkManager that waits for a network connection.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.common.util.helper.AppHelper;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.background.PremiumStickerSyncWorker;

import java.util.List;
import java.util.concurrent.Callable;

import polygonMint.MintPolygonClient;
import polygonMint.model.NftpayRequest;
import polygonMint.model.NftpayResponse;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every UI path casts context to Activity, so the context passed in must be an Activity when the
 * page calls in.
 */
public class JSWebInterfaceWallet {
    public Context context;
    public String packName;
    public String productId;
    public String purchaseToken;
    public String packType;
    public FirebaseAnalytics analytics;
    /**
     * Written on the IO thread inside the callable and read in onSuccess on the main thread; it
     * stays null if the reply has no body, and onSuccess then shows the failure message.
     */
    public String responseBody = null;
    public SharedPreferences prefs;
    /**
     * Kept as a field so each Close action can dismiss the snackbar it belongs to.
     */
    public Snackbar snackbar = null;
    /**
     * Stored before show() so the button listeners, built before the dialog exists, can dismiss
     * it.
     */
    public AlertDialog dialog;

    public JSWebInterfaceWallet(Context context, String packName, String productId, String purchaseToken, String packType) {
        this.context = context;
        this.packName = packName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.packType = packType;
        analytics = FirebaseAnalytics.getInstance(context);
        // Holds per-pack attempt timestamps written by singleForMintBECalls.
        prefs = this.context.getSharedPreferences("com.priviBex.PremiumItems", Context.MODE_PRIVATE);

    }

    /**
     * Exposed to page JavaScript; WebView invokes such methods off the UI thread, so the dialog is
     * built inside runOnUiThread.
     */
    @JavascriptInterface
    public void showToast(String address) {

        AppHelper.logEvent(analytics, "Premium_Portis_Flow_AddressRcd");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ContextThemeWrapper applies R.style.AppTheme to the dialog regardless of
                    // the theme of the calling context.
                    dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                            .setTitle("Transfer to Crypto Wallet?")
                            .setMessage("Transfer NFTs to your address \n"+address)
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        try {
                                            dialog.dismiss();
                                            analytics.logEvent("Premium_Portis_Flow_NoAddress", new Bundle());
                                            // Cancel does not abort the mint: it still calls
                                            // startMint, passing the literal "NONE" in place of an
                                            // address, and any exception here is swallowed without
                                            // logging.
                                            startMint(JSWebInterfaceWallet.this,"NONE");                                        } catch (Exception e) {

                                        }
                                    }
                                })
                    .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        try {
                                            dialog.dismiss();
                                            analytics.logEvent("Premium_Portis_Flow_Confirmed", new Bundle());
                                            // Shown at once because the mint reply arrives
                                            // asynchronously, and the result snackbar appears only
                                            // later.
                                            Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Initiating NFT mint to your address...", Snackbar.LENGTH_LONG).show();
                                            startMint(JSWebInterfaceWallet.this,address);
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with launch ",e);
                                        }
                                    }
                                })
                            .setCancelable(false)
                    .create();
                    dialog.show();
                } catch (Exception e) {
                    AppHelper.logException("Exception with mint ",e);
                }
            }
        });

    }

    /**
     * Static entry used by both dialog buttons; it delegates to the instance so the pack, product
     * and token fields travel with the request.
     */
    public static void startMint(JSWebInterfaceWallet jsWebInterfaceWallet, String address) {

        jsWebInterfaceWallet.singleForMintBECalls(address);

    }

    /**
     * Builds and posts the mint request on Schedulers.io, then delivers the outcome on the main
     * thread; onSuccess decides from responseBody, not from the emitted list.
     */
    private void singleForMintBECalls(String address) {
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // The emitted list holds "Success" whatever the backend replies.
                List<String> listOfDownloadStatus = AppHelper.arrayListOf("Success");
                // commit() writes synchronously, which is acceptable here because this runs on the
                // IO thread; the key combines packName and "TS".
                prefs.edit().putLong(AppHelper.buildString(new StringBuilder(), packName, "TS"), System.currentTimeMillis()).commit();
                NftpayRequest body = new NftpayRequest();
                body.setChainAddress(address);
                body.setNftpackName(packName);
                body.setNftUserid(FirebaseAuth.getInstance().getUid());
                // If no user is signed in, getCurrentUser() is null and this line throws, which
                // routes to onError and closes the activity.
                body.setEmailId(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                body.setProductId(productId);
                body.setPurchaseToken(purchaseToken);

                ApiClientFactory factory = new ApiClientFactory();
                // ApiClientFactory generates an API Gateway client implementing the
                // MintPolygonClient interface.
                MintPolygonClient nftpayhandler = factory.build(MintPolygonClient.class);
                String queryPackName = packName, queryProductName = productId, queryPurchaseToken = purchaseToken;
                String queryUserID = FirebaseAuth.getInstance().getUid();
                String queryEmailAddress = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                // Blocking network call; any exception it raises propagates to onError.
                NftpayResponse result = nftpayhandler.nftpayrequestPost(body);
                String bodywer = result.getBody();
                if (result.getBody() != null) {
                    responseBody = result.getBody();
                    // Success is detected by the substring "Success" anywhere in the body.
                    if (result.getBody().contains("Success")) {
                        if (packType!=null && packType.equals("Sticker Pack")){
                            // The language "Tamil" sends this request through the else branch of
                            // processPremiumStickerDownloadWorkRequest.
                            processPremiumStickerDownloadWorkRequest(packName, "Tamil");
                        }
                    }
                }
                return listOfDownloadStatus;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    // A failure closes the activity immediately, with no message to the user.
                    @Override
                    public void onError(Throwable error) {
                        ((Activity) context).finish();
                    }

                    @Override
                    public void onSuccess(final List<String> value) {
                        // Repeats the substring test made in the callable, because responseBody is
                        // the only result carried across threads.
                        if (responseBody != null && responseBody.contains("Success")) {
                            AppHelper.logEvent(analytics, "Premium_Portis_Flow_BESuccess_Message");

                            snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Use the Premium collectibles icon at the top right of Home screen to access items purchased", Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction("Close", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (snackbar != null)
                                        snackbar.dismiss();
                                }
                            });
                            snackbar.show();

                        }
                        else {
                            AppHelper.logEvent(analytics, "Premium_Portis_Flow_BEFailed_Message");
                            snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "We had trouble confirming your payment. If the amount was deducted from your account, our support team will get in touch with you to resolve the issue.", Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction("Close", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (snackbar != null)
                                        snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                        // new Handler() binds to the current looper, which is the main thread
                        // because of observeOn; the activity closes 5000 ms later, so the
                        // indefinite snackbar is visible for about five seconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((Activity)context).finish();
                            }
                        },5000);
                    }
                });
    }

    /**
     * Enqueues a PremiumStickerSyncWorker with the pack and language as input data, constrained to
     * a connected network. It uses a unique work name with REPLACE, so enqueuing the same name
     * again cancels any pending request and keeps the new one.
     */
    public void processPremiumStickerDownloadWorkRequest(String stickerpackName, String language) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data.Builder downloadWorkRequestData = new Data.Builder();
        downloadWorkRequestData.putString("StickerPack", stickerpackName);
        downloadWorkRequestData.putString("Language", language);

        // Create the WorkRequest
        if (language == null || language.equals("English")) {
            // A null or "English" language omits the language suffix from the tag and the unique
            // name, so both share one work slot per pack.
            OneTimeWorkRequest premiumStickerSyncRequest = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class)
                    .setInputData(downloadWorkRequestData.build())
                    .addTag("PremiumStickerPackSync" + stickerpackName)
                    .setConstraints(constraints)
                    .build();

            WorkManager.getInstance()
                    .enqueueUniqueWork
                            (
                                    AppHelper.concatTwo("PremiumStickerPackSync", stickerpackName),
                                    ExistingWorkPolicy.REPLACE,
                                    premiumStickerSyncRequest
                            );
        } else {
            // Any other language gets its own slot: for "Tamil", the tag is
            // "PremiumStickerPackSync" + pack + "Tamil", and the unique name is built from the
            // same three parts.
            OneTimeWorkRequest premiumStickerSyncRequest = new OneTimeWorkRequest.Builder(PremiumStickerSyncWorker.class)
                    .setInputData(downloadWorkRequestData.build())
                    .addTag("PremiumStickerPackSync" + stickerpackName + language)
                    .setConstraints(constraints)
                    .build();

            WorkManager.getInstance()
                    .enqueueUniqueWork
                            (
                                    AppHelper.concatThree("PremiumStickerPackSync", stickerpackName, language),
                                    ExistingWorkPolicy.REPLACE,
                                    premiumStickerSyncRequest
                            );

        }
    }
}
