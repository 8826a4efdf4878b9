package com.garrevio.whitelabel.youmesushistyling.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogUtils;
import com.garrevio.whitelabel.youmesushistyling.activities.BaseActivity;
import com.garrevio.whitelabel.youmesushistyling.tabs.NavigationCommand;

/**
 * Each instance must carry its tab index in getArguments(); all navigation is sent as commands through the
 * parent BaseActivity.
 */
public abstract class BaseTabFragment extends Fragment {

    private static final String EXTRA_TAB_IDX = "TAB_INDEX";

    private BaseActivity parentActivity;

    private int tabIndex;
    protected rx.subscriptions.CompositeSubscription subscriptions;

    public int getTabIndex() {
        return tabIndex;
    }

    // Creates a new argument bundle holding the tab index.
    public static Bundle createTabArgs(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TAB_IDX, tabIndex);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // A null getArguments() or a bundle without TAB_INDEX throws, so arguments must come from
        // createTabArgs or contain that key.
        if ((bundle != null) && bundle.containsKey(EXTRA_TAB_IDX)) {
            this.tabIndex = bundle.getInt(EXTRA_TAB_IDX);
        }
        else {
            throw new RuntimeException("Each fragment needs to have tabIdx set");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling after unsubscribe lets the next onResume() create a fresh instance; between onPause() and onResume()
        // subscriptions is null.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * Launches a fragment in this tab (new fragment on top of existing stuff).
     */
    public void navigateTo(Class<? extends BaseTabFragment> newFragment) {
        navigateTo(newFragment, null);
    }

    /**
     * @param fragmentArgs optional - to set to the new fragment, null means this fragment will be created with tab arguments
     */
    public void navigateTo(Class<? extends BaseTabFragment> newFragment, Bundle fragmentArgs) {
        navigateTo(newFragment, fragmentArgs, null);
    }

    /**
     * @param fragmentArgs optional - to set to the new fragment, null means this fragment will be created with tab arguments
     * @param backstackArgs optional - to set to the restored fragment in back navigation, null means the arguments of current fragment will be used...
     */
    public void navigateTo(Class<? extends BaseTabFragment> newFragment, Bundle fragmentArgs, Bundle backstackArgs) {
        // Null backstackArgs falls back to getArguments() of this fragment; null fragmentArgs falls back to
        // createTabArgs, which keeps the TAB_INDEX rule for the target.
        dispatch(new NavigationCommand().from(this).tab(tabIndex).backstackArgs((backstackArgs == null) ? getArguments() : backstackArgs).fragmentArgs((fragmentArgs == null) ? createTabArgs(tabIndex) : fragmentArgs).target(newFragment));
    }

    /**
     * Replaces current fragment in parent's activity with the new fragment.
     */
    public void replaceWith(Class<? extends BaseTabFragment> newFragment) {
        dispatch(new NavigationCommand().tab(tabIndex).replaceWith(newFragment));
    }

    /**
     * Handles back navigation in this tab; the event is always reported as consumed.
     */
    public boolean handleBack() {
        // A tab index of -1 consumes the back event without navigating.
        if (this.tabIndex == -1) {
            return true;
        }

        dispatch(new NavigationCommand().back().backstackArgs(getArguments()).tab(tabIndex));
        return true;
    }

    /**
     * Acquires the parent activity for this fragment.
     */
    protected final BaseActivity getParentActivity() {

        // Looked up on every call; null while the fragment has no BaseActivity.
        parentActivity = getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
        return parentActivity;

    }

    /**
     * Passes a navigation command to the parent activity.
     */
    private final void dispatch(NavigationCommand nc) {

        // With no BaseActivity parent the command is dropped and nothing is queued for later.
        BaseActivity parent = getParentActivity();
        // The parent may not be attached yet
        if (parent != null) {
            parent.navigate(nc);
        }

    }

    public final void showMessage(int title_id, int message_id) {
        showMessage(title_id, message_id, null);
    }

    protected final void showMessage(int title_id, int message_id, MaterialDialog.SingleButtonCallback callback) {
        showMessage((CharSequence) getString(title_id), (CharSequence) getString(message_id), callback);
    }

    protected final void showMessage(CharSequence title, CharSequence message, MaterialDialog.SingleButtonCallback callback) {
        DialogUtils.showSimpleDialog(requireContext(), title, message, null, callback);
    }

    public final void showConfirmation(int title_id, int message_id, CharSequence button1, CharSequence button2, MaterialDialog.ButtonCallback buttonCallback) {
        DialogUtils.showChoiceDialog(requireContext(), getString(title_id), getString(message_id), button1, button2, buttonCallback);
    }

    protected final void showConfirmation(CharSequence title, CharSequence message, CharSequence button1, CharSequence button2, MaterialDialog.ButtonCallback buttonCallback) {
        DialogUtils.showChoiceDialog(requireContext(), title, message, button1, button2, buttonCallback);
    }

    public final void showMessage(String title, String message, MaterialDialog.SingleButtonCallback callback) {
        DialogUtils.showSimpleDialog(requireContext(), title, message, null, callback);
    }

}
