/*
 * Lets the signed-in user pick contacts from their own chat list, name a group, and then writes
 * the group's membership and a "Group created" entry to the realtime database before returning to
 * the caller. onCreate binds a live, lastTS-ordered query of the user's ChatsOrder entries to a
 * list; its snapshot parser fills the name-keyed lookup maps that the per-row add button and the
 * later writes both read. Tapping add stores a contact in mAddedFriends, which a three-column grid
 * shows, and a long press there removes it. The create button appears only when more than one
 * contact is chosen and the name is longer than 2 characters. Clicking it builds the group id,
 * draws and uploads a round initial image, writes the nodes, and finishes with the group name as
 * result.
 */
package com.priviBex.main.chatbot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.priviBex.main.R;
import com.priviBex.main.background.TrueTimeSingleton;
import com.priviBex.main.data.FriendlyMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Helper activity for group creation. Handles selection of contacts and creation
 * of group information nodes and also pushes group information to each contacts node for displaying to the user.
 * Generates a group image and uploads it to the server.
 */

public class ChatsCreateGroupsActivity extends AppCompatActivity {
    private final String TAG = "CreateGroupsActivity";
    /**
     * Live adapter over the user's chat list. It only receives updates between onResume's
     * startListening and onPause's stopListening.
     */
    private FirebaseRecyclerAdapter<FriendlyMessage, MessageViewHolder> mFirebaseAdapter;
    private AddedFriendsAdapter mAddedFriendsAdapter;
    /**
     * Keyed by contact name, not by adapter position, and filled by the snapshot parser. Each add
     * button's tag holds that name, so the click handler can find the row's message. Two chats
     * with the same name share one entry, and the one parsed last wins.
     */
    private Map<String, FriendlyMessage> positionFriendMapping = new HashMap<>();
    /**
     * Contacts chosen for the group, keyed by name. Adding the same name again replaces the entry
     * without growing the map. HashMap iteration order decides both the grid order and the order
     * of id parts in the group id.
     */
    public Map<String, FriendlyMessage> mAddedFriends = new HashMap<>();
    private RecyclerView mMessageRecyclerView;
    private RecyclerView maddedFriendsRecyclerView;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Path of the ChatsOrder node most recently written. It is reassigned for the creator and then
     * for each contact.
     */
    private String LastTSNodeGroup;
    // Firebase instance variables
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    private DatabaseReference mFirebaseDatabaseReference;
    public TextView addbutton;
    /**
     * Set by the add and remove handlers once more than one contact is selected, and read by the
     * name watcher.
     */
    public Boolean grouphasMembers = false;
    /**
     * Set by the name watcher when the text is longer than 2 characters, and read by the member
     * handlers before showing the create button.
     */
    public Boolean grouphasName = false;
    public TextView groupicon;
    public EditText groupname;
    /**
     * Contact name to chat id, from the snapshot key. Removing the current user's uid from a chat
     * id gives the segment used as that contact's node key in Groups and ChatsOrder. Contacts
     * missing here are skipped by every write loop.
     */
    private Map<String, String> mNameChatIdMapping = new HashMap<>();
    /**
     * Null until the user types. updateGroupInfotoNodes takes its first character, so the button
     * must stay hidden until the name check has passed.
     */
    private String mGroupName = null;
    /**
     * Opened and closed inside getGroupImage, and kept as a field only between those two calls.
     */
    public FileOutputStream groupImageStream = null;
    /**
     * Written by getGroupImage and read by the storage upload in updateGroupInfotoNodes.
     */
    public File groupImageFile;
    /**
     * Built fresh on every create click from the uid and the selected contacts' chat ids.
     */
    public String groupId;

    private FirebaseAnalytics mFirebaseAnalytics;

    //Picks a random background colour for the generated group image
    public static int getColor() {
        // Both stacks are local, so each call starts from all 20 colours, shuffles them and pops
        // one. Nothing carries between calls, and every call is an independent pick.
        Stack<Integer> myColorPool = new Stack<>();
        Stack<Integer> myTestStack = new Stack<>();
        Integer array_colors[] = {0xFFf44336, 0xFFe91e63, 0xff9c27b0, 0xff673ab7,
                       0xff3f51b5,0xff2196f3,    0xff03a9f4, 0xff00bcd4,
                       0xff009688, 0xff4caf50, 0xff8BC34A, 0xffCDDC39,
                       0xffFFEB3B, 0xffFFC107, 0xFFff9800, 0xFFff5722,
                       0xff795548, 0xFF9E9E9E, 0xff607D8B, 0xff333333};

        // Popping from myTestStack into myColorPool reverses the order, and the shuffle then makes
        // that order irrelevant.
        myTestStack.addAll(Arrays.asList(array_colors));
        if (myColorPool.size() == 0) {
            while (!myTestStack.isEmpty()) {
                myColorPool.push(myTestStack.pop());
            }
            Collections.shuffle(myColorPool);
        }
        Integer myPopped = myColorPool.pop();
        myTestStack.push(myPopped);
        return myPopped;
    }

