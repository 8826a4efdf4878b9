package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

/**
 * A plain EditText in the app style: regular style font, content text colour, and hints in the
 * style's darker foreground colour.
 */
public class EditTextSimple extends AppCompatEditText
{
    AppStyle styleConfig;
    BrewdogStyle brandStyle;
    AppConfig featureFlags;
    AppConfig2 appPreferences;

    public EditTextSimple(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public EditTextSimple(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);

        // Also replaces the monospace typeface that password input types set.
        Typeface font = styleFont();
        if (font != null) setTypeface(font);

        setTextColor(StyleLookup.getColour(getResources().getInteger(R.integer.color_list_content_font_color), getCurrentTextColor()));
        setHintTextColor(StyleLookup.getColour(getResources().getInteger(R.integer.color_foreground_darker), getCurrentHintTextColor()));
    }

    private Typeface styleFont()
    {
        return StyleLookup.getTypeface(getResources().getInteger(R.integer.font_regular), getContext());
    }

    /**
     * Sets the hint. With useStyleFont the style's font is attached to the hint text as a span, so
     * the hint keeps that font even where the field's own typeface changes (as it does when the
     * input type is switched to a password type). Without it, or when the style has no font, the
     * hint is set as given.
     */
    public void setHintText(String hint, boolean useStyleFont)
    {
        Typeface font = useStyleFont ? styleFont() : null;
        if (hint == null || font == null)
        {
            setHint(hint);
            return;
        }

        SpannableString styled = new SpannableString(hint);
        styled.setSpan(new CustomTypefaceSpan(font), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHint(styled);
    }

    public void setHint(String hint, boolean useStyleFont)
    {
        setHintText(hint, useStyleFont);
    }
}
