package com.priviBex.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.airbnb.epoxy.OnModelClickListener;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.priviBex.main.holder.ChatsHomeSummaryModel;
import com.priviBex.main.holder.ChatsHomeSummaryModel_;

/**
 * Teaser playback for the summary view, matching the entry view's teaser handler. The teaser URL
 * is passed as the YouTube video id.
 */
public class ChatsFragment$1$6 implements OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> {
    public final ChatsFragment fragment;

    public ChatsFragment$1$6(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(ChatsHomeSummaryModel_ model, ChatsHomeSummaryModel.Holder parentView,
                        View clickedView,
                        int position) {
        // Any failure, whether a missing player app, a bad id or a detached fragment, shows the
        // install toast. Playback starts at 0 ms, autoplays, and is not in lightbox mode.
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