    //Generates image for the group and stores to the phone
    public File getGroupImage(int width, int height, String mText)  {
        // The path is fixed, so every group creation overwrites the same file. The field is set
        // here because the upload reads it after this method returns.
        groupImageFile = new File(getFilesDir() + "/stickers/" + "forgroupprofile.png");
        try {
            if (!groupImageFile.exists()) {
                try {
                    // Only the single stickers directory level is created. If creating the file
                    // fails, the exception is swallowed here and the FileOutputStream below throws
                    // instead, which returns null.
                    if(!groupImageFile.getParentFile().exists()){
                        groupImageFile.getParentFile().mkdir();
                    }
                    groupImageFile.createNewFile();
                } catch (IOException e) {
                }
            }
            // ARGB_8888 keeps the pixels outside the drawn circle transparent in the saved PNG.
            Bitmap clipped_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Path path = new Path();
            Canvas canvas = new Canvas(clipped_bitmap);
            Paint paint = new Paint();
            paint.setColor(getColor());
            paint.setAntiAlias(true);
            // The radius is min(width, height/2). For the 36x36 call this is min(36, 18) = 18, a
            // circle exactly filling the square.
            canvas.drawCircle(width / 2, height / 2, Math.min(width, height / 2), paint);
            Paint text = new Paint();
            text.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            // 25 px text on a 36 px image, so one character fills most of the circle.
            text.setTextSize(25);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
            text.setStyle(Paint.Style.FILL);
            text.setAntiAlias(true);
            // Ascent is negative, so subtracting (descent + ascent)/2 moves the baseline down by
            // half the glyph height and centres the text vertically. For example, ascent -23 and
            // descent 6 give 18 - (-17/2) = 26.5, and the int cast makes it 26.
            canvas.drawText(mText, canvas.getWidth() / 2, (int) ((canvas.getHeight() / 2) - (text.descent() + text.ascent()) / 2), text);
            groupImageStream = new FileOutputStream(groupImageFile);
            // PNG is lossless, so the quality value of 100 has no effect. The bitmap is recycled
            // only after compress has written it.
            clipped_bitmap.compress(Bitmap.CompressFormat.PNG, 100, groupImageStream);
            clipped_bitmap.recycle();
            groupImageStream.flush();
            groupImageStream.close();
        } catch (Exception e) {
            AppHelper.logException(" Exception with create group image ", e);
            return null;
        }
        return groupImageFile;
    }

