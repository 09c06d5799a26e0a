// Stand-in for Firebase App Indexing (not served here; the device's search index): an entry for the
// on-device index.
package com.google.firebase.appindexing;

public class Indexable {
    final String name;
    final String url;
    final String image;
    final String description;

    Indexable(String name, String url, String image, String description) {
        this.name = name;
        this.url = url;
        this.image = image;
        this.description = description;
    }

    public static class Builder {
        private String name;
        private String url;
        private String image;
        private String description;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Indexable build() {
            if (name == null || url == null) {
                throw new IllegalStateException("Indexable needs a name and a url");
            }
            return new Indexable(name, url, image, description);
        }
    }
}
