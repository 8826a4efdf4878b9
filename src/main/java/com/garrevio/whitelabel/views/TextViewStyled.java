package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

/**
 * A TextView in the app style's font and content text colour. A bold text style from the layout
 * picks the style's bold font instead of the regular one.
 */
public class TextViewStyled extends AppCompatTextView
{
    AppConfig2 styleResources;
    AppStyle appStyle;
    BrewdogStyle brewdogStyle;
    AppConfig appConfig;

    public TextViewStyled(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyStyle();
    }

    public TextViewStyled(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle()
    {
        // Injection comes first so the style is in place before anything is looked up.
        AppComponentHolder.getComponent().inject(this);

        Typeface font = styleFont();
        if (font != null) setTypeface(font);

        // The layout's colour is the fallback when the style has no content text colour.
        setTextColor(StyleLookup.getColour(getResources().getInteger(R.integer.color_list_content_font_color), getCurrentTextColor()));
    }

    private Typeface styleFont()
    {
        Typeface current = getTypeface();
        boolean bold = current != null && current.isBold();
        int key = getResources().getInteger(bold ? R.integer.font_bold : R.integer.font_regular);
        return StyleLookup.getTypeface(key, getContext());
    }

    /**
     * Sets the text. With useStyleFont the style's font is attached to the text itself as a span,
     * so it stays even if the view's typeface is changed later. Without it, or when the style has
     * no font, the text is set as given.
     */
    public void setStyledText(String text, boolean useStyleFont)
    {
        Typeface font = useStyleFont ? styleFont() : null;
        if (text == null || font == null)
        {
            setText(text);
            return;
        }

        SpannableString styled = new SpannableString(text);
        styled.setSpan(new CustomTypefaceSpan(font), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(styled);
    }
}
