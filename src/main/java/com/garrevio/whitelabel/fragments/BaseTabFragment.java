package com.garrevio.whitelabel.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.navigation.FragmentReplaceRequest;
import com.garrevio.whitelabel.navigation.FragmentRequest;
import com.garrevio.whitelabel.views.DialogUtils;

/**
 * Base class for fragments that live inside a tab. Every instance needs a "TAB_INDEX" argument,
 * and all navigation goes through the hosting WhitelabelActivity.
 */
public abstract class BaseTabFragment extends Fragment {

    /**
     * Null before onStart and after onStop. Subscriptions can only be added between those two
     * callbacks.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions;

    ViewModelProvider.Factory viewModelFactory;

    private int tabIndex;
    private WhitelabelActivity mainActivity;

    public int getTabIndex() { return tabIndex; }

    /**
     * Create an argument with tab id index
     * @param tabIdx Tab index of the fragment
     * @return Bundle with proper parameters set
     */
    public static Bundle createArguments(int tabIdx) {
        Bundle tabArgs = new Bundle();
        // This key has to match the one onCreate checks and reads.
        tabArgs.putInt("TAB_INDEX", tabIdx);
        return tabArgs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // A missing key is a hard crash. Any int value passes, including -1, which onBackPressed
        // treats as a page that is not tab based.
        if (args == null || !args.containsKey("TAB_INDEX"))
            throw new RuntimeException("Each fragment needs to have tabIdx set");

        tabIndex = args.getInt("TAB_INDEX");
    }

