/*
 * Lists the signed-in user's chats from a realtime-database node and runs a flow that captures the
 * user's phone number so friends can be invited or connected. onCreate sends missing or anonymous
 * users to sign-in. Otherwise it reads referral values from a private preferences file, and when
 * they name an inviter it reads the invited number once. The phone number comes from the
 * credentials hint picker, or from a manual dialog when the picker returns nothing.
 * updateNumberinPrefs stores it in encrypted preferences, connects to the inviter when it matches
 * the invited number, and then loads device contacts into the view model. The chat list adapter
 * listens only between onResume and onPause.
 */
package com.priviBex.main.chatbot;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.priviBex.main.R;
import com.priviBex.main.background.TrueTimeSingleton;
import com.priviBex.main.data.ContactsSyncer;
import com.priviBex.main.data.FriendlyMessage;
import com.priviBex.main.model.ChatsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.OkHttpClient;

/**
 * Several fields are written and read by separate asynchronous callbacks. invitedNumber is set by
 * a database listener and read by the contacts loader and by updateNumberinPrefs, so which
 * callback finishes first decides which path runs.
 */
public class ChatHome extends AppCompatActivity {


    public static final String ANONYMOUS = "anonymous";
    public static final int DEFAULT_MSG_LENGTH_LIMIT = 10;
    public static final String MESSAGES_CHILD = "messages";
    private static final int REQUEST_INVITE = 1;
    private static final int REQUEST_IMAGE = 2;
    /**
     * These request codes route results: REQUEST_NUMBER and CREATE_GROUP are handled in
     * onActivityResult, and REQUEST_CONTACTS is handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_NUMBER = 2244;
    private static final int REQUEST_CONTACTS = 2245;
    private static final int CREATE_GROUP = 2255;

    private static final String LOADING_IMAGE_URL = "https://www.google.com/images/spin-32.gif";
    private static final String MESSAGE_URL =
            "http://friendlychat.firebase.google.com/message/";
    private static final String TAG = "ChatHome";
    private static final String MESSAGE_SENT_EVENT = "message_sent";
    private String mPhotoUrlforBot = "https://storage.example/chatbot/logo/botround.png";
    private final String url = "https://api.wit.ai/message?v=20200812&q=";
    private final OkHttpClient client = new OkHttpClient();
    private String token = "WIT_AI_TOKEN_PLACEHOLDER";

    private Gson gson = new Gson();
    private Map<String, FriendlyMessage> friendlyMessageMap;

    private ChatsViewModel mChatViewModel;
    private ContactsAdapter mContactsAdapter;


    private String mUsername;
    private String mPhotoUrl;
    private String mMessageText;
    private GoogleSignInClient mSignInClient;
    private String mPhoneNumberText;

    private LinearLayoutManager mLinearLayoutManager;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editorchatPrefs;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    private RecyclerView contactsRecyclerView;

    //firebase variables
    private DatabaseReference mFirebaseDatabaseReference;
    private FirebaseRecyclerAdapter<FriendlyMessage,
            MessageViewHolder> mFirebaseAdapter;

    private DatabaseReference friendsInvited;



    /**
     * Copied from the referral preferences in onCreate and used by updateFriendConnections. While
     * fromID is null, updateFriendConnections writes nothing.
     */
    private String fromID;
    private String fromname;
    private String frompic;


    private Map<String,String> referralParams;
    private DatabaseReference dialofnodeRef;

    private GenericTypeIndicator<Map<String,String>> mapJ2O = new GenericTypeIndicator<Map<String, String>>() {};

    private Random random = new Random();

    private int prevContactsSize = 0;

    /**
     * Cache for the encrypted preferences. getSecureSharedPrefs builds it on the first successful
     * call and returns it on every later call.
     */
    private SharedPreferences sharedPreferencesSecure;


    /**
     * Phone number stored under the invitation node. It stays null until the single read in
     * onCreate returns a value, and while it is set the contacts loader does not open the invite
     * screen.
     */
    private String invitedNumber = null;


    private ProgressBar mProgressBar;

    private RecyclerView mMessageRecyclerView;


    private TextView chooseContact;

    /**
     * Both maps are keyed by chat id and filled by the snapshot parser. The row click handler
     * reads them to pass a chat's name and photo URL to the chat screen.
     */
    private Map<String,String> chatidNameMapping = new HashMap<>();

