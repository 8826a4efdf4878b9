/*
 * Stand-in for com.realexpayments.hpp.HPPManager of the Realex HPP library (a billing service that
 * can't be reached here). Holds the URLs and data it is given; its fragment contacts nothing and
 * answers the hosting activity (an HPPManagerListener) as soon as it is shown: failed as declined,
 * unless a test's own call has set a result (StandInControl.setResult).
 */
package com.realexpayments.hpp;

import androidx.fragment.app.Fragment;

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
        return new HPPManagerFragment();
    }
}
