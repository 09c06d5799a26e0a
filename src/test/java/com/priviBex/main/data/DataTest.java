package com.priviBex.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's Room databases, opened as the app opens them, and the DAOs the sticker jobs use. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        AppDatabase.destroyInstance();
        MyStickersDatabase.destroyInstance();
        worker.shutdownNow();
    }

    // Room refuses queries on the main thread, as the app's jobs run them on their own threads.
    private <T> T off(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private <T> T valueOf(LiveData<T> live) throws InterruptedException {
        live.observeForever(value -> { });
        for (int i = 0; i < 200 && live.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
        List<StickerPacksList> packs = off(() -> {
            dao.addStickerPack(new StickerPacksList("Greetings", "g.png", "30", "100", "10", "G"));
            dao.addStickerPack(new StickerPacksList("My Stickers", " ", "2", "NA", "05", "My Stickers"));
            dao.addStickerPack(new StickerPacksList("Love", "l.png", "20", "50", "07", "L"));
            dao.addStickerPack(new StickerPacksList("My Stickers", " ", "3", "NA", "05", "My Stickers"));
            dao.deleteStickerPack("Love");
            return dao.getStickerPacksList();
        });
        assertEquals(List.of("My Stickers", "Greetings"), packNames(packs));
        assertEquals("3", packs.get(0).getStickercount());
        assertEquals(List.of("My Stickers", "Greetings"), packNames(valueOf(dao.getStickerPacksLiveData())));
    }

    @Test
    public void notInstalledStickerIsDeletedByNameOnceInstalled() throws Exception {
        StickersNotInstalledDao dao = AppDatabase.getDatabase(context).stickersNotInstalledDao();
        int[] deleted = off(() -> {
            dao.addSticker(new StickersNotInstalled("a.webp", "Love", Collections.singletonMap("Name", "a.webp")));
            dao.addSticker(new StickersNotInstalled("b.webp", "Love", Collections.singletonMap("Name", "b.webp")));
            return new int[]{dao.deleteStickerbyName("a.webp"), dao.deleteStickerbyName("a.webp")};
        });
        assertEquals(1, deleted[0]);
        assertEquals(0, deleted[1]);
        List<StickersNotInstalled> left = valueOf(dao.getStickersNotInstalledLiveData());
        assertEquals(1, left.size());
        assertEquals("b.webp", left.get(0).getName());
        assertEquals(Map.of("Name", "b.webp"), left.get(0).getMetadata());
        assertEquals(List.of("Love"), valueOf(dao.getPackNamesStickersNotInstalled()));
    }

    @Test
    public void installedStickersOfAPackCarouselAndDeletes() throws Exception {
        StickersInstalledDao dao = AppDatabase.getDatabase(context).stickersInstalledDao();
        List<StickersInstalled> carousel = off(() -> {
            for (int i = 10; i < 22; i++) dao.addSticker(new StickersInstalled("s" + i, "Love", null));
            dao.addSticker(new StickersInstalled("x", "Greetings", null));
            return dao.getStickersForCarousal("Love");
        });
        assertEquals(10, carousel.size());
        assertEquals("s21", carousel.get(0).getName());
        assertEquals("s12", carousel.get(9).getName());
        List<String> packsAfter = off(() -> {
            assertEquals(1, dao.deleteStickerbyName("x"));
            dao.deleteStickersInAPack("Love");
            dao.addSticker(new StickersInstalled("y", "Recent", null));
            return dao.getPackNames();
        });
        assertEquals(List.of("Recent"), packsAfter);
        assertEquals(1, valueOf(dao.getStickersInstalledByPackLive("Recent")).size());
    }

    @Test
    public void stickersSyncTimeIsStoredAndCleared() throws Exception {
        StickersUpdateTimeStampDao dao = AppDatabase.getDatabase(context).stickersUpdateTimeStampDao();
        off(() -> {
            assertNull(dao.getStickersTS());
            StickersUpdateTimeStamp ts = new StickersUpdateTimeStamp();
            ts.setStickersTimeOfchange(1650000000000L);
            dao.addTS(ts);
            assertEquals(Long.valueOf(1650000000000L), dao.getStickersTS().getStickersTimeOfchange());
            dao.delete(1650000000000L);
            assertNull(dao.getStickersTS());
            return null;
        });
    }

    @Test
    public void sectionEngagementIsFoundBySubsectionAndUpdated() throws Exception {
        SectionTimeSpentDao dao = AppDatabase.getDatabase(context).sectionTimeSpentDao();
        SectionTimeSpentMovies row = off(() -> {
            dao.addSectionTimeSpentSingleMovie(new SectionTimeSpentMovies("M", "Songs", "id1", 1, false, "0", false, 1, false, "Gaana"));
            dao.addSectionTimeSpentSingleMovie(new SectionTimeSpentMovies("M", "Songs", "id2", 1, false, "0", false, 1, false, "Gaana"));
            SectionTimeSpentMovies found = dao.getTimeSpentforMovieAndSection("M", "Songs", "id2");
            found.setClickedcount(5);
            dao.updateSectionTimeSpentMovies(found);
            assertEquals(2, dao.getTimeSpentforMovie("M").size());
            return dao.getTimeSpentforMovieAndSection("M", "Songs", "id2");
        });
        assertEquals("id2", row.getSubsection());
        assertEquals("Gaana", row.getNextlevel());
        assertEquals(5, row.getClickedcount());
        assertEquals(2, row.getUniquekey());
    }

    @Test
    public void myStickersDatabaseOpensThroughItsImpl() throws Exception {
        MyStickersDao dao = MyStickersDatabase.getDatabase(context).myStickersDao();
        int count = off(() -> {
            dao.addMySticker(new MyStickersDb("a.png", "My Stickers"));
            dao.addMySticker(new MyStickersDb("b.png", "AR Avatars"));
            return dao.getMyStickersCount("My Stickers");
        });
        assertEquals(1, count);
    }
}