    private Map<String,String> chatidNPhotoURLMapping = new HashMap<>();

    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Queries device contacts through a CursorLoader with the fixed id 123. Because initLoader
     * reuses an existing loader with that id, a repeat call delivers its current cursor to
     * onLoadFinished instead of creating a second loader.
     */
    private void getContactsforSync(){


        LoaderManager.LoaderCallbacks<Cursor> loaderCallbacksCursor = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                String[] mProjection = {
                        ContactsContract.CommonDataKinds.Contactables.CONTACT_ID ,
                        ContactsContract.CommonDataKinds.Contactables.MIMETYPE,
                        ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME_PRIMARY,
                        ContactsContract.CommonDataKinds.Contactables.PHOTO_URI,
                        ContactsContract.CommonDataKinds.Contactables.STARRED,
                        ContactsContract.RawContacts.ACCOUNT_TYPE,
                        ContactsContract.CommonDataKinds.Contactables.TIMES_CONTACTED,
                        ContactsContract.CommonDataKinds.Contactables.DATA1,
                        ContactsContract.CommonDataKinds.Contactables.DATA2
                };
                // The selection keeps only email and phone rows of contacts that have a phone
                // number. The sort applies TIMES_CONTACTED in the default ascending order first
                // and then STARRED descending.
                String[] mCriteriaArgs = new String[]{
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                };
                Uri mContactsUri = ContactsContract.CommonDataKinds.Contactables.CONTENT_URI;
                return new CursorLoader(ChatHome.this,mContactsUri,mProjection,ContactsContract.CommonDataKinds.Contactables.MIMETYPE +   " in (?, ?)" +" AND " + ContactsContract.CommonDataKinds.Contactables.HAS_PHONE_NUMBER + " = '1'" ,
                        mCriteriaArgs,ContactsContract.CommonDataKinds.Contactables.TIMES_CONTACTED + " , " + ContactsContract.CommonDataKinds.Contactables.STARRED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

                Cursor mCursor =  data;
                // The map is keyed by the E.164 number, so two rows that format to the same number
                // keep one entry. The later row replaces the value but keeps the first row's place
                // in the insertion order.
                LinkedHashMap<String, ContactsSyncer> contactsSyncers = new LinkedHashMap<>();

                while (mCursor.moveToNext()){
                    // A row that throws is logged and skipped, and the loop moves on to the next
                    // row.
                    try{

                        // Numbers are formatted with the default region IN, so a number without a
                        // country code, such as 9876543210, is read as +919876543210. Rows whose
                        // DATA1 does not format to a number return null and are skipped.
                        if(PhoneNumberUtils.formatNumberToE164(mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA1)),"IN") != null){
                            contactsSyncers.put(PhoneNumberUtils.formatNumberToE164(mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA1)),"IN")
                                    ,new ContactsSyncer(PhoneNumberUtils.formatNumberToE164(mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA1)),"IN")
                                    ,mCursor.getInt(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.STARRED))
                                    ,mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME_PRIMARY))
                                    ,mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.PHOTO_URI))
                                    ,mCursor.getInt(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.TIMES_CONTACTED))));
                        }

                    }catch (Exception e){
                        AppHelper.logException("exception with processing data loaded ",e);
                    }

                }


                // The invite screen opens only when the view model exists, at least one contact
                // parsed and no invitation is pending. With an invitation pending, the contacts
                // are not handed over and the flow ends in updateFriendConnections instead.
                if(mChatViewModel != null && contactsSyncers.size() > 0  && invitedNumber == null )
                {
                    mChatViewModel.addContacts(contactsSyncers);

                    startActivity(new Intent(ChatHome.this,ChatsInviteContactsActivity.class));

                }

            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };

        getSupportLoaderManager().initLoader(123,new Bundle(),loaderCallbacksCursor);



    }


    /**
     * Asks the credentials API for a phone-number hint and launches the picker. Its result comes
     * back to onActivityResult under REQUEST_NUMBER.
     */
    private void getPhoneNumber() {

        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        // If building or launching the picker throws, the exception is logged and the flow stops
        // there. The manual dialog is not offered in that case.
        try{
            PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);
            startIntentSenderForResult(intent.getIntentSender(),REQUEST_NUMBER,null,0,0,0);
            mFirebaseAnalytics.logEvent("Chats_Home_Phone_Hint_Shown",new Bundle());

        }catch (Exception e){
            AppHelper.logException("Exception with phone sync ",e);
        }


    }

    /**
     * With a number already stored, the user goes straight to the invite screen. Otherwise,
     * including when the encrypted preferences cannot be opened, number capture starts and the
     * click is logged.
     */
    public void onClickInviteFriends(View view){

        if(getSecureSharedPrefs() != null){
            if(getSecureSharedPrefs().getString("Number",null) != null)
                startActivity(new Intent(this,ChatsInviteContactsActivity.class));
            else{
                getPhoneNumber();
                mFirebaseAnalytics.logEvent("Chats_Home_InviteFriends_FABClicked", new Bundle());
            }
        }else {
            getPhoneNumber();
            mFirebaseAnalytics.logEvent("Chats_Home_InviteFriends_FABClicked", new Bundle());
        }


    }

    /**
     * The group screen opens only when the chat list holds more than two rows; with two rows, for
     * example, the snackbar is shown instead. The result of the group screen returns under
     * CREATE_GROUP.
     */
    public void onClickCreateGroups(View view){
        int totalItems = mFirebaseAdapter.getItemCount();
        AppHelper.logEvent(mFirebaseAnalytics,"Chats_Home_CreateGroups_FABClicked");
        if (mFirebaseAdapter != null && mFirebaseAdapter.getItemCount() > 2) {
            startActivityForResult(new Intent(this, ChatsCreateGroupsActivity.class), CREATE_GROUP);
            mFirebaseAnalytics.logEvent("Chats_Home_CreateGroups_Valid",new Bundle());

        }else{
            Snackbar.make(findViewById(android.R.id.content), "Please add at least 2 friends to create a group!", Snackbar.LENGTH_LONG).

                    show();
            mFirebaseAnalytics.logEvent("Chats_Home_CreateGroups_INValid",new Bundle());
        }


    }

    /**
     * Manual fallback for entering a phone number, used when the hint picker is cancelled or
     * returns no id.
     */
    public void getNumberUsingDilaog(){

        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));
        dialog.setTitle("Enter phone number to sync contacts \n");


        final EditText editText = new EditText(this);

        editText.setInputType(InputType.TYPE_CLASS_PHONE) ;

        editText.requestFocus();
        dialog.setView(editText);
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mPhoneNumberText = editText.getText().toString();
                // Accepts input of 10 to 14 characters that isGlobalPhoneNumber also accepts. For
                // example, 9876543210 (10 characters) and +919876543210 (13 characters) both pass
                // the length check. On rejection only a snackbar shows and nothing is stored.
                if(mPhoneNumberText.length() > 9 && mPhoneNumberText.length() < 15 &&  PhoneNumberUtils.isGlobalPhoneNumber(mPhoneNumberText))
                {
                    updateNumberinPrefs(mPhoneNumberText);
                    PhoneNumberUtils.isGlobalPhoneNumber(mPhoneNumberText);
                    mFirebaseAnalytics.logEvent("Chats_Home_Invite_Phone_Valid",new Bundle());


                }
                else{
                    Snackbar.make(findViewById(android.R.id.content), "Please enter a valid phone number to sync your contacts", Snackbar.LENGTH_LONG).
                            show();
                    mFirebaseAnalytics.logEvent("Chats_Home_Invite_Phone_INValid",new Bundle());

                }

            }
        });
        dialog.show();

    }

    /**
     * Opens the encrypted preferences file with keys encrypted by AES256-SIV and values by
     * AES256-GCM, under a master key alias from MasterKeys. Any failure is logged and returns
     * null, which every caller treats the same as having no stored number.
     */
    public SharedPreferences getSecureSharedPrefs() {

        try {
            // The master key alias is fetched on every call, before the cache check. An exception
            // here therefore returns null even when a cached instance exists.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

            if (sharedPreferencesSecure != null)
                return sharedPreferencesSecure;


            sharedPreferencesSecure = EncryptedSharedPreferences.create(
                    "com.wowt.confs",
                    masterKeyAlias,
                    this,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            return sharedPreferencesSecure;
        } catch (Exception E) {
            AppHelper.logException("Exception with SharedPs create ",E);
            return null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            // A successful pick with an id stores that number. A pick without an id, or a
            // cancelled picker, falls back to the manual dialog.
            case  REQUEST_NUMBER:
                if(resultCode == RESULT_OK){
                    Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY);
                    cred.getId();

                    if(cred.getId() != null){
                        updateNumberinPrefs(cred.getId());
                        mFirebaseAnalytics.logEvent("Chats_Home_Phone_Hint_GotNumber",new Bundle());

                    }
                    else {
                        getNumberUsingDilaog();
                        mFirebaseAnalytics.logEvent("Chats_Home_Phone_Hint_NONumber",new Bundle());
                    }

                }
                else{
                    getNumberUsingDilaog();
                }
                break;

            // On success the snackbar shows the group name returned in the GroupName extra. A
            // cancelled group screen shows nothing.
            case CREATE_GROUP:

                if(resultCode == RESULT_OK)
                {


                    Snackbar.make(findViewById(android.R.id.content), AppHelper.builderOf("\uD83D\uDE4C  ").append(data.getStringExtra("GroupName")).append(" group is now created! ").toString(), Snackbar.LENGTH_LONG).
                            show();



                }
                break;

        }



    }

    /**
     * Formats the number to E.164 with region IN before storing, comparing and uploading it, so
     * all three use the same form. commit writes synchronously, so reads later in this same flow
     * already see the number.
     */
    public void updateNumberinPrefs(String number){

        if(getSecureSharedPrefs() != null){
            getSecureSharedPrefs().edit().putString("Number",PhoneNumberUtils.formatNumberToE164(number,"IN")).commit();
        }

        // Connects straight to the inviter only when the formatted number equals the number stored
        // under the invitation node. That means the invitation node must hold the E.164 form for
        // the two to match.
        if(invitedNumber != null && invitedNumber.equals(PhoneNumberUtils.formatNumberToE164(number,"IN"))){
            updateFriendConnections();

        }

        mChatViewModel.updatePhoneNumber(PhoneNumberUtils.formatNumberToE164(number,"IN"),mFirebaseUser.getUid());
        // Without the contacts permission, a request is made and the flow resumes in
        // onRequestPermissionsResult. With the permission already granted, contacts load right
        // away.
        if((ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED )){
            requestPermissions(new String[]{"android.permission.READ_CONTACTS"},REQUEST_CONTACTS);
        }else
            getContactsforSync();


    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_chat_home);


        // Set default username is anonymous.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default name set here stays in place only when sign-in is missing. In that case the
        // user is redirected below.
        mUsername = ANONYMOUS;

        AppHelper.builderOf("Firebase Auth value is ").append(FirebaseAuth.getInstance()).toString();

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);


        ActionBar tbar = getSupportActionBar();
        if (tbar != null) {
            tbar.setDisplayHomeAsUpEnabled(true);
            tbar.setDisplayShowHomeEnabled(true);
            tbar.setTitle("Fan Chat");

        }



        AppHelper.builderOf("Firebase Auth value is ").append(mFirebaseAuth).toString();
        // The return skips all remaining setup, including the adapter. That is why onPause and
        // onResume check mFirebaseAdapter for null.
        if (mFirebaseUser == null || mFirebaseUser.isAnonymous()) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
            return;
        } else {
            mUsername = mFirebaseUser.getDisplayName();
            if (mFirebaseUser.getPhotoUrl() != null) {
                mPhotoUrl = mFirebaseUser.getPhotoUrl().toString();
            }
        }

        // Google Sign In API.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();
        // The client is kept so the sign-out menu can also sign out of the Google account.
        mSignInClient = GoogleSignIn.getClient(this, gso);

        mFirebaseDatabaseReference = FirebaseDatabase.getInstance("https://chatdb.example").getReference();



        // Referral values are read from a private preferences file, and every entry is treated as
        // a string.
        SharedPreferences sp = getSharedPreferences("com.priviBex.ChatPrefs",MODE_PRIVATE);
        editorchatPrefs = sp.edit();
        if(sp.getAll() != null)
            referralParams = (Map<String, String>) sp.getAll();

        // The invitation path runs only when both fromid and tempid are present. fromname and
        // frompic may still be null.
        if(referralParams != null && referralParams.get("fromid") != null && referralParams.get("tempid") != null) {
            fromID = referralParams.get("fromid");
            fromname = referralParams.get("fromname");
            frompic = referralParams.get("frompic");

            // The node ChatsData/FriendsInvited/<fromid>/<tempid> holds the phone number that the
            // inviter sent the invitation to.
            friendsInvited = mFirebaseDatabaseReference.child("ChatsData").child("FriendsInvited").child(referralParams.get("fromid")).child(referralParams.get("tempid"));

            // A single read, so later changes to the invitation node are not observed while this
            // screen is open.
            friendsInvited.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    String sdata = "friendsInvited snapshot value " + snapshot;
                    if (snapshot != null && snapshot.getValue() != null) {
                        invitedNumber = snapshot.getValue().toString();

                        // Connect right away when the stored number is the invited one; ask for a number only when none is stored
                        if (getSecureSharedPrefs() != null) {
                            if (getSecureSharedPrefs().getString("Number", null) != null) {
                                // A stored number that differs from the invited one leaves the
                                // invitation pending, with neither a connection nor a prompt.
                                if (invitedNumber.equals(getSecureSharedPrefs().getString("Number", null)))
                                    updateFriendConnections();
                            } else if (invitedNumber != null)
                                getPhoneNumber();
                        } else if (invitedNumber != null)
                            getPhoneNumber();


                    }


                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }


        //At this point user is authenticated and proceed further.


		// recycler view
		mProgressBar = (ProgressBar) findViewById(R.id.progressBarChatHome);


		mMessageRecyclerView = (RecyclerView) findViewById(R.id.chatsRecyclerView);
		mLinearLayoutManager = new LinearLayoutManager(this);
		// With a reversed layout, the last adapter item is drawn at the top. The query is in
		// ascending lastTS order, so the most recently active chat appears first.
		mLinearLayoutManager.setStackFromEnd(true);
        mLinearLayoutManager.setReverseLayout(true);
		mMessageRecyclerView.setLayoutManager(mLinearLayoutManager);



        chooseContact = ((TextView)findViewById(R.id.chooseContact));


                    // The invite prompt is hidden once a number is stored. Otherwise a click on it
                    // starts number capture, and this also happens when the encrypted preferences
                    // cannot be opened.
                    TextView textViewInvite = (TextView)findViewById(R.id.textviewforInvite);
            if(getSecureSharedPrefs() != null){
                if(getSecureSharedPrefs().getString("Number",null) != null){
                    textViewInvite.setVisibility(View.GONE);
                }else textViewInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPhoneNumber();
                        AppHelper.logEvent(ChatHome.this.mFirebaseAnalytics,"Chats_Home_InviteFriends_Clicked");

                    }
                });
            }
            else textViewInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPhoneNumber();
                        AppHelper.logEvent(ChatHome.this.mFirebaseAnalytics,"Chats_Home_InviteFriends_Clicked");

                    }
                });




        // Sets each message's id from its snapshot key, which is the chat id, and records the
        // chat's name and photo URL for the click handler.
        SnapshotParser<FriendlyMessage> parser = new SnapshotParser<FriendlyMessage>() {
            @Override
            public FriendlyMessage parseSnapshot(DataSnapshot snapshot) {
                FriendlyMessage friendlyMessage = snapshot.getValue(FriendlyMessage.class);
                if (friendlyMessage != null) {
                    friendlyMessage.setId(snapshot.getKey());
                }
                chatidNameMapping.put(friendlyMessage.getId(),friendlyMessage.getName());
                chatidNPhotoURLMapping.put(friendlyMessage.getId(),friendlyMessage.getPhotoUrl());
                return friendlyMessage;
            }
        };


        // Reads ChatsData/ChatsOrder/<uid> ordered by lastTS and keeps only the last 20 entries,
        // which are the 20 largest timestamps.
        Query messagesRef = mFirebaseDatabaseReference.child("ChatsData/ChatsOrder").child(mFirebaseUser.getUid()).orderByChild("lastTS");
        FirebaseRecyclerOptions<FriendlyMessage> options =
                new FirebaseRecyclerOptions.Builder<FriendlyMessage>()
                        .setQuery(messagesRef.limitToLast(20), parser)
                        .build();
        mFirebaseAdapter = new FirebaseRecyclerAdapter<FriendlyMessage, MessageViewHolder>(options) {
            @Override
            public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                return new MessageViewHolder(inflater.inflate(R.layout.item_friend, viewGroup, false));
            }

            @Override
            protected void onBindViewHolder(final MessageViewHolder viewHolder,
                                            int position,
                                            FriendlyMessage friendlyMessage) {

                // The same bundle is reused on every bind, so this event is logged once per bound
                // row. The count is the number of chat ids parsed so far.
                analyticsBundle.putInt("CountofChats",chatidNameMapping.size());
                mFirebaseAnalytics.logEvent("Chats_HomeScreen_Shown",analyticsBundle);

                viewHolder.friendLayout.setTag(friendlyMessage.getId());
                // The progress bar is hidden as soon as any row binds.
                mProgressBar.setVisibility(ProgressBar.INVISIBLE);
                if (friendlyMessage.getName() != null) {
					// The wowTBuddy entry gets a descriptive label, while other names are shown as
					// stored.
					if(friendlyMessage.getName().equals("wowTBuddy"))
					    viewHolder.nameText.setText("Your chats with wowTBuddy");
                    else viewHolder.nameText.setText(friendlyMessage.getName());
					viewHolder.nameText.setVisibility(TextView.VISIBLE);
                } else if (friendlyMessage.getImageUrl() != null) {
                    String imageUrl = friendlyMessage.getImageUrl();
                    if (imageUrl.startsWith("gs://")) {
                        StorageReference storageReference = FirebaseStorage.getInstance()
                                .getReferenceFromUrl(imageUrl);
                        storageReference.getDownloadUrl().addOnCompleteListener(
                                new OnCompleteListener<Uri>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Uri> task) {
                                        if (task.isSuccessful()) {
                                            String _downloadUrl = task.getResult().toString();

                                        } else {
                                            Exception e = task.getException();
                                        }
                                    }
                                });
                    }
                    viewHolder.nameText.setVisibility(TextView.GONE);
                }

                // Both branches set the text, so a recycled row never keeps the previous chat's
                // last message.
                if(friendlyMessage.getText() != null)
                    viewHolder.lastMessageText.setText(friendlyMessage.getText());
                else
                    viewHolder.lastMessageText.setText("");


                // Likewise, the avatar is always replaced, either with the default icon when there
                // is no photo URL or with the loaded image.
                if (friendlyMessage.getPhotoUrl() == null) {
                    viewHolder.avatarImage.setImageDrawable(ContextCompat.getDrawable(ChatHome.this,
                            R.drawable.ic_account_circle_black_36dp));
                } else {
                    Glide.with(ChatHome.this)
                            .load(friendlyMessage.getPhotoUrl())
                            .into(viewHolder.avatarImage);
                }

            }
        };

        // Example: with 5 rows and the last one fully visible at position 4, a row inserted at
        // position 5 makes the count 6. positionStart 5 is at least 6 - 1 and the last visible
        // position is 5 - 1, so the list scrolls to the new row.
        mFirebaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int friendlyMessageCount = mFirebaseAdapter.getItemCount();
                int lastVisiblePosition =
                        mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                // If the recycler view is initially being loaded or the
                // user is at the bottom of the list, scroll to the bottom
                // of the list to show the newly added message.
                if (lastVisiblePosition == -1 ||
                        (positionStart >= (friendlyMessageCount - 1) &&
                                lastVisiblePosition == (positionStart - 1))) {
                    mMessageRecyclerView.scrollToPosition(positionStart);
                }
            }
        });

        mMessageRecyclerView.setAdapter(mFirebaseAdapter);
        // The view model is created after the invitation listener is registered. The contacts
        // callback checks it for null before using it.
        mChatViewModel = new ViewModelProvider(this).get(ChatsViewModel.class);

    }

    public ChatHome() {

    }

    /**
     * Builds the chat id by concatenating the inviter's uid and this user's uid, so inviter A and
     * user B share the chat A+B. It marks both users as friends in two nodes and adds a chat-order
     * entry for each side. The writes are issued without completion listeners.
     */
    public void updateFriendConnections() {
            if(fromID != null) {
                mFirebaseDatabaseReference.child("ChatsData/Friends").child(fromID).child(fromID+mFirebaseUser.getUid()).child(mFirebaseUser.getUid()).setValue("Accepted");
                mFirebaseDatabaseReference.child("ChatsData/Friends").child(mFirebaseUser.getUid()).child(fromID+mFirebaseUser.getUid()).child(fromID).setValue("Accepted");

                mFirebaseDatabaseReference.child("ChatsData/FriendsAdded").child(fromID).child(mFirebaseUser.getUid()).setValue("Accepted");
                mFirebaseDatabaseReference.child("ChatsData/FriendsAdded").child(mFirebaseUser.getUid()).child(fromID).setValue("Accepted");

                // One timestamp from TrueTimeSingleton is used for both chat-order entries, so
                // both sides sort the new chat alike.
                String ctime = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());

                // The entry shown to this user carries the inviter's name and picture. The
                // reciprocal entry shown to the inviter carries this user's name and picture.
                FriendlyMessage friendlyMessage =
                        new FriendlyMessage("Tap to start chatting!",
                                fromname,
                                frompic,
                                null /* no image */,ctime,mFirebaseAuth.getUid());

				mFirebaseDatabaseReference.child("ChatsData/ChatsOrder").child(mFirebaseUser.getUid()).child(fromID+mFirebaseUser.getUid()).setValue(friendlyMessage);

                FriendlyMessage reciprocal = new FriendlyMessage("Start chatting!",
                        mFirebaseUser.getDisplayName(),
                        mFirebaseUser.getPhotoUrl() != null ? mFirebaseUser.getPhotoUrl().toString() : null,null,ctime,mFirebaseAuth.getUid() );
                mFirebaseDatabaseReference.child("ChatsData/ChatsOrder").child(fromID).child(fromID+mFirebaseUser.getUid()).setValue(reciprocal);

                // Removing the invitation node and clearing the referral preferences means the
                // next onCreate no longer finds fromid and tempid, so the connection is not made
                // again.
                if(friendsInvited != null)
                    friendsInvited.removeValue();
                if(editorchatPrefs != null){
                    editorchatPrefs.clear().apply();
                }
            }

    }

    /**
     * Shared by row binds and clicks. Once a click stores chatid, that key stays in the bundle and
     * goes out with later events.
     */
    public Bundle analyticsBundle = new Bundle();

    /**
     * Each holder registers its click listener once and reads the tag when clicked, so a recycled
     * row opens the chat it currently shows.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView lastMessageText;
        public CircleImageView avatarImage;
        public LinearLayout friendLayout;

        public MessageViewHolder(View itemView) {

            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.friendName);
            lastMessageText = (TextView) itemView.findViewById(R.id.friendLastMessageView);
			avatarImage = (CircleImageView) itemView.findViewById(R.id.messengerImageView);
			friendLayout = (LinearLayout) itemView.findViewById(R.id.linlayfriend);

            friendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppHelper.builderOf("onclick for Chat ").append(itemView.getTag()).toString();
                    Intent chatIntent = new Intent(ChatHome.this,ChatMainActivity.class);
                    // The chat id is passed along with the name and photo URL recorded for it by
                    // the snapshot parser. A missing entry passes null.
                    chatIntent.putExtra("chatid",itemView.getTag().toString());
                    chatIntent.putExtra("chatName",chatidNameMapping.get(itemView.getTag().toString()));
                    chatIntent.putExtra("profURL",chatidNPhotoURLMapping.get(itemView.getTag().toString()));
                    startActivity(chatIntent);
                    analyticsBundle.putString("chatid",itemView.getTag().toString());
                    mFirebaseAnalytics.logEvent("Chats_HomeScreen_ChatClicked",analyticsBundle);

                }
            });
        }
    }





    /**
     * Contacts load only for REQUEST_CONTACTS with the first result granted. A denial ends the
     * flow without any message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String msg = "permission granted "+requestCode+" "+grantResults;
        if(grantResults.length>0 &&
                grantResults[0]
                        == PackageManager.PERMISSION_GRANTED && requestCode == REQUEST_CONTACTS){
            getContactsforSync();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_menu_main, menu);


        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.sign_out_menu:
            {
                AppHelper.logEvent(mFirebaseAnalytics,"Chats_Home_SignOut_Clicked");

                // Signs out of both Firebase auth and the Google client before returning to the
                // sign-in screen.
                mFirebaseAuth.signOut();
                mSignInClient.signOut();
                mUsername = ANONYMOUS;
                startActivity(new Intent(this, SignInActivity.class));
                finish();
                return true;

            }
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * The adapter listens only while the screen is in the foreground. The null check covers the
     * case where onCreate returned before creating it.
     */
    @Override
    public void onPause() {
        if(mFirebaseAdapter != null)
        mFirebaseAdapter.stopListening();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mFirebaseAdapter != null)
        mFirebaseAdapter.startListening();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
