package com.garrevio.whitelabel.res;

import uk.co.hungrrr.foodappe.R;

/**
 * The attribute sets of the app's custom views, for obtainStyledAttributes. Values are read by
 * index in the order of the declare-styleable entries.
 */
public final class StyleableAttributes {

    public static final int[] TextViewTwoLabels = R.styleable.TextViewTwoLabels;

    public static final int[] TintableImageView = R.styleable.TintableImageView;

    private StyleableAttributes() {
    }
}
