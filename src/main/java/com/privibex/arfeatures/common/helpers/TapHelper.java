package com.privibex.arfeatures.common.helpers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches on the AR surface. The face filter screen has nothing to place by tapping, so
 * a touch is only consumed.
 */
public final class TapHelper implements View.OnTouchListener {

    public TapHelper(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
