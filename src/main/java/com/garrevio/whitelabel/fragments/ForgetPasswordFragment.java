/*
 * Lets a user finish a password reset by entering a reset code and a new password twice, then
 * sends the code and password to UCUserPasswordReset while a progress indicator is shown. The
 * email address shown comes from UserSession. The fragment runs in one of two modes. When shown
 * with showIn, it is added over the activity content with its own back-stack entry, and a
 * ToolbarForDialogHelper gives it its own toolbar. When made by newInstance, it is a tab and
 * toolbarHelper stays null. Most callbacks branch on that null check, and the injected fields can
 * only be used after onCreate.
 */
package com.garrevio.whitelabel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.StyledButton;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public final class ForgetPasswordFragment
        extends BaseTabFragment {
    @Inject
    Picasso picasso;

    @Inject
    AppConfig2 theme;

    @Inject
    AppStyle appStyle;

    @Inject
    UserSession userProfile;

    @Inject
    AnalyticsLogger analytics;

    @BindView(R.id.tvEmailAddress)
    TextView tvEmailAddress;

    @BindView(R.id.etResetCode)
    EditTextSimple etResetCode;

    @BindView(R.id.etNewPassword)
    EditTextSimple etNewPassword;

    @BindView(R.id.etVerifyPassword)
    EditTextSimple etVerifyPassword;

    @BindView(R.id.btnResetPassword)
    StyledButton btnResetPassword;

    @BindView(R.id.toolbarForDialog)
    LinearLayout toolbarForDialog;

    private FragmentManager fragmentManager;

    @Inject
    ProgressHandler loadingIndicator;

    @Inject
    UCUserPasswordReset passwordResetUseCase;

    private ToolbarForDialogHelper toolbarHelper;

    /**
     * Commits a transaction that adds this fragment over android.R.id.content and pushes a
     * back-stack entry, so popping the stack removes it. commit only schedules the transaction, so
     * toolbarHelper, assigned right after, is already set when onCreate and onCreateView run.
     */
    public void showIn(FragmentManager routeManager) {
        fragmentManager = routeManager;
        routeManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack(ForgetPasswordFragment.class.getName())
                .commit();
        toolbarHelper = new ToolbarForDialogHelper(this);
    }

    /**
     * Builds the tab form: showIn is never called, so toolbarHelper stays null and every callback
     * takes its tab branch.
     */
    public static ForgetPasswordFragment newInstance(int position) {
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(BaseTabFragment.createArguments(position));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, which onCreateView and the reset path read, so this must run
        // before them.
        AppComponentHolder.getComponent().inject(this);
        if (toolbarHelper != null) {
            toolbarHelper.enableOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no helper, every item is reported as handled. In overlay mode the helper turns the
        // home arrow into a back press.
        return toolbarHelper == null || toolbarHelper.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.forgot_password_fragment, viewGroup, false);
        // Binding must come before any view field below is touched.
        ButterKnife.bind(this, view);
        setTabTitle(getTabIndex(), getString(R.string.forgot_password_title));

        EditTextHelper editTextHelper = new EditTextHelper(requireContext());
        editTextHelper.setUp(etResetCode, etNewPassword, etVerifyPassword);

        tvEmailAddress.setText(userProfile.getEmailAddress());
        analytics.logScreen("Forgotten Password Reset");

        etResetCode.setHintText(getString(R.string.forgot_password_hint_reset_code), true);
        etNewPassword.setHintText(getString(R.string.forgot_password_hint_new_password), true);
        etVerifyPassword.setHintText(getString(R.string.forgot_password_hint_confirm_password), true);
        btnResetPassword.setText(R.string.forgot_password_button_reset_password_login);

        // Only the overlay gets its own toolbar. As a tab, the title is set through setTabTitle
        // above.
        if (toolbarHelper != null) {
            WhitelabelActivity activity = getMainActivity();
            toolbarHelper.setup(activity, toolbarForDialog, getString(R.string.forgot_password_title));
        }

        return view;
    }

    @OnClick({ R.id.btnResetPassword })
    void onResetPasswordAndLogin() {
        // The checks run in order and stop at the first failure, each with its own alert: empty
        // code, then either password empty, then mismatch. Example: code "1234", new "abc", verify
        // "abd" passes the first two checks and shows the no-match alert. The request is sent only
        // when all three pass.
        if (etResetCode.length() <= 0) {
            showAlert(R.string.forgot_password_dialog_empty_reset_title, R.string.forgot_password_dialog_empty_reset_body);
        } else if (etNewPassword.length() <= 0 || etVerifyPassword.length() <= 0) {
            showAlert(R.string.forgot_password_dialog_passwords_empty_title, R.string.forgot_password_dialog_passwords_empty_body);
        } else if (!etNewPassword.getText().toString().equals(etVerifyPassword.getText().toString())) {
            showAlert(R.string.forgot_password_dialog_passwords_no_match_title, R.string.forgot_password_dialog_passwords_no_match_body);
        } else {
            submitPasswordReset();
        }
    }

    private void submitPasswordReset() {
        UCUserPasswordReset.Request request = new UCUserPasswordReset.Request();
        // Only the code and the new password are sent; the verify field serves solely for the
        // match check.
        request.resetCode = etResetCode.getText().toString();
        request.newPassword = etNewPassword.getText().toString();

        // The "pwReset" tag pairs this show with the hide in both the result and error callbacks,
        // so either outcome removes the indicator.
        loadingIndicator.show(R.string.progress_resetting_password, "pwReset");

        passwordResetUseCase
                .run(request)
                .subscribe(
                        success -> onPasswordResetResult(success),
                        true,
                        () -> onPasswordResetError()
                );
        analytics.logButtonPress("reset_password");
    }

    /**
     * Always hides the indicator; a false result does nothing more. On a true result it switches
     * this tab to BasketFragment, but only in tab mode, with a MainActivity host whose
     * pagerAdapter exists and whose basket position equals this tab's index.
     */
    private void onPasswordResetResult(Boolean success) {
        loadingIndicator.hide("pwReset");

        if (success) {
            WhitelabelActivity mainActivity = getMainActivity();
            if (toolbarHelper == null &&
                    mainActivity != null && mainActivity instanceof MainActivity) {
                MainActivity activity = (MainActivity) mainActivity;
                if (activity.pagerAdapter != null && getTabIndex() == activity.pagerAdapter.basketPosition) {
                    switchToFragment(BasketFragment.class);
                }
            }
        }
    }

    private void onPasswordResetError() {
        loadingIndicator.hide("pwReset");
    }

    @Override
    public boolean onBackPressed() {
        // In overlay mode, Back pops this fragment's own back-stack entry and returns false. As a
        // tab, the base class decides.
        if (toolbarHelper != null) {
            toolbarHelper.popBackStack();
            return false;
        }

        return super.onBackPressed();
    }
}
