package main.wowTalkies.com.editstickers.imageeditor.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Shared screen helpers of the image editor: full screen, a progress dialog, toasts and one
 * permission request at a time.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final int READ_WRITE_STORAGE = 52;
    private ProgressDialog mProgressDialog;

    /** Must run before setContentView. */
    public void makeFullScreen() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** True when the permission is held; otherwise asks for it and returns false. */
    public boolean requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, READ_WRITE_STORAGE);
        return false;
    }

    /** The answer to a request made through requestPermission. */
    public abstract void isPermissionGranted(boolean isGranted, String permission);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_WRITE_STORAGE && permissions.length > 0) {
            isPermissionGranted(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    protected void showProgress(@NonNull String message) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /** Closes the progress dialog, which must not outlive the activity. */
    protected void releaseResources() {
        hideProgress();
        mProgressDialog = null;
    }

    protected void showToast(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
