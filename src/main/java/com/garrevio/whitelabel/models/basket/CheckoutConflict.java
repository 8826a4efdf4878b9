package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A reason the basket cannot be checked out as it is, with the lines it concerns.
 */
public final class CheckoutConflict {
    /**
     * Never null; empty when the conflict concerns no particular line.
     */
    public final List<Integer> lineIds;
    public final String message;

    CheckoutConflict(JBasket.JCheckoutConflict conflict) {
        lineIds = conflict.lineIds != null ? new ArrayList<>(Arrays.asList(conflict.lineIds)) : new ArrayList<>();
        message = conflict.message;
    }
}
