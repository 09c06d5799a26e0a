/*
 * Exercises the app's background jobs on Robolectric: the movie sync a push message starts, the
 * feed and custom-sticker refreshes run through the refresh service, sticker pack downloads, and
 * custom sticker creation by WorkManager workers. Each test seeds the Room database through off(),
 * which runs DAO calls off the main thread. It then starts a job and polls with waitFor until the
 * rows, a preference or the work state show the job has ended, and asserts on rows, preferences
 * and files. setUp starts LocalBackend, resets LocalDatabase, stores a signed-in uid and marks the
 * network as validated. tearDown drops the Room singleton and resets statics, so each test gets a
 * fresh database and WorkManager.
 */
package com.priviBex.main.background;

import static com.priviBex.main.StickersTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.database.LocalDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.priviBex.main.FeedsTest;
import com.priviBex.main.MyFirebaseMessagingService;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.StickersTest;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.LastUpdateTimeStamp;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MyFeedsLocal;
import com.priviBex.main.data.StickersInstalled;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The background refresh and sync jobs against the local backend stand-in and its data in
 * stubs/data/backend (movies now/recent/old, feeds, the Comedy pack, the Classic custom stickers).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    /**
     * The Robolectric application, whose shared preferences and files directory the jobs read and
     * write.
     */
    private Context app;
    /**
     * The Room singleton for app. Tests only query it through off() or inside waitFor, because
     * Room rejects queries on the main thread.
     */
    private AppDatabase db;

    @Before
    public void setUp() {
        host.NativeGraphics.setUpOnTheMainThread();
        LocalBackend.start();
        LocalDatabase.reset();
        app = RuntimeEnvironment.getApplication();
        // what the sign-up flow stores once the user is signed in
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("Uid", "uid-background-test").commit();
        // Cleared so no credentials carry over from an earlier test. The pack download test relies
        // on the worker building its own.
        PriviBexBaseActivity.credentialsProvider = null;
        db = AppDatabase.getDatabase(app);
        // a device online: Robolectric's network lacks the "validated" capability that
        // WorkManager's NetworkType.CONNECTED constraint waits for
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Applied to the active network, which is the one WorkManager's constraint checks.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the next getDatabase would hand back this test's instance, bound to an
        // application Robolectric has already replaced.
        AppDatabase.destroyInstance();
        // WorkManager keeps its instance (and the previous test's database) in static fields
        StickersTest.resetStatics();
    }

    /** Waits until done, which is checked off the main thread, as Room needs. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // FeedsTest.waitFor takes a supplier that cannot throw checked exceptions, so a failing
        // check is rethrown as an AssertionError and fails the test instead of being lost.
        FeedsTest.waitFor(() -> {
            try {
                return off(done);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private boolean finished(UUID work) throws Exception {
        // get() blocks on the future. isFinished is true for SUCCEEDED, FAILED and CANCELLED
        // alike, so callers learn that the work ended but not how.
        return WorkManager.getInstance(app).getWorkInfoById(work).get().getState().isFinished();
    }

    /**
     * Maps each row to a string and sorts the results, so assertions compare with alphabetical
     * lists whatever order the DAO returns. For example, rows for Vetri Maaran and Kaathal Express
     * give [Kaathal Express, Vetri Maaran].
     */
    private List<String> names(List<?> rows, java.util.function.Function<Object, String> name) {
        List<String> names = new ArrayList<>();
        rows.forEach(r -> names.add(name.apply(r)));
        Collections.sort(names);
        return names;
    }

    private List<String> nowMovies() throws Exception {
        return names(off(() -> db.moviesnowdbDao().getallmoviesnow()), m -> ((MoviesNowDbLocal) m).getMovie());
    }

    /**
     * Delivers a push whose data maps "movies" to the given timestamp straight to
     * onMessageReceived, skipping FCM delivery.
     */
    private void movieMessage(String timestamp) {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com").addData("movies", timestamp).build());
    }

    /**
     * A now-movie row that sets only the name, "anchor" and the two 1L fields; every other column
     * is null.
     */
    private static MoviesNowDbLocal movie(String name) {
        return new MoviesNowDbLocal(name, "anchor", null, null, null, null, null, null, null, null, 1L,
                null, null, null, null, null, null, null, 1L);
    }

    @Test
    public void movieSyncFromAMessageStoresNewMoviesAndRemovesRemovedOnes() throws Exception {
        // The backend data does not list this movie as now-showing. After the sync it is expected
        // out of the now table and in the recent table.
        off(() -> {
            db.moviesnowdbDao().addMoviesNowDbLocal(Collections.singletonList(movie("Old Town Nights")));
            return null;
        });
        movieMessage("1610003000000");
        // A stored last-change timestamp is taken as the sign that the sync has applied its
        // changes.
        waitFor(() -> !db.lastupdatetimestampDao().getTS().isEmpty());

        assertEquals(List.of("Kaathal Express", "Vetri Maaran"), nowMovies());
        assertEquals("Old Town Nights", off(() -> db.moviesrecentdbDao().getallmoviesrecent()).get(0).getMovie());
        assertEquals("Mazhai Kaalam", off(() -> db.moviesolderdbDao().getallmoviesOlder()).get(0).getMovie());
        // the highest change seen is the next request's starting point; the message's time is kept
        assertEquals(1610002000000L, (long) off(() -> db.lastupdatetimestampDao().getTS()).get(0).getTimeofLastchange());
        // The push's own time is recorded under "movies" only when the sync ran with changes; the
        // next test shows it stays unset otherwise.
        assertEquals("1610003000000", app.getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE).getString("movies", null));
    }

    @Test
    public void movieSyncWithNoNewerChangesLeavesTheMoviesAsTheyWere() throws Exception {
        // Matches the highest change time the backend's movie data holds (1610002000000, as the
        // previous test shows), so there is nothing newer to fetch.
        LastUpdateTimeStamp stored = new LastUpdateTimeStamp();
        stored.setTimeofLastchange(1610002000000L);
        off(() -> {
            db.lastupdatetimestampDao().addTS(Collections.singletonList(stored));
            db.moviesnowdbDao().addMoviesNowDbLocal(Collections.singletonList(movie("Old Town Nights")));
            return null;
        });
        movieMessage("1610009000000");
        // With no rows changing, completion is read from the unique work "MoviesUpdatesMessage"
        // that the push is expected to enqueue.
        waitFor(() -> {
            List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MoviesUpdatesMessage").get();
            return !work.isEmpty() && work.get(0).getState().isFinished();
        });

        assertEquals(List.of("Old Town Nights"), nowMovies());
        assertEquals(1610002000000L, (long) off(() -> db.lastupdatetimestampDao().getTS()).get(0).getTimeofLastchange());
        assertEquals(null, app.getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE).getString("movies", null));
    }

    /**
     * A feed row whose post id is a timestamp followed by the author, as in
     * "1609930800000priviBexEditor"; the remaining fields are fixed filler.
     */
    private static MyFeedsLocal post(String postid) {
        return new MyFeedsLocal(postid, "priviBexEditor", "", "image", "No", "0", "", "", "0", "posts/x");
    }

    private List<String> feedIds() throws Exception {
        return names(off(() -> db.myFeedsdbDao().getallfeeds()), p -> ((MyFeedsLocal) p).getPostid());
    }

    /** Runs the service's work on a background thread, as JobIntentService does. */
    private void handle(Intent intent) throws Exception {
        // create() runs the service's onCreate. onHandleWork is then called directly, so handle
        // returns only once the service's synchronous work is done.
        BackGroundDataRefreshService service = Robolectric.buildService(BackGroundDataRefreshService.class).create().get();
        off(() -> {
            service.onHandleWork(intent);
            return null;
        });
    }

    /** What PriviBexBaseActivity's feeds listener hands the service when master/feeds changes. */
    private void refreshFeeds() throws Exception {
        // The action and timestamp extras are the keys the service reads to choose the feeds
        // branch.
        Intent intent = new Intent(app, BackGroundDataRefreshService.class)
                .putExtra("com.privibex.main.extra.BEAction", "Feeds")
                .putExtra("com.privibex.main.extra.timestamp", "1610300000000");
        handle(intent);
    }

    @Test
    public void feedsRefreshStoresThePostsNewerThanTheLastOne() throws Exception {
        // The seeded post is older than the backend's two posts, so the refresh should add exactly
        // those two, giving 3 rows.
        off(() -> {
            db.myFeedsdbDao().addFeed(post("1609930800000priviBexEditor"));
            return null;
        });
        refreshFeeds();
        waitFor(() -> db.myFeedsdbDao().getallfeeds().size() == 3);
        assertEquals(List.of("1609930800000priviBexEditor", "1610132400000priviBexEditor", "1610218800000priviBexEditor"), feedIds());
    }

    @Test
    public void feedsRefreshWithNothingNewerKeepsTheFeeds() throws Exception {
        off(() -> {
            db.myFeedsdbDao().addFeed(post("1610218800000priviBexEditor"));
            return null;
        });
        refreshFeeds();
        // With nothing newer, no row changes. The "UpdatingFeeds" flag returning to "No" is the
        // only sign the refresh is over.
        waitFor(() -> "No".equals(app.getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE).getString("UpdatingFeeds", null)));
        assertEquals(List.of("1610218800000priviBexEditor"), feedIds());
    }

    private UUID downloadPack(String pack) {
        // The worker takes the pack name from the "StickerPack" input key; the id is returned so
        // tests can poll the work's state.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                .setInputData(new Data.Builder().putString("StickerPack", pack).build()).build();
        WorkManager.getInstance(app).enqueue(request);
        return request.getId();
    }

    @Test
    public void stickerPackDownloadFillsStickersInstalledAndTheFiles() throws Exception {
        // credentials are made by the worker itself, as after the app's process was restarted
        UUID work = downloadPack("Comedy");
        // Rows may appear before the worker ends, so the wait also requires the work to be
        // finished before the file checks run.
        waitFor(() -> db.stickersInstalledDao().getStickersInstalled().size() == 3 && finished(work));
        List<StickersInstalled> installed = off(() -> db.stickersInstalledDao().getStickersInstalled());
        assertEquals(List.of("facepalm.webp", "laugh.webp", "thumbsup.webp"), names(installed, s -> ((StickersInstalled) s).getName()));
        for (StickersInstalled s : installed) {
            assertEquals("Comedy", s.getStickerpack());
            // Each sticker is written to files/stickers_asset/<pack>/<name> and must be non-empty.
            assertTrue(new File(app.getFilesDir(), "stickers_asset/Comedy/" + s.getName()).length() > 0);
        }
        // The pack's own <pack>96by96.png image is written alongside its stickers.
        assertTrue(new File(app.getFilesDir(), "stickers_asset/Comedy/Comedy96by96.png").length() > 0);
        // Per-sticker metadata from the backend is kept in the row's metadata map under "Emojis".
        assertEquals("😂", installed.stream().filter(s -> s.getName().equals("laugh.webp")).findFirst().get().getMetadata().get("Emojis"));
    }

    @Test
    public void aPackTheBackendDoesNotKnowInstallsNothingAndTheJobEnds() throws Exception {
        UUID work = downloadPack("NoSuchPack");
        waitFor(() -> finished(work));
        assertTrue(off(() -> db.stickersInstalledDao().getStickersInstalled()).isEmpty());
        // Passes when the pack folder is absent or empty.
        assertFalse(new File(app.getFilesDir(), "stickers_asset/NoSuchPack").exists()
                && new File(app.getFilesDir(), "stickers_asset/NoSuchPack").list().length > 0);
    }

    @Test
    public void aPackWhoseFolderCannotBeMadeIsRecordedNotInstalledAndTheJobEnds() throws Exception {
        // WorkManager made for an earlier test would hand the worker that test's app and files
        StickersTest.resetStatics();
        // a file where the stickers folder goes, so the pack's folder cannot be made
        File assets = new File(app.getFilesDir(), "stickers_asset");
        // The real folder is moved aside, and a plain file takes its path, so making the Comedy
        // folder beneath it fails.
        File kept = new File(app.getFilesDir(), "stickers_asset.kept");
        assets.renameTo(kept);
        assertTrue(assets.createNewFile());
        try {
            UUID work = downloadPack("Comedy");
            waitFor(() -> finished(work));
            // Once the work has finished, no row for Comedy may be in StickersInstalled.
            assertTrue(off(() -> db.stickersInstalledDao().getStickersInstalled()).stream().noneMatch(s -> "Comedy".equals(s.getStickerpack())));
            waitFor(() -> {
                // Raw SQL through the open helper, with the cursor closed by try-with-resources.
                // The wait ends once a Comedy row exists in StickersNotInstalled.
                try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase()
                        .query("SELECT name FROM StickersNotInstalled WHERE stickerpack = ?", new Object[] {"Comedy"})) {
                    return c.moveToFirst();
                }
            });
        } finally {
            // Runs in finally, so the placeholder file is removed and the folder put back even
            // when an assertion fails.
            assets.delete();
            kept.renameTo(assets);
        }
    }

    private static CustomSticker custom(String name) {
        // A custom sticker in pack "Classic" with empty maps and fixed field values; only the name
        // varies.
        return new CustomSticker("Classic", name, "NA", "Classic", "9", "Classic", "0", new HashMap<>(), new HashMap<>(),
                new HashMap<>(), "NA", false, "Male", "Yes");
    }

    @Test
    public void customStickersChangeAddsTheChangedAndRemovesTheRemoved() throws Exception {
        // An older customStickers time is stored. The test expects the refresh to replace it with
        // the intent's timestamp.
        app.getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE).edit().putString("customStickers", "1610000300000").commit();
        off(() -> {
            // OldMeme is not in the backend's custom sticker data, so the refresh should delete
            // it.
            db.customstickerDao().addcustomSticker(custom("OldMeme"));
            return null;
        });
        // what PriviBexBaseActivity's custom-stickers listener hands the service
        Intent intent = new Intent(app, BackGroundDataRefreshService.class)
                .putExtra("com.privibex.main.extra.BEAction", "customStickers")
                .putExtra("com.privibex.main.extra.timestamp", "1610002000000");
        handle(intent);
        // Read as soon as handle returns, before the sticker-making job the service starts can
        // touch the rows.
        List<CustomSticker> stored = off(() -> db.customstickerDao().customStickersList());
        // the sticker-making job it starts for the new ones runs on its own
        waitFor(() -> {
            List<WorkInfo> job = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CustomStickersCreate").get();
            return !job.isEmpty() && job.get(0).getState().isFinished();
        });
        // the work reports success once its pass has marked the first parse done
        waitFor(() -> db.customStickerProcessedDao().getgeneratedFlag() != null);

        assertEquals(List.of("VillainLaugh"), names(stored, c -> ((CustomSticker) c).getCustStickerName()));
        // The changed sticker is stored flagged as recent, with its refresh time taken from the
        // backend data.
        assertTrue(stored.get(0).getRecentFlag());
        assertEquals(1610000600000L, (long) stored.get(0).getRefreshTS());
        assertEquals("1610002000000", app.getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE).getString("customStickers", null));
    }

    @Test
    public void customStickerJobWritesItsStickers() throws Exception {
        // the user's face, as the selfie screens leave it
        File face = new File(app.getFilesDir(), "facefiles/facewithpadding.png");
        face.getParentFile().mkdirs();
        // A 300 by 300 image of opaque random colours. The fixed seed 7 makes every run produce
        // the same pixels, and 0xff000000 sets full alpha.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        try (FileOutputStream out = new FileOutputStream(face)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The three input values are passed as strings, as the worker reads them from Data.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CreateStickersJobWorker.class)
                .setInputData(new Data.Builder().putString("FaceChoice", "3").putString("ChoiceFlag", "3").putString("ColorShadeValue", "100").build()).build();
        WorkManager.getInstance(app).enqueue(request);
        // Done when 4 generated custom stickers are listed.
        waitFor(() -> db.customstickerDao().getgeneratedcustomStickersList().size() == 4);
        for (String name : new String[]{"HeroEntry", "VillainLaugh"}) {
            // Each written sticker must exceed 5 * 1024 = 5120 bytes, which a real image passes
            // and an empty or stub file does not.
            assertTrue(new File(app.getFilesDir(), "stickers_asset/Classic/" + name).length() > 5 * 1024);
        }
        assertTrue(new File(app.getFilesDir(), "stickers_asset/Classic/Classic96by96.png").exists());
    }
}
