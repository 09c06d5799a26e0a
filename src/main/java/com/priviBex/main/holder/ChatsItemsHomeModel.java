/*
 * Displays one conversation row in a list of chats. bind copies a FriendlyMessage and a click
 * listener onto the row views that Holder.bindView looked up once from the inflated item_friend
 * layout.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.priviBex.main.R;
import com.priviBex.main.data.FriendlyMessage;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Epoxy model for a friendlyMessage item in a list
 */
@EpoxyModelClass(layout = R.layout.item_friend)
public abstract class ChatsItemsHomeModel extends EpoxyModelWithHolder<ChatsItemsHomeModel.Holder> {


    /**
     * Must be set before binding, because bind reads it without a null check.
     */
    @EpoxyAttribute
    public FriendlyMessage friendlyMessage;


    /**
     * DoNotHash keeps this listener out of the model's hash, so a new listener instance alone does
     * not make Epoxy treat the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener chatOnclickListener;


    @Override
    public void bind(Holder holder) {

        // The message id is put into the row's view tag before the click listener is attached to
        // the same view.
        Holder.getLinlayfriend(holder).setTag(friendlyMessage.getId());

        Holder.getLinlayfriend(holder).setOnClickListener(chatOnclickListener);

        // The null check comes before equals; the name wowTBuddy gets a fixed label, while a null
        // name falls through and is passed to setText as it is.
        if((friendlyMessage.getName()!=null) && (friendlyMessage.getName().equals("wowTBuddy"))) {
            Holder.getFriendName(holder).setText("Your chats with wowTBuddy");
        } else {
            Holder.getFriendName(holder).setText(friendlyMessage.getName());
        }

        Holder.getFriendName(holder).setVisibility(View.VISIBLE);

        // A null text is replaced by an empty string, so the row does not keep text left over from
        // an earlier bind.
        if(friendlyMessage.getText() != null)
            Holder.getFriendLastMessageView(holder).setText(friendlyMessage.getText());
        else
            Holder.getFriendLastMessageView(holder).setText("");

        // set message photo, falling back to the default avatar
        if ( friendlyMessage.getPhotoUrl() == null) {
          // With no photo URL the default account drawable is loaded, and both branches apply
          // circleCrop.
          Glide.with(Holder.getMessengerImageView(holder))
              .load(R.drawable.ic_account_circle_black_36dp)
              .circleCrop()
              .into(Holder.getMessengerImageView(holder));
        } else {
          Glide.with(Holder.getMessengerImageView(holder))
              .load(friendlyMessage.getPhotoUrl())
              .circleCrop()
              .into(Holder.getMessengerImageView(holder));

        }
    }

    /**
     * Keeps the row's views found in bindView, and the static getters give bind access to them.
     */
    public static class Holder extends EpoxyHolder {

        private TextView friendName;
        private TextView friendLastMessageView;
        private CircleImageView messengerImageView;
        private LinearLayout linlayfriend;

        public static LinearLayout getLinlayfriend(Holder holder) {
            return holder.linlayfriend;
        }

        public static TextView getFriendName(Holder holder) {
            return holder.friendName;
        }

        public static TextView getFriendLastMessageView(Holder holder) {
            return holder.friendLastMessageView;
        }

        public static CircleImageView getMessengerImageView(Holder holder) {
            return holder.messengerImageView;
        }

        /**
         * Each id must exist in the inflated layout, otherwise findViewById returns null and bind
         * fails when it uses that field.
         */
        @Override
        public void bindView(View itemView) {
            //binding the views to holder
            friendName = itemView.findViewById(R.id.friendName);
            friendLastMessageView = itemView.findViewById(R.id.friendLastMessageView);
            messengerImageView = itemView.findViewById(R.id.messengerImageView);
            linlayfriend = itemView.findViewById(R.id.linlayfriend);


        }
    }

}
