/*
 * Draws a TextView's text in up to three passes for an outlined look that contrasts with its own
 * color. onDraw paints a fill and then a wider stroke in a translucent contrasting color. When the
 * text contains Latin letters, it adds a thin outline in _strokeColor. The original text color is
 * restored at the end. Text without letters, such as emoji only, gets a fixed larger size, simple
 * line breaking and no outline pass. invalidate is suppressed during drawing because the
 * setTextColor calls inside onDraw would otherwise request another draw.
 */
package main.wowTalkies.com.editstickers.imageeditor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

public class StrokedTextView extends AppCompatTextView {
    /**
     * Recomputed on each draw; true for empty text or text with no ASCII letter.
     */
    public Boolean noLetters=false;
    private Paint p;
    private boolean isDrawing;
    private int _strokeColor = Color.WHITE;
    private String enteredText;
    private float _strokeWidth = 2.0f;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokedTextView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StrokedTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);

        // The default width of 2 is scaled by scaledDensity, so at 3.0 it becomes (int)(6.5) = 6
        // pixels.
        setStrokeWidth(2.0f);
    }

    @Override
    public void invalidate() {
        // skip invalidations triggered by the color changes made while drawing
        if (isDrawing) return;

        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        String s = getText().toString();
        enteredText = getText().toString();
        // (?s) lets the dot cross newlines, so a letter on any line counts.
        noLetters = enteredText == null || enteredText.equals("") || !enteredText.matches("(?s).*[a-zA-Z].*");
        if (_strokeWidth > 0) {

            isDrawing = true;

            p = getPaint();

            p.setStyle(Style.FILL);

            if(noLetters) {

                // TODO: others units as: PX, IN, MIN
                final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
                // Sets the paint size directly in pixels, rounded: at scaledDensity 2 it is
                // (int)(60.5) = 60.
                int px= (int) ((30 * scale) + 0.5f);
                p.setTextSize(px);
                setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
            }

            super.onDraw(canvas);

            int color = getCurrentTextColor();
            // Luminance below 0.5 counts as dark, so black (0) takes the dark branch and white (1)
            // the light one.
            boolean isBlackText = androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;

            p.setStyle(Style.STROKE);

            // Dark text with letters gets a double-width translucent black stroke and a white
            // outline; dark emoji get a 0.75 px translucent white stroke.
            if (isBlackText) {
                if(noLetters) {
                    p.setStrokeWidth(0.75f);
                    setTextColor(Color.parseColor("#B5FFFFFF")); //since we are using emoji these colors are fixed
                } else {
                    p.setStrokeWidth(_strokeWidth*2);
                    setTextColor(Color.parseColor("#B5000000"));
                    // This replaces any color given through setStrokeColor whenever the text has
                    // letters.
                    _strokeColor = Color.WHITE;
                }
            } else {
                // Light text mirrors this: emoji get a half-width translucent black stroke, and
                // letters get a double-width translucent white stroke with a black outline.
                if(noLetters) {
                    p.setStrokeWidth(_strokeWidth*0.5f);
                    setTextColor(Color.parseColor("#B5000000")); //since we are using emoji these colors are fixed
                } else {
                    p.setStrokeWidth(_strokeWidth*2);
                    setTextColor(Color.parseColor("#B5FFFFFF"));
                    _strokeColor = Color.BLACK;
                }
            }

            super.onDraw(canvas);

            // The third pass draws the outline at the base width over the wider stroke.
            if(!noLetters) {
                p.setStyle(Style.STROKE);
                p.setStrokeWidth(_strokeWidth);
                setTextColor(_strokeColor);
                super.onDraw(canvas);
            }

            // Restoring the color matters because the next draw measures luminance from
            // getCurrentTextColor; without it, that draw would see the stroke color.
            setTextColor(color);
            isDrawing = false;

        } else {
            super.onDraw(canvas);
        }
    }

    public void setStrokeColor(int strokeColor) {
        _strokeColor = strokeColor;
    }

    /**
     * Converts from the given unit without rounding, unlike the one-argument overload, which
     * rounds to whole pixels.
     */
    public void setStrokeWidth(int unit, float width) {
        this._strokeWidth = TypedValue.applyDimension(unit, width, getContext()
                .getResources().getDisplayMetrics());
    }

    public void setStrokeWidth(float width) {

        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;

        // TODO: others units as: PX, IN, MIN
        this._strokeWidth = (int) ((width * scale) + 0.5f);
    }

    private static final int DEFAULT_STROKE_WIDTH = 0;
}
