/*
 * Ends the driver's shift by posting only the current session token through api.endDriverShift.
 * The reply goes to onResponse first. If handleMinAppVersion then returns true, the result is
 * false and the token is not stored. Otherwise the new token is stored and the nested result
 * status is returned.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCEndDriverShift extends UseCase<Void,Boolean>
{
	public UCEndDriverShift( UseCaseDependencies deps )
	{
		super( deps, "endDriverShift.json" );

		AppComponentHolder.getComponent().inject( this );
	}

	@Override
	public Single<Boolean> fetch( Void nullParam )
	{
		final Request request = new Request();
		request.sessionToken = sessionStore.get().getSessionToken();

		onRequest(request);

		return api.endDriverShift(getUrl(), request).map(response -> handleResponse(response));
	}

	private Boolean handleResponse(Response response)
	{
		onResponse(response);

		if (handleMinAppVersion(response)) return false;

		storeSessionToken(response);

		// Reads the status inside the nested result object, not a top-level flag on the response.
		return (response.result.status ? true : false) ;
	}

	@SuppressWarnings({"WeakerAccess", "unused"})
	@Keep
	public static final class Request
	{
		public String sessionToken;
	}

	@SuppressWarnings({"WeakerAccess", "unused"})
	@Keep
	public static final class Response extends BaseResponse
	{
		public BaseResult result;
	}
}
