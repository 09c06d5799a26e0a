/*
 * Function for a material chain: it passes the stored texture and the incoming Material to
 * MaterialFactory.b, then returns that same material so the next step receives it; a non-Material
 * input throws ClassCastException.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;
import com.google.ar.sceneform.rendering.Texture;

import java.util.function.Function;

public final class TextureMaterialBinder implements Function {
    public final Texture texture;

    public TextureMaterialBinder(Texture texture) {
        this.texture = texture;
    }

    @Override
    public final Object apply(Object obj) {
        Texture texture = this.texture;
        Material material = (Material) obj;
        MaterialFactory.b(texture, material);
        return material;
    }
}
