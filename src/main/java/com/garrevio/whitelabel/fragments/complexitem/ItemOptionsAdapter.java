package com.garrevio.whitelabel.fragments.complexitem;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import uk.co.hungrrr.foodappe.R;

/**
 * <p>RecyclerView adapter that is capable of rendering ItemOption objects of varying types to the RecyclerView UI.
 * The adapter is designed to reflect dynamic changes in the set of option values selected by the user.</p>
 * <p>
 * This adapter uses the following view types:</p>
 * <ul>
 * <li>0: A single-instance value (single <code>ItemOption2</code>) with no prefix name (used for single options (<code>ItemOption.instanceCount == 1</code>))</li>
 * <li>1: A multi-instance value (a single option value of an options group with multiple instances its selection can be duplicated (<code>&gt;1</code>) on the item</li>
 * <li>2: Multi-instance option prefix (name of the option prefixes any option values that have multliple instances)</li>
 * <li>3: Grid multi-instance checkbox (single instance of a multi-single selection option. This layout shows toggle e.g. check boxes in a grid layout.</li>
 * <li>4: Grid multi-instance option name adder (single instance of a multi-single selection option. This layout shows values in a grid with plus and minus buttons and a count value</li>
 * <li>5: A single-instance value shown while stepping through the options</li>
 * </ul>
 *
 * @see OptionRow
 * @see OptionViewHolder
 */
