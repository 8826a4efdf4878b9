/*
 * Sends the driver's recorded locations to the server and reports whether the server accepted
 * them. fetch writes the current session token into the caller's Request, whose locations list the
 * caller supplies. It then posts the Request through api.updateDriverLocation and maps the reply.
 * A reply that passes the app-version check stores its session token and yields the top-level
 * status flag. Otherwise the result is false and the token is left alone.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.location.LocationData;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class UCUpdateDriverLocation extends UseCase<UCUpdateDriverLocation.Request, Boolean>
{
	public UCUpdateDriverLocation( UseCaseDependencies deps )
	{
		super( deps, "updateDriverLocation.json" );

		AppComponentHolder.getComponent().inject( this );
	}

	@Inject
	UserSession driverModel;

	@Override
	public Single<Boolean> fetch( Request request )
	{
		// Overwrites any token already set on the caller's Request.
		request.sessionToken = sessionStore.get().getSessionToken();

		onRequest(request);

		return api.updateDriverLocation(getUrl(), request).map(response -> handleResponse(response));
	}

	private Boolean handleResponse(Response response)
	{
		onResponse(response);

		if (handleMinAppVersion(response)) return false;

		storeSessionToken(response);

		// Status is a primitive field of this Response, unlike UCEndDriverShift, which reads it
		// from a nested result.
		return (response.status ? true : false) ;
	}

	@Inject
	DriverOrderStore orderCache;


	@SuppressWarnings({"WeakerAccess", "unused"})
	@Keep
	public static final class Request
	{
		public String sessionToken;
		public List<LocationData> locations;
	}

	@SuppressWarnings({"WeakerAccess", "unused"})
	@Keep
	public static final class Response extends BaseResponse
	{
		public boolean status;
		public String message;
	}
}
