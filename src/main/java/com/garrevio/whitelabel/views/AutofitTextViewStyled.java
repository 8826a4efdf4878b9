package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import me.grantland.widget.AutofitTextView;

import uk.co.hungrrr.foodappe.R;

/**
 * An AutofitTextView (text shrinks to fit its width) in the app style's regular font and content
 * text colour.
 */
public class AutofitTextViewStyled extends AutofitTextView
{
    AppConfig2 appPreferences;
    AppStyle styleConfig;
    BrewdogStyle brandStyle;
    AppConfig featureFlags;

    public AutofitTextViewStyled(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AutofitTextViewStyled(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);

        // The fitting is measured with the paint's typeface, so the font is set before any text.
        Typeface font = StyleLookup.getTypeface(getResources().getInteger(R.integer.font_regular), getContext());
        if (font != null) setTypeface(font);

        setTextColor(StyleLookup.getColour(getResources().getInteger(R.integer.color_list_content_font_color), getCurrentTextColor()));
    }
}
