/*
 * Drives the chat features end to end on Robolectric: sign-in through the sign-in screen and an
 * account picker, opening a chat, sending texts, the buddy bot's replies, creating a group, and
 * adding contacts. Each test resets LocalDatabase and holds a root reference into the Firebase
 * database at a fixed URL. Helpers read paths with single-value listeners and pump the main looper
 * through FeedsTest.waitFor until a condition holds, because the app's network and Room work runs
 * on its own threads. Screen checks collect the text of every shown TextView in the view tree.
 * Tests that need the backend start LocalBackend themselves, and tearDown drops the
 * MyStickersDatabase singleton.
 */
package com.priviBex.main.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.credentials.HintPickerActivity;
import com.google.android.gms.auth.api.signin.AccountPickerActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.LocalDatabase;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.FeedsTest;
import com.priviBex.main.R;
import com.priviBex.main.data.ContactsSyncer;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.model.ChatsViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import host.DeviceContacts;
import localbackend.LocalBackend;

/** The chat jobs: sign-in, chat list, conversation, the buddy bot, groups and contacts. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Friend uids. A one-to-one chat id is the signed-in uid followed by the friend's uid, as in
     * uid() + FRIEND.
     */
    private static final String FRIEND = "FriendUidFriendUidFriendUid1";
    private static final String FRIEND2 = "FriendUidFriendUidFriendUid2";
    /**
     * Root of the database the app writes to. Each test's reads go through read().
     */
    private DatabaseReference db;

    @Before
    public void setUp() {
        LocalDatabase.reset();
        db = FirebaseDatabase.getInstance("https://chat-db.example/").getReference();
    }

    @After
    public void tearDown() {
        MyStickersDatabase.destroyInstance();
    }

    // ---- helpers

    /** Runs the main looper until done, while the app's own threads (network, Room) work. */
    private static void idleUntil(BooleanSupplier done) {
        // InterruptedException is turned into an AssertionError, so the tests and lambdas need not
        // declare it.
        try {
            FeedsTest.waitFor(done);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Pumps the looper for at least 300 ms. It is used where there is nothing to wait for, such as
     * showing that no message was written or letting a chat load.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * value[0] holds the snapshot and value[1] is a done flag set on both data and cancel. Waiting
     * on the flag rather than the value lets a missing path, whose value is null, still end the
     * wait. A cancelled read returns null.
     */
    private Object read(String path) {
        Object[] value = new Object[2];
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                value[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                value[1] = true;
            }
        });
        idleUntil(() -> value[1] != null);
        return value[0];
    }

    /**
     * A chat with no messages yet has no node, so null becomes an empty map.
     */
    private Map<String, Object> messages(String chatId) {
        Object all = read("ChatsData/ChatMessages/" + chatId + "/messages");
        return all == null ? Collections.emptyMap() : (Map<String, Object>) all;
    }

    /**
     * Collects each message's "text" in the map's iteration order. Tests with one message or a
     * contains check do not depend on that order.
     */
    private static List<String> textsOf(Map<String, Object> messages) {
        List<String> out = new ArrayList<>();
        for (Object m : messages.values()) {
            out.add(String.valueOf(((Map<String, Object>) m).get("text")));
        }
        return out;
    }

    /**
     * Depth-first, with a parent's text before its children's. isShown requires the view and all
     * its ancestors to be visible, and an EditText counts as a TextView, so typed text is
     * included.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Needs an exact match with a view's whole text, not a substring.
     */
    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Signs in as the user does: the sign-in screen, the Google account picker, then Firebase. */
    private Intent signIn() {
        // setup() runs the sign-in screen, which starts the account picker for a result. The
        // picker's result is fed back as RESULT_OK. The method then waits until Firebase sign-in
        // makes the screen start its next activity, and returns and consumes that intent.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("ShowSignIn", "Yes")).setup().get();
        ShadowActivity shadow = shadowOf(signIn);
        Intent pickerIntent = shadow.getNextStartedActivityForResult().intent;
        AccountPickerActivity picker = Robolectric.buildActivity(AccountPickerActivity.class, pickerIntent).create().get();
        shadow.receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private String uid() {
        // The uid of the signed-in user, null before signIn(). Every chat id and ChatsOrder path
        // is built from it.
        return FirebaseAuth.getInstance().getUid();
    }

    private ChatMainActivity openChat(String chatId, String chatName) {
        // visible() attaches the window, so shows() can see the chat's views; settle() lets the
        // messages load.
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, new Intent()
                .putExtra("chatid", chatId).putExtra("chatName", chatName)).setup().visible().get();
        settle();
        return chat;
    }

    /**
     * Typing first matters: the send handler reads the text box at click time.
     */
    private void send(ChatMainActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.messageEditText)).setText(text);
        chat.findViewById(R.id.sendButton).performClick();
    }

    // ---- jobs

    @Test
    public void signingInOpensChatHomeWithTheBuddyChatOnce() throws Exception {
        Intent home = signIn();
        assertEquals(ChatHome.class.getName(), home.getComponent().getClassName());
        // The buddy bot's chat id is the user's uid followed by "007".
        String buddyChat = uid() + "007";
        // Sign-in writes a single welcome message into the buddy chat.
        assertEquals(1, messages(buddyChat).size());

        ChatHome chatHome = Robolectric.buildActivity(ChatHome.class, home).setup().visible().get();
        idleUntil(() -> shows(chatHome, "Your chats with wowTBuddy"));
        assertTrue(shows(chatHome, "Your chats with wowTBuddy"));

        // signing in again keeps the one welcome message
        signIn();
        // Still 1 after the second sign-in, so the welcome message is not posted twice.
        assertEquals(1, messages(buddyChat).size());
    }

    @Test
    public void aSentTextIsStoredAndShownInTheChatAndInBothChatLists() throws Exception {
        signIn();
        String chatId = uid() + FRIEND;
        ChatMainActivity chat = openChat(chatId, "Asha");
        send(chat, "Hello Asha");
        idleUntil(() -> shows(chat, "Hello Asha"));

        assertTrue(shows(chat, "Hello Asha"));
        assertEquals(Collections.singletonList("Hello Asha"), textsOf(messages(chatId)));
        // Both users' ChatsOrder entries for the chat hold the last text, so each chat list shows
        // it.
        assertEquals("Hello Asha", read("ChatsData/ChatsOrder/" + uid() + "/" + chatId + "/text"));
        assertEquals("Hello Asha", read("ChatsData/ChatsOrder/" + FRIEND + "/" + chatId + "/text"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        signIn();
        String chatId = uid() + FRIEND;
        ChatMainActivity chat = openChat(chatId, "Asha");
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("   ");
        // A text of blanks only leaves the send button disabled.
        assertFalse(chat.findViewById(R.id.sendButton).isEnabled());
        // performClick calls the listener even on a disabled view, so this also checks that the
        // send handler drops blank text.
        send(chat, " ");
        settle();
        assertTrue(messages(chatId).isEmpty());
    }

    @Test
    public void theBuddyAnswersAStickersRequestWithTheReplyWitSelects() throws Exception {
        LocalBackend.start();
        signIn();
        String buddyChat = uid() + "007";
        ChatMainActivity chat = openChat(buddyChat, "wowTBuddy");
        send(chat, "show me stickers");
        // At least 3 messages: the welcome, the user's text and the bot's reply.
        idleUntil(() -> messages(buddyChat).size() >= 3);
        List<String> replies = textsOf(messages(buddyChat));
        assertTrue(replies.toString(), replies.contains("Tap to go to stickers section - https://app.example/stickers"));
    }

    @Test
    public void theBuddyCanPickTheOnlyNoResponseDialog() throws Exception {
        LocalBackend.start();
        signIn();
        // A single NoResponse dialog, so when the bot finds no match for the text it has only this
        // reply to pick.
        db.child("master/ChatBotsDialogs/NoResponse").setValue(Collections.singletonList(
                Collections.singletonMap("wowTBuddy", "Try again with a movie name")));
        String buddyChat = uid() + "007";
        ChatMainActivity chat = openChat(buddyChat, "wowTBuddy");
        send(chat, "qwerty zxcv");
        idleUntil(() -> messages(buddyChat).size() >= 3);
        List<String> replies = textsOf(messages(buddyChat));
        assertTrue(replies.toString(), replies.contains("Try again with a movie name"));
    }

    @Test
    public void creatingAGroupWithTwoFriendsListsTheGroup() throws Exception {
        Intent home = signIn();
        String me = uid();
        Map<String, Object> asha = new LinkedHashMap<>();
        asha.put("name", "Asha");
        asha.put("text", "hi");
        asha.put("lastTS", "1");
        // A copy of Asha's entry with only the name changed, so both chats look alike apart from
        // the name.
        Map<String, Object> ravi = new LinkedHashMap<>(asha);
        ravi.put("name", "Ravi");
        db.child("ChatsData/ChatsOrder/" + me + "/" + me + FRIEND).setValue(asha);
        db.child("ChatsData/ChatsOrder/" + me + "/" + me + FRIEND2).setValue(ravi);
        // once the buddy chat has been used, its entry carries the long name
        db.child("ChatsData/ChatsOrder/" + me + "/" + me + "007/name").setValue("Your chats with wowTBuddy");

        ChatHome chatHome = Robolectric.buildActivity(ChatHome.class, home).setup().visible().get();
        idleUntil(() -> shows(chatHome, "Ravi"));
        // Called with a null view, as the handler ignores its argument here.
        chatHome.onClickCreateGroups(null);
        ShadowActivity.IntentForResult create = shadowOf(chatHome).getNextStartedActivityForResult();
        assertEquals(ChatsCreateGroupsActivity.class.getName(), create.intent.getComponent().getClassName());

        ChatsCreateGroupsActivity groups = Robolectric.buildActivity(ChatsCreateGroupsActivity.class, create.intent).setup().visible().get();
        idleUntil(() -> shows(groups, "Ravi"));
        // The buddy chat, named as set above, must not be offered as a group member.
        assertFalse(shows(groups, "Your chats with wowTBuddy"));
        for (String name : new String[]{"Asha", "Ravi"}) {
            // Each contact row is found by a tag equal to the contact's name.
            groups.getWindow().getDecorView().findViewWithTag(name).performClick();
        }
        ((EditText) groups.findViewById(R.id.groupname)).setText("Trip");
        // The add button shows once members are chosen and a group name is typed.
        assertEquals(View.VISIBLE, groups.findViewById(R.id.addbutton).getVisibility());
        groups.findViewById(R.id.addbutton).performClick();
        idleUntil(groups::isFinishing);

        assertTrue(groups.isFinishing());
        assertEquals("Trip", shadowOf(groups).getResultIntent().getStringExtra("GroupName"));
        Map<String, Object> myChats = (Map<String, Object>) read("ChatsData/ChatsOrder/" + me);
        String groupId = null;
        // Group chats are keyed with a "GID-" prefix. If several exist, the last one iterated is
        // kept.
        for (String id : myChats.keySet()) {
            if (id.startsWith("GID-")) groupId = id;
        }
        assertNotNull(groupId);
        // Each member gets the group in their own ChatsOrder under the group's name.
        assertEquals("Trip", read("ChatsData/ChatsOrder/" + FRIEND + "/" + groupId + "/name"));
        assertEquals("Trip", read("ChatsData/ChatsOrder/" + FRIEND2 + "/" + groupId + "/name"));
        idleUntil(() -> shows(chatHome, "Trip"));
        assertTrue(shows(chatHome, "Trip"));
    }

    @Test
    public void addingAContactThatIsAUserRecordsItInFriendsAdded() throws Exception {
        LocalBackend.start();
        DeviceContacts.install();
        ChatHome chatHome = Robolectric.buildActivity(ChatHome.class, signIn()).setup().get();
        // Granted before the invite flow so the contacts can be read without a permission prompt.
        shadowOf(chatHome.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        // invite friends: the phone number hint, then the device's contacts are synced
        chatHome.onClickInviteFriends(null);
        assertNotNull(shadowOf(chatHome).getLastIntentSenderRequest());
        Activity hint = Robolectric.buildActivity(HintPickerActivity.class).create().get();
        // 2244 is the request code the activity uses for the phone number hint, as shown by the
        // delivered result.
        chatHome.onActivityResult(2244, shadowOf(hint).getResultCode(), shadowOf(hint).getResultIntent());
        LiveData<List<ContactsSyncer>> synced = new ViewModelProvider(chatHome).get(ChatsViewModel.class).getContactsList();
        // An observer keeps the LiveData active so its value updates while the test waits.
        synced.observeForever(contacts -> { });
        // Done once both device contacts are synced and the first is flagged "1", the flag the
        // invite screen shows as " Add".
        idleUntil(() -> synced.getValue() != null && synced.getValue().size() == 2 && "1".equals(synced.getValue().get(0).getUidFlag()));
        Intent inviteIntent = shadowOf(chatHome).getNextStartedActivity();
        assertEquals(ChatsInviteContactsActivity.class.getName(), inviteIntent.getComponent().getClassName());

        ChatsInviteContactsActivity invite = Robolectric.buildActivity(ChatsInviteContactsActivity.class, inviteIntent).setup().visible().get();
        idleUntil(() -> shows(invite, " Add"));
        // Each row shows name, number and an action: " Add" for Meena, who has an account, and "
        // Invite" for Kavin, who does not.
        assertEquals(Arrays.asList("Meena", "+919800000001", " Add", "Kavin", "+919800000077", " Invite"),
                texts(invite.findViewById(R.id.contactsRecyclerView)));

        invite.findViewById(R.id.invitebutton).performClick();
        settle();
        // Only the contact with an account is recorded, keyed by its uid with the value "Added".
        assertEquals(Collections.singletonMap("uid-sample-friend-1", "Added"), read("ChatsData/FriendsAdded/" + uid()));
    }

    @Test
    public void theStickersOptionOffersMorePacksWhileNoPackIsInstalled() throws Exception {
        signIn();
        ChatMainActivity chat = openChat(uid() + FRIEND, "Asha");
        chat.findViewById(R.id.addStickers).performClick();
        AlertDialog packs = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no pack installed, the first option in the packs dialog offers more packs.
        assertEquals("... get more packs", packs.getListView().getAdapter().getItem(0).toString().trim());
    }
}
