/*
 * Renders a home-feed card that shows four chat rows picked from a list of sender-to-message maps,
 * and lets the user share any one of them as an image. Epoxy calls bind with a Holder whose views
 * are looked up once in bindView. bind fills each row and stores the avatar addresses in the
 * imageurl fields. The share icon's click then reads those fields and the rows' current text to
 * build a chooser dialog through buildDialogUI, and keeps it in adog. Tapping an entry's share
 * icon runs createImageandShare, which captures that entry, places it on a white bitmap through
 * overlay, writes a PNG and starts a share intent.
 */
package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ShareCompat;
import androidx.emoji.widget.EmojiTextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Epoxy generates a concrete subclass that inflates this layout and creates Holder instances for
 * this abstract model.
 */
@EpoxyModelClass(layout = R.layout.homefeeds_chats_wowtbuddy)
public abstract class ChatsHomewowTBuddyInvokerModel extends EpoxyModelWithHolder<ChatsHomewowTBuddyInvokerModel.Holder>{

    /**
     * Attributes without DoNotHash take part in the generated equals and hashCode, so a change to
     * any of them makes Epoxy rebind the card.
     */
    @EpoxyAttribute
    public List<ChatsItemsHomeModel_> chatItems;
    /**
     * Listeners are excluded from hashing so that passing a new listener instance on each model
     * build does not by itself count as a change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener buttonClickListener;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener addNameClickListener;
    /**
     * Must be an Activity: the share click and the share intent both cast it, and a plain Context
     * would throw ClassCastException there.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public Context context;
    @EpoxyAttribute
    public String headline;
    @EpoxyAttribute
    public String titleText;
    @EpoxyAttribute
    public String subtitleText;
    /**
     * Appended to every sender name taken from messages, but not to the fixed names used when
     * messages is empty.
     */
    @EpoxyAttribute
    public String nameSuffix;
    /**
     * Only the first entry of each map is read, in the map's iteration order: its key is shown as
     * the sender and its value as the message text.
     */
    @EpoxyAttribute
    public List<Map<String, String>> messages;
    /**
     * Keyed by the same sender name as the message maps, so the avatar for a row is found from
     * that row's message key.
     */
    @EpoxyAttribute
    public Map<String, String> avatarUrls;

