/*
 * Shows one driver order: onCreate injects dependencies and looks the order up by its "orderID"
 * argument, then onViewCreated binds the views, fills in addressee, address, item list and cash
 * summary, wires the action buttons and hands the rest of the rendering to an OrderDetailsState
 * chosen for the order. Status changes go through updateOrder, which sends a request carrying the
 * last known location and shows progress while it runs. On success the order is reloaded from the
 * store and the state object is rebuilt, and the screen closes if that state is a
 * ProcessedOrderState. Item and cash text are collected as Labels first and then styled in one
 * pass by appendStyledText, using the colour fields read in onViewCreated. The order field is
 * shared by nearly every method, so it must be loaded in onCreate before the view is built.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.Label;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.driver.DriverIdType;
import com.garrevio.whitelabel.models.delivery.DeliveryPolicy;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.driverorders.OrderLine;
import com.garrevio.whitelabel.youmesushistyling.driverorders.PickerState;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class DriverOrderDetailsFragment extends BaseTabFragment {
	/**
	 * Store the order is read from by id, both in onCreate and again after each successful update;
	 * it also records a start time when an order turns "enRoute".
	 */
	DriverOrderStore orderRepository;

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.toolbarDivider) View toolbarDivider;
	@BindView(R.id.ivDriverIcon) public ImageView ivDriverIcon;
	@BindView(R.id.tvDriverName) public TextView tvDriverName;
	@BindView(R.id.ivDriverLocation) public ImageView ivDriverLocation;
	@BindView(R.id.llDriverToolbar) public LinearLayout llDriverToolbar;

	@BindView(R.id.tvAddressee) public TextView tvAddressee;
	@BindView(R.id.tvOrderItemAddress) public TextView tvOrderItemAddress;
	@BindView(R.id.tvOrderItemCustomerInstructions) public TextView tvOrderItemCustomerInstructions;
	@BindView(R.id.tvOrderItems) public TextView tvOrderItems;
	@BindView(R.id.tvCashToReturn) public TextView tvCashToReturn;
	@BindView(R.id.btnOrderNotes) public Button btnOrderNotes;
	@BindView(R.id.btnCashAccepted) public Button btnCashAccepted;
	@BindView(R.id.tvLabelPaymentType) public TextView tvLabelPaymentType;
	@BindView(R.id.btnDirections) public Button btnDirections;
	@BindView(R.id.btnCopyPostcode) public Button btnCopyPostcode;
	@BindView(R.id.btnCallCustomer) public Button btnCallCustomer;
	@BindView(R.id.btnCallStore) public Button btnCallStore;
	@BindView(R.id.btnOrderDelivered) public Button btnOrderDelivered;
	@BindView(R.id.btnUnableToDeliver) public Button btnUnableToDeliver;
	@BindView(R.id.tvEstimatedTime) public TextView tvEstimatedTime;
	@BindView(R.id.tvDeliveredInfo) public TextView tvDeliveredInfo;
	@BindView(R.id.tvUndeliveredNotes) public TextView tvUndeliveredNotes;

	/**
	 * Like orderRepository, these are filled by DriverOrderDetailsFragment_MembersInjector when
	 * onCreate calls inject. orderMapper resolves the store's DeliveryPolicy, driver supplies the
	 * toolbar name, analyticsTracker shows and hides progress under the key "UCUpdateDriverOrder",
	 * and orderEventBus delivers step events while resumed.
	 */
	DeviceInfo orderMapper;
	UserSession driver;
	ProgressHandler analyticsTracker;
	UCUpdateDriverOrder updateDriverOrder;
	AgeProofFlow orderEventBus;

	/**
	 * Replaced by a fresh lookup after each successful update, so any reference taken earlier goes
	 * stale.
	 */
	private DriverOrder order;
	/**
	 * Rebuilt on every bindPresenter call; when OrderDetailsState.create returns null, nothing is
	 * rendered.
	 */
	private OrderDetailsState presenter;
	private DeliveryPolicy summary;
	/**
	 * These four colours stay 0 until onViewCreated resolves them, and appendStyledText reads
	 * them, so styled text must be built after that point.
	 */
	private int defaultSummaryLineColor;
	private int auxiliarySummaryLineColor;
	private int substituteSummaryLineColor;
	private int strikeThroughColor;

	/**
	 * Adds the order id under "orderID" to the tab arguments; onCreate reads the same key, so the
	 * two must change together.
	 */
	public static Bundle createArgs(int tabIndex, int orderID) {
		Bundle bundle = createTabArgs(tabIndex);
		bundle.putInt("orderID", orderID);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before the lookup below, because that lookup uses orderRepository.
		AppComponentHolder.getComponent().inject(this);

		setHasOptionsMenu(true);

		Bundle arguments = getArguments();
		if (arguments != null) {
			// getInt returns 0 when the key is absent.
			int orderId = arguments.getInt("orderID");
			order = orderRepository.findOrder(orderId);
		}
	}

	/**
	 * Returns true for every item, but only the home item triggers handleBack.
	 */
	@Override //  Respond to the action bar's Up/Home button.
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			handleBack();
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.yms_fragment_driver_order_details, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ButterKnife.bind(this, view);

		// Only tab 0 shows its own toolbar and installs it as the activity's action bar; every
		// other tab hides the toolbar and its divider.
		if (getTabIndex() == 0) {
			toolbar.setVisibility(View.VISIBLE);
			toolbarDivider.setVisibility(View.VISIBLE);
			getParentActivity().setSupportActionBar(toolbar);

			ActionBar actionBar = getParentActivity().getSupportActionBar();
			// The check uses order.id, but the title shows businessOrderId padded to five digits:
			// 42 gives "#00042". An id of 0 or less gives an empty title.
			actionBar.setTitle(order.id > 0? String.format("#%05d", order.businessOrderId) : "");
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}
		else {
			toolbar.setVisibility(View.GONE);
			toolbarDivider.setVisibility(View.GONE);
		}

		defaultSummaryLineColor = ContextCompat.getColor(requireContext(), R.color.defaultSummaryLine);
		auxiliarySummaryLineColor = ContextCompat.getColor(requireContext(), R.color.auxiliarySummaryLine);
		substituteSummaryLineColor = ContextCompat.getColor(requireContext(), R.color.substituteSummaryLine);
		strikeThroughColor = ContextCompat.getColor(requireContext(), R.color.strikeThrough);

		String driverFullName = driver.getFirstName() + " " + driver.getLastName();
		tvDriverName.setText(driverFullName);

		tvAddressee.setText(order.firstName + " " + order.lastName);
		tvOrderItemAddress.setText(getAddressText());
		tvOrderItems.setText(buildOrderItemsText());

		// Only a null message hides the view; an empty message still shows it, with no text.
		if (order.message != null) {
			tvOrderItemCustomerInstructions.setVisibility(View.VISIBLE);
			tvOrderItemCustomerInstructions.setText(order.message);
		}
		else {
			tvOrderItemCustomerInstructions.setVisibility(View.GONE);
		}

		// Shows the total minus flagged amounts; see buildCashSummary for how both figures are
		// laid out.
		tvCashToReturn.setText(buildCashSummary(order.totalCost, order.getFlaggedAmountTotal()));
		
		btnDirections.setOnClickListener(this::onDirectionsClicked);
		btnCopyPostcode.setOnClickListener(this::onCopyPostcodeClicked);
		btnCallCustomer.setOnClickListener(this::onCallCustomerClicked);
		btnCallStore.setOnClickListener(this::onCallStoreClicked);
		btnUnableToDeliver.setOnClickListener(this::onUnableToDeliverClicked);

		// Set before bindPresenter runs, so getSummary returns it from that point on.
		summary = orderMapper.findStore(order.storeId);

		// false keeps the first render on screen even when the order is already processed; only a
		// change made here closes the screen.
		bindPresenter(false);
	}

	private void onDirectionsClicked(View view) {
		openDirections();
	}

	private void onCopyPostcodeClicked(View view) {
		copyPostcode();
	}

	private void onCallCustomerClicked(View view) {
		callNumber(order.contactNumber);
	}

	private void onCallStoreClicked(View view) {
		callNumber(order.storeContactNumber);
	}

	private void onUnableToDeliverClicked(View view) {
		navigateTo(DriverUnableToDeliverFragment.class, DriverUnableToDeliverFragment.createArgs(getTabIndex(), order.id));
	}

	/**
	 * Always rebuilds the state from the current order field. isStateChanged is true only from
	 * onOrderUpdated, so an order that was already processed when opened is rendered rather than
	 * closed.
	 */
	private void bindPresenter(boolean isStateChanged) {
		presenter = OrderDetailsState.create(this, order);

		if (presenter != null) {
			// A finished order closes the screen once its state has just changed
			if (presenter instanceof ProcessedOrderState && isStateChanged) {
				handleBack();
			}
			else {
				presenter.render();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new subscription is added to subscriptions on each resume, and every step is passed
		// with this fragment to orderEventBus.handleStep.
		subscriptions.add(orderEventBus.stepObservable().subscribe(this::onOrderEvent));
	}

	private void onOrderEvent(Integer event) {
		orderEventBus.handleStep(this, event);
	}

	/**
	 * Updates the order by only setting its status
	 * @param orderId order id
	 * @param status status
	 */
	public void updateOrder(int orderId, String status) {
		// Passes null for every customer detail, so only the status and location are sent.
		updateOrder(orderId, status, null, null, null);
	}

	public void updateOrder(int orderId, String status, List<DriverIdType> idTypes,
	                                   org.joda.time.DateTime dateOfBirth, String surname)
	{
		// A null status returns at once, with no request, no progress indicator and no callback.
		if (status == null) {
			return;
		}

		// The request takes LocationUpdatesService.lastLocation as it is at this moment.
		UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.buildStatusRequest(orderId, status, LocationUpdatesService.lastLocation);
		UCUpdateDriverOrder.applyCustomerDetails(request, surname, idTypes, dateOfBirth);

		// The key given here must match the hide calls in both onOrderUpdated and
		// onOrderUpdateFailed, or the progress indicator stays up.
		analyticsTracker.show(R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");

		updateDriverOrder.run(request).subscribe(
			success -> onOrderUpdated(orderId, success),
			true,
			this::onOrderUpdateFailed
		);
	}

	/**
	 * A false result shows the same error as a failed call; only true reloads the order and
	 * rebinds.
	 */
	private void onOrderUpdated(int orderId, Boolean success) {
		analyticsTracker.hide("UCUpdateDriverOrder");

		if (success) {
			order = orderRepository.findOrder(orderId);

			// An order that has just turned "enRoute" gets the current time stored as its order
			// time.
			if (order.status != null && order.status.equals("enRoute")) {
				orderRepository.setOrderTime(order.id, AppUtils.now());
			}

			// true means reaching ProcessedOrderState closes the screen instead of rendering it.
			bindPresenter(true);
		}
		else {
			showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
		}
	}

	/**
	 * The order and the state object are left as they were, so the screen keeps its previous
	 * rendering.
	 */
	private void onOrderUpdateFailed() {
		showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
		analyticsTracker.hide("UCUpdateDriverOrder");
	}

	public void openDirections() {
		String fullAddress = order.addressLine1 + ", " + order.postcode;

		// The coordinates form the query and the encoded "addressLine1, postcode" is the label:
		// latitude 51.5 and longitude -0.1 give "geo:0,0?q=51.5,-0.1(" followed by the encoded
		// label and ")".
		Uri location = Uri.parse("geo:0,0?q=" + order.latitude + "," + order.longitude + "(" + Uri.encode(fullAddress) + ")");
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
		// The intent is pinned to a single maps app package; if no activity resolves for it,
		// nothing happens and the driver sees no message.
		mapIntent.setPackage("com.google.android.apps.maps");
		// Attempt to start an activity that can handle the Intent
		if (mapIntent.resolveActivity(requireContext().getPackageManager()) != null) {
			requireContext().startActivity(mapIntent);
		}
	}

	public void copyPostcode() {
		// Any exception while copying shows the error toast instead of the success toast.
		try {
			ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Order postcode", order.postcode);
			clipboard.setPrimaryClip(clip);

			Toast.makeText(requireContext(), "Postcode copied to clipboard", Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			Toast.makeText(requireContext(), "Error occurred when copying postcode", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Joins the non-empty parts with newlines: addressLine1 "1 Road", addressLine2 null, city
	 * "Town" and postcode "P1" give "1 Road\nTown\nP1", with no blank line for the missing part.
	 */
	public StringBuilder getAddressText () {
		StringBuilder addressText = new StringBuilder();
		appendAddressLine(addressText, order.addressLine1);
		appendAddressLine(addressText, order.addressLine2);
		appendAddressLine(addressText, order.city);
		appendAddressLine(addressText, order.postcode);
		return addressText;
	}

	private void appendAddressLine(StringBuilder addressText, String addressLine) {

		if (addressLine != null && !addressLine.isEmpty()) {
			// A newline goes only between parts, never at the start or end.
			if (addressText.length() > 0) {
				addressText.append("\n");
			}
			addressText.append(addressLine);
		}
	}

	/**
	 * A null or empty number does nothing. Otherwise the driver must confirm, and the number is
	 * dialled only from the positive button.
	 */
	public void callNumber(String contactNumber) {
		if (contactNumber != null && !contactNumber.isEmpty()) {
			showConfirmation(
					"Make Call?",
					contactNumber,
					"Call",
					"Cancel",
					new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							super.onPositive(dialog);
							AppUtils.dialPhone(requireContext(), contactNumber);
						}});
		}
	}

	public DeliveryPolicy getSummary() {
		return summary;
	}

	/**
	 * With totalCost 20 and flaggedAmountTotal 5, the result is a struck-through 20, a space, then
	 * 15, each formatted by PriceFormatter. With nothing flagged, amount equals totalCost exactly
	 * and only the single figure is shown.
	 */
	private SpannableStringBuilder buildCashSummary(double totalCost, double flaggedAmountTotal) {
		SpannableStringBuilder builder = new SpannableStringBuilder();

		double amount = totalCost - flaggedAmountTotal;
		List<Label> textLines = new ArrayList<>();
		// When part of the total is flagged, show the original total struck through first
		if (amount != totalCost) {
			textLines.add(new Label(PriceFormatter.format(totalCost), Label.LabelType.REMOVED_LABEL));
			textLines.add(new Label(" ", Label.LabelType.STANDARD_LABEL));
		}

		textLines.add(new Label(PriceFormatter.format(amount), Label.LabelType.STANDARD_LABEL));

		for (Label label : textLines) {
			appendStyledText(builder, label, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	/**
	 * Builds one block per unflagged line. Each block holds the line's label, which is struck
	 * through unless AVAILABLE, an optional bracketed note, and then each substitute grouped under
	 * that line's item id on its own line.
	 */
	public SpannableStringBuilder buildOrderItemsText() {
		SpannableStringBuilder builder = new SpannableStringBuilder();

		List<Label> textLines = new ArrayList<>();

		String returnedFormat = getString(R.string.driver_app_order_line_returned);
		String noBreakSpace = getString(R.string.no_break_space);

		List<OrderLine> approvedOrderLines = order.getUnflaggedItems();
		for (int i = 0; i < approvedOrderLines.size(); i++) {
			OrderLine orderLine =  approvedOrderLines.get(i);
			// "\n\n" goes before every block except the first, so the text never starts with a
			// blank line.
			if (i != 0) {
				textLines.add(new Label("\n\n", Label.LabelType.STANDARD_LABEL));
			}

			PickerState orderLinePickerState = orderLine.getPickerState();
			textLines.add(new Label(orderLine.getLabel(), orderLinePickerState == PickerState.AVAILABLE? Label.LabelType.STANDARD_LABEL : Label.LabelType.REMOVED_LABEL));


			String appendedOrderLineInfo = "";
			if (orderLinePickerState == PickerState.RETURNED) {
				appendedOrderLineInfo += returnedFormat;
			}

			if (orderLine.getRefundAmount() > 0) {
				// With both notes, they are joined by a comma and a no-break space inside one pair
				// of brackets, so the pair does not wrap apart.
				if (!appendedOrderLineInfo.isEmpty()) {
					appendedOrderLineInfo += "," + noBreakSpace ;
				}

				String orderLineRefundText = getString(R.string.driver_app_order_line_refund, PriceFormatter.format(orderLine.getRefundAmount()));
				appendedOrderLineInfo += orderLineRefundText;
			}

			if (!appendedOrderLineInfo.isEmpty()) {
				textLines.add(new Label(" [" + appendedOrderLineInfo + "]", Label.LabelType.AUXILIARY_LABEL));
			}

			// Substitutes get only the returned note; their refund amounts are not shown.
			List<OrderLine> substitutions = order.getItemsByGroup(orderLine.getItemId());
			if (!substitutions.isEmpty()) {
				for (OrderLine substitution : substitutions) {
					textLines.add(new Label("\n", Label.LabelType.STANDARD_LABEL));

					String substitutionPrefix = getString(R.string.driver_app_order_line_substitute);
					textLines.add(new Label(substitutionPrefix + " ", Label.LabelType.AUXILIARY_LABEL));
					// An AVAILABLE substitute uses the substitute colour; any other picker state
					// is struck through.
					textLines.add(new Label(substitution.getLabel(), substitution.getPickerState() == PickerState.AVAILABLE? Label.LabelType.SUBSTITUTE_LABEL : Label.LabelType.REMOVED_LABEL));

					String appendedSubstitutionInfo = "";
					if (substitution.getPickerState() == PickerState.RETURNED) {
						appendedSubstitutionInfo += returnedFormat;
					}

					if (!appendedSubstitutionInfo.isEmpty()) {
						textLines.add(new Label(" [" + appendedSubstitutionInfo + "]", Label.LabelType.AUXILIARY_LABEL));
					}
				}
			}
		}

		for (Label label : textLines) {
			appendStyledText(builder, label, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	/**
	 * Spans cover exactly the text just appended, and SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
	 * spreading to text appended later. REMOVED labels get both a colour and a strikethrough; a
	 * type outside these four gets no span.
	 */
	private SpannableStringBuilder appendStyledText(SpannableStringBuilder builder, Label label, int spanFlags) {
		int startIndex = builder.length();
		builder.append(label.getDisplayText());

		if (label.getType() == Label.LabelType.REMOVED_LABEL) {
			builder.setSpan(new ForegroundColorSpan(strikeThroughColor), startIndex, builder.length(),
					spanFlags);
			builder.setSpan(new StrikethroughSpan(), startIndex, builder.length(),spanFlags);
		}
		else if (label.getType() == Label.LabelType.SUBSTITUTE_LABEL) {
			builder.setSpan(new ForegroundColorSpan(substituteSummaryLineColor),
					startIndex, builder.length(), spanFlags);
		}
		else if (label.getType() == Label.LabelType.AUXILIARY_LABEL) {
			builder.setSpan(new ForegroundColorSpan(auxiliarySummaryLineColor),
					startIndex, builder.length(), spanFlags);
		}
		else if (label.getType() == Label.LabelType.STANDARD_LABEL) {
			builder.setSpan(new ForegroundColorSpan(defaultSummaryLineColor),
					startIndex, builder.length(), spanFlags);
		}

		return builder;
	}

	/**
	 * Returns the same instance that onResume subscribes to.
	 */
	public AgeProofFlow getOrderEventBus() {
		return orderEventBus;
	}
}
