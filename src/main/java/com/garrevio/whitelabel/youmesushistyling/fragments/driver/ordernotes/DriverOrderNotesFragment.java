/*
 * Shows one delivery order's note field and item list, where the driver edits the order note and
 * picks per-item refund reasons, then sends both through the update use case. onCreate loads the
 * order from the injected store using the "orderID" argument. onViewCreated binds the views,
 * builds the rows with buildItemRow and fills in the saved note. Every change to the note or to
 * refundChoices reruns refreshItems and updateButtonVisibility, so rows and buttons stay in step.
 * After a successful update the screen either advances the age-proof flow or calls replaceWith
 * with the order details fragment; onResume also follows the flow's steps and submits a
 * "processed" status at step 0.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.Label;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.driver.DriverIdType;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.views.DialogUtils;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderNote;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.driverorders.EditState;
import com.garrevio.whitelabel.youmesushistyling.driverorders.OrderLine;
import com.garrevio.whitelabel.youmesushistyling.driverorders.PickerState;
import com.garrevio.whitelabel.youmesushistyling.driverorders.RefundReason;
import com.garrevio.whitelabel.youmesushistyling.driverorders.SummaryRow;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofIDTypeFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

/**
 * Implements the adapter's refund listener, so a refund tap on a row arrives in
 * onItemRefundRequested.
 */
public class DriverOrderNotesFragment extends BaseTabFragment implements RVAdapterOrderItemNotes.OnItemRefundListener
{
	@Inject
	DriverOrderStore					orderRepository;
	
	@Inject
	UserSession						    driver;
	
	@BindView(R.id.toolbar)
	Toolbar                     toolbar;
	@BindView(R.id.toolbarDivider)
	View                        toolbarDivider;
 
	@BindView(R.id.tvDriverName)
	public TextView   tvDriverName;
	
	@BindView(R.id.ivDriverIcon)
	public ImageView  ivDriverIcon;
	
	@BindView(R.id.ivDriverLocation)
	public ImageView  ivDriverLocation;
	
	@BindView(R.id.llDriverToolbar)
	public LinearLayout  llDriverToolbar;
	
	@BindView(R.id.etOrderNotes)
	EditText                    	etOrderNotes;
	
	@BindView(R.id.btnOrderNotes)
	GrayToggleButton              btnOrderNote;
	
	@BindView(R.id.btnOrderItems)
	GrayToggleButton              btnOrderItems;
	
	@BindView(R.id.btnUpdateOrder)
	Button              			btnUpdateOrder;
	
	@BindView(R.id.btnSelectAgeRestricted)
	Button              			btnSelectAgeRestricted;
	
	@BindView(R.id.rvOrderItems)
	RecyclerView                rvOrderItems;
	
	@Inject
	DeviceInfo orderInfo;
	
	@Inject
	UCUpdateDriverOrder updateOrderUseCase;
	
	@Inject
	ProgressHandler         progressTracker;
	
	@Inject
	AgeProofFlow orderSession;
	
	/**
	 * Read from the arguments; when true, a successful notes update advances the age-proof flow
	 * instead of opening order details.
	 */
	private boolean         ageProofWorkflow;
	
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
	 * runs the delayed note refresh.
	 */
	private Handler         handler = new Handler();
	/**
	 * Holds the refresh currently waiting to run, so the next keystroke or onDestroyView can
	 * cancel it.
	 */
	private Runnable        saveRunnable;
	
	private RVAdapterOrderItemNotes     orderItemsAdapter;
	
	private SparseArray<String>         itemNotesByItem;
	/**
	 * Pending refund reasons keyed by the row id. Its size drives the refund-all check and the
	 * buttons, and sendOrderUpdate sends the whole map.
	 */
	private SparseArray<RefundReason>   refundChoices;
	
	
	
	/**
	 * Loaded in onCreate and reloaded after an age-proof update. From onViewCreated onward it is
	 * used without a null check, so the "orderID" argument must name an order the store holds.
	 */
	private DriverOrder                 orderState;
	/**
	 * The saved note that the text field is compared against to detect unsaved edits.
	 */
	private DriverOrderNote             orderNotes;
	
