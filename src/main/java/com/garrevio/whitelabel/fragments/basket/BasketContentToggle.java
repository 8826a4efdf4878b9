package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the basket's content block in step with what it holds: the block shows while at least one
 * of its parts is visible, and is laid out again after a part appears or goes.
 */
public class BasketContentToggle {
    private final View root;
    private final ViewGroup content;

    public BasketContentToggle(View root, ViewGroup content) {
        this.root = root;
        this.content = content;
    }

    /**
     * Run after a part of the content was shown, hidden or refilled.
     */
    public void update() {
        boolean anyVisible = false;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                anyVisible = true;
                break;
            }
        }
        content.setVisibility(anyVisible ? View.VISIBLE : View.GONE);
        content.requestLayout();
        root.invalidate();
    }
}
