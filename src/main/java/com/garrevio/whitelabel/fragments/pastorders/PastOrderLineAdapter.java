package com.garrevio.whitelabel.fragments.pastorders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.orders.PastOrderLine;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

/**
 * PastOrderLineAdapter lists the lines of a past order, each followed by its substitute lines.
 */
final class PastOrderLineAdapter extends RecyclerView.Adapter {

    /**
     * Fixed from the constructor's context and used for every holder.
     */
    private final LayoutInflater inflater;
    private PastOrder order;
    private List<PastOrderLine> lines;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is no view-type override, so every holder is a PastOrderLineViewHolder and this
        // cast holds.
        bindLineViewHolder((PastOrderLineViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLineViewHolder(parent, viewType);
    }

    /**
     * @param context Context used to obtain the layout inflater
     */
    public PastOrderLineAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Flattens the order's main lines together with their substitute lines
     * and refreshes the list.
     */
    public void setOrder(PastOrder order) {
        // Rebuilds lines from scratch on each call. order must be non-null, or getMainLines
        // throws.
        this.order = order;
        lines = new ArrayList<>();
        List<PastOrderLine> mainLines = order.getMainLines();
        // For example, main lines A (substitutes A1, A2) and B (none) give rows A, A1, A2, B.
        for (int i = 0; i < mainLines.size(); i++) {
            PastOrderLine line = mainLines.get(i);
            this.lines.add(line);
            List<PastOrderLine> subs = order.getSubstituteLines(line.lineId);
            // A null or empty substitute list adds no rows.
            if (subs != null && !subs.isEmpty()) {
                this.lines.addAll(subs);
            }
        }
        notifyDataSetChanged();
    }

    // inflate the layout when viewholder created
    public PastOrderLineViewHolder createLineViewHolder(ViewGroup parent, int viewType) {
        View basketItemView = inflater.inflate(R.layout.past_order_line_vh, parent, false);
        return new PastOrderLineViewHolder(basketItemView);
    }

    // bind the ViewHolder widgets with data
    public void bindLineViewHolder(PastOrderLineViewHolder holder, int position) {
        // Only the final row gets showPrice. With 4 rows, only position 3 does.
        boolean showPrice = position == getItemCount() - 1;
        holder.bind(order, lines.get(position), showPrice);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setOrder has run.
        return lines != null ? lines.size() : 0;
    }
}