	@ColorInt
	private int                         summaryLineColor;
	@ColorInt
	private int							strikeThroughColor;
	
	/**
	 * Same as buildArguments with the age-proof workflow turned off.
	 */
	public static Bundle createArguments( int pageIndex, int orderId)
	{
		return buildArguments(pageIndex, orderId, false);
	}

	/**
	 * Packs the tab index with the "orderID" and "ageProofWorkflow" keys; onCreate reads them back
	 * under the same strings.
	 */
	public static Bundle buildArguments( int pageIndex, int orderId, boolean ageProof)
	{
		Bundle tabArgs = BaseTabFragment.createTabArgs(pageIndex);
		tabArgs.putInt("orderID", orderId);
		tabArgs.putBoolean("ageProofWorkflow", ageProof);
		return tabArgs;
	}
	
	/**
	 * Both maps start empty here, and nothing shown clears them when the view is rebuilt.
	 */
	public DriverOrderNotesFragment()
	{
		itemNotesByItem = new SparseArray<>();
		refundChoices = new SparseArray<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection has to come before the arguments are read, because the order lookup uses the
		// injected store.
		AppComponentHolder.getComponent().inject(this);
		
		setHasOptionsMenu(true);
		
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			int orderId = arguments.getInt("orderID");
			orderState = orderRepository.findOrder(orderId);
			
			// Defaults to false when the key is absent.
			ageProofWorkflow = arguments.getBoolean("ageProofWorkflow", false);
		}
	}

	/**
	 * Only the home (up) button is acted on. Returning true for every item means no other handler
	 * receives any menu item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		if (id == android.R.id.home) {
			handleBack();
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.yms_fragment_driver_order_notes, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		ButterKnife.bind(this, view);
		
		// Only the first tab shows its own toolbar and installs it as the activity's action bar.
		if (getTabIndex() == 0) {
			toolbar.setVisibility(View.VISIBLE);
			toolbarDivider.setVisibility(View.VISIBLE);
			getParentActivity().setSupportActionBar(toolbar);
			ActionBar bar = getParentActivity().getSupportActionBar();
			// The title is "#" plus businessOrderId zero-padded to five digits: 42 gives "#00042",
			// and a longer id such as 123456 is not cut, giving "#123456". The title is blank when
			// the order id is not positive.
			String title = orderState.id > 0 ? "#" + String.format("%05d", orderState.businessOrderId) : "";
			bar.setTitle(title);
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setDisplayShowHomeEnabled(true);
		} else {
			toolbar.setVisibility(View.GONE);
			toolbarDivider.setVisibility(View.GONE);
		}
		
		final String fullName = driver.getFirstName() + " " + driver.getLastName();
		tvDriverName.setText(fullName);
  	
		btnOrderNote.setText(R.string.driver_app_notes_selection_main_order_notes_button);
		btnOrderItems.setText(R.string.driver_app_notes_selection_main_order_items_button);
		
  	btnOrderNote.setOnClickListener(this::onNotesTabClicked);
	  btnOrderItems.setOnClickListener(this::onItemsTabClicked);
	  
		showNotesTab(true);
		
		etOrderNotes.setHint(R.string.driver_app_notes_selection_main_order_notes_placeholder);
		// Debounces the note refresh. Each change cancels the pending refresh and afterTextChanged
		// schedules a new one 700 ms later. For example, keys at 0, 300 and 500 ms give a single
		// refresh near 1200 ms.
		etOrderNotes.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				handler.removeCallbacks(saveRunnable);
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				saveRunnable = () -> refreshViews();
				handler.postDelayed(saveRunnable, 700);
			}
			
			private void refreshViews()
			{
				updateNotesBackground();
				updateButtonVisibility();
			}
		});
		
		// Both colours must be resolved before refreshItems builds rows, since appendStyledText
		// paints with them.
		summaryLineColor = ContextCompat.getColor(requireContext(), R.color.defaultSummaryLine);
		strikeThroughColor = ContextCompat.getColor(requireContext(), R.color.strikeThrough);
		
		btnUpdateOrder.setText(R.string.driver_app_notes_submit_button);
		// Tints the submit button's background by multiplying it with a fixed ARGB value.
		btnUpdateOrder.getBackground().setColorFilter(0xFF36AB6F, PorterDuff.Mode.MULTIPLY);
		btnUpdateOrder.setOnClickListener(this::onUpdateClicked);
		
		btnSelectAgeRestricted.setText(R.string.driver_app_notes_select_age_restricted_button);
		btnSelectAgeRestricted.setOnClickListener(this::onSelectAgeRestrictedClicked);
		
		// The adapter is created here, and updateButtonVisibility and markAgeRestrictedAsNoProof
		// read it, so neither can run before this step.
		setupItemsList(rvOrderItems);
		refreshItems();
		
		// Setting the saved text fires the watcher and schedules one delayed refresh; the direct
		// calls below update the views at once.
		orderNotes = orderState.getOrderNote();
		if (orderNotes != null && orderNotes.note != null)
			etOrderNotes.setText(orderNotes.note);
		
		updateNotesBackground();
		updateButtonVisibility();
	}
	
	@Override
	public void onDestroyView()
	{
		// A refresh still waiting after the last keystroke must not run once the screen has gone
		handler.removeCallbacks(saveRunnable);
		super.onDestroyView();
	}
	
	private void onNotesTabClicked(View button)
	{
		showNotesTab(true);
	}
	
	private void onItemsTabClicked(View button)
	{
		showNotesTab(false);
	}
	
	private void onUpdateClicked(View button)
	{
		submitOrder();
	}
	private void onSelectAgeRestrictedClicked(View button)
	{
		markAgeRestrictedAsNoProof();
	}
	
	/**
	 * Colours the note field as unsaved or editable, according to hasUnsavedNotes.
	 */
	public void updateNotesBackground()
	{
		if (hasUnsavedNotes())
		{
			etOrderNotes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.driver_note_cell_unsaved));
		}
		else
		{
			etOrderNotes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.driver_note_cell_editable));
		}
	}
	
	/**
	 * A missing note counts as empty, so an empty field with no saved note is not unsaved. Any
	 * other difference, including whitespace, counts as unsaved.
	 */
	public boolean hasUnsavedNotes()
	{
		String currentText = orderNotes != null && orderNotes.note != null ? orderNotes.note : "";
		
		Editable editable = etOrderNotes.getText();
		return !editable.toString().equals(currentText);
	}
	
	/**
	 * Gives NO_PROOF_OF_AGE to every row whose edit state is CAN_EDIT or UNSAVED_CHANGE and whose
	 * isEditable is true. It overwrites any reason already chosen for those rows.
	 */
	public void markAgeRestrictedAsNoProof()
	{
		List<SummaryRow> rows = orderItemsAdapter.getItems();
		
		if (rows == null || rows.isEmpty())
			return;
		
		for (SummaryRow row : rows)
		{
			boolean editable = row.getEditState() == EditState.CAN_EDIT || row.getEditState() == EditState.UNSAVED_CHANGE;
			if (editable && row.isEditable()) refundChoices.put(row.getOrderId(), RefundReason.NO_PROOF_OF_AGE);
		}
		
		// Rebuilding the rows shows the new PENDING REFUND labels; the button check then swaps in
		// the submit button.
		refreshItems();
		updateButtonVisibility();
	}
	
	/**
	 * Picks one of three paths. With 3 available items and 3 choices, a message blocks the update.
	 * With 3 available items and 1 choice, a confirm dialog asks first and then sends. With no
	 * choices, it sends straight away. When zero items are available, the block is skipped.
	 */
	public void submitOrder()
	{
		int availableItems = orderState.countAvailableItems();
		if (availableItems != 0 && availableItems == refundChoices.size())
		{
			// Refunding every single item is not allowed
			showMessage(R.string.driver_app_order_line_cannot_refund_all_items_title, R.string.driver_app_order_line_cannot_refund_all_items_message);
		}
		else if (refundChoices.size() > 0)
		{
			DialogUtils.showChoiceDialog(requireContext(), getString(R.string.driver_app_notes_refund_title), getString(R.string.driver_app_notes_refund_message), getString(R.string.driver_app_notes_refund_button), getString(R.string.cancel), new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback()
								 {
									 @Override
									 public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog)
									 {
										 super.onPositive(dialog);
										 sendOrderUpdate();
									 }
								 });
		}
		else
		{
			sendOrderUpdate();
		}
	}
	
	/**
	 * Sends the current field text, even if unchanged, together with every pending refund choice.
	 * The progress indicator is shown under the tag "UCUpdateDriverOrder", which each result and
	 * error handler hides with the same tag.
	 */
	public void sendOrderUpdate()
	{
		final UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.buildRefundRequest(orderState.id, etOrderNotes.getText().toString(), refundChoices);
		
		progressTracker.show(R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");
		
		updateOrderUseCase.run(request).subscribe(this::onUpdateResult, true, this::onUpdateError);
	}
	
	/**
	 * A false result only shows an error and leaves the screen and the pending choices as they
	 * are.
	 */
	private void onUpdateResult(Boolean success)
	{
		progressTracker.hide("UCUpdateDriverOrder");
		
		if (!success)
		{
			showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
		}
		else
		{
			if (ageProofWorkflow)
			{
				// we need to advance the workflow
				orderState = orderRepository.findOrder(orderSession.getOrderId());
				
				// Moves the flow to its cash step when the flow is complete or no flagged item
				// remains; otherwise opens the ID type screen again.
				if (orderSession.isComplete() || !orderState.hasAnyFlaggedItem())
				{
					orderSession.emitCashStep();
				}
				else
				{
					replaceWith(AgeProofIDTypeFrag.class);
				}
			}
			else
			{
				replaceWith(DriverOrderDetailsFragment.class);
			}
		}
	}
	
	/**
	 * Only hides the progress indicator and shows no message, unlike onSubmitUpdateError.
	 */
	private void onUpdateError()
	{
		progressTracker.hide("UCUpdateDriverOrder");
	}
	
	/**
	 * Chooses among three states. Unsaved note text or any pending choice shows the submit button.
	 * Otherwise, at least one editable row shows the age-restricted button. Otherwise both are
	 * hidden.
	 */
	public void updateButtonVisibility()
	{
		List<SummaryRow> rows = orderItemsAdapter.getItems();
		
		boolean hasEditableItems = false;
		
		if (rows != null && !rows.isEmpty())
		{
			for (SummaryRow row : rows)
			{
				boolean canEdit = row.getEditState() == EditState.CAN_EDIT || row.getEditState() == EditState.UNSAVED_CHANGE;
				if (canEdit && row.isEditable())
				{
					hasEditableItems = true;
					break;
				}
			}
		}
		
		
		if (hasUnsavedNotes() || refundChoices.size() > 0)
		{
			btnUpdateOrder.setVisibility(View.VISIBLE);
			btnSelectAgeRestricted.setVisibility(View.GONE);
		}
		else
		{
			if (hasEditableItems)
			{
				btnUpdateOrder.setVisibility(View.GONE);
				btnSelectAgeRestricted.setVisibility(View.VISIBLE);
			}
			else
			{
				// INVISIBLE hides the button but keeps its space in the layout, whereas GONE gives
				// the space up.
				btnUpdateOrder.setVisibility(View.INVISIBLE);
				btnSelectAgeRestricted.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * Lays the rows out as a vertical list with dividers, and hands this fragment to the adapter
	 * as its refund listener.
	 */
	private void setupItemsList(RecyclerView recyclerView)
	{
		// use a linear layout manager
		recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

		// specify an adapter
		orderItemsAdapter = new RVAdapterOrderItemNotes(requireContext(), this);
		recyclerView.setAdapter(orderItemsAdapter);
	}
	
	/**
	 * Rebuilds every row from scratch, skipping lines the order reports as selected. It passes
	 * each line's substitute, looked up by getSubstitutesLineId, and the line's note into
	 * buildItemRow.
	 */
	private void refreshItems()
	{
		List<SummaryRow> itemRows = new ArrayList<>();
		
		List<OrderLine> allLines = orderState.getAllItems();
		
		for (int index = 0; index < allLines.size(); ++index)
		{
			OrderLine orderLine = allLines.get(index);
			
			if (!orderState.isItemSelected(orderLine))
			{
				itemRows.add(buildItemRow(orderLine, orderState.getItemById(orderLine.getSubstitutesLineId()), orderLine.getOrder()));
			}
		}
		
		orderItemsAdapter.setItems(itemRows);
	}
	
	/**
	 * Switches between the notes tab and the items tab by toggling the two buttons and showing
	 * only the matching view.
	 */
	private void showNotesTab(boolean showNotes)
	{
		if (showNotes)
		{
			btnOrderNote.setToggled(true, false);
			btnOrderItems.setToggled(false, false);
			
			etOrderNotes.setVisibility(View.VISIBLE);
			rvOrderItems.setVisibility(View.GONE);
		}
		else
		{
			btnOrderNote.setToggled(false, false);
			btnOrderItems.setToggled(true, false);
			
			etOrderNotes.setVisibility(View.GONE);
			rvOrderItems.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks run in order: refund privilege, then a "processed" order, then the row's edit state.
	 * Only when all pass does the dialog open, preselected with the row's current choice; the
	 * dialog reports back through setRefundChoice.
	 */
	@Override
	public void onItemRefundRequested(SummaryRow orderRow)
	{
		if (!driver.canRefund)
		{
			showMessage(R.string.driver_app_order_line_no_refund_privileges_title, R.string.driver_app_order_line_no_refund_privileges_message);
			return;
		}
		
		if (orderState.status.equals("processed"))
		{
			showMessage(R.string.driver_app_order_line_cannot_refund_processed_order_title, R.string.driver_app_order_line_cannot_refund_processed_order_message);
		}
		else if (orderRow.getEditState() != EditState.CAN_EDIT && orderRow.getEditState() != EditState.UNSAVED_CHANGE)
		{
			// Casting null selects the showMessage overload that takes a single-button callback.
			showMessage(getString(R.string.driver_app_order_line_update_not_possible_title), getString(R.string.driver_app_order_line_update_not_possible_message, orderRow.getTitle().toString()), (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
		}
		else
		{
			RefundOptionsDialog.newInstance(orderRow, refundChoices.get(orderRow.getOrderId()), this::setRefundChoice)
												 .show(getParentActivity().getSupportFragmentManager(), RefundOptionsDialog.class.getSimpleName());
		}
	}
	
	/**
	 * CLEAR_REFUND_REQUEST removes the row's entry, and any other non-null reason replaces it. A
	 * null reason leaves the map unchanged, but the rows and buttons are still refreshed.
	 */
	public void setRefundChoice(RefundReason reason, SummaryRow row)
	{
		// Store the chosen reason for the item, or drop it when the request is cleared
		final int id = row.getOrderId();
		
		if (reason == RefundReason.CLEAR_REFUND_REQUEST)
			refundChoices.delete(id);
		else if (reason != null)
			refundChoices.put(id, reason);
		
		refreshItems();
		updateButtonVisibility();
	}
	
	/**
	 * Builds the row's name, quantity, price and notes as styled text. The notes are assembled
	 * from substitute, picker status, saved note, saved refund and pending refund labels, in that
	 * order.
	 */
	public SummaryRow buildItemRow(OrderLine orderLine, OrderLine orderSubstitute, DriverOrderNote note)
	{
		final List<Label> labels = new ArrayList<>();
		
		boolean hasSubstitute = orderSubstitute != null;
		if (hasSubstitute)
		{
			// A substitute label shows the refunded amount only when it is above zero.
			final double refundAmount = orderSubstitute.getRefundAmount();
			if (refundAmount > 0)
				labels.add(new Label("["+"SUBSTITUTES: " + orderSubstitute.getName() + ", REFUNDED: " + PriceFormatter.format(refundAmount) + "]", Label.LabelType.STANDARD_LABEL));
			else
				labels.add(new Label("["+"SUBSTITUTES: " + orderSubstitute.getName() + "]", Label.LabelType.STANDARD_LABEL));
		}
		
		EditState editState;
		Label.LabelType nameType;
		Label.LabelType labelType;
		
		if (orderLine.getPickerState() == PickerState.AVAILABLE)
		{
			nameType = Label.LabelType.STANDARD_LABEL;
			labelType = Label.LabelType.STANDARD_LABEL;
			// An available line is CAN_EDIT unless a note or a refund choice is stored under its
			// item id, in which case it is UNSAVED_CHANGE.
			editState = itemNotesByItem.get(orderLine.getItemId()) == null && refundChoices.get(orderLine.getItemId()) == null ? EditState.CAN_EDIT : EditState.UNSAVED_CHANGE;
		}
		else if (orderLine.getPickerState() == PickerState.REFUNDED)
		{
			editState = EditState.CANNOT_EDIT;
			nameType = Label.LabelType.REMOVED_LABEL;
			labelType = Label.LabelType.REMOVED_LABEL;
			
			// A newline label is added only when something came before, so the notes never start
			// with a blank line.
			if (!labels.isEmpty())
				labels.add(new Label("\n", Label.LabelType.STANDARD_LABEL));
			
			final double refundAmount = orderLine.getRefundAmount();
			if (refundAmount > 0)
				labels.add(new Label("["+"REFUNDED: " + PriceFormatter.format(refundAmount) + "]", Label.LabelType.STANDARD_LABEL));
			else
				labels.add(new Label("["+"REMOVED" + "]", Label.LabelType.STANDARD_LABEL));
		}
		else if (orderLine.getPickerState() == PickerState.RETURNED)
		{
			editState = EditState.CANNOT_EDIT;
			nameType = Label.LabelType.REMOVED_LABEL;
			labelType = Label.LabelType.REMOVED_LABEL;
			
			if (!labels.isEmpty())
				labels.add(new Label("\n", Label.LabelType.STANDARD_LABEL));
			
			final double refundAmount = orderLine.getRefundAmount();
			if (refundAmount > 0)
				labels.add(new Label("["+"RETURNED: " + PriceFormatter.format(refundAmount) + "]", Label.LabelType.STANDARD_LABEL));
			else
				labels.add(new Label("["+"RETURNED" + "]", Label.LabelType.STANDARD_LABEL));
		}
		else
		{
			// Any other picker state is struck through and not editable, with no status label.
			editState = EditState.CANNOT_EDIT;
			nameType = Label.LabelType.REMOVED_LABEL;
			labelType = Label.LabelType.REMOVED_LABEL;
		}
		
		String name = orderLine.getName();
		String quantity = getString( R.string.qty, orderLine.getQuantity());
		// The price is the unit price paid times the quantity; for example, 2.50 × 3 gives 7.50
		// before formatting.
		String price = PriceFormatter.format(orderLine.getPricePaid() * orderLine.getQuantity());
		
		if (note != null)
		{
			if (note.note != null && !note.note.isEmpty())
			{
				if (!labels.isEmpty()) labels.add(new Label("\n", Label.LabelType.STANDARD_LABEL));
				
				labels.add(new Label("DRIVER: ", Label.LabelType.STANDARD_LABEL));
				labels.add(new Label(note.note, Label.LabelType.STANDARD_LABEL));
			}
			
			RefundReason reason = note.getRefundReason();
			if (reason != null)
			{
				if (!labels.isEmpty()) labels.add(new Label("\n", Label.LabelType.STANDARD_LABEL));
				
				labels.add(new Label("DRIVER REFUND: ", Label.LabelType.STANDARD_LABEL));
				labels.add(new Label(reason.getLabel(getResources()), Label.LabelType.STANDARD_LABEL));
			}
		}
		
		// The pending choice appears under PENDING REFUND, apart from the note's saved DRIVER
		// REFUND.
		RefundReason selectedReason = refundChoices.get(orderLine.getItemId());
		if (selectedReason != null)
		{
			if (!labels.isEmpty()) labels.add(new Label("\n", Label.LabelType.STANDARD_LABEL));
			
			labels.add(new Label("PENDING REFUND: ", Label.LabelType.STANDARD_LABEL));
			labels.add(new Label(selectedReason.getLabel(getResources()), Label.LabelType.STANDARD_LABEL));
		}
		
		final SpannableStringBuilder link = new SpannableStringBuilder();
		final SpannableStringBuilder itemQuantity = new SpannableStringBuilder();
		final SpannableStringBuilder itemPrice = new SpannableStringBuilder();
		final SpannableStringBuilder itemNotes = new SpannableStringBuilder();
		
		// Name, quantity and price use the struck-through style whenever the line is not
		// available.
		appendStyledText(link, new Label(name, nameType), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		appendStyledText(itemQuantity, new Label(quantity, labelType), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		appendStyledText(itemPrice, new Label(price, labelType), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		if (!labels.isEmpty())
		{
			for (Label label : labels)appendStyledText(itemNotes, label, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		// The item id becomes the row id that refund choices are later keyed by.
		return new SummaryRow(orderLine.getItemId(), link, itemQuantity, itemPrice, itemNotes, editState, orderLine.isAgeRestricted(), orderLine.hasSubstitute());
	}
	
	/**
	 * Appends the label's text and styles only the range just added. REMOVED_LABEL gets the
	 * strike-through colour plus a strike span, STANDARD_LABEL gets summaryLineColor, and any
	 * other type is left unstyled. A null text appends nothing. Any exception is swallowed, and
	 * the builder is returned with whatever was already appended.
	 */
	private SpannableStringBuilder appendStyledText(SpannableStringBuilder builder, Label label, int spanFlag)
	{
		try
		{
			if (label.getDisplayText() != null)
			{
				int displayStartIndex = builder.length();
				builder.append(label.getDisplayText());
				if (label.getType() == Label.LabelType.REMOVED_LABEL)
				{
					builder.setSpan(new ForegroundColorSpan(strikeThroughColor), displayStartIndex, builder.length(), spanFlag);
					builder.setSpan(new StrikethroughSpan(), displayStartIndex, builder.length(), spanFlag);
				}
				else if (label.getType() == Label.LabelType.STANDARD_LABEL)
				{
					builder.setSpan(new ForegroundColorSpan(summaryLineColor), displayStartIndex, builder.length(), spanFlag);
				}
			}
		}
		catch (Exception e) {
			// styling failures are ignored
		}
		return builder;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Adds a new subscription on every resume, in the subscriptions collection that this class
		// does not declare.
		subscriptions.add(orderSession.stepObservable().subscribe(this::onOrderStatusChanged));
	}
	
	/**
	 * Status 0 submits a "processed" update built from the flow's stored values; any other status
	 * is handed back to the flow to show that step.
	 */
	private void onOrderStatusChanged(Integer status)
	{
		if (status == 0)
		{
			submitOrderUpdate(orderSession.getOrderId(), "processed",
												orderSession.getPendingItems(), orderSession.getDate(), orderSession.getNotes());
		}
		else
		{
			orderSession.showStep(this, status);
		}
	}
	
	/**
	 * Returns without a request when the status is null. Otherwise it builds a status request with
	 * the last location held by LocationUpdatesService, then adds notes, age-proof refunds and
	 * delivery time.
	 */
	public void submitOrderUpdate(int orderId, String status, List<DriverIdType> ageProofRefunds, org.joda.time.DateTime deliveryTime, String pickerChangeNotes)
	{
		if (status == null)
			return;
		
		UCUpdateDriverOrder.Request updateRequest = UCUpdateDriverOrder.buildStatusRequest(orderId, status, LocationUpdatesService.lastLocation);
		UCUpdateDriverOrder.applyCustomerDetails(updateRequest, pickerChangeNotes, ageProofRefunds, deliveryTime);
		
		progressTracker.show(R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");
		updateOrderUseCase.run(updateRequest).subscribe(this::onUpdateCompleted, true, this::onSubmitUpdateError);
	}
	
	/**
	 * On success it opens order details; on failure it shows the update error and stays put.
	 */
	private void onUpdateCompleted(Boolean updated)
	{
		progressTracker.hide("UCUpdateDriverOrder");
		
		if (updated)
			replaceWith(DriverOrderDetailsFragment.class);
		else
			showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
	}
	
	/**
	 * Unlike onUpdateError, this path also tells the driver the update failed.
	 */
	private void onSubmitUpdateError()
	{
		showMessage(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
		progressTracker.hide("UCUpdateDriverOrder");
	}
}
