/*
 * Shows movies that have booking or review notifications, depending on the "Subsection" extra.
 * That extra picks the toolbar title and which MoviesViewModel LiveData is observed. On each
 * emission the observer removes movies missing the matching field, then setupNotificationsflow
 * puts a new adapter and vertical layout manager on the same RecyclerView and logs a screen event.
 * Only "Booking" and "Reviews" start observation; any other value leaves the list empty.
 */
package com.priviBex.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.model.MoviesViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomNotifications extends AppCompatActivity  {
    private FirebaseAnalytics mFirebaseAnalytics;
    private String TAG = "CustomNotifications";
    private BookNowAdpater adpaterbooknow;
    private ReviewsNowAdapter adapterreviews;
    private RecyclerView listbooknowfeed;
    private String    subsection;
    private MoviesViewModel mNowListModel;
    private Observer<List<MoviesNowDbLocal>> nowlistobserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras must be present and "Subsection" must be non-null, since equals is called on it
        // below.
        Bundle b = intent.getExtras();
        String detailsection = b.getString("Section");
        subsection = b.getString("Subsection");

        setContentView(R.layout.activity_custom_notifications);
        Toolbar toolbarnow = findViewById(R.id.toolbarcustomnot);
        this.setSupportActionBar(toolbarnow);
        ActionBar actionbar = this.getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);

        if (subsection.equals("Reviews")) {
            actionbar.setTitle("Reviews");
        }
        else if (subsection.equals("Booking")) {
            actionbar.setTitle("Book Now");
        }

        // Must be set before any emission, because setupNotificationsflow logs through it.
        if (this.mFirebaseAnalytics == null) {
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

        List<MoviesNowDbLocal> moviesNowDbLocalsTemp = new ArrayList<MoviesNowDbLocal>();
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        this.mNowListModel = new ViewModelProvider(this).get(MoviesViewModel.class);

        // Built before observe is called, so the same observer serves whichever LiveData the
        // subsection selects.
        this.nowlistobserver = new Observer<List<MoviesNowDbLocal>>() {
            @Override
            public void onChanged(@Nullable List<MoviesNowDbLocal> moviesNowsNowDbLocals) {
                  // An empty emission also rebuilds the list view, so nothing stale stays on screen.
                  if(moviesNowsNowDbLocals != null){
                    getLogTag(CustomNotifications.this);
                    moviesNowsNowDbLocals.size();
                    // Removes through the iterator, so the emitted list itself is changed in
                    // place. Any subsection other than "Booking" filters on reviews. Three movies,
                    // one with a null booking, leave two rows under "Booking".
                    Iterator<MoviesNowDbLocal> itrmovieItems = moviesNowsNowDbLocals.iterator();
                    while (itrmovieItems.hasNext()) { // Iterate through list
                        MoviesNowDbLocal itemnowmovie = itrmovieItems.next(); // Get next item
                        if (subsection.equals("Booking")) {
                            if(itemnowmovie.getBooking()==null) {
                                itrmovieItems.remove(); // remove item
                            }
                        }
                        else {
                            if(itemnowmovie.getReviews()==null) {
                                itrmovieItems.remove(); // remove item
                            }
                        }
                    }

                    applyNotifications(CustomNotifications.this, moviesNowsNowDbLocals);
                  }
            }
        };
        // Observing with the activity as owner delivers updates only while it is active and drops
        // the observer when it is destroyed.
        if (this.subsection.equals("Booking")) {
            this.mNowListModel.getmoviesBookingsValid().observe(this, this.nowlistobserver);
        } else if (this.subsection.equals("Reviews")) {
            this.mNowListModel.getmoviesReviewsValid().observe(this, this.nowlistobserver);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation acts like back and then also calls finish.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Runs on every emission; replacing the adapter swaps the whole list rather than updating
     * rows.
     */
    private void setupNotificationsflow(List<MoviesNowDbLocal> moviesNowDbLocals){
        moviesNowDbLocals.size();

        if(this.subsection.equals("Booking")){
            if(this.adpaterbooknow!=null){
                this.adpaterbooknow = null;
            }
            this.adpaterbooknow = new BookNowAdpater(moviesNowDbLocals, this);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.listbooknowfeed = findViewById(R.id.listbooknowfeed);
            this.listbooknowfeed.setLayoutManager(layoutmanager);
            this.listbooknowfeed.setAdapter(this.adpaterbooknow);



            // The event name tells the two screens apart in analytics.
            mFirebaseAnalytics.logEvent("Notification_Screen_Booking", new Bundle());

        }
        else if(this.subsection.equals("Reviews")){
            if(this.adapterreviews!=null){
                this.adapterreviews = null;
            }
            this.adapterreviews = new ReviewsNowAdapter(moviesNowDbLocals, this);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.listbooknowfeed = findViewById(R.id.listbooknowfeed);
            this.listbooknowfeed.setLayoutManager(layoutmanager);
            this.listbooknowfeed.setAdapter(this.adapterreviews);



            mFirebaseAnalytics.logEvent("Notification_Screen_Reviews", new Bundle());

        }


    }

    public static String getLogTag(CustomNotifications customNotifications) {
        return customNotifications.TAG;
    }
    /**
     * Static bridge the observer uses to rebuild the list from outside the activity instance.
     */
    public static void applyNotifications(CustomNotifications customNotifications, List<MoviesNowDbLocal> moviesNowsNowDbLocals){customNotifications.setupNotificationsflow(moviesNowsNowDbLocals);}

    public static String getSubsection(CustomNotifications customNotifications){return customNotifications.subsection;}

}
