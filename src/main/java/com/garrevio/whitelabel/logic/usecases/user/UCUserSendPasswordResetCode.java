/*
 * Asks the server to send a password reset code for a username and reports whether it accepted.
 * fetch first gets a nonce, then posts a request that carries the nonce, the session token and the
 * business id, and handleResponse turns the reply into true or false. Success stores the username
 * in the user session, and an INVALIDEMAIL reply shows an unknown-email alert.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCUserSendPasswordResetCode extends UseCase<String, Boolean> {
	/**
	 * Set by the injection in the constructor; handleResponse records the username here after a
	 * successful reply.
	 */
	UserSession userPreferences;
	BusinessProfile business;

	@Keep
	public static final class Request {
		public String username;
		public int businessId;
		public String sessionToken;
		public String nonce;
	}

	@Keep
	public static final class Response extends BaseResponse {
		public BaseResult result;
	}

	public UCUserSendPasswordResetCode(final UseCaseDependencies dependencies) {
		super(dependencies, "sendPasswordResetCode.json");
		// Injection must run here so that business and userPreferences are set before fetch reads
		// them.
		AppComponentHolder.getComponent().inject(this);
	}

	@Override
	public Single<Boolean> fetch(final String username) {
		final Request request = new Request();
		request.username = username;
		request.sessionToken = sessionStore.get().getSessionToken();
		request.businessId = business.businessId;
		// flatMap makes the reset call wait for the nonce, and the same Request object is carried
		// through so handleResponse can read the username.
		return api
			.getNonce(endpoints.getApiBaseUrl() + "getNonce.json")
			.flatMap(nonce -> sendResetCode(request, nonce))
			.map(result -> handleResponse(request, result));
	}

	private Single<Response> sendResetCode(final Request request, final NonceResponse nonce) {
		// Fills the nonce into the shared request in place just before it is posted.
		request.nonce = nonce.result.nonce;
		return api.userSendPasswordResetCode(this.getUrl(), request);
	}

	private Boolean handleResponse(final Request request, final Response response) {
		onResponse(response);
		// A min-app-version reply returns false before the session token is stored.
		if (handleMinAppVersion(response)) return false;
		storeSessionToken(response);
		if (response.result.status) {
			this.userPreferences.setPasswordResetUsername(request.username);
			return true;
		}
		if ("INVALIDEMAIL".equals(response.result.message)) {
			errorHandler.show(AlertMessages.create(R.string.forgot_password_email_unknown_title, R.string.forgot_password_email_unknown_body));
		}
		// Any other failure message returns false with no alert.
		return false;
	}
}
