/*
 * Pairs a display name with a LabelType describing its role; getDisplayText returns the plain name
 * here and is what PricedLabel overrides.
 */
package com.garrevio.whitelabel.helpers;

public class Label {
    private String name;
    private LabelType type;

    public Label(String labelName, LabelType labelType) {
        this.name = labelName;
        this.type = labelType;
    }

    public String getName() {
        return name;
    }

    public LabelType getType() {
        return type;
    }

    public enum LabelType {
        HEADER,
        REMOVED_LABEL,
        STANDARD_LABEL,
        SUBSTITUTE_LABEL,
        AUXILIARY_LABEL,
        REMOVED_STANDARD_LABEL,
    }

    public String getDisplayText() {
        return getName();
    }
}
