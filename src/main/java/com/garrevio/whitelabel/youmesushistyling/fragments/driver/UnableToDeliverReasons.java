/*
 * Defines the fixed list of reasons a driver can choose when an order cannot be delivered. Each
 * entry pairs a code sent with the update with an English label for display. It also carries a
 * flag saying whether notes must be filled in and a string resource used for the notes hint.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public final class UnableToDeliverReasons {
    /**
     * The list is built once by an anonymous ArrayList subclass with an initializer block, and it
     * stays mutable. Its order is the order the spinner shows, and three of the six entries
     * require notes.
     */
    public static final List<UnableToDeliverReason> reasons = new ArrayList<UnableToDeliverReason>(){{
        add(new UnableToDeliverReason("locationUnreachable", "Unable to reach location", true, R.string.spinner_unable_to_deliver_text_locationUnreachable));
        add(new UnableToDeliverReason("customerNotAtLocation", "Customer was not at location", false, R.string.spinner_unable_to_deliver_text_customerNotAtLocation));
        add(new UnableToDeliverReason("unableToFindLocation", "Unable to find location", false, R.string.spinner_unable_to_deliver_text_unableToFindLocation));
        add(new UnableToDeliverReason("problemWithOrder", "Problem with order", true, R.string.spinner_unable_to_deliver_text_problemWithOrder));
        add(new UnableToDeliverReason("customerWithoutFunds", "Customer did not have cash payment", false, R.string.spinner_unable_to_deliver_text_customerWithoutFunds));
        add(new UnableToDeliverReason("proofOfAgeNotSatisfied", "Proof of age unsatisfied", true, R.string.spinner_unable_to_deliver_text_proofOfAgeNotSatisfied));
    }};

    public static class UnableToDeliverReason {
        public String code;
        public String label;
        public boolean requiresNotes;
        public int labelResId;

        public UnableToDeliverReason(String c, String l, boolean n, int id){
            code = c;
            label = l;
            requiresNotes = n;
            labelResId = id;
        }

        @Override
        public String toString(){
            return label;
        }
    }
}
