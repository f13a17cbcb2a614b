/*
 * A text span that reserves its text's width plus padding and paints a rounded box behind the
 * text.
 */
package com.pelvoria.lantevex.v5.filter.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in a text colour over a rounded rectangle of a background colour (the filters'
 * selected values).
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private static final float PADDING = 12f;

    private final int backgroundColor;
    private final int textColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text's plus PADDING on each side, so text measuring 50 px takes 74. fm
        // is left alone, so the line height stays the font's.
        return Math.round(paint.measureText(text, start, end) + 2 * PADDING);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Uses the same width formula as getSize, so the box fills exactly the space reserved; it
        // runs from the line's top to its bottom.
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end) + 2 * PADDING, bottom);
        paint.setColor(backgroundColor);
        // PADDING also serves as the corner radius.
        canvas.drawRoundRect(rect, PADDING, PADDING, paint);
        paint.setColor(textColor);
        // The text starts PADDING in from the box's left edge, on the line's baseline y.
        canvas.drawText(text, start, end, x + PADDING, y, paint);
    }
}
