/*
 * Shows the basket as a flat list for subscription orders, adding the subscription banner and a
 * row of weekly, fortnightly and monthly toggle buttons. The adapter and header helper are built
 * once, and refresh only clears the adapter. bindDeliveryOptions reads the store to decide which
 * frequencies are offered and the basket to decide which one is selected.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.GrayToggleButton;

public class SubscriptionSectionDelegate extends BasketSectionDelegate
{
    private BasketAdapter adapter;
    private SubscriptionHeaderHelper headerHelper;

    public SubscriptionSectionDelegate( Context context, BasketState basket, BasketItemListener listener, AppConfig2 themeConfig )
    {
        adapter = new BasketAdapter( context, basket, listener );

        headerHelper = new SubscriptionHeaderHelper( context, themeConfig );
    }

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void refresh()
    {
        adapter.clear();
    }

    @Override
    public void bindSubscriptionHeader( boolean subsActive, boolean subsEnabled, boolean subsUnsaved, View header, TextView headerLabel, Button saveButton )
    {
        headerHelper.bindHeader( subsActive, subsEnabled, subsUnsaved, header, headerLabel, saveButton );
    }

    @Override
    public void bindDeliveryOptions( Store store, BasketState basket, View container, GrayToggleButton btWeekly, GrayToggleButton btFortnightly, GrayToggleButton btMonthly )
    {
        // The frequency row appears only when the store, the basket and a subscription type are
        // all present and the type is not WEEKDAYS; any other case, including a null store, hides
        // the whole container.
        if ( store != null && basket != null && basket.subscriptionType != null && basket.subscriptionType != DeliveryMode.SubscriptionType.WEEKDAYS )
        {
            // Each button shows only if the store offers that frequency, so a store with only
            // weekly leaves one visible button.
            container.setVisibility( View.VISIBLE );

            // Show buttons available
            btWeekly.setVisibility( store.hasSubscriptionType( DeliveryMode.SubscriptionType.WEEKLY ) ? View.VISIBLE : View.GONE );
            btFortnightly.setVisibility( store.hasSubscriptionType( DeliveryMode.SubscriptionType.FORTNIGHTLY ) ? View.VISIBLE : View.GONE );
            btMonthly.setVisibility( store.hasSubscriptionType( DeliveryMode.SubscriptionType.MONTHLY ) ? View.VISIBLE : View.GONE );

            // Select the correct frequency button
            btWeekly.setToggled( basket.subscriptionType == DeliveryMode.SubscriptionType.WEEKLY, false );
            // With the weekly line above, one button is toggled when the type is WEEKLY,
            // FORTNIGHTLY or MONTHLY; any other type leaves all three untoggled.
            btFortnightly.setToggled( basket.subscriptionType == DeliveryMode.SubscriptionType.FORTNIGHTLY, false );
            btMonthly.setToggled( basket.subscriptionType == DeliveryMode.SubscriptionType.MONTHLY, false );
        }
        else
        {
            container.setVisibility( View.GONE );
        }
    }

    @Override
    public boolean isSimple()
    {
        return true;
    }

    @Override
    public boolean isGrouped()
    {
        return false;
    }
}
