/*
 * Drives the account tab and the screens it opens end to end under Robolectric, against the stub
 * server. Each test may seed the server through withSeed, starts the app on its start screen with
 * openMain or openMainLoggedIn, clicks through real views, and then checks what the screen shows
 * and what the server now holds, read back through the server's JSON API in a session of its own.
 * fixClock pins the clocks and time zones before each test, and restore puts them back and
 * destroys the main screen. Waiting is done by polling with waitUntil, which idles the main looper
 * between checks; the view finders see only shown views.
 */
package com.garrevio.whitelabel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppTestBase;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment;
import com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragment;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.stripe.android.StandInControl;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import uk.co.hungrrr.foodappe.R;

/**
 * The account tab and the screens it opens, each from the app's start against the server
 * stand-in: the start screen's postcode search, collection at the nearest store, the main screen
 * the app opens, and (where the screen needs it) a log-in through the account tab.
 */
public class AccountTest extends AppTestBase {

    /**
     * The log-in form and aliceSession both use these, so they must match the first member in the
     * seed file; the password test relies on PASSWORD still logging in after the server refuses a
     * change.
     */
    private static final String EMAIL = "alice@example.com";
    private static final String PASSWORD = "alice-pass-1";

    /**
     * Set by openMain; tab(), selectTab and screenText(main) all read it, so every test opens the
     * main screen before using them.
     */
    private MainActivity main;
    /**
     * Kept so that restore can take the main screen through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    /**
     * The default zone from before fixClock changed it, put back by restore.
     */
    private java.util.TimeZone zone;

