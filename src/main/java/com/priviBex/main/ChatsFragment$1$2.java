package com.priviBex.main;

import android.content.Intent;
import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import com.priviBex.main.chatbot.SignInActivity;
import com.priviBex.main.holder.ChatsFragmentModel;
import com.priviBex.main.holder.ChatsFragmentModel_;

/**
 * Opens the sign-in screen with ShowSignIn set to "Yes". It starts through the fragment rather
 * than its activity and logs no analytics event.
 */
public class ChatsFragment$1$2 implements OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> {
    public final ChatsFragment fragment;

    public ChatsFragment$1$2(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(ChatsFragmentModel_ model, ChatsFragmentModel.Holder parentView,
                        View clickedView,
                        int position) {
        Intent i1 = new Intent (fragment.getActivity(), SignInActivity.class);
        i1.putExtra("ShowSignIn","Yes");
        fragment.startActivity(i1);
    }
}
