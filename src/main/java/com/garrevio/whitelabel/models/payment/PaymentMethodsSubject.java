/*
 * Serialized integer publish subject; subscribers receive only values emitted after subscribing.
 */
package com.garrevio.whitelabel.models.payment;

public class PaymentMethodsSubject extends rx.subjects.SerializedSubject<Integer, Integer>
{
    public PaymentMethodsSubject()
    {
        super(rx.subjects.PublishSubject.create());
    }
}
