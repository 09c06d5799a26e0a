/*
 * Robolectric tests with native graphics drive the poster, background-cut and image-search screens
 * end to end against the local backend. Each test starts from a running backend, a reset local
 * database and granted storage permissions. The helpers build a synthetic selfie PNG, play the
 * CutOut screen the tested activity launches for a result, and wait for a named screen to start. A
 * test walks the grid, the effects activity and the editor or full-screen viewer in the same order
 * the app does, handing each intent to the next activity.
 */
package com.priviBex.filtereffects;

import static com.priviBex.main.FeedsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.github.gabrielbb.cutout.CutOutActivity;
import com.google.firebase.database.LocalDatabase;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.chatbot.ChatTest;

import java.io.File;
import java.io.FileOutputStream;

import localbackend.LocalBackend;
import main.wowTalkies.com.editstickers.imageeditor.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Poster themes (style transfer), the background cut and the web image search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {
    /**
     * The application context serves for the cache directory, intents and the permission grant.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before anything draws, then the backend and database are reset so no test sees
        // another's data.
        host.NativeGraphics.setUpOnTheMainThread();
        LocalBackend.start();
        LocalDatabase.reset();
        // Granted up front because the flows read the picked image and write their results as
        // files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A selfie: a dark-haired face on a pale wall. */
    private File selfie() throws Exception {
        // A 240x320 image: a pale wall of (235,235,225) with a skin-toned oval spanning x 60..180
        // and y 60..240. So pixel (5,5) is wall and the centre (120,160) is face.
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(235, 235, 225));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(200, 150, 120));
        new Canvas(bitmap).drawOval(new RectF(60, 60, 180, 240), paint);
        // The same file in the cache directory is overwritten on each call, so both posters in one
        // test get an identical selfie.
        File file = new File(app.getCacheDir(), "selfie.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the colours written are exactly
            // the ones drawn.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Plays the user in CutOut, which the caller started: the selfie is picked and its cut-out handed back. */
    private void cutOutSelfie(Activity caller) throws Exception {
        // The caller must already have started CutOut for a result; otherwise request is null and
        // the next line fails.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // Built from the caller's own intent, so CutOut sees whatever extras the caller put on it.
        CutOutActivity cutOut = Robolectric.buildActivity(CutOutActivity.class, request.intent).setup().get();
        // On setup CutOut starts an image picker; answering it with the selfie's file URI plays
        // the user's choice.
        Intent picker = shadowOf(cutOut).getNextStartedActivity();
        shadowOf(cutOut).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(selfie())));
        // CutOut's result code and data are sent back under the original request, as the system
        // would on finish, which lets the caller continue its flow.
        shadowOf(caller).receiveResult(request.intent, shadowOf(cutOut).getResultCode(), shadowOf(cutOut).getResultIntent());
    }

    /**
     * Polls the screens this activity started until one targets the given class.
     * getNextStartedActivity removes each intent it returns, so earlier intents for other screens
     * are dropped along the way. The one-element array lets the lambda store the match it found.
     */
    private Intent nextStarted(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(screen.getName()));
        return started[0];
    }

    @Test
    public void searchedPosterTappedStylisesTheSelfieForTheEditor() throws Exception {
        FiltersImagesActivity grid = Robolectric.buildActivity(FiltersImagesActivity.class).setup().visible().get();
        EditText search = grid.findViewById(R.id.searchImages);
        // Two characters is below the three-character minimum, so the search is refused with a
        // message and the progress bar stays GONE.
        search.setText("Ve");
        grid.findViewById(R.id.searchAction).performClick();
        // Runs the click's posted UI work before the message is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChatTest.shows(grid, "Please enter atleast 3 characters of what you would like to search for "));
        assertEquals(View.GONE, grid.findViewById(R.id.progressBarSearchImages).getVisibility());

        search.setText("Vetri Maaran");
        grid.findViewById(R.id.searchAction).performClick();
        View firstSlot = grid.findViewById(R.id.posterImageView1);
        // The first slot gets its image URL as a tag only once search results arrive, so a
        // non-null tag marks that the search finished. The tag key comes from the main module's
        // resources.
        waitFor(() -> firstSlot.getTag(com.priviBex.main.R.id.stickersviewstag) != null);
        assertEquals("https://media.example/search/vetri-maaran-set.jpg", firstSlot.getTag(com.priviBex.main.R.id.stickersviewstag));

        firstSlot.performClick();
        Intent effects = shadowOf(grid).getNextStartedActivity();
        assertEquals(FilterEffectsMainActivity.class.getName(), effects.getComponent().getClassName());
        // No "bgCropper" extra means the effects screen takes the poster-styling path, not the
        // background-cut path.
        assertNull(effects.getStringExtra("bgCropper"));
        FilterEffectsMainActivity transfer = Robolectric.buildActivity(FilterEffectsMainActivity.class, effects).setup().get();
        // Waits until the poster bitmap is loaded, so the selfie arrives only after the style
        // source is ready.
        waitFor(() -> FilterEffectsMainActivity.getPosterBitmap(transfer) != null);
        cutOutSelfie(transfer);

        Intent editor = nextStarted(transfer, EditImageActivity.class);
        // The editor gets the stylised image as a file URI string; its path must point at a file
        // that was written.
        File styled = new File(Uri.parse(editor.getStringExtra("StickerURL")).getPath());
        assertTrue(styled.exists());
        // The effects screen finishes itself once it hands off to the editor.
        assertTrue(transfer.isFinishing());
    }

    /** The home block's poster with a title overlay, stylised and shown full screen. */
    private Bitmap stylisedFullScreen(String poster) throws Exception {
        // The title image's URL is derived from the poster's: ".../poster1.png" becomes
        // ".../poster1-title400by80.png".
        Intent intent = new Intent(app, FilterEffectsMainActivity.class).putExtra("posterURL", poster)
                .putExtra("posterText", poster.replace(".png", "-title400by80.png"));
        FilterEffectsMainActivity transfer = Robolectric.buildActivity(FilterEffectsMainActivity.class, intent).setup().get();
        // Both downloads must finish before the cut-out is delivered, since the result combines
        // them.
        waitFor(() -> FilterEffectsMainActivity.getPosterBitmap(transfer) != null && FilterEffectsMainActivity.getTextBitmap(transfer) != null);
        cutOutSelfie(transfer);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the dialog's positive button posts work; idling runs it so the viewer gets
        // started.
        shadowOf(Looper.getMainLooper()).idle();

        Intent fullscreen = nextStarted(transfer, ImageFullscreenActivity.class);
        // The viewer is opened with "Posters" as its source, and its "url" extra is a file URI
        // decoded as the result.
        assertEquals("Posters", fullscreen.getStringExtra("Fromchat"));
        return BitmapFactory.decodeFile(Uri.parse(fullscreen.getStringExtra("url")).getPath());
    }

    @Test
    public void posterWithTitleIsStylisedFullScreenFromBothPictures() throws Exception {
        // Two posters run in one test, each through a fresh effects activity, so their outputs can
        // be compared.
        Bitmap first = stylisedFullScreen("https://media.example/home/poster1.png");
        Bitmap second = stylisedFullScreen("https://media.example/home/poster2.png");
        // The selfie's face stays apart from its wall, the poster sets the colours, the title sits
        // 10 px above the bottom edge in the middle.
        int wall = first.getPixel(5, 5), face = first.getPixel(first.getWidth() / 2, first.getHeight() / 2);
        // Before styling, wall and face differ by 35 in red and 105 in blue, 140 in all; after
        // styling the sum must stay above 20.
        assertTrue(Math.abs(Color.red(wall) - Color.red(face)) + Math.abs(Color.blue(wall) - Color.blue(face)) > 20);
        int x = first.getWidth() / 2, bottom = first.getHeight();
        // The two rows sampled in the centre column must differ; a plain, uniform bottom edge
        // would make them equal.
        assertTrue(first.getPixel(x, bottom - 20) != first.getPixel(x, bottom - 5));
        assertFalse(first.sameAs(second));
        int a = first.getPixel(5, 5), b = second.getPixel(5, 5);
        // The same wall pixel in the two results must differ by more than 30 summed over R, G and
        // B, showing that each poster changed the colours.
        assertTrue(Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) > 30);
    }

    @Test
    public void cropperFlowOpensTheEditorWithTheCutOutPerson() throws Exception {
        // "FromCropper" = "Yes" switches the grid to background-cut suggestions instead of poster
        // search.
        Intent cropper = new Intent(app, FiltersImagesActivity.class).putExtra("FromCropper", "Yes");
        ActivityController<FiltersImagesActivity> first = Robolectric.buildActivity(FiltersImagesActivity.class, cropper).setup();
        // The background-cut suggestions come from the home feed, loaded once the app has read it.
        waitFor(() -> new androidx.lifecycle.ViewModelProvider(first.get()).get(com.priviBex.main.model.HomeFeedViewModel.class).getBgCrops() != null);
        // The grid that is tapped is a fresh instance built after the wait, so its slots are
        // filled from data already loaded.
        FiltersImagesActivity grid = Robolectric.buildActivity(FiltersImagesActivity.class, cropper).setup().visible().get();
        grid.findViewById(R.id.posterImageView1).performClick();

        Intent effects = shadowOf(grid).getNextStartedActivity();
        // The grid forwards the cropper mode to the effects screen as "bgCropper".
        assertEquals("Yes", effects.getStringExtra("bgCropper"));
        FilterEffectsMainActivity cut = Robolectric.buildActivity(FilterEffectsMainActivity.class, effects).setup().get();
        // No CutOut step here: the effects screen goes straight to the editor with the cut-out
        // figure.
        Intent editor = nextStarted(cut, EditImageActivity.class);
        // "NA" is passed as the sticker pack on this path.
        assertEquals("NA", editor.getStringExtra("StickerPack"));
        Bitmap person = BitmapFactory.decodeFile(Uri.parse(editor.getStringExtra("StickerURL")).getPath());
        assertNotNull(person);
        // The seed photo's figure (head at 120,100 of 240x320) stays, its plain background is gone.
        assertEquals(0, Color.alpha(person.getPixel(5, 5)));
        // The head row is scaled to the output height: 100 of 320 rows, so on a 480-row result it
        // is row 150. The centre column matches x 120 of 240.
        assertEquals(255, Color.alpha(person.getPixel(person.getWidth() / 2, person.getHeight() * 100 / 320)));
    }
}
