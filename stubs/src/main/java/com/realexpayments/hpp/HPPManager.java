/*
 * Stand-in for com.realexpayments.hpp.HPPManager of the Realex HPP library (a billing service that
 * can't be reached here). Holds the URLs and data it is given; its fragment asks the app's backend
 * (the producer URL) for the payment request, as the real one does, and stands in for Realex's
 * hosted page: declined, unless a test's own call has set the page's answer
 * (StandInControl.setResult), which then goes to the consumer URL. The hosting activity (an
 * HPPManagerListener) gets the consumer's answer, or the failure.
 */
package com.realexpayments.hpp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HPPManager {

    private static volatile boolean isEncoded = true;

    private String hppRequestProducerURL;
    private String hppResponseConsumerURL;
    private String hppURL;
    private final Map<String, String> supplementaryData = new LinkedHashMap<>();

    public static void setIsEncoded(boolean encoded) {
        isEncoded = encoded;
    }

    public void setHppRequestProducerURL(String url) {
        hppRequestProducerURL = url;
    }

    public void setHppResponseConsumerURL(String url) {
        hppResponseConsumerURL = url;
    }

    public void setHppURL(String url) {
        hppURL = url;
    }

    public void addSupplementaryData(String key, String value) {
        supplementaryData.put(key, value);
    }

    /** The fragment to add to the activity; it reports the payment's outcome to the activity. */
    public Fragment newInstance() {
        if (hppRequestProducerURL == null || hppResponseConsumerURL == null || hppURL == null) {
            throw new IllegalStateException("HPPManager needs the producer, consumer and HPP URLs");
        }
        Bundle arguments = new Bundle();
        arguments.putString(HPPManagerFragment.PRODUCER_URL, hppRequestProducerURL);
        arguments.putString(HPPManagerFragment.CONSUMER_URL, hppResponseConsumerURL);
        arguments.putString(HPPManagerFragment.HPP_URL, hppURL);
        arguments.putSerializable(HPPManagerFragment.SUPPLEMENTARY_DATA, new HashMap<>(supplementaryData));
        Fragment fragment = new HPPManagerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
