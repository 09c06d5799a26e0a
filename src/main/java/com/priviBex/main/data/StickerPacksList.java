/*
 * Room entity for one sticker pack: its collage image URL, sticker count, download count, priority
 * and tamilname, all stored as text. Only priority can change after construction; the other fields
 * are fixed once the object is built.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per sticker pack shown in the packs list, keyed by pack name. priority is text, so
 * packs sort by its string value ("05" before "10").
 */
@Entity
public class StickerPacksList {
    /**
     * Primary key, so adding a pack under a name already stored replaces that row through the
     * DAO's REPLACE insert.
     */
    @PrimaryKey
    @NonNull
    private String packname;
    private String collageUrl;
    /**
     * The counts are kept as strings, so any arithmetic on them needs a parse first.
     */
    private String stickercount;
    private String downloadCount;
    private String priority;
    private String tamilname;

    public StickerPacksList(@NonNull String packname, String collageUrl, String stickercount, String downloadCount, String priority, String tamilname) {
        this.packname = packname;
        this.collageUrl = collageUrl;
        this.stickercount = stickercount;
        this.downloadCount = downloadCount;
        this.priority = priority;
        this.tamilname = tamilname;
    }

    @NonNull
    public String getPackname() {
        return packname;
    }

    public String getCollageUrl() {
        return collageUrl;
    }

    public String getStickercount() {
        return stickercount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * The only setter: a new priority reaches the table only once the row is written again.
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTamilname() {
        return tamilname;
    }
}
