/*
 * Fills a RecyclerView with one text row per PhotoFilter constant, in the enum's declaration
 * order, and passes a tapped row's filter to the FilterListener given at construction. Each view
 * holder sets its click handler once, when it is created. It looks up the filter from the row's
 * current layout position at click time, so recycled holders report the right filter without being
 * rebound.
 */
package main.wowTalkies.com.editstickers.imageeditor.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ja.burhanrashid52.photoeditor.PhotoFilter;
import main.wowTalkies.com.editstickers.R;

/**
 * The row of photo filters the editor's filter tool shows; a tap reports the filter.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {

    private final FilterListener mFilterListener;
    /**
     * Taken once from the library's enum; row i always stands for mFilters[i], so count, labels
     * and clicks stay in step.
     */
    private final PhotoFilter[] mFilters = PhotoFilter.values();

    public FilterViewAdapter(FilterListener filterListener) {
        mFilterListener = filterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Labels replace underscores with spaces, so a constant named A_B shows as "A B".
        holder.txtFilterName.setText(mFilters[position].name().replace('_', ' '));
    }

    @Override
    public int getItemCount() {
        return mFilters.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtFilterName;

        ViewHolder(View itemView) {
            super(itemView);
            txtFilterName = itemView.findViewById(R.id.txtFilterName);
            // getLayoutPosition is read when the tap happens, not when the holder is made, so the
            // filter matches whatever row this holder shows now.
            itemView.setOnClickListener(v -> mFilterListener.onFilterSelected(mFilters[getLayoutPosition()]));
        }
    }
}
