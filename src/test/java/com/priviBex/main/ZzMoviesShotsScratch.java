package com.priviBex.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.priviBex.main.background.PerformBECalls;
import com.priviBex.main.puzzles.HttpDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** THROWAWAY (movies developer): renders screens to /tmp/mv/shots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzMoviesShotsScratch {
    static void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(40); }
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/mv/shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void shots() throws Exception {
        new FeedsTest().signedIn();
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoviesConsolidatedFragment()).commitNow();
        FeedsTest.waitFor(() -> host.findViewById(R.id.pagermoviesnow) != null && ((ViewPager) host.findViewById(R.id.pagermoviesnow)).getAdapter() != null && ((ViewPager) host.findViewById(R.id.pagermoviesnow)).getAdapter().getCount() > 0);
        shot(host, "movies");
        ((ViewPager) host.findViewById(R.id.pagermoviesnow)).setCurrentItem(1);
        shot(host, "movies2");
        androidx.recyclerview.widget.RecyclerView sections = null;
        for (int i = 0; i < 2; i++) {
            View page = ((ViewPager) host.findViewById(R.id.pagermoviesnow)).getChildAt(i);
            if (((android.widget.TextView) page.findViewById(R.id.moviename)).getText().toString().equals("Kaathal Express")) sections = page.findViewById(R.id.reccycommonmoviesholder);
        }
        sections.scrollToPosition(6);
        shot(host, "movies3");
        sections.scrollToPosition(11);
        shot(host, "movies4");
        MoviesCoreRecyclerAdapter ad = (MoviesCoreRecyclerAdapter) sections.getAdapter();
        MoviesCoreRecyclerAdapter.MoviesCoreHolder h = ad.createViewHolder(sections, 7);
        ad.bindViewHolder(h, 6);
        h.itemView.findViewById(R.id.tvreviewsmore).performClick();
        shot(Robolectric.buildActivity(ExpandedListCardsActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get(), "expanded");
        h = ad.createViewHolder(sections, 16);
        ad.bindViewHolder(h, 9);
        h.itemView.findViewById(R.id.multipleimagescollage).performClick();
        shot(Robolectric.buildActivity(GalleryViewsActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get(), "gallery");
        Intent d = new Intent(host, PostDetailMultipleView.class).putExtra("assetid", "posts/vetrimaaran_bts").putExtra("celebid", "priviBexEditor").putExtra("posttime", "Jan 6").putExtra("posttext", "Behind the scenes");
        shot(Robolectric.buildActivity(PostDetailMultipleView.class, d).setup().visible().get(), "postdetail");
        Intent p = new Intent(host, HttpDownloadActivity.class).putExtra("puzurl", "https://assets.example/puzzles/songs-nineties.puz");
        shot(Robolectric.buildActivity(HttpDownloadActivity.class, p).setup().visible().get(), "puzzle");
    }
}
