/*
 * Tells DiffUtil how a CustomSticker list changed. Two entries count as the same sticker when
 * their getCustStickerName values are equal, and their contents match when equals holds on the
 * whole objects.
 */
package com.priviBex.main;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.priviBex.main.data.CustomSticker;

import java.util.List;

public class CustStickersDiffCallback extends DiffUtil.Callback {

    public List<CustomSticker> oldList;
    public List<CustomSticker> newList;

    /**
     * The new list comes first and the old list second; swapping the arguments would turn reported
     * insertions into removals.
     */
    public CustStickersDiffCallback(List<CustomSticker> newList, List<CustomSticker> oldList) {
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

        // Identity rests on the name alone, so a renamed sticker is reported as one removal plus
        // one insertion, not as a change.
        return oldList.get(oldItemPosition).getCustStickerName().equals(newList.get(newItemPosition).getCustStickerName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Do a full check to see if the content of the item has changed.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }


    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so DiffUtil reports changed items as full changes with no
        // partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
