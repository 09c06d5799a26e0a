/*
 * Handles incoming Firebase Cloud Messaging messages by acting on their data payload. A message
 * with notifycategory "chats" posts a chat notification, but only while the app is in the
 * background, and then stops. Any other payload is first saved to SharedPreferences. It then
 * either schedules a DataSyncWorker job that needs a network connection (when the "movies" key is
 * present) or posts a link notification. The link notification may carry a picture loaded with
 * Glide. After that, the user id is resolved from the cached field, then preferences, then
 * FirebaseAuth, and sent with an analytics event; if any step throws, an exception event is logged
 * instead. onNewToken stores each refreshed token under the signed-in user's id in Realtime
 * Database.
 */
package com.priviBex.main;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.ExecutionException;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.priviBex.main.background.DataSyncWorker;
import com.priviBex.main.background.Foreground;
import com.priviBex.main.chatbot.ChatMainActivity;

/*
*   This service is a receiver for firebase messaging listening to notifications directed to the user
*   It handles both notifications and data message
* */

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG="FCM Service";

    public final String EXTRA_BEACTION="com.privibex.main.extra.BEAction";
    public final String EXTRA_TIMESTAMP="com.privibex.main.extra.timestamp";

    /**
     * Held for the lifetime of this service instance and filled on first need, so later messages
     * skip the lookup.
     */
    public String Uid = null;

    /**
     * The whole body sits inside one try block. Any exception, including one from building a
     * notification or from the blocking image load, ends processing and is reported through
     * analytics in the catch block.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        try {
            // The null checks let messages without a data map or without a category fall through
            // to the general handling below.
            if(remoteMessage.getData()!=null && remoteMessage.getData().get("notifycategory")!=null && remoteMessage.getData().get("notifycategory").equals("chats")){
                String chatid=remoteMessage.getData().get("chatid");
                // While the app is in the foreground, no chat notification is posted, but the
                // method still returns below.
                if(Foreground.get().isBackground()) {
                    // NewNavwowTBaseActivity is the fallback target and is used only when the
                    // message has no chatid.
                    Intent notificationIntent = new Intent(this, NewNavwowTBaseActivity.class);
                    if (remoteMessage.getData().get("chatid") != null) {
                        notificationIntent = new Intent(this, ChatMainActivity.class);
                        notificationIntent.putExtra("chatid", remoteMessage.getData().get("chatid"));
                        notificationIntent.putExtra("chatName", remoteMessage.getData().get("chatName"));
                        notificationIntent.putExtra("profURL", remoteMessage.getData().get("profURL"));
                        notificationIntent.putExtra("fromActivity", "Notifications");
                        // These flags start the chat screen in a new task that replaces any
                        // existing activities of that task.
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    // Request code 0 combined with FLAG_UPDATE_CURRENT means a later chat
                    // notification overwrites the extras of the same pending intent. FLAG_ONE_SHOT
                    // lets it fire only once.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // Posted on the "com.privibex.chats" channel at maximum priority with the
                    // default notification sound.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.privibex.chats")
                            .setSmallIcon(R.drawable.ic_star_notification)
                            .setLargeIcon(((BitmapDrawable) getDrawable(R.drawable.ic_launcher_new_round)).getBitmap())
                            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                            .setColor(getResources().getColor(R.color.colorPrimary))
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(remoteMessage.getData().get("notifytitle"))
                            .setContentText(remoteMessage.getData().get("notifybody"))
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);
                    // Sets an ID for the notification
                    int mNotificationId = 205;
                    // Gets an instance of the NotificationManager service
                    NotificationManager mNotifyMgr =
                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Builds the notification and issues it.
                    mNotifyMgr.notify(mNotificationId, notificationBuilder.build());
                }
                // Chat messages skip the stored payload, the worker and the analytics event below.
                return;
            }




            if(remoteMessage.getData() != null){
                // Stores the payload map's toString under "data", overwriting whatever the last
                // message stored. commit writes synchronously before the code goes on.
                SharedPreferences pref = getSharedPreferences("Notifications", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("data", remoteMessage.getData().toString());
                editor.commit();
                // The value of "movies" is passed to the worker as its "TimeStamp" input.
                if(remoteMessage.getData().get("movies") != null){
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();

                    Data input = new Data.Builder().putString("TimeStamp",remoteMessage.getData().get("movies")).build();
                    OneTimeWorkRequest smallWork = new OneTimeWorkRequest.Builder(DataSyncWorker.class)
                            .setInputData(input).setConstraints(constraints).build();
                    // With REPLACE under the unique name "MoviesUpdatesMessage", a newer message
                    // cancels a still-pending job, so only the latest timestamp is processed.
                    WorkManager.getInstance().enqueueUniqueWork("MoviesUpdatesMessage", ExistingWorkPolicy.REPLACE, smallWork);

                }else if((remoteMessage.getData().get("notify") != null) && (remoteMessage.getData().get("link") != null) && (remoteMessage.getData().get("title") != null) && (remoteMessage.getData().get("text") != null)){
                    // All four keys (notify, link, title and text) must be present. Tapping opens
                    // NewNavwowTBaseActivity with the link as its intent data.
                    Intent link = new Intent(this, NewNavwowTBaseActivity.class);
                    link.setData(Uri.parse(remoteMessage.getData().get("link")));
                    // Uses FLAG_ONE_SHOT without FLAG_UPDATE_CURRENT, unlike the chat pending
                    // intent.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, link, PendingIntent.FLAG_ONE_SHOT);
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder notificationBuilder;

                    // The listener posts the notification on both outcomes, so exactly one of its
                    // two callbacks issues it.
                    if(remoteMessage.getData().get("image") != null){
                        FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(remoteMessage.getData().get("image")).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // The image could not be loaded, so the same text is posted
                                // without a picture.
                                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, "com.privibex.info")
                                        .setSmallIcon(R.drawable.ic_star_notification)
                                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                        .setColor(getResources().getColor(R.color.colorPrimary))
                                        .setContentIntent(pendingIntent)
                                        .setWhen(System.currentTimeMillis())
                                        .setContentTitle(remoteMessage.getData().get("title"))
                                        .setContentText(remoteMessage.getData().get("text"))
                                        .setAutoCancel(true)
                                        .setSound(defaultSoundUri)
                                        .setContentIntent(pendingIntent);
                                // Every notification from this service uses id 205, so each one
                                // replaces the one shown before, chat notifications included.
                                int mNotificationId = 205;
                                // Gets an instance of the NotificationManager service
                                NotificationManager mNotifyMgr =
                                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                // Builds the notification and issues it.
                                mNotifyMgr.notify(mNotificationId, notificationBuilder.build());
                                // Returning false leaves Glide's normal failure handling in place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                NotificationCompat.Builder notificationBuilder;
                                // The picture version uses BigPictureStyle and, unlike the other
                                // builders, sets no badge type or color.
                                if(resource != null){
                                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "com.privibex.info")
                                            .setSmallIcon(R.drawable.ic_star_notification)
                                            .setContentIntent(pendingIntent)
                                            .setWhen(System.currentTimeMillis())
                                            .setContentTitle(remoteMessage.getData().get("title"))
                                            .setContentText(remoteMessage.getData().get("text"))
                                            .setAutoCancel(true)
                                            .setSound(defaultSoundUri)
                                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource));
                                }else{
                                    notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, "com.privibex.info")
                                            .setSmallIcon(R.drawable.ic_star_notification)
                                            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                            .setColor(getResources().getColor(R.color.colorPrimary))
                                            .setContentIntent(pendingIntent)
                                            .setWhen(System.currentTimeMillis())
                                            .setContentTitle(remoteMessage.getData().get("title"))
                                            .setContentText(remoteMessage.getData().get("text"))
                                            .setAutoCancel(true)
                                            .setSound(defaultSoundUri)
                                            .setContentIntent(pendingIntent);
                                }

                                // Applies the pending intent to whichever builder was chosen
                                // above.
                                notificationBuilder.setContentIntent(pendingIntent);
                                // Sets an ID for the notification
                                int mNotificationId = 205;
                                // Gets an instance of the NotificationManager service
                                NotificationManager mNotifyMgr =
                                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                // Builds the notification and issues it.
                                mNotifyMgr.notify(mNotificationId, notificationBuilder.build());
                                // Returning true tells Glide that this listener handled the loaded
                                // resource.
                                return true;
                            }
                        }).submit();
                        try {
                            // Blocks until the load finishes, so the notification is issued before
                            // onMessageReceived returns. Glide only allows this blocking get off
                            // the main thread, which is where Firebase runs onMessageReceived.
                            futureTarget.get();
                        } catch (ExecutionException ignored) {
                            // The plain notification was already posted in onLoadFailed.
                        }

                    }else{
                        // Without an "image" key, the notification is posted right away with text
                        // only.
                        notificationBuilder = new NotificationCompat.Builder(this, "com.privibex.info")
                                .setSmallIcon(R.drawable.ic_star_notification)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                .setColor(getResources().getColor(R.color.colorPrimary))
                                .setContentIntent(pendingIntent)
                                .setWhen(System.currentTimeMillis())
                                .setContentTitle(remoteMessage.getData().get("title"))
                                .setContentText(remoteMessage.getData().get("text"))
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);
                        // Sets an ID for the notification
                        int mNotificationId = 205;
                        // Gets an instance of the NotificationManager service
                        NotificationManager mNotifyMgr =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Builds the notification and issues it.
                        mNotifyMgr.notify(mNotificationId, notificationBuilder.build());
                    }
                }

                // Looks up the id in order: the cached field, then "Uid" in MyPreferences, then
                // the signed-in FirebaseAuth user. It stays null if none of them has a value.
                if (Uid == null) {
                    SharedPreferences pref2 = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    Uid = pref2.getString("Uid", null);
                    if (Uid == null) {
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        if (auth != null) {
                            FirebaseUser user = auth.getCurrentUser();
                            if (user!= null && user.getUid() !=null) {
                                Uid = user.getUid();
                            }
                        }
                    }
                }

                //Log the notification message
                FirebaseAnalytics mfirebaseAnalytics=FirebaseAnalytics.getInstance(getApplicationContext());
                // The event is logged for every data message that is not a chat message, and Uid
                // may be null.
                Bundle bundle = new Bundle();
                bundle.putString("Uid",Uid);
                mfirebaseAnalytics.logEvent("NotificationDataMessageCall",bundle);

            }



        } catch (Exception e) {
            // Resolves the user id the same way as the normal path, so the exception event can be
            // tied to a user.
            AppHelper.logException("Exception with background message processing  ",e);
            if (Uid == null) {
                SharedPreferences pref = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                Uid = pref.getString("Uid", null);
                if (Uid == null) {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    if (auth != null) {
                        FirebaseUser user = auth.getCurrentUser();
                        if (user!= null && user.getUid() !=null) {
                            Uid = user.getUid();
                        }
                    }
                }
            }
            FirebaseAnalytics mfirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString("Uid", Uid);
            // getMessage may be null, in which case the Exception entry holds null.
            bundle.putString("Exception",e.getMessage());
            mfirebaseAnalytics.logEvent("NotificationDataMessageException", bundle);

        }


    }

    private void sendNotification(String messageBody) {
    }
    /**
     * The token is stored at TokensMapping/<uid>. With no signed-in user it is not stored
     * anywhere.
     */
    @Override
    public void onNewToken(String token) {

        FirebaseAuth auth = FirebaseAuth.getInstance();
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        if (auth != null && auth.getUid()!=null) {
            db.child("TokensMapping").child(auth.getUid()).setValue(token);
        }

    }


}
