/*
 * Shared error function that passes the incoming Throwable to LoadRenderableFromSfbTask.d and
 * never returns normally, since throw null raises NullPointerException if that call returns.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.LoadRenderableFromSfbTask;

import java.util.function.Function;

public final class RenderableLoadFailureHandler implements Function {
    public static final RenderableLoadFailureHandler INSTANCE = new RenderableLoadFailureHandler();

    @Override
    public final Object apply(Object obj) {
        LoadRenderableFromSfbTask.d((Throwable) obj);
        throw null;
    }
}
