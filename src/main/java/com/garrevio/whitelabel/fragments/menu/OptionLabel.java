package com.garrevio.whitelabel.fragments.menu;

/**
 * One part of a basket line's description: a chosen option value, the size, or the quantity. An
 * unselected label names a priced default that was taken off, shown struck through.
 */
public final class OptionLabel {
    private final String text;
    private final boolean unselected;

    public OptionLabel(String text) {
        this(text, false);
    }

    public OptionLabel(String text, boolean unselected) {
        this.text = text;
        this.unselected = unselected;
    }

    public String getText() {
        return text;
    }

    public boolean isUnselected() {
        return unselected;
    }
}
