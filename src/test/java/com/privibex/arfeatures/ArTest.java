/*
 * Drives the AR avatar and face-filter screens under Robolectric with native graphics. Each test
 * starts from the star grid fragment to obtain the Intent a tile launches, builds that activity,
 * waits for its content to load and then taps the save button. Two tests check for a row under the
 * matching pack in MyStickersDatabase; the other checks for a result Uri. setUp prepares native
 * graphics, starts the local backend, resets the local Firebase database, grants permissions and
 * sets the device GL ES version. These steps must run before any activity is built. placeAvatar
 * and tap hold the gesture sequence shared by the two avatar tests.
 */
package com.privibex.arfeatures;

import static com.priviBex.main.StickersTest.off;
import static com.priviBex.main.StickersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.ArSceneView;
import com.google.firebase.database.LocalDatabase;
import com.priviBex.main.StarFragment;
import com.priviBex.main.data.MyStickersDatabase;
import com.privibex.arfeatures.ArStickers.ArStickersActivity;
import com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity;

import java.io.File;
import java.lang.reflect.Field;

import localbackend.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** AR avatars and AR face filters, opened from the star grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        host.NativeGraphics.setUpOnTheMainThread();
        LocalBackend.start();
        LocalDatabase.reset();
        // With camera and storage already granted, the AR screens find both permissions in place
        // when they start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device stand-in runs OpenGL ES 3.0, as Sceneform needs.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    /** Taps the star grid's tile and returns the screen it starts. */
    private Intent fromStarGrid(String tile) throws Exception {
        // A plain AppCompatActivity hosts StarFragment. commitNow attaches it synchronously, so
        // its views can be searched for right away.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StarFragment()).commitNow();
        View[] tileView = new View[1];
        // Tiles are found by a view tag equal to their label. The one-element array carries the
        // view out of the lambda, which can only capture effectively final locals.
        waitFor(() -> (tileView[0] = host.getWindow().getDecorView().findViewWithTag(tile)) != null);
        // The AR lists arrive from the database after the grid is built; until then a tap opens nothing.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && shadowOf(host).peekNextStartedActivity() == null; ) {
            shadowOf(Looper.getMainLooper()).idle();
            tileView[0].performClick();
            Thread.sleep(10);
        }
        return shadowOf(host).getNextStartedActivity();
    }

    /** Rows saved under the pack. */
    private int savedRows(String pack) throws Exception {
        // Counts rows for the pack through off.
        return off(() -> MyStickersDatabase.getDatabase(app).myStickersDao().getMyStickersCount(pack));
    }

    /** Opens AR avatars from the star grid, waits for the chosen avatar and taps the plane. */
    private ArStickersActivity placeAvatar(boolean passUriBack) throws Exception {
        Intent intent = fromStarGrid("AR avatars");
        if (passUriBack) {
            // The extra must be on the intent before the activity is built, because setup runs
            // onCreate with it.
            intent.putExtra("PassUriBack", "Yes");
        }
        ArStickersActivity avatars = Robolectric.buildActivity(ArStickersActivity.class, intent).setup().visible().get();
        RecyclerView categories = avatars.findViewById(R.id.rvFilterList);
        // The avatar screen is expected to show one category and six avatars in its carousel.
        assertEquals(1, categories.getAdapter().getItemCount());
        RecyclerView carousel = avatars.findViewById(R.id.filterpicker);
        assertEquals(6, carousel.getAdapter().getItemCount());
        ArSceneView scene = ArStickersActivity.getArFragment(avatars).getArSceneView();
        // Taps are only sent once the chosen avatar's image has a drawable and the scene has an AR
        // frame to hit-test against.
        waitFor(() -> ArStickersActivity.getAvatarImage(avatars).getDrawable() != null && scene.getArFrame() != null);

        // a second tap, past the double-tap time, on another point of the plane moves the avatar there
        tap(scene, scene.getWidth() / 2f);
        tap(scene, scene.getWidth() / 6f);
        // After both taps, the scene's first child must be an AnchorNode.
        assertTrue(scene.getScene().getChildren().get(0) instanceof AnchorNode);
        return avatars;
    }

    /** Taps the plane at x, at seven tenths of the scene's height. */
    private static void tap(ArSceneView scene, float x) {
        // The same 0.7 height factor is used by the snapshot check, which looks 100 pixels above
        // this line.
        float y = scene.getHeight() * 0.7f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap.
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by one second runs the tap handling and moves the clock past
        // the double-tap window before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Whether the avatar covers the point 100 pixels above x on the tapped line, not the background. */
    private static boolean avatarAt(Bitmap snap, int x, int y) {
        // The corner pixel at (5,5) is taken as background. A point counts as avatar when the
        // summed RGB differences exceed 60; for example, background (100,100,100) against pixel
        // (130,120,90) gives 30+20+10 = 60, which is not enough.
        int background = snap.getPixel(5, 5), pixel = snap.getPixel(x, y - 100);
        return Math.abs(Color.red(pixel) - Color.red(background)) + Math.abs(Color.green(pixel) - Color.green(background))
                + Math.abs(Color.blue(pixel) - Color.blue(background)) > 60;
    }

    @Test
    public void avatarFromTheStarGridIsPlacedAndItsSnapshotSavedUnderArAvatars() throws Exception {
        ArStickersActivity avatars = placeAvatar(false);
        ArSceneView scene = ArStickersActivity.getArFragment(avatars).getArSceneView();

        avatars.findViewById(R.id.fab).performClick();
        waitFor(() -> savedRows("AR Avatars") == 1);
        // The snapshot is looked up by its "_filter.jpg" suffix in the app's external "priviBex"
        // files directory, and exactly one is expected.
        File[] snaps = app.getExternalFilesDir("priviBex").listFiles((dir, name) -> name.endsWith("_filter.jpg"));
        assertEquals(1, snaps.length);
        Bitmap snap = BitmapFactory.decodeFile(snaps[0].getPath());
        // The avatar stands on the last tapped point of the plane, and nowhere else.
        int y = (int) (scene.getHeight() * 0.7f);
        assertTrue(avatarAt(snap, scene.getWidth() / 6, y));
        assertTrue(!avatarAt(snap, scene.getWidth() / 2, y));
    }

    @Test
    public void avatarSnapshotGoesBackToTheCallerWithPassUriBack() throws Exception {
        ArStickersActivity avatars = placeAvatar(true);

        avatars.findViewById(R.id.fab).performClick();
        // With PassUriBack the activity finishes with RESULT_OK and a file Uri as its result data,
        // and that file must exist.
        waitFor(avatars::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(avatars).getResultCode());
        Uri snap = shadowOf(avatars).getResultIntent().getData();
        assertTrue(new File(snap.getPath()).exists());
    }

    @Test
    public void faceFilterIsDownloadedAndItsSnapshotSavedUnderArFilters() throws Exception {
        AugmentedFacesActivity faces = Robolectric.buildActivity(AugmentedFacesActivity.class, fromStarGrid("Face filters")).setup().visible().get();
        // Reflection reads the private textureBitmapChanges field; the test waits for it to become
        // non-null before it saves.
        Field texture = AugmentedFacesActivity.class.getDeclaredField("textureBitmapChanges");
        texture.setAccessible(true);
        waitFor(() -> texture.get(faces) != null);

        faces.findViewById(R.id.fab).performClick();
        waitFor(() -> savedRows("AR Filters") == 1);
    }
}
