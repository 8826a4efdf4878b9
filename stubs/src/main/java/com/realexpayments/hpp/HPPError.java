/*
 * Stand-in for com.realexpayments.hpp.HPPError of the Realex HPP library (a billing service that
 * can't be reached here): why a payment did not complete.
 */
package com.realexpayments.hpp;

public class HPPError extends Exception {
    public HPPError(String message) {
        super(message);
    }
}