    private Random rndmDialogChoice;
    /**
     * Index into messages for row one, redrawn on every bind that has messages.
     */
    private int randdomIntforArray1;
    /**
     * These initialisers run before any bind, while randdomIntforArray1 is still 0, so they start
     * as 1, 2 and 3; bind overwrites all four whenever messages is non-empty.
     */
    private int randdomIntforArray2 = randdomIntforArray1 + 1;
    private int randdomIntforArray3 = randdomIntforArray1 + 2;
    private int randdomIntforArray4 = randdomIntforArray1 + 3;
    /**
     * Fetched in bind and fetched again in createImageandShare before any event is logged.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    private String TAG = "wowTBuddyInvoker";

    @Override
    public void bind(final Holder holder) {
        // getInstance needs a non-null context, so context must be set on the model before the
        // card is bound.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        holder.btinvokewowtbuddy.setOnClickListener(buttonClickListener);

        holder.chatsheadline.setText(headline);
        // A null or empty list takes the else branch, which shows four fixed rows instead of
        // random picks.
        if (messages!=null && messages.size()>0) {
            rndmDialogChoice = new Random();
            // nextInt(size) returns 0 to size-1, so a list of 5 gives an index from 0 to 4 and
            // never goes out of range.
            randdomIntforArray1 = rndmDialogChoice.nextInt(messages.size());
            try {
                // Any exception here, for example NoSuchElementException from an empty map, skips
                // both setText calls, so the row keeps whatever text it had from an earlier bind
                // of this holder.
                holder.messageTextView1.setText(messages.get(randdomIntforArray1).entrySet().iterator().next().getValue());
                holder.messengerTextView1.setText(messages.get(randdomIntforArray1).entrySet().iterator().next().getKey()+nameSuffix);
            }catch (Exception e){

            }
            // Each row draws its own index with no check against the others, so two rows can show
            // the same entry; with a one-element list, all four rows show it.
            rndmDialogChoice = new Random();
            randdomIntforArray2 = rndmDialogChoice.nextInt(messages.size());
            try {
                holder.messageTextView2.setText(messages.get(randdomIntforArray2).entrySet().iterator().next().getValue());
                holder.messengerTextView2.setText(messages.get(randdomIntforArray2).entrySet().iterator().next().getKey()+nameSuffix);
            }catch (Exception e){

            }
            rndmDialogChoice = new Random();
            randdomIntforArray3 = rndmDialogChoice.nextInt(messages.size());
            try {
                holder.messageTextView3.setText(messages.get(randdomIntforArray3).entrySet().iterator().next().getValue());
                holder.messengerTextView3.setText(messages.get(randdomIntforArray3).entrySet().iterator().next().getKey()+nameSuffix);
            }catch (Exception e){

            }
            rndmDialogChoice = new Random();
            randdomIntforArray4 = rndmDialogChoice.nextInt(messages.size());
            try {
                holder.messageTextView4.setText(messages.get(randdomIntforArray4).entrySet().iterator().next().getValue());
                holder.messengerTextView4.setText(messages.get(randdomIntforArray4).entrySet().iterator().next().getKey()+nameSuffix);
            }catch (Exception e){

            }
            // Without avatarUrls the imageurl fields are left as they were (a single space at
            // first, or the values from an earlier bind), and the share dialog loads those.
            if (avatarUrls!=null) {
                try {
                    // The address is also kept in imageurl1 so the share dialog shows the same
                    // avatar as the row; get returns null for a sender missing from the map.
                    imageurl1 = avatarUrls.get(messages.get(randdomIntforArray1).entrySet().iterator().next().getKey());
                    // IMMEDIATE asks Glide to load these avatars ahead of lower-priority requests,
                    // and the animated placeholder shows until each one arrives.
                    Glide.with(holder.messengerImageView1)
                            .load(imageurl1)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.drawable.progress_animation)
                            .into(holder.messengerImageView1);
                } catch (Exception e) {
                }
                try {
                    imageurl2 = avatarUrls.get(messages.get(randdomIntforArray2).entrySet().iterator().next().getKey());
                    Glide.with(holder.messengerImageView2)
                            .load(imageurl2)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.drawable.progress_animation)
                            .into(holder.messengerImageView2);
                } catch (Exception e) {
                }
                try {
                    imageurl3 = avatarUrls.get(messages.get(randdomIntforArray3).entrySet().iterator().next().getKey());
                    Glide.with(holder.messengerImageView3)
                            .load(imageurl3)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.drawable.progress_animation)
                            .into(holder.messengerImageView3);
                } catch (Exception e) {
                }
                try {
                    imageurl4 = avatarUrls.get(messages.get(randdomIntforArray4).entrySet().iterator().next().getKey());
                    Glide.with(holder.messengerImageView4)
                            .load(imageurl4)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.drawable.progress_animation)
                            .into(holder.messengerImageView4);
                } catch (Exception e) {
                }
            }
        }
        else{
            //Default messages when no messages are available
            imageurl1 = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2Fvadivelavatar-min.png?alt=media&token=YOUR_AVATAR_TOKEN_1";
            // These fields are filled in as well, so the share dialog can load avatars even though
            // no message list exists.
            imageurl2 = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2Fgoundamanibotavatar-min.png?alt=media&token=YOUR_AVATAR_TOKEN_2";
            imageurl3 = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2FSanthanamBot.png?alt=media&token=YOUR_AVATAR_TOKEN_3";
            imageurl4 = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2FVivekbot.png?alt=media&token=YOUR_AVATAR_TOKEN_4";
            holder.messageTextView1.setText("\u0baa\u0bbf\u0bb2\u0bcd\u0b9f\u0bbf\u0b99\u0bcd \ud83d\udcaa \u0bb8\u0bcd\u0b9f\u0bcd\u0bb0\u0bbe\u0b99\u0bcd\u0b95\u0bc1 \u0baa\u0bc7\u0bb8\u0bcd\u0bae\u0bc6\u0ba9\u0bcd\u0b9f\u0bcd \u0b95\u0bca\u0b9e\u0bcd\u0b9a\u0bae\u0bcd \ud83c\udf42 \u0bb5\u0bc0\u0b95\u0bcd\u0b95\u0bc1");
            // Loads the same address just stored in imageurl1, so the row and its dialog entry
            // match.
            Glide.with(holder.messengerImageView1)
                    .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2Fvadivelavatar-min.png?alt=media&token=YOUR_AVATAR_TOKEN_1")
                    .placeholder(R.drawable.progress_animation)
                    .priority(Priority.IMMEDIATE)
                    .into(holder.messengerImageView1);
            // The fixed sender names are set as-is, with no nameSuffix appended.
            holder.messengerTextView1.setText("VaigaipuyalBot");
            holder.messageTextView2.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0bb5\u0bbf\u0bb3\u0bae\u0bcd\u0baa\u0bb0\u0bae\u0bcd \u0b89\u0ba9\u0b95\u0bcd\u0b95\u0bc1 \u0ba4\u0bc7\u0bb5\u0bc8\u0baf\u0bbe \ud83e\udd37\u200d\u2642\ufe0f");
            Glide.with(holder.messengerImageView2)
                    .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2Fgoundamanibotavatar-min.png?alt=media&token=YOUR_AVATAR_TOKEN_2")
                    .placeholder(R.drawable.progress_animation)
                    .priority(Priority.IMMEDIATE)
                    .into(holder.messengerImageView2);
            holder.messengerTextView2.setText("NakkalManiBot");
            holder.messageTextView3.setText("\u0b92\u0bb0\u0bc1 \ud83e\udd1d \u0baa\u0bbf\u0bb0\u0ba3\u0bcd\u0b9f \u0bb5\u0bc6\u0b9a\u0bcd\u0b9a\u0bbf\u0b95\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0ba8\u0bbe\u0ba9\u0bcd \u0baa\u0b9f\u0bc1\u0bb1 \u0b95\u0bb7\u0bcd\u0b9f\u0bae\u0bcd \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc7 \u0b85\u0baf\u0bcd\u0baf\u0baf\u0bcd\u0baf\u0bcb...\ufe0f");
            Glide.with(holder.messengerImageView3)
                    .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2FSanthanamBot.png?alt=media&token=YOUR_AVATAR_TOKEN_3")
                    .placeholder(R.drawable.progress_animation)
                    .priority(Priority.IMMEDIATE)
                    .into(holder.messengerImageView3);
            holder.messengerTextView3.setText("SanthanamBot");
            holder.messageTextView4.setText("\ud83d\ude4b \u0b8e\u0baa\u0bcd\u0baa\u0b9f\u0bbf \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4 \u0ba8\u0bbe\u0ba9\u0bcd \u0b87\u0baa\u0bcd\u0baa\u0b9f\u0bbf \ud83d\ude28 \u0b86\u0baf\u0bbf\u0b9f\u0bcd\u0b9f\u0bc7\u0ba9\u0bcd\ufe0f");
            Glide.with(holder.messengerImageView4)
                    .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Chatbot%2Favatars%2FVivekbot.png?alt=media&token=YOUR_AVATAR_TOKEN_4")
                    .placeholder(R.drawable.progress_animation)
                    .priority(Priority.IMMEDIATE)
                    .into(holder.messengerImageView4);
            holder.messengerTextView4.setText("VivekBot");
        }

        // Each click inflates a fresh dialog layout, so the entries always reflect the rows as
        // they look at that moment.
        holder.sharechatbot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs context to be an Activity; the inflated layout has no parent, so no layout
                // params from a root are applied.
                LayoutInflater factory = ((Activity)context).getLayoutInflater();
                final View botselectdialog = factory.inflate(R.layout.chatbot_response_options, null);
                // Wrapping the context in AppTheme gives the dialog that theme whatever theme the
                // host context has.
                final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
                builder.setTitle("Choose a dialog to share \n");
                builder.setView(botselectdialog);
                // Text is read back from the row views rather than from messages, so the fixed
                // rows and a row whose setText failed are shared just as shown; the index selects
                // which of the four dialog blocks is filled.
                buildDialogUI(botselectdialog, getImageUrl1(ChatsHomewowTBuddyInvokerModel.this),holder.messageTextView1.getText().toString(),holder.messengerTextView1.getText().toString(),0);
                buildDialogUI(botselectdialog, getImageUrl2(ChatsHomewowTBuddyInvokerModel.this),holder.messageTextView2.getText().toString(),holder.messengerTextView2.getText().toString(),1);
                buildDialogUI(botselectdialog, getImageUrl3(ChatsHomewowTBuddyInvokerModel.this),holder.messageTextView3.getText().toString(),holder.messengerTextView3.getText().toString(),2);
                buildDialogUI(botselectdialog, getImageUrl4(ChatsHomewowTBuddyInvokerModel.this),holder.messageTextView4.getText().toString(),holder.messengerTextView4.getText().toString(),3);

                // adog is assigned only after buildDialogUI has attached its listeners; those
                // listeners read the field when clicked, so they see this dialog.
                adog = builder.show();
                mFirebaseAnalytics.logEvent("Home_Dialog_Share_Chosen", new Bundle());
            }
        });

        holder.addname.setOnClickListener(addNameClickListener);

    }

    /**
     * The dialog shown last; entry clicks and createImageandShare dismiss it when it is non-null.
     */
    private AlertDialog adog;

