/*
 * Lists refund options as one button per row and reports the chosen option's reason. The option
 * list is fixed at construction. Each row is inflated from the button cell layout and filled by
 * RefundOptionButtonVH.bind. A button click is mapped back to its option through the holder's
 * current position, and that option's reason goes to the OnOptionSelectedListener.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.youmesushistyling.driverorders.RefundReason;

import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class RefundOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //REGION:FIELDS
    private List<RefundOption> options;
    private OnOptionSelectedListener listener;

    public RefundOptionsAdapter(List<RefundOption> options, OnOptionSelectedListener listener) {
        this.options = options;
        this.listener = listener;
    }

    //REGION:OVERRIDDEN METHODS

    /**
     * Inflates the Refund option cell
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.driver_order_notes_refund_options_dialog_button_vh,
                                           parent,
                                           false);

        // The click is attached to the button rather than the whole row, and only once per created
        // holder rather than on each bind. It must therefore resolve the option from the position
        // at click time.
        Button btnAction = view.findViewById(R.id.btnRefundOptionAction);

        RefundOptionButtonVH holder = new RefundOptionButtonVH(view);
        btnAction.setOnClickListener(view1 -> {
            onOptionClicked(holder, view1);
        });

        return holder;
    }

    /**
     * Client has selected a Refund option
     */
    private void onOptionClicked(RefundOptionButtonVH holder, View view1) {

        int position = holder.getAdapterPosition();
        // A holder with no current adapter position ignores the click instead of indexing the
        // list.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RefundOption option = options.get(position);
        if (listener != null) {
            // The reason may be null, as it is for a cancel option, and is passed on unchanged.
            listener.onOptionSelected(option.getReason());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RefundOption option = options.get(position);
        ((RefundOptionButtonVH)holder).bind(option);
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    //REGION:INNER CLASSES
    public interface OnOptionSelectedListener {
        void onOptionSelected(RefundReason reason);
    }
}
