/*
 * Callable that passes its byte stream to LoadRenderableFromSfbTask.e and then returns that same
 * stream object, so a following step receives the stream as this step's result.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.LoadRenderableFromSfbTask;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

public final class ByteStreamLoader implements Callable {
    public final ByteArrayInputStream stream;

    public ByteStreamLoader(ByteArrayInputStream byteArrayInputStream) {
        this.stream = byteArrayInputStream;
    }

    @Override
    public final Object call() throws Exception {
        ByteArrayInputStream byteArrayInputStream = this.stream;
        LoadRenderableFromSfbTask.e(byteArrayInputStream);
        return byteArrayInputStream;
    }
}
