package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

/**
 * A CheckBox in the app style's regular font, with its box tinted in the style's widget colour and
 * its label in the content text colour.
 */
public class StyledCheckBox extends AppCompatCheckBox
{
    AppStyle appStyle;
    BrewdogStyle brewdogStyle;
    AppConfig appConfig;
    AppConfig2 styleResources;

    public StyledCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public StyledCheckBox(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);

        Typeface font = StyleLookup.getTypeface(getResources().getInteger(R.integer.font_regular), getContext());
        if (font != null) setTypeface(font);

        setTextColor(StyleLookup.getColour(getResources().getInteger(R.integer.color_list_content_font_color), getCurrentTextColor()));

        // Without a widget colour in the style the theme's box colours stay.
        int boxColour = StyleLookup.getColour(getResources().getInteger(R.integer.color_base_lighter), Color.TRANSPARENT);
        if (boxColour != Color.TRANSPARENT)
        {
            CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(boxColour));
        }
    }
}
