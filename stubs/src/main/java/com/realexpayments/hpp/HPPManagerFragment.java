/*
 * Stand-in for com.realexpayments.hpp.HPPManagerFragment of the Realex HPP library (a billing
 * service that can't be reached here). Shows nothing; once resumed it tells its activity the
 * outcome (declined, unless a test set a result) and removes itself.
 */
package com.realexpayments.hpp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.Map;

public class HPPManagerFragment extends Fragment {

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
        requireView().post(this::answer);
    }

    @SuppressWarnings("unchecked")
    private void answer() {
        if (!isAdded()) return;
        if (!(getActivity() instanceof HPPManagerListener)) return;
        HPPManagerListener<Map<String, String>> listener = (HPPManagerListener<Map<String, String>>) getActivity();

        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

        Map<String, String> result = StandInControl.getResult();
        if (result != null) {
            listener.hppManagerCompletedWithResult(result);
        } else {
            listener.hppManagerFailedWithError(new HPPError("Payment declined: no hosted payment page is available here"));
        }
    }
}
