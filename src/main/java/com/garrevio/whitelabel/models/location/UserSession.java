package com.garrevio.whitelabel.models.location;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderType;
import com.garrevio.whitelabel.logic.usecases.JMember;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app user's session: the logged-in member and their details, the searched location, the
 * chosen order type and the referral (invite) state.
 * <p>
 * What must survive a restart is kept in the SharedPreferences given to the constructor: the
 * login credentials and logged-in flag, the push register id, the last postcode, the order type,
 * whether an order was ever placed, whether the location campaign was seen and the username of a
 * password reset. The member's details are kept in memory only; restoreSession (or the login)
 * sends them again on every start.
 * <p>
 * Changes are announced on Boolean streams that deliver on the main thread: the login state, the
 * location settings (postcode, order type), the saved address count and the member's rewards
 * (referral balance), plus the Integer streams the mobile verification dialog works from.
 */
public final class UserSession {

    private static final String KEY_USERNAME = "userSession.username";
    private static final String KEY_PASSWORD = "userSession.password";
    private static final String KEY_FACEBOOK_TOKEN = "userSession.facebookToken";
    private static final String KEY_LOGGED_IN = "userSession.loggedIn";
    private static final String KEY_REGISTER_ID = "userSession.registerId";
    private static final String KEY_POSTCODE = "userSession.postcode";
    private static final String KEY_ORDER_TYPE = "userSession.orderType";
    private static final String KEY_ORDER_PLACED = "userSession.orderPlacedPreviously";
    private static final String KEY_CAMPAIGN_SHOWN = "userSession.locationCampaignShown";
    private static final String KEY_RESET_USERNAME = "userSession.passwordResetUsername";

    /*
      Dialog states sent on getVerificationStateObservable():
        1: a code was sent; ask for it
        2: a code was sent just after registering; ask for it
        3: the code could not be sent
        4: the code could not be sent just after registering
      getSendCodeRequestObservable() sends 1 for each request to start the verification.
    */
    private static final int STATE_CODE_SENT = 1;
    private static final int STATE_CODE_SENT_REGISTERED = 2;
    private static final int STATE_CODE_NOT_SENT = 3;
    private static final int STATE_CODE_NOT_SENT_REGISTERED = 4;
    private static final int SEND_CODE_REQUEST = 1;

    private final SharedPreferences preferences;

    private final Subject<Boolean, Boolean> loginChanges = new SerializedSubject<>(PublishSubject.<Boolean>create());
    private final Subject<Boolean, Boolean> settingsChanges = new SerializedSubject<>(PublishSubject.<Boolean>create());
    private final Subject<Boolean, Boolean> addressChanges = new SerializedSubject<>(PublishSubject.<Boolean>create());
    private final Subject<Boolean, Boolean> rewardsChanges = new SerializedSubject<>(PublishSubject.<Boolean>create());
    private final Subject<Boolean, Boolean> verificationRequiredChanges = new SerializedSubject<>(PublishSubject.<Boolean>create());
    private final Subject<Integer, Integer> verificationStates = new SerializedSubject<>(PublishSubject.<Integer>create());
    private final Subject<Integer, Integer> sendCodeRequests = new SerializedSubject<>(PublishSubject.<Integer>create());

    /**
     * The searched location. The location use cases write these directly; null until known.
     */
    public volatile Double latitude;
    public volatile Double longitude;

    /**
     * The searched postcode (or, when ordering to a table, the chosen table). Written directly by
     * the location use cases; savePostcode and setPostcode also keep it for the next start.
     */
    public volatile String postcode;

    /**
     * Driver privileges of the member: refunding order lines, and so skipping items the customer
     * cannot be given.
     */
    public volatile boolean canRefund;
    public volatile boolean skipAllowed;

    // Kept for the next start
    private String username;
    private String password;
    private String facebookToken;
    private boolean loggedIn;
    private String registerId;
    private OrderType orderType;
    private boolean orderPlacedPreviously;
    private boolean locationCampaignShown;
    private String passwordResetUsername;

