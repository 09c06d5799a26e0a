/*
 * Runs one chat screen on Firebase Realtime Database and Cloud Storage, for a group, a one-to-one
 * chat or the bot chat. onCreate derives database paths and the other members' UIDs from the
 * chatid extra. It binds a FirebaseUI adapter to the last 50 messages and keeps a listener that
 * deletes the oldest messages beyond maxCountofMessages. Text and bot dialogs go through
 * setChatMessagetoNodes, which writes the message and a preview into each member's ChatsOrder
 * entry; images and stickers first write a placeholder row that putImageInStorage replaces with
 * the uploaded file's download URL. In the bot chat, recognized speech and typed text go by OkHttp
 * to two Wit endpoints, and rankedIntents, read after the Wit consumer passes, feeds
 * confirmDialogChoice and buildDialogUI or postEnglishResponse and postEnglishResponseNotFound.
 */
package com.priviBex.main.chatbot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chatbot.callbacks.WitEntityListConsumer;
import app.chatbot.callbacks.WitEntityMapConsumer;
import app.chatbot.callbacks.WitFallbackEntityMapConsumer;
import app.chatbot.callbacks.WitGreetingsListConsumer;
import app.chatbot.callbacks.WitHighConfidenceListConsumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.github.gabrielbb.cutout.CutOut;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.priviBex.main.NewNavwowTBaseActivity;
import com.priviBex.main.R;
import com.priviBex.main.background.TrueTimeSingleton;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.ChatBotResponse;
import com.priviBex.main.data.FriendlyMessage;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.model.ARFeaturesModel;
import com.priviBex.main.model.ChatsViewModel;
import com.priviBex.main.model.StickersViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements StickersChatChoiceFragment.StickerListener so each sticker fragment opened here can
 * hand the chosen sticker back through onStickerClick. The fragment receives this activity through
 * weakActivity, and onDestroy detaches it again.
 */
public class ChatMainActivity extends AppCompatActivity  implements StickersChatChoiceFragment.StickerListener{

    /**
     * Image URL of the placeholder message written before an upload finishes. bindMessage matches
     * its file name to show the local progress animation instead of fetching it. The trimming
     * listener matches it to skip the storage delete. putImageInStorage later overwrites the
     * placeholder node at the same key.
     */
    private static final String LOADING_IMAGE_URL = "https://www.google.com/images/spin-32.gif";
    /**
     * Request codes for startActivityForResult. onActivityResult handles the AR result and the
     * sticker editor result in one image branch, together with the CutOut cropper's own request
     * code.
     */
    private static final int REQUEST_INVITE = 1;
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_ARIMAGE = 3;
    private static final int REQUEST_EDITSTICKERS = 4;

    /**
     * Request code for the speech recognizer, started by the voice prompt and by the bot dialog's
     * Try again button; onActivityResult sends the first recognized phrase to getChatBotInsight.
     */
    private static final int SPEECH_REQUEST_CODE = 7;

    private static final String TAG = "ChatMain";
    public static final String ANONYMOUS = "anonymous";
    /**
     * Path of this user's own ChatsOrder entry for the chat, built in onCreate as
     * ChatsData/ChatsOrder/<own uid>/<chatId>. setChatMessagetoNodes writes the preview of every
     * text post here. exitGroup clears it only after posting the departure message, so that final
     * write does not recreate the entry.
     */
    public String LastTSNodeHost = "";
    /**
     * UIDs of the other members, cut out of the chat id in onCreate with the own UID removed.
     * setChatMessagetoNodes writes one preview per entry, and for groups onCreate starts one name
     * read per entry.
     */
    public List<String> listofUIDs = new ArrayList<>();
    /**
     * Member names for showGroupInfo. For groups the own display name is added first and the
     * others are appended as their single-value reads complete, in arrival order. The list can
     * therefore be shorter than listofUIDs if the dialog opens early or a read finds no value.
     */
    public List<String> listofNames = new ArrayList<>();
    /**
     * Assigned each friend path in the setChatMessagetoNodes loop, so after a post it holds the
     * path of the last member written.
     */
    public String LastTSNodeFriends = "";

    public static final int DEFAULT_MSG_LENGTH_LIMIT = 10;
    private static final String MESSAGE_URL = "http://friendlychat.firebase.google.com/message/";

    private static final String MESSAGE_SENT_EVENT = "message_sent";
    /**
     * Sender name written into new messages and placeholders. It starts as ANONYMOUS and onCreate
     * replaces it with the account display name or, when that is null, a provider display name; it
     * stays null if neither has one.
     */
    private String mUsername;
    /**
     * Account photo URL, null when the account has none; new messages carry it and bindMessage
     * shows a default icon for a null photo.
     */
    private String mPhotoUrl;
    private SharedPreferences mSharedPreferences;
    private GoogleSignInClient mSignInClient;

    /**
     * Dialog returned by builder.show() in confirmDialogChoice; a row click in buildDialogUI
     * dismisses it after posting.
     */
    private AlertDialog adog;
    /**
     * Builder for the bot choice dialog. confirmDialogChoice creates it and adds its buttons, and
     * the asynchronous dialog reads call show() on it.
     */
    private AlertDialog.Builder builder;
   private ImageView mAddMessageImageView,madddialogue,maddselfiestickers,maddeditstickers;
     private ImageView maddStickers,maddArAvatars,maddfacefilters;
    /**
     * Prompt that starts speech input. The text watcher hides it while the input holds non-blank
     * text and shows it again when the input is blank.
     */
    private TextView voiceDialog;

    public StorageReference imageStorageReference;
    /**
     * The chat's messages node ordered by lastTS. onCreate attaches the trimming listener to it
     * and onDestroy removes that listener through mValueEventListener2.
     */
    public Query orderedMessagesQuery;
    private RecyclerView mMessageRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private ProgressBar mProgressBar;
    private EditText mMessageEditText;
    private Button mSendButton;
    private FirebaseAuth mFirebaseAuth;
    private DatabaseReference mFirebaseDatabaseReference;
    private FirebaseUser mFirebaseUser;
    private StickersChatChoiceFragment mStickersChoiceFragment;
    /**
     * FirebaseUI adapter over the last 50 messages; onResume starts its listening and onPause
     * stops it.
     */
    private FirebaseRecyclerAdapter<FriendlyMessage, MessageViewHolder> mFirebaseAdapter;
    private ChatsViewModel mChatViewModel;
    private List<StickerPacksList> mStickerPacksLists;
    /**
     * Installed pack names shown by the sticker button, rebuilt by stickerPackObserver with a
     * fixed substring removed from each name. The last element is the "get more packs" sentinel,
     * which the click handler recognizes by its index rather than its text.
     */
    private LinkedList<String> mInstalledStickerPacksLists;
    private List<String> mPacknames;
    private StickersViewModel mCustomStickerListModel;
    /**
     * Path of the messages node. It starts as the bare child name and onCreate replaces it with
     * ChatsData/ChatMessages/<chatId>/messages. Text, image, sticker and bot posts all write under
     * it, so it has to be set before any post.
     */
    public String MESSAGES_CHILD = "messages";
    /**
     * File the current image post is written to. Each onResourceReady call in onActivityResult
     * assigns a new file here; the local fileUri captured for that upload keeps its own reference.
     */
    public File uploadFile;
    public DatabaseReference groupsReference;
    private String mMessageText;
    private String mFilePath;

    /**
     * One OkHttp client shared by the voice and typed-text bot queries.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bearer token for the voice endpoint in url; getChatBotInsight sends it as the Authorization
     * header.
     */
    private  String token ="YOUR_WIT_AI_SERVER_TOKEN";
    /**
     * Voice query endpoint; getChatBotInsight appends the URL-encoded recognized phrase to its q
     * parameter.
     */
    private final String url ="https://api.wit.ai/message?v=20200812&q=";
    /**
     * Endpoint and bearer token for typed text, used by getEnglishChatBotInsight in the same way
     * as the voice pair.
     */
    private String engurl = "https://api.wit.ai/message?v=20210126&q=";
    private String engtoken = "YOUR_WIT_AI_ENGLISH_SERVER_TOKEN";
    /**
     * Gson turns each bot response body into a ChatBotResponse.
     */
    private Gson gson = new Gson();
    /**
     * Public score field; both bot response handlers reset it to 0 between the intents pass and
     * the entities pass.
     */
    public double confidence = 0;
    /**
     * Node read by a bot branch of postEnglishResponse. Each branch replaces it, and its listener
     * removes itself from this reference after the first delivery or cancellation.
     */
    public DatabaseReference randomDialogReference;
    /**
     * The anonymous subclass keeps the generic map type available at runtime, which Firebase needs
     * to deserialize a node into Map<String, String>; used for bot dialog nodes.
     */
    public GenericTypeIndicator<Map<String, String>> stringMapTypeIndicator =
            new GenericTypeIndicator<Map<String, String>>() {
            };
    /**
     * Last bot dialog node read, with fields such as Text and TextPersonalized;
     * confirmDialogChoice and postEnglishResponse overwrite it on each read.
     */
    public Map<String,String> dialogSnapshot =  new HashMap<>();
    /**
     * Type token for reading the whole messages node as key to FriendlyMessage in the trimming
     * listener.
     */
    public GenericTypeIndicator<HashMap<String, FriendlyMessage>> messagesTypeIndicator =
            new GenericTypeIndicator<HashMap<String, FriendlyMessage>>() {
            };
    /**
     * Messages keyed by their database key. The trimming listener replaces this reverse-ordered
     * map with a natural-order TreeMap, so iteration starts at the smallest key: with keys 1000,
     * 1001 and 1002 it yields 1000 first.
     */
    public Map<String, FriendlyMessage> messagesMap = new TreeMap<>(Collections.reverseOrder());
    /**
     * Entries chosen for deletion in one pass of the trimming listener; rebuilt on each pass.
     */
    public Map<String, FriendlyMessage> trimmedMessages = new HashMap<>();


    /**
     * Set false when confirmDialogChoice starts and true once a dialog node with data has filled a
     * row; the choice dialog is only shown when it is true.
     */
    public Boolean dialogReady = false;
    public Random random;
    /**
     * Chat identity from the launching intent. chatId selects every database path, chatName and
     * profileUrl become the name and photo of the own preview, and fromActivity decides where back
     * navigation goes. onCreate dereferences chatId, so the chatid extra must be present.
     */
    public String chatId = "", chatName = "", profileUrl = "", fromActivity = "";
    /**
     * Preferences file holding the ArSupported switch read in onCreate and the BotsPostedAlready
     * flag written by periodicallyPollandPost.
     */
    public SharedPreferences myPreferences;
    /**
     * LayoutParams for the text row being bound. bindMessage creates a new instance for each row.
     */
    private  android.widget.LinearLayout.LayoutParams params =
            new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Scratch values for the bot reply being built by postEnglishResponse and
     * postEnglishResponseNotFound. userFirstName starts as a single space and onCreate sets it to
     * the first word of the display name; confirmDialogChoice substitutes it into personalized
     * dialogs.
     */
    private String introAvatarName, introDialog,introAvatarUrl, userFirstName = " ";
    /**
     * Text typed in the add-dialog box, captured before the asynchronous read so the callback
     * writes what was submitted.
     */
    private String mDialogAddText;

    /**
     * Score to entity value, sorted highest score first by the reversed comparator, so firstEntry
     * is the best match. Keys are unique: a second put with an equal score replaces the earlier
     * entity.
     */
    public TreeMap<Double,String> rankedIntents = new TreeMap<>(Collections.reverseOrder());
    /**
     * confidentEntitiesCount picks which of the four rows buildDialogUI fills next and is reset to
     * 0 before each new set of choices. entityCount is the position of the current entity while
     * confirmDialogChoice walks rankedIntents.
     */
    private int confidentEntitiesCount = 0, entityCount = 0;
    /**
     * Intent names by position. add at index entityCount inserts rather than replaces, so get at
     * the same index right after returns the name just added even when older names remain in the
     * list.
     */
    private List<String> intentNameArray= new ArrayList<>() ;
    /**
     * Copy of entityCount taken for each entity in confirmDialogChoice.
     */
    private  int bufferedEntityCount = 0;

    public   FileOutputStream uploadStream = null;
    /**
     * Names of every pack in the sticker catalog, refreshed by StickerListobserver; the "get more
     * packs" choice lists them.
     */
    public List<String> stickerPackNames = new ArrayList<>();
    /**
     * Personal pack names from customStickerPacklistobserver; processPersonalStickersClick shows
     * them when the list is non-empty.
     */
    private List<String> customPacksList = new ArrayList<>();
    /**
     * Number of messages kept in the chat node: 10 for one-to-one chats, raised to 20 in onCreate
     * when the id has the group prefix.
     */
    private int maxCountofMessages = 10;
    /**
     * insertFlag asks the adapter observer to scroll to the next inserted row even when the list
     * is not at the bottom; the observer clears it after scrolling. isGroup starts true and
     * onCreate sets it from the chat id prefix.
     */
    private Boolean insertFlag= false, isGroup= true;
    private AlertDialog.Builder builderDialogOptions;
    /**
     * Observers registered on the sticker view models: the personal pack list in
     * attachPersonalStickerObservors and the installed pack list in onCreate.
     */
    private Observer<List<String>>  customStickerPacklistobserver,stickerPackObserver;
    /**
     * Size of the installed pack list at the last rebuild; stickerPackObserver rebuilds only when
     * a new list is larger, so a list that shrinks leaves the older names in place.
     */
    private int prevInstalledsticksSize = 0;
    /**
     * Dialog shared by exitGroup and showGroupInfo; each call replaces it, and onDestroy dismisses
     * the current one.
     */
    private AlertDialog mGroupdInfoDialog;
    /**
     * dialogProgressBar is shown after a voice phrase is recognized and dismissed by the response
     * or failure callback of getChatBotInsight; dialogPersonalStickersList holds the personal pack
     * chooser.
     */
    private AlertDialog dialogProgressBar,dialogPersonalStickersList, mDialogPersonalStickers;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * App files directory as a string, set in onCreate; upload files go under its chats folder and
     * sticker fragments receive it with the pack name.
     */
    private String filesdir;
    /**
     * Weak handle on this activity, passed as the sticker listener and as the intent context in
     * prompts.
     */
    private WeakReference<ChatMainActivity> weakActivity = new WeakReference<>(this);
    /**
     * Shared Glide options for message images, configured in onCreate.
     */
    public RequestOptions glideOptions = new RequestOptions();
    /**
     * Shared by both bot queries: the first socket timeout sets it and retries once, and every
     * later timeout goes to the failure handling; nothing in this class sets it back to false.
     */
    public Boolean socketTimedOut = false;
    /**
     * wowTBuddyChat is set in onCreateOptionsMenu for the bot chat and turns on video rows and
     * typed-text replies. typedAnyText, postedAnyImage and invokedwowTBuddy record activity that
     * suppresses the first intro post. firstBotPost becomes false once intro posts were made on an
     * earlier visit.
     */
    private Boolean wowTBuddyChat = false,typedAnyText = false, postedAnyImage = false, invokedwowTBuddy = false, firstBotPost = true;
    /**
     * typedenglishresponse counts bot replies to typed text and steers postEnglishResponse through
     * its intro steps; noresponseCounter counts typed texts with no match and steers
     * postEnglishResponseNotFound.
     */
    private int typedenglishresponse=0, noresponseCounter=0;
    /**
     * True until the first odd-numbered no-match reply, which takes the L2 greetings list; later
     * odd ones take the plain greetings list.
     */
    private Boolean l2flag = true;
    /**
     * Random index and value used when picking a dialog from a list.
     */
    private int randdomIntforArray;
    private String randdomStringforArray;
    /**
     * AR filter and avatar maps from ARFeaturesModel, passed to the AR activities; null until the
     * observers fire.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMapAR,arFiltersMapAR;
    private  String mPhotoUrlforBot = "https://storage.example/chatbot/logo/round.png";

    /**
     * Last listeners registered for each asynchronous step. onDestroy removes the trimming
     * listener and the proposal read listener through them and then clears all of them.
     */
    private OnCompleteListener mOnCompleteListener3,mOnCompleteListener2,mOnCompleteListener1;
    private ValueEventListener mValueEventListener4,mValueEventListener3,mValueEventListener2,mValueEventListener1;


