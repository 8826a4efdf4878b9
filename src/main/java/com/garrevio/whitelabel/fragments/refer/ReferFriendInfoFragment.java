/*
 * Shows the refer-a-friend screen. It displays a reward header built from the BusinessProfile
 * rewards, info text, the member's invite code and available credit, and either a
 * mobile-verification prompt or the code and an invite button. The screen is hosted either as a
 * tab or pushed over the activity content with show2, which also creates the
 * ToolbarForDialogHelper that then handles the options menu and Back. Injected fields arrive in
 * onCreate, and views are bound and first filled in onViewCreated. onResume subscribes to
 * verification, credit and badge streams, each of which re-renders the screen or reloads the
 * member summary.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import uk.co.hungrrr.foodappe.R;

public final class ReferFriendInfoFragment extends BaseTabFragment {
    @BindView(R.id.toolbarForDialog)                        LinearLayout toolbarForDialog;
    @BindView(R.id.tvReferHeader)                           TextView tvReferHeader;
    @BindView(R.id.tvReferInfo)                             TextView tvReferInfo;
    @BindView(R.id.tvVerificationRequired)                  TextView tvVerificationRequired;
    @BindView(R.id.flReferCode)                             FrameLayout flReferCode;
    @BindView(R.id.tvReferCode)                             TextView tvReferCode;
    @BindView(R.id.btnInviteFriends)                        Button btnInviteFriends;
    @BindView(R.id.btnVerifyMobileNumber)                   Button btnVerifyMobileNumber;
    @BindView(R.id.tvRewardCredit)                          TextView tvRewardCredit;
    @BindView(R.id.tvViewTermsAndConditions)                TextView tvViewTermsAndConditions;

    /**
     * Set by injection in onCreate; updateViews and the actions read them, so they must be filled
     * before the view is created.
     */
    BusinessProfile    referralConfig;
    UserSession        memberProfile;
    OrdersState badgeRepository;
    UCUserGetMemberSummary memberSummaryUseCase;
    MemberSummarySubject creditBalanceRepository;

    private FragmentManager   fragmentManager;
    /**
     * Non-null only when the screen was opened through show2 or showIn; every toolbar, menu and
     * back-press path checks it.
     */
    private ToolbarForDialogHelper toolbarHelper;

    public void show2 (FragmentManager forFragmentManager) {
        this.fragmentManager = forFragmentManager;

        // The fragment covers the whole activity content area and is recorded on the back stack
        // under this class name.
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack(ReferFriendInfoFragment.class.getName())
                .commit();

        // commit() only schedules the transaction, so the helper is already set by the time
        // onCreate and onViewCreated run for this fragment.
        toolbarHelper = new ToolbarForDialogHelper(this);
    }

    public void showIn (FragmentManager forFragmentManager) {
        show2(forFragmentManager);
    }

    /**
     * Stores the tab index in the arguments; onViewCreated reads it back through getTabIndex to
     * set that tab's title.
     */
    public static ReferFriendInfoFragment newInstance (int tabIndex) {
        ReferFriendInfoFragment frag = new ReferFriendInfoFragment();
        frag.setArguments(BaseTabFragment.createArguments(tabIndex));
        return frag;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentHolder.getComponent().inject(this);

        if (toolbarHelper != null)
            toolbarHelper.enableOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Without the helper, every menu item is reported as handled.
        if (toolbarHelper != null)
            return toolbarHelper.onMenuItemSelected(item);
        else
            return true;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.refer_friend_info_fragment, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        setTabTitle(getTabIndex(), getString(R.string.refer_a_friend_view_title));

        if (toolbarHelper != null) toolbarHelper.bindToolbar(getMainActivity(), toolbarForDialog, getString(R.string.refer_a_friend_view_title));

        // The code tile copies the code and Invite opens the share chooser; both are visible only
        // while verification is not required.
        flReferCode.setOnClickListener(clicked -> onReferCodeClicked(clicked));

        btnInviteFriends.setOnClickListener(clicked -> onInviteClicked(clicked));

        btnVerifyMobileNumber.setOnClickListener(clicked -> onVerifyClicked(clicked));

        // Fills the views from the injected data straight away, before any stream subscribed in
        // onResume has emitted.
        updateViews();
    }

    // Button handling

    private void onReferCodeClicked (View aView) {
        copyReferCode();
    }

    private void onInviteClicked (View aView) {
        shareInvite();
    }

    private void onVerifyClicked (View aView) {
        verifyMobileNumber();
    }

    // Refer a Friend

    public void updateViews () {
        double rewardForYou = referralConfig.referFriendSpendReward;
        double rewardForFriend = referralConfig.referFriendNewCustomerReward;

        StringBuilder message = new StringBuilder();
        // Equal non-zero rewards give one combined line, e.g. 5.0 and 5.0. Otherwise each positive
        // reward gets its own line, e.g. 5.0 and 3.0 give two lines, and 0.0 and 3.0 give only the
        // friend line. With both at 0.0 the header is empty. The equality test is an exact double
        // comparison.
        if (rewardForYou > 0.0 || rewardForFriend > 0.0) {
            if (rewardForYou == rewardForFriend) {
                message.append(getString(R.string.refer_a_friend_you_and_friend_reward_title, PriceFormatter.format(rewardForYou, true)));
            } else {
                if (rewardForYou > 0.0)
                    message.append(getString(R.string.refer_a_friend_you_reward_title, PriceFormatter.format(rewardForYou, true)));
                if (rewardForFriend > 0.0) {
                    // The newline is added only when the your-reward line was written first.
                    if (message.length() > 0)
                        message.append("\n");
                    message.append(getString(R.string.refer_a_friend_friend_reward_title, PriceFormatter.format(rewardForFriend, true)));
                }
            }
        }
        tvReferHeader.setText(message.toString());

        tvReferInfo.setText(referralConfig.referFriendExistingCustomerText);
        tvReferCode.setText(memberProfile.getReferCode());

        String creditPrefix = getString(R.string.refer_a_friend_available_credit_prefix);
        String creditText = PriceFormatter.format(memberProfile.getAvailableCredit(), false);
        // The result is two lines: the prefix followed by a colon, then the formatted amount.
        tvRewardCredit.setText(creditPrefix + ":\n" + creditText);

        // The terms link is always hidden on this screen.
        tvViewTermsAndConditions.setVisibility(View.GONE);

        // Until the mobile number is verified, the code tile and Invite button are hidden so the
        // code can be neither copied nor shared; only the prompt and the Verify button show.
        if (memberProfile.isMobileVerificationRequired()) {
            tvVerificationRequired.setVisibility(View.VISIBLE);
            btnVerifyMobileNumber.setVisibility(View.VISIBLE);

            flReferCode.setVisibility(View.GONE);
            btnInviteFriends.setVisibility(View.GONE);
        } else {
            tvVerificationRequired.setVisibility(View.GONE);
            btnVerifyMobileNumber.setVisibility(View.GONE);

            flReferCode.setVisibility(View.VISIBLE);
            btnInviteFriends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume () {
        super.onResume();

        // Each stream either re-renders or reloads; the subscriptions go into the collection
        // inherited from BaseTabFragment.
        subscriptions.add(memberProfile.observeVerificationRequired()
                .subscribe(this::onVerificationChanged));

        subscriptions.add(creditBalanceRepository.observe()
                .subscribe(this::onBalanceChanged));

        subscriptions.add(badgeRepository.observe()
                .subscribe(this::onBadgeCountChanged));

        // Requests fresh member data on every resume, as well as whenever the badge count drops to
        // zero.
        loadMemberSummary();
    }

    private void onVerificationChanged (Boolean aBool) {
        updateViews();
    }

    private void onBalanceChanged (Integer balance) {
        updateViews();
    }

    private void onBadgeCountChanged (Integer count) {
        // Only a count of exactly zero triggers a reload; Integer.equals compares against the
        // boxed 0.
        if (count.equals(0))
            loadMemberSummary();
    }

    public void loadMemberSummary () {
        // The result and completion are discarded. This screen changes only through the
        // subscriptions set up in onResume().
        memberSummaryUseCase.run(null).subscribe(ReferFriendInfoFragment::ignoreResult, true, ReferFriendInfoFragment::noOp);
    }

    public void copyReferCode () {
        try {
            ClipboardManager clipboard = (ClipboardManager)requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever tvReferCode currently shows, which updateViews set from
            // memberProfile.getReferCode(), under the clip label "Invite code".
            ClipData clip = ClipData.newPlainText("Invite code", tvReferCode.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(requireContext(), R.string.refer_a_friend_invite_code_copied_title, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), "Error occurred when copying invite code", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareInvite () {
        String shareCode = tvReferCode.getText().toString();
        // A null member name falls back to the literal "Your friend" in the message.
        String yourName = (memberProfile.getName() != null) ? memberProfile.getName() : "Your friend";
        String businessName = referralConfig.businessName;
        String shareSubject = getString(R.string.refer_a_friend_invite_subject, businessName);
        // Formatted even when the reward is zero, but used only in the with-reward message.
        String rewardCreditAmount = PriceFormatter.format(referralConfig.referFriendNewCustomerReward);

        String shareMessage;
        if (referralConfig.referFriendNewCustomerReward > 0.0)
            shareMessage = getString(R.string.refer_a_friend_invite_message, yourName, rewardCreditAmount, businessName, shareCode);
        else
            shareMessage = getString(R.string.refer_a_friend_invite_message_without_reward, yourName, businessName, shareCode);

        String shareURL = referralConfig.referFriendLinkUrl;

        // The link template carries "####" where the invite code goes
        if (shareURL != null && !shareURL.isEmpty()) {
            // For example, a template ending "?c=####" with code AB12CD becomes "?c=AB12CD", and
            // the message gains a colon, a blank line and the link. Without a template the message
            // simply ends with a period.
            shareURL = shareURL.replace("####", shareCode);
            shareMessage = shareMessage + ":\n\n" + shareURL;
        } else {
            shareMessage = shareMessage + ".";
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.setType("text/plain");
        // With a null title, the system chooser uses its default heading.
        this.startActivity(Intent.createChooser(intent, null));
    }

    public void verifyMobileNumber () {
        // The screen follows the outcome through the verification stream subscribed in onResume,
        // which calls updateViews.
        memberProfile.startMobileVerification();
    }

    @Override
    public boolean onBackPressed() {
        // In the pushed case the helper handles Back and false is returned; as a tab, the base
        // class decides.
        if (toolbarHelper != null)
            toolbarHelper.goBack();
        else
            return super.onBackPressed();

        return false;
    }

    /**
     * Empty callbacks passed to subscribe in loadMemberSummary.
     */
    private static void ignoreResult (Boolean aBool) {}
    private static void noOp() {}
}
