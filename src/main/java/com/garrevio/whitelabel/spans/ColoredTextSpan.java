/*
 * Span that draws its own text in place of the characters it covers, as outlined glyphs in a set
 * color. getSize measures that text with the layout's paint and copies the paint's text size,
 * which draw later reuses, so the drawn size follows the surrounding text once getSize has run.
 * copy builds a new span with the same text, size and color.
 */
package com.garrevio.whitelabel.spans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class ColoredTextSpan extends ReplacementSpan {
    protected String text = "";
    protected float textSize = 80;
    protected int color = Color.BLUE;

    public ColoredTextSpan copy() {
        ColoredTextSpan nts = new ColoredTextSpan();
        nts.setText(text);
        nts.setTextSize(textSize);
        nts.setColor(color);
        return nts;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from this span's own text, not the covered range, and fm is left
        // unchanged, so the line height follows the paint.
        int size = (int) paint.measureText(this.text, 0, this.text.length());
        this.textSize = paint.getTextSize();
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(this.color);
        p.setAntiAlias(true);
        p.setTextSize(this.textSize);
        // Bottom is used as the baseline, so glyphs sit on the line's bottom edge rather than on
        // y.
        canvas.drawText(this.text, x, bottom, p);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