    /**
     * Shows a confirm dialog for leaving the chat; the title and the cleanup differ for groups and
     * one-to-one chats, and confirming ends with finish().
     */
    private void exitGroup(CharSequence message) {
        mGroupdInfoDialog = new AlertDialog.Builder(ChatMainActivity.this).create();

        if(isGroup){
            mGroupdInfoDialog.setTitle("Exit group");
        }else {
            mGroupdInfoDialog.setTitle("Exit chat");
        }

        mGroupdInfoDialog.setMessage(message);
        mGroupdInfoDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Confirm",
                new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mFirebaseAnalytics.logEvent("Chats_Main_Exited_ChatGrouporOne", new Bundle());
                        // In both branches the departure message goes through
                        // setChatMessagetoNodes first, so every member's preview shows it, and
                        // only then is the own ChatsOrder entry removed; in the opposite order the
                        // preview write would put the entry back.
                        if (isGroup) {
                            Snackbar.make(
                                    findViewById(android.R.id.content),
                                    "Removing you from the group..." ,
                                    Snackbar.LENGTH_LONG)
                                    .show();
                            String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());

                            mMessageText = mFirebaseUser.getDisplayName()+ " left the group";
                            setChatMessagetoNodes(timestamp, mMessageText,null,null);

                            mFirebaseDatabaseReference.child(LastTSNodeHost).setValue(null);
                            String exitID = mFirebaseUser.getUid();
                            // Removes only this user's member entry under the group; the other
                            // members' entries and the messages stay.
                            mFirebaseDatabaseReference.child("ChatsData/Groups/" + chatId + "/" + mFirebaseAuth.getUid()).setValue(null);
                        } else {
                            Snackbar.make(
                                    findViewById(android.R.id.content),
                                    "Exiting this chat and blocking contact ",
                                    Snackbar.LENGTH_LONG)
                                    .show();
                            String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());

                            mMessageText = mFirebaseUser.getDisplayName()+ " left this chat";
                            setChatMessagetoNodes(timestamp, mMessageText,null,null);

