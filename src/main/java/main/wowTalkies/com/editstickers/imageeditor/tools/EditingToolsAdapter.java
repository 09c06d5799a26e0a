/*
 * Shows the editor's tools as a RecyclerView of text rows and passes a tapped row's ToolType to
 * the OnItemSelected callback given at construction. Two static arrays, NAMES and TYPES, describe
 * the rows by index. Binding reads only the label, and the click handler set in each holder reads
 * only the type, at the row's current layout position.
 */
package main.wowTalkies.com.editstickers.imageeditor.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import main.wowTalkies.com.editstickers.R;

/**
 * The row of editor tools; a tap reports the tool's type.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {

    /**
     * Label resources by row index. Entry i must describe the same tool as TYPES[i]; reordering
     * one array without the other mislabels the rows.
     */
    private static final int[] NAMES = {R.string.label_brush, R.string.label_text, R.string.label_eraser,
            R.string.label_filter, R.string.label_emoji, R.string.label_pack_ajith, R.string.label_pack_vijay,
            R.string.label_pack_rajini, R.string.label_pack_vadivelu, R.string.label_pack_santhanam, R.string.label_pack_latest};
    /**
     * Row types, 11 entries matching the 11 labels above; a ToolType not listed here never appears
     * as a row.
     */
    private static final ToolType[] TYPES = {ToolType.BRUSH, ToolType.TEXT, ToolType.ERASER, ToolType.FILTER,
            ToolType.EMOJI, ToolType.Ajith, ToolType.Vijay, ToolType.Rajini, ToolType.Vadivelu, ToolType.Santhanam, ToolType.Latest};

    private final OnItemSelected mOnItemSelected;

    public EditingToolsAdapter(OnItemSelected onItemSelected) {
        mOnItemSelected = onItemSelected;
    }

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // setText with an int takes it as a string resource id, which is what NAMES holds.
        holder.txtTool.setText(NAMES[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from TYPES, so NAMES needs at least as many entries or binding the last
        // rows throws ArrayIndexOutOfBoundsException.
        return TYPES.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            txtTool = itemView.findViewById(R.id.txtTool);
            // The position is read at tap time, so a recycled holder reports the tool of the row
            // it currently shows.
            itemView.setOnClickListener(v -> mOnItemSelected.onToolSelected(TYPES[getLayoutPosition()]));
        }
    }
}
