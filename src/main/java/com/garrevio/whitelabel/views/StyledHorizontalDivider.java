package com.garrevio.whitelabel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.ColourSetting;

import uk.co.hungrrr.foodappe.R;

/**
 * A thin horizontal line in the app style's divider colour (the darker foreground colour). With
 * wrap_content height it is 1dp high.
 */
public class StyledHorizontalDivider extends View
{
    AppStyle appStyle;

    public StyledHorizontalDivider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public StyledHorizontalDivider(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);

        int key = getResources().getInteger(R.integer.color_foreground_darker);
        // A style that is not loaded yet, or has no such colour, gives the grey fallback.
        ColourSetting setting = (appStyle != null && appStyle.colours != null) ? appStyle.colours.get(key) : null;
        setBackgroundColor(setting != null ? setting.colour : ContextCompat.getColor(getContext(), R.color.color_id_4));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
        {
            int oneDp = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(oneDp, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
