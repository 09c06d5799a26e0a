package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Map;

/**
 * One row per sticker whose download has not completed yet, keyed by name. A sticker moves to
 * StickersInstalled once its file is on the device.
 */
@Entity
public class StickersNotInstalled implements Serializable {
    @PrimaryKey
    @NonNull
    private String name;

    private String stickerpack;

    private Map<String, String> metadata;

    public StickersNotInstalled(@NonNull String name, String stickerpack, Map<String, String> metadata) {
        this.name = name;
        this.stickerpack = stickerpack;
        this.metadata = metadata;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getStickerpack() {
        return stickerpack;
    }

    public void setStickerpack(String stickerpack) {
        this.stickerpack = stickerpack;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }
}
