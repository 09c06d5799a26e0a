/*
 * Robolectric tests for the premium items screen: a Google sign-in credential is built locally,
 * bought packs are written under PremiumItems/<uid> in the Firebase database, and the screen's
 * Epoxy models, card views, dialogs, shared preferences and WorkManager tags are checked. setUp
 * resets StickersTest statics, starts the local backend and clears the Firebase local database and
 * the Room instance before each test. Buying tests swap PaidBilling into the controller's
 * billingClient after open, and it reports the purchase to the controller's own
 * purchasesUpdatedListener; without it the click goes through the screen's own client and nothing
 * is granted.
 */
package com.priviBex.main;

import static com.priviBex.main.StickersTest.settle;
import static com.priviBex.main.StickersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.airbnb.epoxy.EpoxyModel;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.LocalDatabase;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.holder.HomeFeedsPremiumItems_;
import com.priviBex.main.holder.PremiumSupportModel_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Premium collectibles: the list, buying (unpaid here unless a test pays), the wallet and mint. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Application context for strings, colors, shared preferences and WorkManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Test-only billing: answers as the Play Store would once the user has paid (or is pending). */
    static class PaidBilling extends BillingClient {
        final PurchasesUpdatedListener listener;
        final int purchaseState; // in the purchase's JSON: 4 is pending
        /**
         * Kept from the last details query so launchBillingFlow buys the same product; null if a
         * launch comes first.
         */
        String sku;
        /**
         * Set by acknowledgePurchase so a test can see the controller acknowledged the purchase.
         */
        boolean acknowledged;

        PaidBilling(PurchasesUpdatedListener listener, int purchaseState) {
            this.listener = listener;
            this.purchaseState = purchaseState;
        }

        static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(ok()); }
        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
            // Only the first sku of the request is answered.
            sku = params.getSkusList().get(0);
            try {
                l.onSkuDetailsResponse(ok(), Collections.singletonList(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\"}")));
            } catch (Exception e) {
                // The SkuDetails and Purchase constructors throw the checked JSONException, which
                // the interface methods can't declare.
                throw new IllegalStateException(e);
            }
        }
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            try {
                // The token is fixed and acknowledged is false, so the controller has to
                // acknowledge; purchaseState is 1 for a paid test and 4 for a pending one.
                listener.onPurchasesUpdated(ok(), Collections.singletonList(new Purchase("{\"productId\":\"" + sku
                        + "\",\"purchaseToken\":\"token-1\",\"acknowledged\":false,\"purchaseState\":" + purchaseState + "}", "signature")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return ok();
        }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            acknowledged = true;
            l.onAcknowledgePurchaseResponse(ok());
        }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String feature) { return ok(); }
        /**
         * Returns null instead of a result.
         */
        @Override public Purchase.PurchasesResult queryPurchases(String type) { return null; }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
    }

    @Before
    public void setUp() throws Exception {
        StickersTest.resetStatics();
        localbackend.LocalBackend.start();
        LocalDatabase.reset();
        AppDatabase.destroyInstance();
    }

    /** Signs in with the device's Google account, as the local Google sign-in stand-in hands it over. */
    private String signInWithGoogle() throws Exception {
        // The subject and email come from the app's resources.
        String claims = "{\"sub\":\"" + context.getString(R.string.standin_account_id) + "\",\"email\":\""
                + context.getString(R.string.standin_account_email) + "\"}";
        // A token of three dot-separated parts: the middle one holds the claims as URL-safe Base64
        // without padding or line breaks, and the last part is empty.
        String token = "e30." + Base64.encodeToString(claims.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        settle(2);
        // This uid is the key under PremiumItems where the tests write bought packs.
        return FirebaseAuth.getInstance().getUid();
    }

    /**
     * Waits for both the controller and the Premium stickers card, so each test starts with the
     * models built.
     */
    private PremiumItems open() throws Exception {
        PremiumItems premium = Robolectric.buildActivity(PremiumItems.class).setup().get();
        waitFor(() -> premium.mPremiumItemsController != null && bought(premium, "Premium stickers"));
        return premium;
    }

    /** The card of a premium pack, by its headline, bound in the list. */
    private View card(PremiumItems premium, String headline) throws Exception {
        // position counts every model, not only pack cards, so it matches the adapter position;
        // scrolling and settling lay the card out so findViewHolderForAdapterPosition returns a
        // holder.
        RecyclerView list = premium.findViewById(R.id.recyclerviewpremiumitems);
        int position = 0;
        for (EpoxyModel<?> model : premium.mPremiumItemsController.getAdapter().getCopyOfModels()) {
            if (model instanceof HomeFeedsPremiumItems_ && headline.equals(((HomeFeedsPremiumItems_) model).headlineText)) {
                list.scrollToPosition(position);
                settle(2);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
            position++;
        }
        throw new AssertionError("no card " + headline);
    }

    /**
     * True once a pack card with that headline is among the models; it checks presence only, not
     * the bought state.
     */
    private static boolean bought(PremiumItems premium, String pack) {
        return premium.mPremiumItemsController.getAdapter().getCopyOfModels().stream()
                .anyMatch(m -> m instanceof HomeFeedsPremiumItems_ && pack.equals(((HomeFeedsPremiumItems_) m).headlineText));
    }

    /**
     * The MasterData map for a bought pack: type "500", a video collectible, purchased flag "Yes"
     * and a header of "Your " plus the name.
     */
    private static Map<String, Object> bought(String pack) {
        Map<String, Object> item = new HashMap<>();
        item.put("Type", "500");
        item.put("PremiumPackName", pack);
        item.put("PremiumCollectibleType", "Video");
        item.put("PremiumPurchasedFlag", "Yes");
        item.put("PremiumPostPurchaseHeader", "Your " + pack);
        return item;
    }

    private int background(View card) {
        // The background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) card.findViewById(R.id.bglayout).getBackground()).getColor();
    }

    @Test
    public void anonymousUserIsSentBackInsteadOfTheList() throws Exception {
        // With only an anonymous sign-in the screen finishes itself and never makes a controller.
        FirebaseAuth.getInstance().signInAnonymously();
        settle(2);
        PremiumItems premium = Robolectric.buildActivity(PremiumItems.class).setup().get();
        assertTrue(premium.isFinishing());
        assertNull(premium.mPremiumItemsController);
    }

    @Test
    public void listsThePremiumPacksWithBoughtOnesGreyed() throws Exception {
        String uid = signInWithGoogle();
        // Both packs are written before the screen opens, so its first read sees them; only Old
        // Poster also gets an NFTDetails entry, keyed 1042.
        FirebaseDatabase.getInstance().getReference("PremiumItems/" + uid + "/Premiere Clip/MasterData").setValue(bought("Premiere Clip"));
        FirebaseDatabase.getInstance().getReference("PremiumItems/" + uid + "/Old Poster/MasterData").setValue(bought("Old Poster"));
        FirebaseDatabase.getInstance().getReference("PremiumItems/" + uid + "/Old Poster/NFTDetails/1042").setValue("0xabc");
        settle(2);
        PremiumItems premium = open();

        View clip = card(premium, "Premiere Clip");
        View poster = card(premium, "Old Poster");
        View vintage = card(premium, "Premium stickers");
        // The bought Premiere Clip card takes the large-card color, while the unbought Premium
        // stickers stays white (0xFFFFFFFF) with its buy button shown.
        assertEquals(context.getColor(R.color.bgColorlargecard), background(clip));
        assertEquals(0xFFFFFFFF, background(vintage));
        assertEquals(View.VISIBLE, vintage.findViewById(R.id.tvbutton).getVisibility());
        // a bought item minted to the app's wallet can move to the user's wallet and be seen on OpenSea
        assertEquals(View.VISIBLE, poster.findViewById(R.id.tvaddtowallet).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.tvmarketplace).getVisibility());
        // A support model is listed with the packs.
        assertTrue(premium.mPremiumItemsController.getAdapter().getCopyOfModels().stream().anyMatch(m -> m instanceof PremiumSupportModel_));

        // moving it scans the wallet's QR code: the scanner must be an activity of the app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The card is looked up again because the earlier card calls scrolled the list.
        card(premium, "Old Poster").findViewById(R.id.tvaddtowallet).performClick();
        settle(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(2);
        // The dialog's positive button starts the barcode capture activity.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyWithoutThePlayStoreLeavesTheItemUnbought() throws Exception {
        signInWithGoogle();
        PremiumItems premium = open();
        card(premium, "Premium stickers").findViewById(R.id.tvbutton).performClick();
        // Long settle so any delayed answer from the billing path would have come.
        settle(20);
        // "Vintage NFT" in these preferences is where a purchase of the Premium stickers card
        // would be recorded.
        assertFalse(context.getSharedPreferences("com.priviBex.PremiumItems", 0).contains("Vintage NFT"));
        assertEquals(View.VISIBLE, card(premium, "Premium stickers").findViewById(R.id.tvbutton).getVisibility());
    }

    @Test
    public void paidPurchaseIsRecordedMintedToNoneAndItsStickersQueued() throws Exception {
        signInWithGoogle();
        PremiumItems premium = open();
        // State 1 is paid; the billing client is replaced after open so the controller's own
        // listener receives the purchase.
        PaidBilling billing = new PaidBilling(premium.mPremiumItemsController.purchasesUpdatedListener, 1);
        premium.mPremiumItemsController.billingClient = billing;
        card(premium, "Premium stickers").findViewById(R.id.tvbutton).performClick();
        settle(5);
        // The purchase is recorded as "Yes" and acknowledged within the settle, since PaidBilling
        // answers at once.
        assertEquals("Yes", context.getSharedPreferences("com.priviBex.PremiumItems", 0).getString("Vintage NFT", null));
        assertTrue(billing.acknowledged);
        // The bought pack then shows as its own "Vintage NFT" card.
        waitFor(() -> bought(premium, "Vintage NFT"));

        AlertDialog wallet = (AlertDialog) ShadowDialog.getLatestDialog();
        wallet.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Skip
        // the download is queued once the backend's mint answers Success, which it does only for a
        // request naming the address ("NONE" here), the pack, the user, the product and the token
        waitFor(() -> !WorkManager.getInstance(context).getWorkInfosByTag("PremiumStickerPackSyncVintage NFTTamil").get().isEmpty());
    }

    @Test
    public void pendingPurchaseGrantsNothing() throws Exception {
        signInWithGoogle();
        PremiumItems premium = open();
        // State 4 is pending.
        premium.mPremiumItemsController.billingClient = new PaidBilling(premium.mPremiumItemsController.purchasesUpdatedListener, 4);
        card(premium, "Premium stickers").findViewById(R.id.tvbutton).performClick();
        settle(5);
        assertFalse(context.getSharedPreferences("com.priviBex.PremiumItems", 0).contains("Vintage NFT"));
        // No dialog at all, so the wallet choice seen after a paid purchase never opens.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
