package com.garrevio.whitelabel.models.payment;

/**
 * Emits Integer codes like the other subject classes here; no notification types are defined for
 * it.
 */
public class PaymentMethodsSubject extends rx.h.b_2<Integer, Integer>
{
    public PaymentMethodsSubject()
    {
        super(rx.h.a_2.a());
    }
}
