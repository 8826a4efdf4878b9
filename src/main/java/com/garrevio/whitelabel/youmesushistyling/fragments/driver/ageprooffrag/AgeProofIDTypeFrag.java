/*
 * Screen where the driver ticks which ID types were checked. Its checkboxes are built from
 * appState.getOrderItems, one per type in list order, and the type with id 0 excludes all others.
 * Next stays hidden until at least one box is ticked. onNext stores the ticked types as pending
 * items and picks the next step from the flow state, the session's skip flag and the order's
 * available item count.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.driver.DriverIdType;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class AgeProofIDTypeFrag extends AgeProofBaseFrag {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarDivider) View toolbarDivider;
    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.llIDTypesRoot) LinearLayout llIDTypesRoot;
    @BindView(R.id.btnBack) Button btnBack;
    @BindView(R.id.btnNext) Button btnNext;

    /**
     * Rebuilt on every onViewCreated; each entry pairs a type with the checkbox shown for it, in
     * display order.
     */
    List<IdTypeRow> idTypeRows;

    /**
     * Keeps the type next to its checkbox so that selection rules and onNext can read the id and
     * the checked state together.
     */
    class IdTypeRow {
        final DriverIdType idType;
        final CheckBox checkBox;
        IdTypeRow(DriverIdType idType, CheckBox checkBox){
            this.idType = idType;
            this.checkBox = checkBox;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yms_fragment_age_proof_id_type_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setupToolbar("Proof of Age IDs", toolbar, toolbarDivider);

        // Whether the flow is currently at the ID-type step decides if Next is styled as the final
        // submit.
        setupButtons(btnBack, btnNext, appState.isAtIdType());
        tvHeader.setText(R.string.driver_age_proof_id_type_dialog_content2);

        // Cleared first so that a recreated view does not show the previous checkboxes twice.
        llIDTypesRoot.removeAllViews();
        idTypeRows = new ArrayList<>();

        List<DriverIdType> idTypes = appState.getOrderItems();
        // A null or empty list leaves no rows, so updateNextButton keeps Next invisible.
        if(idTypes != null && !idTypes.isEmpty()){
            for (final DriverIdType idType : idTypes) {
                CheckBox checkBox = (CheckBox)getLayoutInflater().inflate(R.layout.yms_fragment_driver_proof_of_age_checkbox, null);
                // Unchecked before the listener is attached, so building the list fires no
                // selection callbacks.
                checkBox.setChecked(false);
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onIdTypeChecked(idType, buttonView, isChecked));
                checkBox.setText(idType.getName());
                // The id 0 option, the one that excludes the others, is drawn in red.
                if(idType.getId() == 0) {
                    checkBox.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red)
                    );
                }
                idTypeRows.add(
                        new IdTypeRow(idType, checkBox)
                );
                llIDTypesRoot.addView(checkBox);
            }
        }

        updateNextButton();
    }

    private void onIdTypeChecked(DriverIdType idType, CompoundButton buttonView, boolean isChecked) {
        updateSelection(idType.getId(), isChecked);
    }

    public void updateSelection(int clickedId, boolean isChecked) {
        // Example: ids 2 and 5 are ticked and the driver ticks id 0; both are unticked. Each
        // untick re-enters updateSelection with isChecked false, which changes nothing and only
        // refreshes Next.
        if(clickedId == 0 && isChecked){
            // Checking the id 0 option unticks every other option
            for (IdTypeRow idTypeRow : idTypeRows) {
                if(idTypeRow.idType.getId() != 0){
                    idTypeRow.checkBox.setChecked(false);
                }
            }
        }
        else if (clickedId != 0 && isChecked) {
            // Checking any other option unticks the id 0 option
            for (IdTypeRow idTypeRow : idTypeRows) {
                if(idTypeRow.idType.getId() == 0){
                    idTypeRow.checkBox.setChecked(false);
                }
            }
        }

        // Unticking any option never changes the other boxes; only Next visibility is refreshed.
        updateNextButton();
    }


    public void updateNextButton() {
        boolean haveCheckedType = false;
        // Scans every row, not just the clicked one, because untick cascades can change several
        // boxes at once.
        for (IdTypeRow idTypeRow : idTypeRows) {
            if(idTypeRow.checkBox.isChecked()){
                haveCheckedType = true;
            }
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        btnNext.setVisibility(haveCheckedType ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onNext(){
        super.onNext();

        // Ticked types are collected in display order and replace the flow's pending items.
        List<DriverIdType> idTypes = new ArrayList<>();
        for (IdTypeRow idTypeRow : idTypeRows) {
            if(idTypeRow.checkBox.isChecked()){
                idTypes.add(idTypeRow.idType);
            }
        }
        appState.setPendingItems(idTypes);
        DriverOrder order = navigator.findOrder(appState.getOrderId());
        // If the flow reports completion, the date-of-birth step follows. Otherwise the notes step
        // follows only when skipping is allowed and the order has more than one available item. In
        // any other case the driver is sent to the unable-to-deliver screen for this tab and
        // order.
        if(appState.isComplete()) {
            appState.emitDobStep();
        }
        else if(orderSession.skipAllowed && order.countAvailableItems() > 1){
            appState.emitOrderNotesStep();
        }
        else {
            navigateTo(DriverUnableToDeliverFragment.class, DriverUnableToDeliverFragment.createArgs(getTabIndex(), order.id));
        }
    }

}
