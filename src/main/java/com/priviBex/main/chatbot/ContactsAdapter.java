/*
 * Shows a list of contacts as rows with a photo, a name, a number and one action button, and acts
 * on taps of that button. Binding stores each row's position as the button's tag. The click
 * listener reads that tag back to find the contact. If the contact's uid flag is "1", it writes a
 * friend-added record; otherwise it opens a Branch share sheet and records the invitation. The
 * click handler and the share flow both use the uid, context and analytics instance given to the
 * constructor, and updateList swaps the list that every method reads.
 */
package com.priviBex.main.chatbot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.priviBex.main.R;
import com.priviBex.main.background.TrueTimeSingleton;
import com.priviBex.main.data.ContactsSyncer;

import de.hdodenhof.circleimageview.CircleImageView;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

        private final String TAG = "ContactsAdapter";
        /**
         * Stored as given, not copied; getItemCount, onBindViewHolder and the click listener all
         * read whatever list this field holds at the time.
         */
        public List<ContactsSyncer> contacts;
        /**
         * Must be an Activity, because setUpBranchLinks casts it to show the share sheet.
         */
        private Context context;
        /**
         * Id of the signed-in user; it keys the FriendsAdded and FriendsInvited records and is
         * sent as the link's fromid.
         */
        private String uid;
        private FirebaseAnalytics mFirebaseAnalytics;

        public class ContactsViewHolder extends RecyclerView.ViewHolder  {
            private CircleImageView friendImageView;
            private TextView friendName;
            private TextView friendNumber;

            private TextView invitebutton;
            public ContactsViewHolder(View contactsItemView) {
                super(contactsItemView);

                friendImageView = (CircleImageView) contactsItemView.findViewById(R.id.friendImageView);
                friendName = (TextView) contactsItemView.findViewById(R.id.contactName);
                friendNumber = (TextView) contactsItemView.findViewById(R.id.contactNumber);

                invitebutton = (TextView) contactsItemView.findViewById(R.id.invitebutton);
                // The listener is attached once per holder. Because onBindViewHolder resets the
                // tag on every bind, this one listener always acts on the contact the row
                // currently shows.
                invitebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Before the first bind the tag is null, so a tap then does nothing.
                            if (view.getTag() != null){
                               // The tag is the Integer position set in onBindViewHolder, read
                               // back through its text; for example, tag 3 gives "3" and then 3,
                               // which picks contacts.get(3).
                               int nTag =  Integer.parseInt(view.getTag().toString());
                               // Only the exact flag "1" takes the add path; null or any other
                               // value falls through to the invite flow.
                               if (contacts.get(nTag).getUidFlag() !=null && contacts.get(nTag).getUidFlag().equals("1")){
                                   FirebaseDatabase database = FirebaseDatabase
                                           .getInstance("https://chat-app-db.example");
                                   DatabaseReference dbReference = database.getReference();
                                   // Writes "Added" at ChatsData/FriendsAdded/<uid>/<contact uid>,
                                   // so tapping twice only rewrites the same value.
                                   dbReference.child("ChatsData").child("FriendsAdded").child(uid).child(contacts.get(nTag).getUid()).setValue("Added");
                               }else {
                                   //invite flow
                                   setUpBranchLinks(contacts.get(nTag));
                                   mFirebaseAnalytics.logEvent("Chats_Contact_InviteRequested", new Bundle() );
                               }

                            }
                            } catch (Exception e) {
                            // Any failure here, such as a bad tag, an index past the end of the
                            // list, or a context that is not an Activity, is logged and swallowed,
                            // so a tap never crashes the list.
                            AppHelper.logException(" Exception with contacts processing " , e);
                        }
                    }
                });
            }
        }

    /**
     * Replaced on every invite, so it holds only the most recent share object.
     */
    public BranchUniversalObject branchObject;
    /**
     * Builds the share content, the link parameters and the sheet style, then shows the sheet. It
     * writes the invitation record straight after showing the sheet, so the record exists even if
     * the user dismisses the sheet without sharing.
     */
    private void setUpBranchLinks(ContactsSyncer contact) {

        // The identifier and URL depend only on the inviter's uid, so every invite one user sends
        // carries the same canonical id; PRIVATE keeps it out of public and local indexes.
        branchObject = new BranchUniversalObject()
                .setCanonicalIdentifier("chats/" + uid)
                .setCanonicalUrl("chats/" + uid)
                .setTitle("Chat invite for Talkbox")
                .setContentDescription("Hey, " +
                        "Join me for cool chats on the Talkbox app!")
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE);

        // This one timestamp string serves as the link's tempid and as the key of the
        // FriendsInvited record, which ties a shared link to its stored phone number.
        final String contactsUIDMapped =  String.valueOf( TrueTimeSingleton.getInstance().getCurrentTime());
        String photoUrl = "R.drawable.ic_account_circle_black_36dp";
        if (FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl() != null)
            photoUrl = FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl().toString();

        // Final so that the share listener can overwrite its channel. The control parameters carry
        // the inviter's uid, display name and photo to whoever opens the link.
        final LinkProperties linkProperties = new LinkProperties()
                .setChannel("chatshare")
                .addControlParameter("Section","Chats")
                .addControlParameter("Subsection","Referral")
                .addControlParameter("fromid",uid)
                .addControlParameter("tempid",contactsUIDMapped)
                .addControlParameter("fromname", FirebaseAuth.getInstance().getCurrentUser().getDisplayName())
                .addControlParameter("frompic",photoUrl )
                .setFeature("sharing");

        ShareSheetStyle shareSheetStyle = new ShareSheetStyle(context, "Hey, Join me for cool chats on the Talkbox app!", "Join me for cool chats on the Talkbox app. The app has fun chatbots,  stickers, face filters & more. \n"
                + "Click this link and join me!")

                .setCopyUrlStyle(context.getDrawable(android.R.drawable.ic_menu_send), "Save chat invite url", "Added the invite url to clipboard" )
                .setMoreOptionStyle(context.getDrawable(android.R.drawable.ic_menu_search), "More options")
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP);

        // Only onChannelSelected does anything: it logs the chosen channel and stamps it on the
        // link in place of "chatshare".
        Branch.BranchLinkShareListener shareListener = new Branch.BranchLinkShareListener() {
            @Override
            public void onShareLinkDialogLaunched() {
            }

            @Override
            public void onShareLinkDialogDismissed() {
            }

            @Override
            public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
            }

            @Override
            public void onChannelSelected(String channelName) {
                Bundle bundleAnalytics = AppHelper.bundleOf("ShareChannel", channelName);
                mFirebaseAnalytics.logEvent("Chats_Contact_InviteSent", bundleAnalytics );
                linkProperties.setChannel(channelName);
            }

        };
        // The cast throws if the context is not an Activity; that exception reaches the click
        // handler's catch, and then the invite record below is not written.
        branchObject.showShareSheet((Activity)context, linkProperties, shareSheetStyle,  shareListener);
        String dbPath = "https://chat-app-db.example";
        FirebaseDatabase database = FirebaseDatabase.getInstance(dbPath);
        DatabaseReference dbReference = database.getReference();

        // Stores the contact's number at ChatsData/FriendsInvited/<uid>/<timestamp>; a null number
        // is passed straight to setValue.
        dbReference.child("ChatsData").child("FriendsInvited").child(uid).child(contactsUIDMapped).setValue(contact.getNumber());
        AppHelper.logEvent(mFirebaseAnalytics, "Chats_Contact_InviteCreated");

    }

        /**
         * The analytics instance is taken from the same context the adapter keeps for the share
         * sheet.
         */
        public ContactsAdapter(List<ContactsSyncer> contactsList, String uid , Context context) {
            this.contacts = contactsList;
            this.uid = uid;
            this.context = context;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        @Override
        public void onBindViewHolder(ContactsViewHolder holder, int position) {

            // A recycled holder may still show, or be loading, the previous contact's photo.
            // Clearing Glide's request before setting the default icon stops a late load from
            // overwriting it.
            if (contacts.get(position).getPhotoURI() != null)
                Glide.with(holder.friendImageView).load(contacts.get(position).getPhotoURI())
                        .thumbnail(0.1f).into(holder.friendImageView);
            else {
                Glide.with(holder.friendImageView).clear(holder.friendImageView);
                holder.friendImageView.setImageResource(R.drawable.ic_account_circle_black_36dp);
            }

            // A null name is set to an empty string so that a recycled row does not keep the
            // previous contact's name.
            if (contacts.get(position).getName() != null)
                holder.friendName.setText(contacts.get(position).getName());
            else
                holder.friendName.setText("");

            // VISIBLE must be set again here, because this holder may have been hidden by an
            // earlier bind whose number was null.
            if (contacts.get(position).getNumber() != null)
            {
                holder.friendNumber.setText(contacts.get(position).getNumber());
                holder.friendNumber.setVisibility(View.VISIBLE);
            } else {
                holder.friendNumber.setVisibility(View.GONE);
            }

            // Written as "1".equals(...) so that a null flag shows " Invite" instead of throwing.
            if ("1".equals(contacts.get(position).getUidFlag())){
                holder.invitebutton.setText(" Add");
            } else {
                holder.invitebutton.setText(" Invite");
            }

                // The click listener needs this tag; a row that is never rebound keeps its old
                // position even if the list changes size.
                holder.invitebutton.setTag(position);
        }


        @Override
        public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
            ContactsViewHolder viewHolder = new ContactsViewHolder(photoView);
            return viewHolder;
        }

    /**
     * notifyDataSetChanged rebinds every visible row, so button tags point into the new list
     * before the next tap.
     */
    public void updateList(List<ContactsSyncer> list) {
        contacts = list;
        notifyDataSetChanged();
    }
    }
