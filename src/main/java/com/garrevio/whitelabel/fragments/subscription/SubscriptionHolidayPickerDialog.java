/*
 * Builds a dialog with two lists of weekly dates, one for the start and one for the end of a
 * holiday, and reports the chosen pair to a RangePickedListener when Add is pressed.
 * onCreateDialog binds the views and injects brand. It then fills the start list with 30 weekly
 * dates from the next week start, and the end list with 30 weekly dates from the end of that week.
 * Each pick stores its date and calls updateConfirmButton, which enables Add only when the end is
 * after the start. Add starts disabled when the dialog is shown, and the listener is set only by
 * newInstance.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionHolidayPickerDialog extends DialogFragment
{
	public interface RangePickedListener
	{
		void onRangePicked(org.joda.time.DateTime start, org.joda.time.DateTime end);
	}

	@BindView(R.id.rvPickerDatesStart) RecyclerView rvPickerDatesStart;
	@BindView(R.id.rvPickerDatesEnd) RecyclerView rvPickerDatesEnd;

	private SubscriptionHolidayPickerAdapter startAdapter;
	private SubscriptionHolidayPickerAdapter endAdapter;

	/**
	 * Both stay null until a row in the matching list is tapped, and they are what Add passes to
	 * the listener.
	 */
	private org.joda.time.DateTime startDate;
	private org.joda.time.DateTime endDate;
	private RangePickedListener listener;

	BusinessProfile session;
	AppConfig2 brand;

	public static SubscriptionHolidayPickerDialog newInstance(RangePickedListener listener)
	{
		final SubscriptionHolidayPickerDialog dialog = new SubscriptionHolidayPickerDialog();
		dialog.listener = listener;

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, and with it the listener field that
		// newInstance sets outside any arguments bundle.
		setRetainInstance(true);
	}

	@Override public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder
				= new AlertDialog.Builder(requireActivity());

		final LayoutInflater inflater = requireActivity().getLayoutInflater();
		final View customView = inflater.inflate(
				R.layout.subscription_holiday_picker_dialog_layout,
				null);

		ButterKnife.bind(this, customView);

		// Injection must come before brand is read below, because the primary colour comes from
		// it.
		AppComponentHolder.getComponent().inject(this);

		Resources res = getResources();

		builder.setPositiveButton(
				res.getString(R.string.subscription_holidays_picker_dialog_add),
				this::onAddClicked)
				.setNegativeButton(
						res.getString(R.string.cancel),
						this::onCancelClicked)
				.setView(customView);

		Dialog dialog = builder.create();

		int buttonColor = brand.primaryColor.getValue();

		// A ColorStateList uses the first state set that matches, so enabled buttons take the full
		// primary colour and disabled ones the 30% alpha version.
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_enabled}, // enabled
				new int[] {-android.R.attr.state_enabled}, // disabled
				new int[] {-android.R.attr.state_checked}, // unchecked
				new int[] { android.R.attr.state_pressed}  // pressed
		};

		int[] colors = new int[] {
				buttonColor,
				AppUtils.withAlpha(buttonColor, 0.3f),
				buttonColor,
				buttonColor
		};

		ColorStateList buttonStateList = new ColorStateList(states, colors);
		// The buttons exist only after the dialog is shown, so tinting them and disabling Add both
		// wait for the show callback.
		dialog.setOnShowListener(di -> tintButtons(dialog, buttonStateList, di));

		rvPickerDatesStart.setLayoutManager(new LinearLayoutManager(requireContext()));
		rvPickerDatesEnd.setLayoutManager(new LinearLayoutManager(requireContext()));

		rvPickerDatesStart.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
		rvPickerDatesEnd.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

		// start list begins on the next day 1 of the week (today if it is one),
		// end list begins on day 7 of that same week
		org.joda.time.DateTime now = AppUtils.now();

		org.joda.time.DateTime defaultStartDate = this.adjustToDayOfWeek(now, 1);
		org.joda.time.DateTime defaultEndDate = this.adjustToDayOfWeek(defaultStartDate, 7);

		startAdapter = new SubscriptionHolidayPickerAdapter(
				date -> this.onStartDatePicked(date),
				this.buildDates(defaultStartDate),
				brand);

		endAdapter = new SubscriptionHolidayPickerAdapter(
				date -> this.onEndDatePicked(date),
				this.buildDates(defaultEndDate),
				brand);

		rvPickerDatesStart.setAdapter(startAdapter);
		rvPickerDatesEnd.setAdapter(endAdapter);

		return dialog;
	}

	private void onAddClicked(DialogInterface di, int which)
	{
		// The AlertDialog dismisses itself after a button click, so this only forwards the picked
		// range.
		if (this.listener != null) listener.onRangePicked(startDate, endDate);
	}

	private void onCancelClicked(DialogInterface di, int which)
	{
		dismissDialog();
	}

	private static void tintButtons(Dialog dialog,
	                                ColorStateList stateList,
	                                DialogInterface di)
	{
		final AlertDialog alertDialog = (AlertDialog) dialog;

		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(stateList);
		alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(stateList);
		// Add starts disabled; only updateConfirmButton turns it on.
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
	}

	private void onStartDatePicked(org.joda.time.DateTime date)
	{
		this.startDate = date;
		updateConfirmButton();
	}

	private void onEndDatePicked(org.joda.time.DateTime date)
	{
		this.endDate = date;
		updateConfirmButton();
	}


	public void dismissDialog()
	{
		dismiss();
	}

	/**
	 * Returns 30 entries. The first is startDate, and each later one is built from the one before
	 * by plusWeeks(1).
	 */
	public List<org.joda.time.DateTime> buildDates(org.joda.time.DateTime startDate)
	{
		final List<org.joda.time.DateTime> result = new ArrayList<>();

		org.joda.time.DateTime currentDate = startDate;

		// With a Monday start the last entry is 29 weeks later, so each list spans about seven
		// months.
		for (int i = 0; i < 30; i++) {
			result.add(currentDate);
			currentDate = currentDate.plusWeeks(1);
		}

		return result;
	}

	public org.joda.time.DateTime adjustToDayOfWeek(org.joda.time.DateTime input, int dayOfWeek)
	{
		final org.joda.time.DateTime result;

		// Three cases on getDayOfWeek() against dayOfWeek. If below, withDayOfWeek(dayOfWeek) is applied directly. If
		// equal, input is kept. If above, plusWeeks(1) is applied first, then withDayOfWeek.
		if (input.getDayOfWeek() < dayOfWeek) {
			// Example with ISO days (1 is Monday, 7 is Sunday): a Monday input with dayOfWeek 7
			// gives the Sunday of that same week, which is how the end list's first date is found.
			result = input.withDayOfWeek(dayOfWeek);
		} else if (input.getDayOfWeek() == dayOfWeek) {
			result = input;
		} else {
			// Example: a Wednesday (3) with dayOfWeek 1 moves one week ahead and then back to that
			// week's Monday, giving the Monday after the input. The time of day is kept
			// throughout.
			result = input.plusWeeks(1).withDayOfWeek(dayOfWeek);
		}

		return result;
	}


	/**
	 * Add is enabled only when both dates are set and endDate.isAfter(startDate) holds. Every pick on
	 * either list checks this again.
	 */
	public void updateConfirmButton()
	{
		boolean enabled = false;

		// Equal dates fail isAfter, so a start and end on the same instant keep Add disabled. A
		// Monday start with the Sunday of that week enables it.
		if (this.startDate != null && this.endDate != null)
			if (this.endDate.isAfter(this.startDate)) enabled = true;

		// Picks come from taps inside the shown dialog, so getDialog here is the AlertDialog built
		// in onCreateDialog.
		final AlertDialog alertDialog = (AlertDialog) this.getDialog();
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
	}
}
