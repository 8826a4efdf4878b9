/*
 * Stores the latest store, viewed menu item and fragment class as Crashlytics string keys. Each
 * call overwrites the earlier value under its key, so a crash report carries the last state set.
 * The methods are synchronized on the class, so concurrent calls run one at a time.
 */
package com.garrevio.whitelabel;

import com.crashlytics.android.Crashlytics;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;

public final class DebugLogger {
	public synchronized static void logStore(StoreDeliveryInfo store) {
		Crashlytics.setString("STORE", (store != null ? store.config.toString() : "NULL"));
	}
	
	public synchronized static void logItemLookedAt(MenuItem2 item, boolean editMode) {
		// item must not be null, since toString is called on it.
		Crashlytics.setString("ITEM_LOOKED_AT", (item.toString() + ", mode=" + (editMode ? "EDIT" : "CREATE")));
	}

	public synchronized static void logFragment(Object fragment) {
		Crashlytics.setString("LAST_FRAGMENT", fragment.getClass().getCanonicalName());
	}

}
