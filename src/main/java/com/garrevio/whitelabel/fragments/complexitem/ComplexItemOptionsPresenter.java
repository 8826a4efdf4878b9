package com.garrevio.whitelabel.fragments.complexitem;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.views.DialogUtils;

import java.util.ArrayList;

import uk.co.hungrrr.foodappe.R;

/**
 * Presenter for a complex item's option groups. Per group id it keeps an array of selected option
 * ids, where 0 marks an empty slot, and it tracks which conditional groups are enabled.
 */
public class ComplexItemOptionsPresenter implements OptionListener {

    private com.afollestad.materialdialogs.MaterialDialog dialog;
    private ItemOptionsAdapter adapter;

    private MenuItem2 complexItem;
    /**
     * Keyed by group id. Each array's length is how many selections the group allows. Arrays are
     * edited in place, so the caller's SparseArray sees every change.
     */
    private SparseArray<int[]> selectedOptionIds;
    private ItemOptionsController.DialogListener listener;
    private ItemOptionsController.OptionSelectedListener optionSelectedListener;
    private final SparseBooleanArray groupEnabled = new SparseBooleanArray();
    private Context context;
    private int sizeId;
    private int position;

    private ItemOption currentGroup;
    private int currentGroupIndex;
    private ItemOption2[] currentOptions;
    private ItemOption2 selectedOption;

