/*
 * Shows one weekday's basket lines as a section of a sectioned RecyclerView, with a header row
 * above the items. The constructor works out the header text once, from the day number and the
 * basket's delivery info. The adapter then asks for the item count, creates holders from the two
 * layouts given to the section parameters, and binds each item by its position inside this
 * section.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;

import org.joda.time.LocalDate;

import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import uk.co.hungrrr.foodappe.R;

public class BasketDaySection extends Section
{
    private BasketState basket;
    private List<BasketLine> items;
    private BasketItemListener listener;
    /**
     * Built once in the constructor, so a later change to the basket's delivery info only shows
     * after a new section is created.
     */
    private String headerText;


    public BasketDaySection( Context context, BasketState basket, int dayOfWeek, List<BasketLine> items, BasketItemListener listener )
    {
        super( new SectionParameters.Builder( R.layout.basket_item_vh )
                .headerResourceId( R.layout.basket_item_section_header )
                .build()
        );

        this.basket = basket;
        this.items = items;
        this.listener = listener;

        // Joda's withDayOfWeek uses ISO numbering, 1 for Monday to 7 for Sunday, and keeps the
        // current week; a value outside 1 to 7 makes it throw.
        LocalDate dt = new LocalDate()
                .withDayOfWeek( dayOfWeek );

        if ( basket.deliveryInfo != null )
        {
            // For day 1 this gives the short day name in the default locale, such as "Mon", then a
            // space and the delivery or collection label; every day's section gets the same label
            // because it comes from the one basket.
            headerText = dt.dayOfWeek().getAsShortText() + " " + context.getString(
                    basket.deliveryInfo.delivery
                            ? R.string.label_delivery
                            : R.string.label_collection
            );
        }
        else
        {
            headerText = dt.dayOfWeek().getAsShortText();
        }
    }


    // Number of items in this section
    @Override
    public int getContentItemsTotal()
    {
        // A null list counts as empty, so the owning delegate skips this section.
        if ( items != null ) return items.size();

        return 0;
    }

    // Creates the view holder for an item
    @Override
    public RecyclerView.ViewHolder getItemViewHolder( View view )
    {
        return new BasketItemVH( view, false );
    }

    // Binds an item to its view holder
    @Override
    public void onBindItemViewHolder( RecyclerView.ViewHolder viewHolder, int position )
    {
        BasketItemVH itemVH = (BasketItemVH) viewHolder;

        // The position is relative to this section, not to the whole adapter.
        BasketLine line = getItems().get( position );
        if ( line != null )
        {
            itemVH.bind( line, basket.deliveryInfo, listener );
        }
    }


    public List<BasketLine> getItems()
    {
        return items;
    }

    // Creates the view holder for the section header
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder( View view )
    {
        return new BasketSectionHeaderVH( view );
    }

    // Binds the header text
    @Override
    public void onBindHeaderViewHolder( RecyclerView.ViewHolder viewHolder )
    {
        BasketSectionHeaderVH header = (BasketSectionHeaderVH) viewHolder;
        header.getTitle().setText( headerText );
    }
}
