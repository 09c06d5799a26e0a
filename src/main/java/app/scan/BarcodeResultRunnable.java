/*
 * Holds a capture callback and a barcode result fixed at construction; when run, it hands the
 * result to l on the callback's enclosing instance, on whichever thread executes the runnable.
 */
package app.scan;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager$1;

public final class BarcodeResultRunnable implements Runnable {
    public final CaptureManager$1 captureCallback;
    public final BarcodeResult result;

    public BarcodeResultRunnable(CaptureManager$1 captureCallback, BarcodeResult barcodeResult) {
        this.captureCallback = captureCallback;
        this.result = barcodeResult;
    }

    @Override
    public final void run() {
        this.captureCallback.this$0.l(this.result);
    }
}
