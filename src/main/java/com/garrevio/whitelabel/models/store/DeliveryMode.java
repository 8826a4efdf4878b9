package com.garrevio.whitelabel.models.store;

import android.content.Context;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreSubscription;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JSubscriptionDay;

import java.util.Set;
import java.util.TreeSet;

import uk.co.hungrrr.foodappe.R;

/**
 * One subscription a store offers ("storeSubscription"): its cycle, its description and, per
 * weekday, whether deliveries and collections run on it.
 */
public final class DeliveryMode {

	/**
	 * The repeat cycle of a subscription. WEEKDAYS orders run on chosen weekdays; the others
	 * repeat the whole order every week, fortnight or month.
	 */
	public enum SubscriptionType {
		WEEKDAYS("weekdays"),
		WEEKLY("weekly"),
		FORTNIGHTLY("fortnightly"),
		MONTHLY("monthly");

		public final String key;

		SubscriptionType(String key) {
			this.key = key;
		}

		/**
		 * Reads the API key of a cycle, ignoring case. Null or unknown gives null.
		 */
		public static SubscriptionType fromName(String name) {
			if (name != null) {
				for (SubscriptionType type : values()) {
					if (type.key.equalsIgnoreCase(name.trim())) {
						return type;
					}
				}
			}
			return null;
		}

		/**
		 * The API key of the type, e.g. "weekly"; null for null.
		 */
		public static String toKey(SubscriptionType type) {
			return type != null ? type.key : null;
		}

		/**
		 * Same as toKey.
		 */
		public static String getKey(SubscriptionType type) {
			return toKey(type);
		}

		/**
		 * The value a store change request carries for the type; the same as toKey.
		 */
		public static String toRequestType(SubscriptionType type) {
			return toKey(type);
		}

		/**
		 * The cycle label ("Weekly" ...). WEEKDAYS has no label and gives null, as does null.
		 */
		public static String getDisplayName(Context context, SubscriptionType type) {
			if (type == null) {
				return null;
			}
			switch (type) {
				case WEEKLY:
					return context.getString(R.string.cycle_type_label_weekly);
				case FORTNIGHTLY:
					return context.getString(R.string.cycle_type_label_fortnightly);
				case MONTHLY:
					return context.getString(R.string.cycle_type_label_monthly);
				default:
					return null;
			}
		}
	}

	/**
	 * Null when the API's "cycle" is missing or unknown; such a subscription is never active.
	 */
	public final SubscriptionType subscriptionType;

	/**
	 * The subscription's "info" text.
	 */
	public final String description;

	/**
	 * The weekdays the API lists, keyed by weekday number (1 Monday to 7 Sunday, see DaySlot).
	 */
	public final SparseArray<DaySlot> daySlots;

	/**
	 * How many weekdays run deliveries, and how many run collections.
	 */
	public final int deliveryCount;
	public final int collectionCount;

	public DeliveryMode(JStoreSubscription subscription) {
		this.subscriptionType = SubscriptionType.fromName(subscription.cycle);
		this.description = subscription.info;
		this.daySlots = new SparseArray<>(7);
		JSubscriptionDay[] week = {
				subscription.Mon, subscription.Tue, subscription.Wed, subscription.Thu,
				subscription.Fri, subscription.Sat, subscription.Sun
		};
		int deliveries = 0;
		int collections = 0;
		for (int i = 0; i < week.length; i++) {
			if (week[i] != null) {
				DaySlot slot = new DaySlot(week[i]);
				daySlots.put(i + 1, slot);
				if (slot.delivery) deliveries++;
				if (slot.collection) collections++;
			}
		}
		this.deliveryCount = deliveries;
		this.collectionCount = collections;
	}

	/**
	 * Active when the cycle is known and at least one weekday runs deliveries or collections.
	 */
	public boolean isActive() {
		return subscriptionType != null && (deliveryCount > 0 || collectionCount > 0);
	}

	/**
	 * Whether the subscription can be taken out for the mode.
	 */
	public boolean isAvailable(boolean forDelivery) {
		return subscriptionType != null && hasSlotsFor(forDelivery);
	}

	/**
	 * Whether any weekday runs the mode.
	 */
	public boolean hasSlotsFor(boolean forDelivery) {
		return (forDelivery ? deliveryCount : collectionCount) > 0;
	}

	/**
	 * The weekdays (1 to 7) that run the mode, in ascending order; empty when none.
	 */
	public Set<Integer> getSlotWeekdays(boolean forDelivery) {
		Set<Integer> result = new TreeSet<>();
		for (int i = 0; i < daySlots.size(); i++) {
			if (daySlots.valueAt(i).serves(forDelivery)) {
				result.add(daySlots.keyAt(i));
			}
		}
		return result;
	}

	/**
	 * Same as getSlotWeekdays.
	 */
	public Set<Integer> hasSlots(boolean forDelivery) {
		return getSlotWeekdays(forDelivery);
	}

	/**
	 * Whether this subscription has the given cycle, active or not.
	 */
	public boolean matchesType(SubscriptionType type) {
		return type != null && subscriptionType == type;
	}
}
