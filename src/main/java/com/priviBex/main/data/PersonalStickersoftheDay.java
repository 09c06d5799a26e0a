/*
 * Room entity for one sticker entry whose `id` is assigned by the database when it is left at 0,
 * as the insert statement turns 0 into NULL.
 */
package com.priviBex.main.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PersonalStickersoftheDay{
    public String customSticker;
    /**
     * With the default 0 an insert creates a new row. A nonzero id such as 5 replaces row 5.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String getCustomSticker() {
        return customSticker;
    }

    public int getId() {
        return id;
    }

    public void setCustomSticker(String customSticker) {
        this.customSticker = customSticker;
    }

    public void setId(int id) {
        this.id = id;
    }
}
