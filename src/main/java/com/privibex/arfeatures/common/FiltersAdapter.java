/*
 * Binds each ARFilterDetails in the list to a row by loading its image URL with Glide, and
 * forwards taps to the host context. The click handler casts that context to OnFilterSelected, so
 * the context must implement it. setmFilterList can swap in another list, and a null list shows no
 * rows.
 */
package com.privibex.arfeatures.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.priviBex.main.data.ARFilterDetails;
import com.privibex.arfeatures.R;

import java.util.List;

/**
 * The carousel of one category's avatars or face filters; a tap reports the item's position to
 * the screen (an OnFilterSelected).
 */
public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> {

    public interface OnFilterSelected {
        void onFilterSelected(int currentPosition);
    }

    private final Context context;
    private List<ARFilterDetails> mFilterList;

    public FiltersAdapter(Context context, List<ARFilterDetails> filterList) {
        this.context = context;
        this.mFilterList = filterList;
    }

    /**
     * Keeps the given reference rather than a copy and redraws every row, since no diff is
     * computed.
     */
    public void setmFilterList(List<ARFilterDetails> filterList) {
        mFilterList = filterList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ar_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(mFilterList.get(position).getmFilterImageUrl()).fitCenter().into(holder.imgFilter);
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgFilter;

        ViewHolder(View itemView) {
            super(itemView);
            imgFilter = itemView.findViewById(R.id.imgFilter);
            // getAdapterPosition reads the row's position at tap time, so a reused holder reports
            // the item it shows now rather than the one it was created for.
            itemView.setOnClickListener(v -> ((OnFilterSelected) context).onFilterSelected(getAdapterPosition()));
        }
    }
}
