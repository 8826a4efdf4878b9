/*
 * Feeds a RecyclerView with the past orders held in an OrdersState. The constructor keeps only the
 * store and the click listener, so the list stays empty (count 0) until setOrders() copies the
 * store's current array reference and triggers a full refresh. Each row is inflated from one
 * layout and given the same shared listener.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.orders.PastOrder;

import uk.co.hungrrr.foodappe.R;

/**
 * PastOrderAdapter lists the user's past orders.
 */
final class PastOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OrdersState store;
    private final PastOrderClickListener listener;
    private LayoutInflater inflater;
    private PastOrder[] orders;

    public PastOrderAdapter(OrdersState orders, PastOrderClickListener listener) {
        this.store = orders;
        this.listener = listener;
    }

    /**
     * Re-reads store.orders on every call, so later changes to the store appear only after calling
     * this again.
     */
    public void setOrders() {
        this.orders = store.orders;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View holderView = inflater.inflate(R.layout.past_order_view_holder, parent, false);
        return new PastOrderViewHolder(holderView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PastOrder order = getOrder(position);
        // A null entry leaves the recycled holder unbound.
        if (order != null) {
            ((PastOrderViewHolder) holder).bind(order, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same constant type, since there is only one row layout.
        return 1;
    }

    private PastOrder getOrder(int position) {
        // Position stays below orders.length because getItemCount() bounds it.
        return orders[position];
    }

    @Override
    public int getItemCount() {
        // A null array gives 0 rows, so no bind can run before setOrders().
        return orders != null ? orders.length : 0;
    }
}
