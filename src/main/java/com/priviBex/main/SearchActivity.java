/*
 * Answers a search intent by querying three local search tables and stacking the matches into one
 * scrolling result layout. The query is stripped to letters and digits and shortened, the raw text
 * is logged to Firebase Analytics, and the cleaned term goes to the stickers, movies and puzzles
 * tables in turn. Each table that returns rows adds a category header followed by a RecyclerView
 * section with its own adapter, and each such section hides the progress bar. If no section was
 * added, a no-results view fills the layout instead. The table helpers are opened before any query
 * and closed in onDestroy.
 */
package com.priviBex.main;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.CrossWordsLocal;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.PostAssets;
import com.priviBex.main.data.SearchTableMovies;
import com.priviBex.main.data.SearchTablePuzzles;
import com.priviBex.main.data.SearchTableStickers;
import com.priviBex.main.data.StickersInstalled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import priviBex.backend.model.FeedrequestIdsItem;
import priviBex.backend.model.FeedresponsePostsListItem;

public class SearchActivity extends AppCompatActivity {

    private String TAG = "Search";

    private String celebidchosen;
    /**
     * The three search-table helpers share one lifecycle: they are created in onCreate for a
     * search intent or in onStart when still null, queried only during onCreate, and closed in
     * onDestroy.
     */
    private SearchTablePuzzles stp;
    private SearchTableMovies stm;
    private SearchTableStickers sts;
    private List<FeedrequestIdsItem> listids;
    private int listcount;
    private List<FeedresponsePostsListItem> feedslist;
    private PostAssets postassets;
    private Dataset datasetreacts;
    private static List<PostAssets> assetswithads;
    /**
     * Shown as soon as the activity is created; each method that adds a results section, and the
     * no-results view, hides it again.
     */
    private ProgressBar progressBar;
    private ListView searchlistView;
    private List<MoviesNowDbLocal> mMoviesNowList;
    private Subscription getSearchFeedsSubsription;
    private PostsViewAdapter11June adpater;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listids = new ArrayList<FeedrequestIdsItem>();
        progressBar = (ProgressBar) findViewById(R.id.progressBarsearch);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Only a search intent builds results; for any other intent the layout gets no sections
        // and the no-results check is not run.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            stp = new SearchTablePuzzles(getApplicationContext());
            stm = new SearchTableMovies(getApplicationContext());
            sts = new SearchTableStickers(getApplicationContext());
            String searchString = intent.getStringExtra(SearchManager.QUERY);

            // keep only letters and digits, and cut long terms to their first five characters
            String writenString = searchString;
            // For a typed query "Star Wars!" the stripped term is "StarWars" (8 characters), which
            // the next check cuts to "StarW"; "a-b-c" becomes "abc" and stays whole because its
            // stripped form has only three characters.
            searchString = searchString.replaceAll("[^a-zA-Z0-9]", "");
            if ((writenString.length() > 5) && (searchString.length() > 5)) {
                searchString = searchString.substring(0, 5);
            }

