/*
 * Binds the holiday row's label to its view by id when the holder is created, and clears it on
 * unbind.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionHolidaysListAdapter$SubscriptionHolidayItemViewHolder_ViewBinding implements Unbinder
{
	private SubscriptionHolidaysListAdapter.SubscriptionHolidayItemViewHolder target;

	public SubscriptionHolidaysListAdapter$SubscriptionHolidayItemViewHolder_ViewBinding(SubscriptionHolidaysListAdapter.SubscriptionHolidayItemViewHolder target, View source)
	{
		this.target = target;

		// The lookup fails with an exception when the layout lacks the id or the view is not a
		// TextView.
		target.tvSubscriptionHolidayLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSubscriptionHolidayLabel, "field 'tvSubscriptionHolidayLabel'", TextView.class);
	}

	@Override
	public void unbind()
	{
		SubscriptionHolidaysListAdapter.SubscriptionHolidayItemViewHolder target = this.target;
		// A repeated unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSubscriptionHolidayLabel = null;
	}
}
