package com.priviBex.main;

import android.content.Intent;
import android.view.View;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.OnModelClickListener;
import com.priviBex.main.chatbot.ChatHome;
import com.priviBex.main.holder.ChatsHomeSummaryModel;
import com.priviBex.main.holder.ChatsHomeSummaryModel_;

/**
 * Click on the chat summary's home item: opens ChatHome. It logs an event separate from the feed
 * sign-up click so the two entry points can be counted apart.
 */
public class ChatsFragment$1$5 implements OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> {
    public final ChatsFragment fragment;


    public ChatsFragment$1$5(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(ChatsHomeSummaryModel_ model, ChatsHomeSummaryModel.Holder parentView,
                        View clickedView,
                        int position) {
        // Needs the fragment still attached; getActivity() is null after detach.
        Intent intent = new Intent(fragment.getActivity(), ChatHome.class);
        fragment.getActivity().startActivity(intent);
        AppHelper.logAnalyticsEvent(ChatsFragment.getFirebaseAnalytics(fragment),"Chats_HomeChatMessage_Clicked");

    }
}
