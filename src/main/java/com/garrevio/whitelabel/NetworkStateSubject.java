package com.garrevio.whitelabel;

import android.net.NetworkInfo;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.SerializedSubject;

public final class NetworkStateSubject extends SerializedSubject<NetworkInfo, NetworkInfo> {

	@Override
	public void onNext(NetworkInfo t) {
		// Every onNext is routed through setNetworkInfo so that the latest value is kept. Anything
		// other than a NetworkInfo fails the cast.
		setNetworkInfo(t);
	}

	private volatile NetworkInfo networkInfo;
	
	public NetworkStateSubject() {
		super(rx.subjects.PublishSubject.<NetworkInfo>create());
	}

	public void setNetworkInfo(NetworkInfo networkInfo) {
		// The value is stored before it is emitted, so subscribers see the field already updated.
		this.networkInfo = networkInfo;
		super.onNext(networkInfo);
	}

	/**
	 * Network changes from now on, delivered on the given scheduler. A null NetworkInfo means no
	 * network.
	 */
	public Observable<NetworkInfo> observe(Scheduler scheduler) {
		return observeOn(scheduler);
	}
}
