package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo

/**
 * Every field defaults to false or null. A call such as F1ChooseStoreFragmentViewState(loading =
 * true) sets only that field and leaves every other flag and payload unset. Because this is a data
 * class, two states with equal fields compare equal.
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
)
