package com.garrevio.whitelabel.spans;

import android.text.style.ClickableSpan;

/**
 * Make sure to override the copy() function.
 */
public abstract class CopyableClickableSpan extends ClickableSpan {
    protected String text;

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Subclasses must return a new span. This class does not copy text itself.
     */
    public abstract CopyableClickableSpan copy();
}
