/*
 * Holds the current member summary and emits integer codes through a thread-serialized publish
 * subject when it changes; listeners then read getSummary. observe delivers on the Android main
 * thread.
 */
package com.garrevio.whitelabel.models.location;

import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;

import rx.Observable;

public class MemberSummarySubject extends rx.subjects.SerializedSubject<Integer, Integer>
{
    /*
      Notification types:
        0: Summary updated
        1: Sent by notifyPointsChanged()
    */

    private MemberSummary summary;

    public MemberSummarySubject()
    {
        super(rx.subjects.PublishSubject.create());
    }

    public MemberSummary getSummary()
    {
        return summary;
    }

    public void setSummary(UCUserGetMemberSummary.JMemberSummaryData jSummary)
    {
        if (jSummary != null) {
            summary = new MemberSummary(jSummary);
        } else {
            summary = null;
        }

        // Emits 0 even when the summary was cleared, so listeners must expect getSummary to return
        // null.
        onNext(0);
    }

    public void updateReferFriendBalance(double amount)
    {
        // With no summary yet, the balance is dropped and nothing is emitted.
        if (summary != null) {
            summary.setReferFriendBalance(amount);
            onNext(0);
        }
    }

    public void notifyPointsChanged()
    {
        onNext(1);
    }

    public Observable<Integer> observe()
    {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
