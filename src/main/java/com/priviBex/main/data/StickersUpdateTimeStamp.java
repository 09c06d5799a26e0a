package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class StickersUpdateTimeStamp {
    /**
     * The time of the last sticker sync is the key, so adding the same value twice leaves one row.
     */
    @PrimaryKey
    @NonNull
    private Long stickersTimeOfchange;


    @NonNull
    public Long getStickersTimeOfchange() {
        return stickersTimeOfchange;
    }

    public void setStickersTimeOfchange(@NonNull Long stickersTimeOfchange) {
        this.stickersTimeOfchange = stickersTimeOfchange;
    }
}
