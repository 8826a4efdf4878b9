/*
 * Fetches the driver's orders and merges them into the injected order store. A caller builds the
 * Request with buildRequest, passing the known-orders map and two optional flags. fetch writes the
 * current session token into that same object, posts it through api.getDriverOrders and maps the
 * reply. A reply that passes the app-version check stores its session token. The cash-owed items
 * are then set, and the new, updated and removed orders are applied to the store. The Boolean is
 * true only on that path.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public class UCGetDriverOrders extends UseCase<UCGetDriverOrders.Request, Boolean>
{
	public UCGetDriverOrders( UseCaseDependencies deps )
	{
		super( deps, "getDriverOrders.json" );

		AppComponentHolder.getComponent().inject( this );
	}

	@Inject
	UserSession driverModel;

	@Override
	public Single<Boolean> fetch( Request request )
	{
		// The caller's Request object is changed in place, and any token already in it is
		// overwritten with the one held now.
		request.sessionToken = sessionStore.get().getSessionToken();

		onRequest(request);

		return api.getDriverOrders(getUrl(), request).map(
				response -> handleResponse(response));
	}

	private Boolean handleResponse(Response response)
	{
		onResponse(response);

		// When the version check returns true the method stops with false, leaving the session
		// token and the order store unchanged.
		if (handleMinAppVersion(response)) return false;

		storeSessionToken(response);

		// Cash-owed items are set before the order lists are applied, the same order
		// UCUpdateDriverOrder uses.
		orderCache.setCashOwedItems(response.cashOwed);
		orderCache.replaceOrders(response.newOrUpdated, response.removed);

		return true;
	}

	@Inject
	DriverOrderStore orderCache;

	/**
	 * Flags that are not requested stay null rather than false.
	 */
	public static Request buildRequest( Map<String, String> knownOrders, boolean getUnassignedOrders, boolean startingShift )
	{
		Request result = new Request();

		result.knownOrders = knownOrders;
		// Example: buildRequest(map, false, true) yields getUnassignedOrders null and
		// startingShift true.
		if( getUnassignedOrders )
			result.getUnassignedOrders = true;
		if( startingShift )
			result.startingShift = true;

		return result;
	}

	@SuppressWarnings({"WeakerAccess", "unused"})
	@Keep
	public static final class Request
	{
		public String sessionToken;
		public Map<String, String> knownOrders;
		public Boolean getUnassignedOrders, startingShift;
	}

	@SuppressWarnings({"WeakerAccess", "unused"})
	@Keep
	public static final class Response extends BaseResponse
	{
		// Not read by this class; UCUpdateDriverOrder reuses this Response type and applies this
		// single order when it asked for the updated order alone.
		public JDriverOrder order;

		public JDriverOrder[] newOrUpdated;
		// Passed to the store together with newOrUpdated in one replaceOrders call.
		public Integer[] removed;
		public JCashOwedItem[] cashOwed;
	}

	@SuppressWarnings("unused")
	@Keep
	public final class JDriverOrder
	{
		public int id, storeId;
		public String addressLine1;
		public String addressLine2;
		public String city;
		public String postcode;
		public int businessOrderId;
		public String processedEndTime;
		public String requestedDeliveryTime;
		public String estimatedDeliveryTime;
		public float totalCost;
		public String email;
		public String firstname;
		public String lastname;
		public String contactNumber;
		
		public String status;
		public float latitude, longitude;
		public float cashToReturn;
		public String lastUpdatedTime;
		public String paymentType;
		public String storeName;
		public String storeContactNumber;
		public String undeliveredType;
		public String undeliveredNotes;
		public String message;

		public JDriverNote[] driverNotes;

		public JOrderedItem[] items;
	}

	@SuppressWarnings("unused")
	@Keep
	public final class JCashOwedItem
	{
		public int storeId;
		public float cash;
		public String name;
	}

	@SuppressWarnings("unused")
	@Keep
	public final class JOrderedItem
	{
		public int id;
		public String name;
		public double pricePaid;
		public int quantity;
		public String pickerState;
		public double refundAmount;
		/**
		 * Boxed Integer, so unlike the int id these can hold null.
		 */
		public Integer substitutesLineId;
		public Integer ageRequirement;
	}

	@SuppressWarnings("unused")
	@Keep
	public final class JDriverNote
	{
		public Integer lineId;
		public String refundState;
		public String note;
	}
}
