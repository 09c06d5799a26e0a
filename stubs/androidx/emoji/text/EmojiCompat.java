// Stand-in for androidx.emoji (not served here): its job, drawing emoji the platform lacks, falls to
// the platform itself on the SDK the app runs on here, so loading succeeds once it is initialised.
package androidx.emoji.text;

public class EmojiCompat {
    public static final int LOAD_STATE_SUCCEEDED = 1;

    private static volatile EmojiCompat instance;

    private EmojiCompat() {
    }

    /** Starts EmojiCompat; the config names no font here, as the platform's font is used. */
    public static EmojiCompat init(Config config) {
        if (instance == null) {
            instance = new EmojiCompat();
        }
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    public int getLoadState() {
        return LOAD_STATE_SUCCEEDED;
    }

    public abstract static class Config {
    }
}
