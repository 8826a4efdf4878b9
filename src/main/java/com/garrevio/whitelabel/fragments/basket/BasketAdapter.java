package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.MissedDiscount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

/**
 * The basket as one flat list: every line, then the discounts the basket nearly qualifies for.
 * The rows are a copy taken from the basket, so the list changes only when it is refreshed.
 */
public class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_LINE = 0;
    private static final int VIEW_TYPE_MISSED_DISCOUNT = 1;

    private final LayoutInflater inflater;
    private final BasketState basket;
    private final BasketItemListener listener;

    private List<BasketLine> lines = Collections.emptyList();
    private List<MissedDiscount> missedDiscounts = Collections.emptyList();
    private boolean editable = true;

    /**
     * listener may be null: the rows then only show the basket.
     */
    public BasketAdapter(Context context, BasketState basket, BasketItemListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.basket = basket;
        this.listener = listener;
    }

    /**
     * Takes the basket's current lines and missed discounts as the rows, without redrawing.
     */
    public void setup() {
        BasketLine[] basketLines = basket.lines;
        List<BasketLine> newLines = new ArrayList<>();
        if (basketLines != null) {
            for (BasketLine line : basketLines) {
                if (line != null) newLines.add(line);
            }
        }
        List<MissedDiscount> newDiscounts = new ArrayList<>();
        MissedDiscount[] missed = basket.missedDiscounts;
        if (missed != null) {
            for (MissedDiscount discount : missed) {
                if (discount != null) newDiscounts.add(discount);
            }
        }
        lines = newLines;
        missedDiscounts = newDiscounts;
    }

    /**
     * Off for an order already placed: no quantity buttons and no editing of lines.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Reads the basket again and redraws the list.
     */
    public void refresh() {
        setup();
        notifyDataSetChanged();
    }

    /**
     * Drops the rows held and reads the basket again, for a basket that changed as a whole.
     */
    public void clear() {
        lines = Collections.emptyList();
        missedDiscounts = Collections.emptyList();
        refresh();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MISSED_DISCOUNT) {
            View view = inflater.inflate(R.layout.basket_missed_discount_vh, parent, false);
            return new BasketMissedDiscountVH(view);
        }
        View view = inflater.inflate(R.layout.basket_item_vh, parent, false);
        return new BasketItemVH(view, true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < lines.size()) {
            BasketItemVH itemVH = (BasketItemVH) holder;
            itemVH.setEditable(editable);
            itemVH.bind(lines.get(position), basket.deliveryInfo, listener);
        } else {
            ((BasketMissedDiscountVH) holder).bind(missedDiscounts.get(position - lines.size()), editable ? listener : null);
        }
    }

    @Override
    public int getItemCount() {
        return lines.size() + missedDiscounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < lines.size() ? VIEW_TYPE_LINE : VIEW_TYPE_MISSED_DISCOUNT;
    }
}
