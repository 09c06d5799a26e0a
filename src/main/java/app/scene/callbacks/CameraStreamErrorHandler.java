/*
 * Shared error function: it casts the input to Throwable, passes it to CameraStream.b and yields
 * null as the step's result.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.CameraStream;

import java.util.function.Function;

public final class CameraStreamErrorHandler implements Function {
    public static final CameraStreamErrorHandler INSTANCE = new CameraStreamErrorHandler();

    @Override
    public final Object apply(Object obj) {
        CameraStream.b((Throwable) obj);
        return null;
    }
}
