/*
 * Groups basket lines by weekday, one header section per day, in a sectioned RecyclerView adapter
 * that is created once and reused. refresh must run before getItemsForDay can return anything,
 * because it copies the basket's line array into items; it then clears the adapter, builds
 * sections for days 1 to 7 and adds only the non-empty ones. The subscription header goes through
 * the shared helper, while delivery options are always hidden.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.GrayToggleButton;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class DaySectionDelegate extends BasketSectionDelegate
{
    private Context context;
    private BasketItemListener listener;
    private BasketState basket;
    private SectionedRecyclerViewAdapter adapter;
    /**
     * Snapshot of basket.lines taken on each refresh; null until the first refresh.
     */
    private BasketLine[] items;
    private SubscriptionHeaderHelper headerHelper;

    public DaySectionDelegate( Context context, BasketState basket, BasketItemListener listener, AppConfig2 themeConfig )
    {
        this.context = context;
        this.listener = listener;
        this.basket = basket;

        adapter = new SectionedRecyclerViewAdapter();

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
        items = basket.lines;

        // Remove all sections
        adapter.removeAllSections();

        // One section per day of the week, empty days are skipped
        for ( int i = 1; i <= 7; i++ )
        {
            // Sections stay in Monday-first order because they are added in loop order; a basket
            // with lines only on days 3 and 5 ends up with two sections.
            BasketDaySection section = new BasketDaySection( context, basket, i, getItemsForDay( i ), listener );

            if ( section.getContentItemsTotal() > 0 )
            {
                adapter.addSection( section );
            }
        }

        // Needed because the sections were replaced wholesale; without it the list would keep
        // showing the old rows.
        adapter.notifyDataSetChanged();
    }


    public List<BasketLine> getItemsForDay( int weekday )
    {
        List<BasketLine> result = new ArrayList<>();

        // An out-of-range day, a null array and an empty array all give an empty list instead of
        // an error.
        if ( weekday >= 1 && weekday <= 7 && items != null && items.length > 0 )
        {
            for ( BasketLine line : items )
            {
                // Lines with no weekday never appear in any section; matching lines keep their
                // basket order.
                if ( line.weekday != null && line.weekday == weekday )
                {
                    result.add( line );
                }
            }
        }

        return result;
    }


    @Override
    public void bindSubscriptionHeader( boolean subsActive, boolean subsEnabled, boolean subsUnsaved, View header, TextView headerLabel, Button saveButton )
    {
        headerHelper.bindHeader( subsActive, subsEnabled, subsUnsaved, header, headerLabel, saveButton );
    }

    @Override
    public void bindDeliveryOptions( Store store, BasketState basket, View container, GrayToggleButton btWeekly, GrayToggleButton btFortnightly, GrayToggleButton btMonthly )
    {
        container.setVisibility( View.GONE );
    }

    @Override
    public boolean isSimple()
    {
        return false;
    }

    @Override
    public boolean isGrouped()
    {
        return true;
    }
}
