package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

/**
 * A small two-state label, used as the basket badge on the tab bar. Switched on it is a pill in
 * the app style's button colour with contrasting text; switched off it is plain text with no
 * background.
 */
public class CustomToggleButton extends AppCompatTextView
{
    BrewdogStyle brandStyle;
    AppConfig featureFlags;

    private boolean state;

    public CustomToggleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);
        setGravity(Gravity.CENTER);
        showState();
    }

    public void setState(boolean on)
    {
        state = on;
        showState();
    }

    private void showState()
    {
        if (!state)
        {
            setBackground(null);
            setTextColor(StyleLookup.getColour(getResources().getInteger(R.integer.color_list_content_font_color),
                    ContextCompat.getColor(getContext(), R.color.color_id_8)));
            return;
        }

        int colour = StyleLookup.getColour(getResources().getInteger(R.integer.color_base_lighter),
                ContextCompat.getColor(getContext(), R.color.colorAccent));

        GradientDrawable pill = new GradientDrawable();
        pill.setShape(GradientDrawable.RECTANGLE);
        // A radius far above any badge height rounds the ends fully, whatever the text length.
        pill.setCornerRadius(1000f);
        pill.setColor(colour);
        setBackground(pill);
        setTextColor(ColorUtils.calculateLuminance(colour) < 0.5 ? Color.WHITE : Color.BLACK);
    }
}
