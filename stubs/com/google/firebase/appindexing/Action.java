// Stand-in for Firebase App Indexing (not served here; the device's search index): a user action on
// an object of the app.
package com.google.firebase.appindexing;

public class Action {
    final String type;
    final String name;
    final String url;

    Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        public static final String SHARE_ACTION = "ShareAction";
        public static final String VIEW_ACTION = "ViewAction";

        private final String type;
        private String name;
        private String url;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(String name, String url) {
            this.name = name;
            this.url = url;
            return this;
        }

        public Action build() {
            if (name == null || url == null) {
                throw new IllegalStateException("Action needs an object");
            }
            return new Action(type, name, url);
        }
    }
}