    public ComplexItemOptionsPresenter(Context context, RecyclerView recyclerView, ItemOptionsController.DialogListener listener, int position) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ItemOptionsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());

        this.listener = listener;
        this.position = position;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public void setComplexItem(MenuItem2 complexItem) {
        this.complexItem = complexItem;
    }

    public void setSelectedOptionIds(SparseArray<int[]> selectedOptionIds) {
        this.selectedOptionIds = selectedOptionIds;
    }

    /**
     * Needs setComplexItem and setSelectedOptionIds first. Groups without conditions always start
     * enabled; the others follow their conditions against the current selections.
     */
    public void initGroupStates() {
        if (complexItem.optionGroups == null || complexItem.optionGroups.length <= 0) {
            return;
        }

        for (int a = 0; a < complexItem.optionGroups.length; a++) {
            ItemOption group = complexItem.optionGroups[a];

            if (group.conditions != null && group.conditions.length > 0) {
                if (OptionCompatibility.isCompatible(selectedOptionIds, group.conditions)) {
                    groupEnabled.put(group.id, true);
                } else {
                    groupEnabled.put(group.id, false);
                }
            } else {
                groupEnabled.put(group.id, true);
            }
        }

        updateGroupStates();
    }

    /**
     * Stepped rows (set before the rows are built) offer each value's own options on a screen of
     * their own, which the listener opens.
     */
    public void setStepped(boolean stepped, ItemOptionsController.OptionSelectedListener optionSelectedListener) {
        adapter.setStepped(stepped);
        this.optionSelectedListener = optionSelectedListener;
    }

    public void refreshAdapter() {
        adapter.setItem(complexItem, sizeId, selectedOptionIds, groupEnabled, position);
    }

    /*
     * The same steps under the names the stepped options screen calls: the item, its size, the
     * selections, then rebuild (the group states) and refresh (the rows).
     */
    public void setItem(MenuItem2 item) {
        setComplexItem(item);
    }

    public void setSelectedOptions(SparseArray<int[]> selectedOptions) {
        setSelectedOptionIds(selectedOptions);
    }

    public void rebuild() {
        initGroupStates();
    }

    public void refresh() {
        refreshAdapter();
    }

    @Override
    public void onValueSelected(ItemOption opt, ItemOption2 selectedOption, int optionIndex) {
        this.currentGroup = opt;
        this.currentGroupIndex = optionIndex;

        // build the list of options to pick from, with a leading null ('no selection') entry
        // when further selections in this group are optional

        int[] currentSelections = selectedOptionIds.get(opt.id);

        // Counts filled slots other than the one being replaced. For example, slots [5, 0, 7] with
        // optionIndex 0 give 1, so a group with minSelections 1 counts as optional.
        int countDiffSelected = 0;
        for (int i = 0; i < currentSelections.length; i++) {
            // skip if i == optionIndex, as we are replacing this array index with the new selection
            if (i != optionIndex && currentSelections[i] != 0) {
                countDiffSelected++;
            }
        }

        // Optional means the minimum is already met without this slot, so the slot may be left
        // empty.
        boolean optional = countDiffSelected >= opt.minSelections;

        int outputLength;
        ItemOption2[] opt2Output;
        String[] stringOutput;

        if (opt.uniqueSelections) {

            // each option may be picked only once; leave out options that are already selected

            int optionsLength = opt.options.length;
            if (optional) { // if this group is optional, add a 'null' option in place (0)
                optionsLength++;
            }

            ArrayList<ItemOption2> list = new ArrayList<>(optionsLength);

            if (optional) {
                list.add(null);
            }

            for (ItemOption2 ff : opt.options) {
                boolean isSelected = false;
                // Options held in any slot are left out, including the one in the slot being
                // replaced.
                for (int a : currentSelections) {
                    if (ff.id == a) {
                        isSelected = true;
                        break;
                    }
                }

                // if it wasn't selected, add to options list
                if (!isSelected) {
                    list.add(ff);
                }
            }

            outputLength = list.size();
            opt2Output = new ItemOption2[outputLength];
            list.toArray(opt2Output);

            stringOutput = new String[outputLength];

        } else {

            // Every option is offered here. With the leading null entry the list is one longer,
            // e.g. 3 options give 4 entries.
            outputLength = optional ? opt.options.length + 1 : opt.options.length;
            stringOutput = new String[outputLength];
            opt2Output = new ItemOption2[outputLength];

            if (optional) {
                // leave index 0 for the 'no selection' entry
                System.arraycopy(opt.options, 0, opt2Output, 1, outputLength - 1);
            } else {
                System.arraycopy(opt.options, 0, opt2Output, 0, outputLength);
            }
        }

        this.currentOptions = opt2Output;

        // find the index of 'selectedOption', if it is not null
        int selectIndex = -1;
        for (int a = 0; a < outputLength; a++) {

            ItemOption2 opt2 = opt2Output[a];

            if (opt2 == null) {
                stringOutput[a] = "NO SELECTION";
                continue;
            }

            double price;

            // Quantity prices apply only when the item has price levels; opt2.price is passed as
            // the fallback for the lookup.
            if (complexItem.getPriceLevels() != null && opt2.pricesByQuantity != null) {
                price = opt2.pricesByQuantity.get(sizeId, opt2.price);
            } else {
                price = opt2.price;
            }

            // A zero or negative price shows the bare name, with no price text.
            if (price > 0) {
                stringOutput[a] = context.getResources().getString(R.string.price_item_option, opt2.name, PriceFormatter.format(price));
            } else {
                stringOutput[a] = opt2.name;
            }

            // This is the method parameter, which hides the field; the field is only updated
            // below.
            if (selectedOption != null && opt2.id == selectedOption.id) {
                selectIndex = a;
            }
        }

        // nothing matched: pre-select 'no selection' when the group is optional
        if (selectIndex == -1 && optional) {
            selectIndex = 0; // first index == null == 'no selection'
        }

        // When nothing matches and the group is required, the field takes the slot's current
        // value, and that value is what OK will apply.
        if (selectIndex != -1) {
            // set this as a default - i.e. if it's a clear selection
            this.selectedOption = currentOptions[selectIndex];
        } else {
            this.selectedOption = selectedOption;
        }

        // The dialog is built once and then reused. Later calls only replace the title, the items
        // and the preselected index. The listeners read the presenter's fields, so they act on the
        // current group.
        if (dialog != null) {
            dialog.setTitle(opt.name);
            dialog.setItems(stringOutput);
            dialog.setSelectedIndex(selectIndex);
            dialog.show();
            return;
        }

        com.afollestad.materialdialogs.MaterialDialog.Builder builder = DialogUtils.newBaseDialog(context);

        builder.title(opt.name);
        builder.positiveText(R.string.complex_item_option_picker_ok);
        // OK writes the chosen option into the slot recorded by onValueSelected.
        builder.onPositive((dialog, which) -> onPickerOkClicked(dialog, which));
        builder.negativeText(R.string.complex_item_option_picker_cancel);
        builder.onNegative((dialog, which) -> onPickerCancelClicked(dialog, which));
        builder.items(stringOutput);
        builder.alwaysCallSingleChoiceCallback();

        builder.itemsCallbackSingleChoice(selectIndex, (dialog, view, which, text) -> onPickerItemSelected(dialog, view, which, text));
        dialog = builder.show();
    }

    private void onPickerOkClicked(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        setSelectedOption(currentGroup, selectedOption, currentGroupIndex);
    }

    private void onPickerCancelClicked(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (this.dialog != null) {
            this.dialog.cancel();
        }
    }

    private boolean onPickerItemSelected(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which indexes currentOptions, so index 0 is null ('no selection') when the group is
        // optional.
        selectedOption = currentOptions[which];
        return true;
    }

    @Override
    public boolean onValueToggled(ItemOption opt, ItemOption2 selectedOption, boolean active) {

        if (selectedOptionIds == null) {
            return false;
        }

        int[] currentSelections = selectedOptionIds.get(opt.id);

        boolean toggleAllowed = true;

        if (active) {
            boolean toggleFailed = true;

            for (int f = 0; f < currentSelections.length; f++) {
                if (currentSelections[f] == 0) {
                    currentSelections[f] = selectedOption.id;
                    toggleFailed = false;
                    break;
                } else {
                    toggleFailed = true;
                }
            }

            if (toggleFailed) {
                toggleAllowed = false;

                if (listener != null) {
                    listener.showDialog(R.string.complex_item_options_max, R.string.complex_item_options_max_body);
                }
            } else {
                updateGroupStates();
            }

            // refresh list to update state
            refreshAdapter();
            return toggleAllowed;
        }

        for (int a = 0; a < currentSelections.length; a++) {
            if (currentSelections[a] == selectedOption.id) {
                currentSelections[a] = 0;
                break;
            }
        }

        updateGroupStates();
        refreshAdapter();
        return toggleAllowed;
    }

    @Override
    public void onValueCleared(ItemOption itemOption, ItemOption2 itemOption1, int optionIndex) {
        // A stepped row's customise button.
        if (optionSelectedListener != null) {
            optionSelectedListener.onOptionSelected(itemOption, itemOption1, optionIndex);
        }
    }

    private void setSelectedOption(ItemOption opt, ItemOption2 selectedOption, int optionIndex) {
        int[] currentSelections = selectedOptionIds.get(opt.id);

        // The null 'no selection' entry is stored as 0, which is an empty slot.
        currentSelections[optionIndex] = selectedOption != null ? selectedOption.id : 0;

        updateGroupStates();
        refreshAdapter();
    }

    /**
     * Enables groups whose conditions have become true and disables those that have turned false.
     * A pass that changes anything runs the whole check again, until a pass changes nothing.
     */
    private void updateGroupStates() {
        if (complexItem.optionGroups == null) {
            return;
        }

        boolean updatedStates = false;

        for (int a = 0, size = complexItem.optionGroups.length; a < size; a++) {
            ItemOption group = complexItem.optionGroups[a];

            if (group.conditions != null && group.conditions.length > 0) {
                // SparseBooleanArray returns false for ids never stored, so unseen groups count as
                // disabled.
                boolean enabled = groupEnabled.get(group.id);
                boolean condition = OptionCompatibility.isCompatible(selectedOptionIds, group.conditions);

                // group not enabled; check the state
                if (!enabled && condition) {

                    groupEnabled.put(group.id, true);
                    updatedStates = true;

                    // make sure we have a selected option cache
                    int[] selections = selectedOptionIds.get(group.id);
                    // An existing array is kept, so a group that is enabled again gets back its
                    // earlier selections. Defaults are filled only the first time.
                    if (selections == null) {
                        selections = new int[group.maxSelections];
                        selectedOptionIds.put(group.id, selections);

                        // fill default selections
                        fillDefaultSelections(group, selections);

                        // fill the required selections
                        fillRequiredSelections(group, selections, true);
                    }
                } else if (enabled && !condition) {
                    groupEnabled.put(group.id, false);
                    updatedStates = true;
                }
            }
        }

        // need to rerun ...
        if (updatedStates) {
            updateGroupStates();
        }
    }

    /**
     * Fill any default (pre selected) options into the 'selections' array
     */
    private void fillDefaultSelections(ItemOption group, int[] selections) {
        int totalSelected = 0;
        for (ItemOption2 opt : group.options) {
            // Stops once every slot is used.
            if (totalSelected >= selections.length) {
                break;
            }

            boolean cont = opt.defaultCount > 0;
            if (!cont) {
                continue;
            }

            // Unique groups take one slot per default option, whatever its defaultCount.
            if (group.uniqueSelections) {
                selections[totalSelected] = opt.id;
                totalSelected++;
            } else {
                // add 'opt.defaultCount' amount of value of opt
                if ((opt.defaultCount + totalSelected) <= selections.length) {
                    for (int i = 0; i < opt.defaultCount; i++) {
                        selections[totalSelected] = opt.id;
                        totalSelected++;
                    }
                }
            }
        }
    }

    /**
     * Fill the empty slots of the required (minimum) selections with default options,
     * unless the group turns this off
     */
    private void fillRequiredSelections(ItemOption group, int[] selections, boolean updateGroups) {
        if (group.noAutoSelect) {
            return;
        }

        int currentOptionId = 0;
        for (int i = 0; i < group.minSelections; i++) {
            ItemOption2 defaultOption;
            // Unique groups put the i-th option in slot i; other groups repeat the first option.
            // Only empty slots are overwritten.
            if (group.uniqueSelections) {
                defaultOption = group.options[i];
            } else {
                defaultOption = group.options[0];
            }

            if (selections[i] == 0) {
                selections[i] = defaultOption.id;
            }

            // Groups are re-checked each time the default option id changes, so groups conditioned
            // on these picks turn on at once. For non-unique groups this happens once.
            if (updateGroups && currentOptionId != defaultOption.id) {
                currentOptionId = defaultOption.id;
                updateGroupStates();
            }
        }
    }


}
