package com.priviBex.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.common.util.helper.AppHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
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
 * contacts live in Room; a contact whose number is registered under ChatsData/NumbersMapping gets
 * that user's uid.
 */
public class ChatsViewModel extends AndroidViewModel {

    private final String TAG = "ChatsViewModel";
    private DatabaseReference mDialogsReference, mChatBotsReference;
    private ValueEventListener mDialogsListener, mChatBotsListener;
    private DatabaseReference mNumbersReference;

    private Map<String, String> mIntentsforEntities = new HashMap<>();
    private Map<String, String> mAvatarsList = new HashMap<>();
    private Map<String, Map<String, String>> mIntroDialogsMap = new HashMap<>();
    private List<Map<String, String>> mGreetingsDialogs = new ArrayList<>();
    private List<Map<String, String>> mL2GreetingsDialogs = new ArrayList<>();
    private List<Map<String, String>> mNoResponseDialogs = new ArrayList<>();

    private ContactsSyncerDao mContactsSyncerDao;
    private LiveData<List<ContactsSyncer>> mContactsList;

    private GenericTypeIndicator<Map<String, String>> stringMapType = new GenericTypeIndicator<Map<String, String>>() {};
    private GenericTypeIndicator<Map<String, Map<String, String>>> introMapType = new GenericTypeIndicator<Map<String, Map<String, String>>>() {};
    private GenericTypeIndicator<List<Map<String, String>>> dialogsListType = new GenericTypeIndicator<List<Map<String, String>>>() {};

    public ChatsViewModel(@NonNull Application application) {
        super(application);
        DatabaseReference root = FirebaseDatabase.getInstance("https://chat-db.example/").getReference();
        mNumbersReference = root.child("ChatsData").child("NumbersMapping");

        mDialogsReference = root.child("master").child("ChatBotsDialogs");
        mDialogsReference.addValueEventListener(mDialogsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                mAvatarsList = orEmpty(snapshot.child("Avatars").getValue(stringMapType), mAvatarsList);
                mIntroDialogsMap = orEmpty(snapshot.child("Intro").getValue(introMapType), mIntroDialogsMap);
                mGreetingsDialogs = orEmpty(snapshot.child("Greetings").getValue(dialogsListType), mGreetingsDialogs);
                mL2GreetingsDialogs = orEmpty(snapshot.child("L2Greetings").getValue(dialogsListType), mL2GreetingsDialogs);
                mNoResponseDialogs = orEmpty(snapshot.child("NoResponse").getValue(dialogsListType), mNoResponseDialogs);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                AppHelper.logException("Chat dialogs load cancelled ", error.toException());
            }
        });

        // Every dialog is stored as ChatBots/<intent>/<entity>, so the tree itself maps an entity
        // back to its intent.
        mChatBotsReference = root.child("ChatBots");
        mChatBotsReference.addValueEventListener(mChatBotsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Map<String, String> intentsforEntities = new HashMap<>();
                for (DataSnapshot intent : snapshot.getChildren()) {
                    for (DataSnapshot entity : intent.getChildren()) {
                        intentsforEntities.put(entity.getKey(), intent.getKey());
                    }
                }
                mIntentsforEntities = intentsforEntities;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                AppHelper.logException("Chat bots load cancelled ", error.toException());
            }
        });

        mContactsSyncerDao = MyStickersDatabase.getDatabase(application).contactsSyncerDao();
        mContactsList = mContactsSyncerDao.getContactsLiveData();
    }

    private static <T> T orEmpty(T value, T previous) {
        return value != null ? value : previous;
    }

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
     * Stores the synced contacts (an existing number keeps its row), then links every number that
     * another user registered to that user's uid.
     */
    public void addContacts(LinkedHashMap<String, ContactsSyncer> contacts) {
        final List<ContactsSyncer> contactsList = new ArrayList<>(contacts.values());
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                mContactsSyncerDao.addContactsSyncer(contactsList);
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(done -> syncContactUids(),
                error -> AppHelper.logException("Exception with contacts insert ", error));
    }

    private void syncContactUids() {
        mNumbersReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                final Map<String, String> registeredNumbers = snapshot.getValue(stringMapType);
                if (registeredNumbers == null) {
                    return;
                }
                Single.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        for (String number : mContactsSyncerDao.getNumbersforSync()) {
                            if (registeredNumbers.get(number) != null) {
                                mContactsSyncerDao.updateUid(number, registeredNumbers.get(number));
                            }
                        }
                        return true;
                    }
                }).subscribeOn(Schedulers.io()).subscribe(done -> { },
                        error -> AppHelper.logException("Exception with contacts uid sync ", error));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Registers this user's number, so that friends who have it in their contacts can add them.
     */
    public void updatePhoneNumber(String number, String uid) {
        if (number != null && uid != null) {
            mNumbersReference.child(number).setValue(uid);
        }
    }

    @Override
    protected void onCleared() {
        mDialogsReference.removeEventListener(mDialogsListener);
        mChatBotsReference.removeEventListener(mChatBotsListener);
        super.onCleared();
    }
}
