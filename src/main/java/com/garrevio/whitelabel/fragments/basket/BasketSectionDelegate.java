/*
 * Abstract strategy for how the basket screen lists its lines: each subclass supplies the
 * RecyclerView adapter, a way to rebuild it from the basket, how the subscription header and
 * frequency options are bound, and two flags that tell a flat list from a grouped one.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.GrayToggleButton;

public abstract class BasketSectionDelegate
{
    public abstract RecyclerView.Adapter getAdapter();
    public abstract void refresh();
    public abstract void bindSubscriptionHeader( boolean subsActive, boolean subsEnabled, boolean subsUnsaved, View header, TextView headerLabel, Button saveButton );
    public abstract void bindDeliveryOptions( Store store, BasketState basket, View container, GrayToggleButton btWeekly, GrayToggleButton btFortnightly, GrayToggleButton btMonthly );
    public abstract boolean isSimple();
    public abstract boolean isGrouped();
}
