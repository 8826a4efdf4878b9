/*
 * Holds a name, a CardSavingMode value and an ordered list of Store items, and answers questions
 * about that list, mostly about its first item. describe and toString build a label from the first
 * item's name plus a count of the rest. The getFirst methods and hasDefaultItem fall back to -1,
 * null or false when the list is empty, and describe falls back to "N/A".
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.models.CardSavingMode;
import com.garrevio.whitelabel.models.store.Store;

import java.util.ArrayList;
import java.util.List;

public class PaymentCardGroup {

    private String name;

    private List<Store> items;

    private CardSavingMode store;

    public PaymentCardGroup(final CardSavingMode store, final String name) {
        this.store = store;

        this.name = name;

        // The list starts empty and is filled only through addItem.
        this.items = new ArrayList<>();
    }

    public CardSavingMode getStore() {
        return this.store;
    }

    public void addItem(final int location, final Store store) {
        // Inserts at the given index and shifts later items along; an index below zero or above
        // the current size makes List.add throw IndexOutOfBoundsException.
        this.items.add(location, store);
    }

    public String getName() {
        return this.name;
    }

    public String describe() {
        if (this.items == null || this.items.isEmpty()) {
            return "N/A";
        }

        final String firstItemName = this.items.get(0).name;

        // Despite its name this is the full item count; one is subtracted below for the label. For
        // three items named A, B and C the result is "A (+2 more)".
        final int extraOptionsCount = this.items.size();

        if (extraOptionsCount > 1) {
            return firstItemName +
                    " (+" +
                    (extraOptionsCount - 1) +
                    " more" +
                    ")";
        } else {
            return firstItemName;
        }
    }

    @Override
    public String toString() {
        return describe();
    }

    public int getFirstId() {
        if (this.items == null || this.items.isEmpty()) {
            return -1;
        }

        return this.items.get(0).id;
    }

    public String getFirstCode() {
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }

        return this.items.get(0).currencyCode;
    }

    public Store getFirstItem() {
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }

        return this.items.get(0);
    }

    public boolean hasDefaultItem() {
        if (this.items == null || this.items.isEmpty()) {
            return false;
        }

        for (final Store store : this.items) {
            // Returns true as soon as any item has use3DSecure2 set, so the order of the items
            // does not matter.
            if (store.use3DSecure2) {
                return true;
            }
        }

        return false;
    }
}
