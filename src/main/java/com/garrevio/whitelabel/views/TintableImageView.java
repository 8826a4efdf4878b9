/*
 * Keeps a ColorStateList tint and, whenever the drawable state changes, reapplies the colour
 * matching that state as a colour filter. The constructors inject styleConfig first, then read the
 * tint and optional selected and unselected colour overrides from attributes. The overrides are
 * looked up in styleConfig's colour table.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.res.StyleableAttributes;
import com.garrevio.whitelabel.models.appstyle.AppStyle;

/**
 * An alternative implementation of an ImageView that supports tinting with a ColorStateList and state colour overrides.
 */
public class TintableImageView extends AppCompatImageView {
	AppStyle styleConfig;

	/**
	 * This stays null until it is set from attributes or by setColorFilter(ColorStateList); while
	 * it is null, state changes apply no filter.
	 */
	private ColorStateList tint;

	/**
	 * This constructor reads no attributes, so there is no tint until
	 * setColorFilter(ColorStateList) is called.
	 */
	public TintableImageView(Context context) {
		super(context);
		AppComponentHolder.getComponent().inject(this);
	}

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		AppComponentHolder.getComponent().inject(this);
		applyAttributes(context, attrs, 0);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		AppComponentHolder.getComponent().inject(this);
		applyAttributes(context, attrs, defStyle);
	}

	private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.TintableImageView, defStyle, 0);

		tint = a.getColorStateList(0);

		// Indexes 2 and 1 hold the selected and unselected override indexes into
		// styleConfig.colours; index 0 holds the base tint list.
		Integer selectedTintColor = a.hasValue(2) ? resolveStateColor(a.getInt(2,0)) : null;
		Integer unselectedTintColor = a.hasValue(1) ? resolveStateColor(a.getInt(1,0)) : null;

		// With any override, the tint becomes a two-entry list: selected first, then not-selected,
		// which matches every other state. A missing side takes the base list's colour for that
		// state, or white. Example: only index 2 set and no base list gives the override colour
		// when selected and white otherwise.
		if(selectedTintColor != null || unselectedTintColor != null) {
			int[] selected_state_array = {android.R.attr.state_selected};
			int[] unselected_state_array = {-android.R.attr.state_selected};

			int[][] states = {selected_state_array, unselected_state_array};

			int[] colors = {
					(selectedTintColor != null) ? selectedTintColor : (tint != null ? tint.getColorForState(selected_state_array, Color.WHITE) : Color.WHITE),
					(unselectedTintColor != null) ? unselectedTintColor : (tint != null ? tint.getColorForState(unselected_state_array, Color.WHITE) : Color.WHITE)
			};

			tint = new ColorStateList(states, colors);
		}

		a.recycle();
	}

	private int resolveStateColor(int resource)
	{
		return styleConfig.colours.get(resource).colour;
	}

	@Override protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (tint != null && tint.isStateful()) {
			refreshTint();
		}
	}

	public void setColorFilter(ColorStateList tint) {
		this.tint = tint;
		super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}

	private void refreshTint() {
		// This uses the int overload, so the stored tint list is left as it is.
		setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}
}
