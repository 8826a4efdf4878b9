package com.garrevio.whitelabel.fragments.complexitem;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.menu.ItemSize;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.views.DialogUtils;

import rx.functions.Action0;

import uk.co.hungrrr.foodappe.R;

/**
 * Holds the size and option choices of the item on the item screen, shows the options through
 * ComplexItemOptionsPresenter, and works out what the choices add to the price, whether they are
 * complete, and how they are sent to the basket.
 *
 * Selections are kept per option id as one value id per instance, 0 marking an empty instance.
 * An option with conditions applies only while one of its condition values is chosen.
 */
public final class ItemOptionsController {

    /**
     * Shows a message by its title and content string resources.
     */
    public interface DialogListener {
        void showDialog(int titleRes, int messageRes);
    }

    /**
     * Told the name and minimum of the first option that has too few values chosen.
     */
    public interface MinimumSelectionsListener {
        void onMinimumNotMet(String optionName, int minimum);
    }

    /**
     * Told which value of which option (and instance) the customer wants to customise.
     */
    public interface OptionSelectedListener {
        void onOptionSelected(ItemOption option, ItemOption2 value, int instance);
    }

    private final Context context;
    private final RecyclerView optionsView;
    private final Action0 onPriceChanged;
    private final Action0 onSizeChanged;
    private final ComplexItemOptionsPresenter presenter;
    private final OptionSelectedListener onOptionSelected;

    private MenuItem2 item;
    private int sizeId;
    private SparseArray<int[]> selections = new SparseArray<>();

