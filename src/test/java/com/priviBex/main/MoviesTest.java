/*
 * Robolectric tests that drive the movie screens from the signed-in state FeedsTest sets up, then
 * check views, started intents and rows the app writes to its Room database. Each test begins in
 * signedIn and ends in tearDown, which cancels all WorkManager work and destroys the database
 * instance so the next test starts from an empty one. Helpers build the Movies section
 * (moviePage), bind one section row by position (bind), find a pager page by movie (page), and
 * read counts, engagement rows and section priorities with raw SQL. Tests that check times,
 * recents, booking or search first need syncMovies to have stored both current movies.
 */
package com.priviBex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.priviBex.main.background.PerformBECalls;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesNowDbLocal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The movie pages, their sections and cards, booking, expanded lists and search, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    /**
     * One of the two movies the now pager lists, second in its order; several tests open its page
     * by this name.
     */
    private static final String KAATHAL = "Kaathal Express";
    /**
     * Set by moviePage and reused by later steps of the same test for started-activity checks and
     * fragment transactions; null until moviePage runs.
     */
    private AppCompatActivity activity;

    @Before
    public void signedIn() throws Exception {
        // The job enqueuers are cleared before signing in; the sign-in comes from a new FeedsTest
        // instance because another class's @Before methods don't run for this class.
        StickersTest.clearJobEnqueuers();
        new FeedsTest().signedIn();
    }

    @After
    public void tearDown() {
        // the first load queues sticker downloads that wait for a network: none may run later
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
        // After this, the next getDatabase call builds a new instance.
        AppDatabase.destroyInstance();
    }

    /**
     * The where text is appended as is, so it must be empty for all rows or start with a space,
     * e.g. " WHERE Timeofchange > 0".
     */
    private static int nowMovies(String where) {
        return movies("MoviesNowDbLocal", where);
    }

    private static int movies(String table, String where) {
        // The SQL is built by concatenation without bound arguments, so table and where come only
        // from these tests; try-with-resources closes the cursor even if reading it throws.
        try (Cursor c = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table + where)) {
            // COUNT(*) always yields exactly one row, so the result of moveToFirst isn't checked.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The first movie load, which also keeps each movie's time of change as the backend sends it. */
    private static void syncMovies() throws InterruptedException {
        // Constructing PerformBECalls starts the load; the instance isn't kept.
        new PerformBECalls(RuntimeEnvironment.getApplication());
        FeedsTest.waitFor(() -> nowMovies("") == 2);
        // Both rows must carry a positive Timeofchange, so a load that drops the backend's time
        // fails here rather than in a later test.
        assertEquals(2, nowMovies(" WHERE Timeofchange > 0"));
    }

    /**
     * Depth-first search for a TextView with this id whose text equals text exactly; returns the
     * first match in child order, or null. Every pager page uses the same title id, so the text is
     * what picks the page.
     */
    private static View find(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Shows the Movies section and returns the list of sections of the movie's page. */
    private RecyclerView moviePage(String movie) throws InterruptedException {
        // setup and visible give a resumed, attached activity, which the commitNow below needs.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoviesConsolidatedFragment()).commitNow();
        // Waits for the pager view and for its adapter to report two pages.
        FeedsTest.waitFor(() -> activity.findViewById(R.id.pagermoviesnow) != null
                && ((ViewPager) activity.findViewById(R.id.pagermoviesnow)).getAdapter().getCount() == 2);
        ViewPager pager = activity.findViewById(R.id.pagermoviesnow);
        List<String> names = new ArrayList<>();
        ((MoviesNowFragment.MoviesNowAdapter) pager.getAdapter()).movies.forEach(m -> names.add(m.getMovie()));
        // The pager order is fixed, "Vetri Maaran" then KAATHAL, so indexOf gives 0 or 1, and -1
        // for any other name.
        assertEquals(Arrays.asList("Vetri Maaran", KAATHAL), names);
        pager.setCurrentItem(names.indexOf(movie));
        // The chosen page is waited for by its title text before its views are searched.
        FeedsTest.waitFor(() -> find(pager, R.id.moviename, movie) != null);
        // The sections list is looked up under the title's parent, so it belongs to the same page
        // as the title.
        return ((View) find(pager, R.id.moviename, movie).getParent()).findViewById(R.id.reccycommonmoviesholder);
    }

    /**
     * Creates a holder of the row's own view type and binds it directly rather than scrolling, so
     * an off-screen section can be checked; the holder is never attached to the RecyclerView.
     */
    private static MoviesCoreRecyclerAdapter.MoviesCoreHolder bind(RecyclerView sections, int position) {
        MoviesCoreRecyclerAdapter adapter = (MoviesCoreRecyclerAdapter) sections.getAdapter();
        MoviesCoreRecyclerAdapter.MoviesCoreHolder holder = adapter.createViewHolder(sections, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void nowTabListsTheMoviesAndAPageShowsItsSectionsInPriorityOrder() throws Exception {
        RecyclerView sections = moviePage(KAATHAL);
        MoviesCoreRecyclerAdapter adapter = (MoviesCoreRecyclerAdapter) sections.getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) types.add(adapter.getItemViewType(i));
        // the movie's sections by their priorities, with the ads at positions 1 and 4: anchor,
        // small ad, booking, songs, large ad, asks, reviews, promos, events, images, play, others
        assertEquals(Arrays.asList(0, 2, 9, 14, 5, 6, 7, 8, 1, 16, 3, 13), types);

        // "More" on the reviews opens the expanded list with every review
        MoviesCoreRecyclerAdapter.MoviesCoreHolder reviews = bind(sections, 6);
        // Position 6 is the reviews row (type 7 in the list above), whose holder has the More
        // link.
        View more = reviews.itemView.findViewById(R.id.tvreviewsmore);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // getNextStartedActivity returns the intent without launching anything; the activity is
        // then built from that intent by hand.
        Intent expand = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpandedListCardsActivity.class.getName(), expand.getComponent().getClassName());
        assertEquals("Reviews", expand.getStringExtra("Section"));
        ExpandedListCardsActivity expanded = Robolectric.buildActivity(ExpandedListCardsActivity.class, expand).setup().get();
        RecyclerView cards = expanded.findViewById(R.id.reviewsrecylview);
        // Six cards, every review of the movie, however many the section row itself shows.
        assertEquals(6, cards.getAdapter().getItemCount());
    }

    @Test
    public void moviesTabOpensAgainAfterAnotherTab() throws Exception {
        // Uses the real navigation host; tab index 2 is the movies tab, as the final wait for
        // pagermoviesnow shows.
        NewNavwowTBaseActivity host = Robolectric.buildActivity(NewNavwowTBaseActivity.class).setup().visible().get();
        com.google.android.material.tabs.TabLayout tabs = host.findViewById(R.id.navigation);
        // every section twice, the movies in between
        for (int tab : new int[] {2, 0, 2, 1, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 2}) {
            tabs.selectTab(tabs.getTabAt(tab));
            FeedsTest.waitFor(() -> true);
        }
        // After the last switch back to tab 2, the movies pager must exist again.
        FeedsTest.waitFor(() -> host.findViewById(R.id.pagermoviesnow) != null);
    }

    @Test
    @Config(shadows = host.DeviceJobs.class, instrumentedPackages = {"com.priviBex.main.MoviesNowFragment", "com.priviBex.main.MoviesRecentFragment"})
    public void timeOnEachNowAndRecentMovieIsKeptWhenTheSectionIsLeftAndSortsTheNowList() throws Exception {
        // Runs first so both now movies have a time of change before any time is counted.
        syncMovies();
        moviePage("Vetri Maaran");
        // Recent's list arrives after its page is set up, from the refresh the base queues on a movie change
        Intent refresh = new Intent().putExtra("com.privibex.main.extra.BEAction", "Movies").putExtra("com.privibex.main.extra.timestamp", "1610002000000");
        // Job id 2008 with an action and a timestamp extra; queuing it by hand makes Recent's list
        // arrive while the page is open.
        androidx.core.app.JobIntentService.enqueueWork(activity, com.priviBex.main.background.BackGroundDataRefreshService.class, 2008, refresh);
        FeedsTest.waitFor(() -> ((ViewPager) activity.findViewById(R.id.pagermoviesrecent)).getAdapter().getCount() > 0);
        // the page reads the device clock: 200 s on the first movie, then 130 s on the second
        ShadowSystemClock.advanceBy(Duration.ofSeconds(200));
        ((ViewPager) activity.findViewById(R.id.pagermoviesnow)).setCurrentItem(1);
        // So 200 s pass on page 0 (Vetri Maaran) before the switch, then 130 s on page 1
        // (KAATHAL).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(130));
        // leaving the section hands the times on
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
        // Removing the fragment is what writes Timespent; the wait ends once both rows have a
        // value.
        FeedsTest.waitFor(() -> nowMovies(" WHERE Timespent IS NOT NULL") == 2);
        List<String> order = new ArrayList<>();
        // The DAO's own order is asserted, not a sorted copy.
        for (MoviesNowDbLocal m : StickersTest.off(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).moviesnowdbDao().getallmoviesnow())) {
            order.add(m.getMovie());
        }
        // KAATHAL, with 130 s, comes before Vetri Maaran, with 200 s.
        assertEquals(Arrays.asList(KAATHAL, "Vetri Maaran"), order);
        // At least the 200 s advanced while page 0 was shown.
        assertEquals(1, nowMovies(" WHERE movie = 'Vetri Maaran' AND Timespent >= 200"));
        // Old Town Nights came to Recent's list from the queued refresh; its time must be written
        // as well.
        FeedsTest.waitFor(() -> movies("MoviesRecentDbLocal", " WHERE movie = 'Old Town Nights' AND Timespent IS NOT NULL") == 1);
    }

    /**
     * Depth-first search through fm and, for added fragments, their child managers, for a
     * MoviesCommonPagerFragment that has a view and shows this movie; pages without a view are
     * skipped. Returns null if none matches.
     */
    private static MoviesCommonPagerFragment page(androidx.fragment.app.FragmentManager fm, String movie) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof MoviesCommonPagerFragment && f.getView() != null
                    && movie.equals(MoviesCommonPagerFragment.getMovieName((MoviesCommonPagerFragment) f))) {
                return (MoviesCommonPagerFragment) f;
            }
            // getChildFragmentManager throws for a fragment not attached to a host, hence the
            // isAdded check.
            MoviesCommonPagerFragment inside = f.isAdded() ? page(f.getChildFragmentManager(), movie) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    @Test
    @Config(shadows = host.DeviceJobs.class)
    public void sectionListTakesARecentMovieToTheChosenSection() throws Exception {
        syncMovies();
        moviePage("Vetri Maaran");
        Intent refresh = new Intent().putExtra("com.privibex.main.extra.BEAction", "Movies").putExtra("com.privibex.main.extra.timestamp", "1610002000000");
        androidx.core.app.JobIntentService.enqueueWork(activity, com.priviBex.main.background.BackGroundDataRefreshService.class, 2008, refresh);
        // Recent's pages exist only after the refresh, so the wait is on finding the page itself.
        FeedsTest.waitFor(() -> page(activity.getSupportFragmentManager(), "Old Town Nights") != null);
        MoviesCommonPagerFragment oldTown = page(activity.getSupportFragmentManager(), "Old Town Nights");
        // the section list offers the trailer and the songs; "Songs" scrolls to the songs row
        oldTown.getView().findViewById(R.id.fabsections).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView titles = dialog.getListView();
        // Stays -1 if no entry of the dialog has the songs title.
        int songs = -1;
        for (int i = 0; i < titles.getAdapter().getCount(); i++) {
            // Compared against the app's own string resource rather than a literal.
            if (activity.getString(R.string.tvsongs).equals(titles.getAdapter().getItem(i).toString())) songs = i;
        }
        titles.performItemClick(null, songs, songs);
        // The click starts a smooth scroll; its target position is read instead of waiting for the
        // scroll to finish.
        int target = MoviesCommonPagerFragment.getSmoothScroller(oldTown).getTargetPosition();
        // 14 is the songs row's view type, as in the priority-order test.
        assertEquals(14, MoviesCommonPagerFragment.getRecyclerView(oldTown).getAdapter().getItemViewType(target));
    }

    /**
     * One "section subsection count" string per row of SectionTimeSpentMovies for the movie,
     * sorted by section; the movie is bound with ? so quotes in names are fine.
     */
    private static List<String> engagements(String movie) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT section, subsection, clickedcount FROM SectionTimeSpentMovies WHERE movie = ? ORDER BY section", new Object[] {movie})) {
            while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2));
        }
        return rows;
    }

    @Test
    @Config(shadows = host.DeviceJobs.class)
    public void tapsOnSongsBookingAndReviewsAreCountedPerSection() throws Exception {
        RecyclerView sections = moviePage(KAATHAL);
        // a review tapped in the expanded list counts when the list is left
        bind(sections, 6).itemView.findViewById(R.id.tvreviewsmore).performClick();
        ActivityController<ExpandedListCardsActivity> expanded =
                Robolectric.buildActivity(ExpandedListCardsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        RecyclerView cards = expanded.get().findViewById(R.id.reviewsrecylview);
        // The first card is created with view type 0 and bound by hand.
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        ((RecyclerView.Adapter) cards.getAdapter()).bindViewHolder(card, 0);
        // The reviewer is read from the card so the expected row doesn't depend on the data's
        // wording.
        String reviewer = ((TextView) card.itemView.findViewById(R.id.externalpromosource1)).getText().toString();
        card.itemView.findViewById(R.id.layoutpromourl1).performClick();
        // The activity is paused and stopped, not destroyed.
        expanded.pause().stop();
        // Position 3 is the songs row and 2 the booking row, by the type order; two taps on the
        // songs image should give a count of 2.
        MoviesCoreRecyclerAdapter.MoviesCoreHolder songs = bind(sections, 3);
        MoviesCoreRecyclerAdapter.MoviesCoreHolder.getGaanaImage(songs).performClick();
        MoviesCoreRecyclerAdapter.MoviesCoreHolder.getGaanaImage(songs).performClick();
        MoviesCoreRecyclerAdapter.MoviesCoreHolder.getBmsImage(bind(sections, 2)).performClick();

        // Waits for both three rows and the songs count of 2, since the two taps may be written
        // one after the other.
        FeedsTest.waitFor(() -> engagements(KAATHAL).size() == 3 && engagements(KAATHAL).contains("Songs Gaana 2"));
        // Rows come back by section name: Booking, Reviews, Songs.
        assertEquals(Arrays.asList("Booking BookMyShow 1", "Reviews " + reviewer + " 1", "Songs Gaana 2"), engagements(KAATHAL));
    }

    /** The section's priority and the map of its tapped posts, as stored. */
    private static String[] sectionPriority(String movie, String section) {
        // Element 0 is the priority, element 1 the tapped-posts map, null where the column is
        // NULL; moveToFirst isn't checked, so a missing row makes getString throw.
        try (Cursor c = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT priority, nextlevlpriority FROM MoviesRecommendedPriority WHERE movie = ? AND section = ?", new Object[] {movie, section})) {
            c.moveToFirst();
            return new String[] {c.getString(0), c.getString(1)};
        }
    }

    @Test
    public void tappingTwoOfTheThreeEventsRaisesTheEventsSection() throws Exception {
        RecyclerView sections = moviePage(KAATHAL);
        // Position 8 is the events row (type 8).
        RecyclerView events = MoviesCoreRecyclerAdapter.MoviesCoreHolder.getEventsRecycler(bind(sections, 8));
        assertEquals(3, events.getAdapter().getItemCount());
        // Baseline taken before any tap.
        int before = Integer.parseInt(sectionPriority(KAATHAL, "Events")[0]);
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder event = events.getAdapter().createViewHolder(events, 0);
            ((RecyclerView.Adapter) events.getAdapter()).bindViewHolder(event, i);
            event.itemView.findViewById(R.id.reallay2evt).performClick();
            // the first tap only keeps the post; the second, past 60% of the events, raises the section
            FeedsTest.waitFor(i == 0 ? () -> sectionPriority(KAATHAL, "Events")[1] != null
                    : () -> Integer.parseInt(sectionPriority(KAATHAL, "Events")[0]) != before);
        }
        // Two of three events is about 67%, past 60%, and the section rises by exactly 150, once.
        assertEquals(before + 150, Integer.parseInt(sectionPriority(KAATHAL, "Events")[0]));
    }

    @Test
    public void bookingButtonsOpenTheirOwnSites() throws Exception {
        // Fills the database so the booking list has both movies.
        syncMovies();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomNotifications.class)
                .putExtra("Section", "Notification").putExtra("Subsection", "Booking");
        // This local activity hides the field of the same name.
        CustomNotifications activity = Robolectric.buildActivity(CustomNotifications.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.listbooknowfeed);
        FeedsTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        BookNowAdpater adapter = (BookNowAdpater) list.getAdapter();
        int kaathal = -1;
        // The row order isn't assumed: each of the two rows is clicked, and only the one whose
        // link names the movie is checked further.
        for (int i = 0; i < 2; i++) {
            BookNowAdpater.BookNowViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            holder.getTicketNewView().performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // opened is checked for null since a row's click may start no activity.
            if (opened != null && opened.getDataString().contains("kaathal-express")) {
                kaathal = i;
                assertEquals("https://links.example/ticketnew/kaathal-express", opened.getDataString());
                holder.getJustTicketsView().performClick();
                assertEquals("https://links.example/justtickets/kaathal-express",
                        shadowOf(activity).getNextStartedActivity().getDataString());
            }
        }
        // Fails if no row opened the movie's link.
        assertTrue(kaathal >= 0);
    }

    private static LinearLayout search(String query) throws InterruptedException {
        syncMovies();
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchManager.QUERY, query);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Idling the main looper runs the posted work that fills the results layout.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.linlayoutsearchresult);
    }

    @Test
    public void searchForPartOfAMovieNameListsThatMovie() throws Exception {
        LinearLayout results = search("kaath");
        // Two children: the "Movies" header and the view holding the movie results.
        assertEquals(2, results.getChildCount());
        assertEquals("Movies", ((TextView) results.getChildAt(0)).getText().toString());
        RecyclerView movies = results.getChildAt(1).findViewById(R.id.recylviewsearchmovies);
        // Exactly one match: only KAATHAL contains "kaath", and only when case is ignored.
        assertEquals(1, movies.getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutMatchShowsTheNoResultsRow() throws Exception {
        LinearLayout results = search("zzzzz");
        // A query with no match leaves a single child, the no-results row.
        assertEquals(1, results.getChildCount());
        assertEquals(R.id.tvnoresults, results.getChildAt(0).getId());
    }
}
