/*
 * Shared error function that casts its input to Throwable, passes it to PlaneRenderer.c and yields
 * null as the step's result.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.PlaneRenderer;

import java.util.function.Function;

public final class PlaneRendererErrorHandler implements Function {
    public static final PlaneRendererErrorHandler INSTANCE = new PlaneRendererErrorHandler();

    @Override
    public final Object apply(Object obj) {
        PlaneRenderer.c((Throwable) obj);
        return null;
    }
}
