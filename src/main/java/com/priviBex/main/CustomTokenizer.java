/*
 * Splits a MultiAutoCompleteTextView's text into tokens separated by one chosen character. When a
 * completion is picked, it appends that character and a space, or just one space if the character
 * is a space.
 */
package com.priviBex.main;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class CustomTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private final char WHITE_SPACE = ' '; // space character
    private final char TOKEN_TERMINATING_CHAR;

    private final String TOKEN_TERMINATING_STRING;

    public CustomTokenizer(char tokenTerminatingCharacter) {
        TOKEN_TERMINATING_CHAR = tokenTerminatingCharacter;
        // ',' gives ", ", while ' ' gives a single " ".
        TOKEN_TERMINATING_STRING = (tokenTerminatingCharacter==' ') ? String.valueOf(tokenTerminatingCharacter) :  String.valueOf(tokenTerminatingCharacter) + String.valueOf(WHITE_SPACE);
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0 && text.charAt(i - 1) != TOKEN_TERMINATING_CHAR) {
            i--;
        }
        while (i < cursor && text.charAt(i) == WHITE_SPACE) {
            i++;
        }

        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == TOKEN_TERMINATING_CHAR) {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == WHITE_SPACE) {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == TOKEN_TERMINATING_CHAR) {
            return text;
        } else {
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + TOKEN_TERMINATING_STRING);
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text + TOKEN_TERMINATING_STRING;
            }
        }
    }
}
