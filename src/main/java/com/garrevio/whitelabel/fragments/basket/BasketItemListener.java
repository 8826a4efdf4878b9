package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.MissedDiscount;

/**
 * What the basket rows ask of the basket screen.
 */
public interface BasketItemListener {
    /**
     * A line with a size or options was tapped, to change them.
     */
    void openComplexItem(BasketLine basketLine);

    void onItemIncremented(BasketLine basketLine);

    void onItemDecremented(BasketLine basketLine);

    /**
     * A missed discount was tapped, to add what it still needs from the menu.
     */
    void openMenu(MissedDiscount missedDiscount);
}
