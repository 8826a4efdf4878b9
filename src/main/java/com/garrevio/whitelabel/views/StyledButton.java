package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.ColorUtils;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

/**
 * A button in the app style: bold style font, background tinted with the style's button colour
 * and text in black or white, whichever reads better on it. A style with no button colour leaves
 * the layout's background and text colour alone.
 */
public class StyledButton extends AppCompatButton
{
    AppStyle styleConfig;
    BrewdogStyle brandStyle;
    AppConfig featureFlags;
    AppConfig2 appPreferences;

    public StyledButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public StyledButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);

        Typeface font = StyleLookup.getTypeface(getResources().getInteger(R.integer.font_bold), getContext());
        if (font != null) setTypeface(font);

        // Color.TRANSPARENT marks "no colour in the style": a real button colour is never fully
        // transparent.
        int buttonColour = StyleLookup.getColour(getResources().getInteger(R.integer.color_base_lighter), Color.TRANSPARENT);
        if (buttonColour != Color.TRANSPARENT)
        {
            setSupportBackgroundTintList(ColorStateList.valueOf(buttonColour));
            setTextColor(ColorUtils.calculateLuminance(buttonColour) < 0.5 ? Color.WHITE : Color.BLACK);
        }
    }

    /**
     * Applies one of the brand styles (a style id such as R.integer.button_defaults holds) on top
     * of the app style.
     */
    public void applyStyle(int style)
    {
        brandStyle.applyStyle(this, style);
    }
}
