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
    public final ChatsFragment$1 this$1;

    public ChatsFragment$1$6(ChatsFragment$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(ChatsHomeSummaryModel_ model, ChatsHomeSummaryModel.Holder parentView,
                        View clickedView,
                        int position) {
        // Any failure, whether a missing player app, a bad id or a detached fragment, shows the
        // install toast. Playback starts at 0 ms, autoplays, and is not in lightbox mode.
        try {
            String apiKey = this$1.this$0.getActivity().getString(R.string.you_tube_key);
            String videoId = ChatsFragment.getChatsTeaserUrl(this$1.this$0);
            boolean autoplay = true;
            boolean lightboxMode = false;
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                    this$1.this$0.getActivity(), apiKey, videoId, 0, autoplay, lightboxMode);
            this$1.this$0.getActivity().startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(this$1.this$0.getActivity(), " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
        }
    }
}
