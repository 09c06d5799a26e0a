/*
 * Adapter for crossword rows. Each row shows the puzzle name, an image of at most 100 pixels
 * loaded with Glide from an address built from the celebrity name, and either a play button or a
 * coming-soon label depending on whether the puzzle is marked available. Tapping play starts
 * HttpDownloadActivity with the puzzle's URL as the puzurl extra. The context must be an Activity,
 * since rows are inflated through its LayoutInflater.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.priviBex.main.data.CrossWords;
import com.priviBex.main.puzzles.HttpDownloadActivity;

import java.util.List;

public class CrossWordsChoiceAdapter extends BaseAdapter{

    public Context context;
    /**
     * Rows are read from this list directly by position.
     */
    public List<CrossWords> crosswords;

    public CrossWordsChoiceAdapter(Context ctx,List<CrossWords> list) {
        context = ctx;
        crosswords = list;

    }
    @Override
    public int getCount() {
        return crosswords.size();
    }

    /**
     * Gives null for every row and id 0 below, so callers must read crosswords by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Shared by all rows and rebuilt on each getView call; only its latest value means anything.
     */
    private String profilePicurl;

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CrossWordsViewHolder viewHolder;
        // Inflates and caches child views in a holder stored as the tag; recycled rows reuse the
        // holder instead of looking the views up again.
        if ( view == null ) {
            final LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            view = layoutInflater.inflate(R.layout.crosswordsgrid, null);
            viewHolder = new CrossWordsViewHolder();
            viewHolder.nameText = (TextView) view.findViewById(R.id.xwordname);
            viewHolder.profilePic = (ImageView) view.findViewById(R.id.profilepicxword);
            viewHolder.playButton = (Button) view.findViewById(R.id.puzzplay);
            viewHolder.comingSoonText = (TextView) view.findViewById(R.id.puzzcomingsoon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CrossWordsViewHolder) view.getTag();
        }
        viewHolder.nameText.setText(crosswords.get(position).getPuzzlename());
        profilePicurl = "https://storage.example/public/profilepics/" + crosswords.get(position).getCelebname() + "profile.jpg";
        Glide.with(context).
                load(profilePicurl).
                thumbnail(0.1f).
                downsample(DownsampleStrategy.AT_MOST).
                fitCenter().
                override(100, 100).
                into(viewHolder.profilePic);
        // Only an exact "Y" counts as available; any other value shows the coming-soon label. Both
        // branches set both visibilities because a recycled row keeps the previous row's state.
        if (crosswords.get(position).getAvailable().equals("Y")) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.comingSoonText.setVisibility(View.GONE);

            // position is copied into a final local so the click listener can use it.
            final int finalRequiredPos = position;
            viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int requiredIndex = finalRequiredPos;
                    // If the clicked button carries a tag, the puzzle at index 0 is launched
                    // instead of this row's puzzle.
                    if ( (CrossWordsViewHolder) view.getTag() != null ) {
                        requiredIndex = 0;
                    }
                    final Intent launchGame = new Intent(context, HttpDownloadActivity.class);
                    launchGame.putExtra("puzurl",crosswords.get(requiredIndex).getPuzurl());
                    context.startActivity(launchGame);
                }
            });
        } else {
            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.comingSoonText.setVisibility(View.VISIBLE);
        }

        return view;
    }
    public static class CrossWordsViewHolder {
        public ImageView profilePic;
        public TextView nameText;
        public Button playButton;
        public TextView comingSoonText;
    }
}
