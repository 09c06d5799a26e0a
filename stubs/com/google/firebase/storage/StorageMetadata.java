// Stand-in for Firebase Storage (not served here): an object's custom metadata, kept beside the
// file as <name>.metadata (a properties file).
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Holds only custom metadata. Unlike the SDK's StorageMetadata, it offers no content type, size,
 * name or timestamps, and the custom keys it carries cannot be read back through its public
 * methods.
 */
public class StorageMetadata {
    private final StorageReference reference;
    final Map<String, String> custom;

    StorageMetadata(StorageReference reference, Map<String, String> custom) {
        this.reference = reference;
        this.custom = custom;
    }

    public StorageReference getReference() {
        return reference;
    }

    static File file(StorageReference ref) {
        return new File(ref.file().getPath() + ".metadata");
    }

    static Map<String, String> read(StorageReference ref) throws IOException {
        Properties p = new Properties();
        if (file(ref).isFile()) {
            try (InputStream in = new FileInputStream(file(ref))) {
                p.load(in);
            }
        }
        Map<String, String> out = new HashMap<>();
        for (String k : p.stringPropertyNames()) {
            out.put(k, p.getProperty(k));
        }
        return out;
    }

    static Map<String, String> write(StorageReference ref, Map<String, String> update) throws IOException {
        Map<String, String> all = read(ref);
        all.putAll(update);
        Properties p = new Properties();
        p.putAll(all);
        try (OutputStream out = new FileOutputStream(file(ref))) {
            p.store(out, null);
        }
        return all;
    }

    public static class Builder {
        private final Map<String, String> custom = new HashMap<>();

        public Builder setCustomMetadata(String key, String value) {
            custom.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(null, custom);
        }
    }
}
