/*
 * Answers whether WhatsApp holds a pack by querying each installed variant's whitelist content
 * provider. isWhitelisted combines the per-variant checks for the add button, and
 * StickersGridActivity also uses them one at a time to choose where its add intent goes. A variant
 * counts as installed only when its package exists and is enabled.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp's own whitelist provider whether a pack served by background.StickerProvider has
 * been added. Without WhatsApp installed nothing is added, so every check answers false.
 */
public class WhitelistCheck {

    public static final String CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    public static final String SMB_WHATSAPP_PACKAGE_NAME = "com.whatsapp.w4b";
    private static final String STICKER_APP_AUTHORITY = "com.priviBex.main.background.StickerProvider";

    /**
     * True only when every installed WhatsApp variant holds the pack.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        // For example, with only the consumer app installed and holding the pack the answer is
        // true, while with both installed and only the consumer holding it the answer is false. An
        // exception on the way, such as a missing result column or a refused query, answers false.
        try {
            PackageManager packageManager = context.getPackageManager();
            boolean consumer = isWhatsAppConsumerAppInstalled(packageManager);
            boolean smb = isWhatsAppSmbAppInstalled(packageManager);
            if (!consumer && !smb)
                return false;
            return (!consumer || isStickerPackWhitelistedInWhatsAppConsumer(context, identifier))
                    && (!smb || isStickerPackWhitelistedInWhatsAppSmb(context, identifier));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWhatsAppConsumerAppInstalled(PackageManager packageManager) {
        return isPackageInstalled(CONSUMER_WHATSAPP_PACKAGE_NAME, packageManager);
    }

    public static boolean isWhatsAppSmbAppInstalled(PackageManager packageManager) {
        return isPackageInstalled(SMB_WHATSAPP_PACKAGE_NAME, packageManager);
    }

    public static boolean isStickerPackWhitelistedInWhatsAppConsumer(Context context, String identifier) {
        return isWhitelistedFromProvider(context, identifier, CONSUMER_WHATSAPP_PACKAGE_NAME);
    }

    public static boolean isStickerPackWhitelistedInWhatsAppSmb(Context context, String identifier) {
        return isWhitelistedFromProvider(context, identifier, SMB_WHATSAPP_PACKAGE_NAME);
    }

    // WhatsApp answers on <package>.provider.sticker_whitelist_check/is_whitelisted with one row
    // whose "result" column is 1 for an added pack.
    private static boolean isWhitelistedFromProvider(Context context, String identifier, String whatsappPackageName) {
        // The authority is built from the package name, for example
        // "com.whatsapp.provider.sticker_whitelist_check". Checking that it resolves first means
        // no query is sent to an absent provider.
        String authority = whatsappPackageName + ".provider.sticker_whitelist_check";
        if (!isPackageInstalled(whatsappPackageName, context.getPackageManager())
                || context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA) == null)
            return false;
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("is_whitelisted")
                .appendQueryParameter("authority", STICKER_APP_AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        // try-with-resources closes the cursor; a null cursor or a cursor without a first row
        // counts as not added.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }

    private static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // An installed but disabled package counts as not installed.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
