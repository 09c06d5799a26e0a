/* Stand-in for Sceneform's Material (Sceneform is not served; see ../ArSceneView.java): named parameters. */
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, Object> parameters = new HashMap<>();

    public void setFloat(String name, float value) {
        parameters.put(name, value);
    }

    public void setFloat3(String name, Color color) {
        parameters.put(name, color);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
