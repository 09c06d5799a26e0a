/*
 * Robolectric tests that drive the app's entry activities against the local backend and
 * LocalDatabase, which setUp restarts and resets before each test. The looper and thread helpers
 * settle, waitFor and off come from StickersTest. Most tests first sign in anonymously, either
 * through signedInBase or through SignUpActivity. They then build PriviBexBaseActivity or
 * NewNavwowTBaseActivity from an intent and check the pages, tab selection, database rows or
 * notification that follow. The last test bypasses the activities and feeds a message straight
 * into the messaging service.
 */
package com.priviBex.main;

import static com.priviBex.main.StickersTest.off;
import static com.priviBex.main.StickersTest.settle;
import static com.priviBex.main.StickersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.LocalDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.priviBex.main.chatbot.ChatMainActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesNowDbLocal;

import host.DeviceJobs;
import io.branch.referral.Branch;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start and its two hosts, as Android (here Robolectric) starts them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric Application, used for shared preferences, the package manager, system
     * services and the database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The backend is started and the LocalDatabase reset here, so no test sees data an earlier
        // test wrote.
        localbackend.LocalBackend.start();
        LocalDatabase.reset();
        // No browser with a Custom Tabs service on this host.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    @After
    public void tearDown() {
        // the base's first load queues sticker downloads that wait for a network: none may run later
        androidx.work.WorkManager.getInstance(context).cancelAllWork();
    }

    /**
     * Signs in, lets 30 looper rounds pass so sign-in can complete, then runs the base through
     * create, start and resume and settles again so its first load can run.
     */
    private PriviBexBaseActivity signedInBase() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        // settle(30) advances the main looper 30 × 100 ms = 3 s and sleeps 30 × 20 ms = 600 ms of
        // real time.
        settle(30);
        ActivityController<PriviBexBaseActivity> controller = Robolectric.buildActivity(PriviBexBaseActivity.class).setup();
        settle(30);
        return controller.get();
    }

    @Test
    public void launcherSignsInAndOpensTheBaseWithItsFourPages() throws Exception {
        // The launcher hands off only after its asynchronous sign-in, so the loop polls for the
        // started intent instead of reading it once.
        ActivityController<SignUpActivity> signUp = Robolectric.buildActivity(SignUpActivity.class).setup();
        Intent next = null;
        // At most 100 polls of 30 rounds each; the loop stops as soon as an intent appears.
        for (int i = 0; i < 100 && next == null; i++) {
            settle(30);
            next = shadowOf(signUp.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(PriviBexBaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(signUp.get().isFinishing());

        // The base is built from the launcher's own intent, so it gets whatever extras the
        // launcher put in.
        PriviBexBaseActivity base = Robolectric.buildActivity(PriviBexBaseActivity.class, next).setup().get();
        settle(30);
        // The launcher stores the signed-in uid under "Uid" in "MyPreferences", and it must equal
        // the current auth uid.
        String uid = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("Uid", null);
        assertNotNull(uid);
        assertEquals(FirebaseAuth.getInstance().getUid(), uid);
        ViewPager pager = base.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, base.tabLayout.getTabCount());
        assertEquals("SECTION 4", base.tabLayout.getTabAt(3).getText().toString());
        // Page 0 of the four-page adapter is the collectibles master fragment.
        assertTrue(((PriviBexBaseActivity.SectionsPagerAdapter) pager.getAdapter()).getItem(0) instanceof CollectiblesMasterFragment);
    }

    @Test
    public void branchLinkWithSectionMoviesSelectsTheMoviesPage() throws Exception {
        PriviBexBaseActivity base = signedInBase();
        // Section "Movies" selects page 2. Section "Feeds" selects page 1, and that is checked
        // straight after the call with no settle in between.
        base.processDeepLink(new JSONObject().put("Section", "Movies").put("Subsection", "Now").put("Position", "Some movie"));
        settle(30);
        assertEquals(2, ((ViewPager) base.findViewById(R.id.container)).getCurrentItem());
        base.processDeepLink(new JSONObject().put("Section", "Feeds").put("Subsection", "NA").put("Position", "0"));
        assertEquals(1, ((ViewPager) base.findViewById(R.id.container)).getCurrentItem());
    }

    /** Opens the app's link to alias from a first start, as the device does, and waits for the Movies page. */
    private PriviBexBaseActivity openLink(String alias) throws Exception {
        // A fresh process: the SDK's singleton starts without the session of an earlier test.
        Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        // setAccessible lets the reflective call reach shutDown even if it is not public;
        // invoke(null) calls it as a static method.
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        // The singleton is created again for this context before the link arrives, as on a first
        // start.
        Branch.getAutoInstance(context);
        FirebaseAuth.getInstance().signInAnonymously();
        settle(30);
        // setPackage keeps resolution inside the app. The next assertion shows that the manifest
        // routes this view link to PriviBexBaseActivity first.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privibex.app.link/" + alias)).setPackage(context.getPackageName());
        assertEquals(PriviBexBaseActivity.class.getName(), context.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
        // visible() attaches the window so the pagers lay out; waitFor then gives the SDK's
        // resolution up to a real-time minute to switch to page 2.
        PriviBexBaseActivity base = Robolectric.buildActivity(PriviBexBaseActivity.class, link).setup().visible().get();
        waitFor(() -> ((ViewPager) base.findViewById(R.id.container)).getCurrentItem() == 2);
        return base;
    }

    @Test
    public void linkOpenedOnTheDeviceIsResolvedByTheSdkAndShowsItsMovie() throws Exception {
        // The resolved link stores the movie name under "Position", which the Movies page then
        // uses to pick its item.
        PriviBexBaseActivity base = openLink("kaathal-express");
        assertEquals("Kaathal Express", context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("Position", null));
        // the second of the Now movies, shown once the list has loaded
        waitFor(() -> base.findViewById(R.id.pagermoviesnow) != null && ((ViewPager) base.findViewById(R.id.pagermoviesnow)).getCurrentItem() == 1);
    }

    @Test
    public void linkToARecentMovieOpensRecentAndTheNowTabThenShowsNowsMovies() throws Exception {
        // This alias lands on item 1 of the consolidated movies pager. Selecting tab 0 afterwards
        // starts a smooth scroll back toward the Now page.
        PriviBexBaseActivity base = openLink("old-town-nights");
        ViewPager movies = base.findViewById(R.id.pagermoviesconsolidated);
        waitFor(() -> movies.getCurrentItem() == 1);
        ((TabLayout) base.findViewById(R.id.tablayoutconsolidatemovies)).getTabAt(0).select();
        // the device draws its frames, and the pager's scroll to the tab ends
        android.view.View screen = base.getWindow().getDecorView();
        // ViewPager advances a smooth scroll in computeScroll during draw, so the decor view is
        // drawn into this bitmap on each of 20 one-round steps.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            settle(1);
            screen.draw(new android.graphics.Canvas(frame));
        }
        ViewPager now = base.findViewById(R.id.pagermoviesnow);
        // The scroll has ended exactly on the Now page when scrollX equals the left edge of the
        // Now pager's parent.
        assertEquals(((android.view.View) now.getParent()).getLeft(), movies.getScrollX());
        assertEquals(2, now.getAdapter().getCount());
    }

    @Test
    @Config(shadows = DeviceJobs.class)
    public void theBaseQueuesTheMovieRefreshOnAServerChangeAndItFillsRecentAndOlder() throws Exception {
        // Enqueuers are cleared so that JobIntentService work is enqueued against this test's
        // JobScheduler.
        StickersTest.clearJobEnqueuers();
        signedInBase();
        AppDatabase db = AppDatabase.getDatabase(context);
        // the first load fills Now and keeps the server's time as the last change
        waitFor(() -> !off(() -> db.lastupdatetimestampDao().getTS()).isEmpty());
        // Before any server change, the first load has left the Recent table empty.
        assertTrue(off(() -> db.moviesrecentdbDao().getallmoviesrecent()).isEmpty());
        // the backend publishes its newest movie change
        FirebaseDatabase.getInstance().getReference().child("master").child("movies").setValue(1610002000000L);
        waitFor(() -> !off(() -> db.moviesolderdbDao().getallmoviesOlder()).isEmpty() && !off(() -> db.moviesrecentdbDao().getallmoviesrecent()).isEmpty());
        assertEquals("Old Town Nights", off(() -> db.moviesrecentdbDao().getallmoviesrecent()).get(0).getMovie());
        assertEquals("Mazhai Kaalam", off(() -> db.moviesolderdbDao().getallmoviesOlder()).get(0).getMovie());
        // and the job ends
        waitFor(() -> context.getSystemService(android.app.job.JobScheduler.class).getPendingJob(2008) == null);
    }

    /**
     * Returns whichever fragment currently sits in navcontainer, or null when there is none.
     */
    private static Fragment shown(NewNavwowTBaseActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.navcontainer);
    }

    @Test
    public void showMovieOpensThatMovieAndSectionsSwitchByName() throws Exception {
        signedInBase();
        // Index 1 is used below, so the test waits for at least two Now movies.
        waitFor(() -> off(() -> AppDatabase.getDatabase(context).moviesnowdbDao().getMoviesnowOnlyNames()).size() >= 2);
        List<MoviesNowDbLocal> movies = off(() -> AppDatabase.getDatabase(context).moviesnowdbDao().getMoviesnowOnlyNames());
        // A movie link in a review card stores the movie, then asks the host to show it.
        context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                .putString("Section", "Movies").putString("Subsection", "Now").putString("Position", movies.get(1).getMovie()).commit();
        // This intent carries Now, Recent and Older as "No" and the movie's name. The host is
        // expected to open the movies fragment at nav tab 2, with the Now pager on item 1, the
        // same index as the stored movie.
        Intent showMovie = new Intent(context, NewNavwowTBaseActivity.class).setAction("ShowMovie")
                .putExtra("Now", "No").putExtra("Recent", "No").putExtra("Older", "No").putExtra("Name", movies.get(1).getMovie());
        NewNavwowTBaseActivity host = Robolectric.buildActivity(NewNavwowTBaseActivity.class, showMovie).setup().get();
        settle(30);
        assertTrue(shown(host) instanceof MoviesConsolidatedFragment);
        assertEquals(2, ((TabLayout) host.findViewById(R.id.navigation)).getSelectedTabPosition());
        assertEquals(1, ((ViewPager) host.findViewById(R.id.pagermoviesnow)).getCurrentItem());

        // Sections are switched by their display name. "Personalized stickers" opens the
        // collectibles master with its inner tab 1 selected.
        host.OnItemSelected("Personalized stickers");
        settle(30);
        assertTrue(shown(host) instanceof CollectiblesMasterFragment);
        assertEquals(1, ((TabLayout) shown(host).getView().findViewById(R.id.tablayoutconsolidatecollectibles)).getSelectedTabPosition());
    }

    @Test
    public void chatMessageInTheBackgroundPostsANotificationThatOpensTheChat() {
        // A data-only message whose notifycategory is "chats". It is delivered directly to
        // onMessageReceived on a created service.
        Map<String, String> data = new HashMap<>();
        data.put("notifycategory", "chats");
        data.put("chatid", "GID-42");
        data.put("chatName", "Friends");
        data.put("notifytitle", "Friends");
        data.put("notifybody", "Hello there");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@example").setData(data).build());

        // The notification is looked up by its id, 205, and is expected on the chats channel.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(205);
        assertNotNull(notification);
        assertEquals("com.privibex.chats", notification.getChannelId());
        // getSavedIntent unwraps the PendingIntent, showing the tap opens ChatMainActivity with
        // the same chatid.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatMainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("GID-42", opens.getStringExtra("chatid"));
    }
}
