/*
 * Stand-in for com.realexpayments.hpp.HPPManagerFragment of the Realex HPP library (a billing
 * service that can't be reached here). Shows nothing; once resumed it asks the producer URL for
 * the payment request (a form POST of the supplementary data). Standing in for Realex's hosted
 * page, it declines, unless a test set the page's answer: then that answer, completed with the
 * request's order, merchant, amount and time and a payment reference ("pasref_paid_" + a counter
 * when RESULT is "00", which the server stand-in takes as paid), is posted to the consumer URL as
 * hppResponse. The activity gets the consumer's answer (its JSON fields as strings) or the
 * failure on the main thread, and the fragment removes itself.
 */
package com.realexpayments.hpp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class HPPManagerFragment extends Fragment {

    static final String PRODUCER_URL = "com.realexpayments.hpp.standin.producer";
    static final String CONSUMER_URL = "com.realexpayments.hpp.standin.consumer";
    static final String HPP_URL = "com.realexpayments.hpp.standin.hpp";
    static final String SUPPLEMENTARY_DATA = "com.realexpayments.hpp.standin.data";

    /** The request fields the hosted page sends back in its answer. */
    private static final String[] ECHOED = {"MERCHANT_ID", "ACCOUNT", "ORDER_ID", "AMOUNT", "TIMESTAMP"};

    private static final AtomicLong references = new AtomicLong();

    private boolean answered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (answered) return;
        answered = true;
        Bundle arguments = requireArguments();
        Map<String, String> page = StandInControl.getResult();
        new Thread(() -> pay(arguments, page), "hpp-stand-in").start();
    }

    @SuppressWarnings("unchecked")
    private void pay(Bundle arguments, Map<String, String> page) {
        Map<String, String> result = null;
        HPPError error;
        try {
            JSONObject request = new JSONObject(post(arguments.getString(PRODUCER_URL),
                    form((Map<String, String>) arguments.getSerializable(SUPPLEMENTARY_DATA))));
            if (page == null) {
                error = new HPPError("Payment declined: no hosted payment page is available here");
            } else {
                JSONObject response = new JSONObject();
                for (String key : ECHOED) response.put(key, request.optString(key));
                for (Map.Entry<String, String> field : page.entrySet()) response.put(field.getKey(), field.getValue());
                if (!response.has("PASREF")) {
                    response.put("PASREF", ("00".equals(response.optString("RESULT")) ? "pasref_paid_" : "pasref_") + references.incrementAndGet());
                }
                Map<String, String> answer = new HashMap<>();
                answer.put("hppResponse", response.toString());
                JSONObject consumer = new JSONObject(post(arguments.getString(CONSUMER_URL), form(answer)));
                result = new HashMap<>();
                for (Iterator<String> keys = consumer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!consumer.isNull(key)) result.put(key, String.valueOf(consumer.get(key)));
                }
                error = null;
            }
        } catch (IOException | JSONException | RuntimeException e) {
            error = new HPPError("Payment failed: " + e.getMessage());
        }
        Map<String, String> outcome = result;
        HPPError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> answer(outcome, failure));
    }

    @SuppressWarnings("unchecked")
    private void answer(Map<String, String> result, HPPError error) {
        if (!isAdded()) return;
        if (!(getActivity() instanceof HPPManagerListener)) return;
        HPPManagerListener<Map<String, String>> listener = (HPPManagerListener<Map<String, String>>) getActivity();

        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

        if (result != null) {
            listener.hppManagerCompletedWithResult(result);
        } else {
            listener.hppManagerFailedWithError(error);
        }
    }

    private static String form(Map<String, String> fields) throws IOException {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (out.length() > 0) out.append('&');
            out.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return out.toString();
    }

    private static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
