/*
 * Holds one GL program and one texture for drawing the ARCore face mesh. createOnGlThread must run
 * first, on the GL thread with a current context; it compiles the shaders and uploads the starting
 * image, and updateTexture later overwrites that same texture. On each frame, draw takes fresh
 * mesh buffers from the AugmentedFace, combines the model, view and projection matrices, sets the
 * uniforms and attributes, and draws the triangles with alpha blending on. The fragment shader
 * lights the texture with ambient, diffuse and specular terms from materialParameters and scales
 * the result by the frame's colour correction.
 */
package com.privibex.arfeatures.FaceFilters.augmentedfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.google.ar.core.AugmentedFace;
import com.privibex.arfeatures.common.rendering.ShaderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws the tracked face mesh with the current face filter image as its texture, lit by one light
 * above and in front of the face.
 */
public class AugmentedFaceRenderer {
    /**
     * Passes the view-space position and normal on for lighting. The normal is transformed with w
     * = 0 so that translation does not move it.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_ModelView;\n"
                    + "uniform mat4 u_ModelViewProjection;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec3 a_Normal;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec3 v_ViewPosition;\n"
                    + "varying vec3 v_ViewNormal;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  v_ViewPosition = (u_ModelView * a_Position).xyz;\n"
                    + "  v_ViewNormal = normalize((u_ModelView * vec4(a_Normal, 0.0)).xyz);\n"
                    + "  v_TexCoord = a_TexCoord;\n"
                    + "  gl_Position = u_ModelViewProjection * a_Position;\n"
                    + "}\n";
    /**
     * The light direction is fixed in view space. The output is texture × (ambient + diffuse ×
     * N·L) + specular × (R·V)^power, multiplied by the correction's rgb × alpha × 2. With a
     * correction of (0.5, 0.5, 0.5, 1) the factor is 1 and the lit colour passes through
     * unchanged. The texture's alpha is kept as it is.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_Texture;\n"
                    + "uniform vec4 u_MaterialParameters;\n"
                    + "uniform vec4 u_ColorCorrectionParameters;\n"
                    + "varying vec3 v_ViewPosition;\n"
                    + "varying vec3 v_ViewNormal;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  vec4 colour = texture2D(u_Texture, v_TexCoord);\n"
                    + "  vec3 normal = normalize(v_ViewNormal);\n"
                    + "  vec3 light = normalize(vec3(0.0, 1.0, 1.0));\n"
                    + "  float diffuse = max(dot(normal, light), 0.0);\n"
                    + "  vec3 reflected = reflect(-light, normal);\n"
                    + "  float specular = pow(max(dot(reflected, normalize(-v_ViewPosition)), 0.0), u_MaterialParameters.w);\n"
                    + "  vec3 lit = colour.rgb * (u_MaterialParameters.x + u_MaterialParameters.y * diffuse)\n"
                    + "      + u_MaterialParameters.z * specular;\n"
                    + "  gl_FragColor = vec4(lit * u_ColorCorrectionParameters.rgb * u_ColorCorrectionParameters.a * 2.0, colour.a);\n"
                    + "}\n";

    private int program;
    private int textureId;
    /**
     * Holds ambient 0.3, diffuse 1.0, specular 1.0 and power 6, in setMaterialProperties order.
     * The array is uploaded on every draw, so a change takes effect on the next frame.
     */
    private final float[] materialParameters = {0.3f, 1.0f, 1.0f, 6.0f};
    /**
     * Both matrices are reused every frame to avoid allocating on each draw.
     */
    private final float[] modelView = new float[16];
    private final float[] modelViewProjection = new float[16];

    /** Builds the program and loads the starting texture from the app's assets. */
    public void createOnGlThread(Context context, String textureAssetName) throws IOException {
        program = ShaderUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The minification filter is set to plain LINEAR because no mipmaps are generated; the
        // default mipmap filter would leave the texture incomplete and it would not sample.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        try (InputStream in = context.getAssets().open(textureAssetName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Uploads the bitmap into the bound texture. The bitmap can be recycled right away
            // because GL keeps its own copy of the pixels.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
        }
    }

    /** Ambient, diffuse and specular strength, and the specular power. */
    public void setMaterialProperties(float ambient, float diffuse, float specular, float specularPower) {
        materialParameters[0] = ambient;
        materialParameters[1] = diffuse;
        materialParameters[2] = specular;
        materialParameters[3] = specularPower;
    }

    /** Replaces the face texture with a new filter image. Runs on the GL thread. */
    public void updateTexture(Context context, Bitmap bitmap) {
        // Binds first because texImage2D acts on whichever texture is currently bound, and it
        // replaces level 0 with the new image.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public void draw(float[] projectionMatrix, float[] viewMatrix, float[] modelMatrix, float[] colorCorrectionRgba, AugmentedFace face) {
        // The buffers are fetched every frame because ARCore updates the mesh as the face moves.
        FloatBuffer vertices = face.getMeshVertices();
        FloatBuffer normals = face.getMeshNormals();
        FloatBuffer textureCoordinates = face.getMeshTextureCoordinates();
        ShortBuffer indices = face.getMeshTriangleIndices();
        // modelView = view × model and MVP = projection × modelView. The order matters because the
        // model transform must apply to the vertices first.
        Matrix.multiplyMM(modelView, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(modelViewProjection, 0, projectionMatrix, 0, modelView, 0);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads texture unit 0, the unit the texture was just bound to.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ModelView"), 1, false, modelView, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ModelViewProjection"), 1, false, modelViewProjection, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "u_MaterialParameters"), 1, materialParameters, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "u_ColorCorrectionParameters"), 1, colorCorrectionRgba, 0);

        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int normal = GLES20.glGetAttribLocation(program, "a_Normal");
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoord");
        // A stride of 0 means tightly packed data: 3 floats per position and per normal, 2 per
        // texture coordinate, read straight from the client-side buffers.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glVertexAttribPointer(normal, 3, GLES20.GL_FLOAT, false, 0, normals);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, textureCoordinates);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(normal);
        GLES20.glEnableVertexAttribArray(texCoord);

        // The filter's transparent parts let the face show through.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The count is the number of indices, three per triangle.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.limit(), GLES20.GL_UNSIGNED_SHORT, indices);
        // Blending is switched off again so later draws in the frame are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);

        // Disabling the arrays leaves the attribute state clean for other programs.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(normal);
        GLES20.glDisableVertexAttribArray(texCoord);
    }
}
