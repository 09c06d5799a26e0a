package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for the Android host's "am start" (not app code): starts the app as Android does -
 * the Application named in the manifest, then the MAIN/LAUNCHER activity, or the activity given
 * with -Dstart.activity (with -Dstart.action, -Dstart.data=URI and
 * -Dstart.extras=key=value,key=value), or the one whose intent filter takes -Dstart.action with
 * -Dstart.data - with the local backend stand-in running. It follows the activities the app
 * starts, lets the main looper run until the screen settles (bounded by -Dstart.seconds, default
 * 30), prints the activity shown and its visible texts, and writes the screen to -Dstart.png
 * (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {ReadingMediaStore.class, UnfilteredGpuImage.class, DeviceJobs.class}, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class Launcher {

    @Test
    public void start() throws Exception {
        NativeGraphics.setUpOnTheMainThread();
        localbackend.LocalBackend.start();
        DeviceContacts.install();
        // Android grants the manifest's normal permissions at install, and creates its content
        // providers when the app's process starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        for (android.content.pm.ProviderInfo p : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
        // The device is online: Robolectric's network lacks the "validated" capability that
        // WorkManager's NetworkType.CONNECTED constraint (the app's sync jobs) waits for.
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // The device runs OpenGL ES 3.0 (the AR screens check it) and has a back and a front camera.
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setDeviceConfigurationInfo(gl);
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
        }
        // This host has no browser that offers a Custom Tabs service.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            if (System.getProperty("start.data", "").isEmpty()) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            } else {
                intent = new Intent(System.getProperty("start.action", ""), android.net.Uri.parse(System.getProperty("start.data")));
            }
            intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
            name = launcher.activityInfo.name;
        }
        String action = System.getProperty("start.action", "");
        intent = new Intent(action.isEmpty() ? Intent.ACTION_MAIN : action);
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        if (!System.getProperty("start.data", "").isEmpty()) {
            intent.setData(android.net.Uri.parse(System.getProperty("start.data")));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // Then, once the screen settles, what happens on the device after the start, each followed
        // by settling again: -Dstart.publish=path=value,... sets nodes of the database stand-in, as
        // the backend does when it publishes a change; -Dstart.tap=text,... taps the view showing
        // each text.
        List<String> after = new ArrayList<>();
        for (String key : new String[]{"start.publish", "start.tap"}) {
            for (String item : System.getProperty(key, "").split(",")) {
                if (!item.isEmpty()) {
                    after.add(key.equals("start.tap") ? item : "=" + item);
                }
            }
        }
        ActivityController<? extends Activity> controller = launch(intent);
        for (int step = 0; step <= after.size(); step++) {
            if (step > 0) {
                String item = after.get(step - 1);
                if (item.startsWith("=")) {
                    String value = item.substring(item.indexOf('=', 1) + 1);
                    com.google.firebase.database.FirebaseDatabase.getInstance().getReference(item.substring(1, item.indexOf('=', 1)))
                            .setValue(value.matches("-?[0-9]+") ? (Object) Long.parseLong(value) : value);
                } else if (!tap(controller.get().getWindow().getDecorView(), item)) {
                    System.out.println("nothing to tap shows " + item);
                }
            }
            long deadline = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 30);
            String lastTexts = null;
            int stableRounds = 0;
            while (System.currentTimeMillis() < deadline && stableRounds < 25) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                // The device draws a frame: what advances only while it is drawn (a ViewPager's
                // scroll to the tapped tab) moves on as it does on the screen.
                View decor = controller.get().getWindow().getDecorView();
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
                }
                Intent next = shadowOf(controller.get()).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    System.out.println("started " + next.getComponent().getClassName());
                    if (controller.get().isFinishing()) {
                        controller.pause().stop().destroy();
                    } else {
                        controller.pause().stop();
                    }
                    controller = launch(next);
                    stableRounds = 0;
                    continue;
                }
                String texts = String.join(" | ", visibleTexts(controller.get().getWindow().getDecorView()));
                stableRounds = texts.equals(lastTexts) ? stableRounds + 1 : 0;
                lastTexts = texts;
            }
        }
        Activity shown = controller.get();
        System.out.println("activity: " + shown.getClass().getName());
        System.out.println("texts: " + String.join(" | ", visibleTexts(shown.getWindow().getDecorView())));
        View root = shown.getWindow().getDecorView();
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog is a window of its own above the activity that opened it: the latest one that
        // the shown activity opened is drawn on top, centred.
        Dialog dialog = null;
        for (Dialog opened : ShadowDialog.getShownDialogs()) {
            Context owner = opened.getContext();
            while (owner != shown && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == shown && opened.isShowing()) {
                dialog = opened;
            }
        }
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + String.join(" | ", visibleTexts(dialogRoot)));
            dialogRoot.measure(View.MeasureSpec.makeMeasureSpec(w - 40, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h - 40, View.MeasureSpec.AT_MOST));
            dialogRoot.layout(0, 0, dialogRoot.getMeasuredWidth(), dialogRoot.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate(20, (h - dialogRoot.getMeasuredHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        if (!controller.get().isFinishing()) {
            controller.visible();
        }
        return controller;
    }

    /** Taps the visible view showing text: its first clickable ancestor (a tab, a button, a row). */
    private static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
