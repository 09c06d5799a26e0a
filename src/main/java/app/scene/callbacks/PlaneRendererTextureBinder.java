/*
 * BiFunction that takes a Material first and a Texture second, passes both to the stored
 * renderer's a method and returns the same material for the next step.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.PlaneRenderer;
import com.google.ar.sceneform.rendering.Texture;

import java.util.function.BiFunction;

public final class PlaneRendererTextureBinder implements BiFunction {
    public final PlaneRenderer renderer;

    public PlaneRendererTextureBinder(PlaneRenderer planeRenderer) {
        this.renderer = planeRenderer;
    }

    @Override
    public final Object apply(Object obj, Object other) {
        PlaneRenderer planeRenderer = this.renderer;
        // Argument order matters: swapped inputs fail these casts with ClassCastException.
        Material material = (Material) obj;
        planeRenderer.a(material, (Texture) other);
        return material;
    }
}