final class ItemOptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    // view types, see the class documentation
    private static final int SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE = 0;
    private static final int SHOP_VIEW_HOLDER_VIEW_TYPE_MULTI_INSTANCE = 1;
    private static final int SHOP_VIEW_HOLDER_VIEW_TYPE_OPTION_NAME = 2;
    private static final int SHOP_VIEW_HOLDER_VIEW_TYPE_GRID_CHECKBOX = 3;
    private static final int SHOP_VIEW_HOLDER_VIEW_TYPE_GRID_INSTANCE = 4;
    private static final int SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE_STEPTHROUGH = 5;

    /**
     * Flat row list. Each displayed option takes one contiguous block of rows, and blocks follow
     * the order of item.options. Lookup, insertion and removal all depend on this.
     */
    private final ArrayList<OptionRow> rows = new ArrayList<>(10);
    private final OptionListener listener;
    private MenuItem2 item;
    private int itemPosition;
    /**
     * Selected value ids keyed by option id. Each option holds one id per instance, and 0 marks an
     * instance with no value.
     */
    private SparseArray<int[]> selectedValues;
    /**
     * Set this before setItem. It picks the row type for new single-instance rows and skips
     * options that have linked ids.
     */
    private boolean stepped;

    ItemOptionsAdapter(OptionListener listener) {
        this.listener = listener;
    }

    public void setStepped(boolean stepped) {
        this.stepped = stepped;
    }

    /**
     * Returns the option's block, starting at its first matching row, or null when the option has
     * no rows. Matching is by identity, not by id.
     */
    private OptionRow[] findRowsForOption(ItemOption option) {
        int rowsCount = rows.size();
        for (int i = 0; i < rowsCount; i++) {
            OptionRow row = rows.get(i);
            if (row.option == option) {
                final OptionRow[] rv;
                if (option.grid == false) {
                    if (option.instanceCount == 1) {
                        rv = new OptionRow[option.instanceCount];
                        rv[0] = row;
                    } else {
                        // The block is a name row plus one row per instance. For example,
                        // instanceCount 3 gives 4 rows.
                        rv = new OptionRow[option.instanceCount + 1];
                        for (int j = 0; j < option.instanceCount + 1; j++) {
                            rv[j] = rows.get(i + j);
                        }
                    }
                } else {
                    // The array length equals the grid block size: name row plus one row per
                    // value. Removal and grid re-binding use only that length.
                    int size = option.values.size();
                    rv = new OptionRow[size + 1];
                    rv[0] = row;
                    for (int j = 0; j < size; j++) {
                        rv[j + 1] = rows.get(j + i);
                    }
                }
                return rv;
            }
        }

        return null;
    }

    /**
     * Matches by identity, so the option must be the very instance held in item.options. Otherwise
     * this throws.
     */
    private int indexOfOption(ItemOption option) {
        for (int i = 0; i < item.options.length; i++) {
            if (item.options[i] == option) {
                return i;
            }
        }

        throw new IllegalStateException("ItemOption not attached to Item");
    }

    /**
     * Returns the index of the first row whose option comes later in item.options, so blocks stay
     * in option order. For example, with options A, B, C and rows for A (1 row) and C, inserting B
     * returns 1. Every option already in rows must belong to the current item, or indexOfOption
     * throws.
     */
    private int findInsertIndex(ItemOption option) {
        int rowsSize = rows.size();
        if (rowsSize > 0) {
            int target = indexOfOption(option);
            if (target == 0) {
                return 0; // easy!!!! :)
            }

            ItemOption o = null;
            for (int s = 0; s < rowsSize; s++) {
                final OptionRow row = rows.get(s);
                // Only the first row of each block checks the order. The other rows share its
                // option.
                if (row.option != o) {
                    o = row.option;
                    int index = indexOfOption(o);
                    if (index > target) {
                        return s;
                    }
                }
            }

            return rowsSize; // put to the end.
        }

        return 0;
    }

    /**
     * Sets or updates the Item this adapter is rendering options for.
     *
     * @param item           Item to render options for
     * @param itemPosition   position of the item; when it changes, affected rows are re-bound
     * @param selectedValues Map of selected value ids per option id
     * @param optionSelected Map telling for each option id whether the option is selected
     * @see #setItem(MenuItem2, int, SparseArray, SparseBooleanArray, int)
     */
    public void setItem(MenuItem2 item, int itemPosition, SparseArray<int[]> selectedValues, SparseBooleanArray optionSelected) {
        // -1 turns off the linked-id restriction.
        setItem(item, itemPosition, selectedValues, optionSelected, -1);
    }

    /**
     * Sets or updates the Item this adapter is rendering options for. Rows are inserted, removed or re-bound
     * to match the given selection.
     *
     * @param item             Item to render options for
     * @param itemPosition     position of the item; when it changes, affected rows are re-bound
     * @param selectedValues   Map of selected value ids per option id
     * @param optionSelected   Map telling for each option id whether the option is selected
     * @param restrictToItemId if > 0, only options whose linked ids contain this id are processed.
     */
    public void setItem(MenuItem2 item, int itemPosition, SparseArray<int[]> selectedValues, SparseBooleanArray optionSelected, int restrictToItemId) {
        // Nothing is stored for an item without options. Earlier rows and the previous item stay
        // in place.
        if (item.options == null || item.options.length == 0) {
            return;
        }

        // This also returns before storing anything, so the previous state keeps showing.
        if (selectedValues == null) {
            timber.log.Timber.w("item has options, but no option values have been created for it!");
            return;
        }

        this.item = item; // store and update selected values for items in this list.
        this.selectedValues = selectedValues;
        // Compared before the new position is stored. The field starts at 0, so a first call with
        // position 0 counts as unchanged.
        boolean positionChanged = this.itemPosition != itemPosition;
        this.itemPosition = itemPosition;

        for (ItemOption option : item.options) {
            // when stepping, options that have linked ids are left out:
            if (stepped && option.linkedIds != null && option.linkedIds.length > 0) {
                continue;
            }

            // pre-screen for specified item option ID
            if (restrictToItemId > 0) {
                // While restricted, options without linked ids are always skipped.
                if (option.linkedIds == null || option.linkedIds.length <= 0) {
                    continue;
                }

                boolean skip = true;
                for (int id : option.linkedIds) {
                    if (restrictToItemId == id) {
                        skip = false;
                    }
                }

                if (skip) {
                    continue;
                }
            }

            // An option with no entry reads as not selected. Not selected and without rows means
            // no change.
            boolean optSel = optionSelected.get(option.id);
            OptionRow[] optionRows = findRowsForOption(option);
            if (optionRows == null && optSel) {
                // new option has been selected. insert into the list:
                OptionRow[] newRows;
                if (option.grid == false) {
                    if (option.instanceCount == 1) {
                        newRows = new OptionRow[1];
                        if (stepped) {
                            newRows[0] = new OptionRow(SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE_STEPTHROUGH, option);
                        } else {
                            newRows[0] = new OptionRow(SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE, option);
                        }
                        // Needs an int[] for this option in selectedValues. Element 0 is the
                        // selected value id, looked up in option.values.
                        newRows[0].selectedValue = option.values.get(selectedValues.get(option.id)[0]);
                    } else {
                        // single row (option name row) for multi-instance option with multiple rows for values
                        newRows = new OptionRow[option.instanceCount + 1];
                        newRows[0] = new OptionRow(SHOP_VIEW_HOLDER_VIEW_TYPE_OPTION_NAME, option);
                        for (int j = 1; j < newRows.length; j++) {
                            // optionIndex j - 1 ties the row to its slot in the option's selected
                            // value array.
                            newRows[j] = new OptionRow(SHOP_VIEW_HOLDER_VIEW_TYPE_MULTI_INSTANCE, option, j - 1);
                            newRows[j].selectedValue = option.values.get(selectedValues.get(option.id)[j - 1]);
                        }
                    }
                } else {
                    newRows = new OptionRow[option.values.size() + 1];
                    newRows[0] = new OptionRow(SHOP_VIEW_HOLDER_VIEW_TYPE_OPTION_NAME, option);
                    // grid layout - grid adder (multi-add quantity buttons) or grid checkbox (multi-set toggles)
                    int type;
                    if (option.useCheckboxes) {
                        type = SHOP_VIEW_HOLDER_VIEW_TYPE_GRID_CHECKBOX;
                    } else {
                        type = SHOP_VIEW_HOLDER_VIEW_TYPE_GRID_INSTANCE;
                    }
                    for (int j = 1; j < newRows.length; j++) {
                        newRows[j] = new OptionRow(type, option);
                        // Grid rows hold every value in option.values order, whatever is selected.
                        // The selection is passed to the holder separately at bind time.
                        newRows[j].selectedValue = option.values.valueAt(j - 1);
                    }
                }

                // find where we can stick this into the list and inject it nicely...
                int index = findInsertIndex(option);
                // Rows are added and notified one at a time, so each notified position matches the
                // list at that moment.
                for (int j = 0; j < newRows.length; j++) {
                    rows.add(index + j, newRows[j]);
                    notifyItemInserted(index + j);
                }
            } else if (optionRows != null && optSel == false) {
                // option was disselected.

                int rowsCount = rows.size();
                for (int i = 0; i < rowsCount; i++) {
                    OptionRow row = rows.get(i);
                    if (row.option == option) {
                        // Removes from the block's last row backwards, so the indices still to be
                        // removed don't shift. This relies on the block being contiguous from the
                        // option's first row.
                        for (int j = optionRows.length - 1; j >= 0; j--) {
                            rows.remove(i + j);
                            notifyItemRemoved(i + j);
                        }
                        break; // out of for -- next ItemOption!
                    }
                }
            } else if (optionRows != null) {
                // update
                int[] vals = selectedValues.get(option.id);

                // offset is the first row of the block, so offset + j is the adapter position of
                // optionRows[j].
                int rowsCount = rows.size();
                int offset = 0;
                for (int i = 0; i < rowsCount; i++) {
                    OptionRow row = rows.get(i);
                    if (row.option == option) {
                        offset = i;
                        break;
                    }
                }

                if (!option.grid) {
                    // single or multi-instance value rows
                    for (int j = 0; j < optionRows.length; j++) {
                        // For a single-instance option, row j maps to vals[j]. For a
                        // multi-instance option, row 0 is the name row, so row j maps to vals[j -
                        // 1].
                        int index = j;
                        if (option.instanceCount > 1) {
                            if (j == 0) {
                                // first one is the option name!!!
                                continue;
                            }
                            index = j - 1;
                        }

                        OptionRow optionRow = optionRows[j];

                        // A value id of 0 means the instance has no value. Its row is cleared and
                        // re-bound only if it still held a value.
                        if (vals[index] != 0) {
                            if (optionRow.selectedValue != null && optionRow.selectedValue.id == vals[index]) {
                                // nothing changed... optionally re-bind the view!
                                if (positionChanged && optionRow.selectedValue.image != null) {
                                    // When the value is unchanged, the row is re-bound only on a
                                    // position change, and only for values with an image.
                                    notifyItemChanged(offset + j); // re-bind!
                                }
                            } else {
                                optionRow.selectedValue = option.values.get(vals[index]);
                                notifyItemChanged(offset + j); // re-bind!
                            }
                        } else {
                            if (optionRow.selectedValue != null) {
                                optionRow.selectedValue = null;
                                notifyItemChanged(offset + j); // re-bind!
                            }
                        }
                    }
                } else if (positionChanged) {
                    // Grid rows keep fixed values, so they are re-bound only on a position change.
                    // The name row at j = 0 is skipped.
                    for (int j = 1; j < optionRows.length; j++) {
                        notifyItemChanged(offset + j); // re-bind!
                    }
                }
            }
        }

    }

    /**
     * Each view type maps to one layout and holder. The last branch takes type 4 and any other
     * value.
     */
    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE) {
            final View v = inflater.inflate(R.layout.complex_item_single_view_holder, parent, false);
            return new SingleInstanceViewHolder(v, listener);
        } else if (viewType == SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE_STEPTHROUGH) {
            final View v = inflater.inflate(R.layout.complex_item_stepped_options_view_holder, parent, false);
            return new SteppedOptionsInstanceViewHolder(v, listener);
        } else if (viewType == SHOP_VIEW_HOLDER_VIEW_TYPE_OPTION_NAME) {
            final View v = inflater.inflate(R.layout.complex_item_multi_name_holder, parent, false);
            return new MultiNameViewHolder(v, listener);
        } else if (viewType == SHOP_VIEW_HOLDER_VIEW_TYPE_MULTI_INSTANCE) {
            final View v = inflater.inflate(R.layout.complex_item_multi_value_holder, parent, false);
            return new MultiInstanceValueHolder(v, listener);
        } else if (viewType == SHOP_VIEW_HOLDER_VIEW_TYPE_GRID_CHECKBOX) {
            final View v = inflater.inflate(R.layout.complex_item_grid_checkbox_vh, parent, false);
            return new GridCheckboxHolder(v, listener);
        } else {
            final View v = inflater.inflate(R.layout.complex_item_grid_adders_vh, parent, false);
            return new GridAddersHolder(v, listener);
        }
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        final OptionRow row = rows.get(position);
        // The stepped holder gets the whole item and the full selection map. The others get only
        // this option's int[], which is null when the option has no entry.
        if (holder instanceof SteppedOptionsInstanceViewHolder) {
            ((SteppedOptionsInstanceViewHolder) holder).bind(item, row, itemPosition, selectedValues);
        } else {
            holder.bind(row, itemPosition, this.selectedValues.get(row.option.id));
        }

        // dividers set visibility without notifying anything.
        if (row.type == SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE) {
            // A single-instance row shows a top divider only when it starts a run of such rows,
            // and never at position 0. Bottom dividers are always hidden.
            holder.setDividersVisible(position > 0 && rows.get(position - 1).type != SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE, false);
        } else if (row.type == SHOP_VIEW_HOLDER_VIEW_TYPE_HEADLESS_SINGLE_INSTANCE_STEPTHROUGH) {
            holder.setDividersVisible(true, false);
        } else if (row.type == SHOP_VIEW_HOLDER_VIEW_TYPE_OPTION_NAME) {
            holder.setDividersVisible(true, false);
        } else {
            holder.setDividersVisible(false, false);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns one of the view type constants, which onCreateViewHolder maps back to a holder.
        final OptionRow row = rows.get(position);
        return row.type;
    }
}
