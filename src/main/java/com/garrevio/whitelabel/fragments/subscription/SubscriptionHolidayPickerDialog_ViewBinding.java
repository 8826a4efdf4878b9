/*
 * Looks up the dialog's start and end date lists by id in the inflated layout, assigns them to its
 * fields, and clears both on unbind.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionHolidayPickerDialog_ViewBinding implements Unbinder
{
	private SubscriptionHolidayPickerDialog target;

	public SubscriptionHolidayPickerDialog_ViewBinding(SubscriptionHolidayPickerDialog target, View source)
	{
		this.target = target;

		// The lookup fails with an exception when the id is missing or the view is not a
		// RecyclerView.
		target.rvPickerDatesStart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvPickerDatesStart, "field 'rvPickerDatesStart'", RecyclerView.class);
		target.rvPickerDatesEnd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvPickerDatesEnd, "field 'rvPickerDatesEnd'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		SubscriptionHolidayPickerDialog target = this.target;
		// The stored target is cleared before the fields, so a repeated unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvPickerDatesStart = null;
		target.rvPickerDatesEnd = null;
	}
}
