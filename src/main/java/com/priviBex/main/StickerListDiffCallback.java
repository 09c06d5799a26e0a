/*
 * DiffUtil callback for sticker pack lists. It treats two entries as the same item, and as having
 * the same contents, when their pack names are equal. Note the constructor takes the new list
 * first.
 */
package com.priviBex.main;

import androidx.recyclerview.widget.DiffUtil;

import app.common.util.helper.AppHelper;

import com.priviBex.main.data.StickerPacksList;

import java.util.List;

public class StickerListDiffCallback extends DiffUtil.Callback {

    public List<StickerPacksList> oldList, newList;

    /**
     * Argument order is new, then old; passing them the other way round reverses every insert and
     * removal DiffUtil reports.
     */
    public StickerListDiffCallback(List<StickerPacksList> newList, List<StickerPacksList> oldList) {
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




        try{

            // Any exception, such as a null pack name, is reported and returns false, so DiffUtil
            // handles that pair as a removal plus an insert.
            boolean result = oldList.get(oldItemPosition).getPackname().equals(newList.get(newItemPosition).getPackname());

            return result;

        }catch (Exception ae){
            AppHelper.buildMessage("Exception is  ", ae);
        }

        return false;


    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        try {
            // Contents compare only the pack name, so an entry whose name is unchanged is never
            // reported as changed, even if its other fields differ.
            return oldList.get(oldItemPosition).getPackname().equals(newList.get(newItemPosition).getPackname());
        }catch (Exception ae){
            AppHelper.buildMessage("Exception is  ", ae);
        }

        return false;
    }
}
