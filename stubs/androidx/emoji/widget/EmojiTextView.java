// Stand-in for androidx.emoji (not served here): the platform draws the emoji, so this is the
// AppCompat text view.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
