/* Stand-in for Sceneform's Texture (Sceneform is not served; see ../ArSceneView.java): a decoded image and its sampler. */
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.CompletableFuture;

public class Texture {
    private final Bitmap bitmap;
    private final Sampler sampler;

    private Texture(Bitmap bitmap, Sampler sampler) {
        this.bitmap = bitmap;
        this.sampler = sampler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private int resourceId;
        private Sampler sampler;

        public Builder setSource(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        /**
         * Decodes the image on the calling thread and hands back a future that is already
         * complete, unlike Sceneform, which loads textures in the background.
         */
        public CompletableFuture<Texture> build() {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            if (bitmap == null) {
                CompletableFuture<Texture> failed = new CompletableFuture<>();
                failed.completeExceptionally(new IllegalArgumentException("Resource " + resourceId + " is not an image"));
                return failed;
            }
            return CompletableFuture.completedFuture(new Texture(bitmap, sampler));
        }
    }

    public static class Sampler {
        /**
         * Each enum has only one value here, unlike Sceneform, whose filters and wrap modes offer
         * several.
         */
        public enum MinFilter { LINEAR }

        public enum MagFilter { LINEAR }

        public enum WrapMode { REPEAT }

        private final MinFilter minFilter;
        private final MagFilter magFilter;
        private final WrapMode wrapMode;

        private Sampler(MinFilter minFilter, MagFilter magFilter, WrapMode wrapMode) {
            this.minFilter = minFilter;
            this.magFilter = magFilter;
            this.wrapMode = wrapMode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private MinFilter minFilter;
            private MagFilter magFilter;
            private WrapMode wrapMode;

            public Builder setMinFilter(MinFilter minFilter) {
                this.minFilter = minFilter;
                return this;
            }

            public Builder setMagFilter(MagFilter magFilter) {
                this.magFilter = magFilter;
                return this;
            }

            public Builder setWrapMode(WrapMode wrapMode) {
                this.wrapMode = wrapMode;
                return this;
            }

            public Sampler build() {
                return new Sampler(minFilter, magFilter, wrapMode);
            }
        }
    }
}
