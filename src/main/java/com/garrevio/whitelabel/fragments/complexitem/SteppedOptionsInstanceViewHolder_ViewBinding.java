/*
 * Looks up each view of a SteppedOptionsInstanceViewHolder row by id and assigns it to the
 * holder's fields, failing when a view is missing or of the wrong type. Unlike the fragment's
 * binding it installs no listeners, because the holder sets its own click handlers in its
 * constructor.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.foodappe.R;

public final class SteppedOptionsInstanceViewHolder_ViewBinding implements Unbinder {
    private SteppedOptionsInstanceViewHolder target;

    /**
     * Each findRequiredViewAsType call throws, naming the field in its message, when the id is
     * absent from source or the view found is not of the given class.
     */
    public SteppedOptionsInstanceViewHolder_ViewBinding(final SteppedOptionsInstanceViewHolder target, final View source) {
        this.target = target;

        target.nameView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameView'", TextView.class);
        target.tvNamePrice = Utils.findRequiredViewAsType(source, R.id.tvNamePrice, "field 'tvNamePrice'", TextViewTwoLabels.class);
        target.llSelectItemRoot = Utils.findRequiredViewAsType(source, R.id.llSelectItemRoot, "field 'llSelectItemRoot'", LinearLayout.class);
        target.btnCustomise = Utils.findRequiredViewAsType(source, R.id.btnCustomise, "field 'btnCustomise'", Button.class);
        target.tvSteppedOptionsDesc = Utils.findRequiredViewAsType(source, R.id.tvSteppedOptionsDesc, "field 'tvSteppedOptionsDesc'", TextView.class);
        target.ivSizeArrowDown = Utils.findRequiredViewAsType(source, R.id.ivSizeArrowDown, "field 'ivSizeArrowDown'", ImageViewStyled.class);
    }

    /**
     * Nulls every view field of the holder; the null check on target makes a second call throw
     * instead of clearing twice.
     */
    @Override
    public void unbind() {
        final SteppedOptionsInstanceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.nameView = null;
            target.tvNamePrice = null;
            target.llSelectItemRoot = null;
            target.btnCustomise = null;
            target.tvSteppedOptionsDesc = null;
            target.ivSizeArrowDown = null;
        }
    }
}
