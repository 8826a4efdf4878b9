package com.garrevio.whitelabel.logic;

import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * One prepared run of a use case (UseCase.run): the use case's Single and the ErrorHandler that
 * handles its failure. Nothing happens until subscribe is called.
 */
public final class UseCaseCall<R> {

    private final Single<R> single;
    private final ErrorHandler errorHandler;

    private UseCaseCall(Single<R> single, ErrorHandler errorHandler) {
        this.single = single;
        this.errorHandler = errorHandler;
    }

    public static <R> UseCaseCall<R> create(Single<R> single, ErrorHandler errorHandler) {
        return new UseCaseCall<>(single, errorHandler);
    }

    /**
     * Runs the call. onSuccess receives the result (which may be null). On failure the error
     * handler shows an alert for the error when showErrors is true, and then runs onError (which
     * may be null) whether or not an alert was shown.
     */
    @SuppressWarnings("unchecked")
    public Subscription subscribe(Action1<? super R> onSuccess, boolean showErrors, Action0 onError) {
        errorHandler.setShowDialog(showErrors);
        errorHandler.setOnComplete(onError);
        Action1<? super R> success = onSuccess != null ? onSuccess : UseCaseCall::ignore;
        return single.subscribe(success, (Action1<Throwable>) errorHandler);
    }

    private static void ignore(Object result) {}
}
