/*
 * Stand-in for com.google.android.gms.wallet.PaymentsClient of Google Pay (play-services-wallet, a
 * billing service that can't be reached here). Answers from StandInControl: not ready to pay and
 * declined (a CANCELED status, as when the user closes the sheet) unless a test set otherwise.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(StandInControl.isReadyToPay() && !request.allowedPaymentMethods.isEmpty());
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String token = StandInControl.getPaymentToken();
        if (token == null || request.transactionInfo == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED,
                    "Google Pay is not available (stand-in, environment " + environment + ")")));
        }
        return Tasks.forResult(new PaymentData(StandInControl.getCardDescription(), token));
    }
}
