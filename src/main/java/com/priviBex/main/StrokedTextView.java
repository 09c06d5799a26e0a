/*
 * Draws outlined text by painting it three times in onDraw: the normal fill, a black stroke 1.5
 * times the stroke width, then a stroke in the chosen color, after which the text color is
 * restored. Because setTextColor requests a redraw, invalidate is ignored while isDrawing is set,
 * which keeps onDraw from scheduling itself again. A stroke width of zero skips the outline.
 */
package com.priviBex.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokedTextView extends AppCompatTextView {

	private static final int DEFAULT_STROKE_WIDTH = 1;

	private int _strokeColor = Color.WHITE;
	private float _strokeWidth = 0.25f;

	private boolean isDrawing;
	public Boolean hasNoLetters = false;
	private Paint textPaint;
	private String enteredText;

	@Override
	public void onDraw(Canvas canvas) {
		String text = "";
		text = getText().toString();
		isDrawing = true;

		enteredText = getText().toString();
		// True when the text is empty or has no ASCII letter, for example "123"; such text is
		// drawn at 15sp, which at scaledDensity 3 is (int)(45 + 0.5) = 45 pixels.
		hasNoLetters = (enteredText != null && !enteredText.equals("")) && enteredText.matches("(?s).*[a-zA-Z].*") ? false : true;

		if (_strokeWidth > 0) {
			textPaint = getPaint();
			textPaint.setStyle(Paint.Style.FILL);

			// Text without Latin letters gets a fixed 15sp size and simple line breaking
			if (hasNoLetters) {
				float scalefromDP = 15;
				int textSizePixel = (int) (scalefromDP * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
				textPaint.setTextSize(textSizePixel);
				setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
			}
			super.onDraw(canvas);


			int textColor = getCurrentTextColor();

			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setStrokeWidth(_strokeWidth * 1.5f);
			setTextColor(Color.parseColor("#000000"));
			super.onDraw(canvas);


			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setStrokeWidth(_strokeWidth);
			setTextColor(_strokeColor);
			super.onDraw(canvas);

			setTextColor(textColor);
		} else {
			super.onDraw(canvas);
		}


		isDrawing = false;
	}

	public void setStrokeWidth(float widthInSP) {
		float scalefromDP = widthInSP;
		// Converts sp to whole pixels by rounding: 0.25 at scaledDensity 3 gives (int)1.25 = 1,
		// but at scaledDensity 1 gives (int)0.75 = 0, which turns the outline off.
		_strokeWidth = (int) (scalefromDP * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public StrokedTextView(Context context) {
		this(context, null);
	}

	public StrokedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StrokedTextView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}

	@TargetApi(21)
	public StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
		setStrokeWidth(0.25f);
	}

	@Override
	public void invalidate() {
		if (isDrawing) {
			return;
		}
		super.invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		_strokeColor = strokeColor;
	}

	public void setStrokeWidth(int unit, float width) {
		// Unlike the sp overload, the width is kept unrounded, in any TypedValue unit.
		_strokeWidth = TypedValue.applyDimension(unit, width, getContext().getResources().getDisplayMetrics());
	}
}
