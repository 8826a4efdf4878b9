package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

/**
 * The answer shared by the calls that change or read the basket (and the subscription calls): the
 * whole basket as the server now holds it. setBasketAddresses, which can also register the user,
 * adds the member's refer code, the invite verification status and a message detail for a
 * failure.
 */
@Keep
public final class SimpleBasketResponse extends BaseResponse {

    @Keep
    public static final class Result extends BaseResult {

        public JBasket basket;

        /**
         * Read from the JSON key "message_detail", as in the profile update answer.
         */
        @SerializedName("message_detail") public String messageDetail;
        /**
         * Read from the JSON key "refer_friend_code", as on the member.
         */
        @SerializedName("refer_friend_code") public String referFriendCode;
        public String inviteVerificationStatus;
    }

    public Result result;
}
