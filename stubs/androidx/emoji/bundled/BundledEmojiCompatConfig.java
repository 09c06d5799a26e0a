// Stand-in for androidx.emoji-bundled (not served here): the config the Application starts EmojiCompat
// with; the platform's font stands in for the bundled one.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
