/*
 * Room entity holding one Boolean flag that is also its own primary key, so rows are keyed by the
 * flag's value and a REPLACE insert only overwrites a row holding the same value.
 */
package com.priviBex.main.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CustomStickerProcessFlag {

    @PrimaryKey
    public Boolean firstParseComplete;

    public CustomStickerProcessFlag(Boolean firstParseComplete) {
        this.firstParseComplete = firstParseComplete;
    }

    public Boolean getFirstParseComplete() {
        return firstParseComplete;
    }

    public void setFirstParseComplete(Boolean firstParseComplete) {
        this.firstParseComplete = firstParseComplete;
    }
}
