/*
 * Sends one change to a driver's order, such as a status change, notes and refunds, or customer
 * details, and merges the reply into the injected order store. Callers build a Request with
 * buildStatusRequest, buildStatusRequestWithNotes or buildRefundRequest. They may add a signature,
 * ID types and a date of birth with applyCustomerDetails, then call fetch. fetch fills in the
 * session token and the store's order notes as knownOrders before posting. The reply is read as a
 * UCGetDriverOrders.Response, so it can carry both a single order and the full order lists.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import android.location.Location;
import android.util.SparseArray;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.driver.DriverIdType;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.driverorders.RefundReason;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public class UCUpdateDriverOrder extends UseCase<UCUpdateDriverOrder.Request, Boolean>
{
	public UCUpdateDriverOrder( UseCaseDependencies deps )
	{
		super( deps, "updateDriverOrder.json" );

		AppComponentHolder.getComponent().inject( this );
	}

	@Inject
	UserSession driverModel;

	@Override
	public Single<Boolean> fetch( Request request )
	{
		request.sessionToken = sessionStore.get().getSessionToken();
		// knownOrders is replaced only when the store has notes, so a null from the store keeps
		// whatever the caller set.
		if( orderCache.getOrderNotes() != null )
			request.knownOrders = orderCache.getOrderNotes();

		onRequest(request);

		return api.updateDriverOrder(getUrl(), request)
				.map( response -> handleResponse(request, response) );
	}

	/**
	 * Takes the Request too, since whether to apply the single returned order depends on its
	 * returnOnlyUpdatedOrder flag.
	 */
	private Boolean handleResponse(Request request, UCGetDriverOrders.Response response)
	{
		onResponse(response);

		// When the version check returns true the result is false, and neither the token nor the
		// store changes.
		if (handleMinAppVersion(response)) return false;

		storeSessionToken(response);

		// do cash first
		orderCache.setCashOwedItems(response.cashOwed);

		// Among the builders here, only buildRefundRequest sets returnOnlyUpdatedOrder. The single
		// order is applied before the order lists, and the lists are applied in every case past
		// the version check.
		if (request.returnOnlyUpdatedOrder && response.order != null)
		{
			orderCache.updateOrder(response.order);
		}

		orderCache.replaceOrders(response.newOrUpdated, response.removed);

		return true;
	}

	public static Request buildStatusRequest(int orderId, String status, @Nullable Location location)
	{
		// Same as the notes variant, with reason and notes left null.
		return buildStatusRequestWithNotes(orderId, status, location, null, null);
	}

	public static Request buildStatusRequestWithNotes(int orderId,
													  String status,
													  @Nullable Location location,
													  @Nullable String reason,
													  @Nullable String notes)
	{
		Request result = new Request();

		result.orderId = orderId;
		result.status = status;
		// Without a location the coordinates stay null because they are boxed Floats; with one,
		// the doubles are narrowed to float.
		if (location != null)
		{
			result.latitude = (float)location.getLatitude();
			result.longitude = (float)location.getLongitude();
		}
		result.reason = reason;
		result.notes = notes;
		return result;
	}

	public static Request buildRefundRequest(int orderId, @Nullable String orderNote, @Nullable SparseArray<RefundReason> refundReasons)
	{
		Request result = new Request();

		result.orderId = orderId;
		// Refund requests always use this fixed status and ask for only the updated order back.
		result.status = "notes_or_partial_refund";
		result.returnOnlyUpdatedOrder = true;

		// A non-null note becomes the single notesArray entry with lineId 0; a null note leaves
		// notesArray null.
		if (orderNote != null)
		{
			// add the order note
			result.notesArray = new JNote[1];
			{
				JNote jNote = new JNote();
				jNote.lineId = 0;
				jNote.note = orderNote;

				result.notesArray[0] = jNote;
			}
		}

		// SparseArray keeps its keys in ascending order, so refundStates follow line id order:
		// keys 12 and 5 give lineId 5 at index 0 and lineId 12 at index 1. A null or empty array
		// leaves refundStates null.
		if (refundReasons != null && refundReasons.size() > 0)
		{
			// add all the refunds
			final int cntReasons = refundReasons.size();
			result.refundStates = new JRefundState[cntReasons];
			for (int i = 0; i < cntReasons; ++i)
			{
				// Each reason is converted to its API string through RefundReason.toApiValue.
				String reason = RefundReason.toApiValue(refundReasons.valueAt(i));

				JRefundState refundState = new JRefundState();
				refundState.lineId = refundReasons.keyAt(i);
				refundState.reason = reason;

				result.refundStates[i] = refundState;
			}
		}
		return result;
	}
	
	/**
	 * Date-only pattern, so the time of day in customerDob is not sent. One formatter instance is
	 * shared by all calls.
	 */
	private final static org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");

	public static void applyCustomerDetails(Request request,
											String svgCustomerSignature,
											@Nullable List<DriverIdType> customerIdTypes,
											@Nullable org.joda.time.DateTime customerDob)
	{
		// A null request makes the whole call do nothing.
		if (request == null) return;

		// Null or empty arguments leave the matching fields as they were, so repeated calls only
		// add or overwrite.
		if (svgCustomerSignature != null)
		{
			request.svgCustomerSignature = svgCustomerSignature;
		}

		if (customerIdTypes != null && !customerIdTypes.isEmpty())
		{
			// Each DriverIdType is copied into a JDobIDType with its id and name, keeping list
			// order.
			JDriverAppSettings.JDobIDType[] idTypeArray = new JDriverAppSettings.JDobIDType[customerIdTypes.size()];
			for (int i = 0; i < customerIdTypes.size(); ++i)
			{
				DriverIdType idType = customerIdTypes.get(i);

				JDriverAppSettings.JDobIDType value = new JDriverAppSettings.JDobIDType();
				value.id = idType.getId();
				value.name = idType.getName();

				idTypeArray[i] = value;
			}
			request.customerDobIds = idTypeArray;
		}

		if (customerDob != null)
		{
			// Printed in the DateTime's own time zone, so the day sent is the day in that zone.
			request.customerDob = dateFormatter.print(customerDob);
		}
	}

	@Inject
	DriverOrderStore orderCache;

	@SuppressWarnings({"WeakerAccess", "unused"})
	@Keep
	public static final class Request
	{
		public String sessionToken;
		public int orderId;
		public String status;

		public Float latitude, longitude;        // lat/long
		public String reason;
		public String notes;

		public JNote[] notesArray;
		public JRefundState[] refundStates;

		// Primitive, so it is false unless buildRefundRequest sets it.
		public boolean returnOnlyUpdatedOrder;

		public String svgCustomerSignature;
		// Filled by fetch from the store's order notes when the store has any.
		public Map<String, String> knownOrders;

		public JDriverAppSettings.JDobIDType[] customerDobIds;   // customer details
		public String customerDob;   // date
	}
	
	@SuppressWarnings("unused")
	@Keep
	public static final class JNote
	{
		public int lineId;
		public String note;
	}
	
	@SuppressWarnings("unused")
	@Keep
	public static final class JRefundState
	{
		public int lineId;
		public String reason;
	}
}
