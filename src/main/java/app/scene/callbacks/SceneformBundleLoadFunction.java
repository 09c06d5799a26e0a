/*
 * Function holding a bundle definition: it passes the bundle and the incoming Void value to
 * LoadRenderableFromSfbTask.h, then returns the bundle, so a step with no result hands the bundle
 * to the next step.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.LoadRenderableFromSfbTask;
import com.google.ar.schemas.sceneform.SceneformBundleDef;

import java.util.function.Function;

public final class SceneformBundleLoadFunction implements Function {
    public final SceneformBundleDef bundle;

    public SceneformBundleLoadFunction(SceneformBundleDef sceneformBundleDef) {
        this.bundle = sceneformBundleDef;
    }

    @Override
    public final Object apply(Object obj) {
        LoadRenderableFromSfbTask.h(this.bundle, (Void) obj);
        return this.bundle;
    }
}
