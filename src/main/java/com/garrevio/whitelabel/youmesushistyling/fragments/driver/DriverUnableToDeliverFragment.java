/*
 * Lets a driver mark one order as undelivered, with a reason and optional notes. onCreate injects
 * the dependencies and looks up the order from the "orderID" argument. onViewCreated binds the
 * views, shows the toolbar only on tab index 0, shows the driver's name and fills the spinner from
 * the shared reason list. Pressing the button checks the notes rule and asks for confirmation.
 * updateOrder then sends an "unableToDeliver" status request with the last known location. The
 * result handlers hide the progress indicator and then either replace this screen with the order
 * list or show an error.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class DriverUnableToDeliverFragment extends BaseTabFragment implements View.OnClickListener {

    /**
     * These four fields are set by the component's inject(this) call in onCreate, so they stay
     * null until that call has run.
     */
    DriverOrderStore orderRepository;
    UserSession driver;
    ProgressHandler progress;
    UCUpdateDriverOrder updateDriverOrderUseCase;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarDivider)
    View toolbarDivider;

    @BindView(R.id.ivDriverIcon)
    ImageView ivDriverIcon;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.ivDriverLocation)
    ImageView ivDriverLocation;
    @BindView(R.id.llDriverToolbar)
    LinearLayout llDriverToolbar;

    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.etUnableToDeliverExplanation)
    EditText etUnableToDeliverExplanation;
    @BindView(R.id.btnUnableToDeliver)
    Button btnUnableToDeliver;

    /**
     * Set once in onCreate from the argument bundle, and null when no arguments were supplied.
     */
    private DriverOrder order;
    private List<UnableToDeliverReasons.UnableToDeliverReason> reasons;
    private ArrayAdapter<UnableToDeliverReasons.UnableToDeliverReason> reasonAdapter;
    private ActionBar actionBar;

    /**
     * The argument bundle; the "orderID" key must match the one read in onCreate.
     */
    public static Bundle createArgs(int tab, int orderId) {
        Bundle bundle = createTabArgs(tab);
        bundle.putInt("orderID", orderId);

        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the lookup below, because findOrder is called on the injected
        // orderRepository.
        AppComponentHolder.getComponent().inject(this);

        // Registers for options-menu callbacks, so the toolbar's home button reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent, so a bundle not built by createArgs makes
            // the store look up order 0.
            int orderId = args.getInt("orderID");
            order = orderRepository.findOrder(orderId);
        }else{
            order = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yms_fragment_driver_unable_to_deliver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills the @BindView fields from the inflated layout; every view field used below is null
        // until this runs.
        ButterKnife.bind(this, view);

        // On tab 0 the fragment installs its own toolbar as the activity's action bar; on other
        // tabs the toolbar and divider are hidden.
        if (getTabIndex() == 0) {
            toolbar.setVisibility(View.VISIBLE);
            toolbarDivider.setVisibility(View.VISIBLE);

            getParentActivity().setSupportActionBar(toolbar);
            actionBar = getParentActivity().getSupportActionBar();

            String orderTitle = "";
            // An id of 0 or less leaves the title empty; for id 42 the title is "#42".
            if(order.id > 0){
                orderTitle = "#" + order.id;
            }

            actionBar.setTitle(orderTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }else{
            toolbar.setVisibility(View.GONE);
            toolbarDivider.setVisibility(View.GONE);
        }

        String driverName = driver.getFirstName() + " " + driver.getLastName();
        tvDriverName.setText(driverName);

        reasons = UnableToDeliverReasons.reasons;
        // The adapter uses the shared static list directly, and each row's text comes from
        // UnableToDeliverReason.toString, which returns the label.
        reasonAdapter = new ArrayAdapter<>(requireContext(), R.layout.yms_driver_spinner_item, reasons);
        reasonAdapter.setDropDownViewResource(R.layout.yms_driver_spinner_dropdown_item);

        // Whenever the selection changes, the explanation field's hint switches to the selected
        // reason's string resource.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                UnableToDeliverReasons.UnableToDeliverReason currentReason = (UnableToDeliverReasons.UnableToDeliverReason)spinner.getSelectedItem();

                if(currentReason != null) {
                    etUnableToDeliverExplanation.setHint(getString(currentReason.labelResId));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner.setAdapter(reasonAdapter);

        // MULTIPLY tints the button's existing background drawable with the fixed ARGB colour
        // instead of replacing it, so the drawable's shape and shading remain.
        btnUnableToDeliver.getBackground().setColorFilter(0xFFDE596C, PorterDuff.Mode.MULTIPLY);
        btnUnableToDeliver.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled; clicks on any other view are ignored.
        if (view.getId() == R.id.btnUnableToDeliver) {
            final UnableToDeliverReasons.UnableToDeliverReason currentReason = (UnableToDeliverReasons.UnableToDeliverReason)spinner.getSelectedItem();

            if(currentReason != null) {
                // The text is not trimmed, so notes made only of spaces count as filled in. For
                // example, "Problem with order" with empty notes shows the error, while "Customer
                // was not at location" with empty notes goes straight to confirmation.
                final String notes = etUnableToDeliverExplanation.getText().toString();
                // Some reasons cannot be submitted without an explanation
                if(currentReason.requiresNotes && (!currentReason.requiresNotes || notes.isEmpty())){
                    showMessage(getString(R.string.driver_notes_required_error_header), getString(R.string.driver_notes_required_error_content), null);
                }else {
                    showConfirmation(
                            R.string.driver_undelivered_confirmation_header,
                            R.string.driver_undelivered_confirmation_content,
                            "Undelivered",
                            "Cancel",
                            new MaterialDialog.ButtonCallback(){
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);

                                    // Sends the reason and notes captured when the button was
                                    // pressed, so edits made while the dialog is open are not
                                    // included.
                                    updateOrder(currentReason, notes);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Builds the request from the order id, the fixed status "unableToDeliver",
     * LocationUpdatesService's most recent location, the reason's code rather than its label, and
     * the notes.
     */
    public void updateOrder(UnableToDeliverReasons.UnableToDeliverReason reason, String notes){
        UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.buildStatusRequestWithNotes(order.id, "unableToDeliver", LocationUpdatesService.lastLocation, reason.code, notes);
        // The tag "UCUpdateDriverOrder" must match the one passed to hide in both the result and
        // the error handler, or the indicator is never dismissed.
        progress.show(R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");

        final DriverUnableToDeliverFragment fragment = this;
        // The first lambda receives the use case's Boolean outcome and the last one handles
        // failure; both route back to this fragment.
        updateDriverOrderUseCase.run(request).subscribe(result -> fragment.onUpdateResult(result), true, () -> fragment.onUpdateError());
    }

    private void onUpdateResult(Boolean result){
        progress.hide("UCUpdateDriverOrder");

        // true swaps in DriverOrderListFragment; false keeps this screen and shows the update
        // error message.
        if(result){
            replaceWith(DriverOrderListFragment.class);
        }else{
            showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
        }
    }

    /**
     * Only hides the indicator; no message appears and the screen stays as it is.
     */
    private void onUpdateError(){
        progress.hide("UCUpdateDriverOrder");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item triggers handleBack, yet every item is reported as handled because
        // the method always returns true.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
        }

        return true;
    }
}
