/*
 * A Room entity whose single column, TimeofLastchange, is both the primary key and the stored
 * time, so each distinct value is exactly one row.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LastUpdateTimeStamp {
    @PrimaryKey
    @NonNull
    private Long TimeofLastchange;



    @NonNull
    public Long getTimeofLastchange() {
        return TimeofLastchange;
    }

    public void setTimeofLastchange(@NonNull Long timeofLastchange) {
        TimeofLastchange = timeofLastchange;
    }
}
