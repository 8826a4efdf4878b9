package com.garrevio.whitelabel.youmesushistyling.driverorders;

/**
 * Whether the driver may still change a row of the order notes screen.
 */
public enum EditState {
    // The row can take a refund choice and has none pending.
    CAN_EDIT,
    // The row can be changed and has a note or a refund choice not yet sent.
    UNSAVED_CHANGE,
    // The line was already refunded or returned, or the order is closed.
    CANNOT_EDIT
}
