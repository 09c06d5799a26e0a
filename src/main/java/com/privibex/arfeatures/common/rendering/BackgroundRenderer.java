/*
 * createOnGlThread must run on the GL thread before draw, because draw needs the texture, program
 * and direct vertex buffers it sets up; getTextureId exposes the texture id. Each draw refits the
 * texture coordinates only when the display geometry changes, skips frames with no image yet, and
 * draws the quad as a two-triangle strip. Depth testing and depth writes are turned off around the
 * quad and restored afterwards, so content drawn later lands on top of the camera image.
 */
package com.privibex.arfeatures.common.rendering;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Coordinates2d;
import com.google.ar.core.Frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the camera image behind the AR content: the session fills the external texture that this
 * renderer creates, and each frame draws it over the whole viewport.
 */
public class BackgroundRenderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 a_Position;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = a_Position;\n"
                    + "  v_TexCoord = a_TexCoord;\n"
                    + "}\n";
    /**
     * The extension line and samplerExternalOES are needed to sample a GL_TEXTURE_EXTERNAL_OES
     * texture; a plain sampler2D cannot read it.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, v_TexCoord);\n"
                    + "}\n";
    // A full-screen quad as a triangle strip, with the camera image's texture coordinates.
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Pairs the quad's bottom corners with v = 1 and its top corners with v = 0; draw overwrites
     * these values once the display geometry is known.
     */
    private static final float[] QUAD_TEXCOORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /**
     * Stays -1 until createOnGlThread runs, so a caller reading it earlier gets no real texture.
     */
    private int textureId = -1;
    private int program;
    private FloatBuffer quadCoords;
    private FloatBuffer quadTexCoords;

    public int getTextureId() {
        return textureId;
    }

    public void createOnGlThread(Context context) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // External textures allow only clamp-to-edge wrapping; linear filtering smooths the
        // scaling of the camera image to the viewport.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        quadCoords = floats(QUAD);
        quadTexCoords = floats(QUAD_TEXCOORDS);
        program = ShaderUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    private static FloatBuffer floats(float[] values) {
        // Four bytes per float, in native order and direct memory so GL can read it; position(0)
        // rewinds after the put so glVertexAttribPointer starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void draw(Frame frame) {
        // Map the quad onto the camera image for the current display rotation and size.
        if (frame.hasDisplayGeometryChanged()) {
            // The result is written into quadTexCoords in place, so the new mapping persists for
            // later frames that skip this step.
            frame.transformCoordinates2d(
                    Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES, quadCoords,
                    Coordinates2d.TEXTURE_NORMALIZED, quadTexCoords);
        }
        // No camera image has arrived yet.
        if (frame.getTimestamp() == 0) {
            return;
        }
        // With depth off, the background neither fails a test against stale depth nor writes depth
        // that would hide later AR content; both settings are restored at the end.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quadCoords);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, quadTexCoords);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Four strip vertices form two triangles, (-1,-1),(1,-1),(-1,1) and (1,-1),(-1,1),(1,1),
        // which together cover all of clip space.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glDepthMask(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }
}
