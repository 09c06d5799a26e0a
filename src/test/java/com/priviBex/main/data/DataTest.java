/*
 * Exercises the app's Room databases under Robolectric. Each test opens AppDatabase through
 * getDatabase and runs DAO writes and reads inside the shared off helper. It then checks the
 * returned rows, and some tests also read the same data through LiveData with valueOf. tearDown
 * calls AppDatabase.destroyInstance after every test so the next test does not get the previous
 * test's instance back from getDatabase. The last test skips the DAOs to write a raw version 2
 * SQLite file, then opens it through MyStickersDatabase to check that its rows are kept.
 */
package com.priviBex.main.data;

import static com.priviBex.main.StickersTest.off;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.priviBex.main.FeedsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The app's Room database, opened as the app opens it, and the DAOs the sticker jobs use. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * The Robolectric application serves both for getDatabase and for locating the database file
     * by name in the migration test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppDatabase.destroyInstance();
    }

    /**
     * The empty observer makes the LiveData active, since LiveData only computes and delivers its
     * value while it has an active observer. The method then polls until a non-null value arrives,
     * so an empty list counts as loaded but a query that never emits blocks in waitFor. The
     * observer is not removed.
     */
    private <T> T valueOf(LiveData<T> live) throws InterruptedException {
        live.observeForever(value -> { });
        FeedsTest.waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    private static List<String> packNames(List<StickerPacksList> packs) {
        List<String> names = new ArrayList<>();
        for (StickerPacksList pack : packs) names.add(pack.getPackname());
        return names;
    }

    @Test
    public void stickerPacksComeBackByPriorityAndAreReplacedOrDeletedByName() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(context);
        StickerPacksListDao dao = db.stickerPacksListDao();
        // The writes and the final read run in one off block, so the read sees all five statements
        // applied in order.
        List<StickerPacksList> packs = off(() -> {
            dao.addStickerPack(new StickerPacksList("Greetings", "g.png", "30", "100", "10", "G"));
            dao.addStickerPack(new StickerPacksList("My Stickers", " ", "2", "NA", "05", "My Stickers"));
            dao.addStickerPack(new StickerPacksList("Love", "l.png", "20", "50", "07", "L"));
            // A second insert under the same pack name, with a count of 3 instead of 2, is
            // expected to replace the first row: the test finds one "My Stickers" row and its
            // count is "3".
            dao.addStickerPack(new StickerPacksList("My Stickers", " ", "3", "NA", "05", "My Stickers"));
            dao.deleteStickerPack("Love");
            return dao.getStickerPacksList();
        });
        // The pack with "05" in the fifth argument comes ahead of the one with "10"; "Love" is
        // gone after deleteStickerPack.
        assertEquals(List.of("My Stickers", "Greetings"), packNames(packs));
        assertEquals("3", packs.get(0).getStickercount());
        // The LiveData query must return the same order as the one-shot list query.
        assertEquals(List.of("My Stickers", "Greetings"), packNames(valueOf(dao.getStickerPacksLiveData())));
    }

    @Test
    public void notInstalledStickerIsDeletedByNameOnceInstalled() throws Exception {
        StickersNotInstalledDao dao = AppDatabase.getDatabase(context).stickersNotInstalledDao();
        int[] deleted = off(() -> {
            dao.addSticker(new StickersNotInstalled("a.webp", "Love", Collections.singletonMap("Name", "a.webp")));
            dao.addSticker(new StickersNotInstalled("b.webp", "Love", Collections.singletonMap("Name", "b.webp")));
            // The two deletes of the same name return the affected row counts: 1 while the row
            // exists, then 0 once it is gone.
            return new int[]{dao.deleteStickerbyName("a.webp"), dao.deleteStickerbyName("a.webp")};
        });
        assertEquals(1, deleted[0]);
        assertEquals(0, deleted[1]);
        List<StickersNotInstalled> left = valueOf(dao.getStickersNotInstalledLiveData());
        assertEquals(1, left.size());
        assertEquals("b.webp", left.get(0).getName());
        // The metadata map survives the round trip through the database and compares equal by
        // content.
        assertEquals(Map.of("Name", "b.webp"), left.get(0).getMetadata());
        // The pack-name query returns "Love" once, because only the "b.webp" row remains.
        assertEquals(List.of("Love"), valueOf(dao.getPackNamesStickersNotInstalled()));
    }

    @Test
    public void installedStickersOfAPackCarouselAndDeletes() throws Exception {
        StickersInstalledDao dao = AppDatabase.getDatabase(context).stickersInstalledDao();
        List<StickersInstalled> carousel = off(() -> {
            // This inserts twelve "Love" stickers, s10 to s21. The two-digit suffixes keep name
            // order and insertion order the same, so the expected s21 down to s12 holds whichever
            // of the two the query sorts by.
            for (int i = 10; i < 22; i++) dao.addSticker(new StickersInstalled("s" + i, "Love", null));
            dao.addSticker(new StickersInstalled("x", "Greetings", null));
            return dao.getStickersForCarousal("Love");
        });
        // Only ten of the twelve come back, newest first: s10 and s11 fall off the end.
        assertEquals(10, carousel.size());
        assertEquals("s21", carousel.get(0).getName());
        assertEquals("s12", carousel.get(9).getName());
        List<String> packsAfter = off(() -> {
            assertEquals(1, dao.deleteStickerbyName("x"));
            dao.deleteStickersInAPack("Love");
            dao.addSticker(new StickersInstalled("y", "Recent", null));
            return dao.getPackNames();
        });
        // After deleting "x" and every "Love" row, the only pack left is the one just added.
        assertEquals(List.of("Recent"), packsAfter);
        assertEquals(1, valueOf(dao.getStickersInstalledByPackLive("Recent")).size());
    }

    @Test
    public void sectionEngagementIsFoundBySubsectionAndUpdated() throws Exception {
        SectionTimeSpentDao dao = AppDatabase.getDatabase(context).sectionTimeSpentDao();
        SectionTimeSpentMovies row = off(() -> {
            // The two rows share movie and section and differ only in the subsection id, so the
            // three-key lookup must pick one of them.
            dao.addSectionTimeSpentSingleMovie(new SectionTimeSpentMovies("M", "Songs", "id1", 1, false, "0", false, 1, false, "Gaana"));
            dao.addSectionTimeSpentSingleMovie(new SectionTimeSpentMovies("M", "Songs", "id2", 1, false, "0", false, 1, false, "Gaana"));
            SectionTimeSpentMovies found = dao.getTimeSpentforMovieAndSection("M", "Songs", "id2");
            found.setClickedcount(5);
            dao.updateSectionTimeSpentMovies(found);
            // The update changes the found row in place rather than inserting, so the movie still
            // has exactly two rows.
            assertEquals(2, dao.getTimeSpentforMovie("M").size());
            return dao.getTimeSpentforMovieAndSection("M", "Songs", "id2");
        });
        assertEquals("id2", row.getSubsection());
        assertEquals("Gaana", row.getNextlevel());
        assertEquals(5, row.getClickedcount());
        // In the freshly created table the second inserted row is expected to carry key 2.
        assertEquals(2, row.getUniquekey());
    }

    @Test
    public void myStickersOfAVersion2DatabaseAreKeptWhenItOpens() throws Exception {
        // the database as the app's version 2 left it: my stickers and the stickers of the day
        SQLiteDatabase v2 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("MyStickersDatabase"), null);
        // This creates the version 2 schema by hand, with one saved sticker under "My Stickers",
        // before Room ever opens the file.
        v2.execSQL("CREATE TABLE MyStickersDb (name TEXT NOT NULL, stickerpack TEXT, PRIMARY KEY(name))");
        v2.execSQL("CREATE TABLE PersonalStickersoftheDay (id INTEGER PRIMARY KEY NOT NULL,customSticker TEXT)");
        v2.execSQL("INSERT INTO MyStickersDb (name, stickerpack) VALUES (?, ?)", new Object[]{"collage1.png", "My Stickers"});
        // Room reads this user_version on open and upgrades from 2 to its current version, and the
        // saved row has to survive that upgrade.
        v2.setVersion(2);
        v2.close();
        // Destroying any cached instance makes getDatabase open the file just written.
        MyStickersDatabase.destroyInstance();
        MyStickersDao dao = MyStickersDatabase.getDatabase(context).myStickersDao();
        assertEquals(1, (int) off(() -> dao.getMyStickersCount("My Stickers")));
    }
}
