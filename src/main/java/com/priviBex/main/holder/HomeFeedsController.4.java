package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import app.common.util.helper.AppHelper;
import app.download.listeners.session.SessionIdSuccessListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.amazonaws.HttpMethod;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.journeyapps.barcodescanner.ScanOptions;
import com.priviBex.main.NewNavwowTBaseActivity;
import com.priviBex.main.R;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.HomeFeeds;
import java.net.URL;
import java.util.TreeMap;

/**
 * The data is a TreeMap, so feeds iterate in sorted key order.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String,HomeFeeds>> {

    Context context;

    private SharedPreferences preferences,statusNamesharedPrefs;
    public Snackbar downloadSnackBar;


    private SplitInstallManager splitInstallManager;
    public long totalBytes;
    public long downloadedBytes;
    private SplitInstallStateUpdatedListener listener;
    private String scannedQRStatus;
    private AlertDialog alertWalletChoice;
    public Boolean deferredTransferFlow;
    private HomeFeeds homeFeedsforpersonalSforDay;
    private PSforDayReqListener pSforDayReqListener;

    FirebaseAnalytics mFirebaseAnalytics;
    private AmazonS3Client s3Client;

    private void dialogforDeferredTransfer() {
        try
        {
            // This is reset on every show; only the scan button sets it to TRUE, so it stays FALSE
            // after Cancel.
            deferredTransferFlow=Boolean.FALSE;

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
                            alertWalletChoice.dismiss();


                            ScanOptions options = new ScanOptions();
                            options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                            options.setPrompt("Open your wallet on the desktop and display its QR code");
                            options.setOrientationLocked(true);
                            options.setBeepEnabled(true);
                            options.setBarcodeImageEnabled(true);
                            // The flag is set before the scanner launches, so it is already TRUE
                            // when the scan result returns.
                            deferredTransferFlow=Boolean.TRUE;
                            AppHelper.logEvent(mFirebaseAnalytics,"Home_Premium_Wallet_ScanQR");
                            ((NewNavwowTBaseActivity)context).barcodeLauncher.launch(options);

                            // The launcher returns at once and delivers its result later, so the
                            // old status is cleared before any new scan result arrives.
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
    private URL generateSignedURLs(String key) {

        // Credentials are refreshed when there is no provider yet or its refresh threshold is
        // below 10.
        if(PriviBexBaseActivity.credentialsProvider==null||PriviBexBaseActivity.credentialsProvider.getRefreshThreshold()<10) {

            refreshCredentials(context.getApplicationContext());
        }

        // Create a new AmazonS3Client instance.
        this.s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);

        // Setting Expiration Date in the Url
        java.util.Date expiration = new java.util.Date();
        long msec = expiration.getTime();
        // 1000 * 60 * 60 = 3,600,000 ms fits in an int, so the URL expires one hour after this
        // call.
        msec += 1000 * 60 * 60; // 1 hour.
        expiration.setTime(msec);

        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(
                "example-userfiles-bucket", key).withMethod(HttpMethod.GET).withExpiration(expiration);

        // Return Url
        return s3Client.generatePresignedUrl(generatePresignedUrlRequest);
    }

    private void handleAppRating(FirebaseAnalytics mFirebaseAnalytics) {

        // Ratings that clear the threshold of 4 go to the Play Store prompt; lower ones get the
        // feedback form.
        new RatingDialog.Builder(context)
                .threshold(4)
                .title("How would you rate your priviBex experience?")
                .formHint("Please share any feedback you have. This will help us improve.")

                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        Bundle bundleLevel = new Bundle();
                        // The cast truncates, so 3.5 logs as 3. Anything outside 1..5 is logged as
                        // Unknown.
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
                        // "RatedApp" is set to "Yes" for any selected rating, whether high or low.
                        if (preferences == null) preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferenceseditor = preferences.edit();
                        preferenceseditor.putString("RatedApp","Yes");
                        // apply() writes in the background and does not report failure.
                        preferenceseditor.apply();
                    }
                })
                .onThresholdCleared((RatingDialog.Builder.RatingThresholdClearedListener) (dialog, rating, thresholdCleared) -> {

                    dialog.dismiss();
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
                            // Opening this link needs an installed app that handles market: links.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.priviBex.main")));
                        }
                    });

                    alert.setNegativeButton("Not now",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whichButton) {

                                    AppHelper.logEvent(mFirebaseAnalytics,"Support_Rating_PlayStore_No");
                                    dialog.dismiss();
                                    dialogInterface.dismiss();
                                }
                            });

                    alert.create().show();


                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        try {
                            Bundle bundleLevel = new Bundle();
                            // The raw feedback text is sent as an event parameter. Any exception
                            // is swallowed, so the form still closes.
                            bundleLevel.putString("Feedback",feedback);
                            mFirebaseAnalytics.logEvent("Support_Rating_Text", bundleLevel);
                        }catch (Exception e){}

                    }
                }).build()
                .show();

    }

    private void lauchPosterThemeActivity(String poster,String posterText,String BgCrop) {
        // The "FilterModuleInstalled" flag caches the module check. Once the split manager reports
        // "filtereffects" installed, later calls skip the query.
        if(statusNamesharedPrefs.getString("FilterModuleInstalled", null)==null||
                !statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) {
            if (splitInstallManager.getInstalledModules().contains("filtereffects"))
            {
                // commit() writes synchronously, so the check just below already sees "Yes".
                statusNamesharedPrefs.edit().putString("FilterModuleInstalled", "Yes").commit();
            }
        }
        if (statusNamesharedPrefs.getString("FilterModuleInstalled",
                null) != null && statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) {

            try {

                // The activity is looked up by name at runtime because its class ships in the
                // on-demand module. A missing class is caught and logged below.
                Class<?> cls = Class.forName("com.priviBex.filtereffects.FilterEffectsMainActivity");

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
                // SessionIdSuccessListener, and element 0 is read on every update, so any value
                // written later is seen.
                final int[] mySessionId= {0};

                // This field is replaced on each download start, and both unregister calls remove
                // whatever it holds at that moment.
                listener = splitInstallSessionState -> {

                    // Only updates for this request's session are acted on. While the id is still
                    // 0, updates from other install sessions pass through unhandled.
                    if (splitInstallSessionState.sessionId() == mySessionId[0]) {
                        // On failure, the progress snackbar is dismissed and a retry message is
                        // shown instead.
                        if(splitInstallSessionState.status() == SplitInstallSessionStatus.FAILED) {
                            if(downloadSnackBar!=null) {
                                downloadSnackBar.dismiss();
                            }
                            AppHelper.showSnackbar((Activity) context, android.R.id.content,"We had an issue downloading the module. Please try again later",Snackbar.LENGTH_LONG);

                        }
                        else if (splitInstallSessionState.sessionId() == mySessionId[0]) {

                            switch (splitInstallSessionState.status()) {

                                case SplitInstallSessionStatus.DOWNLOADED:
                                    break;
                                case SplitInstallSessionStatus.PENDING:
                                    break;
                                case SplitInstallSessionStatus.DOWNLOADING:
                                    totalBytes = splitInstallSessionState.totalBytesToDownload();
                                    downloadedBytes = splitInstallSessionState.bytesDownloaded();
                                    // Both counts must be positive to avoid dividing by zero. For
                                    // example, 2,500,000 of 10,000,000 bytes shows "Downloading -
                                    // 25.00% ".
                                    if(downloadSnackBar!=null&& downloadedBytes>0 && totalBytes>0) {
                                        // String.format uses the default locale, so the decimal
                                        // separator can be a comma.
                                        downloadSnackBar.setText(new StringBuilder().append("Downloading - ").append(String.format("%.2f", (double) downloadedBytes*100 / totalBytes)).append("% ").toString());
                                    }
                                    break;
                                case SplitInstallSessionStatus.INSTALLED:
                                    if(downloadSnackBar!=null) {
                                        downloadSnackBar.dismiss();
                                    }
                                     Snackbar.make(((Activity) context).findViewById(android.R.id.content),"Download complete, you can use posters & star stickers now!",Snackbar.LENGTH_LONG)
                                              .setBackgroundTint(context.getColor(android.R.color.white))
                                             .setTextColor(context.getColor(android.R.color.black))
                                             .setActionTextColor(context.getColor(R.color.colorPrimary))
                                              .setAction("Open", new View.OnClickListener(){
                                                  @Override
                                                  public void onClick(View v) {
                                                      // Open launches only when the stored flag already
                                                      // reads "Yes"; this listener does not set that flag
                                                      // itself.
                                                      if (statusNamesharedPrefs.getString("FilterModuleInstalled",
                                                              null) != null && statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) {

                                                          try {
                                                              Class<?> cls = Class.forName("com.priviBex.filtereffects.FilterEffectsMainActivity");
                                                              Intent myIntent = new Intent(context, cls);
                                                              myIntent.putExtra("posterURL",poster);
                                                              myIntent.putExtra("posterText",posterText);
                                                              myIntent.putExtra("bgCropper",BgCrop);
                                                              context.startActivity(myIntent);

                                                          } catch (Exception e) {
                                                              AppHelper.logException("Exception with activity launch ", e);
                                                          }
                                                      }
                                                  }
                                              }).show();

                                    // Clean up listener and references by unregistering
                                    // through SplitInstallManager.
                                    splitInstallManager.unregisterListener(this.listener);

                                    break;
                                case SplitInstallSessionStatus.CANCELED:
                                    break;
                                case SplitInstallSessionStatus.FAILED:

                                    break;
                            }
                        }
                    }
                };

                // The listener is registered before startInstall, so no early state update for the
                // new session is missed.
                splitInstallManager.registerListener(this.listener);
                splitInstallManager.startInstall(request)
                        .addOnSuccessListener(new SessionIdSuccessListener(mySessionId))
                        .addOnFailureListener(exception -> {
                            // Unregister the listener to avoid unnecessary system load.
                            splitInstallManager.unregisterListener(this.listener);


                        });
            }
    }

    private void personStickDayProcess() {

        // The view is inflated with no parent, so the layout's root layout params are not applied.
        View viewChoosePhotoORSelfie = ((Activity) context).getLayoutInflater().inflate(R.layout.choose_photo_or_selfie, null);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme)).setTitle("Would you like to use a photo or click a selfie?").setView(viewChoosePhotoORSelfie).create();
        dialog.show();

        // Both ids must exist in choose_photo_or_selfie, or the listener calls below fail.
        TextView tvPhoto = (TextView) viewChoosePhotoORSelfie.findViewById(R.id.tvgallery);
        TextView tvSelfie = (TextView) viewChoosePhotoORSelfie.findViewById(R.id.tvselfie);

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_PSticker_Image_Chosen");
                startChooseImageIntentForResult();
                dialog.dismiss();
            }
        });

        tvSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.logEvent(mFirebaseAnalytics, "HomeFeed_PSticker_Camera_Chosen");
                // The sticker name goes to the listener when one is set; otherwise it is stored
                // under "PersonalStickerfortheday". Either way, homeFeedsforpersonalSforDay must
                // be non-null here.
                if (pSforDayReqListener != null) {
                    pSforDayReqListener.onPSforDayRequested(homeFeedsforpersonalSforDay.getmPersonalStickerName());
                    homeFeedsforpersonalSforDay.getmPersonalStickerName();
                }else {
                    statusNamesharedPrefs.edit().putString("PersonalStickerfortheday",homeFeedsforpersonalSforDay.getmPersonalStickerName()).commit();
                }
                // The result comes back to the hosting activity with request code 801.
                Intent intent = new Intent();
                // The target is named by string, so there is no compile-time link to that activity
                // class.
                intent.setClassName("com.priviBex.main", "main.priviBex.com.customstickers.LivePreviewActivity");
                intent.putExtra("FortheDay", "Yes");
                // Passing HomeFeeds as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("HomeFeed", homeFeedsforpersonalSforDay);
                ((Activity) context).startActivityForResult(intent, 801);

                dialog.dismiss();
            }
        });
    }

}
