/*
 * Renders one row of the complex item screen for a stepped option: the step name, the chosen value
 * with its size-specific price, and a styled text of what that choice unlocked. The four-argument
 * bind keeps the item, row, size and selections in fields that the click handlers and
 * buildOptionsText read later, so it must run before either. Tapping the row reports the option,
 * value and index through onValueSelected, and the customise button reports them through
 * onValueCleared. Description lines are gathered as labels in two passes over item.options and
 * then joined through appendOption into styled spans.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.Label;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.helpers.PricedLabel;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyleLookup;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

/**
 * Viewholder for rows on the complex items screen representing different instances of a given step.
 */
public final class SteppedOptionsInstanceViewHolder extends OptionViewHolder {

    /**
     * Only its showRemovedDefaultsOnly flag is read, to decide whether unselected default values
     * appear struck out.
     */
    @Inject BusinessProfile itemCache;
    @Inject StoreDeliveryState session;
    @BindView(R.id.tvName) TextView nameView;
    @BindView(R.id.tvNamePrice) TextViewTwoLabels tvNamePrice;
    @BindView(R.id.llSelectItemRoot) LinearLayout llSelectItemRoot;
    @BindView(R.id.btnCustomise) Button btnCustomise;
    @BindView(R.id.tvSteppedOptionsDesc) TextView tvSteppedOptionsDesc;
    @BindView(R.id.ivSizeArrowDown) ImageViewStyled ivSizeArrowDown;

    /**
     * Captured by bind; until bind runs they are null or 0, and clicks would pass them on as they
     * are.
     */
    private ItemOption option;
    private ItemOption2 optionValue;
    private int index, sizeId;
    private MenuItem2 item;
    private SparseArray<int[]> selectedOptions;
    public SteppedOptionsInstanceViewHolder(View itemView, OptionListener listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
        AppComponentHolder.getComponent().inject(this);
        btnCustomise.setText(R.string.complex_item_fragment_customise);
        ivSizeArrowDown.setStyledDrawable(R.drawable.vector_down_arrow, true);

        llSelectItemRoot.setOnClickListener(v->onSelectClicked(listener, v));
        btnCustomise.setOnClickListener(v->onCustomiseClicked(listener, v));
    }

    private void onSelectClicked(final OptionListener listener, final View v) {
        listener.onValueSelected(option, optionValue, index);
    }

    private void onCustomiseClicked(final OptionListener listener, final View v) {
        listener.onValueCleared(option, optionValue, index);
    }

    /**
     * Left empty; rows of this type are filled by the four-argument overload instead.
     */
    @Override
    void bind(final OptionRow optionRow, final int selectedValueId, final int[] selectedItemIds) {
    }


    void bind(final MenuItem2 item,
              final OptionRow optionRow,
              final int sizeId,
              final SparseArray<int[]> selectedOptions) {
        final ItemOption option = optionRow.option;
        final ItemOption2 optionValue = optionRow.selectedValue;
        this.option = option;
        this.optionValue = optionValue;
        this.item = item;
        this.index = optionRow.optionIndex;
        this.sizeId = sizeId;
        this.selectedOptions = selectedOptions;

        nameView.setText(option.name);

        // Without a hint the view keeps whatever hint it already had.
        if (option.hint != null) {
            tvNamePrice.setHint(option.hint);
        }

        if (optionValue != null) {
            // Per-size price looked up by sizeId with the base price given as default; without
            // sizePrices the base price is used.
            double value = optionValue.sizePrices != null
                    ? optionValue.sizePrices.get(sizeId, optionValue.price)
                    : optionValue.price;

            // Only a positive price gets the plus-price text; a free value shows its name with an
            // empty price.
            final String priceLabel = value > 0
                    ? tvNamePrice.getResources().getString(R.string.price_item_plus_price, PriceFormatter.format(value))
                    : "";

            tvNamePrice.setLabels(optionValue.name, priceLabel);
        } else {
            tvNamePrice.setText("");
        }

        // The colour code comes from an integer resource through StyleLookup, with red supplied as
        // the fallback.
        final int removeIconColor = StyleLookup.getColour(itemView.getResources().getInteger(R.integer.color_remove_icon), Color.RED);
        final SpannableStringBuilder stepDescription = buildOptionsText(itemCache.showRemovedDefaultsOnly, removeIconColor);
        // An empty description hides the view so the row takes no space for it.
        if (stepDescription != null && stepDescription.length() > 0) {
            tvSteppedOptionsDesc.setVisibility(View.VISIBLE);
            tvSteppedOptionsDesc.setText(stepDescription);
        } else {
            tvSteppedOptionsDesc.setVisibility(View.GONE);
            tvSteppedOptionsDesc.setText("");
        }
    }

