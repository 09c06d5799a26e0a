/*
 * Describes one installed sticker as a Room table row keyed by its name, recording the pack it
 * belongs to and a string-to-string metadata map, and it is Serializable so instances can go
 * through Java serialization.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Map;

@Entity
public class StickersInstalled implements Serializable {
    private String stickerpack;

    public StickersInstalled(@NonNull String name, String stickerpack, Map<String, String> metadata) {
        this.name = name;
        this.stickerpack = stickerpack;
        this.metadata = metadata;
    }

    private Map<String, String> metadata;

    public Map<String, String> getMetadata() {
        return metadata;
    }

    /**
     * Because name is the key, adding a second sticker with the same name through the DAO's
     * REPLACE insert overwrites the first.
     */
    @PrimaryKey
    @NonNull
    private String name;


    @NonNull
    public String getName() {
        return name;
    }

    public String getStickerpack() {
        return stickerpack;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setStickerpack(String stickerpack) {
        this.stickerpack = stickerpack;
    }
}
