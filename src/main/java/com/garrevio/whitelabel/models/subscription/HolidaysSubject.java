/*
 * Holds the latest subscription holidays and emits 0 through a serialized publish subject each
 * time they are replaced; observeHolidays delivers on the main thread.
 */
package com.garrevio.whitelabel.models.subscription;

import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;

import rx.Observable;

public class HolidaysSubject extends rx.subjects.SerializedSubject<Integer, Integer>
{
    /*
      Notification types:
        0: Holidays loaded/updated
    */

    public volatile SubscriptionHoliday[] holidays;

    public void setHolidays(UCGetSubscriptionHolidays.JSubscriptionHoliday[] jHolidays)
    {
        // A null array throws here; an empty one still replaces the list and emits.
        final int count = jHolidays.length;
        SubscriptionHoliday[] converted = new SubscriptionHoliday[count];

        for (int i = 0; i < count; i++) {
            converted[i] = new SubscriptionHoliday(jHolidays[i]);
        }

        // The volatile field is swapped only after the new array is fully built.
        holidays = converted;
        onNext(0);
    }

    public HolidaysSubject()
    {
        super(rx.subjects.PublishSubject.create());
    }

    public Observable<Integer> observeHolidays()
    {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
