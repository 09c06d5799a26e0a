/*
 * Keeps the chat screens' bot content in memory by listening to two Firebase Realtime Database
 * trees from construction until onCleared, and exposes the synced contacts through the DAO's
 * LiveData. On each change, the dialogs listener refills the avatar map, the intro map and the
 * three dialog lists in place. The getters therefore return the same objects for the ViewModel's
 * whole life, and those objects are empty until the first callback arrives. The ChatBots listener
 * rebuilds the entity-to-intent map from scratch. addContacts and updatePhoneNumber each run
 * blocking work on an io thread through a freshly built API client; they return nothing to the
 * caller and only log failures.
 */
package com.priviBex.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import SolviZa.SolviZaClient;
import SolviZa.model.Empty;
import SolviZa.model.GetMappedUsers;
import SolviZa.model.MappedUsersOutput;
import SolviZa.model.UserMappingUPD;

import app.common.util.helper.AppHelper;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.ContactsSyncer;
import com.priviBex.main.data.ContactsSyncerDao;
import com.priviBex.main.data.MyStickersDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Chat data for the chat screens. The bot dialogs and avatars mirror master/ChatBotsDialogs, and
 * the entity to intent lookup mirrors ChatBots/<intent>/<entity>, both kept live. Synced device
 * contacts live in Room; the number mapping service (SolviZa) gives the contacts that are users
 * their uids.
 */
public class ChatsViewModel extends AndroidViewModel {

    private final String TAG = "ChatsViewModel";
    /**
     * Each reference and its listener are kept so that onCleared can remove the exact listener
     * objects that were added.
     */
    private DatabaseReference mDialogsReference, mChatBotsReference;
    private ValueEventListener mDialogsListener, mChatBotsListener;

    /**
     * Maps an entity key to its intent key. If the same entity name sits under two intents, the
     * intent visited later during iteration overwrites the earlier one.
     */
    private final Map<String, String> mIntentsforEntities = new HashMap<>();
    /**
     * These collections are final and are only changed through refill. The getters hand out these
     * very objects, so a caller sees later updates without asking again but never gets a fixed
     * snapshot.
     */
    private final Map<String, String> mAvatarsList = new HashMap<>();
    private final Map<String, Map<String, String>> mIntroDialogsMap = new HashMap<>();
    private final List<Map<String, String>> mGreetingsDialogs = new ArrayList<>();
    private final List<Map<String, String>> mL2GreetingsDialogs = new ArrayList<>();
    private final List<Map<String, String>> mNoResponseDialogs = new ArrayList<>();

    private ContactsSyncerDao mContactsSyncerDao;
    private LiveData<List<ContactsSyncer>> mContactsList;

    /**
     * Each GenericTypeIndicator subclass captures the full generic type, which getValue needs to
     * build nested maps and lists; a plain class literal would lose the type arguments.
     */
    private GenericTypeIndicator<Map<String, String>> stringMapType = new GenericTypeIndicator<Map<String, String>>() {};
    private GenericTypeIndicator<Map<String, Map<String, String>>> introMapType = new GenericTypeIndicator<Map<String, Map<String, String>>>() {};
    private GenericTypeIndicator<List<Map<String, String>>> dialogsListType = new GenericTypeIndicator<List<Map<String, String>>>() {};

