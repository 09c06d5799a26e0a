package com.priviBex.main;

import android.content.Intent;
import android.view.View;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.OnModelClickListener;
import com.priviBex.main.chatbot.ChatHome;
import com.priviBex.main.holder.ChatsFragmentModel;
import com.priviBex.main.holder.ChatsFragmentModel_;

/**
 * Click on the entry row's sign-up item: opens ChatHome and logs the click. fragment is the
 * fragment, so it must still be attached to an activity.
 */
public class ChatsFragment$1$1 implements OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> {
    public final ChatsFragment fragment;

    public ChatsFragment$1$1(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(ChatsFragmentModel_ model, ChatsFragmentModel.Holder parentView,
                        View clickedView,
                        int position) {
        // getActivity() is null once the fragment is detached.
        Intent intent = new Intent(fragment.getActivity(), ChatHome.class);
        fragment.getActivity().startActivity(intent);
        AppHelper.logAnalyticsEvent(ChatsFragment.getFirebaseAnalytics(fragment), "Chats_FeedsHomeNewSignup_Clicked");
    }
}
