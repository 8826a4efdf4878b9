/*
 * A TextView that shows two labels in one styled text, each with its own colour, typeface and
 * pixel size. On construction it injects its configuration objects and reads nine custom
 * attributes. These seed the per-label styles plus a main typeface and size for the view itself.
 * setLabels builds the text through the static appendSection helper; the setters only change the
 * stored styles, so they take effect on the next setLabels call.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.res.StyleableAttributes;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

public class TextViewTwoLabels extends TextView
{
    AppConfig2 appPreferences;
    AppStyle styleConfig;
    BrewdogStyle brandStyle;
    AppConfig featureFlags;

    private String customText = null;

    /**
     * These are the per-label styles; a null value means setLabels adds no span of that kind for
     * the label.
     */
    private Integer firstColor, secondColor;
    private Typeface firstFont, secondFont;
    private Integer firstFontSize, secondFontSize;

    /**
     * The second label is underlined only when underlineSecondLabel is true and
     * blockUnderlineDrawing is false; both are reset to false on every applyAttributes run.
     */
    private boolean blockUnderlineDrawing, underlineSecondLabel;

    public TextViewTwoLabels(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextViewTwoLabels(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs)
    {
        // Injection must come first because the offline-mode branch below reads featureFlags and
        // brandStyle.
        AppComponentHolder.getComponent().inject(this);

        blockUnderlineDrawing = false;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.TextViewTwoLabels);
        // Attribute indexes 0, 1 and 2 seed the first label's colour, font and size, and 5, 6 and
        // 7 seed the second label's. Each falls back to an integer or dimension resource when the
        // attribute is absent.
        firstColor = resolveColor(a, 0, R.integer.color_list_content_font_color, R.color.color_id_8);
        secondColor = resolveColor(a, 5, R.integer.color_foreground_darker, R.color.color_id_4);
        firstFont = resolveFont(a, 1, R.integer.font_bold);
        secondFont = resolveFont(a, 6, R.integer.font_regular);
        firstFontSize = resolveDimension(a, 2, R.dimen.option_name);
        secondFontSize = resolveDimension(a, 7, R.dimen.option_price);

        // Indexes 3 and 4 style the whole view rather than a label. The size is applied in pixels
        // because getDimensionPixelSize already returns pixels.
        Typeface mainFont = resolveFont(a, 3, R.integer.font_regular);
        if(mainFont != null) setTypeface(mainFont);
        Integer mainFontSize = resolveDimension(a, 4, R.dimen.option_name);
        if (mainFontSize != null) setTextSize(TypedValue.COMPLEX_UNIT_PX, mainFontSize);

        // Index 8 is read only in offline mode and only when set. applyStyle runs after the main
        // typeface and size, so anything it sets on this view comes last.
        if(featureFlags.isOfflineMode() && a.hasValue(8))
        {
            int style = a.getInt(8, 0);
            brandStyle.applyStyle(this, style);
        }

        underlineSecondLabel = false;

        a.recycle();
    }

    private void setFont(int fontIndex)
    {
        Typeface tf = StyleLookup.getTypeface(fontIndex, getContext());
        if (tf != null) setTypeface(tf);
    }

    public void setBlockUnderlineDrawing(boolean value)
    {
        blockUnderlineDrawing = value;
    }

    public void setCustomText(String text)
    {
        customText = text;
    }

    public void setUnderlineSecondLabel(boolean underlineSecondLabel)
    {
        this.underlineSecondLabel = underlineSecondLabel;
    }

    /**
     * Reads the attribute as an integer style index, defaulting to the integer in
     * fallbackResource, or 0 when that is null. It then passes the index to StyleLookup.getColour
     * with the colour of defaultColorResource as the second argument.
     */
    private Integer resolveColor(TypedArray a, int attr, Integer fallbackResource, int defaultColorResource)
    {
        int defaultColorParam = 0;
        if(fallbackResource != null) defaultColorParam = getResources().getInteger(fallbackResource);
        int styleColor = (a.hasValue(attr)) ? a.getInt(attr, defaultColorParam) : defaultColorParam;
        return StyleLookup.getColour(styleColor, ContextCompat.getColor(getContext(), defaultColorResource));
    }

    /**
     * Does the same index lookup as resolveColor, but through StyleLookup.getTypeface; the result
     * may be null, which the callers check.
     */
    private Typeface resolveFont(TypedArray a, int attr, Integer fallbackResource)
    {
        int defaultFontParam = 0;
        if (fallbackResource != null) defaultFontParam = getResources().getInteger(fallbackResource);
        int style = a.getInt(attr, defaultFontParam);
        return StyleLookup.getTypeface(style, getContext());
    }

    /**
     * Returns the attribute as a pixel size, or else the pixel size of fallbackResource;
     * fallbackResource must be non-null because it is unboxed.
     */
    private Integer resolveDimension(TypedArray a, int attr, Integer fallbackResource)
    {
        return a.getDimensionPixelSize(attr, getContext().getResources().getDimensionPixelSize(fallbackResource));
    }

    /**
     * Example: the labels "Large" and "+1.50" give a 10-character text whose first-label spans
     * cover 0 to 5 and whose second-label spans cover 5 to 10. A null label adds neither text nor
     * spans.
     */
    public void setLabels(String firstText, String secondText)
    {
        SpannableStringBuilder htmlBuilder = new SpannableStringBuilder();

        appendSection(htmlBuilder, firstText,
                firstColor != null ? new ForegroundColorSpan(firstColor) : null,
                firstFontSize != null ? new AbsoluteSizeSpan(firstFontSize) : null,
                firstFont != null ? new CustomTypefaceSpan(firstFont) : null, null, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        appendSection(htmlBuilder, secondText,
                        secondColor != null ? new ForegroundColorSpan(secondColor) : null,
                        secondFontSize != null ? new AbsoluteSizeSpan(secondFontSize) : null,
                        secondFont != null ? new CustomTypefaceSpan(secondFont) : null,
                        underlineSecondLabel && !blockUnderlineDrawing ? new UnderlineSpan() : null,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(htmlBuilder);
    }

    /**
     * Appends text and attaches up to four spans covering exactly the appended range, skipping
     * null spans. A null text leaves the builder unchanged, and the same builder is returned for
     * chaining.
     */
    public static SpannableStringBuilder appendSection(SpannableStringBuilder builder,
                                                         CharSequence text, Object firstSpan,
                                                         Object secondSpan, Object thirdSpan, Object fourthSpan, int flags)
    {
        if(text != null)
        {
            int start = builder.length();
            builder.append(text);

            if(firstSpan != null) builder.setSpan(firstSpan, start, builder.length(), flags);
            if(secondSpan != null) builder.setSpan(secondSpan, start, builder.length(), flags);
            if(thirdSpan != null) builder.setSpan(thirdSpan, start, builder.length(), flags);
            if(fourthSpan != null) builder.setSpan(fourthSpan, start, builder.length(), flags);
        }

        return builder;
    }

    public void setFirstColor(Integer firstColor)
    {
        this.firstColor = firstColor;
    }

    public void setSecondColor(Integer secondColor)
    {
        this.secondColor = secondColor;
    }

    public void setFirstFont(Typeface firstFont)
    {
        this.firstFont = firstFont;
    }

    public void setSecondFont(Typeface secondFont)
    {
        this.secondFont = secondFont;
    }

    /**
     * Takes a size in sp and stores it converted to pixels by AppUtils.spToPx, matching the pixel
     * sizes read from attributes.
     */
    public void setFirstFontSize(Integer firstFontSize)
    {
        this.firstFontSize = AppUtils.spToPx(getContext(), firstFontSize);
    }

    public void setSecondFontSize(Integer secondFontSize)
    {
        this.secondFontSize = AppUtils.spToPx(getContext(), secondFontSize);
    }
}
