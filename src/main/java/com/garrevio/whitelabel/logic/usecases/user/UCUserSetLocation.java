/*
 * Sends a postcode or coordinates to the server and, on success, stores the resolved position and
 * postcode in the user session. It matches the returned stores to the business's store profiles,
 * sorts them nearest first and publishes them to the shared store selection. It may also queue a
 * deep-link campaign popup. Callers build a Request with the static factories, and fetch fills in
 * the session and business fields. On failure the postcode and store list are cleared, and known
 * postcode errors show a regional alert.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderType;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkCampaign;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import java.util.ArrayList;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public class UCUserSetLocation extends UseCase<UCUserSetLocation.Request, Boolean> {
	UserSession userPreferences;
	BusinessProfile business;
	/**
	 * Gets the store array: every path in handleLocationResponse either sets it or nulls it and
	 * then rebuilds its index.
	 */
	StoreDeliveryState storeSelection;
	DismissedCampaignStore campaignDismissals;

	@Keep
	public static final class Request {
		public String postcode;
		/**
		 * Boxed so that a postcode-only request leaves the coordinates null, and Gson by default
		 * omits null fields.
		 */
		@SerializedName("lat") public Double latitude;
		@SerializedName("long") public Double longitude;
		public int businessId;
		public String sessionToken;
		/**
		 * Only the factories set this, to true, and otherwise it stays null; fetch adds dismissed
		 * campaign ids only when it is true.
		 */
		public Boolean returnCampaign;
		public Integer[] dismissedCampaignIds;
		public String registerId;
		public boolean iso8601;
		/**
		 * Gson serializes non-transient fields whatever their visibility, so this package-private
		 * flag is still sent.
		 */
		boolean orderPlacedPreviously;
	}

	@Keep
	public static final class Response extends BaseResponse {
		public Result result;
	}

	@Keep
	public static final class Result extends BaseResult {
		public JLocation location;
		public JStoreDeliveryInformation[] stores;
		public String error;
		public UCGetLocationMatchingCampaign.Result campaign;
	}

	@Keep
	public static final class JLocation {
		public double lng;
		public double lat;
	}

	@Keep
	public static final class JStoreDeliveryInformation {
		public int id;
		public String earliest_slot_collection_time;
		public String earliest_slot_delivery_time;
		public int build_time_mins;
		public int delivery_time_mins;
		public int advanced_order_delay_time_mins;
		public double delivery_cost;
		public double delivery_min_spend;
		public String next_open_delivery;
		public int distance_m;
		public String distance_display_metric;
		public double distance;
		public boolean can_deliver;
	}

	public UCUserSetLocation(final UseCaseDependencies dependencies) {
		super(dependencies, "setUserLocation.json");
		AppComponentHolder.getComponent().inject(this);
	}

	@Override
	public Single<Boolean> fetch(final Request request) {
		// fetch overwrites these fields on every call, so callers only need to set a postcode or
		// coordinates.
		request.sessionToken = sessionStore.get().getSessionToken();
		request.businessId = this.business.businessId;
		request.registerId = this.userPreferences.getRegisterId();
		request.iso8601 = true;
		request.orderPlacedPreviously = this.userPreferences.hasOrderPlacedPreviously();
		// The null check comes first because unboxing a null Boolean would throw.
		if (request.returnCampaign != null && request.returnCampaign) {
			request.dismissedCampaignIds = this.campaignDismissals.getDismissedIds();
		}
		onRequest(request);
		return api.userSetLocation(this.getUrl(), request).map(result -> handleLocationResponse(request, result));
	}

	private Boolean handleLocationResponse(final Request request, final Response response) {
		onResponse(response);
		if (handleMinAppVersion(response)) return false;
		storeSessionToken(response);

		if (response.result.status) {
			// A location resolved by the server wins; the request's coordinates are used only when
			// both were given, and otherwise the previous position stays.
			if (response.result.location != null) {
				this.userPreferences.latitude = response.result.location.lat;
				this.userPreferences.longitude = response.result.location.lng;
			} else if (request.latitude != null && request.longitude != null) {
				this.userPreferences.latitude = request.latitude;
				this.userPreferences.longitude = request.longitude;
			}
			// For coordinate requests this copies null.
			this.userPreferences.postcode = request.postcode;
			this.userPreferences.savePostcode(request.postcode);
			// A successful result must carry a stores array, since its length is read without a
			// null check.
			int i, l = response.result.stores.length;
			final ArrayList<StoreDeliveryInfo> storeDeliveryList = new ArrayList<>(l);

			for (i = 0; i < l; i++) {
				final Store storeProfile = this.business.storeProfiles.get(response.result.stores[i].id);
				// The server may list stores that the business profile does not know; these are
				// dropped, so the list can be shorter than l.
				if (storeProfile == null) continue;
				storeDeliveryList.add(new StoreDeliveryInfo(response.result.stores[i], storeProfile));
			}
			// Sorts in ascending distance, so stores at 1200 m and 300 m come out as 300 first.
			java.util.Collections.sort(storeDeliveryList, UCUserSetLocation::compareByDistance);
			// With an order type chosen, the list is published only if some store offers that
			// type; for example, collection chosen and no store offering collection leaves stores
			// null.
			if (this.userPreferences.hasOrderType()) {
				boolean found = false;
				final boolean isCollection = this.userPreferences.getOrderType() == OrderType.COLLECTION;
				// i and l are reused, and l is now the size of the filtered list.
				for (i = 0, l = storeDeliveryList.size(); i < l; i++) {
					final StoreDeliveryInfo sd = storeDeliveryList.get(i);
					// toArray returns every store in the list; the array passed only sets the element type
					if (sd.config.offersCollection && isCollection) {
						this.storeSelection.stores = storeDeliveryList.toArray(new StoreDeliveryInfo[i]);
						found = true;
						break;
					} else if (sd.config.offersDelivery && !isCollection) {
						this.storeSelection.stores = storeDeliveryList.toArray(new StoreDeliveryInfo[i]);
						found = true;
						break;
					}
				}
				if (!found) {
					this.storeSelection.stores = null;
					this.storeSelection.rebuildStoreIndex();
				}
			} else {
				// With no order type set, every matched store is published unfiltered.
				this.storeSelection.stores = storeDeliveryList.toArray(new StoreDeliveryInfo[0]);
			}
			this.storeSelection.rebuildStoreIndex();
			final UCGetLocationMatchingCampaign.Result campaign = response.result.campaign;
			// A campaign is acted on only when it has both a display message and a deep link.
			if (campaign != null && campaign.displayMessage != null && campaign.deepLink != null) {
				this.userPreferences.setCampaignPending(true);
				final DeepLinkCampaign deepLink = new DeepLinkCampaign(campaign.deepLink, campaign.displayMessage, this.userPreferences.longitude, this.userPreferences.latitude, true);
				// The popup goes to whatever activity observeActivity emits, not straight away.
				errorHandler.observeActivity().subscribe(activity -> dispatchDeepLink(deepLink, activity));
			}
			return true;
		}
		// Failure clears the session postcode to empty and empties the store selection.
		this.userPreferences.postcode = "";
		this.storeSelection.stores = null;
		this.storeSelection.rebuildStoreIndex();

		String message = null;
		// The server's message takes precedence over its error field.
		if (response.result.message != null) {
			message = response.result.message;
		} else if (response.result.error != null) {
			message = response.result.error;
		}
		// equalsIgnoreCase(null) is false, so a reply with neither message nor error shows no
		// alert.
		if ("invalid postcode".equalsIgnoreCase(message)) {
			// The UK, CA and US variants are passed to the business profile, which returns the one
			// to use.
			int titleResId = this.business.selectPostcodeParam(
				R.string.dialog_error_invalid_postcode_title_UK,
				R.string.dialog_error_invalid_postcode_title_CA,
				R.string.dialog_error_invalid_postcode_title_US);
			int bodyResId = this.business.selectPostcodeParam(
				R.string.dialog_error_invalid_postcode_body_UK,
				R.string.dialog_error_invalid_postcode_body_CA,
				R.string.dialog_error_invalid_postcode_body_US);
			errorHandler.show(AlertMessages.create(titleResId, bodyResId));
		} else if ("Could not find destination".equalsIgnoreCase(message)
			|| "postcode could not be found".equalsIgnoreCase(message)) {
			int resId = this.business.selectPostcodeParam(R.string.startup_error_destination_body_UK, R.string.startup_error_destination_body_CA, R.string.startup_error_destination_body_US);
			errorHandler.show(AlertMessages.create(R.string.startup_error_destination_title, resId));
		}
		return false;
	}

	private static int compareByDistance(final StoreDeliveryInfo sd1, final StoreDeliveryInfo sd2) {
		// Negative when sd1 is nearer; for 300 and 1200 this gives -900.
		return sd1.distanceMetres - sd2.distanceMetres;
	}

	private static void dispatchDeepLink(final DeepLinkCampaign campaign, final WhitelabelActivity activity) {
		// Activities that do not implement the listener ignore the campaign.
		if (activity instanceof DeepLinkDialog.Listener) {
			((DeepLinkDialog.Listener)activity).onLocationEvent(campaign);
		}
	}

	public static Request createRequest(final String postcode) {
		return forPostcode(postcode);
	}

	/**
	 * Note the order: longitude comes before latitude.
	 */
	public static Request createLocationRequest(final double lng, final double lat) {
		return forLocation(lng, lat);
	}

	public static Request forPostcode(final String postcode) {
		return forPostcode(postcode, false);
	}

	public static Request forPostcode(final String postcode, final boolean returnCampaign) {
		final Request request = new Request();
		request.postcode = postcode;
		// Passing false leaves returnCampaign null rather than false, which fetch treats the same
		// as not asked.
		if (returnCampaign) {
			request.returnCampaign = true;
		}
		return request;
	}

	public static Request forLocation(final double lng, final double lat) {
		return forLocation(lng, lat, false);
	}

	public static Request forLocation(final double lng, final double lat, final boolean returnCampaign) {
		final Request request = new Request();
		request.longitude = lng;
		request.latitude = lat;
		if (returnCampaign) {
			request.returnCampaign = true;
		}
		return request;
	}
}
