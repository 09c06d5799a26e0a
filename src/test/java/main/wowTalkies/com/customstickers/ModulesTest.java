/*
 * Tests the personal-sticker pipeline and the sticker editor under Robolectric, with native
 * graphics and a MediaStore shadow. photo writes a generated PNG with or without a skin-coloured
 * oval, and processPhoto hands it to StaticImageProcessing and drains the main looper. The first
 * tests check the face files under filesDir/facefiles, the pending job and the no-face dialog.
 * Another runs the full path from the Personalized tab through the gallery pick to generated
 * stickers and their listing. The last two cover the editor: adding text, saving to My Stickers
 * and returning the result, and picking a sticker from a scrolled pack sheet.
 */
package main.wowTalkies.com.customstickers;

import static com.priviBex.main.FeedsTest.waitFor;
import static com.priviBex.main.StickersTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.priviBex.main.NewNavwowTBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.StickersInstalled;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import main.wowTalkies.com.editstickers.imageeditor.EditImageActivity;
import main.wowTalkies.com.editstickers.imageeditor.tools.ToolType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Personal stickers from a photo (customstickers) and the sticker editor (editstickers). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = host.ReadingMediaStore.class)
public class ModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        // Camera plus read and write storage are granted before any activity is built, so the
        // photo and editor flows find them in place.
        host.NativeGraphics.setUpOnTheMainThread();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A 300x400 photo on a plain blue background, with a skin-coloured face oval when asked; a grain
     * gives each of the face's pixels its own shade, as in a phone photo.
     */
    private File photo(String name, boolean withFace, Random grain) throws Exception {
        // The oval spans x 90 to 210 and y 80 to 230, so the cut face should be about 120 pixels
        // wide, which is the width the first test checks.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 170, 220));
        if (withFace) {
            Paint skin = new Paint();
            skin.setColor(Color.rgb(230, 180, 140));
            new Canvas(bitmap).drawOval(new RectF(90, 80, 210, 230), skin);
        }
        // With a null grain the outer condition fails at once and no pixel changes. Otherwise
        // every pixel draws an offset d in -40..40, but only pixels exactly equal to the skin
        // colour are shifted, so the background and the antialiased oval edge keep their colours.
        for (int x = 0; grain != null && x < 300; x++) {
            for (int y = 0; y < 400; y++) {
                int c = bitmap.getPixel(x, y), d = grain.nextInt(81) - 40;
                if (c == Color.rgb(230, 180, 140)) {
                    // Only red can leave range, because 230 + 40 = 270; it is clamped to 255.
                    // Green and blue stay within 140..220 and 100..180. For example, d = 30 gives
                    // (255,210,170).
                    bitmap.setPixel(x, y, Color.rgb(Math.min(255, Color.red(c) + d), Color.green(c) + d, Color.blue(c) + d));
                }
            }
        }
        // PNG is lossless, so the exact colours the assertions compare are kept in the saved file.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ActivityController<StaticImageProcessing> processPhoto(File photo) {
        // The activity receives the photo as a file Uri string in the "imageUri" extra.
        Intent intent = new Intent(app, StaticImageProcessing.class).putExtra("imageUri", Uri.fromFile(photo).toString());
        ActivityController<StaticImageProcessing> controller = Robolectric.buildActivity(StaticImageProcessing.class, intent).setup();
        // Draining the main looper runs work the activity posted during setup before the test
        // reads its output.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void photoWithAFaceYieldsTheFaceFilesAndQueuesTheStickerJob() throws Exception {
        StaticImageProcessing activity = processPhoto(photo("selfie.png", true, null)).get();

        Bitmap face = BitmapFactory.decodeFile(new File(app.getFilesDir(), "facefiles/faceasis.png").getPath());
        Bitmap padded = BitmapFactory.decodeFile(new File(app.getFilesDir(), "facefiles/facewithpadding.png").getPath());
        // The face is cut to its outline: about the oval's size, skin inside, clear outside.
        assertTrue(Math.abs(face.getWidth() - 120) <= 8);
        // OR-ing in 0xff000000 forces full alpha, so only the RGB at the face's centre is compared
        // with the skin colour. The corner of the cut face must be transparent, and the padded
        // file's corner opaque black.
        assertEquals(Color.rgb(230, 180, 140), face.getPixel(face.getWidth() / 2, face.getHeight() / 2) | 0xff000000);
        assertEquals(0, Color.alpha(face.getPixel(0, 0)));
        assertEquals(Color.BLACK, padded.getPixel(0, 0));
        // A job with id 63 must be pending, and the activity must be finishing once the face is
        // found.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(63));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoWithoutASubjectEndsInTheNoFaceDialog() throws Exception {
        StaticImageProcessing activity = processPhoto(photo("wall.png", false, null)).get();

        // Without a face the activity shows this dialog and stays open. It writes no face file and
        // schedules no job.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No faces found in Photo", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(new File(app.getFilesDir(), "facefiles/faceasis.png").exists());
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = {host.DeviceJobs.class, host.UnfilteredGpuImage.class}, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void photoFromThePersonalizeTabEndsInItsStickersListed() throws Exception {
        localbackend.LocalBackend.start();
        // commit writes the preference synchronously, so the Uid is there before the host activity
        // starts.
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("Uid", "uid-modules-test").commit();
        // Binding to a custom tabs service is made to fail, so the host activity does not wait on
        // one.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        NewNavwowTBaseActivity host = Robolectric.buildActivity(NewNavwowTBaseActivity.class).setup().visible().get();
        // This selects the Personalized tab, then opens the create dialog and picks its gallery
        // option.
        host.OnItemSelected("Personalized stickers");
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(com.priviBex.main.R.id.btcreateCustomStickers).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.priviBex.main.R.id.tvgallery).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        // The gallery result carries a grained selfie with a fixed seed, so its pixels, and the
        // sticker means checked below, repeat from run to run.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("selfie.png", true, new Random(18)))));
        // The host then starts StaticImageProcessing for a result. The test runs that activity and
        // returns RESULT_CANCELED to the host.
        Intent process = shadowOf(host).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(StaticImageProcessing.class, process).setup();
        shadowOf(host).receiveResult(process, Activity.RESULT_CANCELED, null);

        AppDatabase db = AppDatabase.getDatabase(app);
        // The test waits, off the main thread, until four generated custom stickers are listed.
        com.priviBex.main.StickersTest.waitFor(() -> off(() -> db.customstickerDao().getgeneratedcustomStickersList().size()) == 4);
        // the face sits in the sticker's face position (160,120)-(350,330), untinted: there the
        // sticker's mean colour is the face's mean colour
        Bitmap sticker = BitmapFactory.decodeFile(new File(app.getFilesDir(), "stickers_asset/Classic/HeroEntry").getPath());
        // The window x 225..284, y 195..254 holds 3600 pixels inside the face position. Integer
        // division gives each channel's mean, and the three deviations from (230,180,140) must
        // total under 12; for example, means (226,181,139) give 4+1+1 = 6.
        long[] sum = new long[3];
        for (int x = 225; x < 285; x++) {
            for (int y = 195; y < 255; y++) {
                sum[0] += Color.red(sticker.getPixel(x, y));
                sum[1] += Color.green(sticker.getPixel(x, y));
                sum[2] += Color.blue(sticker.getPixel(x, y));
            }
        }
        assertTrue(Math.abs(sum[0] / 3600 - 230) + Math.abs(sum[1] / 3600 - 180) + Math.abs(sum[2] / 3600 - 140) < 12);
        // the Classic page asks for a gender, then lists that gender's stickers
        host.findViewById(com.priviBex.main.R.id.textfemalechoice).performClick();
        RecyclerView grid = host.findViewById(com.priviBex.main.R.id.listcontent);
        // Choosing female should leave two stickers in the listing grid.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void editorAddsTextSavesTheStickerAndReturnsItToChat() throws Exception {
        File saved = new File(app.getFilesDir(), "mystickers/savedstickers");
        saved.mkdirs();
        // The plain 200x200 sticker is kept so the saved result can be compared against it.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(255, 224, 178));
        try (FileOutputStream out = new FileOutputStream(new File(saved, "mine.png"))) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extras name the sticker to edit, its pack, and "SharetoChat", which leads to the
        // dialog answered further down.
        Intent intent = new Intent(app, EditImageActivity.class).putExtra("StickerPack", "My Stickers")
                .putExtra("StickerName", "mine.png").putExtra("SharetoChat", "Yes");
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup().visible();
        EditImageActivity editor = controller.get();

        RecyclerView tools = editor.findViewById(main.wowTalkies.com.editstickers.R.id.rvConstraintTools);
        // The tool list is measured and laid out by hand at 2000x150 so the RecyclerView binds its
        // view holders. Without this, findViewHolderForAdapterPosition returns null.
        tools.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 2000, 150);
        // The tool at adapter position 1 opens the text dialog read just below.
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View textDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) textDialog.findViewById(com.priviBex.main.R.id.add_text_edit_text)).setText("Vanakkam");
        textDialog.findViewById(com.priviBex.main.R.id.add_text_done_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saving must write editedsticker.png and one "My Stickers" row. It must also write
        // exactly one all-digit .png file that differs from the plain input, which shows the text
        // was drawn onto the saved image.
        editor.findViewById(main.wowTalkies.com.editstickers.R.id.imgSave).performClick();
        MyStickersDatabase stickers = MyStickersDatabase.getDatabase(app);
        waitFor(() -> new File(saved, "editedsticker.png").exists());
        assertEquals(1, (int) off(() -> stickers.myStickersDao().getMyStickersCount("My Stickers")));
        String[] names = saved.list((dir, name) -> name.matches("\\d+\\.png"));
        assertEquals(1, names.length);
        Bitmap result = BitmapFactory.decodeFile(new File(saved, names[0]).getPath());
        assertFalse(result.sameAs(plain));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(Uri.fromFile(new File(saved, "editedsticker.png")), shadowOf(editor).getResultIntent().getData());
        assertTrue(editor.isFinishing());
        // The lifecycle is driven to destroy so the editor is torn down before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void stickerTappedAfterScrollingThePackSheetGoesOnTheSticker() throws Exception {
        // an installed pack of 30 stickers: ten rows of the sheet's grid, more than its height shows
        File pack = new File(app.getFilesDir(), "mystickers/avatars/Vadivel");
        // The PNG files go under the pack's folder, while the database rows list the same stickers
        // by .webp name under a different pack label.
        pack.mkdirs();
        AppDatabase db = AppDatabase.getDatabase(app);
        for (int i = 0; i < 30; i++) {
            Bitmap sticker = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            // The red channel steps by 8, from 0 up to 232, so each of the 30 stickers has its own
            // colour.
            sticker.eraseColor(Color.rgb(8 * i, 100, 200));
            try (FileOutputStream out = new FileOutputStream(new File(pack, "s" + i + ".png"))) {
                sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StickersInstalled row = new StickersInstalled("s" + i + ".webp", "VadivelTamil", new java.util.HashMap<>());
            // off needs a result, so the block returns null after the insert.
            off(() -> { db.stickersInstalledDao().addSticker(row); return null; });
        }
        // "NA" and "none" open the editor without an existing sticker to load.
        Intent intent = new Intent(app, EditImageActivity.class).putExtra("StickerPack", "NA").putExtra("StickerName", "none");
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().visible().get();

        // Selecting the pack tool opens the sheet dialog whose rvEmoji grid is then read.
        editor.onToolSelected(ToolType.Vadivelu);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(main.wowTalkies.com.editstickers.R.id.rvEmoji);
        // The wait lasts until all 30 items are bound and at least one child is laid out, because
        // its height sets the scroll step.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 30 && grid.getChildCount() > 0);
        // the user scrolls the grid down a row at a time to its last row
        int row = grid.getChildAt(0).getHeight();
        for (int i = 0; i < 10; i++) {
            grid.scrollBy(0, row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 29 is the last sticker, and its view holder exists only after the scrolling.
        grid.findViewHolderForAdapterPosition(29).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tapped sticker is placed on the image, so the current tool label reads as the
        // sticker label.
        assertEquals(editor.getString(main.wowTalkies.com.editstickers.R.string.label_sticker),
                ((TextView) editor.findViewById(main.wowTalkies.com.editstickers.R.id.txtCurrentTool)).getText().toString());
    }
}
