package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;

/**
 * Turns an adapter-wide click position into an order in its own section.
 */
public abstract class DriverOrderSectionItem {

    private io.a.a.a.c_2 section;

    public DriverOrderSectionItem(io.a.a.a.c_2 section) {
        this.section = section;
    }

    public void onOrderClicked(DriverOrdersSectionAdapter adapter, int position) {
        // The incoming position counts every row in the adapter, so it must be mapped into this
        // section before indexing the orders.
        int positionInSection = section.b(position);
        onOrderSelected(adapter.getOrders().get(positionInSection));
    }

    protected abstract void onOrderSelected(DriverOrder order);
}