    /**
     * Caches the card's views so bind does not repeat findViewById on each rebind.
     */
    public static class Holder extends EpoxyHolder {
        private Button btinvokewowtbuddy;
        private TextView chatsheadline;
        private ImageView messengerImageView1;
        private EmojiTextView messageTextView1;
        private TextView messengerTextView1;
        private RelativeTimeTextView timestamp1;
        private ImageView messengerImageView2;
        private EmojiTextView messageTextView2;
        private TextView messengerTextView2;
        private RelativeTimeTextView timestamp2;
        private ImageView messengerImageView3;
        private EmojiTextView messageTextView3;
        private TextView messengerTextView3;
        private RelativeTimeTextView timestamp3;
        private ImageView messengerImageView4;
        private EmojiTextView messageTextView4;
        private TextView messengerTextView4;
        private RelativeTimeTextView timestamp4;
        private ImageView sharechatbot;
        private ImageView addname;

        public Holder() {
        }

        @Override
        public void bindView(View itemView) {
            btinvokewowtbuddy = itemView.findViewById(R.id.btinvokewowtbuddy);
            chatsheadline = itemView.findViewById(R.id.chatsheadline);
            messengerImageView1 = itemView.findViewById(R.id.messengerImageView1);
            messageTextView1 = itemView.findViewById(R.id.messageTextView1);
            messengerTextView1 = itemView.findViewById(R.id.messengerTextView1);
            timestamp1 = itemView.findViewById(R.id.timestamp1);
            messengerImageView2 = itemView.findViewById(R.id.messengerImageView2);
            messageTextView2 = itemView.findViewById(R.id.messageTextView2);
            messengerTextView2 = itemView.findViewById(R.id.messengerTextView2);
            timestamp2 = itemView.findViewById(R.id.timestamp2);
            messengerImageView3 = itemView.findViewById(R.id.messengerImageView3);
            messageTextView3 = itemView.findViewById(R.id.messageTextView3);
            messengerTextView3 = itemView.findViewById(R.id.messengerTextView3);
            timestamp3 = itemView.findViewById(R.id.timestamp3);
            messengerImageView4 = itemView.findViewById(R.id.messengerImageView4);
            messageTextView4 = itemView.findViewById(R.id.messageTextView4);
            messengerTextView4 = itemView.findViewById(R.id.messengerTextView4);
            timestamp4 = itemView.findViewById(R.id.timestamp4);
            sharechatbot = itemView.findViewById(R.id.sharechatbot);
            addname = itemView.findViewById(R.id.addname);
        }
    }

