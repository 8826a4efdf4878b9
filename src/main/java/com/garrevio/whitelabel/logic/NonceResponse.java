package com.garrevio.whitelabel.logic;

import androidx.annotation.Keep;

/**
 * Answer of getNonce.json: a one-time value that the nonce-protected calls (login, password reset,
 * profile and address updates, payments, card saving) copy into their request.
 */
@Keep
public final class NonceResponse extends BaseResponse {

    @Keep
    public static final class Result extends BaseResult {

        public String nonce;
    }

    public Result result;
}
