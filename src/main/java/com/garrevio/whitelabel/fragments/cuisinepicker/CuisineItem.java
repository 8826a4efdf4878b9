package com.garrevio.whitelabel.fragments.cuisinepicker;

/**
 * One row of the cuisine filter: a store type, how many stores offer it, and whether it is ticked.
 * Only the tick changes after creation, so the adapter and the fragment share the same objects.
 */
public class CuisineItem {
    private final int id;
    private final String name;
    private final int count;
    private boolean selected;

    public CuisineItem(int id, String name, int count, boolean selected) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.selected = selected;
    }

    /** The store type id. */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Number of stores of this type. */
    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
