/*
 * On each connectivity broadcast, reads the device's active network and pushes it into the shared
 * NetworkStateSubject.
 */
package com.garrevio.whitelabel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garrevio.whitelabel.di.AppComponentHolder;

public final class ConnectivityReceiver extends android.content.BroadcastReceiver {

	NetworkStateSubject networkStateSubject;

	public ConnectivityReceiver() {
		// The app component must already be initialised when this receiver is constructed.
		AppComponentHolder.getComponent().inject(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkStateSubject.setNetworkInfo(cm.getActiveNetworkInfo());
	}
}
