/*
 * Describes one immutable state for the choose-store screen as a set of flags and optional
 * payloads. Every field defaults to false or null, so a state built with a few named arguments
 * leaves everything else inactive. The secondary constructor maps event names onto these fields,
 * and several of those mappings are not literal: geolocationError sets displayStoreDetails,
 * isPostcodeSearchInProgress sets hideKeyboard, noDeliveryStoresError sets
 * searchForCollectionInsteadDialog, and noCollectionStoresError sets showErrorMessage.
 * hideStoreDetailContainer, incompatibleBasketAndLocation and deliveryByAgentAvailable have no
 * event name, so they can be set only through the primary constructor or copy.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo

/**
 * A single call must use names from only one constructor, because a call that mixes names such as
 * loading and postcodeApproxError matches neither. For example, postcodeApproxError = true gives
 * searchedPostCodeShort = true with every other field at its default. The generated copy, equals
 * and componentN functions cover only the primary constructor's properties, so copy takes the
 * field names, not the event names.
 */
data class F1ChooseStoreFragmentViewState(
    val loading : Boolean = false,
    val searchedPostCodeShort : Boolean = false,
    val showErrorToast : String? = null,
    val showComingSoonDialog : Boolean = false,
    val hideComingSoonDialog : Boolean = false,
    val showInfoDialog : Pair<Int, Int>? = null,
    val showComingSoonError : String? = null,
    val displayStoreDetails : Boolean = false,
    val hideStoreDetailContainer : Boolean = false,
    val hideKeyboard : Boolean = false,
    val dialogWithAppStyle : DialogWithAppStyle? = null,
    val progressStackAdd : Pair<String, String>? = null,
    val progressStackAddResWithTag : Pair<Int, String>? = null,
    val progressStackRemove : String? = null,
    val incompatibleBasketAndLocation : IncompatibleBasketAndLocation? = null,
    val userChangedSelectedStore: UserChangedSelectedStoreInfo? = null,
    val selectedSdi: StoreDeliveryInfo? = null,
    val onViewOtherStores: Boolean = false,
    val setPostCodeInputText: String? = null,
    val startSearchForPostcode: Boolean = false,
    val onBestStoreSelected: OnBestStoreSelected? = null,
    val deliveryByAgentAvailable: DeliveryByAgentAvailable? = null,
    val showInfoDialogWithTwoButtons : InfoDialogWithTwoButtons? = null,
    val proceedToStoreScreen : Boolean = false,
    val selectStore: SelectStore? = null,
    val showErrorMessage : Pair<Int, Int>? = null,
    val searchForCollectionInsteadDialog : Pair<Int, Int>? = null
) {
    /**
     * FindStoreViewModel raises its events under these names; each one sets the field the fragment
     * reads for it. progressTagToRemove is the tag of the progress to remove, and
     * userChangedSelectedStoreInfo the store-change message. Any name left out stays at its default.
     */
    constructor(
        isLoadingAssociatedStores: Boolean = false,
        postcodeApproxError: Boolean = false,
        postcodeSearchError: String? = null,
        geolocationError: Boolean = false,
        isPostcodeSearchInProgress: Boolean = false,
        onBestStoreSelected: OnBestStoreSelected? = null,
        userChangedSelectedStoreInfo: UserChangedSelectedStoreInfo? = null,
        progressLabelWithTag: Pair<String, String>? = null,
        progressResWithTag: Pair<Int, String>? = null,
        progressTagToRemove: String? = null,
        foundStoreDetails: StoreDeliveryInfo? = null,
        noDeliveryStoresError: Pair<Int, Int>? = null,
        noCollectionStoresError: Pair<Int, Int>? = null,
        showComingSoon: Boolean = false,
        hideComingSoon: Boolean = false,
        infoMessage: Pair<Int, Int>? = null,
        comingSoonSubmitError: String? = null,
        dialog: DialogWithAppStyle? = null,
        showStorePicker: Boolean = false,
        twoButtonDialog: InfoDialogWithTwoButtons? = null,
        userFinishedChangingStore: Boolean = false,
        chooseStore: SelectStore? = null,
        postCode: String? = null,
        searchPostcodeManually: Boolean = false
    ) : this(
        loading = isLoadingAssociatedStores,
        searchedPostCodeShort = postcodeApproxError,
        showErrorToast = postcodeSearchError,
        displayStoreDetails = geolocationError,
        hideKeyboard = isPostcodeSearchInProgress,
        onBestStoreSelected = onBestStoreSelected,
        userChangedSelectedStore = userChangedSelectedStoreInfo,
        progressStackAdd = progressLabelWithTag,
        progressStackAddResWithTag = progressResWithTag,
        progressStackRemove = progressTagToRemove,
        selectedSdi = foundStoreDetails,
        searchForCollectionInsteadDialog = noDeliveryStoresError,
        showErrorMessage = noCollectionStoresError,
        showComingSoonDialog = showComingSoon,
        hideComingSoonDialog = hideComingSoon,
        showInfoDialog = infoMessage,
        showComingSoonError = comingSoonSubmitError,
        dialogWithAppStyle = dialog,
        onViewOtherStores = showStorePicker,
        showInfoDialogWithTwoButtons = twoButtonDialog,
        proceedToStoreScreen = userFinishedChangingStore,
        selectStore = chooseStore,
        setPostCodeInputText = postCode,
        startSearchForPostcode = searchPostcodeManually
    )
}
