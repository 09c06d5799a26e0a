package host;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Host setup (not app code). Robolectric's native graphics look up the java.nio buffer classes
 * (FloatBuffer, ShortBuffer, ...) the first time a native call needs them. When that first call
 * comes from a background thread (an image decoded while the app's downloads run), the lookup can
 * fail and abort the JVM ("JniConstants: Class not found"). The launcher and the tests in native
 * graphics mode touch that code on the main thread first, so the lookup is made there.
 */
public final class NativeGraphics {
    private NativeGraphics() {
    }

    public static void setUpOnTheMainThread() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
