/*
 * Room entity for the MyStickersDb table: a row keyed by a non-null `name` with an optional
 * `stickerpack` string. Room builds rows through the two-argument constructor.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class MyStickersDb implements Serializable {
    /**
     * The primary key, so saving another row with the same name conflicts with the existing one.
     */
    @PrimaryKey
    @NonNull private String name;
    private String stickerpack;
    public MyStickersDb(@NonNull String name, String stickerpack) {
        this.name= name;
        this.stickerpack = stickerpack;
    }
    @NonNull
    public String getName() {
        return name;
    }
    public String getStickerpack() {
        return stickerpack;
    }
    public void setName(@NonNull String name) {
        this.name = name;
    }public void setStickerpack(String stickerpack) {
        this.stickerpack = stickerpack;
    }
}
