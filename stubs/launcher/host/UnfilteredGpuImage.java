package host;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side (not app code): this host has no OpenGL ES (Robolectric has no EGL), so GPUImage's
 * off-screen render of a filter cannot run. As the device's GPU stand-in the picture comes back
 * as it went in, unfiltered. Use with instrumentedPackages = "jp.co.cyberagent.android.gpuimage".
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImage")
public class UnfilteredGpuImage {
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}
