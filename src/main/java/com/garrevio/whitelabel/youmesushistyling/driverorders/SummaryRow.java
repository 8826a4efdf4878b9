package com.garrevio.whitelabel.youmesushistyling.driverorders;

/**
 * One row of the driver's order notes list: the styled texts of an order line and what the driver
 * may do with it.
 */
public class SummaryRow {

    private final int orderId;
    private final CharSequence title;
    private final CharSequence subtitle;
    private final CharSequence detail;
    private final CharSequence footer;
    private final EditState editState;
    private final boolean editable;
    private final boolean highlighted;

    /**
     * @param orderId     id of the order line the row shows; refund choices are keyed by it
     * @param title       item name
     * @param subtitle    quantity
     * @param detail      price
     * @param footer      notes, substitutions and refunds; may be empty
     * @param editState   whether the row can still be changed
     * @param editable    the line is age restricted, so it may be refunded for lack of proof of age
     * @param highlighted the line is a substitute, so the customer may reject it
     */
    public SummaryRow(int orderId, CharSequence title, CharSequence subtitle, CharSequence detail,
                      CharSequence footer, EditState editState, boolean editable, boolean highlighted) {
        this.orderId = orderId;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
        this.editState = editState;
        this.editable = editable;
        this.highlighted = highlighted;
    }

    public int getOrderId() {
        return orderId;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getDetail() {
        return detail;
    }

    public CharSequence getFooter() {
        return footer;
    }

    public EditState getEditState() {
        return editState;
    }

    /**
     * True for age-restricted lines.
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * True for substitute lines.
     */
    public boolean isHighlighted() {
        return highlighted;
    }
}
