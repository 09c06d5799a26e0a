// Stand-in for DiscreteScrollView (not served here): the point an item is scaled around.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    private final boolean horizontal;
    private final int place; // 1 centre, 2 end

    private Pivot(boolean horizontal, int place) {
        this.horizontal = horizontal;
        this.place = place;
    }

    void setOn(View view) {
        float size = horizontal ? view.getWidth() : view.getHeight();
        float at = place == 1 ? size / 2 : size;
        if (horizontal) {
            view.setPivotX(at);
        } else {
            view.setPivotY(at);
        }
    }

    public enum X {
        CENTER(1);

        private final int place;

        X(int place) {
            this.place = place;
        }

        public Pivot create() {
            return new Pivot(true, place);
        }
    }

    public enum Y {
        CENTER(1), BOTTOM(2);

        private final int place;

        Y(int place) {
            this.place = place;
        }

        public Pivot create() {
            return new Pivot(false, place);
        }
    }
}
