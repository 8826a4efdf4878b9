package com.garrevio.whitelabel.models.basket;

/**
 * A part of the basket a discount can apply to: a basket line or a missed discount's lines.
 * Both carry the id the server uses for them.
 */
public interface DiscountableItem {
}
