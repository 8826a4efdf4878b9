/*
 * Converts one parsed order line into an immutable model, turning the first description entry into
 * styled HTML text and joining the remaining entries into a second styled detail text. It keeps
 * the picker state, refund amount and optional link to the line it substitutes, which PastOrder
 * uses to group lines.
 */
package com.garrevio.whitelabel.models.orders;

import android.text.Html;
import android.text.Spanned;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.spans.HtmlTagHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.PickerState;

public final class PastOrderLine {
    public final int lineId;

    public final double unitPrice;

    public final double pricePaid;

    public final int rewardPoints;

    public final int quantity;

    public final String size;

    public final int sizeId;

    public final Spanned description;

    public final Spanned detail;

    public final PickerState pickerState;

    public final double refundAmount;

    public final Integer substitutesLineId;

    /**
     * Static buffer reused by every constructor call; its length is reset to zero before each use.
     */
    private static final StringBuilder buffer = new StringBuilder();

    PastOrderLine(UCMyOrdersGet.JPastOrderLine line) {
        this.lineId = line.lineId;
        this.unitPrice = line.unitPrice;
        this.pricePaid = line.pricePaid;
        this.rewardPoints = line.reward_points;
        this.quantity = line.quantity;
        this.size = line.size;
        this.sizeId = line.sizeId;
        String[] arrayDescription = line.arrayDescription;

        // The first entry becomes the description and the rest are joined with a break tag between
        // them: entries A, B, C give description A and detail "B", break, "C".
        items: if (arrayDescription != null && arrayDescription.length > 0) {
            description = Html.fromHtml(arrayDescription[0], null, HtmlTagHandler.tagHandler);

            buffer.setLength(0);

            int i = 1;

            while (i < arrayDescription.length) {
                buffer.append(arrayDescription[i]);
                i++;
                if (i != arrayDescription.length) {
                    buffer.append("<br\\/>");
                }
            }

            // A single-entry array leaves the buffer empty, so detail is null.
            if (buffer.length() > 0) {
                detail = Html.fromHtml(buffer.toString(), null, HtmlTagHandler.tagHandler);
            } else {
                detail = null;
            }

            break items;
        } else {
            description = null;
            detail = null;
        }

        this.pickerState = PickerState.parse(line.pickerState);
        this.refundAmount = line.refundAmount;
        this.substitutesLineId = line.substitutesLineId;
    }

    public boolean isSubstitute() {
        // A null, zero or negative id marks a main line.
        return substitutesLineId != null && substitutesLineId > 0;
    }

    public Integer getSubstitutesLineId() {
        // Returns 0 instead of null, so comparing a main line against a real line id never
        // matches.
        return substitutesLineId != null ? substitutesLineId : 0;
    }

    public PickerState getPickerState() {
        return pickerState;
    }

    public double getLineTotal () {
        // Quantity times unit price, for example 3 × 2.50 = 7.50; it ignores pricePaid and
        // refundAmount.
        return unitPrice * quantity;
    }
}