    /** The app's and the server's clocks: a Wednesday lunchtime in the stores' zone, when both stores are open. */
    @Before
    public void fixClock() {
        zone = java.util.TimeZone.getDefault();
        // Joda keeps a default zone of its own, apart from java.util's, so both are set to the
        // stores' zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/London"));
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("Europe/London"));
        // The instant is built in the stores' zone, so the wall-clock time is the same whatever
        // zone the machine running the tests is in.
        java.time.ZonedDateTime now = java.time.ZonedDateTime.of(2030, 6, 12, 12, 30, 0, 0, java.time.ZoneId.of("Europe/London"));
        long millis = now.toInstant().toEpochMilli();
        // Fixing Joda's clock makes new LocalDate() read this instant both in the app and in the
        // test, as the age-limit check later in this class needs.
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(millis);
        com.instacart.library.truetime.StandInControl.setNow(millis);
        // The server gets the same instant and zone, so opening hours it checks agree with what
        // the app computes.
        server.setClock(java.time.Clock.fixed(now.toInstant(), now.getZone()));
        // AppTestBase's @Before methods run before this one, so this comes after its reset and
        // restarts the server once more with the quiet seed and no change; a test that calls
        // withSeed itself replaces this seed before it opens the app.
        withSeed(seed -> { });
    }

    @After
    public void restore() {
        // The main screen closes after its test, so none of its views (an old order list, say) is laid out in the next.
        if (mainScreen != null) {
            // The same order the platform uses to close an activity, so nothing of this screen
            // stays attached to the looper for the next test.
            mainScreen.pause().stop().destroy();
        }
        org.joda.time.DateTimeUtils.setCurrentMillisSystem();
        com.instacart.library.truetime.StandInControl.reset();
        server.setClock(null);
        // java.util's zone is restored first because the Joda zone on the next line is derived
        // from the same saved zone.
        java.util.TimeZone.setDefault(zone);
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(zone));
        // Turns off the card service's approving switch, which the stored-card test turns on.
        StandInControl.reset();
        // withSeed leaves this property pointing at a temporary seed; clearing it and resetting
        // returns the static server to its default seed for every later test that shares it.
        if (System.getProperty("stubserver.seed") != null) {
            System.clearProperty("stubserver.seed");
            server.reset();
        }
    }

    // ---- the jobs ----

    @Test
    public void profileEditIsSavedAndAnIncompleteFormIsRefused() {
        // withSeed restarts the server, so it runs before openMain, while the app has not yet
        // talked to the server.
        withSeed(seed -> seed.getAsJsonObject("profile").addProperty("collectDob", true));
        openMainLoggedIn();
        // Tab index 2 is the account tab throughout this class; after the log-in, its page is the
        // account screen with its buttons.
        clickText(tab(2), getString(R.string.account_fragment_button_edit_member_profile));
        EditMemberProfileFragment profile = waitForPage(2, EditMemberProfileFragment.class);
        View form = profile.getView();
        // The form opens filled from the seeded member's record.
        assertEquals("Alice", text(form, R.id.etFirstName));
        assertEquals("07000 000001", text(form, R.id.etTelephone));
        assertTrue(((CheckBox) form.findViewById(R.id.cbMarketingAgree)).isChecked());

        // A required field left empty: the form is refused and nothing is sent.
        type(form, R.id.etLastName, "");
        // performClick without idling the looper; dialogText waits until the refusal dialog is
        // showing.
        form.findViewById(R.id.btnUpdateProfile).performClick();
        String refusal = dialogText();
        assertTrue(refusal, refusal.contains(getString(R.string.user_details_fragment_dialog_complete_title)));
        // Dismissed so that the next dialogText or latestDialog call cannot read this dialog
        // again.
        ShadowDialog.getLatestDialog().dismiss();
        // The last name on the server is still the seeded one, which shows that the refused form
        // was never sent.
        assertEquals("Archer", member().get("billingDetails").getAsJsonObject().get("lastName").getAsString());

        type(form, R.id.etFirstName, "Alicia");
        type(form, R.id.etLastName, "Archer-Smith");
        type(form, R.id.etTelephone, "07000 000099");
        // The checkbox started checked, so this click unchecks it; the server's marketing_opt_in
        // is checked as false further down.
        form.findViewById(R.id.cbMarketingAgree).performClick();
        // The date of birth: cleared through its link, then picked again in the date dialog.
        TextView dob = form.findViewById(R.id.tvDateOfBirth);
        assertFalse(dob.getText().toString().isEmpty());
        // The clear link empties the shown date before the picker sets a new one.
        form.findViewById(R.id.tvDateOfBirthClear).performClick();
        assertEquals("", dob.getText().toString());
        dob.performClick();
        // Tapping the date opened the platform DatePickerDialog, which is now the latest dialog.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker counts months from 0, so month 6 is July, which is why the server then stores
        // month 07.
        picker.updateDate(1985, 6, 14);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen date reaches the text view through a posted callback, so the test waits for
        // it before saving.
        waitUntil("the picked date", () -> dob.getText().length() > 0);
        form.findViewById(R.id.btnUpdateProfile).performClick();

        // A successful save goes back to the account screen; only after that can the server's
        // record be checked.
        waitForPage(2, AccountFragment.class);
        // member() logs in afresh, so these values come from the server's store, not from anything
        // the app keeps.
        JsonObject member = member();
        JsonObject billing = member.getAsJsonObject("billingDetails");
        assertEquals("Alicia", billing.get("firstName").getAsString());
        assertEquals("Archer-Smith", billing.get("lastName").getAsString());
        assertEquals("07000 000099", billing.get("telephone").getAsString());
        assertEquals("1985-07-14", member.get("dob").getAsString());
        assertFalse(member.get("marketing_opt_in").getAsBoolean());
        // The account screen shows first and last name together, so the new name shows only once
        // the screen has reloaded the member.
        waitUntil("the new name on the account screen", () -> screenText(main).contains("Alicia Archer-Smith"));
    }

    @Test
    public void deliveryAddressesListedAddedByPostcodeEditedAndDeleted() {
        openMainLoggedIn();
        clickText(tab(2), getString(R.string.account_fragment_button_delivery_addresses));
        DeliveryAddressesListFragment list = waitForPage(2, DeliveryAddressesListFragment.class);
        // Each address is one TextView whose lines are joined with newlines, and findText compares
        // the whole text.
        waitUntil("Alice's address", () -> findText(list.getView(), "3 Harbour Street\nPorthaven\nZZ1 1AA") != null);

        // Add: the postcode dialog, then the address found for it.
        list.getView().findViewById(R.id.btnAddDeliveryAddress).performClick();
        MaterialDialog postcodeDialog = (MaterialDialog) latestDialog();
        ((EditText) postcodeDialog.findViewById(R.id.etPostcode)).setText("ZZ1 2BB");
        // The OK button sends the postcode for an address lookup.
        postcodeDialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The postcode dialog stays the latest dialog until the results dialog opens, so the wait
        // needs both a different dialog and the found address in it.
        waitUntil("the addresses found", () -> latestDialog() != postcodeDialog && dialogText().contains("12 Quay Road"));
        // tap climbs from the address text to the row that holds the click listener.
        tap(findText(latestDialog().getWindow().getDecorView(), "12 Quay Road\nPorthaven\nZZ1 2BB"));
        // Choosing a found address opens the address form filled from it.
        UpdateAddressFragment add = waitForPage(2, UpdateAddressFragment.class);
        assertEquals("12 Quay Road", text(add.getView(), R.id.etAddressLine1));
        add.getView().findViewById(R.id.btnSave).performClick();
        DeliveryAddressesListFragment again = waitForPage(2, DeliveryAddressesListFragment.class);
        waitUntil("the new address listed", () -> findText(again.getView(), "12 Quay Road\nPorthaven\nZZ1 2BB") != null);
        // The server now holds both the seeded address and the added one.
        assertEquals(2, asAlice("getMemberDeliveryAddresses.json").getAsJsonArray("addresses").size());

        // Edit: tap the address, change its second line.
        tap(findText(again.getView(), "12 Quay Road\nPorthaven\nZZ1 2BB"));
        // Tapping a listed address opens the same form as adding one, here for editing.
        UpdateAddressFragment edit = waitForPage(2, UpdateAddressFragment.class);
        type(edit.getView(), R.id.etAddressLine2, "Top floor");
        edit.getView().findViewById(R.id.btnSave).performClick();
        DeliveryAddressesListFragment edited = waitForPage(2, DeliveryAddressesListFragment.class);
        // The new second line shows between the first line and the town.
        waitUntil("the edited address", () -> findText(edited.getView(), "12 Quay Road\nTop floor\nPorthaven\nZZ1 2BB") != null);

        // Delete: long press, then Delete.
        View row = findText(edited.getView(), "12 Quay Road\nTop floor\nPorthaven\nZZ1 2BB");
        // The text view itself takes no long press, so the loop climbs to the row that does; it
        // stops only at a long-clickable parent.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press opens a dialog whose list holds the row actions.
        chooseItem("Delete");
        waitUntil("the address gone", () -> findText(edited.getView(), "12 Quay Road\nTop floor\nPorthaven\nZZ1 2BB") == null);
        com.google.gson.JsonArray left = asAlice("getMemberDeliveryAddresses.json").getAsJsonArray("addresses");
        // Only the seeded address is left on the server.
        assertEquals(1, left.size());
        assertEquals("3 Harbour Street", left.get(0).getAsJsonObject().get("address1").getAsString());
    }

    @Test
    public void storedCardsListedAddedThroughTheCardFormAndDeleted() {
        // Without card saving through Stripe, the account screen would have no stored-cards button
        // to click.
        withSeed(AccountTest::stripeCardSaving);
        openMainLoggedIn();
        clickText(tab(2), getString(R.string.account_fragment_button_stored_payment_cards));
        StoredPaymentCardsFragment cards = waitForPage(2, StoredPaymentCardsFragment.class);
        // The seeded card is listed by brand and last four digits.
        waitUntil("Alice's card", () -> screenText(main).contains(" ending in 4242"));

        cards.getView().findViewById(R.id.btnAddPaymentCard).performClick();
        UpdateStripeCardFragment form = waitForPage(2, UpdateStripeCardFragment.class);
        // The test relies on the card widget's first three children being the number, expiry and
        // CVC fields, in that order.
        ViewGroup card = form.getView().findViewById(R.id.cardInputWidget);
        ((EditText) card.getChildAt(0)).setText("5555555555554444");
        ((EditText) card.getChildAt(1)).setText("11/31");
        ((EditText) card.getChildAt(2)).setText("321");
        type(form.getView(), R.id.etUpdatePaymentCardAddressLine, "3 Harbour Street");
        type(form.getView(), R.id.etUpdatePaymentCardPostcode, "ZZ1 1AA");
        form.getView().findViewById(R.id.etUpdatePaymentCardCountry).performClick();
        // The device's own country heads the list (the United States under the test runner).
        tap(findText(latestDialog().getWindow().getDecorView(), "United States"));

        // The card service declines: the form stays, with the service's message.
        form.getView().findViewById(R.id.btnUpdatePaymentCardUpdateCard).performClick();
        // The card service declines by default; only the approving switch set below makes it
        // accept.
        waitUntil("the decline", () -> dialogText().contains(getString(R.string.update_payment_card_fragment_update_card_issue_title)));
        ShadowDialog.getLatestDialog().dismiss();
        // The decline sent nothing to the server, which still holds one card.
        assertEquals(1, stripeCards().size());

        // The switch is turned off in the finally block whatever happens, so a failing check
        // leaves no approving service behind for the next test.
        StandInControl.setApproving(true);
        try {
            form.getView().findViewById(R.id.btnUpdatePaymentCardUpdateCard).performClick();
            StoredPaymentCardsFragment again = waitForPage(2, StoredPaymentCardsFragment.class);
            // Waits on the adapter count, which changes as soon as the new list arrives, before
            // any row has been laid out.
            waitUntil("two cards listed", () -> ((RecyclerView) again.getView().findViewById(R.id.rvPaymentCards)).getAdapter().getItemCount() == 2);
            // The typed card, as Stripe knows it: its brand, last four digits and expiry.
            waitUntil("the added card", () -> screenText(main).contains("MASTERCARD ending in 4444\nExpires 11/31"));
        } finally {
            StandInControl.reset();
        }
        com.google.gson.JsonArray stored = stripeCards();
        assertEquals(2, stored.size());
        // The new card is the first one the server returns.
        String added = stored.get(0).getAsJsonObject().get("id").getAsString();
        // Without 3-D Secure 2 the form saves the card as a Stripe source.
        assertTrue(added, added.startsWith("src_"));
        // The card is compared as JSON text, so the fields must come back in this order.
        assertEquals("{\"brand\":\"mastercard\",\"last4\":\"4444\",\"exp_month\":11,\"exp_year\":2031}",
                stored.get(0).getAsJsonObject().get("card").toString());

        // Delete the first row (the new default card): long press, then Delete.
        StoredPaymentCardsFragment list = waitForPage(2, StoredPaymentCardsFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rvPaymentCards);
        // The first laid-out row is the first card of the list, the new default card.
        rows.getChildAt(0).performLongClick();
        chooseItem("Delete");
        waitUntil("one card listed", () -> rows.getAdapter().getItemCount() == 1);
        stored = stripeCards();
        assertEquals(1, stored.size());
        // The card that remains is the one from the seed.
        assertEquals("pm_alice_visa", stored.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void pastOrderListedWithItsDetailsAndRepeatedIntoTheBasket() {
        // Alice's seeded order also holds the two soft drinks of the seed's multibuy (a discount).
        withSeed(seed -> {
            // Items 9 and 10 are appended to the lines of the first seeded order, which the test
            // then repeats.
            com.google.gson.JsonArray lines = seed.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("lines");
            lines.add(JsonParser.parseString("{\"itemId\": 9, \"quantity\": 1}"));
            lines.add(JsonParser.parseString("{\"itemId\": 10, \"quantity\": 1}"));
        });
        openMainLoggedIn();
        clickText(tab(2), getString(R.string.account_fragment_button_my_orders));
        MyOrdersFragment orders = waitForPage(2, MyOrdersFragment.class);
        // The order row names its store, so its text is the row to tap.
        waitUntil("Alice's order", () -> findText(orders.getView(), "Harbour Street") != null);
        tap(findText(orders.getView(), "Harbour Street"));

        PastOrderRepeatFragment details = waitForPage(2, PastOrderRepeatFragment.class);
        // Once the first line shows, all lines of the loaded order are on the page.
        waitUntil("the order's lines", () -> viewText(details.getView()).contains("Margherita"));
        String shown = viewText(details.getView());
        assertTrue(shown, shown.contains("Fries"));
        assertTrue(shown, shown.contains("Any 2 soft drinks for 2.50"));
        assertTrue(shown, shown.contains("Service charge"));

        // The basket does not yet hold the item, so when it appears after the repeat, it came from
        // the repeat.
        assertFalse(viewText(tab(1).getView()).contains("Margherita"));
        details.getView().findViewById(R.id.btRepeatOrder).performClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the repeat, the tab goes back to the order list.
        waitForPage(2, MyOrdersFragment.class);
        selectTab(1);
        // The soft drinks show as their multibuy discount.
        waitUntil("the repeated lines in the basket", () -> viewText(tab(1).getView()).contains("Margherita")
                && viewText(tab(1).getView()).contains("Any 2 soft drinks for 2.50"));

        // A refresh that fails after the list was left (here the server is gone) reports nothing.
        selectTab(2);
        // Back on the account tab, the order list is showing again.
        MyOrdersFragment list = waitForPage(2, MyOrdersFragment.class);
        waitUntil("the order listed again", () -> findText(list.getView(), "Harbour Street") != null);
        View order = findText(list.getView(), "Harbour Street");
        // Climbs to the row that holds the click listener, which is clicked later, once the server
        // is gone.
        while (!order.hasOnClickListeners()) {
            order = (View) order.getParent();
        }
        // The port is kept so the server can be started again on the one the app's server URL
        // points at.
        int port = server.port();
        server.stop();
        // The app would crash on what reaches the main thread's handler.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Opening the order takes the list out of the tab, and the refresh called right after
            // it then fails against the stopped server.
            order.performClick();
            list.refreshOrders();
            // The list is no longer added once the order's page has taken its place.
            waitUntil("the order's page", () -> !list.isAdded());
            // One more second of idling gives the failed call time to come back to the main thread
            // before the check.
            long settled = System.currentTimeMillis() + 1000;
            waitUntil("the failed refresh", () -> System.currentTimeMillis() > settled);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            // A new server on the same port goes into the static field, so later tests use it.
            server = StubServer.start(port);
        }
    }

    @Test
    public void galleryCategoriesImagesAndAnImagesDetailScreen() {
        // The gallery needs no log-in.
        openMain();
        selectTab(3);
        GalleryCategoryFragment categories = waitForPage(3, GalleryCategoryFragment.class);
        waitUntil("the categories", () -> findText(categories.getView(), "Food") != null
                && findText(categories.getView(), "Restaurant") != null);
        tap(findText(categories.getView(), "Restaurant"));

        GalleryImagesFragment images = waitForPage(3, GalleryImagesFragment.class);
        RecyclerView grid = images.getView().findViewById(R.id.recyclerView);
        // The child count is checked as well as the adapter count, so the row tapped next is laid
        // out.
        waitUntil("the category's two images", () -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        // The second image of the category.
        tap(grid.getChildAt(1));

        // Robolectric does not launch a started activity, so the test takes the intent and builds
        // the detail screen from it.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ImageDetailActivity> screen = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup();
        waitUntil("the image's caption", () -> screenText(screen.get()).contains("The pizza oven"));
        // The toolbar shows the name of the category the image came from.
        assertEquals("Restaurant", ((TextView) screen.get().findViewById(R.id.toolbarTitle)).getText().toString());

        // Turned: the pager keeps its pages, which still show their images.
        screen.recreate();
        waitUntil("the caption after turning", () -> screenText(screen.get()).contains("The pizza oven"));
    }

    @Test
    public void aboutListsTheStoresAndAStoreOffersCallAndDirections() {
        openMain();
        selectTab(4);
        AboutFragment about = waitForPage(4, AboutFragment.class);
        // The store rows are read by their name followed by an opening bracket, since the rest of
        // the row's text follows it.
        waitUntil("the stores", () -> viewText(about.getView()).contains("Market Square ("));
        assertTrue(viewText(about.getView()).contains("Pizza by the harbour since 2020."));
        assertTrue(viewText(about.getView()).contains("Harbour Street ("));
        // findContaining matches part of the row's text, since findText would need the whole of
        // it.
        tap(findContaining(about.getView(), "Market Square ("));

        // Tapping a store opens its detail page in the same tab.
        MapFragment store = waitForPage(4, MapFragment.class);
        assertEquals("12 Market Square, Porthaven, ZZ2 1CC", text(store.getView(), R.id.tvStoreAddress));
        assertEquals("01000 000002", text(store.getView(), R.id.cbTelephone));

        // Without the maps app, directions explain that it is missing.
        tap(store.getView().findViewById(R.id.tvGetDirections));
        // With no app installed to show directions, the page explains that the maps app is
        // missing.
        assertTrue(dialogText().contains(getString(R.string.map_fragment_google_maps_not_found_title)));
        ShadowDialog.getLatestDialog().dismiss();

        // A dialler and the maps app are installed.
        installHandler(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:01000 000002")), "com.example.dialer");
        Intent maps = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0?q=51.53,-0.09(Market%20Square)"));
        // The package is set because the app's directions intent names the maps app's package, and
        // the handler is registered for that intent.
        maps.setPackage("com.google.android.apps.maps");
        installHandler(maps, "com.google.android.apps.maps");

        tap(store.getView().findViewById(R.id.cbTelephone));
        // getNextStartedActivity takes the intent off the list of started activities, so the next
        // call returns the directions intent.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01000 000002", call.getData().toString());

        tap(store.getView().findViewById(R.id.tvGetDirections));
        Intent directions = shadowOf(main).getNextStartedActivity();
        // The geo uri holds the store's coordinates and its name as the label.
        assertEquals("geo:0,0?q=51.53,-0.09(Market%20Square)", directions.getData().toString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
    }

    @Test
    public void referAFriendVerifiesTheMobileRefusingAWrongCodeThenShares() {
        // A refer-a-friend business; Alice joined with an invite and her mobile is not verified yet.
        withSeed(seed -> {
            // Both changes are made before the app opens: a refer-a-friend business, and an invite
            // code on the seeded member, which leaves their mobile unverified.
            seed.getAsJsonObject("profile").addProperty("loyalty_system", "refer");
            seed.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("invitedWith", "BOB5");
        });
        openMainLoggedIn();
        // While the mobile is unverified, the account screen offers its verification.
        assertTrue(screenText(main).contains(getString(R.string.account_fragment_button_verify_mobile_number)));
        clickText(tab(2), getString(R.string.account_fragment_button_invite_friends));
        ReferFriendInfoFragment refer = waitForPage(2, ReferFriendInfoFragment.class);
        View info = refer.getView();
        assertTrue(viewText(info), viewText(info).contains("Invite a friend and earn 5.00"));
        // The share button stays hidden until the mobile is verified.
        assertFalse(info.findViewById(R.id.btnInviteFriends).isShown());

        info.findViewById(R.id.btnVerifyMobileNumber).performClick();
        // With null, codeDialog accepts the first code dialog it finds showing.
        InviteVerificationDialog ask = codeDialog(null);

        // Back after the process was gone, the code dialog is closed: its listener went with the
        // process.
        android.os.Bundle saved = new android.os.Bundle();
        // The running screen saves its state and comes back; it goes on running while a second
        // activity is built from that state.
        mainScreen.pause().stop().saveInstanceState(saved).start().resume();
        // The second activity, set up from the saved bundle, is what the app shows when it comes
        // back after its process was gone.
        org.robolectric.android.controller.ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The code dialog is not restored into the new activity.
        assertNull(back.get().getSupportFragmentManager().findFragmentByTag(InviteVerificationDialog.class.getSimpleName()));
        // The second activity is closed again; the test goes on with the first one.
        back.pause().stop().destroy();
        // The first activity's dialog is still showing.
        assertTrue(viewText(ask.getDialog().getWindow().getDecorView()).contains(getString(R.string.refer_a_friend_verify_title)));
        // The server's code for the member's email, so the test can type the right one.
        String code = StubServer.verificationCode(EMAIL);
        assertNotNull(code);
        // Whatever the real code is, the wrong one differs from it.
        String wrong = code.equals("111111") ? "222222" : "111111";
        // The wrong code is submitted first.
        submitCode(ask, wrong);
        // (the code's request can reopen the entry dialog once more before the wrong code's answer)
        waitUntil("the incorrect code message", () -> viewText(codeDialog(ask).getDialog().getWindow().getDecorView())
                .contains(getString(R.string.refer_a_friend_incorrect_code_title)));
        // The dialog now showing is the one carrying the incorrect-code message.
        InviteVerificationDialog again = codeDialog(ask);
        // After the wrong code, the server still marks the invite as not validated.
        assertTrue(member().get("inviteNotValidated").getAsBoolean());

        // The real code goes into the newest dialog.
        submitCode(again, code);
        waitUntil("the verified dialog", () -> dialogText().contains(getString(R.string.refer_a_friend_verification_complete_title)));
        assertFalse(member().get("inviteNotValidated").getAsBoolean());
        waitUntil("the invite code", () -> info.findViewById(R.id.btnInviteFriends).isShown());
        // Once verified, the page shows the member's own invite code.
        assertEquals("ALICE5", text(info, R.id.tvReferCode));

        tap(info.findViewById(R.id.btnInviteFriends));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The app starts a chooser; the share intent it wraps is in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        // The message carries the invite code and the invite link.
        assertTrue(message, message.contains("ALICE5") && message.contains("https://example.com/invite/"));
    }

    @Test
    public void loyaltyCirclesAreDrawnFromTheMembersOrderCount() {
        // An order-count loyalty business (a reward at 5, 7.50 off at 10); Alice has 7 paid orders.
        withSeed(seed -> {
            // The profile holds the rewards: 3.00 at five orders, 7.50 at ten, and category 3 for
            // the five-order reward.
            JsonObject profile = seed.getAsJsonObject("profile");
            profile.addProperty("loyalty_system", "orders");
            profile.addProperty("loyalty_orders_5", "3.00");
            profile.addProperty("loyalty_orders_10", "7.50");
            profile.addProperty("loyalty_category_5", 3);
            com.google.gson.JsonArray orders = seed.getAsJsonArray("orders");
            // Six copies plus the seeded order give seven paid orders.
            for (int i = 0; i < 6; i++) {
                orders.add(orders.get(0).deepCopy());
            }
        });
        openMainLoggedIn();
        // viewText ends each TextView with a newline, so the label, which ends in a space, and the
        // count 7 come out as two lines.
        waitUntil("the order count on the account screen", () -> viewText(tab(2).getView()).contains("Slices: \n7"));
        selectTab(1);
        // The basket offers the reward options once the member's loyalty has loaded.
        waitUntil("the reward options button", () -> tab(1).getView().findViewById(R.id.btn_view_reward_options).isShown());
        tap(tab(1).getView().findViewById(R.id.btn_view_reward_options));
        LoyaltyCirclesFragment circles = waitForPage(1, LoyaltyCirclesFragment.class);
        View page = circles.getView();
        // The header and description are the string resources filled with the business's loyalty
        // name and the ten-order reward.
        assertEquals(getString(R.string.loyalty_circles_fragment_header, "Slices"), text(page, R.id.tvLoyaltyPointsHeader));
        assertEquals(getString(R.string.loyalty_circles_fragment_description_2, "£7.50"), text(page, R.id.tvLoyaltyPointsDescription));
        // Five orders buy a reward, but the empty basket is under the 5.00 redeeming minimum.
        assertEquals(getString(R.string.loyalty_circles_view_point_rewards, "5"), text(page, R.id.btnRedeem5Points));
        // Both redeem buttons stay hidden, since the empty basket is below the redeeming minimum.
        assertFalse(page.findViewById(R.id.btnRedeem5Points).isShown());
        assertFalse(page.findViewById(R.id.btnRedeem10Points).isShown());
        // The summary names the 5.00 redeeming minimum.
        assertEquals(getString(R.string.loyalty_circles_redeem_sum_up_info, "£5.00", "Slices"), text(page, R.id.tvSumUpInfo));

        // The ten circles: orders 1 to 6 reached (green), the 7th the current one (pink), 8 to 10 to come (grey).
        View drawing = page.findViewById(R.id.loyaltyCirclesLayout);
        // A bitmap cannot be created with a width or height of 0, so the test waits until the
        // drawing has been laid out.
        waitUntil("the circles laid out", () -> drawing.getWidth() > 0 && drawing.getHeight() > 0);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                drawing.getWidth(), drawing.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        drawing.draw(canvas);
        // Robolectric's shadow canvas records each path drawn and its paint, in the order drawn.
        org.robolectric.shadows.ShadowLegacyCanvas drawn = org.robolectric.shadow.api.Shadow.extract(canvas);
        // Fourteen paths: ten circles plus two arrows, each drawn with its head.
        assertEquals(14, drawn.getPathPaintHistoryCount()); // ten circles, two arrows with their heads
        int green = main.getColor(R.color.colorCircleGreen), pink = main.getColor(R.color.colorCirclePink), grey = main.getColor(R.color.colorCircleGray);
        for (int i = 0; i < 10; i++) {
            // With 7 orders, indexes 0 to 5 are reached, index 6 is the current order, and 7 to 9
            // are still to come.
            int expected = i < 6 ? green : i == 6 ? pink : grey;
            // The colours are compared as hex strings, so a failure shows readable values.
            assertEquals("circle " + (i + 1), Integer.toHexString(expected), Integer.toHexString(drawn.getDrawnPathPaint(i).getColor()));
        }
    }

    @Test
    public void subscriptionHolidaysUpdateCancelRevertAndCard() {
        withSeed(seed -> {
            // Card saving is needed for the stored-cards step at the end of the test.
            stripeCardSaving(seed);
            seed.getAsJsonObject("profile").addProperty("order_time_model", "subscription");
            JsonObject week = new JsonObject();
            // Every weekday of the store's weekly mode allows collection and delivery.
            for (String day : new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"}) {
                week.add(day, JsonParser.parseString("{\"collection\": true, \"delivery\": true}"));
            }
            week.addProperty("cycle", "weekly");
            week.addProperty("info", "Every week");
            com.google.gson.JsonArray modes = new com.google.gson.JsonArray();
            modes.add(week);
            seed.getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonObject("extra").add("storeSubscription", modes);
            // A second stored card for the seeded member, which the test later makes the
            // subscription's card.
            seed.getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("cards").add(JsonParser.parseString(
                    "{\"id\": \"pm_alice_mc\", \"gateway\": \"stripe\", \"brand\": \"mastercard\", \"last4\": \"4444\","
                    + " \"expMonth\": 10, \"expYear\": 2031, \"token\": \"tok_alice_mc\"}"));
            // The subscription holds one line of item 6, size 16, quantity 2, plus one holiday.
            seed.getAsJsonArray("members").get(0).getAsJsonObject().add("subscription", JsonParser.parseString(
                    "{\"type\": \"weekly\", \"lines\": [{\"itemId\": 6, \"sizeId\": 16, \"quantity\": 2}],"
                    + " \"holidays\": [{\"start\": \"2031-01-06\", \"end\": \"2031-01-12\"}]}"));
        });
        openMainLoggedIn();

        // The basket holds the subscription; a changed quantity can be reverted, or saved as the new subscription.
        selectTab(1);
        View basket = tab(1).getView();
        waitUntil("the subscription in the basket", () -> viewText(basket).contains("Fries"));
        // The checkout button is hidden while the basket matches the saved subscription.
        View checkout = basket.findViewById(R.id.cb_checkout);
        assertFalse(checkout.isShown());
        tap(findText(basket, "+")); // the first "+" is the fries line's
        waitUntil("the unsaved change", () -> checkout.isShown()
                && text(basket, R.id.cb_checkout).equals(getString(R.string.checkout_fragment_update_subscription)));
        // The revert button asks for confirmation; the next line confirms it.
        tap(basket.findViewById(R.id.bt_revert_subscription_changes));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Reverting hides the checkout button again.
        waitUntil("the subscription back", () -> !checkout.isShown());
        tap(findText(basket, "+")); // the first "+" is the fries line's
        waitUntil("the unsaved change", () -> checkout.isShown());
        // Here the checkout button saves the changed basket as the subscription.
        tap(checkout);
        waitUntil("the subscription saved", () -> !checkout.isShown());
        // The fries quantity was 2 in the seed, and the single "+" tap makes it 3.
        assertEquals(3, subscriptionFriesQuantity());

        // Holidays: the seeded one listed, one added through the picker, the seeded one deleted.
        selectTab(2);
        clickText(tab(2), getString(R.string.account_fragment_button_my_subscription_holidays));
        SubscriptionHolidaysFragment holidays = waitForPage(2, SubscriptionHolidaysFragment.class);
        RecyclerView rows = holidays.getView().findViewById(R.id.rvSubscriptionHolidays);
        // The seeded holiday is the only row at first.
        waitUntil("the seeded holiday", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        tap(holidays.getView().findViewById(R.id.btnAddSubscriptionHoliday));
        // The picker is a dialog fragment found by its tag, which is its class's simple name.
        SubscriptionHolidayPickerDialog picker = (SubscriptionHolidayPickerDialog) main.getSupportFragmentManager()
                .findFragmentByTag(SubscriptionHolidayPickerDialog.class.getSimpleName());
        View pickerView = picker.getDialog().getWindow().getDecorView();
        RecyclerView starts = pickerView.findViewById(R.id.rvPickerDatesStart);
        RecyclerView ends = pickerView.findViewById(R.id.rvPickerDatesEnd);
        // Both date lists must have rows before a start and an end can be tapped.
        waitUntil("the dates", () -> starts.getChildCount() > 0 && ends.getChildCount() > 0);
        android.widget.Button add = ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // The add button stays disabled until a start date and an end date are both picked.
        assertFalse(add.isEnabled());
        // The first row of each list is picked.
        tap(starts.getChildAt(0));
        tap(ends.getChildAt(0));
        assertTrue(add.isEnabled());
        tap(add);
        waitUntil("two holidays", () -> rows.getAdapter().getItemCount() == 2);
        // The server now holds two holidays.
        assertEquals(2, asAlice("getSubscriptionHolidays.json").getAsJsonArray("holidays").size());
        waitUntil("the rows", () -> rows.getChildCount() == 2);
        View seeded = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only the seeded holiday falls in the seed's year, so it is the one row whose text
            // holds that year.
            if (viewText(rows.getChildAt(i)).contains("2031")) {
                seeded = rows.getChildAt(i);
            }
        }
        assertNotNull(viewText(rows), seeded);
        // A long press on a holiday asks for confirmation, and the next line confirms the
        // deletion.
        seeded.performLongClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("one holiday", () -> rows.getAdapter().getItemCount() == 1);
        com.google.gson.JsonArray left = asAlice("getSubscriptionHolidays.json").getAsJsonArray("holidays");
        assertEquals(1, left.size());
        // The holiday left on the server is the one just added.
        assertFalse(left.toString(), left.toString().contains("2031"));
        // Back goes from the holidays page to the account screen.
        main.onBackPressed();

        // The subscription's card: tapping a stored card makes it the subscription's.
        clickText(waitForPage(2, AccountFragment.class), getString(R.string.account_fragment_button_stored_payment_cards));
        StoredPaymentCardsFragment cards = waitForPage(2, StoredPaymentCardsFragment.class);
        waitUntil("the second card", () -> screenText(main).contains(" ending in 4444"));
        // Tapping the second stored card makes it the subscription's card.
        tap(findContaining(cards.getView(), " ending in 4444"));
        // The server then reports that card's id as the selected one.
        waitUntil("the subscription's card", () -> "pm_alice_mc".equals(selectedSubscriptionCard()));
        main.onBackPressed();

        // Cancel, after confirming.
        clickText(waitForPage(2, AccountFragment.class), getString(R.string.account_fragment_button_cancel_subscription));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the cancel, the holidays call answers with the NO_SUBSCRIPTION message instead of
        // a list.
        waitUntil("the subscription cancelled", () -> "NO_SUBSCRIPTION".equals(asAlice("getSubscriptionHolidays.json").get("message").getAsString()));
    }

    // ---- the rules these rest on ----

    @Test
    public void profileRefusesMismatchedAndShortPasswordsKeepsTheAgeLimitAndClearsADateOfBirth() {
        // Turning on collectDob shows the date-of-birth field on the form.
        withSeed(seed -> seed.getAsJsonObject("profile").addProperty("collectDob", true));
        openMainLoggedIn();
        clickText(tab(2), getString(R.string.account_fragment_button_edit_member_profile));
        View form = waitForPage(2, EditMemberProfileFragment.class).getView();

        // Passwords that differ never reach the server.
        type(form, R.id.etChoosePassword, "new-pass-1");
        // The confirm password differs from the one chosen above.
        type(form, R.id.etConfirmPassword, "new-pass-2");
        tap(form.findViewById(R.id.btnUpdateProfile));
        // The refusal comes from the form itself, with no call to the server.
        assertTrue(dialogText().contains(getString(R.string.user_details_fragment_dialog_password_title)));
        ShadowDialog.getLatestDialog().dismiss();

        // A matching but short one is refused by the server, with its reason, and the form stays.
        type(form, R.id.etChoosePassword, "short");
        // Both fields now match, but at five characters the password is too short for the server.
        type(form, R.id.etConfirmPassword, "short");
        tap(form.findViewById(R.id.btnUpdateProfile));
        // The server's own message is shown.
        waitUntil("the server's refusal", () -> dialogText().contains("Passwords need at least 6 characters"));
        ShadowDialog.getLatestDialog().dismiss();
        // The form stays open after the refusal.
        assertTrue(tab(2) instanceof EditMemberProfileFragment);
        // aliceSession asserts that a log-in with the old PASSWORD succeeds, so the refused
        // password was not stored.
        aliceSession(); // the old password still logs in

        // The date picker stops at the business's minimum age (18).
        TextView dob = form.findViewById(R.id.tvDateOfBirth);
        tap(dob);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's latest date is read back as a LocalDate in the default zone that fixClock
        // set.
        org.joda.time.LocalDate latest = new org.joda.time.LocalDate(picker.getDatePicker().getMaxDate());
        // The newest allowed date is today, by the fixed clock, minus the minimum age of 18 years.
        assertEquals(new org.joda.time.LocalDate().minusYears(18), latest);
        picker.dismiss();

        // Clearing a stored date of birth removes it on the server.
        type(form, R.id.etChoosePassword, "");
        // Both password fields are emptied, or the short password above would be refused again and
        // the save would not go through.
        type(form, R.id.etConfirmPassword, "");
        tap(form.findViewById(R.id.tvDateOfBirthClear));
        tap(form.findViewById(R.id.btnUpdateProfile));
        waitForPage(2, AccountFragment.class);
        // The server's member record no longer has a dob.
        assertFalse(member().has("dob"));
    }

    @Test
    public void addressFormRefusesAMissingFirstLineAndAnUnknownPostcode() {
        openMainLoggedIn();
        clickText(tab(2), getString(R.string.account_fragment_button_delivery_addresses));
        DeliveryAddressesListFragment list = waitForPage(2, DeliveryAddressesListFragment.class);
        waitUntil("Alice's address", () -> findText(list.getView(), "3 Harbour Street\nPorthaven\nZZ1 1AA") != null);
        tap(findText(list.getView(), "3 Harbour Street\nPorthaven\nZZ1 1AA"));
        View form = waitForPage(2, UpdateAddressFragment.class).getView();

        // An empty first line is refused by the form itself.
        type(form, R.id.etAddressLine1, "");
        tap(form.findViewById(R.id.btnSave));
        assertTrue(dialogText().contains(getString(R.string.update_address_fragment_missing_field_dialog_title)));
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.etAddressLine1, "4 Harbour Street");
        // The new postcode is one the server does not know.
        type(form, R.id.etPostcode, "ZZ8 8ZZ");
        tap(form.findViewById(R.id.btnSave));
        // The server refuses the update and the app shows its error dialog.
        waitUntil("the refusal", () -> dialogText().contains(getString(R.string.update_address_fragment_update_error_dialog_title)));
        // The form stays open after the refusal.
        assertTrue(tab(2) instanceof UpdateAddressFragment);
        // The stored address keeps its old first line and postcode, so nothing of the refused edit
        // was saved.
        JsonObject stored = asAlice("getMemberDeliveryAddresses.json").getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("3 Harbour Street", stored.get("address1").getAsString());
        assertEquals("ZZ1 1AA", stored.get("postcode").getAsString());
    }

    // ---- helpers ----

    /** Start screen: search the store's postcode, take collection, and build the main screen the app starts. */
    private MainActivity openMain() {
        // setup takes the activity through create, start and resume.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The wait ends once the postcode field has been found in the start screen's layout.
        waitUntil("the start screen", () -> start.findViewById(R.id.etPostcode) != null);
        ((EditText) start.findViewById(R.id.etPostcode)).setText("ZZ1 1AA");
        start.findViewById(R.id.cbSearch).performClick();
        // The search is done when either button is shown and the progress overlay is gone.
        waitUntil("store results", () -> (start.findViewById(R.id.btnCollection).isShown()
                || start.findViewById(R.id.cbProceedToMenu).isShown())
                && start.findViewById(R.id.llProgressBarContainer).getVisibility() != View.VISIBLE);
        // Collection is taken when offered; otherwise the button that goes straight to the menu is
        // used.
        View collection = start.findViewById(R.id.btnCollection);
        (collection.isShown() ? collection : start.findViewById(R.id.cbProceedToMenu)).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        waitUntil("the main screen to be started", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent intent = shadowOf(start).getNextStartedActivity();
        // The main screen is built from the intent that the start screen sent.
        mainScreen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = mainScreen.get();
        // The pager adapter and the first tab's view both exist before any test reads the tabs.
        waitUntil("the tabs", () -> main.pagerAdapter != null && tab(0).getView() != null);
        return main;
    }

    /** The main screen, logged in as Alice through the account tab's log-in form. */
    private MainActivity openMainLoggedIn() {
        openMain();
        selectTab(2);
        // The tab's page can change while the log-in form loads, so the view is read again after
        // the wait.
        View login = tab(2).getView();
        waitUntil("the log-in form", () -> tab(2).getView() != null && tab(2).getView().findViewById(R.id.cbLogin) != null);
        login = tab(2).getView();
        type(login, R.id.etEmailLoginForAccount, EMAIL);
        type(login, R.id.etPasswordLoginForAccount, PASSWORD);
        // A successful log-in replaces the form with the account screen in tab 2.
        login.findViewById(R.id.cbLogin).performClick();
        waitForPage(2, AccountFragment.class);
        // The member's full name and the edit-profile button show only once the account screen has
        // loaded.
        waitUntil("the account screen", () -> screenText(main).contains("Alice Archer")
                && screenText(main).contains(getString(R.string.account_fragment_button_edit_member_profile)));
        return main;
    }

    private Fragment tab(int position) {
        // The fragment the pager shows at this position now; it changes as the tab opens and
        // leaves pages.
        return main.pagerAdapter.getFragment(position);
    }

    private void selectTab(int position) {
        SmartTabLayout tabs = main.findViewById(R.id.viewpagertab);
        // Clicking the tab itself switches pages, as a user does.
        tabs.getTabAt(position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T waitForPage(int position, Class<T> type) {
        // The fragment must have this type, have a view and be resumed, so a page that is still
        // being shown or taken away is not returned.
        waitUntil(type.getSimpleName() + " in tab " + position, () -> type.isInstance(tab(position))
                && tab(position).getView() != null && tab(position).isResumed());
        // The cast is safe because the wait checked isInstance on the same position.
        return (T) tab(position);
    }

    private static String getString(int res, Object... args) {
        // Extra args fill the format placeholders of the string resource.
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res, args);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** Clicks the shown view whose text is exactly label, inside the fragment's view. */
    private void clickText(Fragment fragment, String label) {
        // Waits for the label, since the fragment's view may not show it yet.
        waitUntil("'" + label + "' on screen", () -> fragment.getView() != null && findText(fragment.getView(), label) != null);
        tap(findText(fragment.getView(), label));
    }

    /** Clicks the view, or the nearest parent that listens for clicks (a list row). */
    private static void tap(View view) {
        // The climb stops at the first view with a click listener or at the top of the tree, whose
        // parent is not a View; there the top view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs whatever the click posted on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String label) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the whole text, so the label must match exactly; styled text
        // matches by its characters.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A depth-first search; the first match in child order wins.
                View found = findText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Dialog latestDialog() {
        // Waits for a dialog that is not only created but showing.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static View findContaining(View view, String part) {
        // A partial match, and isShown is checked only on text views; groups are searched even
        // when hidden, but their text views then fail isShown.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Installs an app of the given package that handles the intent. */
    private static void installHandler(Intent intent, String packageName) {
        // Robolectric's package manager answers a resolve for this intent with the given package,
        // so the app sees an installed handler.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The activity name is built from the package only to make a complete entry.
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The code entry dialog shown after previous (null for the first). */
    private InviteVerificationDialog codeDialog(InviteVerificationDialog previous) {
        waitUntil("the code dialog", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(InviteVerificationDialog.class.getSimpleName());
            // A dialog fragment other than previous, whose dialog exists and is showing; a new
            // dialog under the same tag replaces the old one.
            return f != previous && f instanceof InviteVerificationDialog && ((InviteVerificationDialog) f).getDialog() != null
                    && ((InviteVerificationDialog) f).getDialog().isShowing();
        });
        // Read again by the same tag, the fragment is the one the wait accepted.
        return (InviteVerificationDialog) main.getSupportFragmentManager().findFragmentByTag(InviteVerificationDialog.class.getSimpleName());
    }

    private static void submitCode(InviteVerificationDialog dialog, String code) {
        View content = dialog.getDialog().getWindow().getDecorView();
        ((EditText) content.findViewById(R.id.etVerificationCode)).setText(code);
        // tap idles the looper, so the submission is sent before this returns.
        tap(content.findViewById(R.id.btnSubmit));
    }

    /** Picks the item of the latest dialog's list that reads label. */
    private static void chooseItem(String label) {
        // The list of the latest showing dialog; the search takes the first ListView in its view
        // tree.
        android.widget.ListView items = findList(latestDialog().getWindow().getDecorView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared by their text, from String.valueOf.
            if (label.contentEquals(String.valueOf(items.getAdapter().getItem(i)))) {
                // The child at the same index as the item is passed, which assumes the list has
                // not scrolled.
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no item reads label.
        throw new AssertionError("no item " + label);
    }

    private static android.widget.ListView findList(View view) {
        // A depth-first search; the first ListView found wins.
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the shown TextViews under view. */
    private static String viewText(View view) {
        StringBuilder out = new StringBuilder();
        // Hidden views and their subtrees are left out.
        collectText(view, out);
        return out.toString();
    }

    /** The text of the latest dialog, once one is showing. */
    private static String dialogText() {
        // The same wait as in latestDialog, so the text is never read from a dialog that is not
        // showing.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        // Hidden views are skipped with their subtrees; empty text views add no line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text ends with a newline, so texts of separate views read as separate lines.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The business saves members' cards with Stripe (the seed's stores save none). */
    private static void stripeCardSaving(JsonObject seed) {
        // Card saving is set on the profile and on every store of the seed.
        seed.getAsJsonObject("profile").addProperty("payment_card_saving", "stripe");
        for (com.google.gson.JsonElement store : seed.getAsJsonArray("stores")) {
            store.getAsJsonObject().getAsJsonObject("extra").addProperty("payment_card_saving", "stripe");
        }
    }

    /** Restarts the server stand-in from the seed (with a quiet start) and one change. */
    private static void withSeed(Consumer<JsonObject> change) {
        try {
            // The seed is read from a path relative to the working directory of the test run.
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // A quiet start: no introduction slides and no location campaign popping up over the
            // start screen (the start area's tests cover those).
            seed.getAsJsonObject("profile").addProperty("hasIntroductionSlides", false);
            // An empty campaigns array keeps the location campaigns out of the seed.
            seed.add("campaigns", new com.google.gson.JsonArray());
            change.accept(seed);
            // The changed seed goes to a temporary file that is removed when the JVM exits.
            Path file = Files.createTempFile("seed", ".json");
            file.toFile().deleteOnExit();
            Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
            // The server reads the seed named by this property when it resets, and restore clears
            // it again after the test.
            System.setProperty("stubserver.seed", file.toString());
            // The reset starts the server over from the new seed.
            server.reset();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---- reading the server's state through its own API, as a second client ----

    private static JsonObject post(String file, JsonObject body) {
        try {
            // Every call goes to the server's mobile API under the file name given.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mobile_api/v1/" + file).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The delimiter \A matches only at the start of the input, so the Scanner returns the
            // whole body as one token.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                // An empty body is read as an empty object.
                return JsonParser.parseString(s.hasNext() ? s.next() : "{}").getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new session logged in as Alice; returns its token. */
    private static String aliceSession() {
        // The log-in needs a nonce from the server first.
        String nonce = post("getNonce.json", new JsonObject()).getAsJsonObject("result").get("nonce").getAsString();
        JsonObject login = new JsonObject();
        login.addProperty("nonce", nonce);
        login.addProperty("username", EMAIL);
        login.addProperty("password", PASSWORD);
        JsonObject answer = post("login.json", login);
        // Fails the test when the server refuses the log-in.
        assertTrue(answer.toString(), answer.getAsJsonObject("result").get("status").getAsBoolean());
        return answer.get("sessionToken").getAsString();
    }

    /** Calls file for Alice in a session of its own and returns the "result" object. */
    private static JsonObject asAlice(String file) {
        JsonObject body = new JsonObject();
        // Each call logs in afresh, so it sees the server's state and no session state of the app.
        body.addProperty("sessionToken", aliceSession());
        return post(file, body).getAsJsonObject("result");
    }

    /** Alice's Stripe payment methods as the server holds them now. */
    private static com.google.gson.JsonArray stripeCards() {
        // The server's Stripe customer holds the stored payment methods.
        return asAlice("getStripeCustomer.json").getAsJsonArray("stripePaymentMethods");
    }

    /** The quantity of fries in Alice's subscription (a new session of hers starts with it in the basket). */
    private static int subscriptionFriesQuantity() {
        for (com.google.gson.JsonElement line : asAlice("getBasket.json").getAsJsonObject("basket").getAsJsonArray("lines")) {
            // The quantity of the first basket line, the one line the seeded subscription holds; 0
            // when the basket has none.
            return line.getAsJsonObject().get("quantity").getAsInt();
        }
        return 0;
    }

    /** The card the server holds for Alice's subscription. */
    private static String selectedSubscriptionCard() {
        JsonObject body = new JsonObject();
        body.addProperty("sessionToken", aliceSession());
        // The flag asks the server to answer with the selected source as well.
        body.addProperty("returnSelectedSource", true);
        com.google.gson.JsonElement selected = post("getStripeCustomer.json", body).getAsJsonObject("result").get("selectedSource");
        // Null when the answer has no selectedSource.
        return selected == null ? null : selected.getAsString();
    }

    /** Alice's member record as the server holds it now. */
    private static JsonObject member() {
        // restoreSession answers with the member record of the new session.
        JsonObject m = asAlice("restoreSession.json").getAsJsonObject("member");
        assertNotNull(m);
        return m;
    }
}
