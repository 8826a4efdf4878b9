package com.garrevio.whitelabel.views;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in a given Typeface (a TypefaceSpan only takes a family name). Bold or
 * italic that the text already asks for and the typeface lacks is faked on the paint.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan
{
    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface)
    {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        apply(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint)
    {
        // Measuring must use the same typeface as drawing, or the text would be laid out with the
        // wrong widths.
        apply(paint, typeface);
    }

    private static void apply(Paint paint, Typeface typeface)
    {
        Typeface old = paint.getTypeface();
        int oldStyle = old != null ? old.getStyle() : Typeface.NORMAL;
        int missing = oldStyle & ~typeface.getStyle();

        if ((missing & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((missing & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);

        paint.setTypeface(typeface);
    }
}
