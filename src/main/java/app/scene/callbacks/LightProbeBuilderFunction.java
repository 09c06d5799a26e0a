/*
 * Function that passes the stored LightProbe and the incoming LightingDef to LightProbe.Builder.a,
 * then returns the probe itself, so a step producing lighting data ends with the probe as its
 * result.
 */
package app.scene.callbacks;

import com.google.ar.sceneform.rendering.LightProbe;
import com.google.ar.schemas.sceneform.LightingDef;

import java.util.function.Function;

public final class LightProbeBuilderFunction implements Function {
    public final LightProbe probe;

    public LightProbeBuilderFunction(LightProbe lightProbe) {
        this.probe = lightProbe;
    }

    @Override
    public final Object apply(Object obj) {
        LightProbe lightProbe = this.probe;
        LightProbe.Builder.a(lightProbe, (LightingDef) obj);
        return lightProbe;
    }
}
