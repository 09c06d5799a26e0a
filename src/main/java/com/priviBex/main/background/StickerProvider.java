/*
 * A ContentProvider that answers queries and file opens by matching each URI against the patterns
 * registered in onCreate. Pack lists come from the Room database through loadPacks and loadPack,
 * filtered by per-pack state in the com.priviBex.stickerprovider preferences that call writes: an
 * int image version under the pack name and a flag under pack + "#deleted". query builds
 * MatrixCursors from those lists, and openFile maps file URIs onto the app's files directory and
 * opens them read-only. insert, delete and update are refused.
 */
package com.priviBex.main.background;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the installed sticker packs to WhatsApp through its sticker provider contract (pack
 * metadata, the stickers of a pack, the sticker files under files/stickers_asset/<pack>/) and the
 * app's own share files: forshare.png / forshare.gif (files/stickers/) and
 * personal/mystickers/savedstickers/<file>. call("UpdateStickers", pack) bumps the pack's image
 * version so WhatsApp fetches it again; call("DeleteStickers", pack) withdraws it until the next
 * UpdateStickers.
 */
public class StickerProvider extends ContentProvider {

    public static final String AUTHORITY = "com.priviBex.main.background.StickerProvider";

    /**
     * These are the matcher's result codes; both share-file names map to FOR_SHARE.
     */
    private static final int METADATA = 1, METADATA_SINGLE_PACK = 2, STICKERS = 3, STICKERS_ASSET = 4,
            FOR_SHARE = 5, PERSONAL_SAVED = 6;

    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // Every URI the provider serves must be added here, because query, fileFor and getType
        // switch on these codes and any other URI gets NO_MATCH.
        matcher.addURI(AUTHORITY, "metadata", METADATA);
        matcher.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(AUTHORITY, "stickers/*", STICKERS);
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
        matcher.addURI(AUTHORITY, "forshare.png", FOR_SHARE);
        matcher.addURI(AUTHORITY, "forshare.gif", FOR_SHARE);
        matcher.addURI(AUTHORITY, "personal/mystickers/savedstickers/*", PERSONAL_SAVED);
        return true;
    }

    /**
     * Holds the per-pack state that call writes and that loadPack and addPackRow read.
     */
    private SharedPreferences packState() {
        return getContext().getSharedPreferences("com.priviBex.stickerprovider", Context.MODE_PRIVATE);
    }

    /**
     * Ready-made and premium packs come from StickersInstalled (their folder name carries the
     * language suffix), personal packs from the generated CustomSticker rows. Packs withdrawn by
     * DeleteStickers give an empty list. Room refuses the main thread, where WhatsApp's queries
     * never arrive.
     */
    private List<String> loadPack(AppDatabase database, String pack) {
        List<String> names = new ArrayList<>();
        if (packState().getBoolean(pack + "#deleted", false))
            return names;
        // Custom stickers are read only when the installed table has nothing under this name, so a
        // name present in both yields only the installed stickers.
        names.addAll(database.stickersInstalledDao().getNamesofStickersInstalled(pack));
        if (names.isEmpty()) {
            for (CustomSticker sticker : database.customstickerDao().getcustomStickersList(pack))
                names.add(sticker.getCustStickerName());
        }
        return names;
    }

    private Map<String, List<String>> loadPacks() {
        AppDatabase database = AppDatabase.getDatabase(getContext());
        Map<String, List<String>> packs = new LinkedHashMap<>();
        // Installed pack names come first, then each generated custom pack name not already
        // listed; the LinkedHashMap keeps that order in the metadata cursor.
        List<String> names = new ArrayList<>(database.stickersInstalledDao().getPackNames());
        for (CustomSticker sticker : database.customstickerDao().getgeneratedcustomStickersList())
            if (!names.contains(sticker.getCustompackName()))
                names.add(sticker.getCustompackName());
        for (String pack : names) {
            // Null names are skipped, and packs whose list is empty, withdrawn ones included, are
            // left out, so every entry has at least one sticker, as addPackRow's tray fallback
            // needs.
            List<String> stickers = pack == null ? null : loadPack(database, pack);
            if (stickers != null && !stickers.isEmpty())
                packs.put(pack, stickers);
        }
        return packs;
    }

    @Override
    public Bundle call(String method, String pack, Bundle extras) {
        Bundle result = new Bundle();
        // A null pack, or any method other than the two below, returns an empty bundle without
        // touching state or notifying.
        if (pack == null)
            return result;
        if ("UpdateStickers".equals(method)) {
            // A pack never updated reads the default 1, so its first UpdateStickers stores 2; the
            // same edit clears any withdrawal.
            int version = imageDataVersion(pack) + 1;
            packState().edit().putInt(pack, version).remove(pack + "#deleted").apply();
        } else if ("DeleteStickers".equals(method)) {
            packState().edit().putBoolean(pack + "#deleted", true).apply();
        } else {
            return result;
        }
        // Observers of the metadata URI are told that pack data changed.
        getContext().getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY + "/metadata"), null);
        return result;
    }

    private int imageDataVersion(String pack) {
        return packState().getInt(pack, 1);
    }

    private void addPackRow(MatrixCursor cursor, String pack, List<String> stickers) {
        // Only the name decides whether the pack is reported as animated; any of the three casings
        // of nft marks it.
        boolean animated = pack.contains("nft") || pack.contains("Nft") || pack.contains("NFT");
        // The sync jobs store the pack's tray image beside its stickers.
        String tray = pack + "96by96.png";
        // Without the tray file, the first sticker's file name serves as the icon. The list is
        // never empty here, because both callers add rows only for non-empty packs.
        if (!new File(getContext().getFilesDir(), "stickers_asset/" + pack + "/" + tray).exists())
            tray = stickers.get(0);
        // Identifier and name are both the pack name, matching StickersGridActivity, which sends
        // stickerpacknamewithLang as both. The version goes out as a string, and the 0 lets
        // WhatsApp cache the stickers.
        cursor.addRow(new Object[]{pack, pack, "priviBex", tray,
                "https://play.google.com/store/apps/details?id=com.priviBex.main", "", "", "", "", "",
                String.valueOf(imageDataVersion(pack)), 0, animated ? 1 : 0});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor;
        switch (matcher.match(uri)) {
            case METADATA:
                cursor = new MatrixCursor(PACK_COLUMNS);
                for (Map.Entry<String, List<String>> pack : loadPacks().entrySet())
                    addPackRow(cursor, pack.getKey(), pack.getValue());
                break;
            case METADATA_SINGLE_PACK:
                cursor = new MatrixCursor(PACK_COLUMNS);
                // The last path segment is the pack name; a withdrawn or unknown pack gives a
                // cursor with the columns but no rows.
                List<String> stickers = loadPack(AppDatabase.getDatabase(getContext()), uri.getLastPathSegment());
                if (!stickers.isEmpty())
                    addPackRow(cursor, uri.getLastPathSegment(), stickers);
                break;
            case STICKERS:
                // Each sticker gets an empty emoji field.
                cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                for (String name : loadPack(AppDatabase.getDatabase(getContext()), uri.getLastPathSegment()))
                    cursor.addRow(new Object[]{name, ""});
                break;
            default:
                // File URIs such as stickers_asset are not queryable and also land here.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Registers the cursor for change notifications on the URI it was queried with.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private File fileFor(Uri uri) {
        List<String> segments = uri.getPathSegments();
        File files = getContext().getFilesDir();
        switch (matcher.match(uri)) {
            case STICKERS_ASSET:
                return new File(files, "stickers_asset/" + segments.get(1) + "/" + segments.get(2));
            case FOR_SHARE:
                return new File(files, "stickers/" + segments.get(0));
            case PERSONAL_SAVED:
                return new File(files, "mystickers/savedstickers/" + segments.get(3));
            default:
                return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileFor(uri);
        if (file == null || !file.exists())
            throw new FileNotFoundException(uri.toString());
        // The file is opened read-only whatever mode the caller asks for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Wraps the same descriptor from offset 0 with unknown length, which covers the whole
        // file.
        return new AssetFileDescriptor(openFile(uri, mode), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Sticker files are served as webp unless the name ends in .png, as the tray image
                // name does.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            case FOR_SHARE:
            case PERSONAL_SAVED:
                return uri.getLastPathSegment().endsWith(".gif") ? "image/gif" : "image/png";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
