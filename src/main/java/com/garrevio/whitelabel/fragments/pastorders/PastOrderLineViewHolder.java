/*
 * Fills one row of a past order's line list. bind sets the quantity and description, then builds a
 * detail text from the line's own detail, a returned marker and any refund. It then picks the
 * price text: reward points, a free label or the formatted line total. Lines the picker refunded
 * or returned have their description and price struck through. The divider is hidden on the last
 * row.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.orders.PastOrderLine;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.driverorders.PickerState;

import uk.co.hungrrr.foodappe.R;

/**
 * One line of a past order: quantity, description and details, and what was paid for it. A
 * substitute line is marked as such; a line the picker refunded or returned is struck through
 * with the refund shown.
 */
public final class PastOrderLineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Supplies the loyalty points name for lines paid with points, and is set by the injection in
     * the constructor.
     */
    BusinessProfile appSession;

    StoreDeliveryState settings;

    private final TextView tvQuantity;
    private final TextView tvDescription;
    private final TextView tvDetail;
    private final TextView tvPrice;
    private final View divider;

    public PastOrderLineViewHolder(View itemView) {
        super(itemView);

        // Runs before bind can be called, so appSession is set by the time a points line reads it.
        AppComponentHolder.getComponent().inject(this);

        tvQuantity = itemView.findViewById(R.id.tvLineQuantity);
        tvDescription = itemView.findViewById(R.id.tvLineDescription);
        tvDetail = itemView.findViewById(R.id.tvLineDetail);
        tvPrice = itemView.findViewById(R.id.tvLinePrice);
        divider = itemView.findViewById(R.id.divLine);
    }

    /**
     * @param lastRow the line is the last of the order, so no divider follows it
     */
    void bind(PastOrder order, PastOrderLine line, boolean lastRow) {
        tvQuantity.setText(String.valueOf(line.quantity));

        // A null description shows as empty. A substitute line becomes the substitute label, a
        // colon, a space and the description.
        CharSequence description = line.description != null ? line.description : "";
        if (line.isSubstitute()) {
            String prefix = itemView.getResources().getString(R.string.driver_app_order_line_substitute);
            tvDescription.setText(prefix + ": " + description);
        } else {
            tvDescription.setText(description);
        }

        StringBuilder detail = new StringBuilder();
        if (line.detail != null && line.detail.length() > 0) {
            detail.append(line.detail);
        }
        PickerState state = line.getPickerState();
        // Refunded and returned lines are both struck through, but only a returned one gets the
        // extra returned text below.
        boolean removed = state == PickerState.REFUNDED || state == PickerState.RETURNED;
        if (state == PickerState.RETURNED) {
            appendLine(detail, itemView.getResources().getString(R.string.driver_app_order_line_returned));
        }
        // For a line with detail No onions and a refund of 2, the detail reads No onions, then on
        // a new line the refunded label followed by the formatted 2.
        if (line.refundAmount > 0) {
            appendLine(detail, itemView.getResources().getString(R.string.past_order_total_refunded)
                    + " " + PriceFormatter.format(line.refundAmount));
        }
        tvDetail.setText(detail);
        // Hidden when no part added text, so the row takes no space for it.
        tvDetail.setVisibility(detail.length() > 0 ? View.VISIBLE : View.GONE);

        // A line paid for with points shows the points; anything else its total.
        if (line.pricePaid == 0 && line.rewardPoints > 0) {
            String pointsName = appSession.loyaltyPointsName != null && !appSession.loyaltyPointsName.isEmpty()
                    ? appSession.loyaltyPointsName
                    : itemView.getResources().getString(R.string.loyalty_generic_name);
            tvPrice.setText(line.rewardPoints + " " + pointsName);
        } else if (line.getLineTotal() == 0) {
            tvPrice.setText(R.string.price_free);
        } else {
            tvPrice.setText(PriceFormatter.format(line.getLineTotal()));
        }

        // Both states are set every time because a recycled holder can still carry the strike from
        // an earlier line.
        setStruckThrough(tvDescription, removed);
        setStruckThrough(tvPrice, removed);

        // Set both ways on each bind for the same reason, since a holder once used for the last
        // row may be reused for a middle one.
        divider.setVisibility(lastRow ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds a newline only when text already has content, so entries are separated without a
     * leading blank line.
     */
    private static void appendLine(StringBuilder text, String line) {
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }

    /**
     * Only the strike flag is switched; OR and AND NOT leave the view's other paint flags as they
     * were.
     */
    private static void setStruckThrough(TextView view, boolean struck) {
        if (struck) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