    /**
     * Start as a single space, are overwritten by bind, and are read by the share click through
     * the getters below.
     */
    private String imageurl1 =" ";
    private String imageurl2 =" ";
    private String imageurl3 =" ";
    private String imageurl4=" ";

    /**
     * Each getter reads the field from the instance it is passed; the share click always passes
     * this model.
     */
    private  String getImageUrl1(ChatsHomewowTBuddyInvokerModel investor){
        return investor.imageurl1;
    }
    private  String getImageUrl2(ChatsHomewowTBuddyInvokerModel investor){
        return investor.imageurl2;
    }
    private  String getImageUrl3(ChatsHomewowTBuddyInvokerModel investor){
        return investor.imageurl3;
    }
    private  String getImageUrl4(ChatsHomewowTBuddyInvokerModel investor){
        return investor.imageurl4;
    }
    /**
     * The index i picks one of four fixed blocks in the inflated dialog view (0 to 3); any other
     * value matches no case and changes nothing.
     */
    public void buildDialogUI(View view, String avatarurl,String messsageText,String messengerText,int i){
        switch (i) {
            case 0: {
                LinearLayout dialogbuttons = (LinearLayout) view.findViewById(R.id.linlaybotresponse1);
                dialogbuttons.setVisibility(View.VISIBLE);
                // Turning on the drawing cache lets the later getDrawingCache call in
                // createImageandShare return a bitmap of this block.
                dialogbuttons.setDrawingCacheEnabled(true);
                final CircleImageView botavatar = (CircleImageView) view.findViewById(R.id.linlaybotavatar1);
                // The cast checks that the layout view really is an EmojiTextView, so a layout
                // change to another view type throws ClassCastException here.
                final TextView botmessageTextView = (EmojiTextView) view.findViewById(R.id.botmessageTextView1);
                final TextView botnameTextView = (TextView) view.findViewById(R.id.botnameTextView1);
                final ImageView shareImageView = (ImageView) view.findViewById(R.id.sharedialog1);

                shareImageView.setVisibility(View.VISIBLE);
                // The listener captures this block and its share icon, so tapping it shares only
                // this entry.
                shareImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        createImageandShare(shareImageView,dialogbuttons);

                    }
                });