    // Kept in memory only
    private boolean loginPending;
    private boolean announcedLoggedIn;
    private String memberType;
    private String email;
    private String firstName;
    private String lastName;
    private String telephone;
    private String addressLine1;
    private String addressLine2;
    private String town;
    private String addressPostcode;
    private String country;
    private String dateOfBirth;
    private Boolean dateOfBirthCleared;
    private boolean marketingOptIn;
    private String endDriverShiftRestrictions;
    private int savedAddressCount;
    private String referCode;
    private double referFriendBalance;
    private Boolean inviteAccepted;
    private String mobileNotValidated;
    private boolean verificationRequired;
    private VerificationCodeState codeState = VerificationCodeState.NONE;
    private boolean justRegistered;
    private boolean campaignPending;
    private String resetCode;

    public UserSession(SharedPreferences preferences) {
        this.preferences = preferences;

        username = preferences.getString(KEY_USERNAME, null);
        password = preferences.getString(KEY_PASSWORD, null);
        facebookToken = preferences.getString(KEY_FACEBOOK_TOKEN, null);
        loggedIn = preferences.getBoolean(KEY_LOGGED_IN, false);
        registerId = preferences.getString(KEY_REGISTER_ID, null);
        postcode = preferences.getString(KEY_POSTCODE, null);
        orderType = parseOrderType(preferences.getString(KEY_ORDER_TYPE, null));
        orderPlacedPreviously = preferences.getBoolean(KEY_ORDER_PLACED, false);
        locationCampaignShown = preferences.getBoolean(KEY_CAMPAIGN_SHOWN, false);
        passwordResetUsername = preferences.getString(KEY_RESET_USERNAME, null);

        // The login is restored by restoreSession, which reads the details above, and then the
        // member becomes known again.
        email = username;
        announcedLoggedIn = loggedIn;
    }

