package com.garrevio.whitelabel.models.addresses;

import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;

import rx.Observable;

/**
 * The member's saved delivery addresses, as last loaded.
 */
public final class AddressStore extends rx.subjects.SerializedSubject<Integer, Integer> {
	/*
	  Notification values: the number of addresses, after each load.
	*/

	/**
	 * Null until loaded, and when the API sends no list.
	 */
	public volatile Address2[] addresses;

	/**
	 * The basket's billing address, filled by AppComponent.inject(AddressStore). The instance the
	 * graph provides is not injected, so this stays null there.
	 */
	@javax.inject.Inject
	com.garrevio.whitelabel.models.basket.BillingAddress checkoutDetails;

	public AddressStore() {
		super(rx.subjects.PublishSubject.create());
	}

	/**
	 * Replaces the whole list, then emits its size (0 for null). Null entries are dropped.
	 */
	public void setAddresses(UCGetMemberDeliveryAddresses.JMemberDeliveryAddress[] jAddresses) {
		Address2[] converted = null;
		if (jAddresses != null) {
			int count = 0;
			for (UCGetMemberDeliveryAddresses.JMemberDeliveryAddress jAddress : jAddresses) {
				if (jAddress != null) count++;
			}
			converted = new Address2[count];
			int i = 0;
			for (UCGetMemberDeliveryAddresses.JMemberDeliveryAddress jAddress : jAddresses) {
				if (jAddress != null) converted[i++] = new Address2(jAddress);
			}
		}
		// Assigned before notifying, so observers that read addresses see the new list.
		addresses = converted;
		onNext(converted != null ? converted.length : 0);
	}

	public Observable<Integer> observeCount() {
		return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}
}
