/*
 * Shows a chats summary block: a nested vertical list of chat item models, a headline, a button
 * leading on to chats, and an optional teaser line. Holder.bindView finds the views and sets up
 * the nested list's layout manager, and bind then pushes the stored attributes into those views,
 * so bindView must have run first. Holder exposes its views only through static getters.
 */
package com.priviBex.main.holder;

import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.priviBex.main.R;

import java.util.List;

@EpoxyModelClass(layout = R.layout.homefeeds_chats_overview)
public abstract class ChatsHomeSummaryModel extends EpoxyModelWithHolder<ChatsHomeSummaryModel.Holder>{

    /**
     * This list goes as-is to the nested EpoxyRecyclerView on every bind.
     */
    @EpoxyAttribute
    public List<ChatsItemsHomeModel_> chatsListModels;


    @EpoxyAttribute
    public String headerChats;

    @EpoxyAttribute
    public String chatsTeaserText;

    @EpoxyAttribute
    public String chatsTeaserUrl;


    /**
     * DoNotHash means Epoxy tracks only whether this listener is set. A new listener instance on
     * its own does not mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener chatsHelpListener;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener gotoclickListener;



    @Override
    public void bind(Holder holder) {
        // setModels replaces the nested list's content with chatsListModels on every bind.
        Holder.getRecyclerView(holder).setModels(chatsListModels);
        Holder.getGotoChatsButton(holder).setOnClickListener(gotoclickListener);
        Holder.getChatsHeadline(holder).setText(headerChats);

        // The teaser shows only when both the URL and the text are non-null. The URL is only
        // tested here and never displayed, and a click goes to chatsHelpListener. Otherwise the
        // view is GONE and takes no space.
        if (chatsTeaserUrl != null && chatsTeaserText != null) {
            Holder.getChatsTeaser(holder).setVisibility(View.VISIBLE);
            Holder.getChatsTeaser(holder).setText(chatsTeaserText);

            Holder.getChatsTeaser(holder).setOnClickListener(chatsHelpListener);

        } else {
            Holder.getChatsTeaser(holder).setVisibility(View.GONE);
        }
    }

    public static class Holder extends EpoxyHolder {

        private EpoxyRecyclerView recyclerviewchatsinhscreen;
        private Button btgotochats;
        private TextView chatsheadline;
        private TextView tvchatsteaser;


        public static EpoxyRecyclerView getRecyclerView(Holder holder) {
            return holder.recyclerviewchatsinhscreen;
        }

        public static Button getGotoChatsButton(Holder holder) {
            return holder.btgotochats;
        }

        public static TextView getChatsHeadline(Holder holder) {
            return holder.chatsheadline;
        }

        public static TextView getChatsTeaser(Holder holder) {
            return holder.tvchatsteaser;
        }


        @Override
        public void bindView(View holder) {
            recyclerviewchatsinhscreen = holder.findViewById(R.id.recyclerviewchatsinhscreen);
            btgotochats = holder.findViewById(R.id.btgotochats);
            chatsheadline = holder.findViewById(R.id.chatsheadline);
            tvchatsteaser = holder.findViewById(R.id.tvchatsteaser);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                    // Keep the list from scrolling on its own when a child asks to be shown
                    return false;
                }
            };
            linearLayoutManager.setStackFromEnd(true);
            // Reverse layout orders the items bottom to top, so the first entry of chatsListModels
            // is drawn lowest and later ones appear above it.
            linearLayoutManager.setReverseLayout(true);
            recyclerviewchatsinhscreen.setLayoutManager(linearLayoutManager);
        }
    }
}
