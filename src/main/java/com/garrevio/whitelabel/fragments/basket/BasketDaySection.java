package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;

import org.joda.time.n;

import java.util.List;

import io.a.a.a.b_2;
import io.a.a.a.d_2;

import uk.co.hungrrr.foodappe.R;

/**
 * One section of the grouped basket list: the lines for a single day of the week, under a header
 * naming the day and, when delivery info is known, whether the order is for delivery or
 * collection.
 */
public class BasketDaySection extends d_2
{
    private BasketState basket;
    private List<BasketLine> items;
    private BasketItemListener listener;
    private String headerText;


    /**
     * The header text is fixed here, so a later change to the basket's delivery info only shows
     * once the section is rebuilt.
     */
    public BasketDaySection( Context context, BasketState basket, int dayOfWeek, List<BasketLine> items, BasketItemListener listener )
    {
        super( new b_2.a_2( R.layout.basket_item_vh )
                .a( R.layout.basket_item_section_header )
                .a()
        );

        this.basket = basket;
        this.items = items;
        this.listener = listener;

        n dt = new n()
                .b( dayOfWeek );

        // Without delivery info, the header shows only the day part.
        if ( basket.deliveryInfo != null )
        {
            headerText = dt.e().h() + " " + context.getString(
                    basket.deliveryInfo.delivery
                            ? R.string.label_delivery
                            : R.string.label_collection
            );
        }
        else
        {
            headerText = dt.e().h();
        }
    }


    // Number of items in this section
    @Override
    public int a()
    {
        // A null list counts as empty, and DaySectionDelegate leaves out sections with no items.
        if ( items != null ) return items.size();

        return 0;
    }

    // Creates the view holder for an item
    @Override
    public RecyclerView.ViewHolder a( View view )
    {
        return new BasketItemVH( view, false );
    }

    // Binds an item to its view holder
    @Override
    public void a( RecyclerView.ViewHolder viewHolder, int position )
    {
        BasketItemVH itemVH = (BasketItemVH) viewHolder;

        BasketLine line = getItems().get( position );
        // A null line is not bound.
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
    public RecyclerView.ViewHolder b( View view )
    {
        return new BasketSectionHeaderVH( view );
    }

    // Binds the header text
    @Override
    public void a( RecyclerView.ViewHolder viewHolder )
    {
        BasketSectionHeaderVH header = (BasketSectionHeaderVH) viewHolder;
        header.getTitle().setText( headerText );
    }
}
