package com.priviBex.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.airbnb.epoxy.OnModelClickListener;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.priviBex.main.holder.ChatsFragmentModel;
import com.priviBex.main.holder.ChatsFragmentModel_;

/**
 * Plays the chats teaser in the YouTube standalone player. The stored teaser URL is passed as the
 * video id, so it must hold an id that player accepts.
 */
public class ChatsFragment$1$3 implements OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> {
    public final ChatsFragment fragment;

    public ChatsFragment$1$3(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(ChatsFragmentModel_ model, ChatsFragmentModel.Holder parentView,
                        View clickedView,
                        int position) {
        // Any failure, including a missing YouTube app or a detached fragment, ends in the install
        // toast. Playback starts at 0 ms, autoplays, and is not in lightbox mode.
        try {
            String apiKey = fragment.getActivity().getString(R.string.you_tube_key);
            String videoId = ChatsFragment.getChatsTeaserUrl(fragment);
            boolean autoplay = true;
            boolean lightboxMode = false;
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                    fragment.getActivity(), apiKey, videoId, 0, autoplay, lightboxMode);
            fragment.getActivity().startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
        }
    }
}
