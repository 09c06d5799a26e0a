/*
 * Robolectric tests of the stickers section: the pack list, a pack's grid filled by WorkManager
 * downloads, the StickerProvider content provider, the hand-off to WhatsApp, the fan collage and
 * the personalized pack. The file also holds static helpers shared with StartTest: off runs
 * blocking calls on a worker thread, settle pumps the main looper, waitFor polls with a real-time
 * budget, and clearJobEnqueuers resets JobIntentService. Robolectric gives each test a new
 * Application but keeps static fields, so setUp first nulls library and app statics by reflection.
 * It then restarts the backend, resets LocalDatabase, drops the cached Room instances and signs
 * in. Tests that depend on downloads set the network state through network(), which replays
 * capability changes to the registered callbacks.
 */
package com.priviBex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.airbnb.epoxy.EpoxyModel;
import com.github.gabrielbb.cutout.CutOutActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalDatabase;
import com.priviBex.main.background.PerformBECalls;
import com.priviBex.main.background.StickerSyncWorker;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.holder.StickersController;
import com.priviBex.main.holder.StickersListModel_;

import host.UnfilteredGpuImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** The stickers section: packs, a pack's grid, WhatsApp's provider, my stickers, fan collage. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    /**
     * Base URI of the sticker provider; every path queried or opened is appended to it, for
     * example PROVIDER + "metadata".
     */
    private static final String PROVIDER = "content://com.priviBex.main.background.StickerProvider/";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        resetStatics();
        localbackend.LocalBackend.start();
        LocalDatabase.reset();
        // a worker of the previous test may have opened the databases again on its own files
        AppDatabase.destroyInstance();
        MyStickersDatabase.destroyInstance();
        // Sign-in is not awaited here; the later settle and waitFor calls give it looper time.
        FirebaseAuth.getInstance().signInAnonymously();
    }

    @After
    public void tearDown() throws Exception {
        // Both Room instances are dropped again, so the next test cannot reuse one bound to this
        // test's files.
        AppDatabase.destroyInstance();
        MyStickersDatabase.destroyInstance();
    }

    /** Static state that outlives a test's Application (a new Application stands for a new process). */
    public static void resetStatics() throws Exception {
        // WorkManager's instance (and its database), the network state it last saw, and the
        // view-model factory, which keeps the first test's Application
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            // With both static instances null, the next WorkManager lookup has to build a new
            // instance for the current Application.
            setStatic(WorkManagerImpl.class, name);
        }
        // The constraint trackers are rebuilt on next use, so a network state from an earlier test
        // is forgotten.
        Trackers.setInstance(null);
        setStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        // and the app's own Cognito credentials, made for an earlier test's signed-in user
        PriviBexBaseActivity.credentialsProvider = null;
        // Also exposed on its own, for StartTest, which needs only this reset.
        clearJobEnqueuers();
    }

    /** JobIntentService's enqueuers, which keep an earlier Application's JobScheduler. */
    public static void clearJobEnqueuers() throws Exception {
        // The field is read reflectively because it is not public; clearing the map makes
        // enqueueWork create a fresh enqueuer for the current context.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
    }

    /**
     * Sets a static field of type, found by name, to null. getDeclaredField throws
     * NoSuchFieldException if no field has that name.
     */
    private static void setStatic(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Room refuses queries on the main thread, as the app runs them on its own threads. */
    public static <T> T off(Callable<T> call) throws Exception {
        // A new single-thread executor is used per call, and get() blocks until the callable
        // finishes. An exception from the callable reaches the caller wrapped in
        // ExecutionException, which the provider test relies on.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Each round advances the main looper's clock by 100 ms, running whatever falls due. It then
     * sleeps 20 ms of real time so background threads can progress and post their results.
     */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // a real-time budget: the app's downloads run on its own threads, slower on small machines
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !done.call(); ) {
            settle(1);
        }
        // The condition is checked once more after the loop, so running out of time fails with an
        // assertion rather than returning quietly.
        assertTrue(done.call());
    }

    /** Robolectric's network lacks the "validated" capability WorkManager waits for: online adds it. */
    private void network(boolean online) {
        // Capabilities always include INTERNET, and VALIDATED only when online. They are set on
        // the active network and then pushed to every registered callback so listeners re-evaluate
        // at once.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
    }

    /** The Stickers section of the host once the start's backend calls have stored the packs. */
    private StickersController packsList(NewNavwowTBaseActivity host) throws Exception {
        // The constructor starts the start-up backend calls. At least three stored pack rows show
        // that they have finished.
        new PerformBECalls(host);
        waitFor(() -> off(() -> AppDatabase.getDatabase(context).stickerPacksListDao().getStickerPacksList().size()) >= 3);
        host.OnItemSelected("Stickers");
        settle(20);
        CollectiblesMasterFragment master = (CollectiblesMasterFragment) host.getSupportFragmentManager().findFragmentById(R.id.navcontainer);
        // The packs list is the first child fragment of the master. Its controller is a private
        // field, read by reflection once the fragment has set it.
        CollectiblesFragment packs = (CollectiblesFragment) master.getChildFragmentManager().getFragments().get(0);
        java.lang.reflect.Field f = CollectiblesFragment.class.getDeclaredField("stickersController");
        f.setAccessible(true);
        waitFor(() -> f.get(packs) != null);
        return (StickersController) f.get(packs);
    }

    /**
     * Keeps only the pack-row models, in adapter order, and returns their fullPackName (for
     * example "LoveTamil"); other models are skipped.
     */
    private static List<String> packRows(StickersController controller) {
        List<String> names = new ArrayList<>();
        for (EpoxyModel<?> model : controller.getAdapter().getCopyOfModels()) {
            if (model instanceof StickersListModel_) {
                names.add(((StickersListModel_) model).fullPackName);
            }
        }
        return names;
    }

    /**
     * Returns column 0 of each row. A row with more than 10 columns also gets "@" +
     * image_data_version appended, so metadata rows read like "Cats@1" and sticker rows are bare
     * file names.
     */
    private static List<String> query(ContentResolver resolver, String path) throws Exception {
        return off(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor c = resolver.query(Uri.parse(PROVIDER + path), null, null, null, null)) {
                while (c.moveToNext()) {
                    rows.add(c.getString(0) + (c.getColumnCount() > 10 ? "@" + c.getString(c.getColumnIndexOrThrow("image_data_version")) : ""));
                }
            }
            return rows;
        });
    }

    private void installSticker(String pack, String name) throws Exception {
        // The file goes under files/stickers_asset/<pack>/<name>, the same path the provider
        // serves in the first test.
        File file = new File(context.getFilesDir(), "stickers_asset/" + pack + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        off(() -> {
            // The matching StickersInstalled row is written on a worker thread, because Room
            // rejects main-thread queries.
            AppDatabase.getDatabase(context).stickersInstalledDao().addSticker(new StickersInstalled(name, pack, null));
            return null;
        });
    }

    @Test
    public void openingAPackDownloadsItAndServesItToWhatsApp() throws Exception {
        // Without VALIDATED, network-constrained work stays ENQUEUED, so no pack is downloaded
        // yet.
        network(false);
        NewNavwowTBaseActivity host = Robolectric.buildActivity(NewNavwowTBaseActivity.class).setup().get();
        StickersController controller = packsList(host);
        // Offline for WorkManager, so no pack is installed yet: each shows its collage card (to
        // download), none a carousel of installed stickers.
        assertEquals(List.of("ComedyTamil", "LoveTamil", "GreetingsTamil"), packRows(controller));
        RecyclerView list = host.findViewById(R.id.recyclerviewstickers);
        list.findViewHolderForAdapterPosition(packRows(controller).indexOf("LoveTamil")).itemView
                .findViewById(R.id.rellaystickersview).performClick();
        // The row's full name is "LoveTamil", but the grid intent carries the pack as "Love" and
        // its sticker count "3" as a string.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("Love", opened.getStringExtra("StickerPack"));
        assertEquals("3", opened.getStringExtra("Size"));

        StickersGridActivity grid = Robolectric.buildActivity(StickersGridActivity.class, opened).setup().get();
        RecyclerView stickers = grid.findViewById(R.id.listcontent);
        settle(5);
        // After five rounds the grid is still empty, and the first work tagged
        // "StickerPackSyncLoveTamil" is still waiting.
        assertEquals(0, stickers.getAdapter().getItemCount());
        List<WorkInfo> sync = WorkManager.getInstance(context).getWorkInfosByTag("StickerPackSyncLoveTamil").get();
        assertEquals(WorkInfo.State.ENQUEUED, sync.get(0).getState());

        // Going online lets the queued work run; the grid reaches 3 items, matching Size, and the
        // add button appears.
        network(true);
        waitFor(() -> stickers.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.fab_installinWA).getVisibility());

        ContentResolver resolver = context.getContentResolver();
        // The metadata lists LoveTamil with some version, the listing has three files, and reading
        // one byte of the first file shows its content is served.
        assertTrue(query(resolver, "metadata").stream().anyMatch(pack -> pack.startsWith("LoveTamil@")));
        List<String> files = query(resolver, "stickers/LoveTamil");
        assertEquals(3, files.size());
        try (InputStream in = off(() -> resolver.openInputStream(Uri.parse(PROVIDER + "stickers_asset/LoveTamil/" + files.get(0))))) {
            assertTrue(in.read() >= 0);
        }
        // the start's own downloads of the other packs finish before the next test's database opens
        waitFor(() -> WorkManager.getInstance(context).getWorkInfosByTag(StickerSyncWorker.class.getName()).get()
                .stream().allMatch(work -> work.getState().isFinished()));
    }

    @Test
    public void providerFollowsUpdateAndDeleteAndServesOnlyItsPaths() throws Exception {
        // One installed sticker gives version 1, shown as "Cats@1".
        installSticker("Cats", "cat1.webp");
        ContentResolver resolver = context.getContentResolver();
        assertEquals(List.of("Cats@1"), query(resolver, "metadata"));

        // After DeleteStickers, the pack vanishes from both the metadata and the sticker listing.
        resolver.call(Uri.parse(PROVIDER), "DeleteStickers", "Cats", null);
        assertTrue(query(resolver, "metadata").isEmpty());
        assertTrue(query(resolver, "stickers/Cats").isEmpty());

        installSticker("Cats", "cat2.webp");
        // After a second file and UpdateStickers, the pack returns with version 2 and two stickers
        // listed.
        resolver.call(Uri.parse(PROVIDER), "UpdateStickers", "Cats", null);
        assertEquals(List.of("Cats@2"), query(resolver, "metadata"));
        assertEquals(2, query(resolver, "stickers/Cats").size());

        // the app's own share file, and nothing beside the paths its callers build
        File share = new File(context.getFilesDir(), "stickers/forshare.png");
        share.getParentFile().mkdirs();
        // An empty share file is enough. The root path "forshare.png" opens, while
        // "stickers/forshare.png" fails with FileNotFoundException, wrapped in ExecutionException
        // by off.
        new FileOutputStream(share).close();
        off(() -> resolver.openFileDescriptor(Uri.parse(PROVIDER + "forshare.png"), "r")).close();
        try {
            off(() -> resolver.openFileDescriptor(Uri.parse(PROVIDER + "stickers/forshare.png"), "r"));
            fail("served a path no caller uses");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof FileNotFoundException);
        }
    }

    @Test
    public void addToWhatsAppNeedsWhatsAppAndThenHandsThePackOver() throws Exception {
        // The installed folder "CatsTamil" is the pack name joined with the language, which is the
        // id later handed over. Size is passed here as an int.
        installSticker("CatsTamil", "cat1.webp");
        Intent intent = new Intent(context, StickersGridActivity.class).putExtra("StickerPack", "Cats")
                .putExtra("Language", "Tamil").putExtra("Tamilname", "Cats").putExtra("Size", 1);
        StickersGridActivity grid = Robolectric.buildActivity(StickersGridActivity.class, intent).setup().get();
        View add = grid.findViewById(R.id.fab_installinWA);
        waitFor(() -> add.getVisibility() == View.VISIBLE);

        // With no com.whatsapp package present, the click shows the not-found dialog and starts
        // nothing.
        add.performClick();
        Dialog noWhatsApp = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.error_WA_notfound_Dialog_Title),
                ((TextView) noWhatsApp.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(null, shadowOf(grid).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        // Registering a com.whatsapp package with the shadow package manager makes the next click
        // start a chooser for result. The chooser wraps the enable intent with the pack id and the
        // provider authority.
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        add.performClick();
        Intent chooser = shadowOf(grid).getNextStartedActivityForResult().intent;
        Intent enable = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("CatsTamil", enable.getStringExtra("sticker_pack_id"));
        assertEquals("com.priviBex.main.background.StickerProvider", enable.getStringExtra("sticker_pack_authority"));
    }

    @Test
    @Config(shadows = UnfilteredGpuImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void savedFanCollageAppearsUnderMyStickers() throws Exception {
        ConfigurationInfo gl = new ConfigurationInfo(); // a phone with OpenGL ES 3
        gl.reqGlEsVersion = 0x30000;
        shadowOf(context.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        // The collage template is picked by url and position. The generate button then starts
        // CutOut for a result.
        Intent pick = new Intent(context, FanCollageEditActivity.class)
                .putExtra("url", "https://media.example/public/stickers/fancollage/SKfancollage1.png").putExtra("position", "0");
        FanCollageEditActivity edit = Robolectric.buildActivity(FanCollageEditActivity.class, pick).setup().get();
        edit.findViewById(R.id.btgenerateFanCollage).performClick();
        Intent cutOut = shadowOf(edit).getNextStartedActivityForResult().intent;

        // CutOut asks for a picture: a red square on a white background
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFFFFFF);
        for (int x = 16; x < 48; x++) for (int y = 16; y < 48; y++) photo.setPixel(x, y, 0xFFFF0000);
        File photoFile = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // CutOut asks for a picture. The test answers with the photo file's URI, settles, and
        // forwards CutOut's result code and intent back to the editor.
        Activity cutOutActivity = Robolectric.buildActivity(CutOutActivity.class, cutOut).setup().get();
        Intent getContent = shadowOf(cutOutActivity).getNextStartedActivityForResult().intent;
        shadowOf(cutOutActivity).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
        settle(5);
        shadowOf(edit).receiveResult(cutOut, shadowOf(cutOutActivity).getResultCode(), shadowOf(cutOutActivity).getResultIntent());
        View share = edit.findViewById(R.id.btshareFanCollage);
        waitFor(() -> share.getVisibility() == View.VISIBLE);

        share.performClick();
        Intent shared = shadowOf(edit).getNextStartedActivity();
        // Sharing points EXTRA_STREAM at the saved sticker's provider URI under
        // personal/mystickers/savedstickers.
        assertEquals(Uri.parse(PROVIDER + "personal/mystickers/savedstickers/editedsticker.png"), shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // the "My Stickers" pack row is written after the sticker, with the new count
        waitFor(() -> off(() -> AppDatabase.getDatabase(context).stickerPacksListDao().getStickerPacksList().size()) == 1);
        // The only pack row is "My Stickers", and its count is the string "1".
        assertEquals("1", off(() -> AppDatabase.getDatabase(context).stickerPacksListDao().getStickerPacksList().get(0).getStickercount()));

        Intent mine = new Intent(context, EditStickersGridActivity.class).putExtra("StickerPack", "My Stickers")
                .putExtra("Language", "English").putExtra("Tamilname", "NA").putExtra("Size", 5);
        EditStickersGridActivity grid = Robolectric.buildActivity(EditStickersGridActivity.class, mine).setup().get();
        RecyclerView stickers = grid.findViewById(R.id.listcontent);
        waitFor(() -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() == 1);
        // Opening the shared URI through the resolver shows the provider serves that personal
        // path.
        off(() -> context.getContentResolver().openFileDescriptor((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM), "r")).close();
    }

    @Test
    public void personalizeSelfieOpensTheStickerModuleCamera() throws Exception {
        NewNavwowTBaseActivity host = Robolectric.buildActivity(NewNavwowTBaseActivity.class).setup().get();
        host.OnItemSelected("Personalized stickers");
        settle(10);
        host.findViewById(R.id.btcreateCustomStickers).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvselfie).performClick();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertNotNull(Class.forName(camera.getComponent().getClassName()));
        assertEquals("main.wowTalkies.com.customstickers.LivePreviewActivity", camera.getComponent().getClassName());
        assertFalse(host.findViewById(R.id.btcreateCustomStickers).isEnabled());
    }

    /**
     * Builds a custom sticker that differs only in name; all other arguments are fixed.
     */
    private static CustomSticker madeSticker(String name) {
        return new CustomSticker("Classic", name, "NA", "Classic", "9", "Classic", "0", new HashMap<>(), new HashMap<>(),
                new HashMap<>(), "NA", true, "NA", "Yes");
    }

    @Test
    public void personalPackPageShowsEachStickerTheJobAdds() throws Exception {
        // Both flags in "com.priviBex.stickpreferences" are set before the host starts, so the
        // personalized page starts from the state where stickers are chosen and available.
        context.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("stickerschosen", true).putBoolean("customStickersAvailable", true).commit();
        AppDatabase db = AppDatabase.getDatabase(context);
        off(() -> {
            db.customstickerDao().addcustomSticker(madeSticker("HeroEntry"));
            db.customstickerDao().addcustomSticker(madeSticker("VillainLaugh"));
            return null;
        });
        NewNavwowTBaseActivity host = Robolectric.buildActivity(NewNavwowTBaseActivity.class).setup().visible().get();
        host.OnItemSelected("Personalized stickers");
        // A one-element array lets the lambda store the grid it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> (grid[0] = host.findViewById(R.id.listcontent)) != null && grid[0].getAdapter() != null
                && grid[0].getAdapter().getItemCount() == 2);
        // the sticker job finishes one more sticker of the pack
        off(() -> {
            db.customstickerDao().addcustomSticker(madeSticker("ComedyTrack"));
            return null;
        });
        // A row inserted while the page is showing raises the count from 2 to 3 without reopening,
        // so the grid follows the table.
        waitFor(() -> grid[0].getAdapter().getItemCount() == 3);
    }

    @Test
    public void aPackRowShowsTheNewCountWhenMorePacksArrive() throws Exception {
        // Offline, so no pack downloads run while the list is changed.
        network(false);
        NewNavwowTBaseActivity host = Robolectric.buildActivity(NewNavwowTBaseActivity.class).setup().get();
        StickersController controller = packsList(host);
        // a refresh brings nine more packs, and Love has grown to six stickers
        off(() -> {
            StickerPacksList love = AppDatabase.getDatabase(context).stickerPacksListDao().getStickerPacksList().stream()
                    .filter(pack -> pack.getPackname().equals("Love")).findFirst().get();
            // Love is written again with the count "6", and Pack1 to Pack9 are added with
            // priorities "91" to "99". All of it commits in one transaction.
            AppDatabase.getDatabase(context).runInTransaction(() -> {
                AppDatabase.getDatabase(context).stickerPacksListDao().addStickerPack(new StickerPacksList("Love",
                        love.getCollageUrl(), "6", love.getDownloadCount(), love.getPriority(), love.getTamilname()));
                for (int i = 1; i <= 9; i++) {
                    AppDatabase.getDatabase(context).stickerPacksListDao().addStickerPack(new StickerPacksList("Pack" + i,
                            love.getCollageUrl(), "3", "0", "9" + i, "Pack" + i));
                }
            });
            return null;
        });
        // 3 start-up packs + 9 new = 12 rows. That total only holds if re-adding "Love" replaces
        // its row instead of adding a second one.
        waitFor(() -> packRows(controller).size() == 12);
        RecyclerView list = host.findViewById(R.id.recyclerviewstickers);
        int love = controller.getAdapter().getCopyOfModels().indexOf(controller.getAdapter().getCopyOfModels().stream()
                .filter(model -> model instanceof StickersListModel_ && "LoveTamil".equals(((StickersListModel_) model).fullPackName)).findFirst().get());
        // The row may be off-screen, and findViewHolderForAdapterPosition returns null for unbound
        // rows. So the list scrolls and settles first.
        list.scrollToPosition(love);
        settle(5);
        TextView count = list.findViewHolderForAdapterPosition(love).itemView.findViewById(R.id.tvcountstickers);
        assertEquals("6 Stickers", count.getText().toString());
    }
}
