package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * A surcharge line of the basket. One the customer may remove can be toggled by its type id.
 */
public final class Surcharge {
    public final int typeId;
    public final String name;
    public final double cost;
    public final boolean canRemove;
    /**
     * Whether the customer has removed it.
     */
    public final boolean removed;

    Surcharge(JBasket.JSurchargeLine line) {
        typeId = line.type_id;
        name = line.name;
        cost = line.cost;
        canRemove = line.can_remove;
        removed = line.removed;
    }
}