    public ItemOptionsController(Context context, RecyclerView optionsView, View sizePicker,
                                 Action0 onPriceChanged, Action0 onSizeChanged,
                                 View.OnClickListener onMarkersClicked,
                                 OptionSelectedListener onOptionSelected) {
        this.context = context;
        this.optionsView = optionsView;
        this.onPriceChanged = onPriceChanged;
        this.onSizeChanged = onSizeChanged;
        this.onOptionSelected = onOptionSelected;
        // -1: every option of the item is shown, not only those linked to one value.
        this.presenter = new ComplexItemOptionsPresenter(context, optionsView, this::showDialog, -1);

        // The presenter re-binds the rows whenever a choice changes, so any change in the list is
        // a change of the chosen options and of the price.
        RecyclerView.Adapter<?> adapter = optionsView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    onPriceChanged.call();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    onPriceChanged.call();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onPriceChanged.call();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onPriceChanged.call();
                }
            });
        }

        sizePicker.setOnClickListener(v -> showSizePicker());
    }

    private void showDialog(int titleRes, int messageRes) {
        DialogUtils.newBaseDialog(context)
                .title(titleRes)
                .content(messageRes)
                .positiveText(R.string.complex_item_option_picker_ok)
                .show();
    }

    public void setMenuItem(MenuItem2 item) {
        this.item = item;
        presenter.setComplexItem(item);
        presenter.setStepped(item.steppedDependencies, onOptionSelected);
    }

    //<editor-fold desc="Size">

    public void setSizeSelection(int sizeId) {
        this.sizeId = sizeId;
    }

    /**
     * The chosen size id, 0 when the item has no sizes.
     */
    public int getSizeSelection() {
        return sizeId;
    }

    /**
     * The chosen size id for the basket request; null when the item has no sizes.
     */
    public Integer getSizeId() {
        return getSelectedSize() != null ? sizeId : null;
    }

    public void selectDefaultSize() {
        ItemSize size = item != null ? item.getDefaultSize() : null;
        sizeId = size != null ? size.id : 0;
    }

    /**
     * The chosen size, or null when the item has no sizes or none has that id.
     */
    public ItemSize getSelectedSize() {
        if (item == null || item.sizes == null) return null;
        for (ItemSize size : item.sizes) {
            if (size.id == sizeId) return size;
        }
        return null;
    }

    private void showSizePicker() {
        if (item == null || item.sizes == null || item.sizes.length == 0) return;

        String[] labels = new String[item.sizes.length];
        int selected = -1;
        for (int i = 0; i < item.sizes.length; i++) {
            ItemSize size = item.sizes[i];
            labels[i] = size.price > 0
                    ? context.getString(R.string.price_item_option, size.name, PriceFormatter.format(size.price))
                    : size.name;
            if (size.id == sizeId) selected = i;
        }

        DialogUtils.newBaseDialog(context)
                .title(R.string.complex_item_fragment_size)
                .items((CharSequence[]) labels)
                .itemsCallbackSingleChoice(selected, (dialog, view, which, text) -> {
                    onSizeChosen(item.sizes[which].id);
                    return true;
                })
                .positiveText(R.string.complex_item_option_picker_ok)
                .negativeText(R.string.complex_item_option_picker_cancel)
                .show();
    }

    private void onSizeChosen(int newSizeId) {
        sizeId = newSizeId;
        onSizeChanged.call();
        // Size prices of the option values follow the size.
        showOptions();
        onPriceChanged.call();
    }

    //</editor-fold>

    //<editor-fold desc="Options">

    /**
     * The map is used as it is (not copied), so the caller's later changes show here.
     */
    public void setOptionSelections(SparseArray<int[]> selections) {
        this.selections = selections != null ? selections : new SparseArray<>();
    }

    public SparseArray<int[]> getOptionSelections() {
        return selections;
    }

    /**
     * Takes the choices of a basket line being edited, one array per option with as many
     * instances as the option allows.
     */
    public void restoreSelections(BasketLine line) {
        selections = new SparseArray<>();
        if (item == null || item.options == null) return;
        for (ItemOption option : item.options) {
            int[] chosen = new int[Math.max(option.maxSelections, 1)];
            int[] saved = line != null && line.optionValues != null ? line.optionValues.get(option.id) : null;
            if (saved != null) {
                int n = 0;
                for (int id : saved) {
                    if (id != 0 && n < chosen.length) chosen[n++] = id;
                }
            }
            selections.put(option.id, chosen);
        }
    }

    /**
     * Fills the options that apply without conditions with their default values, then fills the
     * instances an option requires with its first values unless the option waits for the
     * customer. Options with conditions are filled by the presenter once they apply.
     */
    public void selectDefaultOptions() {
        selections = new SparseArray<>();
        if (item == null || item.options == null) return;
        for (ItemOption option : item.options) {
            if (option.conditions != null && option.conditions.length > 0) continue;
            int[] chosen = new int[Math.max(option.maxSelections, 1)];
            int filled = 0;
            for (ItemOption2 value : option.options) {
                if (filled >= chosen.length) break;
                if (value.defaultCount <= 0) continue;
                int copies = option.uniqueSelections ? 1 : value.defaultCount;
                for (int c = 0; c < copies && filled < chosen.length; c++) {
                    chosen[filled++] = value.id;
                }
            }
            if (!option.noAutoSelect && option.options.length > 0) {
                for (int i = 0; i < option.minSelections && i < chosen.length; i++) {
                    if (chosen[i] == 0) {
                        chosen[i] = option.uniqueSelections && i < option.options.length
                                ? option.options[i].id
                                : option.options[0].id;
                    }
                }
            }
            selections.put(option.id, chosen);
        }
    }

    /**
     * Hands the choices and the size to the presenter and works out which options apply. Run
     * after the item, size and choices are set.
     */
    public void prepareOptions() {
        if (item == null) return;
        presenter.setSelectedOptionIds(selections);
        // The options list prices the values at this size.
        presenter.setSizeId(sizeId);
        presenter.initGroupStates();
    }

    /**
     * Shows (or refreshes) the option rows; the list is hidden for an item without options.
     */
    public void showOptions() {
        if (item == null || item.options == null || item.options.length == 0) {
            optionsView.setVisibility(View.GONE);
            return;
        }
        optionsView.setVisibility(View.VISIBLE);
        presenter.setSizeId(sizeId);
        presenter.refreshAdapter();
    }

    private boolean applies(ItemOption option) {
        return option.conditions == null || option.conditions.length == 0
                || OptionCompatibility.isCompatible(selections, option.conditions);
    }

    /**
     * What the chosen values add to one item at the chosen size. Values of options that do not
     * apply are not counted, and an option's first free instances cost nothing.
     */
    public double getOptionsPrice() {
        double total = 0;
        if (item == null || item.options == null) return total;
        for (ItemOption option : item.options) {
            if (!applies(option)) continue;
            int[] chosen = selections.get(option.id);
            if (chosen == null) continue;
            int counted = 0;
            for (int id : chosen) {
                if (id == 0) continue;
                ItemOption2 value = option.values.get(id);
                if (value == null) continue;
                double price = value.sizePrices != null ? value.sizePrices.get(sizeId, value.price) : value.price;
                // The option's first instances are free, whichever values fill them.
                if (counted >= option.freeInstances) {
                    total += price;
                }
                counted++;
            }
        }
        return total;
    }

    /**
     * False, after telling the listener, when an option that applies has fewer values chosen
     * than its minimum.
     */
    public boolean validateSelections(MenuItem2 item, MinimumSelectionsListener onMinimumNotMet) {
        if (item == null || item.options == null) return true;
        for (ItemOption option : item.options) {
            if (!applies(option) || option.minSelections <= 0) continue;
            int count = 0;
            int[] chosen = selections.get(option.id);
            if (chosen != null) {
                for (int id : chosen) {
                    if (id != 0) count++;
                }
            }
            if (count < option.minSelections) {
                onMinimumNotMet.onMinimumNotMet(option.name, option.minSelections);
                return false;
            }
        }
        return true;
    }

    /**
     * The choices to send with the basket line: for each option that applies and has values
     * chosen, the chosen value ids without empty instances.
     */
    public SparseArray<int[]> buildRequestOptions(MenuItem2 item) {
        SparseArray<int[]> result = new SparseArray<>();
        if (item == null || item.options == null) return result;
        for (ItemOption option : item.options) {
            if (!applies(option)) continue;
            int[] chosen = selections.get(option.id);
            if (chosen == null) continue;
            int count = 0;
            for (int id : chosen) {
                if (id != 0) count++;
            }
            if (count == 0) continue;
            int[] ids = new int[count];
            int n = 0;
            for (int id : chosen) {
                if (id != 0) ids[n++] = id;
            }
            result.put(option.id, ids);
        }
        return result;
    }

    //</editor-fold>
}
