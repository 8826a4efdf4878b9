/*
 * Connects the picker row holder's date label to its view when the holder is created, and clears
 * it on unbind. The label field is set only while this binding holds its target.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionHolidayPickerAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private SubscriptionHolidayPickerAdapter.ViewHolder target;

	public SubscriptionHolidayPickerAdapter$ViewHolder_ViewBinding(
			SubscriptionHolidayPickerAdapter.ViewHolder target,
			View source)
	{
		this.target = target;

		target.tvHolidayDateLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHolidayDateLabel, "field 'tvHolidayDateLabel'", TextView.class);
	}

	@Override
	public void unbind()
	{
		SubscriptionHolidayPickerAdapter.ViewHolder target = this.target;
		// A second unbind finds the target already null and throws, instead of clearing the field
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvHolidayDateLabel = null;
	}
}