    /***
     * Creates the subscription container if there is none yet.
     */
    @Override
    public void onStart() {
        super.onStart();

        // An existing container is reused, so onStart running again without onStop in between does
        // not lose subscriptions.
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    /***
     * Unsubscribes and drops the subscription container.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Dropped so the next onStart creates a new container instead of reusing this one.
            subscriptions = null;
        }
    }

    /**
     * Navigate to certain fragment, with no arguments. Tab id will be set.
     *
     * @param fragmentClass Fragment to launch.
     */
    public void navigateTo(Class<? extends BaseTabFragment> fragmentClass) {
        this.navigateTo(fragmentClass, null);
    }

    /**
     * Navigate to certain fragment, with new arguments. Tab id must be set.
     *
     * @param fragmentClass Fragment to launch.
     * @param arguments Arguments required, or if null, default arguments with the tab index set.
     */
    public void navigateTo(Class<? extends BaseTabFragment> fragmentClass, Bundle arguments) {
        this.navigateTo(fragmentClass, arguments, null);
    }

    /**
     * Navigate to certain fragment, with new arguments. Tab id must be set.
     *
     * @param fragmentClass Fragment to launch.
     * @param arguments Arguments required, or if null, default arguments with the tab index set.
     * @param searchArgs Arguments kept for the current fragment, or if null, its own arguments
     */
    public void navigateTo(
            Class<? extends BaseTabFragment> fragmentClass,
            Bundle arguments,
            Bundle searchArgs) {
        this.navigateTo(fragmentClass, arguments, searchArgs, null);
    }

    public void navigateTo(
            Class<? extends BaseTabFragment> fragmentClass,
            Bundle arguments,
            Bundle searchArgs,
            String searchTerm) {

        // If searchArgs is null, this fragment's own arguments are kept as the current arguments.
        // If arguments is null, the target gets a bundle holding only this fragment's tab index.
        FragmentRequest req = new FragmentRequest()
                .setSource(this)
                .setTabIndex(tabIndex)
                .setCurrentArguments(searchArgs == null ? this.getArguments() : searchArgs)
                .setArguments(arguments == null ? BaseTabFragment.createArguments(tabIndex) : arguments)
                .setTarget(fragmentClass);

        // The search term is only set when one is given. Otherwise the request keeps its default.
        if (searchTerm != null) {
            req.setSearchTerm(searchTerm);
        }

        this.dispatch(req);
    }

    /***
     * Navigate on this tab to a specific fragment, replacing the current one.
     *
     * @param fragmentClass Fragment to start
     */
    public void navigateReplacing(Class<? extends BaseTabFragment> fragmentClass) {
        // Unlike navigateTo, this sets no source and no current arguments, only the tab and the
        // replacement.
        dispatch(new FragmentRequest()
                .setTabIndex(tabIndex)
                .setReplacement(fragmentClass));
    }

    public void navigateReplacing(Class<? extends BaseTabFragment> searchFragment, Bundle args) {
        dispatch(new FragmentRequest()
                .setTabIndex(tabIndex)
                .setReplacementArguments(args)
                .setReplacement(searchFragment));
    }

    /***
     * React to system back button pressed. Pop to previous navigation entry.
     * @return true, the event is always handled
     */
    public boolean onBackPressed() {
        // -1 marks a page that is not tab based. Back is reported as handled without dispatching
        // anything.
        if (tabIndex == -1) {
            return true; // Do nothing, we are not tab based page
        }

        dispatch(new FragmentRequest()
                .back()
                .setCurrentArguments(this.getArguments())
                .setTabIndex(tabIndex));
        return true;
    }

    /**
     * Goes back in this tab to the newest remembered fragment of the given class.
     */
    public void popBackTo(Class<? extends BaseTabFragment> fragmentClass) {
        dispatch(new FragmentRequest()
                .backTo(fragmentClass)
                .setTabIndex(tabIndex));
    }

    public void returnToFragment(Class<? extends BaseTabFragment> fragmentClass) { popBackTo(fragmentClass); }

    public void popToFragment(Class<? extends BaseTabFragment> fragmentClass) { popBackTo(fragmentClass); }

    public void navigateBackTo(Class<? extends BaseTabFragment> fragmentClass) { popBackTo(fragmentClass); }

    /**
     * Goes back one step, as the back button of the page would: in a tab, to the fragment
     * remembered last; in an overlay page (tab index -1), by popping the activity's back stack.
     */
    public void navigateBack() {
        if (tabIndex == -1) {
            WhitelabelActivity act = getMainActivity();
            if (act != null && act.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                act.getSupportFragmentManager().popBackStack();
            }
            return;
        }

        dispatch(new FragmentRequest()
                .back()
                .setCurrentArguments(this.getArguments())
                .setTabIndex(tabIndex));
    }

    public void goBack() { navigateBack(); }

    /**
     * Restarts this tab at the given fragment, dropping the tab's history.
     */
    public void openTab(Class<? extends BaseTabFragment> fragmentClass) {
        dispatch(new FragmentRequest()
                .asRoot()
                .setTarget(fragmentClass)
                .setArguments(BaseTabFragment.createArguments(tabIndex))
                .setTabIndex(tabIndex));
    }

    public void openFragment(Class<? extends BaseTabFragment> fragmentClass) { navigateTo(fragmentClass); }

    public void openFragment(Class<? extends BaseTabFragment> fragmentClass, Bundle arguments) { navigateTo(fragmentClass, arguments); }

    public void openFragmentWithArguments(Class<? extends BaseTabFragment> fragmentClass, Bundle arguments) { navigateTo(fragmentClass, arguments); }

    public void showFragment(Class<? extends BaseTabFragment> fragmentClass) { navigateTo(fragmentClass); }

    public void openFragmentWithTitle(Class<? extends BaseTabFragment> fragmentClass, Bundle arguments, Bundle searchArgs, String title) { navigateTo(fragmentClass, arguments, searchArgs, title); }

    public void switchToFragment(Class<? extends BaseTabFragment> fragmentClass) { navigateTo(fragmentClass); }

    public void replaceFragment(Class<? extends BaseTabFragment> fragmentClass, Bundle arguments) { navigateReplacing(fragmentClass, arguments); }

    protected void setTabTitle(final int id, final String contentBodyById) {
        // Dropped silently when the host is not a WhitelabelActivity. A null message asks for the
        // default message instead.
        if (getMainActivity() != null) {
            if (contentBodyById != null) {
                dispatch(new FragmentReplaceRequest().setId(id).setMessage(contentBodyById));
            } else {
                dispatch(new FragmentReplaceRequest().setId(id).setUseDefaultMessage(true));
            }
        }
    }

    public void setTitle(int id, String title) { setTabTitle(id, title); }

    public void setToolbarTitle(int id, String title) { setTabTitle(id, title); }

    public void showTitle(int id, String title) { setTabTitle(id, title); }

    public void setupToolbar(int id, String title) { setTabTitle(id, title); }

    public void setScreenTitle(int id, String title) { setTabTitle(id, title); }

    public void setupTab(int id, String title) { setTabTitle(id, title); }

    /**
     * Whether the activity's toolbar shows while this page is the current page of its tab; pages
     * with a header of their own override one of these three names to return false. The host asks
     * isToolbarEnabled, which follows the other two.
     */
    public boolean shouldShowToolbar() { return true; }

    public boolean isNavigationVisible() { return shouldShowToolbar(); }

    public boolean isToolbarEnabled() { return isNavigationVisible(); }

    /**
     * A string resource, or null while the fragment is not attached (late callbacks).
     */
    public String getStringResource(int resId) {
        return getContext() != null ? getContext().getString(resId) : null;
    }


    // region Helper methods

    /**
     * Gets the main whitelabel activity (could be null)
     * @return Return the root WhitelabelActivity
     */
    protected final WhitelabelActivity getMainActivity() {
        // Looked up on every call. While getActivity() is null
        // or not a WhitelabelActivity, this returns null.
        mainActivity = getActivity() instanceof WhitelabelActivity ? (WhitelabelActivity) getActivity() : null;
        return mainActivity;
    }

    /**
     * Dispatches a request
     * @param req A request to dispatch
     */
    private final void dispatch(FragmentRequest req) {
        // With no WhitelabelActivity host, the request is dropped without any error.
        WhitelabelActivity act = getMainActivity();
        if (act != null) {
            act.showFragment(req);
        }
    }

    /**
     * Dispatches a request
     * @param req A request to dispatch
     */
    private final void dispatch(FragmentReplaceRequest req) {
        WhitelabelActivity act = getMainActivity();
        if (act != null) {
            act.replaceFragment(req);
        }
    }

    // endregion

    // region Dialog Helper methods

    public final void showErrorDialog(final int titleId, final int bodyId) {
        // An error dialog is a simple dialog with no callback.
        this.showSimpleDialog(titleId, bodyId, null);
    }

    /**
     * Creates a simple dialog
     * @param titleId Title identifier
     * @param bodyId Body Identifier
     * @param callback A callback passed to the dialog
     */
    public final void showSimpleDialog(
            final int titleId, final int bodyId, final MaterialDialog.SingleButtonCallback callback) {
        // getString needs the fragment to be attached. The casts pick the CharSequence overload
        // rather than the String one.
        this.showSimpleDialog((CharSequence) this.getString(titleId), (CharSequence) this.getString(bodyId), callback);
    }

    /**
     * Creates a dialog with a choice
     * @param titleId Title identifier
     * @param bodyId Body Identifier
     * @param btnConfirmTextId Confirm button text
     * @param btnCancelTextId Cancel button text
     * @param callback A callback passed to the dialog
     */
    public final void showChoiceDialog(
            final int titleId,
            final int bodyId,
            final CharSequence btnConfirmTextId,
            final CharSequence btnCancelTextId,
            final MaterialDialog.ButtonCallback callback) {
        DialogUtils.showChoiceDialog(
                this.getContext(),
                this.getString(titleId),
                this.getString(bodyId), btnConfirmTextId, btnCancelTextId, callback);
    }


    public final void showCancelableChoiceDialog(
            final CharSequence title,
            final CharSequence body,
            final CharSequence confirmTextId,
            final CharSequence cancelTextId,
            final boolean isCancellable,
            final MaterialDialog.ButtonCallback callback) {
        DialogUtils.showCancelableChoiceDialog(
                this.getContext(),
                title,
                body, confirmTextId, cancelTextId, isCancellable, callback);
    }

    public final void showSimpleDialog(
            final CharSequence title,
            final CharSequence body,
            final MaterialDialog.SingleButtonCallback callback) {
        DialogUtils.showSimpleDialog(
                this.getContext(),
                title,
                body, null, callback);
    }

    public final void showSimpleDialog(
            final String title,
            final String body,
            final MaterialDialog.SingleButtonCallback callback) {
        DialogUtils.showSimpleDialog(
                this.getContext(),
                title,
                body, null, callback);
    }

    public void showErrorDialog(String title, String body, MaterialDialog.SingleButtonCallback callback) { showSimpleDialog(title, body, callback); }

    public void showInfoDialog(int titleId, int bodyId) { showErrorDialog(titleId, bodyId); }

    public void showAlert(int titleId, int bodyId) { showErrorDialog(titleId, bodyId); }

    public void showMessageDialog(int titleId, int bodyId) { showErrorDialog(titleId, bodyId); }

    public void showMessage(int titleId, int bodyId) { showErrorDialog(titleId, bodyId); }

    public void showDialog(int titleId, int bodyId) { showErrorDialog(titleId, bodyId); }

    public void showDialog(int titleId, int bodyId, MaterialDialog.SingleButtonCallback callback) { showSimpleDialog(titleId, bodyId, callback); }

    public void showDialog(String title, String body, MaterialDialog.SingleButtonCallback callback) { showSimpleDialog(title, body, callback); }

    public void showAlert(String title, String body, MaterialDialog.SingleButtonCallback callback) { showSimpleDialog(title, body, callback); }

    public void showMessageDialog(String title, String body, MaterialDialog.SingleButtonCallback callback) { showSimpleDialog(title, body, callback); }

    public void showTextDialog(String title, String body, MaterialDialog.SingleButtonCallback callback) { showSimpleDialog(title, body, callback); }

    public void showDialog(int titleId, int bodyId, CharSequence confirmText, CharSequence cancelText, MaterialDialog.ButtonCallback callback) { showChoiceDialog(titleId, bodyId, confirmText, cancelText, callback); }

    public void showConfirmDialog(int titleId, int bodyId, CharSequence confirmText, CharSequence cancelText, MaterialDialog.ButtonCallback callback) { showChoiceDialog(titleId, bodyId, confirmText, cancelText, callback); }

    public void showDialog(CharSequence title, CharSequence body, CharSequence confirmText, CharSequence cancelText, boolean isCancellable, MaterialDialog.ButtonCallback callback) { showCancelableChoiceDialog(title, body, confirmText, cancelText, isCancellable, callback); }

    public void showOptionsDialog(CharSequence title, CharSequence body, CharSequence confirmText, CharSequence cancelText, boolean isCancellable, MaterialDialog.ButtonCallback callback) { showCancelableChoiceDialog(title, body, confirmText, cancelText, isCancellable, callback); }

    // endregion
}
