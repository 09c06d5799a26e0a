package com.priviBex.main.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import app.common.util.helper.AppHelper;
import com.airbnb.epoxy.TypedEpoxyController;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.R;
import com.priviBex.main.data.HomeFeeds;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import polygonMint.MintPolygonClient;
import polygonMint.model.DelayedTransferRequest;
import polygonMint.model.DelayedTransferResponse;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Epoxy controller over a TreeMap, so feed entries are kept ordered by their string key. Several
 * methods cast context to Activity, so it must hold an Activity.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String, HomeFeeds>> {

    private String premiumStickerPackName;
    private String responsefromAPI;
    public Snackbar showMessage;
    Context context;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Posts the delayed transfer on the io scheduler and handles the result on the main thread.
     * The returned list is always the same, so the outcome travels only through responsefromAPI.
     */
    private void singleforDeferredTransferBECalls(String chainAddress){
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> s = AppHelper.newListOf("Success");
                DelayedTransferRequest delayedTransferRequest = new DelayedTransferRequest();
                delayedTransferRequest.setChainAddress(chainAddress);
                delayedTransferRequest.setNftpackName(premiumStickerPackName);
                delayedTransferRequest.setNftUserid(FirebaseAuth.getInstance().getUid());
                ApiClientFactory factory = new ApiClientFactory();
                final MintPolygonClient client = factory.build(MintPolygonClient.class);
                DelayedTransferResponse delayedTransferResponse = client.delayedtransferPost(delayedTransferRequest);;
                // A null body leaves responsefromAPI holding whatever an earlier call stored.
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
                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        // "Success" or "Token Exist" anywhere in the body counts as handled. A
                        // null or any other body shows the support message.
                        if ((responsefromAPI != null)&&((responsefromAPI.contains("Success"))||(responsefromAPI.contains("Token Exist")))) {
                            return;
                        }
                        else {
                            // The message has indefinite length, so it stays until Close is
                            // tapped. It is kept in showMessage so the click handler can dismiss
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

    private void startChooseImageIntentForResult() {
        // Without read permission this only asks for it and returns. The picker opens on a later
        // call once permission is granted.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ((Activity)context).requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            // Request code 1002 marks an image pick, and 1005 in the poster method marks a poster
            // pick. Both methods ask for permission under code 1.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            ((Activity)context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1002);
        }
    }

    private void startChoosePosterIntentForResult() {
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ((Activity)context).requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            // Same flow as the image picker, told apart only by result code 1005.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            ((Activity)context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1005);
        }
    }
    /**
     * Picks the action from which view id exists in itemView, checked as share, then status, then
     * review. Only the first match runs, and a view with none of them does nothing.
     */
    private void supportOnClickProcess(SupportwowTModel_ model, SupportwowTModel.Holder holder, View itemView, int position)
    {
        if(itemView.findViewById(R.id.tvshare) != null)
        {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://invite.example/share");
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, "Check out the StickerBox App"));
            mFirebaseAnalytics.logEvent("Support_Share",new Bundle());
        }
        else if(itemView.findViewById(R.id.tvstatus) != null)
        {
            try {
                // Targets the WhatsApp package and attaches the collage image through the app's
                // own content provider.
                Intent stickerIntent =
                        ShareCompat.IntentBuilder.from((Activity) context)
                                .setText("Check out the sticker packs in StickerBox Android App visit https://invite.example/stickers")
                                .setType("image/*")
                                .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/personal/mystickers/savedstickers/promocollage.png"))
                                .getIntent()
                                .setPackage("com.whatsapp");
                context.startActivity(stickerIntent);
                mFirebaseAnalytics.logEvent("Support_Status",new Bundle());
            }
            catch (Exception ex) {
                // WhatsApp not available: fall back to a generic text share
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://invite.example/share");
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, "Check out the StickerBox App"));
                mFirebaseAnalytics.logEvent("Support_Share_Fallback",new Bundle());
            }
        }
        else if(itemView.findViewById(R.id.tvreview) != null)
        {
            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Support_Feedback_Clicked");
            handleAppRating(mFirebaseAnalytics);
        }
    }
}