                // Glide.with(view) ties the request to the dialog view, so the load follows that
                // view's lifecycle.
                Glide.with(view)
                        .load(avatarurl)
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar);
                botmessageTextView.setText(messsageText);
                botnameTextView.setText(messengerText);
                break;
            }
            case 1: {
                LinearLayout dialogbuttons = (LinearLayout) view.findViewById(R.id.linlaybotresponse2);
                dialogbuttons.setVisibility(View.VISIBLE);
                dialogbuttons.setDrawingCacheEnabled(true);
                final CircleImageView botavatar = (CircleImageView) view.findViewById(R.id.linlaybotavatar2);
                final TextView botmessageTextView = (EmojiTextView) view.findViewById(R.id.botmessageTextView2);
                final TextView botnameTextView = (TextView) view.findViewById(R.id.botnameTextView2);
                final ImageView shareImageView = (ImageView) view.findViewById(R.id.sharedialog2);

                shareImageView.setVisibility(View.VISIBLE);
                shareImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        createImageandShare(shareImageView,dialogbuttons);

                    }
                });

                Glide.with(view)
                        .load(avatarurl)
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar);
                botmessageTextView.setText(messsageText);
                botnameTextView.setText(messengerText);
                // Tapping the block itself, rather than its share icon, closes the dialog and
                // records the choice in analytics.
                view.findViewById(R.id.linlaybotresponse2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adog!=null) {
                            adog.dismiss();
                        }
                        mFirebaseAnalytics.logEvent("Home_wowTBud_Dialog_Chosen", new Bundle());
                    }
                });
                break;
            }
            case 2: {
                LinearLayout dialogbuttons = (LinearLayout) view.findViewById(R.id.linlaybotresponse3);
                dialogbuttons.setVisibility(View.VISIBLE);
                dialogbuttons.setDrawingCacheEnabled(true);
                final CircleImageView botavatar = (CircleImageView) view.findViewById(R.id.linlaybotavatar3);
                final TextView botmessageTextView = (EmojiTextView) view.findViewById(R.id.botmessageTextView3);
                final TextView botnameTextView = (TextView) view.findViewById(R.id.botnameTextView3);
                final ImageView shareImageView = (ImageView) view.findViewById(R.id.sharedialog3);

                shareImageView.setVisibility(View.VISIBLE);
                shareImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        createImageandShare(shareImageView,dialogbuttons);

                    }
                });

                Glide.with(view)
                        .load(avatarurl)
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar);
                botmessageTextView.setText(messsageText);
                botnameTextView.setText(messengerText);
                view.findViewById(R.id.linlaybotresponse3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adog!=null) {
                            adog.dismiss();
                        }
                        mFirebaseAnalytics.logEvent("Home_wowTBud_Dialog_Chosen", new Bundle());
                    }
                });
                break;
            }
            case 3: {
                view.findViewById(R.id.linlaybotresponse4).setVisibility(View.VISIBLE);
                LinearLayout dialogbuttons = (LinearLayout) view.findViewById(R.id.linlaybotresponse4);
                dialogbuttons.setVisibility(View.VISIBLE);
                dialogbuttons.setDrawingCacheEnabled(true);
                final CircleImageView botavatar = (CircleImageView) view.findViewById(R.id.linlaybotavatar4);
                final TextView botmessageTextView = (EmojiTextView) view.findViewById(R.id.botmessageTextView4);
                final TextView botnameTextView = (TextView) view.findViewById(R.id.botnameTextView4);
                final ImageView shareImageView = (ImageView) view.findViewById(R.id.sharedialog4);

                shareImageView.setVisibility(View.VISIBLE);
                shareImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        createImageandShare(shareImageView,dialogbuttons);

                    }
                });

                Glide.with(view)
                        .load(avatarurl)
                        .placeholder(R.drawable.progress_animation)
                        .into(botavatar);
                botmessageTextView.setText(messsageText);
                botnameTextView.setText(messengerText);
                view.findViewById(R.id.linlaybotresponse4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adog!=null) {
                            adog.dismiss();
                        }
                        mFirebaseAnalytics.logEvent("Home_wowTBud_Dialog_Chosen", new Bundle());
                    }
                });
                break;
            }
        }
    }
    /**
     * Shared between createImageandShare and overlay: overlay assigns bmOverlay itself, and the
     * finally block recycles what these fields hold.
     */
    private File filename;
    private Bitmap bmOverlay;
    private Bitmap imageBitmap;
    private Bitmap backgroundBitmap;
    private FileOutputStream stream ;

    /**
     * Steps run in order: swap the share icon, paint the block white, copy its drawing cache,
     * dismiss the dialog, build a white background, combine, write the PNG, then share. Any
     * exception stops the steps that remain, and finally still releases the bitmaps and closes the
     * stream.
     */
    private void createImageandShare(final ImageView imageView, LinearLayout linearLayout){
        try {

            // The icon and background are changed before the drawing cache is copied, so the
            // capture that follows is taken after those changes are made.
            imageView.setImageDrawable(context.getDrawable(R.drawable.ic_launcher_new_round));
            linearLayout.setBackgroundColor(context.getColor(R.color.white));
            // createBitmap copies the cache, so the copy can be recycled later without touching
            // the view's own cache.
            imageBitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // The dialog is dismissed before the share intent starts, so it is gone when the user
            // returns.
            if (adog!=null) {
                adog.dismiss();
            }
            // Height is width divided by 1.5 and truncated, so a 900-pixel-wide block gives a 900
            // by 600 background; RGB_565 has no alpha channel.
            backgroundBitmap = Bitmap.createBitmap(linearLayout.getWidth(),
                    (int) (linearLayout.getWidth() / 1.5), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(backgroundBitmap);
            c.drawColor(Color.rgb(255, 255, 255));

            // overlay centres the captured block vertically on the white background and returns
            // the combined bitmap.
            bmOverlay =overlay(imageBitmap,backgroundBitmap);

            // The file name is fixed, so each share overwrites the image from the previous one.
            filename = new File(context.getFilesDir().toString() + "/stickers/" + "forshare.png");
            if (!filename.exists()) {
                try {

                    // mkdir creates only the stickers folder itself and relies on getFilesDir()
                    // already existing; an IOException from createNewFile is ignored, and the
                    // FileOutputStream below then either creates the file or throws.
                    if (!filename.getParentFile().exists()) {
                        filename.getParentFile().mkdir();
                    }
                    filename.createNewFile();
                } catch (IOException e) {
                }
            }

            // Opening the stream truncates any existing file, so no bytes from an earlier, larger
            // image remain.
            stream = new FileOutputStream(filename);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmOverlay.compress(Bitmap.CompressFormat.PNG, 100, stream);

            // The stream is a fixed content URI naming forshare.png; the builder also needs
            // context to be an Activity.
            Intent shareIntent = ShareCompat.IntentBuilder
                    .from((Activity) context)
                    .setType("image/*")
                    .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/forshare.png"))
                    .getIntent();
            context.startActivity(shareIntent);
            mFirebaseAnalytics.logEvent("Home_wowTDialog_Shared", new Bundle());
        }catch (Exception e){
            // Failures while creating or sharing the image are ignored
        }
        finally {
            // Recycling frees the pixel memory at once; the fields still point to the recycled
            // bitmaps until the next call replaces them.
            if(bmOverlay!=null){
                bmOverlay.recycle();
            }
            if(imageBitmap!=null){
                imageBitmap.recycle();
            }
            if(backgroundBitmap!=null){
                backgroundBitmap.recycle();
            }
            // The stream is closed in finally so that the file handle is released whether or not
            // writing and sharing succeeded.
            if(stream!=null) {
                try{
                stream.close();
                } catch (Exception e) {
                    // Failures while closing the stream are ignored
                }
            }

        }

    }
    /**
     * Returns a new bitmap the size and config of bmp2, with bmp2 drawn first and bmp1 on top, at
     * x = 0 and centred vertically. With bmp2 600 high and bmp1 200 high, bmp1's top is 600/2 -
     * 200/2 = 200; if bmp1 is taller than bmp2 the offset is negative and its edges are clipped.
     * The result is also stored in the bmOverlay field.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {


        bmOverlay = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), bmp2.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        canvas.drawBitmap(bmp1, 0, bmp2.getHeight()/2-bmp1.getHeight()/2, null);
        return bmOverlay;
    }
}
