/*
 * Lists subscription holidays as one label row each, reading them from the shared holiday data
 * only when updateHolidays is called. Until then the adapter shows no rows. After that call, rows
 * index the copied array and use each holiday's id as a stable item id. Taps and long presses are
 * forwarded to the HolidayActionListener with the holiday at the tapped position.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.subscription.HolidaysSubject;
import com.garrevio.whitelabel.models.subscription.SubscriptionHoliday;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionHolidaysListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Snapshot of holidayData.holidays taken in updateHolidays; null means no rows.
	 */
	private SubscriptionHoliday[] holidays;
	private HolidayActionListener listener;
	private HolidaysSubject holidayData;

	public SubscriptionHolidaysListAdapter(HolidaysSubject holidayData, HolidayActionListener listener)
	{
		super();

		this.holidayData = holidayData;
		this.listener = listener;

		// Stable ids let the list keep row identity across notifyDataSetChanged, and getItemId
		// supplies them from holiday ids.
		this.setHasStableIds( true );
	}

	public void updateHolidays()
	{
		this.holidays = holidayData.holidays;
		// A full refresh is used because the new array may differ at any position.
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return this.createItemViewHolder(parent, viewType);
	}

	public SubscriptionHolidayItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.subscription_holiday_list_item_vh,
				parent,
				false);

		return new SubscriptionHolidayItemViewHolder(itemView, this.listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// position is below getItemCount, so holidays is non-null here.
		final SubscriptionHoliday holiday = this.holidays[position];

		if (holder instanceof SubscriptionHolidayItemViewHolder) {
			SubscriptionHolidayItemViewHolder vh1 = (SubscriptionHolidayItemViewHolder) holder;

			vh1.bind(holiday);

		}
	}

	@Override
	public int getItemCount()
	{
		return this.holidays != null ? this.holidays.length : 0;
	}

	@Override
	public long getItemId(int position)
	{

		// -1 is returned only when no array is set; getItemCount is then 0, so the list asks for
		// no ids.
		return this.holidays != null ? this.holidays[position].id : -1;
	}

	public class SubscriptionHolidayItemViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tvSubscriptionHolidayLabel) TextView tvSubscriptionHolidayLabel;

		SubscriptionHolidayItemViewHolder(View itemView, HolidayActionListener listener)
		{
			super(itemView);

			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(viewIn -> onItemClicked(listener, viewIn));
			itemView.setOnLongClickListener(viewIn -> onItemLongClicked(listener, viewIn));
		}

		private void onItemClicked(HolidayActionListener listener, View viewIn)
		{
			int adapterPosition = this.getAdapterPosition();
			// A row with no adapter position, such as one being removed, ignores the tap.
			if (adapterPosition == RecyclerView.NO_POSITION) { return; }

			listener.onHolidayClicked(holidays[adapterPosition]);
		}


		private boolean onItemLongClicked(HolidayActionListener listener, View viewIn)
		{
			int adapterPosition = this.getAdapterPosition();
			if (adapterPosition == RecyclerView.NO_POSITION) { return true; }

			listener.onHolidayLongClicked(holidays[adapterPosition]);

			// Returning true consumes the long press, so a plain click does not also fire.
			return true;
		}


		public void bind(SubscriptionHoliday holiday)
		{
			tvSubscriptionHolidayLabel.setText(holiday.getFormattedRange());
		}
	}

	public interface HolidayActionListener
	{
		void onHolidayClicked(SubscriptionHoliday holiday);
		void onHolidayLongClicked(SubscriptionHoliday holiday);
	}
}
