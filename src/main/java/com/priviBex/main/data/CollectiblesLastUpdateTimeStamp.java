/*
 * Holds a single Long time value marked as a non-null primary key. The empty constructor and the
 * setter allow an object to be built before the value is known.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

public class CollectiblesLastUpdateTimeStamp {
    @PrimaryKey@NonNull
    private Long TimeofLastchange;

    public CollectiblesLastUpdateTimeStamp() {
    }

    public CollectiblesLastUpdateTimeStamp(@NonNull Long TimeofLastchange) {
        this.TimeofLastchange = TimeofLastchange;

    }
    @NonNull
    public Long getTimeofLastchange() {
        return TimeofLastchange;
    }
    public void setTimeofLastchange(@NonNull Long TimeofLastchange) {
        this.TimeofLastchange = TimeofLastchange;
    }



}
