/*
 * Holds the single button of a refund option cell and fills it from a RefundOption.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.hungrrr.foodappe.R;

/**
 * View holder for a refund option button
 */
public class RefundOptionButtonVH extends RecyclerView.ViewHolder{

    @BindView(R.id.btnRefundOptionAction)
    Button btnRefundOptionAction;

    RefundOptionButtonVH(View itemView) {
        super(itemView);
        // Binding here means the button field is set as soon as the holder is built, before any
        // bind call.
        ButterKnife.bind(this, itemView);
    }

    void bind(RefundOption option) {

        // A null colour leaves the text colour untouched, so a reused holder keeps whatever colour
        // the previous option set.
        if (option.getTextColor() != null) {
            btnRefundOptionAction.setTextColor(option.getTextColor());
        }

        btnRefundOptionAction.setText(option.getLabel());
    }
}
