/*
 * Error function bound to one AR fragment: it passes the incoming Throwable to the fragment's c
 * method and returns null as the step's result.
 */
package app.scene.ui;

import com.google.ar.sceneform.ux.BaseArFragment;

import java.util.function.Function;

public final class BaseArFragmentErrorHandler implements Function {
    public final BaseArFragment fragment;

    public BaseArFragmentErrorHandler(BaseArFragment baseArFragment) {
        this.fragment = baseArFragment;
    }

    @Override
    public final Object apply(Object obj) {
        this.fragment.c((Throwable) obj);
        return null;
    }
}