    public ChatsViewModel(@NonNull Application application) {
        super(application);
        // Both trees hang off this one root. Each listener fires once with the current data and
        // then again after every change, until it is removed.
        DatabaseReference root = FirebaseDatabase.getInstance("https://chat-db.example/").getReference();

        mDialogsReference = root.child("master").child("ChatBotsDialogs");
        // The listener is assigned inside the call so the same instance can later be passed to
        // removeEventListener.
        mDialogsReference.addValueEventListener(mDialogsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Filled in place, so the maps and lists callers already hold see the data.
                refill(mAvatarsList, snapshot.child("Avatars").getValue(stringMapType));
                refill(mIntroDialogsMap, snapshot.child("Intro").getValue(introMapType));
                // A missing child makes getValue return null, and refill then empties the list
                // instead of keeping the old entries.
                refill(mGreetingsDialogs, snapshot.child("Greetings").getValue(dialogsListType));
                refill(mL2GreetingsDialogs, snapshot.child("L2Greetings").getValue(dialogsListType));
                refill(mNoResponseDialogs, snapshot.child("NoResponse").getValue(dialogsListType));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancellation the collections keep whatever they last held, and nothing here
                // retries the listen.
                AppHelper.logException("Chat dialogs load cancelled ", error.toException());
            }
        });

        // Every dialog is stored as ChatBots/<intent>/<entity>, so the tree itself maps an entity
        // back to its intent.
        mChatBotsReference = root.child("ChatBots");
        mChatBotsReference.addValueEventListener(mChatBotsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The map is cleared first so that an entity removed from the tree stops resolving
                // to its old intent.
                mIntentsforEntities.clear();
                for (DataSnapshot intent : snapshot.getChildren()) {
                    for (DataSnapshot entity : intent.getChildren()) {
                        mIntentsforEntities.put(entity.getKey(), intent.getKey());
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                AppHelper.logException("Chat bots load cancelled ", error.toException());
            }
        });

        // The contacts LiveData is taken once here, so every observer shares the same query
        // object.
        mContactsSyncerDao = MyStickersDatabase.getDatabase(application).contactsSyncerDao();
        mContactsList = mContactsSyncerDao.getContactsLiveData();
    }

    /**
     * Clears the target and then copies into it, so a null source (a missing or deleted node)
     * leaves the target empty; the target object itself is never replaced.
     */
    private static <K, V> void refill(Map<K, V> target, Map<K, V> values) {
        target.clear();
        if (values != null) {
            target.putAll(values);
        }
    }

    /**
     * Same rule for lists. The source order is kept, and duplicates are copied as they stand.
     */
    private static <T> void refill(List<T> target, List<T> values) {
        target.clear();
        if (values != null) {
            target.addAll(values);
        }
    }

    /**
     * Returns null when the entity is unknown or when the ChatBots tree has not loaded yet.
     */
    public String getIntentforEntity(String entity) {
        return mIntentsforEntities.get(entity);
    }

    public Map<String, String> getAvatarsList() {
        return mAvatarsList;
    }

    public Map<String, Map<String, String>> getintrodialogsMap() {
        return mIntroDialogsMap;
    }

    public List<Map<String, String>> getGreetingsdialogsMap() {
        return mGreetingsDialogs;
    }

    public List<Map<String, String>> getL2GreetingsdialogsMap() {
        return mL2GreetingsDialogs;
    }

    public List<Map<String, String>> getnoResponsedialogsMap() {
        return mNoResponseDialogs;
    }

    public LiveData<List<ContactsSyncer>> getContactsList() {
        return mContactsList;
    }

    /**
     * Stores the synced contacts (an existing number keeps its row), then asks the number mapping
     * service which of the stored numbers belong to users and links those rows to their uids.
     */
    public void addContacts(LinkedHashMap<String, ContactsSyncer> contacts) {
        // The values are copied out of the map first, so the background job works on a fixed list
        // in the map's insertion order even if the caller later changes the map.
        final List<ContactsSyncer> contactsList = new ArrayList<>(contacts.values());
        // All steps run in sequence on one io thread: insert, query the numbers, one blocking
        // POST, then one uid update per mapped user. The insert comes first so that the number
        // query runs only after the new rows are stored.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                mContactsSyncerDao.addContactsSyncer(contactsList);
                GetMappedUsers numbers = new GetMappedUsers();
                numbers.setNumbers(mContactsSyncerDao.getNumbersforSync());
                MappedUsersOutput mappedUsers = mappingClient().getnumbermappingPost(numbers);
                // A null reply or a null list means there is nothing to link, so every row keeps
                // the uid it had.
                if (mappedUsers != null && mappedUsers.getMappedUsers() != null) {
                    for (UserMappingUPD user : mappedUsers.getMappedUsers()) {
                        mContactsSyncerDao.updateUid(user.getNumber(), user.getID());
                    }
                }
                // The Boolean exists only because Single needs a value, and the subscriber ignores
                // it. An exception at any step ends the job, skips the remaining updates and
                // reaches the logging handler.
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(done -> { },
                error -> AppHelper.logException("Exception with contacts sync ", error));
    }

    /**
     * Registers this user's number with the number mapping service, so that friends who have it
     * in their contacts can add them.
     */
    public void updatePhoneNumber(String number, String uid) {
        // The request body is built on the caller's thread; only the POST itself runs on the io
        // scheduler.
        final UserMappingUPD mapping = new UserMappingUPD();
        mapping.setNumber(number);
        mapping.setID(uid);
        Single.fromCallable(new Callable<Empty>() {
            @Override
            public Empty call() {
                // The empty reply is discarded. A failure is only logged, so the caller cannot
                // tell whether the registration went through.
                return mappingClient().updateuidPost(mapping);
            }
        }).subscribeOn(Schedulers.io()).subscribe(done -> { },
                error -> AppHelper.logException("Exception with number update ", error));
    }

    /**
     * A new client is built on every call, reading the credentials provider that the base activity
     * holds statically at that moment.
     */
    private SolviZaClient mappingClient() {
        return new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider).build(SolviZaClient.class);
    }

    @Override
    protected void onCleared() {
        // Removing both listeners stops database callbacks from reaching a cleared ViewModel.
        mDialogsReference.removeEventListener(mDialogsListener);
        mChatBotsReference.removeEventListener(mChatBotsListener);
        super.onCleared();
    }
}
