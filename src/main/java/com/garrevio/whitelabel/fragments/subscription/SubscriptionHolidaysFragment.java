/*
 * Shows the user's subscription holidays in a refreshable list, lets the user add a range through
 * the picker dialog, and removes one on a confirmed long press. The list reads shared holiday
 * data. onResume subscribes to its phase updates and starts a reload, and phase 0 pushes the data
 * into the adapter and switches between the list and the empty hint. Adding and removing run use
 * cases behind a progress indicator keyed per action, and the same key is passed to show and to
 * hide.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.subscription.HolidaysSubject;
import com.garrevio.whitelabel.models.subscription.SubscriptionHoliday;
import com.garrevio.whitelabel.progress.ProgressHandler;

import uk.co.hungrrr.foodappe.R;

public final class SubscriptionHolidaysFragment extends BaseTabFragment
		implements SubscriptionHolidayPickerDialog.RangePickedListener,
		SubscriptionHolidaysListAdapter.HolidayActionListener
{
	@BindView(R.id.btnAddSubscriptionHoliday) Button btnAddSubscriptionHoliday;

	@BindView(R.id.rvSubscriptionHolidays) RecyclerView rvSubscriptionHolidays;
	@BindView(R.id.tvListEmptyHint) TextView tvListEmptyHint;
	@BindView(R.id.srlRefresh) SwipeRefreshLayout srlRefresh;

	/**
	 * These fields are filled by the component's inject in onViewCreated and are null before it
	 * runs.
	 */
	AnalyticsLogger analytics;
	BusinessProfile session;
	OrdersState preferences;
	AppConfig2 brand;
	ProgressHandler loadingIndicator;

	UCAddSubscriptionHoliday addHoliday;
	UCDeleteSubscriptionHoliday deleteHoliday;
	UCGetSubscriptionHolidays getHolidays;

	UserSession progressTracker;
	HolidaysSubject holidayData;

	private SubscriptionHolidaysListAdapter listAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.subscription_holidays_list_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		ButterKnife.bind(this, view);
		// Injection must run before setupList below, which hands holidayData to the adapter.
		AppComponentHolder.getComponent().inject(this);

		setScreenTitle(getTabIndex(), "My Subscription Holidays");
		analytics.logScreen("My Subscription Holidays");

		btnAddSubscriptionHoliday.setOnClickListener(this::onAddHolidayClicked);

		// A pull calls refreshHolidays; its success handler and its failure handler both stop the
		// spinner.
		srlRefresh.setOnRefreshListener(this::refreshHolidays);

		this.setupList(rvSubscriptionHolidays);
	}


	private void onAddHolidayClicked(View view)
	{
		// The fragment itself receives the picked range through onRangePicked.
		final SubscriptionHolidayPickerDialog dialog = SubscriptionHolidayPickerDialog.newInstance(this);

		dialog.show(
				getMainActivity().getSupportFragmentManager(),
				SubscriptionHolidayPickerDialog.class.getSimpleName());
	}


	private void setupList(RecyclerView rvSubscriptionHolidays)
	{
		rvSubscriptionHolidays.setLayoutManager(new LinearLayoutManager(requireContext()));

		this.listAdapter = new SubscriptionHolidaysListAdapter(holidayData, this);

		final DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
		rvSubscriptionHolidays.addItemDecoration(divider);
		rvSubscriptionHolidays.setAdapter(this.listAdapter);

	}


	public void refreshHolidays()
	{
		// The use case is run with a null request. Its result does not update the adapter; the
		// holidayData phase callback does that.
		getHolidays.run(null).subscribe(
				this::onHolidaysLoaded,
				true,
				this::onRefreshFailed);
	}

	private void onHolidaysLoaded(Boolean result)
	{
		this.srlRefresh.setRefreshing(false);
		// Rechecks the empty hint against holidayData after the load.
		updateEmptyState();
	}

	private void onRefreshFailed()
	{
		this.srlRefresh.setRefreshing(false);
		updateEmptyState();

		Toast.makeText(

				requireContext(),
				"Couldn't refresh holidays list",
				Toast.LENGTH_SHORT)
				.show();
	}


	//region Life cycle

	@Override public void onResume()
	{
		super.onResume();

		subscriptions.add(holidayData.observeHolidays().subscribe(this::onLoadProgress));

		this.refreshHolidays();
	}


	private void onLoadProgress(Integer phase)
	{
		// Only phase 0 copies the holidays into the adapter and updates the empty state; other
		// phases are ignored.
		if (phase.equals(0)) {
			this.listAdapter.updateHolidays();

			this.updateEmptyState();
		}
	}


	public void updateEmptyState()
	{
		// A null or zero-length array hides the list and shows the hint instead.
		if (holidayData.holidays == null || holidayData.holidays.length <= 0) {

			rvSubscriptionHolidays.setVisibility(View.GONE);
			tvListEmptyHint.setVisibility(View.VISIBLE);

		} else {

			rvSubscriptionHolidays.setVisibility(View.VISIBLE);
			tvListEmptyHint.setVisibility(View.GONE);
		}
	}

	//endregion


	@Override
	public void onHolidayClicked(SubscriptionHoliday holiday)
	{

	}

	@Override
	public void onHolidayLongClicked(SubscriptionHoliday holiday)
	{
		showConfirmDialog(
				R.string.subscription_holiday_remove_dialog_title,
				R.string.subscription_holiday_remove_dialog_message,
				getString(R.string.subscription_holiday_remove_dialog_button),
				getString(R.string.cancel),
				new MaterialDialog.ButtonCallback()
				{
					@Override
					public void onPositive(MaterialDialog dialog)
					{
						super.onPositive(dialog);

						// The "deleteholiday" key pairs this show with the hide in both delete
						// handlers and keeps it apart from the add indicator.
						loadingIndicator.show(
								R.string.progress_updating_delete_subscription_holiday,
								"deleteholiday");

						// The holiday captured from the long-pressed row supplies the id sent in
						// the delete request.
						deleteHoliday.run(UCDeleteSubscriptionHoliday.buildRequest(Integer.valueOf(holiday.id)))
								.subscribe(
										this::onDeleteSucceeded,
										true,
										this::onDeleteFailed);
					}

					private void onDeleteSucceeded(Boolean result)
					{
						loadingIndicator.hide("deleteholiday");
					}

					private void onDeleteFailed()
					{
						loadingIndicator.hide("deleteholiday");
					}
				});

	}


	@Override
	public void onRangePicked(org.joda.time.DateTime startDate, org.joda.time.DateTime endDate)
	{
		// These guards repeat the dialog's own rule: both dates must be present and the end must
		// be strictly after the start, or nothing is sent.
		if (startDate == null || endDate == null) return;
		if (!endDate.isAfter(startDate)) return;

		// Shown under the "addholiday" key, which both the success handler and the failure handler
		// hide.
		loadingIndicator.show(R.string.progress_updating_add_subscription_holiday, "addholiday");

		addHoliday
				.run(UCAddSubscriptionHoliday.buildRequest(startDate, endDate))
				.subscribe(
						this::onAddFinished,
						true,
						() -> {
							this.hideAddProgress();
						});
	}

	private void onAddFinished(Boolean result)
	{
		loadingIndicator.hide("addholiday");
	}


	private void hideAddProgress()
	{
		// Failure path of the add request; it only hides the indicator and shows the user no
		// message.
		loadingIndicator.hide("addholiday");
	}



}
