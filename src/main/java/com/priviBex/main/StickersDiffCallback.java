/*
 * DiffUtil callback for installed sticker lists. It matches items by name and decides whether they
 * changed with StickersInstalled.equals. The constructor takes the new list first.
 */
package com.priviBex.main;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.priviBex.main.data.StickersInstalled;

import java.util.List;

public class StickersDiffCallback extends DiffUtil.Callback {

    public List<StickersInstalled> oldList, newList;

    /**
     * New list first, then old; swapping them reverses the computed diff.
     */
    public StickersDiffCallback(List<StickersInstalled> newList, List<StickersInstalled> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the name alone; a null name in the old list throws a NullPointerException
        // here.
        return oldList.get(oldItemPosition).getName().equals(newList.get(newItemPosition).getName());

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Whether a matched item counts as changed depends on StickersInstalled.equals; Object's
        // default equals compares references.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil.Callback's default returns null, so a changed item is rebound in full, with no
        // partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
