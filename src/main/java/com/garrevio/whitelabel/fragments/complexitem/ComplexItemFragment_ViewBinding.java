/*
 * Connects ComplexItemFragment's view fields to the views in its inflated layout and wires the
 * remove and add buttons to the fragment's handlers. The constructor looks up each id in source
 * and assigns the result to the fragment's package-private field. A required lookup throws
 * IllegalStateException naming the field when the view is absent or of the wrong type. The two
 * button views are kept so that unbind can detach their listeners. unbind clears every field the
 * constructor set and can only succeed once.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

public final class ComplexItemFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it to detect a second call.
     */
    private ComplexItemFragment target;

    /**
     * Both button views are held only so that unbind can remove the listeners set on them.
     */
    private View removeItemView;
    private View addToOrderView;

    public ComplexItemFragment_ViewBinding(final ComplexItemFragment target, View source) {
        this.target = target;

        View view, addView;
        // findRequiredView throws when the id is absent from source; the description string goes
        // into the error message.
        target.layoutRoot = Utils.findRequiredView(source, R.id.llRoot, "field 'layoutRoot'");
        target.itemImageLayout = Utils.findRequiredView(source, R.id.rlItemImageLayout, "field 'itemImageLayout'");
        target.itemImageView = Utils.findRequiredViewAsType(source, R.id.ivItemImage, "field 'itemImageView'", ImageView.class);
        target.itemNameView = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'itemNameView'", TextView.class);
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.tvItemDescription, "field 'itemDescription'", TextView.class);
        // A single lookup serves both the field and the click handler, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.btnRemoveItem, "field 'btnRemoveItem' and method 'onRemoveItem'");
        // castView checks that the view is a StyledButton before the assignment.
        target.btnRemoveItem = Utils.castView(view, R.id.btnRemoveItem, "field 'btnRemoveItem'", StyledButton.class);
        removeItemView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // run onRemoveItem twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
              public void doClick(View v) {
                target.onRemoveItem();
              }
        });
        target.llSubscriptionDaysRoot = Utils.findRequiredViewAsType(source, R.id.llSubscriptionDaysRoot, "field 'llSubscriptionDaysRoot'", ViewGroup.class);
        target.llQuantityRoot = Utils.findRequiredViewAsType(source, R.id.llQuantityRoot, "field 'llQuantityRoot'", LinearLayout.class);
        target.tvQuantityLabel = Utils.findRequiredViewAsType(source, R.id.tvQuantityLabel, "field 'tvQuantityLabel'", TextView.class);
        target.sizePickerLayout = Utils.findRequiredView(source, R.id.llSizePicker, "field 'sizePickerLayout'");
        target.tvSizeLabel = Utils.findRequiredViewAsType(source, R.id.tvSizeLabel, "field 'tvSizeLabel'", TextView.class);
        target.tvSizeName = Utils.findRequiredViewAsType(source, R.id.tvSizeName, "field 'tvSizeName'", TextView.class);
        target.tvSizePrice = Utils.findRequiredViewAsType(source, R.id.tvSizePrice, "field 'tvSizePrice'", TextView.class);
        target.ivSizeArrowDown = Utils.findRequiredViewAsType(source, R.id.ivSizeArrowDown, "field 'ivSizeArrowDown'", ImageViewStyled.class);
        target.sizePickerDivider = Utils.findRequiredView(source, R.id.divSizePicker, "field 'sizePickerDivider'");
        target.svItemMarkersContainer = Utils.findRequiredViewAsType(source, R.id.svItemMarkersContainer, "field 'svItemMarkersContainer'", NestedScrollView.class);
        target.llItemMarkersGroup = Utils.findRequiredViewAsType(source, R.id.llItemMarkersGroup, "field 'llItemMarkersGroup'", LinearLayout.class);
        target.llItemSuitabilityMarkers = Utils.findRequiredViewAsType(source, R.id.llItemSuitabilityMarkers, "field 'llItemSuitabilityMarkers'", LinearLayout.class);
        target.llItemAllergenMarkers = Utils.findRequiredViewAsType(source, R.id.llItemAllergenMarkers, "field 'llItemAllergenMarkers'", LinearLayout.class);
        target.llItemCustomInstructions = Utils.findRequiredViewAsType(source, R.id.llItemCustomInstructions, "field 'llItemCustomInstructions'", LinearLayout.class);
        target.etItemCustomInstructions = Utils.findRequiredViewAsType(source, R.id.etItemCustomInstructions, "field 'etItemCustomInstructions'", EditTextSimple.class);
        target.dividerItemCustomInstructions = Utils.findRequiredView(source, R.id.dividerItemCustomInstructions, "field 'dividerItemCustomInstructions'");
        target.priceView = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'priceView'", TextView.class);
        // Same pattern as the remove button: one lookup, a type check and a debounced click that
        // calls onAddToOrder.
        addView = Utils.findRequiredView(source, R.id.cbAddToOrder, "field 'addToOrderButton' and method 'onAddToOrder'");
        target.addToOrderButton = Utils.castView(addView, R.id.cbAddToOrder, "field 'addToOrderButton'", StyledButton.class);
        addToOrderView = addView;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddToOrder();
            }
        });
        // Assigned before binding returns, so onCreateView can pass it to ItemOptionsController.
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rvOptions, "field 'rvOptions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ComplexItemFragment target = this.target;
        // A second call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the fragment's injected fields and item state are left
        // as they are.
        target.layoutRoot = null;
        target.itemImageLayout = null;
        target.itemImageView = null;
        target.itemNameView = null;
        target.itemDescription = null;
        target.btnRemoveItem = null;
        target.llSubscriptionDaysRoot = null;
        target.llQuantityRoot = null;
        target.tvQuantityLabel = null;
        target.sizePickerLayout = null;
        target.tvSizeLabel = null;
        target.tvSizeName = null;
        target.tvSizePrice = null;
        target.ivSizeArrowDown = null;
        target.sizePickerDivider = null;
        target.svItemMarkersContainer = null;
        target.llItemMarkersGroup = null;
        target.llItemSuitabilityMarkers = null;
        target.llItemAllergenMarkers = null;
        target.llItemCustomInstructions = null;
        target.etItemCustomInstructions = null;
        target.dividerItemCustomInstructions = null;
        target.priceView = null;
        target.addToOrderButton = null;
        target.rvOptions = null;

        // Removing the listeners stops the buttons from calling into the fragment after unbind.
        removeItemView.setOnClickListener(null);
        removeItemView = null;
        addToOrderView.setOnClickListener(null);
        addToOrderView = null;
    }
}
