/*
 * Lists the user's contacts for inviting, fed by the contacts LiveData of an activity-scoped
 * ChatsViewModel. When the observed list is empty, a delayed task checks READ_CONTACTS. It either
 * requests the permission or loads phone and email rows through a CursorLoader, whose results are
 * normalized to E.164, deduplicated and handed to the view model. The view model's update then
 * comes back through the same observer, which creates the adapter from the first non-empty list.
 * The search box filters the full list by name, and onDestroy clears any pending delayed work.
 */
package com.priviBex.main.chatbot;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.priviBex.main.R;
import com.priviBex.main.data.ContactsSyncer;
import com.priviBex.main.model.ChatsViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChatsInviteContactsActivity extends AppCompatActivity {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to start the contacts
     * load.
     */
    private static final int REQUEST_CONTACTS = 2245;
    private RecyclerView contactsRecyclerView;
    private ChatsViewModel mChatViewModel;
    private ContactsAdapter mContactsAdapter;
    /**
     * Latest list delivered by the view model; filter reads from it, so it stays null until the
     * first update arrives.
     */
    private List<ContactsSyncer> mContactsList;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    private EditText searchContacts;
    private final String TAG = "ContactsandGroups";
    /**
     * Largest list size handled so far; the observer acts on a non-empty list only when it grows
     * past this value.
     */
    private int prevContactsSize = 0;
    /**
     * Weak reference to this activity, whose referent is passed to the adapter as its Context.
     */
    private WeakReference<ChatsInviteContactsActivity> weakActivity = new WeakReference(this);
    /**
     * Runs the delayed permission-or-load task posted from the observer.
     */
    public final Handler handler = new Handler();

    /**
     * Starts or reattaches to loader 123 over the device contactables; results go to the view
     * model rather than straight to the adapter.
     */
    private void getContactsforSync() {
        LoaderManager.LoaderCallbacks<Cursor> mContactsCursorLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // Keeps email and phone rows of contacts that have a phone number, ordered by
                // times_contacted ascending, then starred descending; data1 holds the address or
                // number.
                return new CursorLoader(ChatsInviteContactsActivity.this, ContactsContract.CommonDataKinds.Contactables.CONTENT_URI, new String[]{"contact_id", "mimetype", "display_name", "photo_uri", "starred", "account_type", "times_contacted", "data1", "data2"}, "mimetype in (?, ?) AND has_phone_number = '1'", new String[]{"vnd.android.cursor.item/email_v2", "vnd.android.cursor.item/phone_v2"}, "times_contacted , starred DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // Keyed by E.164 number, so a number seen twice keeps the last row's data but the
                // first row's position.
                LinkedHashMap<String, ContactsSyncer> contactsListLocal = new LinkedHashMap();
                while (data.moveToNext()) {
                    try {
                        // Numbers are parsed with "IN" as the default region; a row whose data1
                        // does not parse as a number yields null and is skipped.
                        if (PhoneNumberUtils.formatNumberToE164(data.getString(data.getColumnIndex("data1")), "IN") != null) {
                            contactsListLocal.put(PhoneNumberUtils.formatNumberToE164(data.getString(data.getColumnIndex("data1")), "IN"), new ContactsSyncer(PhoneNumberUtils.formatNumberToE164(data.getString(data.getColumnIndex("data1")), "IN"), data.getInt(data.getColumnIndex("starred")), data.getString(data.getColumnIndex("display_name")), data.getString(data.getColumnIndex("photo_uri")), data.getInt(data.getColumnIndex("times_contacted"))));
                        }
                    } catch (Exception e) {
                        // A bad row is logged and skipped, so one failure does not end the loop.
                        AppHelper.logError("exception with processing data loaded ", e);
                    }
                }
                // The map is handed over only when something parsed and no list has been delivered
                // yet, so an already filled list is not added to again.
                if (ChatsInviteContactsActivity.this.mChatViewModel != null && contactsListLocal.size() > 0) {
                    if (ChatsInviteContactsActivity.this.mContactsList == null || ChatsInviteContactsActivity.this.mContactsList.size() == 0) {
                        ChatsInviteContactsActivity.this.mChatViewModel.addContacts(contactsListLocal);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        };
        // With an existing loader of id 123, initLoader reuses it and redelivers its last result
        // instead of creating a new one.
        getSupportLoaderManager().initLoader(123, new Bundle(), mContactsCursorLoader);
    }

    /**
     * Case-insensitive substring match on names over the full mContactsList, not the adapter's
     * first 50; for example "ra" matches both "Rahul" and "Bharat", and an empty query keeps every
     * contact.
     */
    public void filter(String text) {
        List<ContactsSyncer> temp = new ArrayList();
        for (ContactsSyncer d : this.mContactsList) {
            if (d.getName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        if (this.mContactsAdapter != null) {
            this.mContactsAdapter.updateList(temp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats_invitecontacts);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.mFirebaseAuth = FirebaseAuth.getInstance();
        this.mFirebaseUser = this.mFirebaseAuth.getCurrentUser();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle((CharSequence) "Invite Contacts");
        }
        this.contactsRecyclerView = (RecyclerView) findViewById(R.id.contactsRecyclerView);
        this.searchContacts = (EditText) findViewById(R.id.searchContacts);
        // Scoped to this activity, so the same view model and its data outlive configuration
        // changes.
        this.mChatViewModel = new ViewModelProvider(this).get(ChatsViewModel.class);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.mFirebaseAnalytics.logEvent("Chats_InviteContacts_Seen", new Bundle());
        final Observer<List<ContactsSyncer>> contactsListUpdate = new Observer<List<ContactsSyncer>>() {

            @Override
            public void onChanged(@Nullable final List<ContactsSyncer> contacts) {
                contacts.size();
                try {
                    ChatsInviteContactsActivity.this.mContactsList = contacts;
                    if (contacts.size() == 0) {
                        // Nothing synced yet: after a delay, load the device contacts (asking for permission if needed)
                        ChatsInviteContactsActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checks the list captured when the update arrived, not the
                                // current mContactsList, after the 5000 ms delay.
                                if (contacts != null && contacts.size() == 0) {
                                    // A result other than 0, PERMISSION_GRANTED, means the
                                    // permission is missing; the grant callback then starts the
                                    // load.
                                    if (ContextCompat.checkSelfPermission(ChatsInviteContactsActivity.this, "android.permission.READ_CONTACTS") != 0) {
                                        ChatsInviteContactsActivity.this.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, REQUEST_CONTACTS);
                                    } else {
                                        ChatsInviteContactsActivity.this.getContactsforSync();
                                    }
                                }
                            }
                        }, 5000);
                    }
                    // Only growth past prevContactsSize is handled; for example, after a list of
                    // 120, a later list of 100 or 120 is ignored here.
                    if (contacts.size() > 0 && contacts.size() > ChatsInviteContactsActivity.this.prevContactsSize) {
                        ChatsInviteContactsActivity.this.prevContactsSize = contacts.size();
                        // 4 is View.INVISIBLE.
                        if (ChatsInviteContactsActivity.this.contactsRecyclerView.getVisibility() == 4) {
                            ChatsInviteContactsActivity.this.contactsRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // The adapter is created only once; later, larger lists only raise
                        // prevContactsSize and do not replace its data.
                        if (ChatsInviteContactsActivity.this.mContactsAdapter == null) {
                            // Shows at most 50 contacts: a list of 120 gives subList(0, 50), while
                            // a list of 30 gives all 30.
                            ChatsInviteContactsActivity.this.mContactsAdapter = new ContactsAdapter(contacts.subList(0, Math.min(contacts.size(), 50)), ChatsInviteContactsActivity.this.mFirebaseUser.getUid(), (Context) ChatsInviteContactsActivity.this.weakActivity.get());
                            ChatsInviteContactsActivity.this.contactsRecyclerView.setAdapter(ChatsInviteContactsActivity.this.mContactsAdapter);
                            ChatsInviteContactsActivity.this.contactsRecyclerView.setLayoutManager(new LinearLayoutManager(ChatsInviteContactsActivity.this));
                            ChatsInviteContactsActivity.this.contactsRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    AppHelper.logError(" Exception with contacts processing ", e);
                }
            }
        };
        // Attaches the observer only when the LiveData has no active observer yet.
        if (!this.mChatViewModel.getContactsList().hasActiveObservers()) {
            this.mChatViewModel.getContactsList().observe(this, contactsListUpdate);
        }
        this.searchContacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs the filter after every edit, using the whole current text.
                ChatsInviteContactsActivity.this.filter(editable.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar Up item is handled here, and it behaves like Back.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String message = "permission granted " + requestCode + " " + grantResults;
        // Returns on an empty result, as from a cancelled request, or on a denial; only a grant
        // for REQUEST_CONTACTS starts the loader.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            return;
        }
        if (requestCode == REQUEST_CONTACTS) {
            getContactsforSync();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed contacts
        // task, so it cannot run after destruction.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
