// Stand-in for CutOut (not served here): asks the system for a picture, then makes its background
// transparent - the region joined to the picture's border whose colour is close to the border's
// average colour - and returns the PNG it writes to the cache folder.
package com.github.gabrielbb.cutout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Picks a picture through the system's content chooser and cuts it with no user input. The library
 * instead opens an editor in which the user erases the background by hand.
 */
public class CutOutActivity extends Activity {
    private static final int PICK_IMAGE = 1;
    private static final int TOLERANCE = 48;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap picture;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            }
            if (picture == null) {
                throw new IllegalArgumentException("Not a picture: " + data.getData());
            }
            File out = new File(getCacheDir(), "cutout_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                cutOut(picture).compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra(CutOut.CUTOUT_EXTRA_RESULT, Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(CutOut.CUTOUT_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CutOut.CUTOUT_EXTRA_ERROR, e));
        }
        finish();
    }

    static Bitmap cutOut(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += Color.red(px[i]);
                g += Color.green(px[i]);
                b += Color.blue(px[i]);
                n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        boolean[] seen = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && close(px[i], br, bg, bb)) {
                seen[i] = true;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int i = queue.poll(), x = i % w, y = i / w;
            px[i] = Color.TRANSPARENT;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j] && close(px[j], br, bg, bb)) {
                    seen[j] = true;
                    queue.add(j);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * A pixel counts as background when its red, green and blue differences from the border
     * average sum to at most 72 (48 * 3 / 2). For example, differences of 30, 30 and 12 still
     * pass.
     */
    private static boolean close(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) + Math.abs(Color.green(c) - g) + Math.abs(Color.blue(c) - b) <= TOLERANCE * 3 / 2;
    }
}
