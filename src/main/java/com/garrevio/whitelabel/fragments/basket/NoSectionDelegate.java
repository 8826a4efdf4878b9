/*
 * Shows the basket as one flat list through a BasketAdapter built once in the constructor, with no
 * subscription header and no frequency options.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.GrayToggleButton;

public class NoSectionDelegate extends BasketSectionDelegate
{
    private BasketAdapter adapter;

    public NoSectionDelegate( Context context, BasketState basket, BasketItemListener listener )
    {
        adapter = new BasketAdapter( context, basket, listener );
    }

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void refresh()
    {
        // Rebuilding is just a call to the adapter's clear; the basket was handed to the adapter
        // at construction.
        adapter.clear();
    }

    @Override
    public void bindSubscriptionHeader( boolean subsActive, boolean subsEnabled, boolean subsUnsaved, View header, TextView headerLabel, Button saveButton )
    {
        // Hidden whatever the subscription flags are, so this mode never shows the save button.
        header.setVisibility( View.GONE );
    }

    @Override
    public void bindDeliveryOptions( Store store, BasketState basket, View container, GrayToggleButton btWeekly, GrayToggleButton btFortnightly, GrayToggleButton btMonthly )
    {
        container.setVisibility( View.GONE );
    }

    @Override
    public boolean isSimple()
    {
        // Reports the flat layout: simple is true and grouped is false.
        return true;
    }

    @Override
    public boolean isGrouped()
    {
        return false;
    }
}