            FirebaseAnalytics fba = FirebaseAnalytics.getInstance(SearchActivity.this);
            Bundle bundle = new Bundle();
            // The analytics event gets the term as typed, before stripping and shortening.
            bundle.putString("SearchTerm", writenString);
            fba.logEvent("Search", bundle);
            LinearLayout listlayout = (LinearLayout) findViewById(R.id.linlayoutsearchresult);
            // The call order fixes the section order on screen: stickers, then movies, then
            // puzzles. noResultsView has to come last because it decides by counting the children
            // these three calls added.
            addStickersResults(listlayout, searchString);
            addMovieResults(listlayout, searchString);
            addPuzzlesResults(listlayout, searchString);
            noResultsView(listlayout);
        }
    }

    /**
     * Rows are gathered into a map keyed by MOVIE_NAME, so two rows with the same name collapse
     * into one card carrying the later row's image, title and URL, and cards appear in hash order
     * rather than cursor order.
     */
    private void addMovieResults(LinearLayout linlayout, String searchstring) {
        String[] columns = new String[]{"MOVIE_NAME", "MOVIE_REVIEWS", "MOVIE_OTHERS", "MOVIE_PROMOS", "ANCHOR_IMAGE", "MOVIE_URL"};
        Cursor movienames = stm.getWordMatches(searchstring, columns);
        ArrayList<HashMap<String, String>> mlistmovies = new ArrayList<HashMap<String, String>>();
        HashMap<String, HashMap<String, String>> mlistmoviesonly = new HashMap<String, HashMap<String, String>>();
        if (movienames != null) {
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs and no section is added.
            movienames.moveToFirst();
            while (!movienames.isAfterLast()) {
                HashMap<String, String> listmovies = new HashMap<String, String>();
                listmovies.put("Image", movienames.getString(movienames.getColumnIndex("ANCHOR_IMAGE")));
                // The card title is the placeholdertitle string, a space, then the movie name.
                String fullstring = getResources().getString(R.string.placeholdertitle) + " " + movienames.getString(movienames.getColumnIndex("MOVIE_NAME"));
                listmovies.put("Title", fullstring);
                listmovies.put("Url", movienames.getString(movienames.getColumnIndex("MOVIE_URL")));
                mlistmoviesonly.put(movienames.getString(movienames.getColumnIndex("MOVIE_NAME")), listmovies);
                movienames.moveToNext();
            }
            // Closed before any views are built; everything needed later has already been copied
            // into the maps.
            movienames.close();
            if (!mlistmoviesonly.isEmpty()) {
                View categoryview = (getLayoutInflater().inflate(R.layout.snippet_search_category, null, false));
                TextView tvcategory = (TextView) categoryview.findViewById(R.id.tvcategory);
                tvcategory.setText(R.string.movies);
                View movieview = (getLayoutInflater().inflate(R.layout.snippet_search_movies, null, false));
                // Both lists come from the same unchanged HashMap, so keys and values iterate in
                // matching order and index i of the names lines up with index i of the attribute
                // maps that MovieCardsAdapter receives.
                ArrayList<String> mlistMovieNames = new ArrayList<String>(mlistmoviesonly.keySet());
                ArrayList<Map<String, String>> mlistMovieMovieAttributes = new ArrayList<Map<String, String>>(mlistmoviesonly.values());
                MovieCardsAdapter moviecards = new MovieCardsAdapter(mlistMovieMovieAttributes, mlistMovieNames, this);
                RecyclerView movies = (RecyclerView) movieview.findViewById(R.id.recylviewsearchmovies);
                LinearLayoutManager rstuvw = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                // Nested scrolling is turned off on each section's RecyclerView, so the list does
                // not handle nested scroll events itself while it sits inside the shared result
                // layout.
                movies.setNestedScrollingEnabled(false);
                movies.setAdapter(moviecards);
                movies.setLayoutManager(rstuvw);
                linlayout.addView(categoryview);
                linlayout.addView(movieview);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each cursor row becomes one CrossWordsLocal with celebrity name, puzzle name and URL, and
     * every result is flagged available with "Y"; matches are shown in a two-column vertical grid
     * under the crosswords header.
     */
    private void addPuzzlesResults(LinearLayout linlayout, String searchstring) {
        String[] columns = new String[]{"CELEB_NAME", "PUZZLE_NAME", "PUZZLE_URL"};
        Cursor cpuzzles = stp.getWordMatches(searchstring, columns);
        ArrayList<CrossWordsLocal> listpuzzels = new ArrayList<CrossWordsLocal>();
        if (cpuzzles != null) {
            cpuzzles.moveToFirst();
            while (!cpuzzles.isAfterLast()) {
                CrossWordsLocal cwdesc = new CrossWordsLocal();
                cwdesc.setCelebname(cpuzzles.getString(cpuzzles.getColumnIndex("CELEB_NAME")));
                cwdesc.setPuzzlename(cpuzzles.getString(cpuzzles.getColumnIndex("PUZZLE_NAME")));
                cwdesc.setPuzurl(cpuzzles.getString(cpuzzles.getColumnIndex("PUZZLE_URL")));
                cwdesc.setAvailable("Y");
                listpuzzels.add(cwdesc);
                cpuzzles.moveToNext();
            }
            cpuzzles.close();
            if (!listpuzzels.isEmpty()) {
                View categoryview = (getLayoutInflater().inflate(R.layout.snippet_search_category, null, false));
                TextView tvcategory = (TextView) categoryview.findViewById(R.id.tvcategory);
                tvcategory.setText(R.string.menu_crosswords);
                View puzzleview = (getLayoutInflater().inflate(R.layout.snippet_recyclerviewcrossword, null, false));
                CrossWordsRecycleViewAdapter puzzles = new CrossWordsRecycleViewAdapter(this, listpuzzels);
                RecyclerView puzzleslist = (RecyclerView) puzzleview.findViewById(R.id.recyclerviewcrossword);
                GridLayoutManager grd = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
                puzzleslist.setAdapter(puzzles);
                puzzleslist.setNestedScrollingEnabled(false);
                puzzleslist.setLayoutManager(grd);
                linlayout.addView(categoryview);
                linlayout.addView(puzzleview);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each matching row becomes a StickersInstalled built from its name and pack name with null
     * metadata; the section reuses the stickers grid layout, hides its collectibles header and
     * passes the screen width in pixels to StickersOverviewAdapter.
     */
    private void addStickersResults(LinearLayout linlayout, String searchstring) {
        String[] columns = new String[]{"STICKER_NAME", "STICKER_META_DATA", "STICKER_PACK_NAME"};
        Cursor stickers = sts.getWordMatches(searchstring, columns);
        ArrayList<StickersInstalled> liststickers = new ArrayList<StickersInstalled>();
        if (stickers != null) {
            stickers.moveToFirst();
            while (!stickers.isAfterLast()) {
                StickersInstalled sticker = new StickersInstalled(stickers.getString(stickers.getColumnIndex("STICKER_NAME")), stickers.getString(stickers.getColumnIndex("STICKER_PACK_NAME")), null);
                sticker.setName(stickers.getString(stickers.getColumnIndex("STICKER_NAME")));
                sticker.setStickerpack(stickers.getString(stickers.getColumnIndex("STICKER_PACK_NAME")));
                sticker.setMetadata(null);
                liststickers.add(sticker);
                stickers.moveToNext();
            }
            stickers.close();
            if (!liststickers.isEmpty()) {
                View categoryview = (getLayoutInflater().inflate(R.layout.snippet_search_category, null, false));
                TextView tvcategory = (TextView) categoryview.findViewById(R.id.tvcategory);
                tvcategory.setText(R.string.title_activity_stickers_grid);
                View stickerview = (getLayoutInflater().inflate(R.layout.content_stickers_grid, null, false));
                TextView collectibles = (TextView) stickerview.findViewById(R.id.tvcollectibleheader);
                collectibles.setVisibility(View.GONE);
                RecyclerView stickerlist = (RecyclerView) stickerview.findViewById(R.id.listcontent);
                DisplayMetrics dm = new DisplayMetrics();
                // The width is read from the default display's metrics at the moment results are
                // built, so it reflects the orientation at that time.
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                StickersOverviewAdapter adapter = new StickersOverviewAdapter(liststickers, this, width);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                stickerlist.setLayoutManager(mLayoutManager);
                stickerlist.setAdapter(adapter);
                stickerlist.setNestedScrollingEnabled(false);
                linlayout.addView(categoryview);
                linlayout.addView(stickerview);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each table is closed only if it was created, which covers a launch where neither
        // onCreate nor onStart got to build it.
        if (stp != null)
            stp.close();
        if (stm != null)
            stm.close();
        if (sts != null)
            sts.close();
        // The feed subscription is cancelled only when one is set and still active.
        if (getSearchFeedsSubsription != null && !getSearchFeedsSubsription.isUnsubscribed()) {
            getSearchFeedsSubsription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow enabled in onCreate behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After onCreate on a search intent the tables already exist and nothing is recreated; on
        // any other launch they are created here, so the activity still holds open helpers until
        // onDestroy closes them.
        if (stp == null) {
            stp = new SearchTablePuzzles(getApplicationContext());
        }
        if (stm == null) {
            stm = new SearchTableMovies(getApplicationContext());
        }
        if (sts == null) {
            sts = new SearchTableStickers(getApplicationContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the feed subscription when the activity leaves the screen; onDestroy repeats the
        // same check.
        if (getSearchFeedsSubsription != null && !getSearchFeedsSubsription.isUnsubscribed()) {
            getSearchFeedsSubsription.unsubscribe();
        }
    }

    private void noResultsView(LinearLayout layout) {
        // Zero children means none of the three add methods found rows or their cursors were null,
        // so the no-results snippet fills the empty area and the progress bar is hidden.
        if (layout.getChildCount() == 0) {
            View noresultsview = (getLayoutInflater().inflate(R.layout.snippet_noresults_search, null, false));
            layout.removeAllViews();
            layout.addView(noresultsview);
            progressBar.setVisibility(View.GONE);
        }
    }
}
