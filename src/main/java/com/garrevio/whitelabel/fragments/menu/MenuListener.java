/*
 * Callback contract the menu and cart view holders use to report category selection, product
 * selection, toggling, removal, additions against a basket line, and changes that need
 * confirmation through rx Action0 callbacks.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.menu.Category;
import com.garrevio.whitelabel.models.menu.MenuItem2;

public interface MenuListener {
    void onMenuItemSelected(Category menuItem);

    void onProductSelected(MenuItem2 product);

    void onProductToggled(MenuItem2 product, boolean selected);

    void onProductRemoved(MenuItem2 product);

    void onProductAdded(MenuItem2 product, BasketLine anchor);

    void onProductChangeConfirmed(MenuItem2 product, boolean selected, rx.functions.Action0 cancel, rx.functions.Action0 confirm);
}
