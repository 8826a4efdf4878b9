/*
 * Drives an age proof check for one order as a stream of integer step codes. setup records what
 * the order needs, then startFlow and each emit method push exactly one code. A needed step emits
 * its own code, and a skipped one falls through to the next in the fixed order start 1, ID type 2,
 * date of birth 3, cash 4, signature 5, ending with 0 for complete. Subscribers to stepObservable
 * get the codes on the main thread and pass them to showStep or handleStep. The setters hold the
 * ID types, date and notes that handleStep sends on code 0.
 */
package com.garrevio.whitelabel.youmesushistyling.driverorders;

import android.content.Context;

import com.garrevio.whitelabel.models.driver.DriverIdType;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofCashCollectedFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofDOBFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofIDTypeFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofSignatureFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofStartFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;

import java.util.List;

import rx.Observable;

/**
 * This class passes the various parts of the Age Proof Checking flow around via {@link Observable}
 */
public class AgeProofFlow extends rx.subjects.SerializedSubject<Integer, Integer> {

    private Context context;
    private int orderId;
    private int maxAmount;
    private int noteCount;
    private double cashToReturn;
    private String driverName;

    private List<DriverIdType> orderItems;

    /**
     * Which steps this order needs; each emit method checks its own flag to choose between
     * emitting and skipping.
     */
    private boolean needsStartStep;
    private boolean needsIdType;
    private boolean needsOrderNotes;
    private boolean needsDob;
    private boolean needsCashCollected;
    private boolean needsSignature;

    /**
     * After setup at most one of these is true, marking the last needed step of the chain; all
     * stay false when no step is needed.
     */
    private boolean atStart;
    private boolean atIdType;
    private boolean atDob;
    private boolean atCashCollected;
    private boolean atSignature;

    //    ID type passed through
    private List<DriverIdType> pendingItems;
    //    DoB passed through
    private org.joda.time.DateTime date;
    private String notes;

    public AgeProofFlow() {
        // A PublishSubject delivers only codes emitted after a subscriber joins, so subscribe to
        // stepObservable before startFlow; the serialized wrapper orders onNext calls that come
        // from several threads.
        super(rx.subjects.PublishSubject.create());
    }

