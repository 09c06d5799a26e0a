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
    public final ChatsFragment$1 this$1;


    public ChatsFragment$1$5(ChatsFragment$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(ChatsHomeSummaryModel_ model, ChatsHomeSummaryModel.Holder parentView,
                        View clickedView,
                        int position) {
        // Needs the fragment still attached; getActivity() is null after detach.
        Intent intent = new Intent(this$1.this$0.getActivity(), ChatHome.class);
        this$1.this$0.getActivity().startActivity(intent);
        AppHelper.logAnalyticsEvent(ChatsFragment.getFirebaseAnalytics(this$1.this$0),"Chats_HomeChatMessage_Clicked");

    }
}