    /**
     * Builds the display text of the options unlocked by this row's selected value: removed defaults and selected values.
     */
    public SpannableStringBuilder buildOptionsText(boolean showRemovedDefaults, int removeIconColor) {
        final List<Label> labels = new ArrayList<>();
        if (item != null && item.options != null && item.options.length > 0) {
            // First pass: options with no parent values are always visible; others are visible
            // only when OptionCompatibility accepts the current selections against their parents.
            final SparseBooleanArray optionVisibility = new SparseBooleanArray();
            for (ItemOption o : item.options) {
                if (o.parentValueIds == null || o.parentValueIds.length == 0) {
                    optionVisibility.put(o.id, true);
                    continue;
                }
                if (OptionCompatibility.isCompatible(selectedOptions, o.parentValueIds)) {
                    optionVisibility.put(o.id, true);
                } else {
                    optionVisibility.put(o.id, false);
                }
            }

            for (ItemOption option : item.options) {
                // Second pass skips top-level options; only options with parents can be described.
                if (option.parentValueIds == null || option.parentValueIds.length == 0) {
                    continue;
                }

                //Only options unlocked by this row's selected value are described
                boolean parentSelected = false;
                for(int id : option.parentValueIds) {
                    if (optionValue != null && optionValue.id == id) {
                        parentSelected = true;
                        break;
                    }
                }

                if (!parentSelected) {
                    continue;
                }
                // Every option got an entry in the first pass, so false here means its parents are
                // not compatible with the selections.
                if (!optionVisibility.get(option.id)) {
                    continue;
                }
                // Lists defaults the user took out: each value with includedByDefault set whose id
                // is absent from the option's selected ids becomes a struck-out label, with the
                // option name as a header added once. For example, defaults 3 and 4 with selection
                // [4] yield the header and value 3 struck out; with no selections every default is
                // struck out.
                if (showRemovedDefaults && option.removable) {
                    //Default values that are not selected are shown as removed
                    final int[] values = selectedOptions != null ? selectedOptions.get(option.id) : null;
                    //We want to be able to search 'values'
                    final List<Integer> valuesAsList = new ArrayList<>();
                    if (values != null) {
                        for (int i = 0, size = values.length; i < size; i++) {
                            valuesAsList.add(values[i]);
                        }
                    }
                    boolean added = false;
                    for (ItemOption2 v : option.allValues) {
                        final boolean visible = v.includedByDefault != 0;

                        if (visible) {
                            if (!valuesAsList.contains(v.id)) {
                                if (!added) {
                                    labels.add(new Label(option.name, Label.LabelType.HEADER));
                                    added = true;
                                }
                                labels.add(new Label(v.name, Label.LabelType.REMOVED_LABEL));
                            }
                        }
                    }
                }

                // Removable options stop here, so their selected values are never listed; the code
                // below lists only non-removable ones.
                if (option.removable) {
                    continue;
                }

                int[] values = selectedOptions.get(option.id);

                if (values == null || values.length == 0) {
                    continue;
                }
                // Keyed by value id so repeats merge: selection [8, 8, 9] makes one label for 8,
                // whose count is incremented once, and one for 9. Zero ids and ids missing from
                // valuesById are skipped.
                final SparseArray<PricedLabel> optionLabelsForCurrentOption = new SparseArray<>();

                for (int value : values) {
                    final ItemOption2 optionValue = option.valuesById.get(value);
                    if (value == 0 || optionValue == null) {
                        continue;
                    }
                    double valueOfSelected = optionValue.sizePrices != null
                            ? optionValue.sizePrices.get(sizeId, optionValue.price)
                            : optionValue.price;
                    if (optionLabelsForCurrentOption.get(value) != null) {
                        optionLabelsForCurrentOption.get(value).incrementCount();
                    } else {
                        optionLabelsForCurrentOption.put(value, new PricedLabel(optionValue.name, Label.LabelType.STANDARD_LABEL, valueOfSelected));
                    }
                }
                boolean added = false;
                // SparseArray iterates in ascending key order, so labels come out by value id, not
                // selection order; the header is added only if at least one label exists.
                for (int i = 0; i < optionLabelsForCurrentOption.size(); i ++) {
                    if (!added) {
                        labels.add(new Label(option.name, Label.LabelType.HEADER));
                        added = true;
                    }
                    labels.add(optionLabelsForCurrentOption.valueAt(i));
                }
            }
        }

        final SpannableStringBuilder builder = new SpannableStringBuilder();
        // Labels are separated by a newline, with a second newline before each header after the
        // first: [H1, A, H2, B] gives H1, A, a blank line, H2, B.
        for (int i = 0; i < labels.size(); i++) {
            if (i !=0) {
                builder.append("\n");
            }
            final Label condition = labels.get(i);
            if (i != 0 && condition.getType() == Label.LabelType.HEADER) {
                builder.append("\n");
            }
            appendOption(builder, condition, removeIconColor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Records the start before appending so spans cover only this label's text: headers are bold,
     * removed labels are coloured and struck through, and standard labels stay unstyled. Returns
     * the same builder for chaining.
     */
    public static SpannableStringBuilder appendOption(final SpannableStringBuilder builder,
                                                      final Label conditionLabel,
                                                      final int removeIconColor,
                                                      final int flags) {
        final int start = builder.length();
        builder.append(conditionLabel.getDisplayText());
        if (conditionLabel.getType() == Label.LabelType.HEADER) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), flags);
        } else if (conditionLabel.getType() == Label.LabelType.REMOVED_LABEL) {
            builder.setSpan(new ForegroundColorSpan(removeIconColor), start, builder.length(), flags);
            builder.setSpan(new StrikethroughSpan(), start, builder.length(), flags);
        } else if (conditionLabel.getType() == Label.LabelType.STANDARD_LABEL) {

        }
        return builder;
    }
}
