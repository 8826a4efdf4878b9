package com.garrevio.whitelabel;

import android.net.NetworkInfo;

import rx.subjects.SerializedSubject;

public final class NetworkStateSubject extends SerializedSubject {

	@Override
	public void onNext(Object t) {
		// Every onNext is routed through setNetworkInfo so that the latest value is kept. Anything
		// other than a NetworkInfo fails the cast.
		setNetworkInfo((NetworkInfo) t);
	}

	private volatile NetworkInfo networkInfo;
	
	public NetworkStateSubject() {
		super(rx.subjects.PublishSubject.create());
	}

	public void setNetworkInfo(NetworkInfo networkInfo) {
		// The value is stored before it is emitted, so subscribers see the field already updated.
		this.networkInfo = networkInfo;
		super.onNext(networkInfo);
	}
	

}
