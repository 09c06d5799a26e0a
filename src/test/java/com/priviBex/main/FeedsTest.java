/*
 * Robolectric tests cover the feeds list, the screens its posts open, and the crossword list and
 * puzzle screen, all against the local backend. Before each test a user id is stored and shared
 * credentials are cleared. After each test the static feed list and the Room instance are dropped,
 * so the next test reloads from scratch. waitFor spins the main looper in real time until a
 * condition holds, and the other suites import it too.
 */
package com.priviBex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.LocalDatabase;
import com.priviBex.main.background.PerformBECalls;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.PostAssets;
import com.priviBex.main.puzzles.HttpDownloadActivity;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The feeds section, the viewers its posts open, and the crosswords, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /** The backend stand-in, and the user id that the sign-up flow stores. */
    @Before
    public void signedIn() {
        LocalBackend.start();
        LocalDatabase.reset();
        // Stored under "Uid" in "MyPreferences" so screens that read the signed-in user find one.
        // commit writes synchronously, before any activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .edit().putString("Uid", "uid-feeds-test").commit();
        // A static field, so credentials made by an earlier test would otherwise carry over.
        PriviBexBaseActivity.credentialsProvider = null;
    }

    @After
    public void tearDown() {
        // The static list outlives a test in the same JVM; nulling it makes the next fragment load
        // the feed again.
        MyFeedsFragment.feedslist = null;
        // Closes the Room singleton so the next getDatabase opens a fresh one.
        AppDatabase.destroyInstance();
    }

    /** Runs the main looper until done, in real time: the app's own threads (network, Room) are slower on small machines. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A deadline of 60_000 ms, then rounds of check, timeout assert, looper idle and a 20 ms
        // sleep: at most about 3000 rounds. The sleep gives background threads real time that
        // idling the looper alone does not.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs any UI work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppCompatActivity host(androidx.fragment.app.Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Binds the row at position as the list binds it and taps its image. */
    private static Intent tapImage(AppCompatActivity activity, RecyclerView list, int position) {
        PostsViewRecViewAdapter adapter = (PostsViewRecViewAdapter) list.getAdapter();
        PostsViewRecViewAdapter.PostsViewRecViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // The holder is created and bound by hand, so the tap works for rows the RecyclerView has
        // not laid out.
        adapter.bindViewHolder(holder, position);
        holder.postImage.performClick();
        // Returns the intent the tap started, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedsListPostsNewestFirstAndTheirImagesOpenTheViewers() throws Exception {
        AppCompatActivity activity = host(new MyFeedsFragment());
        RecyclerView list = activity.findViewById(R.id.recyclerviewfeed);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        List<PostAssets> rows = ((PostsViewRecViewAdapter) list.getAdapter()).postassetslist;
        List<String> texts = new ArrayList<>();
        for (PostAssets row : rows) {
            // Ad rows are skipped, so texts holds posts only, in list order.
            if (!"Ad".equals(row.getContentType())) texts.add(row.getPosttext());
        }
        assertEquals(4, texts.size());
        assertTrue(texts.get(0).startsWith("Kaathal Express audio launch"));
        assertEquals("Weekend crossword is live.", texts.get(1));
        // The newest post is first; the trailer post comes fourth and last among the posts.
        assertEquals("Trailer day! Kaathal Express drops at 6 pm.", texts.get(3));
        // The list has an ad at index 1, right after the first post.
        assertEquals("Ad", rows.get(1).getContentType());

        // a single image opens full screen with its url and text
        int single = rows.indexOf(rows.stream().filter(r -> "Weekend crossword is live.".equals(r.getPosttext())).findFirst().get());
        Intent full = tapImage(activity, list, single);
        assertEquals(ImageFullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(full.getStringExtra("url").endsWith("/posts/weekend_crossword.jpg"));
        assertEquals("Weekend crossword is live.", full.getStringExtra("text"));
        ImageFullscreenActivity viewer = Robolectric.buildActivity(ImageFullscreenActivity.class, full).setup().get();
        assertEquals("Weekend crossword is live.", ((TextView) viewer.findViewById(R.id.fullscreentext)).getText().toString());

        // a multi-image post opens its detail view, which lists the post's images
        int multi = rows.indexOf(rows.stream().filter(r -> "Yes".equals(r.getMultipleurlflag())).findFirst().get());
        Intent detail = tapImage(activity, list, multi);
        assertEquals(PostDetailMultipleView.class.getName(), detail.getComponent().getClassName());
        PostDetailMultipleView details = Robolectric.buildActivity(PostDetailMultipleView.class, detail).setup().get();
        ListView images = details.findViewById(R.id.listdetailfeed);
        waitFor(() -> images.getAdapter() != null);
        // The detail list shows the post's two images, in order.
        assertEquals(2, images.getAdapter().getCount());
        assertTrue(((String) images.getAdapter().getItem(0)).endsWith("vetrimaaran_bts_1.jpg"));
    }

    @Test
    public void aCrosswordOfTheListDownloadsAndShowsThePuzzle() throws Exception {
        // Constructed before the activity starts; the object itself is not kept.
        new PerformBECalls(RuntimeEnvironment.getApplication());
        CrossWordsGridActivity activity = Robolectric.buildActivity(CrossWordsGridActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerviewcrossword);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Waits for row 0 to be laid out, since findViewHolderForAdapterPosition is null for rows
        // not yet laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.puzzplay).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(HttpDownloadActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("puzurl").endsWith(".puz"));

        HttpDownloadActivity puzzle = Robolectric.buildActivity(HttpDownloadActivity.class, play).setup().get();
        TextView title = puzzle.findViewById(R.id.puzzletitle);
        GridLayout grid = puzzle.findViewById(R.id.puzzlegrid);
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals("Weekend Cinema Crossword", title.getText().toString());
        // 12 grid children; the puzzle's letter cells are the EditText ones among them.
        assertEquals(12, grid.getChildCount());
        String clues = ((TextView) puzzle.findViewById(R.id.puzzleclues)).getText().toString();
        assertTrue(clues.contains("1. Lead actor of a film") && clues.contains("3. Musical tone in a film score"));

        // solving it saves its row; opening it again and leaving without typing keeps that row
        String letters = "STAROONOTE";
        // k moves only on EditText cells, filling them in grid order. The 10 letters cover at most
        // 10 such cells; an 11th would throw.
        for (int i = 0, k = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) {
                ((EditText) grid.getChildAt(i)).setText(String.valueOf(letters.charAt(k++)));
            }
        }
        // A finished puzzle stores its row with solved = 1 and percentcomplete = 100.
        waitFor(() -> solvedCrosswords() == 1);
        ActivityController<HttpDownloadActivity> reopened = Robolectric.buildActivity(HttpDownloadActivity.class, play).setup();
        GridLayout again = reopened.get().findViewById(R.id.puzzlegrid);
        waitFor(() -> again.getChildCount() > 0);
        // Leaving a reopened puzzle without typing must not overwrite the solved row.
        reopened.pause();
        // The sleep gives any background write from the pause time to land before counting.
        Thread.sleep(1000);
        assertEquals(1, solvedCrosswords());
    }

    private static int solvedCrosswords() {
        // Raw SQL goes through Room's open helper, so the count reads the table as stored,
        // bypassing the app's DAO.
        try (Cursor c = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM CrossWordsLocal WHERE solved = 1 AND percentcomplete = 100")) {
            return c.getCount();
        }
    }

    @Test
    public void aFailedPuzzleDownloadShowsTheErrorMessage() throws Exception {
        // An unreachable host makes the download fail, so the title shows the failure string and
        // the grid stays empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HttpDownloadActivity.class)
                .putExtra("puzurl", "https://unreachable.example/puzzles/weekend-cinema.puz");
        HttpDownloadActivity puzzle = Robolectric.buildActivity(HttpDownloadActivity.class, intent).setup().get();
        String failed = puzzle.getString(R.string.puzzle_download_failed);
        TextView title = puzzle.findViewById(R.id.puzzletitle);
        waitFor(() -> failed.equals(title.getText().toString()));
        assertEquals(0, ((GridLayout) puzzle.findViewById(R.id.puzzlegrid)).getChildCount());
    }
}