    public Observable<Integer> stepObservable() {
        // Emissions may come from any thread; observeOn moves delivery to the Android main thread,
        // where fragment navigation runs.
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void setup(Context context, int orderId, int noteCount, int maxAmount, boolean needsCash, double cashToReturn, String driverName, boolean needsIdType, boolean needsDob, boolean needsSignature, List<DriverIdType> items) {
        this.context = context;
        this.orderId = orderId;
        this.noteCount = noteCount;
        // The max amount is 0 without notes, else at least the note count: notes 3 and max 1 give
        // 3, notes 2 and max 5 give 5, and notes 0 give 0.
        this.maxAmount = noteCount > 0 ? Math.max(maxAmount, noteCount) : 0;
        this.cashToReturn = cashToReturn;
        this.driverName = driverName;
        // Because the max amount is 0 without notes, the start step appears only when the order
        // has notes.
        this.needsStartStep = this.maxAmount > 0;
        this.needsIdType = needsIdType;
        this.needsOrderNotes = this.noteCount > 0;
        this.needsDob = needsDob;
        this.needsCashCollected = needsCash;
        this.needsSignature = needsSignature;
        this.orderItems = items;
        // Must run after the needs flags above are set, since it derives the at flags from them.
        updateStepFlags();
    }

    private void updateStepFlags() {
        atStart = false;
        atIdType = false;
        atDob = false;
        atCashCollected = false;
        atSignature = false;
        // Checked from the end of the chain backwards, so the first match is the last step that
        // will be shown; the order notes step plays no part here.
        if (needsSignature) {
            atSignature = true;
        } else if (needsCashCollected) {
            atCashCollected = true;
        } else if (needsDob) {
            atDob = true;
        } else if (needsIdType) {
            atIdType = true;
        } else if (needsStartStep) {
            atStart = true;
        }
    }

    public void startFlow() {
        emitStartStep();
    }

    public void emitStartStep() {
        if (this.needsStartStep) {
            onNext(1);
        } else {
            // A skipped start step goes on to the ID type step.
            emitIdTypeStep();
        }
    }

    public void emitIdTypeStep() {
        if (this.needsIdType) {
            onNext(2);
        } else {
            emitDobStep();
        }
    }

    /**
     * Order notes, code 6, are not reached from startFlow; with no notes this goes straight on to
     * the cash step, passing over date of birth.
     */
    public void emitOrderNotesStep() {
        if (needsOrderNotes) {
            onNext(6);
        } else {
            emitCashStep();
        }

    }

    public void emitDobStep() {
        if (this.needsDob) {
            onNext(3);
        } else {
            emitCashStep();
        }
    }

    public void emitCashStep() {
        if (this.needsCashCollected) {
            onNext(4);
        } else {
            emitSignatureStep();
        }
    }

    public void emitSignatureStep() {
        if (this.needsSignature) {
            onNext(5);
        } else {
            emitCompleteStep();
        }
    }

    public void emitCompleteStep() {
        // Every chain ends here, so each emit call produces exactly one code.
        onNext(0);
    }

    public void showStep(BaseTabFragment baseTabFragment, int step) {
        // Code 0 and unknown codes match no case and navigate nowhere; handleStep deals with 0
        // itself.
        switch (step) {
            case 1:
                baseTabFragment.navigateTo(AgeProofStartFrag.class);
                break;
            case 2:
                baseTabFragment.navigateTo(AgeProofIDTypeFrag.class);
                break;
            case 3:
                baseTabFragment.navigateTo(AgeProofDOBFrag.class);
                break;
            case 4:
                baseTabFragment.navigateTo(AgeProofCashCollectedFrag.class);
                break;
            case 5:
                baseTabFragment.navigateTo(AgeProofSignatureFrag.class);
                break;
            case 6:
                // Only the notes screen gets arguments: the current tab index, this order's id and
                // true.
                baseTabFragment.navigateTo(DriverOrderNotesFragment.class, DriverOrderNotesFragment.buildArguments(baseTabFragment.getTabIndex(), orderId, true));
                break;
        }
    }

    /**
     * Acts on a step emitted while the order details are shown: code 0 sends the finished flow as
     * status "processed" with the ID types, date of birth and signature collected; any other code
     * opens that step.
     */
    public void handleStep(DriverOrderDetailsFragment fragment, int step) {
        if (step == 0) {
            fragment.updateOrder(orderId, "processed", pendingItems, date, notes);
        } else {
            showStep(fragment, step);
        }
    }

    /**
     * Clears the per-order inputs, flags and answers; context, orderId and needsOrderNotes keep
     * their last values until the next setup overwrites them.
     */
    public void reset() {
        maxAmount = 0;
        noteCount = 0;
        cashToReturn = 0;
        driverName = null;
        orderItems = null;
        needsStartStep = false;
        needsIdType = false;
        needsDob = false;
        needsCashCollected = false;
        needsSignature = false;
        atStart = false;
        atIdType = false;
        atDob = false;
        atCashCollected = false;
        atSignature = false;
        pendingItems = null;
        date = null;
        notes = null;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public List<DriverIdType> getOrderItems() {
        return orderItems;
    }

    public void setPendingItems(List<DriverIdType> orderItems) {
        this.pendingItems = orderItems;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setDate(org.joda.time.DateTime date) {
        this.date = date;
    }

    public double getCashToReturn() {
        return cashToReturn;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isAtCashCollected() {
        return atCashCollected;
    }

    public boolean isAtDob() {
        return atDob;
    }

    public boolean isAtIdType() {
        return atIdType;
    }

    public boolean isAtSignature() {
        return atSignature;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<DriverIdType> getPendingItems() {
        return pendingItems;
    }

    public org.joda.time.DateTime getDate() {
        return date;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * A null or empty pending list counts as complete. Otherwise any pending item whose getId() is
     * 0 makes it incomplete.
     */
    public boolean isComplete() {
        if (pendingItems != null && !pendingItems.isEmpty()) {
            for (DriverIdType idType : pendingItems) {
                if (idType.getId() == 0) {
                    return false; // Don't have a refund reason for this, so not complete
                }
            }
        }
        return true;
    }
}
