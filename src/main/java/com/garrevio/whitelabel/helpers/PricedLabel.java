/*
 * A Label that also carries a unit price and a count starting at 1, both shown only for standard
 * labels.
 */
package com.garrevio.whitelabel.helpers;

import com.garrevio.whitelabel.helpers.Label.LabelType;

public class PricedLabel extends Label {
    private double price;
    private int count;

    public PricedLabel(String name, LabelType labelType, double labelPrice) {
        super(name, labelType);
        this.price = labelPrice;
        this.count = 1;
    }

    public void incrementCount() {
        this.count++;
    }

    @Override
    public String getDisplayText() {
        // Other types, or no type, give the bare name. A standard Cheese at 1.5 with count 3 shows
        // the name, the PriceFormatter price, then "x3"; a price of 0 or less and a count of 1 are
        // left out.
        if (getType() == null || getType() != LabelType.STANDARD_LABEL) {
            return super.getDisplayText();
        }

        final StringBuilder priceLabel = new StringBuilder();

        priceLabel.append(getName());

        if (this.price > 0) {
            priceLabel.append(" ");
            priceLabel.append(PriceFormatter.format(this.price));
        }

        if (this.count > 1) {
            priceLabel.append(" x");
            priceLabel.append(count);
        }

        return priceLabel.toString();
    }
}