    // Updates group specific information on Ts node, groups node and adds group information to user's respective node
    public void updateGroupInfotoNodes(){
        // The id is "GID-" plus the user's uid, then each selected contact's chat id with that uid
        // stripped. For uid "A" and chat ids "AB" and "AC", this gives "GID-ABC" or "GID-ACB",
        // depending on map order. The "GID-" prefix is what the list binder uses to hide group
        // rows.
        groupId = "GID-" + mFirebaseAuth.getUid();
        for (FriendlyMessage selectedContact : mAddedFriends.values()) {
            groupId = groupId.concat(selectedContact.getId().replace(mFirebaseAuth.getUid(), ""));
        }
        // A 36x36 image showing the first character of the name. This needs mGroupName to be
        // non-null and non-empty, which the button's visibility rule ensures.
        if(getGroupImage(36,36, mGroupName.substring(0,1)) != null){
            Snackbar.make(findViewById(android.R.id.content), "\uD83D\uDEA7 Creating group... ", Snackbar.LENGTH_LONG).show();
            // Uploads to profile/groupprofile/<groupId>/groupprofile.png. The listener is bound to
            // this activity, so it is removed if the activity stops before the upload completes.
            FirebaseStorage.getInstance().getReference().child("profile/groupprofile/").child(groupId).child("groupprofile.png").putFile(Uri.fromFile(groupImageFile)
            ).addOnCompleteListener(this, new OnCompleteListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                    try {
                        if (task.isSuccessful()) {
                            // A second async step resolves the uploaded file's download URL, which
                            // becomes the group's image URL in the "Group created" entry.
                            task.getResult().getMetadata().getReference().getDownloadUrl().addOnCompleteListener(ChatsCreateGroupsActivity.this, new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete(@NonNull Task<Uri> task) {

                                    if (task.isSuccessful()) {
                                        // Time comes from TrueTimeSingleton rather than the device
                                        // clock, and is stored as a string in the entry.
                                        String ts = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                        String groupimageUrl = task.getResult().toString();
                                        FriendlyMessage addGroupInfo = new FriendlyMessage("Group created", mGroupName, groupimageUrl, null, ts);
                                        // In this branch the creator's membership value under
                                        // Groups is the display name. In the image-less branch it
                                        // is "J".
                                        mFirebaseDatabaseReference.child("ChatsData/Groups/" + groupId + "/" + mFirebaseAuth.getUid()).setValue(mFirebaseUser.getDisplayName());
                                        LastTSNodeGroup = "ChatsData/ChatsOrder/" + mFirebaseAuth.getUid() + "/" + groupId;
                                        // On failure, both the creator's membership write and the
                                        // ChatsOrder write are issued once more, with no further
                                        // listener.
                                        mFirebaseDatabaseReference.child(LastTSNodeGroup).setValue(addGroupInfo).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                mFirebaseDatabaseReference.child("ChatsData/Groups/" + groupId + "/" + mFirebaseAuth.getUid()).setValue(mFirebaseUser.getDisplayName());
                                                mFirebaseDatabaseReference.child(LastTSNodeGroup).setValue(addGroupInfo);
                                            }
                                        });
                                        // Each contact becomes a member under Groups/<groupId>,
                                        // keyed by the chat id minus the user's uid, with the
                                        // contact's name as the value.
                                        for (String selectedContact : mAddedFriends.keySet()) {
                                            if (mNameChatIdMapping.get(selectedContact) != null) {
                                                mFirebaseDatabaseReference.child("ChatsData/Groups/" + groupId + "/" + mNameChatIdMapping.get(selectedContact).replace(mFirebaseAuth.getUid(), "")).setValue(selectedContact);
                                            }
                                        }
                                        // Member entries are issued before this call, and the
                                        // contacts' ChatsOrder entries plus finish() happen inside
                                        // it.
                                        addGroupInfotoFriendNodes(addGroupInfo);

                                    } else {
                                        // No result is set, so the activity stays open and the
                                        // user can press create again.
                                        Snackbar.make(findViewById(android.R.id.content), "We couldn't create the group. Please check your network connectivity and try again", Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else {
                            Snackbar.make(findViewById(android.R.id.content), "We couldn't create the group. Please check your network connectivity and try again", Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Errors thrown inside the callback are only logged. The user sees no
                        // message and the screen stays open.
                        AppHelper.logException("Error processing storage response ", e);
                    }
                }
            });
        }
        else {
            // Path taken when image generation failed. The entry has a null image URL, and the
            // writes are issued without waiting for the storage step.
            String ts = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
            FriendlyMessage addGroupInfo = new FriendlyMessage("Group created", mGroupName, null, null, ts);
            LastTSNodeGroup = "ChatsData/ChatsOrder/" + mFirebaseAuth.getUid() + "/" + groupId;
            // Creator's ChatsOrder entry first, then the creator's membership with the value "J".
            mFirebaseDatabaseReference.child(LastTSNodeGroup).setValue(addGroupInfo);
            mFirebaseDatabaseReference.child("ChatsData/Groups/" + groupId + "/" + mFirebaseAuth.getUid()).setValue("J");
            for (String selectedContact : mAddedFriends.keySet()) {
                if (mNameChatIdMapping.get(selectedContact) != null) {
                    // The same "Group created" entry goes to each contact's ChatsOrder, so the
                    // group shows in their chat lists. The contact's membership is also "J" here,
                    // not their name.
                    LastTSNodeGroup = "ChatsData/ChatsOrder/" + mNameChatIdMapping.get(selectedContact).replace(mFirebaseAuth.getUid(), "") + "/" + groupId;
                    mFirebaseDatabaseReference.child(LastTSNodeGroup).setValue(addGroupInfo);
                    mFirebaseDatabaseReference.child("ChatsData/Groups/" + groupId + "/" + mNameChatIdMapping.get(selectedContact).replace(mFirebaseAuth.getUid(), "")).setValue("J");
                }
            }
            if(mAddedFriends != null){
                Bundle params = new Bundle();
                params.putInt("FriendsCount", mAddedFriends.size());
                mFirebaseAnalytics.logEvent("Chats_GroupCreation_Requested", params);
            }
            // The caller receives RESULT_OK with the group name under "GroupName". finish() runs
            // right after the writes are issued, without waiting for them to complete.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("GroupName", mGroupName);
            setResult(RESULT_OK,returnIntent);
            finish();
        }
    }

    // Pushes info at respective node location of each contact that the group has been created
    private void addGroupInfotoFriendNodes(FriendlyMessage addGroupInfo) {
        // Writes the shared entry under each contact's ChatsOrder node, skipping names with no
        // known chat id. Failures are ignored by the empty listener.
        for (String selectedContact : mAddedFriends.keySet()) {
            if (mNameChatIdMapping.get(selectedContact) != null) {
                LastTSNodeGroup = "ChatsData/ChatsOrder/" + mNameChatIdMapping.get(selectedContact).replace(mFirebaseAuth.getUid(), "") + "/" + groupId;
                mFirebaseDatabaseReference.child(LastTSNodeGroup).setValue(addGroupInfo).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
            }
        }
        // Logs the member count, which excludes the creator, then returns the group name as the
        // result and closes, like the image-less branch does.
        if(mAddedFriends != null){
            Bundle params = new Bundle();
            params.putInt("FriendsCount", mAddedFriends.size());
            mFirebaseAnalytics.logEvent("Chats_GroupCreation_Requested", params);
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("GroupName", mGroupName);
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    //Enables back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow, enabled in onCreate, behaves like the system back button.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All view lookups and the Firebase setup run once here. The list adapter only starts
        // receiving data in onResume.
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_chats_create_groups);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("Create Group");
        }
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID.firebaseio.com").getReference();
        mFirebaseAuth = FirebaseAuth.getInstance();
        // A signed-in user is required, because the query below reads its uid.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        mMessageRecyclerView = (RecyclerView) findViewById(R.id.addtogroupRecyclerView);
        maddedFriendsRecyclerView = (RecyclerView) findViewById(R.id.addedfriends);
        mLinearLayoutManager = new LinearLayoutManager(this);

        // Only the candidate list gets its layout manager here. The selected grid gets a
        // GridLayoutManager when the first contact is added.
        mMessageRecyclerView.setLayoutManager(mLinearLayoutManager);

        //Layout objects interaction

        groupicon = (TextView) findViewById(R.id.groupicon);
        groupname = (EditText)findViewById(R.id.groupname);
        addbutton = (TextView) findViewById(R.id.addbutton);
        AppHelper.logEvent(mFirebaseAnalytics, "Chats_GroupCreateScreen_Seen");

        // Starts the whole create flow, then hides the keyboard the name field may have opened.
        addbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updateGroupInfotoNodes();
                if (addbutton != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(addbutton.getWindowToken(), 0);
                }
            }
        });



        groupname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The name counts as present only when the text is longer than 2 characters. The
                // button shows only when members are set and the text is longer than 2 characters,
                // so deleting back to 2 or fewer hides it again.
                grouphasName = editable != null && editable.length() > 2;
                if (grouphasMembers && editable != null && editable.length() > 2) {
                    addbutton.setVisibility(View.VISIBLE);
                } else {
                    addbutton.setVisibility(View.GONE);
                }
                if (editable != null && editable.toString() != null) {

                    // Newlines are stripped only from the stored name, while the length check
                    // above counts them. For example, "ab" plus a newline counts as 3 and shows
                    // the button, but the stored name is "ab".
                    mGroupName = editable.toString().replaceAll("\n", "");
                }
            }
        });



        // Runs for each chat snapshot. It sets the message id to the snapshot key (the chat id)
        // and registers the entry by name in both lookup maps, which the add button and the write
        // loops depend on.
        SnapshotParser<FriendlyMessage> parser = new SnapshotParser<FriendlyMessage>() {
            @Override
            public FriendlyMessage parseSnapshot(DataSnapshot snapshot) {
                FriendlyMessage friendlyMessage = snapshot.getValue(FriendlyMessage.class);
                if (friendlyMessage != null) {
                    friendlyMessage.setId(snapshot.getKey());
                }
                positionFriendMapping.put(friendlyMessage.getName(), friendlyMessage);
                mNameChatIdMapping.put(friendlyMessage.getName(), friendlyMessage.getId());
                return friendlyMessage;
            }
        };

        // The user's own ChatsOrder children, ascending by lastTS, so the most recent chats are at
        // the bottom.
        Query messagesRef = mFirebaseDatabaseReference.child("ChatsData/ChatsOrder").child(mFirebaseUser.getUid()).orderByChild("lastTS");
        FirebaseRecyclerOptions<FriendlyMessage> options =
                new FirebaseRecyclerOptions.Builder<FriendlyMessage>()
                        .setQuery(messagesRef, parser)
                        .build();

        mFirebaseAdapter = new FirebaseRecyclerAdapter<FriendlyMessage, MessageViewHolder>(options) {
            @Override
            public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                return new MessageViewHolder(inflater.inflate(R.layout.item_addtogroup, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(final MessageViewHolder holder, int position,
                                            FriendlyMessage friendlyMessage) {
                // Disabling the option to add "PriviBex Buddy" to groups and omit chats that are actual groups
                if (friendlyMessage.getId() == null || friendlyMessage.getId().startsWith("GID-") || (friendlyMessage.getName() != null && friendlyMessage.getName().endsWith("wowTBuddy"))) {
                    // The buddy row is named "wowTBuddy" until its chat screen posts, then
                    // "Your chats with wowTBuddy". Groups, chats without an id and the buddy row
                    // are collapsed rather than removed, so adapter positions still match the
                    // query results. A recycled row is shown again below.
                    holder.friendLayout.setVisibility(View.GONE);
                } else {
                    // The tag carries the contact name, which the add handler uses as the key into
                    // positionFriendMapping.
                    holder.friendLayout.setVisibility(View.VISIBLE);
                    holder.addFriendButton.setTag(friendlyMessage.getName());
                    if (friendlyMessage.getName() != null) {
                        holder.friendNameView.setText(friendlyMessage.getName());
                        friendlyMessage.getName();
                        holder.friendNameView.setVisibility(TextView.VISIBLE);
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
                                                task.getResult().toString();
                                            } else {
                                                task.getException();
                                            }
                                        }
                                    });
                        }
                        holder.friendNameView.setVisibility(TextView.GONE);
                    }
                    // Without a photo URL, a default account icon is shown. Otherwise Glide loads
                    // the photo into the round view.
                    if (friendlyMessage.getPhotoUrl() == null) {
                        holder.messengerImageView.setImageDrawable(ContextCompat.getDrawable(ChatsCreateGroupsActivity.this,
                                R.drawable.ic_account_circle_black_36dp));
                    } else {
                        Glide.with(ChatsCreateGroupsActivity.this)
                                .load(friendlyMessage.getPhotoUrl())
                                .into(holder.messengerImageView);
                    }
                }
            }
        };


        mFirebaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // The list starts at the last item on first load, and follows new inserts only
                // when the user was already at the bottom. For example, with 5 items, the last
                // fully visible item at 3 and an insert at 4, both checks pass and the list
                // scrolls to 4.
                int friendlyMessageCount = mFirebaseAdapter.getItemCount();
                int lastVisiblePosition =
                        mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                // If the recycler view is initially being loaded or the
                // user is at the bottom of the list, scroll to the bottom
                // of the list to show the newly added item.
                if (lastVisiblePosition == -1 ||
                        (positionStart >= (friendlyMessageCount - 1) &&
                                lastVisiblePosition == (positionStart - 1))) {
                    mMessageRecyclerView.scrollToPosition(positionStart);
                }
            }
        });

        // Data starts flowing only once onResume calls startListening.
        mMessageRecyclerView.setAdapter(mFirebaseAdapter);
    }

    // View Holder Class for recycler view display
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView friendNameView;
        public CircleImageView messengerImageView;
        public TextView addFriendButton;
        public LinearLayout friendLayout;

        /**
         * An inner, non-static class, so its click handler can reach the activity's maps, flags
         * and the selected grid.
         */
        public MessageViewHolder(View v) {
            super(v);
            friendNameView = (TextView) itemView.findViewById(R.id.friendName);
            TextView friendLastMessageView = (TextView) itemView.findViewById(R.id.friendLastMessageView);
            messengerImageView = (CircleImageView) itemView.findViewById(R.id.messengerImageView);
            friendLayout = (LinearLayout) itemView.findViewById(R.id.linlayfriend);
            addFriendButton = (TextView) itemView.findViewById(R.id.addfriend);


            addFriendButton.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       // The row's name tag is the key for both the lookup
                                                       // and the stored entry.
                                                       mAddedFriends.put(positionFriendMapping.get(view.getTag().toString()).getName(), positionFriendMapping.get(view.getTag().toString()));

                                                       // The grid adapter is created on the first add,
                                                       // which also makes the grid visible with 3 columns.
                                                       // Later adds only refresh it.
                                                       if (mAddedFriendsAdapter == null) {
                                                           mAddedFriendsAdapter = new AddedFriendsAdapter();
                                                           maddedFriendsRecyclerView.setVisibility(View.VISIBLE);
                                                           maddedFriendsRecyclerView.setLayoutManager(new GridLayoutManager(ChatsCreateGroupsActivity.this, 3));
                                                           maddedFriendsRecyclerView.setAdapter(mAddedFriendsAdapter);
                                                       }
                                                       else {
                                                           mAddedFriendsAdapter.notifyDataSetChanged();
                                                       }
                                                       // More than one selected contact counts as a group.
                                                       // The create button appears only if the name check
                                                       // has also passed.
                                                       if (mAddedFriends.size() > 1) {
                                                           grouphasMembers = true;
                                                           if (grouphasName) {

                                                               addbutton.setVisibility(View.VISIBLE);
                                                           }
                                                       }
                                                       else {
                                                           grouphasMembers = false;
                                                       }

                                                   }
                                               }


            );

        }
    }

    @Override
    public void onPause() {
        // Stops the live query while the screen is hidden. onResume starts it again.
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.stopListening();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the chat list listens only while visible.
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.startListening();
        }
    }

    //Adapter showing the friends added to the group
    public class AddedFriendsAdapter extends RecyclerView.Adapter<ChatsCreateGroupsActivity.AddedFriendsAdapter.AddedFriendsHolder> {
        private final String TAG = "ContactsAdapter";

        public AddedFriendsAdapter() {

        }



        @Override
        public ChatsCreateGroupsActivity.AddedFriendsAdapter.AddedFriendsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friends_selected, viewGroup, false);
            return new ChatsCreateGroupsActivity.AddedFriendsAdapter.AddedFriendsHolder(inflatedView);
        }

        @Override
        public void onBindViewHolder(ChatsCreateGroupsActivity.AddedFriendsAdapter.AddedFriendsHolder holder, int position) {
            try {
                // A position is mapped to a key through keySet().toArray(), so rows follow HashMap
                // iteration order and may reorder after removals. The tag set here is what the
                // long-press handler removes by.
                holder.groupfriendadded.setText(mAddedFriends.get(mAddedFriends.keySet().toArray()[position]).getName());
                holder.groupfriendadded.setTag(mAddedFriends.get(mAddedFriends.keySet().toArray()[position]).getName());
            } catch (Exception e) {
                // Exceptions from a bind are caught, so a failing row is left as it is instead of
                // crashing the grid.
                String errorMessage = "Exception with values Add to group " + e + " for position : " + position + " array size : " + mAddedFriends.size();
            }
        }

        @Override
        public int getItemCount() {
            mAddedFriends.size();
            // One cell per selected contact.
            return mAddedFriends.size();
        }

        public class AddedFriendsHolder extends RecyclerView.ViewHolder {
            private TextView groupfriendadded;

            public AddedFriendsHolder(View v) {
                super(v);
                // Each chip removes its contact on a long press.
                groupfriendadded = (TextView) v.findViewById(R.id.groupfriendadded);
                groupfriendadded.isLongClickable();
                groupfriendadded.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The name tag finds the entry, and that entry's name is the same key that
                        // gets removed.
                        mAddedFriends.remove(mAddedFriends.get(view.getTag().toString()).getName());

                        mAddedFriendsAdapter.notifyDataSetChanged();
                        // Unlike the add handler, this branch also hides the create button once
                        // one or no contacts remain.
                        if (mAddedFriends.size() > 1) {
                            grouphasMembers = true;
                            if (grouphasName) {
                                addbutton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            grouphasMembers = false;
                            addbutton.setVisibility(View.GONE);
                        }
                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });
            }
        }

    }
}
