/*
 * Error function holding a path and a name; apply passes both with the incoming Throwable to
 * FutureHelper.a and never returns normally, because throw null raises NullPointerException if
 * that call returns.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.FutureHelper;

import java.util.function.Function;

public final class FutureHelperErrorHandler implements Function {
    public final String name;
    public final String path;

    /**
     * Arguments arrive as path then name, the order in which FutureHelper.a receives them.
     */
    public FutureHelperErrorHandler(String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public final Object apply(Object obj) {
        FutureHelper.a(this.path, this.name, (Throwable) obj);
        throw null;
    }
}
