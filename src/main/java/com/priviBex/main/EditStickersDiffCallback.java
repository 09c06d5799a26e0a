/*
 * Compares two sticker lists for DiffUtil so a RecyclerView adapter can update only the changed
 * rows. Items are matched by name, and a matched pair counts as unchanged only when equals holds
 * for the whole record.
 */
package com.priviBex.main;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.priviBex.main.data.MyStickersDb;

import java.util.List;

public class EditStickersDiffCallback extends DiffUtil.Callback {
    public List<MyStickersDb> newStickers;
    public List<MyStickersDb> oldStickers;

    /**
     * The new list is the first argument and the old list is the second, so callers must pass them
     * in that order.
     */
    public EditStickersDiffCallback(List<MyStickersDb> newStickers, List<MyStickersDb> oldStickers) {
        this.newStickers = newStickers;
        this.oldStickers = oldStickers;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldStickers.get(oldItemPosition).equals(newStickers.get(newItemPosition));

    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldStickers.get(oldItemPosition).getName().equals(newStickers.get(newItemPosition).getName());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return newStickers.size();
    }

    @Override
    public int getOldListSize() {
        return oldStickers.size();
    }
}
