/*
 * Receives a barcode scan result for the premium items screen: a cancelled scan shows a
 * "Cancelled" toast and tells the controller to cancel with "NONE"; otherwise the scanned text is
 * trimmed to an address and handed to the controller.
 */
package app.download.listeners;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;
import com.priviBex.main.PremiumItems;
import com.priviBex.main.holder.PremiumItemsController;

import java.util.Objects;

public final class ScanResultCallback implements ActivityResultCallback {
    public final PremiumItems premiumItems;

    public ScanResultCallback(PremiumItems premiumItems) {
        this.premiumItems = premiumItems;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ScanIntentResult scanIntentResult = (ScanIntentResult) obj;
        Objects.requireNonNull(premiumItems);
        // Null contents are treated as a cancelled scan; with no mPremiumItemsController only the
        // toast is shown.
        if (scanIntentResult.getContents() == null) {
            Toast.makeText(premiumItems, "Cancelled", Toast.LENGTH_LONG).show();
            PremiumItemsController premiumItemsController = premiumItems.mPremiumItemsController;
            if (premiumItemsController != null) {
                premiumItemsController.cancelScanFlow("NONE");
                return;
            }
            return;
        }
        scanIntentResult.getContents();
        // Keep only the trailing 42 characters of the scanned contents as the address
        String address = scanIntentResult.getContents().length() > 42 ? scanIntentResult.getContents()
                .substring(scanIntentResult.getContents().length() - 42) : scanIntentResult.getContents();
        PremiumItemsController controller = premiumItems.mPremiumItemsController;
        // With no controller the trimmed address is dropped without notice.
        if (controller != null) {
            controller.passReceivedAddress(address);
        }
    }
}
