/*
 * Stand-in for com.realexpayments.hpp.HPPManagerListener of the Realex HPP library (a billing
 * service that can't be reached here). The activity hosting the payment fragment implements it.
 */
package com.realexpayments.hpp;

public interface HPPManagerListener<T> {
    void hppManagerCompletedWithResult(T result);

    void hppManagerFailedWithError(HPPError error);

    void hppManagerCancelled();
}
