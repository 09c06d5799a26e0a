/*
 * Shows each category name as a text row and passes the tapped name to the host context. The click
 * handler casts that context to OnItemSelected, so the context must implement it.
 */
package com.privibex.arfeatures.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.arfeatures.R;

import java.util.List;

/**
 * The row of categories above the carousel; a tap reports the category's name to the screen (an
 * OnItemSelected).
 */
public class FiltersCategoryAdapter extends RecyclerView.Adapter<FiltersCategoryAdapter.ViewHolder> {

    public interface OnItemSelected {
        void onToolSelected(String category);
    }

    private final Context context;
    /**
     * Held by reference. If the list is changed from outside, the rows update only after a notify
     * call on this adapter.
     */
    private final List<String> categories;

    public FiltersCategoryAdapter(Context context, List<String> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ar_filter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtCategory.setText(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtCategory;

        ViewHolder(View itemView) {
            super(itemView);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            // The name is looked up at tap time from the holder's current position, so a reused
            // row reports the category it is showing now.
            itemView.setOnClickListener(v -> ((OnItemSelected) context).onToolSelected(categories.get(getAdapterPosition())));
        }
    }
}
