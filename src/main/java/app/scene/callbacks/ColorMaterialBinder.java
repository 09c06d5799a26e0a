/*
 * Function for a material chain: it passes the stored color and the incoming Material to
 * MaterialFactory.a, then returns that same material so the next step receives it; a non-Material
 * input throws ClassCastException.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;

import java.util.function.Function;

public final class ColorMaterialBinder implements Function {
    public final Color color;

    public ColorMaterialBinder(Color color) {
        this.color = color;
    }

    @Override
    public final Object apply(Object obj) {
        Color color = this.color;
        Material material = (Material) obj;
        MaterialFactory.a(color, material);
        return material;
    }
}