    private static OrderType parseOrderType(String name) {
        if (name != null) {
            for (OrderType type : OrderType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Writes every value that is kept for the next start.
     */
    private synchronized void persist() {
        preferences.edit()
                .putString(KEY_USERNAME, username)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_FACEBOOK_TOKEN, facebookToken)
                .putBoolean(KEY_LOGGED_IN, loggedIn)
                .putString(KEY_REGISTER_ID, registerId)
                .putString(KEY_POSTCODE, postcode)
                .putString(KEY_ORDER_TYPE, orderType != null ? orderType.name() : null)
                .putBoolean(KEY_ORDER_PLACED, orderPlacedPreviously)
                .putBoolean(KEY_CAMPAIGN_SHOWN, locationCampaignShown)
                .putString(KEY_RESET_USERNAME, passwordResetUsername)
                .apply();
    }

    private static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    //region Login

    /**
     * Sends the login state on every login, password reset login, registration and logout.
     */
    private void announceLogin() {
        boolean state = isLoggedIn();
        synchronized (this) {
            announcedLoggedIn = state;
        }
        loginChanges.onNext(state);
    }

    /**
     * Stores the credentials of a login. The member counts as logged in once setLoginPending(false)
     * marks the login complete.
     */
    public synchronized void setLoginDetails(String email, String password, String facebookToken) {
        this.username = email;
        this.email = email;
        this.password = password;
        this.facebookToken = facebookToken;
        this.loggedIn = true;
        this.loginPending = true;
    }

    /**
     * Stores the credentials the member registered (or changed) at checkout and logs them in.
     * Nothing is written until save().
     */
    public synchronized void updateCredentials(String email, String password, String facebookToken) {
        this.username = email;
        this.email = email;
        this.password = password;
        this.facebookToken = facebookToken;
        this.loggedIn = true;
        this.loginPending = false;
    }

    public synchronized void setLoginPending(boolean pending) {
        this.loginPending = pending;
    }

    /**
     * Keeps the session for the next start and announces the login state.
     */
    public void notifyUpdated() {
        persist();
        announceLogin();
    }

    /**
     * Keeps the session for the next start. The login state is announced only if it changed, as
     * when a guest registers at checkout.
     */
    public void save() {
        persist();
        boolean changed;
        synchronized (this) {
            changed = announcedLoggedIn != isLoggedIn();
        }
        if (changed) {
            announceLogin();
        }
    }

    /**
     * Logs the member out and forgets their details. The device's values (register id, postcode,
     * order type, order history flag, campaign flag) stay.
     */
    public void clearSession() {
        boolean wasRequired;
        synchronized (this) {
            username = null;
            password = null;
            facebookToken = null;
            loggedIn = false;
            loginPending = false;
            memberType = null;
            email = null;
            firstName = null;
            lastName = null;
            telephone = null;
            addressLine1 = null;
            addressLine2 = null;
            town = null;
            addressPostcode = null;
            country = null;
            dateOfBirth = null;
            dateOfBirthCleared = null;
            marketingOptIn = false;
            endDriverShiftRestrictions = null;
            savedAddressCount = 0;
            referCode = null;
            referFriendBalance = 0.0;
            inviteAccepted = null;
            mobileNotValidated = null;
            wasRequired = verificationRequired;
            verificationRequired = false;
            codeState = VerificationCodeState.NONE;
            justRegistered = false;
            resetCode = null;
            canRefund = false;
            skipAllowed = false;
            checkoutAddressLine1 = null;
            checkoutAddressLine2 = null;
            checkoutTown = null;
            checkoutPostcode = null;
        }
        persist();
        if (wasRequired) {
            verificationRequiredChanges.onNext(false);
        }
        announceLogin();
    }

    /**
     * Logged in, and not in the middle of a login.
     */
    public synchronized boolean isLoggedIn() {
        return loggedIn && !loginPending;
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    public synchronized String getUsername() {
        return username;
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized String getFacebookToken() {
        return facebookToken;
    }

    /**
     * Saved cards belong to a member account, so only a logged-in member can save one.
     */
    public boolean canSaveCard() {
        return isLoggedIn();
    }

    public Observable<Boolean> observeLoggedIn() {
        return loginChanges.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> observeLoginState() {
        return observeLoggedIn();
    }

    public Observable<Boolean> observeSignedIn() {
        return observeLoggedIn();
    }

    public Observable<Boolean> loginStateChanges() {
        return observeLoggedIn();
    }

    //endregion

    //region Member details

    /**
     * Takes the member record of a login or restored session. A null member changes nothing.
     */
    public void setMember(JMember member) {
        if (member == null) {
            return;
        }
        boolean requiredChanged;
        synchronized (this) {
            memberType = member.type;
            if (member.email != null) {
                email = member.email;
            }
            dateOfBirth = member.dob;
            dateOfBirthCleared = null;
            marketingOptIn = member.marketingOptIn;
            endDriverShiftRestrictions = member.endDriverShiftRestrictions;
            savedAddressCount = member.deliveryAddressCount;
            referCode = member.referFriendCode;
            referFriendBalance = member.referFriendBalance;
            mobileNotValidated = member.mobileNotValidated;
            // An invite whose mobile number is not validated yet was still accepted.
            if (member.inviteNotValidated) {
                inviteAccepted = true;
            }
            requiredChanged = verificationRequired != member.inviteNotValidated;
            verificationRequired = member.inviteNotValidated;
            // A required verification with no code on its way yet: the verify action sends one
            // (ReferVerificationPresenter requests a code only in this state).
            if (verificationRequired && codeState == VerificationCodeState.NONE) {
                codeState = VerificationCodeState.CODE_NOT_SENT;
            }
            canRefund = member.canRefundItems;
            skipAllowed = member.canRefundItems;
        }
        if (member.billingDetails != null) {
            setBillingDetails(member.billingDetails);
        }
        if (requiredChanged) {
            verificationRequiredChanges.onNext(member.inviteNotValidated);
        }
    }

    /**
     * Takes the member's billing details, which are also their profile name, phone and address. A
     * null value changes nothing, and a null email keeps the one known.
     */
    public synchronized void setBillingDetails(JBasket.JBillingDetails details) {
        if (details == null) {
            return;
        }
        firstName = details.firstName;
        lastName = details.lastName;
        if (details.email != null) {
            email = details.email;
        }
        telephone = details.telephone;
        addressLine1 = details.addressLine1;
        addressLine2 = details.addressLine2;
        town = details.town;
        addressPostcode = details.postcode;
        country = details.country;
    }

    /**
     * Applies a profile update the API accepted. A date of birth is kept only when given; with
     * clearDateOfBirth true it is removed.
     */
    public synchronized void updateDetails(String firstName, String lastName, String addressLine1, String addressLine2,
                                           String town, String postcode, String country, String telephone,
                                           boolean marketingOptIn, String dateOfBirth, Boolean clearDateOfBirth) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.town = town;
        this.addressPostcode = postcode;
        this.country = country;
        this.telephone = telephone;
        this.marketingOptIn = marketingOptIn;
        this.dateOfBirthCleared = clearDateOfBirth;
        if (Boolean.TRUE.equals(clearDateOfBirth)) {
            this.dateOfBirth = null;
        } else if (hasText(dateOfBirth)) {
            this.dateOfBirth = dateOfBirth;
        }
    }

    public synchronized void setMarketingOptIn(boolean optIn) {
        marketingOptIn = optIn;
    }

    /**
     * A null or empty date keeps the one known.
     */
    public synchronized void setDateOfBirth(String dateOfBirth) {
        if (hasText(dateOfBirth)) {
            this.dateOfBirth = dateOfBirth;
            this.dateOfBirthCleared = null;
        }
    }

    public synchronized String getFirstName() {
        return firstName;
    }

    public synchronized String getLastName() {
        return lastName;
    }

    /**
     * The first name, or null when there is none.
     */
    public synchronized String getName() {
        return hasText(firstName) ? firstName.trim() : null;
    }

    /**
     * First and last name joined by a space, or null when both are missing.
     */
    public synchronized String getFullName() {
        StringBuilder sb = new StringBuilder();
        if (hasText(firstName)) {
            sb.append(firstName.trim());
        }
        if (hasText(lastName)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(lastName.trim());
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized String getTelephone() {
        return telephone;
    }

    public String getPhone() {
        return getTelephone();
    }

    /**
     * The mobile number waiting for validation, or else the member's phone number.
     */
    public synchronized String getMobileNumber() {
        return hasText(mobileNotValidated) ? mobileNotValidated : telephone;
    }

    public synchronized String getAddressLine1() {
        return addressLine1;
    }

    public synchronized String getAddressLine2() {
        return addressLine2;
    }

    public synchronized String getTown() {
        return town;
    }

    /**
     * The postcode of the member's address (not the searched postcode, see the postcode field).
     */
    public synchronized String getPostcode() {
        return addressPostcode;
    }

    public synchronized String getCountryCode() {
        return country;
    }

    /**
     * The billing address given at checkout (a guest's as well as a member's), which the billing
     * getters prefer to the member's own address. Not saved.
     */
    private String checkoutAddressLine1;
    private String checkoutAddressLine2;
    private String checkoutTown;
    private String checkoutPostcode;

    public synchronized void setCheckoutBillingAddress(String addressLine1, String addressLine2, String town, String postcode) {
        checkoutAddressLine1 = addressLine1;
        checkoutAddressLine2 = addressLine2;
        checkoutTown = town;
        checkoutPostcode = postcode;
    }

    public synchronized String getBillingAddressLine1() {
        return checkoutAddressLine1 != null ? checkoutAddressLine1 : getAddressLine1();
    }

    public synchronized String getBillingAddressLine2() {
        return checkoutAddressLine1 != null ? checkoutAddressLine2 : getAddressLine2();
    }

    public synchronized String getBillingTown() {
        return checkoutAddressLine1 != null ? checkoutTown : getTown();
    }

    public synchronized String getBillingPostcode() {
        return checkoutAddressLine1 != null ? checkoutPostcode : getPostcode();
    }

    /**
     * The date of birth as the API sends it ("yyyy-MM-dd"), or null.
     */
    public synchronized String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Whether the last profile update removed the date of birth: true when it did, false when it
     * kept one, null when no update said.
     */
    public synchronized Boolean getDateOfBirthExtra() {
        return dateOfBirthCleared;
    }

    public synchronized boolean isMarketingOptIn() {
        return marketingOptIn;
    }

    /**
     * Whether a logged-in member misses any of the details an order needs: name, phone, first
     * address line or postcode.
     */
    public synchronized boolean needsDetailsUpdate() {
        return !hasText(firstName) || !hasText(lastName) || !hasText(telephone)
                || !hasText(addressLine1) || !hasText(addressPostcode);
    }

    /**
     * A customer who has ordered before.
     */
    public boolean isExistingCustomer() {
        return hasOrderPlacedPreviously();
    }

    public synchronized boolean isDriver() {
        return "driver".equalsIgnoreCase(memberType);
    }

    /**
     * What keeps a driver from ending a shift, from the member's "endDriverShiftRestrictions".
     */
    public synchronized CashOwedState getCashOwedState() {
        return CashOwedState.fromValue(endDriverShiftRestrictions);
    }

    //endregion

    //region Saved addresses

    public synchronized int getSavedAddressCount() {
        return savedAddressCount;
    }

    /**
     * Sends whether any address is saved.
     */
    public void setAddressCount(int count) {
        synchronized (this) {
            savedAddressCount = count;
        }
        addressChanges.onNext(count > 0);
    }

    public Observable<Boolean> savedAddressesChanges() {
        return addressChanges.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    //endregion

    //region Location and order type

    public synchronized boolean hasLocation() {
        return latitude != null && longitude != null;
    }

    /**
     * Keeps the searched postcode for the next start. It is not announced: checkout sets the
     * delivery address's postcode itself and goes on from it.
     */
    public void savePostcode(String postcode) {
        synchronized (this) {
            this.postcode = postcode;
        }
        persist();
    }

    /**
     * Same as savePostcode.
     */
    public void setPostcode(String postcode) {
        savePostcode(postcode);
    }

    /**
     * Keeps the postcode without announcing a change, for a postcode that comes with no new
     * location search (such as one from a notification).
     */
    public void setPostcodeNoLocationUpdate(String postcode) {
        synchronized (this) {
            this.postcode = postcode;
        }
        persist();
    }

    public synchronized OrderType getOrderType() {
        return orderType;
    }

    /**
     * Keeps the order type for the next start. A different type is announced as a settings change.
     */
    public void setOrderType(OrderType orderType) {
        boolean changed;
        synchronized (this) {
            changed = this.orderType != orderType;
            this.orderType = orderType;
        }
        persist();
        if (changed) {
            settingsChanges.onNext(true);
        }
    }

    public synchronized boolean hasOrderType() {
        return orderType != null;
    }

    public OrderType getFulfilment() {
        return getOrderType();
    }

    public boolean hasFulfilment() {
        return hasOrderType();
    }

    /**
     * Sends on each new order type: stores and slots may differ, so screens built on the old ones
     * go back to the basket.
     */
    public Observable<Boolean> settingsChanges() {
        return settingsChanges.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The same events as settingsChanges.
     */
    public Observable<Boolean> basketRefreshRequests() {
        return settingsChanges();
    }

    //endregion

    //region Orders, push and campaigns

    public synchronized String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        synchronized (this) {
            this.registerId = registerId;
        }
        persist();
    }

    public synchronized boolean hasOrderPlacedPreviously() {
        return orderPlacedPreviously;
    }

    public boolean isOrderPlacedPreviously() {
        return hasOrderPlacedPreviously();
    }

    public boolean hasPlacedOrder() {
        return hasOrderPlacedPreviously();
    }

    public void setOrderPlacedPreviously(boolean placed) {
        synchronized (this) {
            orderPlacedPreviously = placed;
        }
        persist();
    }

    /**
     * Called when an order went through.
     */
    public void setOrderPlaced(boolean placed) {
        setOrderPlacedPreviously(placed);
    }

    /**
     * A campaign was found for the searched location and is being shown.
     */
    public synchronized void setCampaignPending(boolean pending) {
        campaignPending = pending;
    }

    /**
     * Whether a location campaign was shown before, or is being shown now.
     */
    public synchronized boolean hasSeenLocationCampaign() {
        return locationCampaignShown || campaignPending;
    }

    public void setLocationCampaignShown(boolean shown) {
        synchronized (this) {
            locationCampaignShown = shown;
        }
        persist();
    }

    //endregion

    //region Password reset

    /**
     * The account a reset code was sent for.
     */
    public void setPasswordResetUsername(String username) {
        synchronized (this) {
            passwordResetUsername = username;
        }
        persist();
    }

    /**
     * The address a reset code was sent to, or else the member's email.
     */
    public synchronized String getEmailAddress() {
        return hasText(passwordResetUsername) ? passwordResetUsername : email;
    }

    public synchronized void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    //endregion

    //region Referral, invite and mobile verification

    public synchronized String getReferCode() {
        return referCode;
    }

    /**
     * A null code keeps the one known.
     */
    public synchronized void setReferFriendCode(String code) {
        if (code != null) {
            referCode = code;
        }
    }

    /**
     * The member's refer-a-friend credit.
     */
    public synchronized double getAvailableCredit() {
        return referFriendBalance;
    }

    /**
     * A new balance is announced as a rewards change. Null changes nothing.
     */
    public void setReferFriendBalance(Double balance) {
        if (balance != null) {
            setReferFriendBalance(balance.doubleValue());
        }
    }

    public void setReferFriendBalance(double balance) {
        boolean changed;
        synchronized (this) {
            changed = referFriendBalance != balance;
            referFriendBalance = balance;
        }
        if (changed) {
            rewardsChanges.onNext(true);
        }
    }

    /**
     * Sends when the member's rewards change.
     */
    public Observable<Boolean> observeRewardsChanges() {
        return rewardsChanges.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The same events as observeRewardsChanges: a rewards change also changes what the basket
     * offers.
     */
    public Observable<Boolean> observeBasketChanges() {
        return observeRewardsChanges();
    }

    /**
     * The same events as observeRewardsChanges.
     */
    public Observable<Boolean> observeChanges() {
        return observeRewardsChanges();
    }

    /**
     * Records that the member entered an invite code that the API accepted.
     */
    public synchronized void setInviteAccepted(boolean accepted) {
        inviteAccepted = accepted;
    }

    /**
     * Same record as setInviteAccepted; null means not known.
     */
    public synchronized void setAccountVerified(Boolean verified) {
        inviteAccepted = verified;
    }

    /**
     * Whether the member has used an invite code.
     */
    public synchronized boolean isReferralUsed() {
        return Boolean.TRUE.equals(inviteAccepted);
    }

    /**
     * Once an invite is accepted, no other can be entered.
     */
    public boolean isInviteLocked() {
        return isReferralUsed();
    }

    /**
     * Drivers and customers who have ordered before cannot accept invites.
     */
    public boolean isReferralExcluded() {
        return isDriver() || isExistingCustomer();
    }

    public synchronized boolean isMobileVerificationRequired() {
        return verificationRequired;
    }

    public boolean needsMobileVerification() {
        return isMobileVerificationRequired();
    }

    /**
     * Sends whether verification is required, whenever that changes.
     */
    public Observable<Boolean> observeVerificationRequired() {
        return verificationRequiredChanges.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Asks the verification presenter to start: send a code, or ask for one already sent.
     */
    public void startMobileVerification() {
        sendCodeRequests.onNext(SEND_CODE_REQUEST);
    }

    public void requestMobileVerification() {
        startMobileVerification();
    }

    public Observable<Integer> getSendCodeRequestObservable() {
        return sendCodeRequests.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Integer> getVerificationStateObservable() {
        return verificationStates.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public synchronized VerificationCodeState getCodeState() {
        return codeState;
    }

    /**
     * Back to NONE once the code was verified, which also ends the required verification.
     */
    public void setCodeState(VerificationCodeState state) {
        boolean ended;
        synchronized (this) {
            codeState = state != null ? state : VerificationCodeState.NONE;
            ended = codeState == VerificationCodeState.NONE && verificationRequired;
            if (ended) {
                verificationRequired = false;
                mobileNotValidated = null;
            }
        }
        if (ended) {
            verificationRequiredChanges.onNext(false);
        }
    }

    /**
     * Same as setCodeState.
     */
    public void setVerificationCodeState(VerificationCodeState state) {
        setCodeState(state);
    }

    public synchronized boolean isJustRegistered() {
        return justRegistered;
    }

    public synchronized void setJustRegistered(boolean justRegistered) {
        this.justRegistered = justRegistered;
    }

    /**
     * Takes the API's invite verification status ("code_sent", "code_not_sent" or "none") after a
     * registration or profile update (afterRegistration true) or a code request. A code sent or
     * not sent means verification is required, and the matching dialog state is sent.
     */
    public void setInviteVerificationStatus(String status, boolean afterRegistration) {
        VerificationCodeState state = VerificationCodeState.fromValue(status);
        boolean requiredChanged = false;
        synchronized (this) {
            codeState = state;
            if (state != VerificationCodeState.NONE) {
                if (afterRegistration) {
                    justRegistered = true;
                }
                requiredChanged = !verificationRequired;
                verificationRequired = true;
            }
        }
        if (requiredChanged) {
            verificationRequiredChanges.onNext(true);
        }
        if (state == VerificationCodeState.CODE_SENT) {
            verificationStates.onNext(afterRegistration ? STATE_CODE_SENT_REGISTERED : STATE_CODE_SENT);
        } else if (state == VerificationCodeState.CODE_NOT_SENT) {
            verificationStates.onNext(afterRegistration ? STATE_CODE_NOT_SENT_REGISTERED : STATE_CODE_NOT_SENT);
        }
    }

    //endregion
}
