/*
 * Maps a clicked adapter-wide position to an order in one section and passes that order to the
 * subclass's onOrderSelected.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;

public abstract class DriverOrderSectionItem {

    private io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter section;

    public DriverOrderSectionItem(io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter section) {
        this.section = section;
    }

    public void onOrderClicked(DriverOrdersSectionAdapter adapter, int position) {
        // The stored adapter turns the overall list position into an index local to the section.
        int positionInSection = section.getPositionInSection(position);
        onOrderSelected(adapter.getOrders().get(positionInSection));
    }

    protected abstract void onOrderSelected(DriverOrder order);
}
