/*
 * Binds each image URL of the list to one row. getView reuses a recycled row or inflates the
 * constructor's layout, loads the URL into the row's postdetailimage view with Glide, and attaches
 * a tap handler that starts ImageFullscreenActivity with that URL and an empty caption.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The images of a multi-image post, one row each in the given layout; a tap opens the image full
 * screen.
 */
public class PostDetailAdapter extends ArrayAdapter<String> {

    /**
     * The layout id is kept because getView inflates rows itself rather than leaving it to the
     * superclass.
     */
    private final int resource;

    public PostDetailAdapter(Context context, int resource, List<String> detailurls) {
        super(context, resource, detailurls);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ImageView image = row.findViewById(R.id.postdetailimage);
        final String url = getItem(position);
        Glide.with(getContext()).load(url).into(image);
        // The listener is set again on every bind, so a recycled row opens its current URL, not
        // the one it showed before.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ImageFullscreenActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("text", "");
                getContext().startActivity(intent);
            }
        });
        return row;
    }
}
