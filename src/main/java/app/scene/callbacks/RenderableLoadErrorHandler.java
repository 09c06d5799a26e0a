/*
 * Shared error function that passes the incoming Throwable to LoadRenderableFromSfbTask.g and
 * never returns normally, since throw null raises NullPointerException if that call returns.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.LoadRenderableFromSfbTask;

import java.util.function.Function;

public final class RenderableLoadErrorHandler implements Function {
    public static final RenderableLoadErrorHandler INSTANCE = new RenderableLoadErrorHandler();

    @Override
    public final Object apply(Object obj) {
        LoadRenderableFromSfbTask.g((Throwable) obj);
        throw null;
    }
}