                            mFirebaseDatabaseReference.child(LastTSNodeHost).setValue(null);
                            // For a one-to-one chat the id is the two UIDs joined, so removing the
                            // own UID leaves the friend's: own A1 in chatId A1B2 gives B2. Both
                            // friend links go, this user's entry and the entry under the friend
                            // that points back to this user.
                            mFirebaseDatabaseReference.child("ChatsData/Friends").child(mFirebaseUser.getUid()).child(chatId).setValue(null);
                            mFirebaseDatabaseReference.child("ChatsData/Friends").child(chatId.replace(mFirebaseUser.getUid(), "")).child(chatId).child(mFirebaseUser.getUid()).setValue(null);


                        }
                        // The database client queues the writes above, and they carry on after the
                        // activity finishes.
                        finish();
                    }
                });
        mGroupdInfoDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mGroupdInfoDialog.show();
    }



    /**
     * Holds one message row from item_message. Each row has a plain text view, a video-link text
     * view and an image view, plus sender name, avatar and relative timestamp; bindMessage sets
     * which content views are visible for the message type.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout messageLayout;
        public EmojiTextView messageText,youtubeText;
        public ImageView messageImage;
        public TextView messengerName;
        public CircleImageView messengerImage;
        public RelativeTimeTextView timestamp;


        public MessageViewHolder(View v) {
            super(v);

            messageLayout = itemView.findViewById(R.id.linlaychatmessage);
            messageText = (EmojiTextView) itemView.findViewById(R.id.messageTextView);
            youtubeText = (EmojiTextView) itemView.findViewById(R.id.messageTextViewforYTVideo);
            messageImage = (ImageView) itemView.findViewById(R.id.messageImageView);
            messengerName = (TextView) itemView.findViewById(R.id.messengerTextView);
            messengerImage = (CircleImageView) itemView.findViewById(R.id.messengerImageView);
            timestamp = itemView.findViewById(R.id.timestamp);

        }
    }


    /**
     * Sets up the chat named by the intent extras. It requires a signed-in user, derives paths and
     * member UIDs from chatId, attaches the trimming listener and the message adapter, wires the
     * input, sticker, image and bot buttons, and registers the sticker and AR view model
     * observers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_chatmain);
        // Cleared on entry; postEnglishResponse sets it when the bot answers a sticker request,
        // and sending typed text clears it again.
        NewNavwowTBaseActivity.chatStickDeepLink = false;

        // transforms applies the centered 480 by 512 crop first and the 15-pixel rounded corners
        // second, so the corners are cut on the cropped image.
        glideOptions = glideOptions.transforms(new CropTransformation(480, 512, CropTransformation.CropType.CENTER), new RoundedCorners(15));

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Placeholder name until the signed-in user is known; the sign-in branch below replaces
        // it.
        mUsername = ANONYMOUS;

        // chatId is required: the paths below call child(chatId) and startsWith on it.
        this.chatId = getIntent().getStringExtra("chatid");
        this.chatName = getIntent().getStringExtra("chatName");
        this.profileUrl = getIntent().getStringExtra("profURL");
        fromActivity = getIntent().getStringExtra("fromActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Both forms of the bot chat name end up as the longer title, and chatName keeps that
            // form because setChatMessagetoNodes writes it as the preview name.
            if(chatName != null && (chatName.equals ("wowTBuddy") || chatName.equals ("Your chats with wowTBuddy"))){
                chatName = "Your chats with wowTBuddy";
                actionBar.setTitle(chatName);
            }else {
                actionBar.setTitle(chatName);
            }
        }

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        // Without a signed-in user the sign-in screen opens and this method returns before any
        // field below is set.
        if (mFirebaseUser == null) {
            // Not signed in, launch the Sign In activity
            startActivity(new Intent(this, SignInActivity.class));
            finish();
            return;
        } else {
            mUsername = mFirebaseUser.getDisplayName();

            if (mFirebaseUser.getPhotoUrl() != null) {
                mPhotoUrl = mFirebaseUser.getPhotoUrl().toString();
            }
            filesdir = getFilesDir().toString();
            // First word of the display name, e.g. Sam from Sam Lee. When the account has no
            // display name, every provider with one is visited and the last one sets both
            // userFirstName and mUsername.
            if (mUsername != null) {
                this.userFirstName = mFirebaseUser.getDisplayName().split(" ")[0];
            } else {
                for (UserInfo user : mFirebaseUser.getProviderData()) {
                    if (user.getDisplayName() != null) {
                        this.userFirstName = user.getDisplayName().split(" ")[0];
                        mUsername = user.getDisplayName();
                    }

                }
            }
        }

        voiceDialog =  (TextView) findViewById(R.id.voiceDialog);

        // Voice input: the recognizer result comes back to onActivityResult under
        // SPEECH_REQUEST_CODE, which starts the voice bot query.
        voiceDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Start the activity, the intent will be populated with the speech text
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
                startActivityForResult(intent, SPEECH_REQUEST_CODE);
                mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_Invoked", new Bundle());
            }
        });

        // Initialize ProgressBar and RecyclerView.
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mMessageRecyclerView = (RecyclerView) findViewById(R.id.messageRecyclerView);

        mLinearLayoutManager = new LinearLayoutManager(this);
        // Stacks rows from the bottom so the latest message sits just above the input.
        mLinearLayoutManager.setStackFromEnd(true);
        mMessageRecyclerView.setLayoutManager(mLinearLayoutManager);

        // View model providing intent lookups, avatar URLs and the intro, greeting and no-response
        // dialog lists used by the bot code.
        mChatViewModel = new ViewModelProvider(this).get(ChatsViewModel.class);


        mFirebaseDatabaseReference =
                FirebaseDatabase.getInstance("https://chat-db.example/").getReference();
        // Copies the database key into the message id; keys are the post timestamps written by
        // setChatMessagetoNodes and the image flows.
        SnapshotParser<FriendlyMessage> parser = new SnapshotParser<FriendlyMessage>() {
            @Override
            public FriendlyMessage parseSnapshot(DataSnapshot dataSnapshot) {
                FriendlyMessage friendlyMessage = dataSnapshot.getValue(FriendlyMessage.class);

                if (friendlyMessage != null) {
                    friendlyMessage.setId(dataSnapshot.getKey());
                }

                return friendlyMessage;
            }
        };
        // Two views of the same node: messagesReference feeds the adapter, orderedMessagesQuery
        // feeds the trimming listener.
        DatabaseReference messagesReference = mFirebaseDatabaseReference.child("ChatsData/ChatMessages").child(chatId).child("messages");
        orderedMessagesQuery = mFirebaseDatabaseReference.child("ChatsData/ChatMessages").child(chatId).child("messages").orderByChild("lastTS");
         MESSAGES_CHILD = "ChatsData/ChatMessages/" + chatId + "/messages";
        LastTSNodeHost = "ChatsData/ChatsOrder/" + mFirebaseAuth.getUid() + "/" + chatId;


        String curUser = mFirebaseAuth.getUid();
        // Splitting works on the own UID length, so every member UID is taken to have that length.
        // With a 4-character own UID and chatId GID-AAAABBBBCCCC, the prefix is stripped and the
        // rest is cut into AAAA, BBBB and CCCC; Math.min keeps a shorter final piece whole.
        int curUSerLen = curUser.length();
        String chatIDwithUIDS;
        // The group prefix marks group chats; it is stripped before splitting, and groups keep 20
        // messages instead of 10.
        if (chatId.startsWith("GID-")) {
            chatIDwithUIDS = chatId.replace("GID-", "");
            maxCountofMessages = 20;
            mFirebaseAnalytics.logEvent("Chats_Main_Group_Viewed", new Bundle());
        } else {
            chatIDwithUIDS = chatId;
            mFirebaseAnalytics.logEvent("Chats_Main_OneonOne_Viewed", new Bundle());
        }
        // The chat id is the member UIDs joined together; split it back into UIDs
        for (int i = 0; i < chatIDwithUIDS.length(); i += curUSerLen) {
            listofUIDs.add(chatIDwithUIDS.substring(i, Math.min(chatIDwithUIDS.length(), i + curUSerLen)));
        }
        int listsize = listofUIDs.size();
        // Removes the own UID, leaving only the other members; remove(Object) drops the first
        // equal entry.
        listofUIDs.remove(mFirebaseAuth.getUid());

        if (chatId.startsWith("GID-")) {
            isGroup = true;
            listofNames.add(mFirebaseUser.getDisplayName());
            groupsReference = mFirebaseDatabaseReference.child("ChatsData/Groups").child(chatId);
            // One single-value read per member UID under ChatsData/Groups/<chatId>; a found value
            // is appended to listofNames as a string, and each listener removes itself from the
            // child it was added to.
            for (String uid : listofUIDs) {
                groupsReference.child(uid).addListenerForSingleValueEvent(mValueEventListener1 = new ValueEventListener() {

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        String info = "Groups information error is " + databaseError;
                        groupsReference.child(uid).removeEventListener(this);

                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        String info = "Groups information is " + dataSnapshot;

                        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                            listofNames.add(dataSnapshot.getValue().toString());
                        }
                        groupsReference.child(uid).removeEventListener(this);
                    }
                });
            }
        } else {
            // isGroup starts true, so this branch must set it false; onCreateOptionsMenu reads it
            // to pick the menu and to detect the bot chat, and invalidateOptionsMenu asks for the
            // menu to be built again.
            invalidateOptionsMenu();
            isGroup = false;
        }

         // Trimming listener. It fires on every change to the messages node and deletes the oldest
         // entries once the count exceeds maxCountofMessages. Deleting changes the node again,
         // which fires it once more; by then the count is within the limit, so nothing further is
         // removed.
         orderedMessagesQuery.addValueEventListener(mValueEventListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // An empty chat has no rows to bind, so the progress bar is hidden here
                    // instead of in bindMessage.
                    if (dataSnapshot.getValue() == null) {
                        mProgressBar.setVisibility(ProgressBar.INVISIBLE);
                        return;
                    }else if (dataSnapshot.getValue(messagesTypeIndicator) != null && (dataSnapshot.getValue(messagesTypeIndicator).size() > maxCountofMessages)){
                        // Remove the oldest messages beyond the chat's message limit
                        messagesMap = new TreeMap<>();
                        for (Map.Entry<String, FriendlyMessage> entry : dataSnapshot.getValue(messagesTypeIndicator).entrySet()) {
                            messagesMap.put(entry.getKey(),entry.getValue());

                        }
                        if (messagesMap != null && messagesMap.size() > maxCountofMessages) {
                            trimmedMessages = new HashMap<>();
                            // Number of entries over the limit: 13 messages with a limit of 10
                            // give 3, so the loop takes the first three keys and stops.
                            int deleteCount  = messagesMap.size() - maxCountofMessages;
                            for (Map.Entry<String, FriendlyMessage> entry : messagesMap.entrySet()) {
                                entry.getValue().getText();
                                trimmedMessages.put(entry.getKey(), entry.getValue());
                                if(trimmedMessages.size() >= deleteCount){
                                    break;
                                }

                            }
                            // Uploaded images are deleted from Cloud Storage as well as from the
                            // database; placeholder rows and URLs carrying a second fixed marker
                            // only lose their database node.
                            if (trimmedMessages != null && trimmedMessages.size() > 0) {
                                for (Map.Entry<String, FriendlyMessage> entry : trimmedMessages.entrySet()) {
                                    if (entry.getValue().getImageUrl() != null &&
                                            !entry.getValue().getImageUrl().contains("spin-32.gif") && !entry.getValue().getImageUrl().contains("contentwowT")) {
                                        entry.getValue().getImageUrl();
                                        try {
                                            // getReferenceFromUrl throws for URLs it cannot map to
                                            // a storage object; the node removal sits after it in
                                            // the same try, so it runs only when the URL resolves.
                                            FirebaseStorage.getInstance().getReferenceFromUrl(entry.getValue().getImageUrl()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    // File deleted successfully

                                                }
                                            }).addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception exception) {
                                                    // Uh-oh, an error occurred!
                                                }
                                            });

                                            mFirebaseDatabaseReference.child("ChatsData/ChatMessages").child(chatId).child("messages").child(entry.getKey()).removeValue();

                                        } catch (Exception e) {
                                            String error = " Exception with storage delete " + e;
                                        }
                                    } else {
                                        try {
                                            // Text messages, placeholder rows and marked URLs:
                                            // only the database node is removed.
                                            mFirebaseDatabaseReference.child("ChatsData/ChatMessages").child(chatId).child("messages").child(entry.getKey()).removeValue();
                                        } catch (Exception e) {
                                            String error = " Exception with storage delete " + e;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    String error = " Exception with chatnodes removal " + e;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The FirebaseRecyclerAdapter class and options come from the FirebaseUI library
        FirebaseRecyclerOptions<FriendlyMessage> options =
                new FirebaseRecyclerOptions.Builder<FriendlyMessage>()
                        .setQuery(messagesReference.limitToLast(50), parser)
                        .build();
        // Adapter over the last 50 messages. Rows are recycled, so a view that bindMessage changes
        // keeps the state from the last message bound to it unless bindMessage sets it again.
        mFirebaseAdapter =
                new FirebaseRecyclerAdapter<FriendlyMessage, MessageViewHolder>(options) {
                    @NonNull
                    @Override
                    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                        return new MessageViewHolder(inflater.inflate(R.layout.item_message, viewGroup, false));
                    }

                    @Override
                    protected void onBindViewHolder(@NonNull final MessageViewHolder viewHolder, int position, @NonNull FriendlyMessage model) {
                        // Delegates to bindMessage; the position is not needed because the model
                        // already holds the row's data.
                        bindMessage(viewHolder, model);

                    }

                    // Fills a row from one message: layout direction and margin by sender, then a
                    // video-link row, a text row or an image row, then sender name, avatar and
                    // timestamp. Any exception stops binding for the row and is swallowed.
                    public void bindMessage(MessageViewHolder holder, FriendlyMessage friendlyMessage ){
                        try {
                            // The first bound row means messages have arrived, so the initial
                            // spinner is hidden.
                            mProgressBar.setVisibility(ProgressBar.INVISIBLE);
                            params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            if(friendlyMessage.getName() != null) {
                                // The sender is identified by display name, not by UID. Other
                                // people's rows are laid out right-to-left and own rows
                                // left-to-right. params is a new LayoutParams for each row, so
                                // margins set here affect only this row.
                                if (!friendlyMessage.getName().equals(mFirebaseUser.getDisplayName())) {
                                    holder.messageLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                    params.leftMargin = 25;
                                } else {
                                    params.rightMargin = 25;
                                    params.leftMargin = 0;
                                    holder.messageLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                                }
                            }
                            if (friendlyMessage.getText() != null) {

                                friendlyMessage.getImageUrl();
                                 String voiceurl = null;
                                try {


                                    // Video rows appear only in the bot chat and only when the
                                    // text holds the 17-character video-link prefix; everything
                                    // after the prefix becomes the link id passed to the player.
                                    if (wowTBuddyChat && friendlyMessage.getText().contains("https://youtu.be/")) {
                                         voiceurl = friendlyMessage.getText().substring(friendlyMessage.getText().indexOf("https://youtu.be/") + 17);
                                        holder.youtubeText.setVisibility(View.VISIBLE);
                                        holder.messageText.setVisibility(View.GONE);
                                        holder.messageImage.setVisibility(View.GONE);
                                        // The text is split on the label: the part before is shown
                                        // plain, the label is appended in the highlight color and
                                        // the part after in black. For "Hi Tap to watch X" the
                                        // pieces are "Hi " and " X". Without the label linkText
                                        // has one element, and the index 1 access throws into the
                                        // catch below.
                                        String linkText [] = friendlyMessage.getText().split("Tap to watch");
                                        SpannableString voiceMessage = new SpannableString(linkText[0]);
                                        holder.youtubeText.setText(voiceMessage);
                                        SpannableString voiceHotTextLink = new SpannableString("Tap to watch");
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(224, 63, 105));
                                        voiceHotTextLink.setSpan(foregroundColorSpan, 0, voiceHotTextLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.youtubeText.append(voiceHotTextLink);
                                        voiceMessage = new SpannableString(linkText[1]);
                                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.BLACK);
                                        voiceMessage.setSpan(foregroundColorSpan2, 0, voiceMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        holder.youtubeText.append(voiceMessage);


                                        // Copied into an effectively final local so the click
                                        // listener can capture it.
                                        String finalVoiceurl = voiceurl;
                                        holder.youtubeText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent2 = new Intent(ChatMainActivity.this, wowTBuddyVideoPlayer.class);
                                                mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_Video_View", new Bundle());
                                                intent2.putExtra("link_id", finalVoiceurl);
                                                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                startActivity(intent2);
                                            }
                                        });
                                    } else {
                                        // Plain text rows use the per-row params built above, so
                                        // the sender-dependent margin applies to the text view.
                                        holder.messageText.setText(friendlyMessage.getText());
                                        holder.messageText.setVisibility(View.VISIBLE);
                                        holder.messageImage.setVisibility(View.GONE);
                                        holder.youtubeText.setVisibility(View.GONE);
                                        holder.messageText.setLayoutParams(params);
                                    }
                                }catch (Exception e){
                                    String exception = " Exception with link processing " +e;

                                }
                            } else if (friendlyMessage.getImageUrl() != null) {
                                String imageUrl = friendlyMessage.getImageUrl();
                                if (imageUrl.startsWith("gs://")) {
                                    friendlyMessage.getImageUrl();
                                    imageStorageReference = FirebaseStorage.getInstance()
                                            .getReferenceFromUrl(imageUrl);
                                    Task<Uri> downloadUrlTask = imageStorageReference.getDownloadUrl();
                                    // The listener is stored in mOnCompleteListener1, which
                                    // onDestroy clears; the image load itself runs only when the
                                    // download URL task completes.
                                    mOnCompleteListener1 = new OnCompleteListener<Uri>() {

                                                @Override
                                                public void onComplete(@NonNull Task<Uri> task) {
                                                    if (task.isSuccessful()) {
                                                        String downloadUrl = task.getResult().toString();
                                                        if (downloadUrl.contains("https://www.google.com/images/spin-32.gif")) {
                                                            Glide.with(holder.messageImage.getContext())
                                                                    .load("file://unknownspinner")
                                                                    .placeholder(R.drawable.progress_animation)
                                                                    .placeholder(R.drawable.progress_animation)
                                                                    .into(holder.messageImage);
                                                        } else {
                                                            if (downloadUrl.contains(".gif")) {
                                                                Glide.with(holder.messageImage.getContext())
                                                                        .asGif()
                                                                        .load(downloadUrl)
                                                                        .apply(glideOptions)
                                                                        .thumbnail(0.3f)
                                                                        .placeholder(R.drawable.progress_animation)
                                                                        .into(holder.messageImage);
                                                            } else {


                                                                Glide.with(holder.messageImage.getContext())
                                                                        .load(downloadUrl)
                                                                        .apply(glideOptions)
                                                                        .thumbnail(0.3f)
                                                                        .placeholder(R.drawable.progress_animation)
                                                                        .into(holder.messageImage);

                                                            }
                                                        }

                                                    } else {

                                                        try {
                                                            Glide.with(holder.messageImage.getContext())
                                                                    .load(friendlyMessage.getImageUrl())
                                                                    .apply(glideOptions)
                                                                    .thumbnail(0.3f)
                                                                    .placeholder(R.drawable.progress_animation)
                                                                    .into(holder.messageImage);
                                                        } catch (Exception e) {
                                                            Glide.with(holder.messageImage.getContext())
                                                                    .load("file://unknown")
                                                                    .placeholder(R.drawable.progress_animation)
                                                                    .placeholder(R.drawable.progress_animation)
                                                                    .into(holder.messageImage);
                                                            String error = " Exception with parsing urls backup" + e;

                                                        }
                                                    }
                                                }
                                            };
                                    downloadUrlTask.addOnCompleteListener(mOnCompleteListener1);
                                } else {
                                    friendlyMessage.getImageUrl();
                                    RequestBuilder imageToload;
                                    // For non-gs URLs the request builder is assembled first and
                                    // started once below, whichever of the three forms applies.
                                    if (imageUrl.contains("https://www.google.com/images/spin-32.gif")) {

                                        imageToload = Glide.with(holder.messageImage.getContext())
                                                .load("file://unknownspinner")
                                                .placeholder(R.drawable.progress_animation)
                                                .placeholder(R.drawable.progress_animation);
                                    } else {
                                        friendlyMessage.getImageUrl();
                                        if (imageUrl.contains(".gif")) {

                                            imageToload = Glide.with(holder.messageImage.getContext())
                                                    .asGif()
                                                    .load(friendlyMessage.getImageUrl())
                                                    .apply(glideOptions)
                                                    .thumbnail(0.3f)
                                                    .placeholder(R.drawable.progress_animation);
                                        } else {
                                            imageToload = Glide.with(holder.messageImage.getContext())
                                                    .load(friendlyMessage.getImageUrl())
                                                    .apply(glideOptions)
                                                    .thumbnail(0.3f)
                                                    .placeholder(R.drawable.progress_animation);


                                        }
                                    }
                                    imageToload.into(holder.messageImage);

                                }

                                holder.messageImage.setVisibility(ImageView.VISIBLE);
                                // Tapping an image logs the sender and URL and opens the
                                // full-screen viewer, flagged so it is not kept in history.
                                holder.messageImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle logbundle = new Bundle();

                                        logbundle.putString("UserName", friendlyMessage.getName());
                                        logbundle.putString("URL", friendlyMessage.getImageUrl());
                                        mFirebaseAnalytics.logEvent("ChatMain_Image_View", logbundle);

                                        String searchValue;
                                        // replaceAll takes a regular expression, so the dot
                                        // matches any character: a URL ending in sticker.gif
                                        // becomes one ending in sticker.
                                        if (friendlyMessage.getImageUrl().contains(".gif")) {
                                            searchValue = friendlyMessage.getImageUrl().replaceAll(".gif", "");

                                        } else {
                                            searchValue = friendlyMessage.getImageUrl();
                                        }
                                        String ImageURL = searchValue;


                                        Intent im = new Intent(ChatMainActivity.this, bigImage.class);

                                        im.putExtra("IMAGE_NAME", "ChatMain_Image_View");
                                        im.putExtra("IMAGE_URL", ImageURL);
                                        im.putExtra("SingleviewVideo", "No");
                                        im.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        im.setAction("Image");
                                        startActivity(im);

                                    }
                                });

                                // Only the plain text view is hidden here; the image view was made
                                // visible above.
                                holder.messageText.setVisibility(TextView.GONE);


                            }
                            // Sender name and avatar; a null photo shows the default account icon.
                            holder.messengerName.setText(friendlyMessage.getName());
                            if (friendlyMessage.getPhotoUrl() == null) {
                                holder.messengerImage.setImageDrawable(ContextCompat.getDrawable(ChatMainActivity.this,
                                        R.drawable.ic_account_circle_black_36dp));
                            } else {

                                Glide.with(ChatMainActivity.this)
                                        .load(friendlyMessage.getPhotoUrl())
                                        .placeholder(R.drawable.progress_animation)
                                        .into(holder.messengerImage);
                            }
                            // lastTS is parsed as a long reference time; a value that is not a
                            // number throws into the outer catch. Messages without it, such as
                            // finished uploads written by putImageInStorage, hide the timestamp.
                            if (friendlyMessage.getLastTS() != null) {
                                holder.timestamp.setReferenceTime(Long.parseLong(friendlyMessage.getLastTS()));
                                holder.timestamp.setVisibility(RelativeTimeTextView.VISIBLE);
                            } else {
                                holder.timestamp.setVisibility(RelativeTimeTextView.GONE);
                            }


                        }catch (Exception e){
                            String error = " chat processing exception " + e;
                        }
                    }
                };

        // Scrolls for new rows; insertFlag makes the user's own posts scroll into view even when
        // the list is scrolled up. With 10 rows and row 8 last fully visible, a row inserted at 10
        // only scrolls when insertFlag is set.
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
                                lastVisiblePosition == (positionStart - 1)) || insertFlag) {
                    mMessageRecyclerView.smoothScrollToPosition(positionStart);
                    insertFlag = false;
                }
            }
        });

        mMessageRecyclerView.setAdapter(mFirebaseAdapter);

        mMessageEditText = (EditText) findViewById(R.id.messageEditText);
        // Enables Send only for non-blank input and hides the voice prompt while typing.
        // mSendButton is assigned below, but the watcher only runs on later edits, after that
        // assignment.
        mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.toString().trim().length() > 0) {
                    mSendButton.setEnabled(true);
                    if (voiceDialog.getVisibility() == View.VISIBLE){
                        voiceDialog.setVisibility(View.GONE);
                    }
                } else {
                    mSendButton.setEnabled(false);
                    if (voiceDialog.getVisibility() != View.VISIBLE){
                        voiceDialog.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSendButton = (Button) findViewById(R.id.sendButton);
        // Sends typed text. The button is disabled at once, and clearing the input afterwards
        // makes the watcher keep it disabled until new text is typed. In the bot chat the same
        // text also goes to the typed-text bot query.
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSendButton.setEnabled(false);
                final String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                mMessageText = mMessageEditText.getText().toString();

                // Text goes through setChatMessagetoNodes, so it updates the own preview and every
                // member's preview as well as the messages node.
                if(mMessageText != null && !mMessageText.equals(" ")){
                    typedAnyText = true;
                    NewNavwowTBaseActivity.chatStickDeepLink = false;
                    setChatMessagetoNodes(timestamp, mMessageText,null,null);
                    mMessageEditText.setText("");
                    if(wowTBuddyChat) {
                        getEnglishChatBotInsight(mMessageText);
                    }

                }
                // The analytics event runs on every tap and carries the posted text.
                Bundle bundle = new Bundle();
                bundle.putString("PostedText", mMessageText);
                mFirebaseAnalytics.logEvent("Chats_Main_Posted_Text", bundle);

            }
        });

        mAddMessageImageView = (ImageView) findViewById(R.id.addMessageImageView);
        // Opens the CutOut cropper; its result arrives in onActivityResult under CutOut's request
        // code.
        mAddMessageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                CutOut.activity().start(ChatMainActivity.this);
                mFirebaseAnalytics.logEvent("Chats_Main_Image_Option", new Bundle());
            }

        });

        maddStickers = (ImageView) findViewById(R.id.addStickers);
        // Sticker pack chooser. names is the installed list, whose last entry is the sentinel, or
        // a one-entry array holding only the sentinel before the installed list arrives. Choosing
        // the last index opens the full catalog; with the one-entry array index 0 is also the
        // last, so it goes to the catalog.
        maddStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ChatMainActivity.this, R.style.Theme_AppCompat_Dialog));
                String[] names = mInstalledStickerPacksLists != null ? mInstalledStickerPacksLists.toArray(new String[0]) : new String[]{"       ... get more packs "};
                mFirebaseAnalytics.logEvent("Chats_Main_Stickers_Option", new Bundle());
                //Setting the list to our alert dialog
                builder.setTitle("Choose a pack to show stickers").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position of the  item clicked

                        if (which != names.length - 1) {
                            // Opens the sticker grid for the chosen pack; a chosen sticker comes
                            // back through onStickerClick.
                            mStickersChoiceFragment = new StickersChatChoiceFragment();
                            mStickersChoiceFragment.setPackName(names[which], filesdir);
                            mStickersChoiceFragment.show(getSupportFragmentManager(), mStickersChoiceFragment.getTag());
                            mStickersChoiceFragment.setStickerListener(weakActivity.get());//Set listener after creation before showing it
                            mFirebaseAnalytics.logEvent("Chats_Main_Stickers_Pack_Chosen", new Bundle());
                        } else {
                            // The last entry opens the full list of packs
                            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ChatMainActivity.this, R.style.Theme_AppCompat_Dialog));
                            // Second chooser over the full catalog names; any choice opens that
                            // pack.
                            String[] names = stickerPackNames.toArray(new String[0]);
                            mFirebaseAnalytics.logEvent("Chats_Main_Stickers_Pack_More", new Bundle());
                            //Setting the list to our alert dialog
                            builder.setTitle("Choose a pack to show stickers").setItems(names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The 'which' argument contains the index position of the  item clicked
                                    mStickersChoiceFragment = new StickersChatChoiceFragment();
                                    mStickersChoiceFragment.setPackName(names[which], filesdir);
                                    mStickersChoiceFragment.show(getSupportFragmentManager(), mStickersChoiceFragment.getTag());
                                    mStickersChoiceFragment.setStickerListener(weakActivity.get());//Set listener after creation before showing it
                                    mFirebaseAnalytics.logEvent("Chats_Main_Stickers_Pack_Chosen", new Bundle());
                                    dialog.dismiss();
                                }
                            });

                            //Creating the alert dialog
                            AlertDialog dialog2 = builder.create();
                            //Displaying the alert dialog
                            dialog2.show();

                        }

                        // The outer chooser is dismissed in both cases; the catalog chooser, if
                        // one was opened, stays up.
                        dialog.dismiss();
                    }
                });

                //Creating the alert dialog
                AlertDialog dialog = builder.create();
                //Displaying the alert dialog
                dialog.show();


            }
        });

        // Registers the personal pack observer before the personal stickers button can be tapped.
        attachPersonalStickerObservors();

        maddselfiestickers = (ImageView) findViewById(R.id.addselfiestickers);

        maddselfiestickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the personal packs or a prompt to create them, as decided in
                // processPersonalStickersClick.
                processPersonalStickersClick();
                mFirebaseAnalytics.logEvent("Chats_Main_PersonalStickers_Requested", new Bundle());

            }
        });

        maddeditstickers = (ImageView) findViewById(R.id.addeditstickers);

        maddeditstickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent intent;
                    // The editor is looked up by class name at run time; if it cannot be found or
                    // started, the exception is swallowed and nothing opens. Its result returns
                    // under REQUEST_EDITSTICKERS.
                    intent = new Intent(ChatMainActivity.this, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                    intent.putExtra("StickerPack", "NA");
                    intent.putExtra("SharetoChat", "Yes");
                    startActivityForResult(intent, REQUEST_EDITSTICKERS);
                    mFirebaseAnalytics.logEvent("Chats_Main_EditStickers_Requested", new Bundle());

                } catch (Exception e) {
                    String error = " Exception with edit sticker activity launch " + e;
                }
            }
        });

        madddialogue = (ImageView) findViewById(R.id.adddialogue);

        madddialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user propose a bot dialog that is not found; the proposal is added to
                // the user's DialogsProposed map under the current timestamp.
                builderDialogOptions = new AlertDialog.Builder(ChatMainActivity.this);
                builderDialogOptions.setTitle("Can't find a dialog on wowTBuddy?\n");
                mFirebaseAnalytics.logEvent("Chats_Main_Add_Dialog_Requested", new Bundle());
                builderDialogOptions.setView(R.layout.item_dialog_getinputs);


                // Set up the buttons
                builderDialogOptions.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mFirebaseAnalytics.logEvent("Chats_Main_Add_Dialog_Submitted", new Bundle());
                        EditText mDialogAddEditText =((AlertDialog) dialogInterface).findViewById(R.id.edittextdialoginput);
                        mDialogAddText = mDialogAddEditText.getText().toString();
                        String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());

                        // Read-modify-write of the whole map: the existing proposals are read
                        // once, the new one is added and the full map is written back. A proposal
                        // with a timestamp key that already exists replaces the earlier one.
                        Query dealsQuery = mFirebaseDatabaseReference.child("DialogsProposed").child(mFirebaseUser.getUid());
                        mValueEventListener3 = new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                Map<String, String> newDialogsMap = new HashMap<>();
                                if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                                    // The database returns a map node as a Map, which is cast here
                                    // before the new timestamp key is added.
                                    newDialogsMap = (Map<String, String>) dataSnapshot.getValue();
                                    newDialogsMap.put(timestamp, mDialogAddText);
                                    mFirebaseDatabaseReference.child("DialogsProposed").child(mFirebaseUser.getUid()).setValue(newDialogsMap);
                                } else {

                                    newDialogsMap.put(timestamp, mDialogAddText);
                                    mFirebaseDatabaseReference.child("DialogsProposed").child(mFirebaseUser.getUid()).setValue(newDialogsMap);


                                }
                                Snackbar.make(
                                        findViewById(android.R.id.content),
                                        "\uD83D\uDE4F Thank you, our team will review and make the dialog available shortly",
                                        Snackbar.LENGTH_LONG)
                                        .show();
                                // The add dialog closes only once the read has completed and the
                                // write has been issued.
                                dialogInterface.dismiss();

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        };
                        dealsQuery.addListenerForSingleValueEvent(mValueEventListener3);
                    }
                });
                builderDialogOptions.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFirebaseAnalytics.logEvent("Chats_Main_Add_Dialog_Cancelled", new Bundle());
                        dialog.cancel();
                    }
                });

                builderDialogOptions.show();

            }
        });


        StickersViewModel stickersViewModel = new ViewModelProvider(this).get(StickersViewModel.class);
        // Refreshes stickerPackNames from the full catalog on every emission; the list is cleared
        // first so names are not duplicated.
        Observer<List<StickerPacksList>> StickerListobserver = new Observer<List<StickerPacksList>>() {
            @Override
            public void onChanged(@Nullable final List<StickerPacksList> stickerPacksLists) {


                mStickerPacksLists = stickerPacksLists;
                int x = mStickerPacksLists.size();
                stickerPackNames.clear();
                for (StickerPacksList eachfile : mStickerPacksLists) {
                    stickerPackNames.add(eachfile.getPackname());
                }


            }
        };

        stickersViewModel.getmStickerPackList().observe(this, StickerListobserver);

        // Rebuilds the installed list only when it grew. For a first list of 3 packs
        // prevInstalledsticksSize goes from 0 to 3 and four names result, the three packs and the
        // sentinel; a later list of 3 or fewer is ignored.
        stickerPackObserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable final List<String> stickerPacksLists) {

                if (stickerPacksLists != null && stickerPacksLists.size() > 0 && stickerPacksLists.size() > prevInstalledsticksSize) {
                    prevInstalledsticksSize = stickerPacksLists.size();
                    mInstalledStickerPacksLists = new LinkedList<>();
                    mInstalledStickerPacksLists.clear();
                    for (String pack : stickerPacksLists) {

                        mInstalledStickerPacksLists.add(pack.replaceAll("Tamil", ""));
                    }
                    mInstalledStickerPacksLists.add("       ... get more packs ");

                }
            }
        };

        stickersViewModel.getmInstalledStickerPacksList().observe(this, stickerPackObserver);


        myPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // AR buttons are shown only when the stored ArSupported value is Yes; getString returns
        // the text "null" when the key is absent, which does not match.
        if (myPreferences.getString("ArSupported", "null") != null && myPreferences.getString("ArSupported", "null").equals("Yes")) {

            // Observes the AR filter and avatar maps so the buttons pass the latest ones; before
            // the first emission the fields are null and null is wrapped.
            ARFeaturesModel arFeaturesModel = new ViewModelProvider(this).get(ARFeaturesModel.class);
            Observer<LinkedHashMap<String, List<ARFilterDetails>>> observerARFilters = new Observer<LinkedHashMap<String, List<ARFilterDetails>>>() {
                @Override
                public void onChanged(@Nullable final LinkedHashMap<String, List<ARFilterDetails>> arFilters) {
                    arFiltersMapAR = arFilters;
                }
            };

            arFeaturesModel.getArFilters().observe(this, observerARFilters);

            Observer<LinkedHashMap<String, List<ARFilterDetails>>> observerARAvatars = new Observer<LinkedHashMap<String, List<ARFilterDetails>>>() {
                @Override
                public void onChanged(@Nullable final LinkedHashMap<String, List<ARFilterDetails>> arAvatars) {
                    arAvatarsMapAR = arAvatars;
                    int x = arAvatars.size();
                }
            };
            arFeaturesModel.getArAvatars().observe(this, observerARAvatars);

            maddArAvatars = (ImageView) findViewById(R.id.addArAvatars);
            maddArAvatars.setVisibility(View.VISIBLE);

            maddArAvatars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Class<?> activityToLaunch = null;
                    mFirebaseAnalytics.logEvent("Chats_Main_ARAvtar_Requested", new Bundle());
                    try {
                        // AR activities are looked up by class name at run time; failure to find
                        // or start one shows a snackbar. Both AR buttons use REQUEST_ARIMAGE and
                        // ask for the result image URI through PassUriBack.
                        activityToLaunch = Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity");

                        Intent intent = new Intent(ChatMainActivity.this, activityToLaunch);
                        intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                        intent.putExtra("PassUriBack", "Yes");
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivityForResult(intent, REQUEST_ARIMAGE);

                    } catch (Exception e) {
                        Snackbar.make(
                                findViewById(android.R.id.content),
                                "We had an issue launching AR avatars",
                                Snackbar.LENGTH_LONG)
                                .show();
                    }
                }
            });

            maddfacefilters = (ImageView) findViewById(R.id.addfacefilters);
            maddfacefilters.setVisibility(View.VISIBLE);
            maddfacefilters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {


                        Class<?> activityToLaunch = null;
                        mFirebaseAnalytics.logEvent("Chats_Main_ARFaceFilter_Requested", new Bundle());
                        activityToLaunch = Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity");
                        Intent intent = new Intent(ChatMainActivity.this, activityToLaunch);
                        intent.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                        intent.putExtra("PassUriBack", "Yes");
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivityForResult(intent, REQUEST_ARIMAGE);


                    } catch (Exception e) {
                        Snackbar.make(
                                findViewById(android.R.id.content),
                                "We had an issue launching Face filters",
                                Snackbar.LENGTH_LONG)
                                .show();

                    }
                }
            });


        }

        // Once intro posts were made on an earlier visit, periodicallyPollandPost schedules
        // nothing.
        if (myPreferences.getString("BotsPostedAlready", "null") != null && myPreferences.getString("BotsPostedAlready", "null").equals("Yes")) {

            firstBotPost = false;
        }
    }

    /**
     * Picks the menu from the chat type, and this is also where the bot chat is recognized. Each
     * call in the bot chat schedules the intro posts again while firstBotPost is true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        if (isGroup) {
            menuInflater.inflate(R.menu.group_chat_menu, menu);
            wowTBuddyChat = false;
        } else {
            // A one-to-one chat whose id contains a fixed substring is the bot chat: no menu is
            // inflated, so it has no exit item, and wowTBuddyChat turns on video rows and
            // typed-text replies.
            if (!chatId.contains("007")) {
                menuInflater.inflate(R.menu.individual_chat_menu, menu);
            }else {
                wowTBuddyChat = true;
                periodicallyPollandPost();
            }
        }
        return true;
    }



    /**
     * Releases what onCreate attached: dismisses the shared dialog, detaches the sticker listener,
     * removes the trimming and proposal read listeners, and clears the listener fields and the
     * view model store.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        if (mGroupdInfoDialog != null) {
            mGroupdInfoDialog.dismiss();
            mGroupdInfoDialog = null;
        }
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter = null;
        }
        if (mStickersChoiceFragment != null) {
            mStickersChoiceFragment.setStickerListener(null);
            mStickersChoiceFragment = null;
        }

        // The trimming listener is continuous, so it is removed here; the per-member group reads
        // and the bot reads remove themselves after their first delivery.
        if (orderedMessagesQuery != null && mValueEventListener2 != null) {
            orderedMessagesQuery.removeEventListener(mValueEventListener2);
        }

        if (mFirebaseDatabaseReference != null && mFirebaseUser != null
                && mFirebaseDatabaseReference.child("DialogsProposed").child(mFirebaseUser.getUid()) != null && mValueEventListener3 != null) {
            mFirebaseDatabaseReference.child("DialogsProposed").child(mFirebaseUser.getUid()).removeEventListener(mValueEventListener3);
        }
        imageStorageReference = null;
        mValueEventListener1 = null;
        mValueEventListener2 = null;
        mValueEventListener3 = null;
        mValueEventListener4 = null;
        mOnCompleteListener1 =null;
        mOnCompleteListener2 = null;
        mOnCompleteListener3= null;

        // Clears this activity's view models along with their retained data.
        getViewModelStore().clear();


    }

    /**
     * Menu actions: exit items act only when the chat type matches, group info shows the collected
     * names, and home behaves like back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.group_exit_menu:
                if (isGroup) {
                    exitGroup("Please confirm if you would like to exit this group ");
                }
                return true;
            case R.id.group_info_menu:
                showGroupInfo();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.indi_exit_menu:
                if (!isGroup) {
                    exitGroup("Please confirm, if would you like to exit this chat and block this friend on Talkbox chat ");
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the names gathered in listofNames, joined with commas; names whose reads have not
     * completed are not included.
     */
    private void showGroupInfo() {

        String groupName = " Friends in the group " + listofNames;

        mFirebaseAnalytics.logEvent("Chats_Main_Group_Info_Requested", new Bundle());

        mGroupdInfoDialog = new AlertDialog.Builder(ChatMainActivity.this).create();

        mGroupdInfoDialog.setTitle("Group members");
        String namestoShow = "This group has members - "+listofNames.stream().collect(Collectors.joining(", "));
        mGroupdInfoDialog.setMessage(namestoShow);
        mGroupdInfoDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok",
                new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mGroupdInfoDialog.show();
    }



    /**
     * When fromActivity is Notifications the base activity is started or brought to front before
     * this one finishes; otherwise back only finishes.
     */
    @Override
    public void onBackPressed() {
        // Return to chats main screen
        if(fromActivity!= null&& fromActivity.equals("Notifications")){
            Intent myIntent = new Intent(weakActivity.get(), NewNavwowTBaseActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(myIntent);
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handles the speech result and the three image results; other request codes only reach the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if(results != null) {
                // The first entry of EXTRA_RESULTS is the recognizer's top match. The query is
                // started before the progress dialog is shown, and its callbacks dismiss that
                // dialog later.
                String spokenText = results.get(0);
                getChatBotInsight(spokenText);
                showDialogProcessingAlert();
                Bundle logbundle = new Bundle();
                logbundle.putString("DialogRequested", spokenText);
                mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_VoiceResponse", logbundle);
            }
        }


        // All three image results follow the same flow. A bitmap is loaded and written as JPEG to
        // a new file. A placeholder message is posted. The file is then uploaded and the
        // placeholder replaced. REQUEST_EDITSTICKERS and REQUEST_ARIMAGE deliver the image in
        // data.getData(); the 368 branch reads it through CutOut.getUri(data).
        if ((requestCode == REQUEST_ARIMAGE || requestCode == CutOut.CUTOUT_ACTIVITY_REQUEST_CODE || requestCode == REQUEST_EDITSTICKERS) && resultCode == RESULT_OK && data != null) {
            // The cutout branch reads its image through CutOut.getUri instead of this value.
            Uri uri = data.getData();


            try {

                if (requestCode == REQUEST_EDITSTICKERS) {
                    mFirebaseAnalytics.logEvent("Chats_Main_EditStickers_Posted", new Bundle());
                    // Sticker editor result: loaded as a square-cropped bitmap with both Glide
                    // caches skipped, so the image at the returned URI is read fresh.
                    Glide.with(this)
                            .asBitmap()
                            .apply(RequestOptions.bitmapTransform(new CropSquareTransformation()))
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .load(uri).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,Object model, Target<Bitmap> target, boolean isFirstResource) {
                            String errordesc = " bitmap load error " + e;
                            Snackbar.make(
                                    findViewById(android.R.id.content),
                                    "Awww something snapped... Could you try that again please? " ,
                                    Snackbar.LENGTH_LONG)
                                    .show();
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            return false;

                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            try {
                                // Every image post gets its own file path.
                                uploadFile = new File(filesdir + "/chats/" + "forchatupload" + System.nanoTime() + ".jpg");
                                if (!uploadFile.exists()) {
                                    try {
                                        // mkdir creates only the chats folder, which is enough
                                        // because filesdir already exists.
                                        if (!uploadFile.getParentFile().exists()) {
                                            uploadFile.getParentFile().mkdir();
                                        }
                                        uploadFile.createNewFile();
                                    } catch (IOException e) {

                                    }
                                }
                                uploadStream = new FileOutputStream(uploadFile);
                                // Quality 100 keeps the full JPEG quality; this file is what gets
                                // uploaded.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, uploadStream);


                                // Placeholder row with no text and the loading image, written
                                // straight to the messages node at the current timestamp. It does
                                // not pass through setChatMessagetoNodes, so image posts leave
                                // member previews unchanged.
                                FriendlyMessage tempMessage = new FriendlyMessage(null, mUsername, mPhotoUrl,
                                        LOADING_IMAGE_URL);
                                Uri fileUri = Uri.fromFile(uploadFile);
                                insertFlag = true;

                                final String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                // The completion listener receives the written key, the timestamp;
                                // the storage object goes to chat/<chatId>/<key>/<last segment of
                                // the source URI>, and putImageInStorage later replaces the
                                // placeholder at that same key.
                                mFirebaseDatabaseReference.child(MESSAGES_CHILD).child(timestamp)
                                        .setValue(tempMessage, new DatabaseReference.CompletionListener() {
                                            @Override
                                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                if (databaseError == null) {
                                                    String key = databaseReference.getKey();
                                                    StorageReference storageReference =
                                                            FirebaseStorage.getInstance()
                                                                    .getReference("chat/" + chatId)
                                                                    .child(key)
                                                                    .child(uri.getLastPathSegment());

                                                    putImageInStorage(storageReference, fileUri, key);

                                                } else {
                                                    databaseError.toException();
                                                }
                                            }
                                        });
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is flushed and closed whether or not compressing or
                                // the write threw; errors while closing are ignored.
                                try {
                                    if (uploadStream != null) {
                                        uploadStream.flush();
                                        uploadStream.close();
                                    }

                                } catch (Exception e) {

                                }
                            }
                            return false;
                        }
                    })
                            .submit();

                } else if (requestCode == CutOut.CUTOUT_ACTIVITY_REQUEST_CODE) {

                    mFirebaseAnalytics.logEvent("Chats_Main_Image_Posted", new Bundle());
                    // Cutout result: read through CutOut.getUri and scaled to fit within 512 by
                    // 512; the storage object is named after this URI's last segment.
                    Uri cutOutUri = CutOut.getUri(data);
                    Glide.with(this)
                            .asBitmap().apply((new RequestOptions().override(512, 512)).fitCenter())
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .load(cutOutUri).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            String errordesc = " bitmap load error " + e;

                            return false;

                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            try {
                                uploadFile = new File(filesdir + "/chats/" + "forchatupload" + System.nanoTime() + ".jpg");
                                if (!uploadFile.exists()) {
                                    try {
                                        if (!uploadFile.getParentFile().exists()) {
                                            uploadFile.getParentFile().mkdir();
                                        }
                                        uploadFile.createNewFile();
                                    } catch (IOException e) {

                                    }
                                }
                                uploadStream = new FileOutputStream(uploadFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, uploadStream);


                                FriendlyMessage tempMessage = new FriendlyMessage(null, mUsername, mPhotoUrl,
                                        LOADING_IMAGE_URL);
                                Uri fileUri = Uri.fromFile(uploadFile);
                                insertFlag = true;

                                final String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                mFirebaseDatabaseReference.child(MESSAGES_CHILD).child(timestamp)
                                        .setValue(tempMessage, new DatabaseReference.CompletionListener() {
                                            @Override
                                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                if (databaseError == null) {
                                                    String key = databaseReference.getKey();
                                                    StorageReference storageReference =
                                                            FirebaseStorage.getInstance()
                                                                    .getReference("chat/" + chatId)
                                                                    .child(key)
                                                                    .child(cutOutUri.getLastPathSegment());

                                                    putImageInStorage(storageReference, fileUri, key);

                                                } else {
                                                    databaseError.toException();
                                                }
                                            }
                                        });
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (uploadStream != null) {
                                        uploadStream.flush();
                                        uploadStream.close();
                                    }

                                } catch (Exception e) {

                                }
                            }
                            return false;
                        }
                    })
                            .submit();
                } else if (requestCode == REQUEST_ARIMAGE) {
                    mFirebaseAnalytics.logEvent("Chats_Main_AR_Posted", new Bundle());
                    // AR result: scaled to fit within 450 by 700, then the same file, placeholder
                    // and upload steps as the other two branches.
                    Glide.with(this)
                            .asBitmap().apply((new RequestOptions().override(450, 700)).fitCenter())
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .load(uri).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            String errordesc = " bitmap load error " + e;

                            return false;

                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            try {
                                uploadFile = new File(filesdir + "/chats/" + "forchatupload" + System.nanoTime() + ".jpg");
                                if (!uploadFile.exists()) {
                                    try {
                                        if (!uploadFile.getParentFile().exists()) {
                                            uploadFile.getParentFile().mkdir();
                                        }
                                        uploadFile.createNewFile();
                                    } catch (IOException e) {

                                    }
                                }
                                uploadStream = new FileOutputStream(uploadFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, uploadStream);


                                FriendlyMessage tempMessage = new FriendlyMessage(null, mUsername, mPhotoUrl,
                                        LOADING_IMAGE_URL);
                                Uri fileUri = Uri.fromFile(uploadFile);
                                insertFlag = true;

                                final String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                mFirebaseDatabaseReference.child(MESSAGES_CHILD).child(timestamp)
                                        .setValue(tempMessage, new DatabaseReference.CompletionListener() {
                                            @Override
                                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                if (databaseError == null) {
                                                    String key = databaseReference.getKey();
                                                    StorageReference storageReference =
                                                            FirebaseStorage.getInstance()
                                                                    .getReference("chat/" + chatId)
                                                                    .child(key)
                                                                    .child(uri.getLastPathSegment());

                                                    putImageInStorage(storageReference, fileUri, key);

                                                } else {
                                                    databaseError.toException();
                                                }
                                            }
                                        });
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (uploadStream != null) {
                                        uploadStream.flush();
                                        uploadStream.close();
                                    }

                                } catch (Exception e) {

                                }
                            }
                            return false;
                        }
                    })
                            .submit();
                }


            } catch (Exception e) {
                String error = "Exception with image processing " + e;
            }


        }
    }

    /**
     * Uploads a local file to the given storage path and replaces the placeholder at key. On
     * success it tags the object with the chat id, fetches the download URL and writes a new
     * message with the user's name, photo and that URL; on upload failure it shows a snackbar and
     * deletes the placeholder.
     */
    private void putImageInStorage(StorageReference storageReference, Uri uri, final String key) {
        // First upload the image to Cloud Storage
        String processor = "Storage upload " + storageReference.getPath() + " uri " + uri + " key " + key;

        try {
            storageReference.putFile(uri)
                    .addOnCompleteListener(mOnCompleteListener2 = new OnCompleteListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                    if (task.isSuccessful()) {
                        // Tag the uploaded file with the id of its chat or group
                        task.getResult().getStorage().updateMetadata(new StorageMetadata.Builder().setCustomMetadata("groupid", chatId).build());
                        // After the image loads, get a public downloadUrl for the image
                        // and add it to the message.
                        mOnCompleteListener3 = new OnCompleteListener<Uri>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Uri> task) {
                                        if (task.isSuccessful()) {
                                            // The final message has no lastTS, so bindMessage
                                            // hides its timestamp; writing at the same key
                                            // replaces the placeholder row in place.
                                            mFirebaseDatabaseReference.child(MESSAGES_CHILD)
                                                    .child(key)
                                                    .setValue(new FriendlyMessage(null, mUsername,
                                                            mPhotoUrl,
                                                            task.getResult().toString()));

                                        }
                                    }
                                };
                        task.getResult().getStorage().getDownloadUrl()
                                .addOnCompleteListener(mOnCompleteListener3);
                    } else {
                        Snackbar.make(
                                findViewById(android.R.id.content),
                                "\uD83D\uDE15 We couldn't process that. Please check the connection and try again " ,
                                Snackbar.LENGTH_SHORT)
                                .show();
                        mFirebaseAnalytics.logEvent("Chats_Main_Image_Upload_Fail", new Bundle());
                        // Removing the placeholder keeps a failed upload from leaving a spinner
                        // row in the chat.
                        mFirebaseDatabaseReference.child(MESSAGES_CHILD)
                                .child(key)
                                .setValue(null);
                    }
                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * Progress dialog for the voice query; getChatBotInsight's callbacks dismiss it through
     * dialogProgressBar.
     */
    private void showDialogProcessingAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));
        builder.setTitle(R.string.processingdialog);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogLayout = layoutInflater.inflate(R.layout.progressbarfordialogs, null);
        builder.setView(dialogLayout);
        dialogProgressBar = builder.create();
        dialogProgressBar.show();
    }


