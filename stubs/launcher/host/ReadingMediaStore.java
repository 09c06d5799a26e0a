package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side (not app code): Robolectric's own MediaStore shadow answers MediaStore.Images.Media.getBitmap
 * with a blank 100x100 bitmap whatever the uri; this host reads the picture behind the uri, as a
 * phone does (the personal-sticker and editor screens decode the user's photo this way).
 */
@Implements(MediaStore.Images.Media.class)
public class ReadingMediaStore {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
