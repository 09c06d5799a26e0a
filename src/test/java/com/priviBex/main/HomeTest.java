/*
 * Robolectric tests drive the home screen of the bottom-navigation host. Blocks arrive from the
 * Realtime Database seed and from Room rows the tests insert before start. start builds the
 * activity and keeps its controller, which tearDown drives through pause, stop and destroy before
 * dropping both Room singletons. modelsWith waits until the home's Epoxy controller holds a model
 * of each wanted type, and rowOf scrolls to the first such model so its bound row can be tapped or
 * read. settle and waitFor are imported from the stickers suite.
 */
package com.priviBex.main;

import static com.priviBex.main.StickersTest.settle;
import static com.priviBex.main.StickersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.google.android.gms.auth.api.signin.AccountPickerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.LocalDatabase;
import com.priviBex.main.chatbot.ChatTest;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.holder.HomeFeedsController;
import com.priviBex.main.holder.HomeFeedsPremiumItems_;
import com.priviBex.main.holder.HomeFeedsStickerSynopsis_;
import com.priviBex.main.holder.NewsFeedsAggregatedModel_;
import com.priviBex.main.holder.StatusUpdatesModel_;
import com.priviBex.main.holder.StickerCarousalModel_;
import com.priviBex.main.holder.TopMoviesModel_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The home screen of the bottom-navigation host, fed by the Realtime Database seed. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can end the activity's lifecycle; it stays null when a test never calls
     * start.
     */
    private ActivityController<NewNavwowTBaseActivity> controller;

    @Before
    public void setUp() {
        localbackend.LocalBackend.start();
        LocalDatabase.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs in lifecycle order, so the activity releases what it holds before the databases
            // close.
            controller.pause().stop().destroy();
        }
        AppDatabase.destroyInstance();
        // Both Room singletons are dropped, so a test's seeded rows never reach the next test.
        MyStickersDatabase.destroyInstance();
    }

    private NewNavwowTBaseActivity start() throws InterruptedException {
        // setup runs create, start, postCreate, resume and visible, so the home fragment is in
        // place once settle returns.
        controller = Robolectric.buildActivity(NewNavwowTBaseActivity.class).setup();
        settle(40);
        return controller.get();
    }

    private HomeFeedsController homeController(NewNavwowTBaseActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.navcontainer);
        // Throws ClassCastException if another tab's fragment is in the container.
        return ((HomeScreenFragmentNew) home).homeFeedsController;
    }

    /**
     * Returns the first position whose model is an instance of the type, subclasses included, or
     * -1 if none matches.
     */
    private int indexOf(List<EpoxyModel<?>> models, Class<?> type) {
        for (int i = 0; i < models.size(); i++) {
            if (type.isInstance(models.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The home's models once one of each type is among them: the blocks arrive from the database and Room. */
    private List<EpoxyModel<?>> modelsWith(NewNavwowTBaseActivity activity, Class<?>... types) throws Exception {
        // Re-reads a copy of the models each round, because blocks keep arriving until every
        // requested type has at least one.
        waitFor(() -> Arrays.stream(types).allMatch(type -> indexOf(homeController(activity).getAdapter().getCopyOfModels(), type) >= 0));
        return homeController(activity).getAdapter().getCopyOfModels();
    }

    /** Binds the row of the first model of this type and returns its view. */
    private View rowOf(NewNavwowTBaseActivity activity, Class<?> type) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerviewhomescreen);
        int position = indexOf(modelsWith(activity, type), type);
        // findViewHolderForAdapterPosition is null for rows not laid out, so the list scrolls
        // there first.
        list.scrollToPosition(position);
        settle(5);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row of " + type.getSimpleName(), holder);
        return holder.itemView;
    }

    @Test
    public void homeShowsTheFeedBlocksInOrder() throws Exception {
        // Room rejects queries on the main thread by default, so seeding runs on a worker. get()
        // waits for it and rethrows any failure.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Three stickers in one collection and one movie row with priority 90, inserted before
            // start so the home has data for those blocks.
            MyStickersDatabase.getDatabase(context).myStickersDao().addMyStickers(Arrays.asList(
                    new MyStickersDb("a.webp", "My Stickers"), new MyStickersDb("b.webp", "My Stickers"),
                    new MyStickersDb("c.webp", "My Stickers")));
            MoviesNowDbLocal movie = new MoviesNowDbLocal();
            movie.setMovie("Vikram");
            movie.setAnchor("trailer01");
            movie.setPriority(90L);
            AppDatabase.getDatabase(context).moviesnowdbDao().addMoviesNowDbLocal(Arrays.asList(movie));
        }).get();
        NewNavwowTBaseActivity activity = start();

        List<EpoxyModel<?>> models = modelsWith(activity, StatusUpdatesModel_.class, StickerCarousalModel_.class, TopMoviesModel_.class);
        int status = indexOf(models, StatusUpdatesModel_.class);
        int carousel = indexOf(models, StickerCarousalModel_.class);
        int movies = indexOf(models, TopMoviesModel_.class);
        assertTrue("status tiles " + status, status >= 0);
        assertTrue("sticker carousel after the status tiles", carousel > status);
        // The blocks must appear as status tiles, then the sticker carousel, then top movies; gaps
        // between them are allowed.
        assertTrue("top movies after the carousel", movies > carousel);
        TextView headline = rowOf(activity, StatusUpdatesModel_.class).findViewById(R.id.headline);
        assertEquals("Status of the day", headline.getText().toString());
    }

    @Test
    public void stickerPacksCardShowsFourDifferentPacksOfExactlyFour() throws Exception {
        // Marks the sticker first run as done before start.
        context.getSharedPreferences("com.priviBex.stickpreferences", 0).edit().putBoolean("firstrun", false).commit();
        List<String> packs = Arrays.asList("Vadivelu", "Goundamani", "Santhanam", "Vivek");
        Executors.newSingleThreadExecutor().submit(() -> {
            for (String pack : packs) {
                AppDatabase.getDatabase(context).stickerPacksListDao().addStickerPack(new StickerPacksList(pack, " ", "30", "100", "01", pack));
            }
        }).get();
        NewNavwowTBaseActivity activity = start();

        List<EpoxyModel<?>> models = modelsWith(activity, HomeFeedsStickerSynopsis_.class);
        HomeFeedsStickerSynopsis_ card = (HomeFeedsStickerSynopsis_) models.get(indexOf(models, HomeFeedsStickerSynopsis_.class));
        // Compared as sets, so the order is free. A pack shown twice would shrink the card's set
        // below four and fail.
        assertEquals(new HashSet<>(packs), new HashSet<>(Arrays.asList(card.packName1(), card.packName2(), card.packName3(), card.packName4())));
    }

    @Test
    public void namingTheStatusTilesStoresAndShowsTheName() throws Exception {
        NewNavwowTBaseActivity activity = start();
        rowOf(activity, StatusUpdatesModel_.class).findViewById(R.id.btcustomizelinks).performClick();
        settle(5);
        // The dialog is found by its tag, then its view is filled in as a user would.
        View dialog = ((TextEditorDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditorDialogFragment.TAG)).getView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText("Priya");
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        settle(10);

        // The typed name is stored under "StatusName" in the "com.wowt.CustomStatusName"
        // preferences.
        assertEquals("Priya", context.getSharedPreferences("com.wowt.CustomStatusName", 0).getString("StatusName", null));
        // The row is looked up again, since the list rebinds it after the name is saved.
        TextView name = rowOf(activity, StatusUpdatesModel_.class).findViewById(R.id.tvstatusname1);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Priya", name.getText().toString());
    }

    @Test
    public void newsViewAllSwitchesTheHostToFeeds() throws Exception {
        NewNavwowTBaseActivity activity = start();
        rowOf(activity, NewsFeedsAggregatedModel_.class).findViewById(R.id.tvviewall).performClick();
        settle(5);
        // The tap swaps the host's container to the feeds fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.navcontainer) instanceof MyFeedsFragment);
    }

    @Test
    public void premiumBuyWithBillingUnavailableLeavesTheItemUnbought() throws Exception {
        Map<String, String> soldOut = new HashMap<>();
        soldOut.put("Type", "500");
        soldOut.put("Headline", "Premium collectibles");
        soldOut.put("PremiumPackName", "SuperStarSilver");
        soldOut.put("PremiumPlaySKU", "superstarsilver_pack");
        soldOut.put("SoldOutFlag", "Yes");
        // This entry is written to the database before start, so the home builds it as a second
        // premium card alongside the seeded one.
        FirebaseDatabase.getInstance().getReference().child("master/HomeFeed/190").setValue(soldOut);
        NewNavwowTBaseActivity activity = start();

        // The first card's item is for sale, though the sold-out card was built after it.
        rowOf(activity, HomeFeedsPremiumItems_.class).findViewById(R.id.tvbutton).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertNotNull("sign-in before paying", signIn);
        // Payment is preceded by an account sign-in started for a result with request code 9005.
        assertEquals(9005, signIn.requestCode);
        // The picker is only created, so it yields a result intent to hand back as the sign-in
        // answer.
        AccountPickerActivity picker = Robolectric.buildActivity(AccountPickerActivity.class, signIn.intent).create().get();
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> ChatTest.shows(activity, "We had an issue connecting to payments. Please try again later."));
        // Nothing is stored for "SuperStarGold" in the premium-items preferences when billing is
        // unavailable.
        assertNull(context.getSharedPreferences("com.priviBex.PremiumItems", 0).getString("SuperStarGold", null));
        // The first premium model stays out of the post-purchase state.
        assertFalse(((HomeFeedsPremiumItems_) homeController(activity).getAdapter().getCopyOfModels().get(
                indexOf(homeController(activity).getAdapter().getCopyOfModels(), HomeFeedsPremiumItems_.class))).postPurchaseFlow());
    }

    @Test
    public void starGridCrosswordsTileOpensTheCrosswords() throws Exception {
        NewNavwowTBaseActivity activity = start();
        TabLayout navigation = activity.findViewById(R.id.navigation);
        // The fifth tab (index 4) shows the star grid.
        navigation.selectTab(navigation.getTabAt(4));
        settle(5);
        RecyclerView grid = activity.findViewById(R.id.recyclerviewcrossword);
        StarRecycleViewAdapter adapter = (StarRecycleViewAdapter) grid.getAdapter();
        // The tile's position is found by its name; -1 here would leave no holder and fail at the
        // click.
        int position = adapter.starNamesList.indexOf("Crosswords");
        grid.scrollToPosition(position);
        settle(5);
        // The click goes to the tile's inner layout, which carries the handler.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.staritemlinlay).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrossWordsGridActivity.class.getName(), started.getComponent().getClassName());
    }
}