/**
 * Chooser over the user's personal packs; the chosen pack opens with the three-argument
 * setPackName, unlike the catalog choosers in onCreate.
 */
public void showPacksChoiceDialog(  List<String> customPacks) {
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Dialog));
   String[] names = customPacks.toArray(new String[0]);

    //Setting the list to our alert dialog
    builder.setTitle("Choose a pack to show stickers").setItems(names, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The 'which' argument contains the index position of the  item clicked
            mFirebaseAnalytics.logEvent("Chats_Main_PersonalStickers_Pack_Chosen", new Bundle());
                mStickersChoiceFragment = new StickersChatChoiceFragment();
                mStickersChoiceFragment.setPackName(names[which], filesdir, true);
                mStickersChoiceFragment.show(getSupportFragmentManager(), mStickersChoiceFragment.getTag());
                mStickersChoiceFragment.setStickerListener(weakActivity.get());//Set listener after creation before showing it
            dialog.dismiss();
        }
    });
    dialogPersonalStickersList = builder.create();
    dialogPersonalStickersList.show();
}

    /**
     * Sticker picked in a StickersChatChoiceFragment. As with images, a placeholder row is written
     * first and the upload replaces it. The sticker string is parsed and passed to putFile as it
     * is, so it has to name a file or content URI that putFile can read; its last path segment
     * names the storage object.
     */
    @Override
    public void onStickerClick(String stringUrl) {

        mFirebaseAnalytics.logEvent("Chats_Main_Sticker_Picked", new Bundle());

        Uri stickerUri =  Uri.parse(stringUrl);

        FriendlyMessage tempMessage = new FriendlyMessage(null, mUsername, mPhotoUrl,
                LOADING_IMAGE_URL);

        final String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
        insertFlag = true;
        mFirebaseDatabaseReference.child(MESSAGES_CHILD).child(timestamp)
                .setValue(tempMessage, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        if (databaseError == null) {
                            String key = databaseReference.getKey();
                            StorageReference storageReference =
                                    FirebaseStorage.getInstance()
                                            .getReference("chat/" + chatId)
                                            .child(key)
                                            .child(stickerUri.getLastPathSegment());

                            putImageInStorage(storageReference, stickerUri, key);

                        } else {
                            databaseError.toException();
                        }
                    }
                });
    }

    /**
     * Chooses between showing personal packs and offering to create them. The stickerschosen
     * preference must be true and customPacksList non-empty for the chooser; every other case
     * shows the create prompt.
     */
    public void processPersonalStickersClick() {

        Boolean createdprelim = this.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).getBoolean("stickerschosen", false);
        if (createdprelim){
            if (customPacksList != null && customPacksList.size()>0 ){
                showPacksChoiceDialog( customPacksList);

            }else {
                AlertDialog.Builder createStickerspopup = new AlertDialog.Builder(this);
                createStickerspopup.setTitle("Personal stickers \n");
                createStickerspopup.setMessage("You need to create personal stickers before using them in chats. Would you like to create them now? ");
                createStickerspopup.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mFirebaseAnalytics.logEvent("Chats_Main_PersonalStickers_CreateNow", new Bundle());
                                // Yes sets the personal stickers deep-link flag, reopens the base
                                // activity with an extra, and finishes this chat.
                                NewNavwowTBaseActivity.perStickDeeplink = true;
                                Intent myIntent2 = new Intent(weakActivity.get(), com.priviBex.main.NewNavwowTBaseActivity.class);
                                myIntent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                              myIntent2.putExtra("ShowPersonalStickers","Yes");
                                ChatMainActivity.this.startActivity(myIntent2);

                                ChatMainActivity.this.finish();
                            }
                        });
                createStickerspopup.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mFirebaseAnalytics.logEvent("Chats_Main_PersonalStickers_NOCreateNow", new Bundle());
                                dialog.cancel();
                            }
                        });
                createStickerspopup.show();
                // Stops observing the personal pack list after the prompt;
                // attachPersonalStickerObservors registers again only when called while no
                // observer is active.
                mCustomStickerListModel.getmAllCustomStickerPacks().removeObservers(this);

            }


        }else {

            AlertDialog.Builder createStickerspopup = new AlertDialog.Builder(this);
            createStickerspopup.setTitle("Personal stickers \n");
            createStickerspopup.setMessage("You need to create personal stickers before using them in chats. Would you like to create them now? ");
            createStickerspopup.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            NewNavwowTBaseActivity.perStickDeeplink = true;
                            mFirebaseAnalytics.logEvent("Chats_Main_PersonalStickers_CreateNow", new Bundle());
                            Intent myIntent2 = new Intent(weakActivity.get(), com.priviBex.main.NewNavwowTBaseActivity.class);
                            myIntent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            // This path marks the request with an intent action rather than the
                            // extra used by the other prompt.
                            myIntent2.setAction("ShowPersonalStickers");
                            ChatMainActivity.this.startActivity(myIntent2);

                            ChatMainActivity.this.finish();
                        }
                    });
            createStickerspopup.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            mFirebaseAnalytics.logEvent("Chats_Main_PersonalStickers_NOCreateNow", new Bundle());
                            dialog.cancel();
                        }
                    });

            createStickerspopup.show();
        }
    }



    /**
     * Registers customStickerPacklistobserver when no view model is held yet or the held one's
     * live data has no active observer, so repeated calls do not stack observers.
     */
    public  void attachPersonalStickerObservors(){

        if (mCustomStickerListModel == null ||  !mCustomStickerListModel.getmAllCustomStickerPacks().hasActiveObservers()) {
            mCustomStickerListModel = new ViewModelProvider(this).get(StickersViewModel.class);
            customStickerPacklistobserver = new Observer<List<String>>() {
                @Override
                public void onChanged(@Nullable final List<String> customPacks) {
                    customPacksList = customPacks;
                    int x = customPacksList.size();

                }
            };

            mCustomStickerListModel.getmAllCustomStickerPacks().observe(this, customStickerPacklistobserver);

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Starts the adapter's database listening; onPause stops it, so rows update only while the
        // screen is in the foreground.
        mFirebaseAdapter.startListening();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause; onDestroy later drops the adapter reference.
        mFirebaseAdapter.stopListening();
        super.onPause();
    }


    /**
     * Builds the bot choice dialog from rankedIntents. For each entity, highest score first, it
     * looks up the intent name, reads ChatBots/<intent>/<entity> and, when the read delivers a
     * dialog, fills the next row through buildDialogUI. The first read that fills a row shows the
     * dialog; later reads add rows to the same layout.
     */
    public void confirmDialogChoice() {
        final View mLayout = this.getLayoutInflater().inflate(R.layout.chatbot_response_options, null);
        builder = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(this, R.style.AppTheme));
        //Adding a title
        builder.setTitle("Tap a dialog to post \n");
        builder.setView(mLayout);
        // Reset before the reads start; the caller resets confidentEntitiesCount, so rows start
        // from the first slot.
        dialogReady = false;
        entityCount=0;
        for (Map.Entry<Double, String> bestEntity : rankedIntents.entrySet()) {
            intentNameArray.add(entityCount,mChatViewModel.getIntentforEntity(bestEntity.getValue()));
            final String entityValue = bestEntity.getValue();
            final String intentName =intentNameArray.get(entityCount);

            // Each entity gets its own reference; the listener captures it and takes the intent
            // name from its parent key.
            DatabaseReference entityReference = mFirebaseDatabaseReference.child("ChatBots").child (intentNameArray.get(entityCount)).child (bestEntity.getValue());
            bufferedEntityCount = entityCount;
            // A continuous listener that removes itself on first delivery, so it behaves as a
            // single read; mValueEventListener4 keeps only the last one created.
            mValueEventListener4 = new ValueEventListener()
            {

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    entityReference.removeEventListener(this);

                }

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                {
                    String entityValue = dataSnapshot.getKey(),  intentName = entityReference.getParent().getKey();
                    dialogSnapshot = dataSnapshot.getValue(stringMapTypeIndicator);
                    entityValue = dataSnapshot.getKey();
                    intentName= entityReference.getParent().getKey();
                // A node with both TextPersonalized and Text fills two consecutive rows; the
                // personalized one replaces a fixed token with userFirstName.
                if(dialogSnapshot != null && dialogSnapshot.size()>0) {
                    if (dialogSnapshot.get("TextPersonalized") != null) {
                        String botresponse =  dialogSnapshot.get("TextPersonalized");
                        String textToShow = botresponse.replace("zzzzz", userFirstName);
                        buildDialogUI(mLayout, mChatViewModel.getAvatarsList().get(intentName), textToShow, intentName );
                    }

                        buildDialogUI(mLayout, mChatViewModel.getAvatarsList().get(intentName), dialogSnapshot.get("Text"), intentName );
                    dialogReady = true;
                }
                    entityReference.removeEventListener(this);
                   // Shows the dialog once: after show() the layout is on screen, so later
                   // deliveries only fill rows. Both operands of & are evaluated, giving the same
                   // result as &&.
                   if(!mLayout.isShown()&dialogReady){
                       adog = builder.show();
                       adog.setCanceledOnTouchOutside(false);
                    }else {
                       String dialogDisplayInfo = "adog dialog not shown! " + dialogReady + " " ;
                   }

                }
            };
            entityReference.addValueEventListener(mValueEventListener4);

            entityCount++;

        }

        // The buttons are added after the loop, in time because show() only runs in the read
        // callbacks, which are delivered after this method returns.
        builder.setNeutralButton("Try again",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Try again starts a new speech capture under the same request code, so
                        // the next phrase runs the whole voice flow again.
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        // Start the activity, the intent will be populated with the speech text
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
                        startActivityForResult(intent, SPEECH_REQUEST_CODE);
                       mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_TryAgain", new Bundle());
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_Cancel", new Bundle());
                        dialog.cancel();
                    }
                });
    }



    /**
     * Fills one of four fixed rows, chosen by confidentEntitiesCount, with the avatar, dialog text
     * and intent name, then advances the counter; from the fifth call on no case matches and
     * nothing is shown. A row click posts the dialog as a message from the intent on behalf of the
     * user and dismisses the dialog.
     */
    public void buildDialogUI(View mLayout,String avatarName, String dialogText, String intentName )
    {
        switch (confidentEntitiesCount) {
            case 0:  mLayout.findViewById(R.id.linlaybotresponse1).setVisibility(View.VISIBLE);
                CircleImageView botavatar1 = (CircleImageView) mLayout.findViewById(R.id.linlaybotavatar1);
                EmojiTextView messageTextView1 =  (EmojiTextView) mLayout.findViewById(R.id.botmessageTextView1);
                TextView botNameTextView1 = (TextView) mLayout.findViewById(R.id.botnameTextView1);

                Glide.with(mLayout)
                        .load(avatarName)
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar1);

                messageTextView1.setText(dialogText);
                botNameTextView1.setText(intentName);
                confidentEntitiesCount++;
                mLayout.findViewById(R.id.linlaybotresponse1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Prebuilt message named "<intent> for <user>" with the avatar value as
                        // photo and its own lastTS; setChatMessagetoNodes writes it unchanged and
                        // swaps in the user's name and photo only for the member previews.
                        final FriendlyMessage chatMessage = new FriendlyMessage(messageTextView1.getText().toString(),  intentName +" for "+mUsername , avatarName, null);
                        String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                        chatMessage.setLastTS(timestamp);
                        setChatMessagetoNodes(timestamp,messageTextView1.getText().toString()  , null, chatMessage);

                        if(adog != null) {
                            adog.dismiss();
                        }
                        mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_Dialog_Chosen", new Bundle());
                    }
                });
                break;
            case 1:
                // The same steps as the first row, for the second slot.
                mLayout.findViewById(R.id.linlaybotresponse2).setVisibility(View.VISIBLE);

                CircleImageView botavatar2 = (CircleImageView) mLayout.findViewById(R.id.linlaybotavatar2);
                EmojiTextView messageTextView2 =  (EmojiTextView) mLayout.findViewById(R.id.botmessageTextView2);
                TextView botNameTextView2 = (TextView) mLayout.findViewById(R.id.botnameTextView2);

                Glide.with(mLayout)
                        .load((avatarName))
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar2);

                messageTextView2.setText(dialogText);
                botNameTextView2.setText(intentName);
                confidentEntitiesCount++;
                mLayout.findViewById(R.id.linlaybotresponse2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final FriendlyMessage chatMessage = new FriendlyMessage(messageTextView2.getText().toString(),  intentName +" for "+mUsername , avatarName, null);
                        String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                        chatMessage.setLastTS(timestamp);
                        setChatMessagetoNodes(timestamp,messageTextView2.getText().toString()  , null, chatMessage);

                        if(adog != null) {
                            adog.dismiss();
                        }
                        mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_Dialog_Chosen", new Bundle());
                    }
                });
                break;

            case 2:  mLayout.findViewById(R.id.linlaybotresponse3).setVisibility(View.VISIBLE);

                CircleImageView botavatar3 = (CircleImageView) mLayout.findViewById(R.id.linlaybotavatar3);
                EmojiTextView messageTextView3 =  (EmojiTextView) mLayout.findViewById(R.id.botmessageTextView3);
                TextView botNameTextView3 = (TextView) mLayout.findViewById(R.id.botnameTextView3);

                Glide.with(mLayout)
                        .load((avatarName))
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar3);


                messageTextView3.setText(dialogText);
                botNameTextView3.setText(intentName);
                confidentEntitiesCount++;
                mLayout.findViewById(R.id.linlaybotresponse3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final FriendlyMessage chatMessage = new FriendlyMessage(messageTextView3.getText().toString(),  intentName +" for "+mUsername , avatarName, null);
                        String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                        chatMessage.setLastTS(timestamp);
                        setChatMessagetoNodes(timestamp,messageTextView3.getText().toString()  , null, chatMessage);

                        if(adog != null) {
                            adog.dismiss();
                        }
                        mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_Dialog_Chosen", new Bundle());
                    }
                });
                break;

            case 3:
                mLayout.findViewById(R.id.linlaybotresponse4).setVisibility(View.VISIBLE);

                CircleImageView botavatar4 = (CircleImageView) mLayout.findViewById(R.id.linlaybotavatar4);
                EmojiTextView messageTextView4 =  (EmojiTextView) mLayout.findViewById(R.id.botmessageTextView4);
                TextView botNameTextView4 = (TextView) mLayout.findViewById(R.id.botnameTextView4);

                Glide.with(mLayout)
                        .load((avatarName))
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar4);


                messageTextView4.setText(dialogText);
                botNameTextView4.setText(intentName);
                confidentEntitiesCount++;
                mLayout.findViewById(R.id.linlaybotresponse4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final FriendlyMessage chatMessage = new FriendlyMessage(messageTextView4.getText().toString(),  intentName +" for "+mUsername , avatarName, null);
                        String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                        chatMessage.setLastTS(timestamp);
                        setChatMessagetoNodes(timestamp,messageTextView4.getText().toString()  , null, chatMessage);

                        if(adog != null) {
                            adog.dismiss();
                        }
                        mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_Dialog_Chosen", new Bundle());
                    }
                });

                break;
        }



    }

    /**
     * Central post routine for text and bot dialogs. It writes the own preview, then the message
     * at MESSAGES_CHILD/<timestamp>, then a preview under every other member's ChatsOrder entry.
     * Because the timestamp is the key, two posts with the same timestamp share one node and the
     * later write wins.
     */
    private void setChatMessagetoNodes(final String timestamp, String messageText, String imageURL, FriendlyMessage chatMessage) {
        String lastTSText = messageText;
        // An image post shows fixed text in previews instead of the URL and sets postedAnyImage,
        // which suppresses the first intro post.
        if(imageURL !=null){
            postedAnyImage = true;
            lastTSText = "Sticker / Image shared";
        }
        // The own preview carries the chat's name and photo, so this user's chat list shows the
        // chat rather than the sender.
        final FriendlyMessage lastTSMessage = new FriendlyMessage(lastTSText, chatName, profileUrl, null, timestamp, mFirebaseAuth.getUid());
        // The next inserted row is scrolled into view by the adapter observer in onCreate.
        insertFlag = true;
        mFirebaseDatabaseReference.child(LastTSNodeHost).setValue(lastTSMessage);
        boolean prebuiltMessage = chatMessage != null;
        if(chatMessage == null) {
            chatMessage = new FriendlyMessage(messageText, mUsername, mPhotoUrl, imageURL, timestamp, mFirebaseAuth.getUid());
        }
        // The message node is written before the object is changed for the previews; setValue
        // reads the object when called, so the edits below affect only the previews.
        mFirebaseDatabaseReference.child(MESSAGES_CHILD).child(timestamp).setValue(chatMessage);
        if(imageURL !=null){
            chatMessage.setImageUrl(null);
            chatMessage.setText(lastTSText);
        }
        // Bot messages are stored with the bot's name; the member previews show the user who chose
        // them instead.
        if(prebuiltMessage){
            chatMessage.setName(mUsername);
            chatMessage.setPhotoUrl(mPhotoUrl);
        }
        // In groups every member preview carries the group name and photo. Example: Sam posts hi
        // in group G; the message node has name Sam, and the own preview and each member preview
        // have name G.
        if (chatId.startsWith("GID-")) {
            chatMessage.setName(chatName);
            chatMessage.setPhotoUrl(profileUrl);
        }
        // A null entry is skipped; each member gets the same preview object.
        for (String friend : listofUIDs) {
            if (friend != null) {
                String parentpath = "ChatsData/ChatsOrder/" + friend + "/" + chatId;
                LastTSNodeFriends = parentpath;

                mFirebaseDatabaseReference.child(parentpath).setValue(chatMessage);
            }
        }
    }




    /**
     * Voice bot query. The recognized phrase goes to the voice endpoint; a response with ranked
     * entities opens the choice dialog, and an empty one shows a not-found message. OkHttp calls
     * back on a background thread, so the dialog work is posted with runOnUiThread.
     */
    private void getChatBotInsight(String voiceText) {
        // Marks voice use, which suppresses the first intro post.
        invokedwowTBuddy = true;

        Request request = new Request.Builder()
                .url(url+Uri.encode(voiceText))
                .addHeader("Authorization", "Bearer " + token)
                .build();
        String requestinfo = request.toString();
        client.newCall(request).enqueue(new Callback() {
            // A first socket timeout retries the same phrase once; any other failure, or a later
            // timeout, dismisses the progress dialog and shows a connectivity snackbar.
            @Override public void onFailure(Call call, IOException e) {
                String errorinfo = "Failed call to Wit " + e;
                mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_BotRespFailed", new Bundle());
                // A timeout is detected from the type of the exception.
                if (e instanceof SocketTimeoutException && !socketTimedOut) {
                    socketTimedOut = true;
                    getChatBotInsight(voiceText);
                } else if (dialogProgressBar != null) {
                    dialogProgressBar.dismiss();
                    Snackbar.make(
                            findViewById(android.R.id.content),
                            "\uD83D\uDE47 We couldn't process the request. Please check your connectivity and try again " ,
                            Snackbar.LENGTH_LONG)
                            .show();
                }



            }

            @Override public void onResponse(Call call, Response response) {

                    if (response.isSuccessful()) {
                        try {
                            mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_BotRespSuccess", new Bundle());
                            if (dialogProgressBar != null) {
                                dialogProgressBar.dismiss();
                            }
                            // string() reads the whole body and closes it.
                            JSONObject json = new JSONObject(response.body().string());
                            ChatBotResponse mChatBotResponse = gson.fromJson(json.toString(), ChatBotResponse.class);

                            json.toString();
                            if (mChatBotResponse != null) {

                                mChatBotResponse.getIntents().forEach(new WitEntityMapConsumer(ChatMainActivity.this));
                                confidence = 0;
                                // rankedIntents is cleared after the intents pass and before the
                                // entities pass. Anything the intents pass left in it is dropped.
                                rankedIntents.clear();

                                // Only the entities pass decides the outcome: an empty
                                // rankedIntents afterwards means no matching dialog.
                                mChatBotResponse.getEntities().forEach(new WitHighConfidenceListConsumer(ChatMainActivity.this));

                                if (rankedIntents == null || rankedIntents.size() <= 0) {
                                    mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_BotNODialogs", new Bundle());
                                    // The full not-found alert is shown only the first time: while
                                    // showdialognotfound is absent it is stored as Yes and the
                                    // alert shown, and later misses get only the snackbar.
                                    String canCheck = getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).getString("showdialognotfound", null);
                                    if (canCheck == null) {
                                        getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).edit().putString("showdialognotfound", "Yes").apply();
                                        ChatMainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ChatMainActivity.this, R.style.AppTheme));
                                                builder.setTitle("Couldn't find a matching dialog ");
                                                builder.setMessage("We couldn't find a matching dialog. You can try a different combination of words. You can also try adding the dialog using plus icon in the right corner. \n\nFurther dialog-not-found-messages would pop at the bottom of your screen!");
                                                builder.setNegativeButton("Dismiss",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            }
                                        });
                                    }
                                    mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_NODialog", new Bundle());

                                    Snackbar.make(
                                            findViewById(android.R.id.content),
                                            "\uD83D\uDE47 Couldn't find a matching dialog. Try different words with actor or movie mentioned " ,
                                            Snackbar.LENGTH_LONG)
                                            .show();
                                } else {
                                    // The choice dialog is built on the main thread with the row
                                    // counter reset to the first slot.
                                    ChatMainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            confidentEntitiesCount = 0;
                                            confirmDialogChoice();
                                        }
                                    });
                                    Bundle logBundle = new Bundle();
                                    logBundle.putInt("IdentifiedDialogs", rankedIntents.size());
                                    mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_BotReturnDialogs", logBundle);

                                }
                            }
                        } catch (Exception e) {
                            // A parse failure gets the same not-found handling as an empty result.
                            String error = "Exception with response parse " + e;
                            String canCheck = getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).getString("showdialognotfound", null);
                            if (canCheck == null) {
                                getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).edit().putString("showdialognotfound", "Yes").apply();
                                ChatMainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ChatMainActivity.this, R.style.AppTheme));
                                        builder.setTitle("Couldn't find a matching dialog ");
                                        builder.setMessage("We couldn't find a matching dialog. You can try a different combination of words. You can also try adding the dialog using plus icon in the right corner. \n\nFurther dialog-not-found-messages would pop at the bottom of your screen!");
                                        builder.setNegativeButton("Dismiss",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                });
                            }
                            mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_NODialog", new Bundle());

                            Snackbar.make(
                                    findViewById(android.R.id.content),
                                    "\uD83D\uDE15 We couldn't process that. Please try a different dialog",
                                    Snackbar.LENGTH_LONG)
                                    .show();
                        }


                    }else{
                        // An unsuccessful status closes the response and is handled like a miss.
                        response.close();
                        String canCheck = getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).getString("showdialognotfound", null);
                        if(canCheck == null) {
                            getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).edit().putString("showdialognotfound", "Yes").apply();
                            ChatMainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ChatMainActivity.this, R.style.AppTheme));
                                builder.setTitle("Couldn't find a matching dialog ");
                                builder.setMessage("We couldn't find a matching dialog. You can try a different combination of words. You can also try adding the dialog using plus icon in the right corner. \n\nFurther dialog-not-found-messages would pop at the bottom of your screen!");
                                builder.setNegativeButton("Dismiss",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                        }
                        mFirebaseAnalytics.logEvent("Chats_Main_wowTBud_NODialog", new Bundle());

                        Snackbar.make(
                                findViewById(android.R.id.content),
                                "\uD83D\uDE15 We couldn't process that. Please try a different dialog",
                                Snackbar.LENGTH_LONG)
                                .show();

                    }
            }
        });
    }



    /**
     * Typed-text bot query for the bot chat. The text goes to the typed-text endpoint; a response
     * with ranked entities leads to postEnglishResponse and an empty one to
     * postEnglishResponseNotFound. Failures other than the first timeout, parse errors and
     * unsuccessful responses post nothing.
     */
    private void getEnglishChatBotInsight(String text) {

        Request request = new Request.Builder()
                .url(engurl+Uri.encode(text))
                .addHeader("Authorization", "Bearer " + engtoken)
                .build();
        String requestinfo = request.toString();
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                String errorinfo = "Failed call to Wit " + e;
                mFirebaseAnalytics.logEvent("Chats_Main_ChatBotIntro_BotRespFailed", new Bundle());

                // socketTimedOut is shared with the voice query, so one timeout in either query
                // uses up the single retry.
                if (e instanceof SocketTimeoutException && !socketTimedOut) {
                    socketTimedOut = true;
                    getEnglishChatBotInsight(text);
                }
            }

            @Override public void onResponse(Call call, Response response) {

                    if (response.isSuccessful()) {
                        try {
                            mFirebaseAnalytics.logEvent("Chats_Main_ChatBotIntro_BotRespSuccess", new Bundle());
                            JSONObject json = new JSONObject(response.body().string());
                            ChatBotResponse mChatBotResponse = gson.fromJson(json.toString(), ChatBotResponse.class);

                            String botresponseDetails = " response is : " + json;
                            if (mChatBotResponse != null) {

                                // Intents pass, reset, entities pass, then the greetings trait
                                // pass only when the response carries that trait; the resulting
                                // rankedIntents chooses the reply.
                                mChatBotResponse.getIntents().forEach(new WitFallbackEntityMapConsumer(ChatMainActivity.this));
                                confidence = 0;
                                rankedIntents.clear();
                                mChatBotResponse.getEntities().forEach(new WitEntityListConsumer(ChatMainActivity.this));
                                if (mChatBotResponse.getTraits().containsKey("wit$greetings")) {
                                    mChatBotResponse.getTraits().forEach(new WitGreetingsListConsumer(ChatMainActivity.this));
                                }

                                if (rankedIntents != null && rankedIntents.size() > 0) {
                                    // The reply is posted from this background callback through
                                    // setChatMessagetoNodes, with the row counter reset.
                                    confidentEntitiesCount = 0;
                                    postEnglishResponse();
                                    Bundle logBundle = new Bundle();
                                    logBundle.putInt("IdentifiedDialogs", rankedIntents.size());
                                    mFirebaseAnalytics.logEvent("Chats_Main_ChatBotIntro_BotReturnDialogs", logBundle);
                                } else {
                                    postEnglishResponseNotFound();
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        response.close();
                    }
            }
        });
    }

    /**
     * Schedules two intro posts in the bot chat on a Handler of the calling thread, only while
     * firstBotPost is true. After 5 seconds the first intro dialog is posted unless the user has
     * typed, posted an image or used voice; after 15 seconds the second is posted whenever it is
     * available. Each post stores BotsPostedAlready, so later visits skip both.
     */
    private void periodicallyPollandPost() {

        if(firstBotPost){
            Handler handlercricket12 = new Handler();

            handlercricket12.postDelayed(new Runnable() {
                public void run() {

                    if (!typedAnyText && !postedAnyImage && !invokedwowTBuddy && mChatViewModel.getintrodialogsMap().get("01") != null &&  mChatViewModel.getintrodialogsMap().get("01").keySet().size() > 0 ) {
                        myPreferences.edit().putString("BotsPostedAlready", "Yes").apply();
                        // An intro entry is a map whose first key is the bot name and whose value
                        // is the dialog; this one builds the avatar URL from the bot name, the
                        // later ones look it up in the avatars list.
                        FriendlyMessage chatMessage = new FriendlyMessage(mChatViewModel.getintrodialogsMap().get("01").entrySet().iterator().next().getValue(), mChatViewModel.getintrodialogsMap().get("01").entrySet().iterator().next().getKey(), "https://storage.example/chatbot/avatars/" + mChatViewModel.getintrodialogsMap().get("01").entrySet().iterator().next().getKey() + ".png", null);
                        String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                        chatMessage.setLastTS(timestamp);
                        setChatMessagetoNodes(timestamp, mChatViewModel.getintrodialogsMap().get("01").entrySet().iterator().next().getValue(), null, chatMessage);
                    }

                }
            }, 5000);


            Handler handlercricket2 = new Handler();

            handlercricket2.postDelayed(new Runnable() {
                public void run() {
                    // Runs regardless of user activity, as long as the second intro dialog is
                    // available.
                    if (mChatViewModel.getintrodialogsMap().get("02") != null && mChatViewModel.getintrodialogsMap().get("02").keySet().size() > 0) {
                        myPreferences.edit().putString("BotsPostedAlready", "Yes").apply();
                        FriendlyMessage chatMessage = new FriendlyMessage(mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getValue(), mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getKey(), mChatViewModel.getAvatarsList().get(mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getKey()), null);
                        String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                        chatMessage.setLastTS(timestamp);
                        setChatMessagetoNodes(timestamp, mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getValue(), null, chatMessage);

                    }
                }
            }, 15000);
        }
    }



    /**
     * Chooses the bot's reply to matched typed text. Calls with typedenglishresponse at 1 or 2
     * post the second and third intro dialogs; all other calls reply from the top entity. Trace:
     * the first reply is entity based and raises the count to 1 once posted, the next two post
     * intros 02 and 03 and raise it to 3, then replies are entity based again.
     */
    private void postEnglishResponse() {
        // The counter rises here even when the intro dialog is absent, so each intro step is
        // attempted at most once.
        if (typedenglishresponse != 0 && typedenglishresponse<=2) {
            if (typedenglishresponse == 1 && mChatViewModel.getintrodialogsMap().get("02") != null && mChatViewModel.getintrodialogsMap().get("02").keySet().size() > 0) {
                FriendlyMessage chatMessage = new FriendlyMessage(mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getValue(), mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getKey(), mChatViewModel.getAvatarsList().get(mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getKey()), null);
                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                chatMessage.setLastTS(timestamp);
                setChatMessagetoNodes(timestamp, mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getValue(), null, chatMessage);

            }
            if (typedenglishresponse == 2 && mChatViewModel.getintrodialogsMap().get("03") != null && mChatViewModel.getintrodialogsMap().get("03").keySet().size() > 0) {

                FriendlyMessage chatMessage = new FriendlyMessage(mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getValue(), mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getKey(), mChatViewModel.getAvatarsList().get(mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getKey()), null);
                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                chatMessage.setLastTS(timestamp);
                setChatMessagetoNodes(timestamp, mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getValue(), null, chatMessage);


            }
            typedenglishresponse++;
        } else {

            introDialog ="";
            int particularBot = -1;
            try {
                 // firstEntry is the highest score because rankedIntents sorts in reverse.
                 String entityValue = rankedIntents.firstEntry().getValue();
                // The top entity value picks the reply: a greeting, one of four bot nodes read
                // from the database, the sticker prompt, or the default invitation.
                switch (entityValue){
                    case "Greetings":
                        particularBot = 0;
                        break;
                    case "ThalaBot":
                        particularBot = 1;
                        break;
                    case "ThalapathyBot":
                        particularBot = 2;
                        break;
                    case "VaigaipuyalBot":
                        particularBot = 3;
                        break;
                    case "SuperStarBot":
                        particularBot = 4;
                        break;
                    case "Stickers_request":
                        particularBot = 5;
                        break;
                    default:
                        particularBot = -1;
                        break;
                }

                if(particularBot == 0){
                    random = new Random();
                    // On odd counts greetings come from the L2 list, on zero and even counts from
                    // the plain list; count 3 picks L2 and count 4 the plain list.
                    if (typedenglishresponse != 0 && typedenglishresponse % 2 != 0) {
                        // nextInt(size) gives an index from 0 to size-1, e.g. 0–4 for five
                        // entries. An empty map makes nextInt throw into the catch below. Each
                        // entry is a one-element map from bot name to dialog.
                        randdomIntforArray = random.nextInt(mChatViewModel.getL2GreetingsdialogsMap().size());
                        introDialog = mChatViewModel.getL2GreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getValue();
                        introAvatarName = mChatViewModel.getL2GreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getKey();
                        introAvatarUrl = mChatViewModel.getAvatarsList().get(introAvatarName);
                    } else {

                        randdomIntforArray = random.nextInt(mChatViewModel.getGreetingsdialogsMap().size());
                        introDialog = mChatViewModel.getGreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getValue();
                        introAvatarName = mChatViewModel.getGreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getKey();
                        introAvatarUrl = mChatViewModel.getAvatarsList().get(introAvatarName);


                    }
                }else if(particularBot == 1){
                    // Bot replies are fetched asynchronously: the intro fields are nulled so
                    // nothing is posted below, and the listener posts the node's Text as that bot
                    // and increments the counter itself.
                    randomDialogReference = mFirebaseDatabaseReference.child("ChatBots").child("ThalaBot").child("ThalaRandom");

                    introDialog = null;
                    introAvatarName =null;
                    introAvatarUrl =null;
                    mValueEventListener4 = new ValueEventListener()
                    {

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            randomDialogReference.removeEventListener(this);
                       }

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                        {

                               dialogSnapshot = dataSnapshot.getValue(stringMapTypeIndicator);
                            // A node without Text posts nothing and leaves the counter unchanged.
                            if(dialogSnapshot.get("Text") != null) {
                                FriendlyMessage chatMessage = new FriendlyMessage(dialogSnapshot.get("Text"), "ThalaBot", mChatViewModel.getAvatarsList().get("ThalaBot"), null);
                                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                chatMessage.setLastTS(timestamp);
                                setChatMessagetoNodes(timestamp, dialogSnapshot.get("Text"), null, chatMessage);
                                typedenglishresponse++;
                            }

                            randomDialogReference.removeEventListener(this);

                        }
                    };
                    randomDialogReference.addValueEventListener(mValueEventListener4);

                }else if(particularBot == 2){
                    // Same as the branch above, for the second bot node.
                    randomDialogReference = mFirebaseDatabaseReference.child("ChatBots").child("ThalapathyBot").child("ThalapathyRandom");

                    introDialog = null;
                    introAvatarName =null;
                    introAvatarUrl =null;
                    mValueEventListener4 = new ValueEventListener()
                    {

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            randomDialogReference.removeEventListener(this);
                        }

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                        {

                            dialogSnapshot = dataSnapshot.getValue(stringMapTypeIndicator);
                            if(dialogSnapshot.get("Text") != null) {
                                FriendlyMessage chatMessage = new FriendlyMessage(dialogSnapshot.get("Text"), "ThalapathyBot", mChatViewModel.getAvatarsList().get("ThalapathyBot"), null);
                                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                chatMessage.setLastTS(timestamp);
                                setChatMessagetoNodes(timestamp, dialogSnapshot.get("Text"), null, chatMessage);
                                typedenglishresponse++;
                            }
                            randomDialogReference.removeEventListener(this);

                        }
                    };
                    randomDialogReference.addValueEventListener(mValueEventListener4);

                }else if(particularBot == 3){
                    // Same as the branch above, for the third bot node.
                    randomDialogReference = mFirebaseDatabaseReference.child("ChatBots").child("VaigaipuyalBot").child("VadiveluRandom");

                    introDialog = null;
                    introAvatarName =null;
                    introAvatarUrl =null;
                    mValueEventListener4 = new ValueEventListener()
                    {

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            randomDialogReference.removeEventListener(this);
                        }

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                        {

                            dialogSnapshot = dataSnapshot.getValue(stringMapTypeIndicator);

                            if(dialogSnapshot.get("Text") != null) {
                                FriendlyMessage chatMessage = new FriendlyMessage(dialogSnapshot.get("Text"), "VaigaipuyalBot", mChatViewModel.getAvatarsList().get("VaigaipuyalBot"), null);
                                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                chatMessage.setLastTS(timestamp);
                                setChatMessagetoNodes(timestamp, dialogSnapshot.get("Text"), null, chatMessage);
                                typedenglishresponse++;
                            }
                            randomDialogReference.removeEventListener(this);

                        }
                    };
                    randomDialogReference.addValueEventListener(mValueEventListener4);

                }else if(particularBot == 4){
                    // Same as the branch above, for the fourth bot node.
                    randomDialogReference = mFirebaseDatabaseReference.child("ChatBots").child("SuperStarBot").child("SuperstarRandom");

                    introDialog = null;
                    introAvatarName =null;
                    introAvatarUrl =null;
                    mValueEventListener4 = new ValueEventListener()
                    {

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            randomDialogReference.removeEventListener(this);
                        }

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                        {

                            dialogSnapshot = dataSnapshot.getValue(stringMapTypeIndicator);
                            if(dialogSnapshot.get("Text") != null) {
                                FriendlyMessage chatMessage = new FriendlyMessage(dialogSnapshot.get("Text"), "SuperStarBot", mChatViewModel.getAvatarsList().get("SuperStarBot"), null);
                                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                chatMessage.setLastTS(timestamp);
                                setChatMessagetoNodes(timestamp, dialogSnapshot.get("Text"), null, chatMessage);
                                typedenglishresponse++;
                            }
                            randomDialogReference.removeEventListener(this);

                        }
                    };
                    randomDialogReference.addValueEventListener(mValueEventListener4);

                }else if (particularBot == 5) {
                    // Sticker request: posts a prompt as the buddy and sets chatStickDeepLink.
                    introDialog = "Tap to go to stickers section - https://app.example/stickers";
                    introAvatarName = "wowTBuddy";
                    introAvatarUrl = mChatViewModel.getAvatarsList().get(introAvatarName);
                    NewNavwowTBaseActivity.chatStickDeepLink = true;
                }else{
                    // Default reply: it ends with the Tap to watch label and a video link, so
                    // bindMessage renders it as a video row in this chat.
                    introDialog = "Please consider inviting friends & invoking wowTBuddy for dialogues in your chats, \uD83D\uDE4F I am not yet trained to fully respond to typed text and images! \n" +
                            "\n" +
                            "Tap to watch how I work - https://youtu.be/Zn6OBOFIt2w";
                    introAvatarName = "wowTBuddy";
                    introAvatarUrl = mChatViewModel.getAvatarsList().get(introAvatarName);
                }

                // Posts the greeting, sticker or default reply immediately and counts it; the bot
                // branches left introDialog null and post from their callbacks.
                if(introDialog != null) {
                    FriendlyMessage chatMessage = new FriendlyMessage(introDialog, introAvatarName, introAvatarUrl, null);
                    String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                    chatMessage.setLastTS(timestamp);
                    setChatMessagetoNodes( timestamp,introDialog,null, chatMessage);
                    typedenglishresponse++;
                }

            }catch (Exception e){
                // Any failure while choosing, such as an empty rankedIntents or an empty dialog
                // list, skips the reply for this call.
                String error = "  Exception with dialogs processing " + e;
            }

        }
    }

        /**
         * Replies to typed text with no match, steered by noresponseCounter, which rises on every
         * call. Trace: 0 picks a no-response dialog, 1 an L2 greeting, 2 no-response, 3 the second
         * intro, 4 no-response, 5 the third intro, 6 no-response, 7 a plain greeting, then
         * no-response and plain greetings alternate.
         */
        private void postEnglishResponseNotFound() {


        if(noresponseCounter != 3 && noresponseCounter != 5   ) {
            // Even counts take a random no-response dialog; odd counts other than 3 and 5 take a
            // greeting.
            if (noresponseCounter % 2 == 0) {
                int dialogsize = mChatViewModel.getnoResponsedialogsMap().size();
                random = new Random();
                // As in postEnglishResponse, the index ranges from 0 to size-1.
                randdomIntforArray = random.nextInt(mChatViewModel.getnoResponsedialogsMap().size());

                introDialog = mChatViewModel.getnoResponsedialogsMap().get(randdomIntforArray).entrySet().iterator().next().getValue();
                introAvatarName = mChatViewModel.getnoResponsedialogsMap().get(randdomIntforArray).entrySet().iterator().next().getKey();
                introAvatarUrl = mChatViewModel.getAvatarsList().get(introAvatarName);
            } else {
                if(l2flag){
                    random = new Random();
                    randdomIntforArray = random.nextInt(mChatViewModel.getL2GreetingsdialogsMap().size());
                    introDialog = mChatViewModel.getL2GreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getValue();
                    introAvatarName = mChatViewModel.getL2GreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getKey();
                    introAvatarUrl = mChatViewModel.getAvatarsList().get(introAvatarName);
                    l2flag = false;
                }else {
                    random = new Random();
                    randdomIntforArray = random.nextInt(mChatViewModel.getGreetingsdialogsMap().size());
                    introDialog = mChatViewModel.getGreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getValue();
                    introAvatarName = mChatViewModel.getGreetingsdialogsMap().get(randdomIntforArray).entrySet().iterator().next().getKey();
                    introAvatarUrl = mChatViewModel.getAvatarsList().get(introAvatarName);
                }
            }
            // A dialog containing https is posted as an image message, with the dialog as image
            // URL and no text; setChatMessagetoNodes then shows the fixed image preview text and
            // sets postedAnyImage.
            if(introDialog != null && introDialog.contains("https")) {
                FriendlyMessage chatMessage = new FriendlyMessage(null, introAvatarName, introAvatarUrl, introDialog);
                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                chatMessage.setLastTS(timestamp);
                setChatMessagetoNodes( timestamp,null,introDialog, chatMessage);
            }else {
                FriendlyMessage chatMessage = new FriendlyMessage(introDialog, introAvatarName, introAvatarUrl, null);
                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                chatMessage.setLastTS(timestamp);
                setChatMessagetoNodes( timestamp,introDialog,null, chatMessage);
            }
        }else{

            // At 3 and 5 the intro dialogs are posted only when present; otherwise that call posts
            // nothing but is still counted.
            if(noresponseCounter ==3 && (mChatViewModel.getintrodialogsMap().get("02") != null && mChatViewModel.getintrodialogsMap().get("02").keySet().size() > 0)){
                FriendlyMessage chatMessage = new FriendlyMessage(mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getValue(), mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getKey(), mChatViewModel.getAvatarsList().get(mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getKey()), null);
                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                chatMessage.setLastTS(timestamp);
                setChatMessagetoNodes( timestamp,mChatViewModel.getintrodialogsMap().get("02").entrySet().iterator().next().getValue(),null, chatMessage);

            }
            if(noresponseCounter == 5 && (mChatViewModel.getintrodialogsMap().get("03") != null && mChatViewModel.getintrodialogsMap().get("03").keySet().size() > 0)){
                FriendlyMessage chatMessage = new FriendlyMessage(mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getValue(), mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getKey(), mChatViewModel.getAvatarsList().get(mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getKey()), null);
                String timestamp = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                chatMessage.setLastTS(timestamp);
                setChatMessagetoNodes( timestamp,mChatViewModel.getintrodialogsMap().get("03").entrySet().iterator().next().getValue(),null, chatMessage);

            }

        }
        // Counted on every call, including calls that posted nothing.
        noresponseCounter++;

    }
}
