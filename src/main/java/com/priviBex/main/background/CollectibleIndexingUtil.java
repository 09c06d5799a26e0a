package com.priviBex.main.background;

import android.content.Context;

import com.google.firebase.appindexing.FirebaseAppIndex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the on-device search index in step with the installed stickers. A sticker is indexed
 * under its StickerProvider url, content://<authority>/stickers_asset/<pack>/<file>.
 */
public class CollectibleIndexingUtil {

    private static final String STICKERS_URL = "content://com.priviBex.main.background.StickerProvider/stickers_asset/";

    /**
     * Removes the sticker's entry, or with a null sticker name the entries of every sticker
     * file of the pack and the pack's own entry.
     */
    public void clearStickers(Context context, FirebaseAppIndex firebaseAppIndex, String stickerName, String stickerPack) {
        List<String> urls = new ArrayList<>();
        if (stickerName != null) {
            urls.add(STICKERS_URL + stickerPack + "/" + stickerName);
        } else {
            String[] files = new File(context.getFilesDir(), "stickers_asset/" + stickerPack).list();
            if (files != null) {
                for (String file : files) {
                    urls.add(STICKERS_URL + stickerPack + "/" + file);
                }
            }
            urls.add(STICKERS_URL + stickerPack);
        }
        firebaseAppIndex.remove(urls.toArray(new String[0]));
    }
}
