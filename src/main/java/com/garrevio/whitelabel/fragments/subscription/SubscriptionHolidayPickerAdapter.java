/*
 * Shows a list of dates as tappable rows and tracks one selected row, which it highlights with the
 * brand's primary colour at 40% alpha. Each tap reports the date to the DatePickedListener given
 * at construction. It then redraws the previously selected row and the new one, so only one row
 * stays highlighted. The date list is used as passed in, and both binding and click handling read
 * it by position.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.helpers.AppUtils;

import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionHolidayPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	AppConfig2 brand;
	private DatePickedListener listener;
	private List<org.joda.time.DateTime> dates;
	/**
	 * Adapter position of the highlighted row; -1 means nothing has been picked yet.
	 */
	private int selectedPosition = -1;

	public SubscriptionHolidayPickerAdapter(DatePickedListener listener, List<org.joda.time.DateTime> dates, AppConfig2 brand)
	{
		this.listener = listener;
		this.dates = dates;
		this.brand = brand;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.subscription_holiday_picker_item_vh,
				parent,
				false);

		return new ViewHolder(itemView, listener);
	}

	/**
	 * Prints the abbreviated weekday, the abbreviated month and the day number, with no year.
	 */
	private final org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("EEE, MMM d");

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final org.joda.time.DateTime date = this.dates.get(position);

		if (holder instanceof ViewHolder) {
			ViewHolder vh = (ViewHolder) holder;
			vh.bind(date, selectedPosition == position);
		}
	}

	@Override
	public int getItemCount()
	{
		// A null list shows as zero rows rather than failing.
		return this.dates != null ? this.dates.size() : 0;
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tvHolidayDateLabel) TextView tvHolidayDateLabel;

		ViewHolder(View itemView, final DatePickedListener listener)
		{
			super(itemView);

			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(viewIn -> onDateClicked(listener, viewIn));
		}


		private void onDateClicked(DatePickedListener listener, View viewIn)
		{
			final int position = this.getAdapterPosition();
			// A row that is being removed or is not yet laid out has no position, so the tap is
			// ignored.
			if (position == RecyclerView.NO_POSITION) { return; }

			final org.joda.time.DateTime date = dates.get(position);

			listener.onDatePicked(date);

			// The old highlight is cleared before selectedPosition moves, which keeps a single
			// checked row. On the first tap the value is -1 and nothing is redrawn.
			if (selectedPosition != -1) notifyItemChanged(selectedPosition);
			selectedPosition = position;
			notifyItemChanged(selectedPosition);
		}


		public void bind(org.joda.time.DateTime date, boolean isChecked)
		{
			tvHolidayDateLabel.setText(dateFormatter.print(date));

			int alphaColour = AppUtils.withAlpha(brand.primaryColor.getValue(), 0.4f);
			int backgroundColour = isChecked ? alphaColour : Color.TRANSPARENT;
			tvHolidayDateLabel.setBackgroundColor(backgroundColour);
		}
	}

	public interface DatePickedListener
	{
		void onDatePicked(org.joda.time.DateTime date);
	}
}
