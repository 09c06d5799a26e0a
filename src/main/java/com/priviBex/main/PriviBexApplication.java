package com.priviBex.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.play.core.splitcompat.SplitCompatApplication;
import com.google.firebase.FirebaseApp;
import com.priviBex.main.background.Foreground;

import io.branch.referral.Branch;

/**
 * Sets up what the screens, services and workers take for granted: the visible-state tracker,
 * the notification channels the messages are posted to, Branch and WorkManager.
 */
public class PriviBexApplication extends SplitCompatApplication implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // What the libraries' merged manifest did on a device: FirebaseApp from the resource values
        // (FirebaseInitProvider is not run here), and EmojiCompat for the chat screens.
        FirebaseApp.initializeApp(this);
        EmojiCompat.init(new BundledEmojiCompatConfig(this));
        Foreground.init(this);
        Branch.getAutoInstance(this);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel("com.privibex.chats", "Chats", NotificationManager.IMPORTANCE_HIGH));
        notificationManager.createNotificationChannel(new NotificationChannel("com.privibex.info", "Updates", NotificationManager.IMPORTANCE_DEFAULT));
        // The library's own initializer is not merged into the manifest: this starts WorkManager
        // from getWorkManagerConfiguration, so WorkManager.getInstance() works from here on.
        WorkManager.getInstance(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
