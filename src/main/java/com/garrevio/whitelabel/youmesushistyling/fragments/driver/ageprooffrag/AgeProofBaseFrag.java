/*
 * Shared base for the age-proof step screens. After injection in onCreate, it subscribes in
 * onResume to the flow's step stream. Each emitted step number either shows the matching screen
 * or, for 0, sends the collected items, date and notes to the order update use case. Subclasses
 * call setupToolbar and setupButtonsWithText (or setupButtons) from their view setup, and the Next
 * button reaches the subclass through the overridable onNext. A progress indicator is shown under
 * the key "UCUpdateDriverOrder", and both the result and error callbacks hide it with that same
 * key.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.driver.DriverIdType;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import java.util.List;

import rx.functions.Action1;

import uk.co.hungrrr.foodappe.R;

public class AgeProofBaseFrag extends BaseTabFragment {

    /**
     * Set by the injection call in onCreate; subclasses read appState, navigator and orderSession
     * directly, so none of these may be used before onCreate has run.
     */
    UserSession orderSession;
    DriverOrderStore navigator;
    DeviceInfo driverStore;
    AgeProofFlow appState;
    UCUpdateDriverOrder updateOrderUseCase;
    ProgressHandler toaster;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any subclass view setup, because onViewCreated reads appState to choose
        // button labels and list contents.
        AppComponentHolder.getComponent().inject(this);
        // Without this the fragment does not receive the toolbar's home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar leads back to order details; every other item is
        // also reported as handled, because true is returned unconditionally.
        if(item.getItemId() == android.R.id.home) {
            replaceWith(DriverOrderDetailsFragment.class);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on each resume and kept in the inherited subscriptions
        // collection.
        subscriptions.add(
                appState.stepObservable()
                        .subscribe((Action1<Integer>) result -> onProcessedResult(result))
        );
    }

    private void onProcessedResult(Integer result) {
        // Step 0 ends the flow: the pending items, date and notes gathered by earlier screens are
        // submitted with status "processed". Any other number is passed back to the flow to show
        // its screen.
        if(result == 0){
            updateDriverOrder(
                    appState.getOrderId(),
                    "processed",
                    appState.getPendingItems(),
                    appState.getDate(),
                    appState.getNotes()
            );
        }
        else {
            appState.showStep(this, result);
        }
    }

    void setupToolbar(String title, Toolbar toolbar, View toolbarDivider) {
        // Only tab 0 shows its own toolbar with title and up arrow, so the home handling above is
        // reachable only there; other tabs hide both toolbar and divider.
        if(getTabIndex() == 0){
            toolbar.setVisibility(View.VISIBLE);
            toolbarDivider.setVisibility(View.VISIBLE);
            getParentActivity().setSupportActionBar(toolbar);
            ActionBar ab = getParentActivity().getSupportActionBar();
            ab.setTitle(title);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        else {
            toolbar.setVisibility(View.GONE);
            toolbarDivider.setVisibility(View.GONE);
        }
    }

    void setupButtons(Button btnBack, Button btnNext, boolean atLastStep) {
        setupButtonsWithText(btnBack, btnNext, atLastStep, null);
    }
    /**
     * On the last step Next is tinted green and labelled submit. A non-empty nextText then
     * overrides the label on any step, so atLastStep true with nextText "Done" gives a green
     * button reading "Done". A null or empty nextText leaves the existing label.
     */
    void setupButtonsWithText(Button btnBack, Button btnNext, boolean atLastStep, String nextText) {
        if(atLastStep) {
            btnNext.getBackground().setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.green),
                    PorterDuff.Mode.SRC_IN
            );
            btnNext.setText(R.string.submit);
        }

        if(nextText != null && !nextText.isEmpty()) {
            btnNext.setText(nextText);
        }

        // Back goes to handleBack; Next goes through onSecondaryClicked to onNext, which
        // subclasses override.
        btnBack.setOnClickListener(this::onPrimaryClicked);
        btnNext.setOnClickListener(this::onSecondaryClicked);
    }

    private void onPrimaryClicked(View view){
        handleBack();
    }

    /**
     * Empty hook that subclasses override; they call super first and then store their step's data.
     */
    public void onNext() {
    }

    private void onSecondaryClicked(View view) {
        onNext();
    }

    public void updateDriverOrder(int orderId, String status, List<DriverIdType> items, org.joda.time.DateTime date, String notes) {
        // With a null status nothing is sent and no progress indicator appears.
        if(status == null) return;

        // The request carries whatever location the location service last recorded at the moment
        // of this call.
        UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.buildStatusRequest(
                orderId,
                status,
                LocationUpdatesService.lastLocation
        );
        UCUpdateDriverOrder.applyCustomerDetails(request, notes, items, date);

        toaster.show(R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");

        // The result goes to onUpdateResult, and the lambda in the third argument shows the error
        // message.
        updateOrderUseCase
                .run(request)
                .subscribe(this::onUpdateResult, true, () -> showUpdateError());
    }

    private void onUpdateResult(Boolean isUpdated){
        toaster.hide("UCUpdateDriverOrder");
        // A false result leaves the driver on this screen with an error message instead of
        // navigating.
        if(isUpdated){
            replaceWith(DriverOrderDetailsFragment.class);
        }
        else {
            showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
        }
    }

    /**
     * Error path: the same message as a false result, and the progress indicator is hidden under
     * the key used in updateDriverOrder.
     */
    private void showUpdateError(){
        showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
        toaster.hide("UCUpdateDriverOrder");
    }

}
