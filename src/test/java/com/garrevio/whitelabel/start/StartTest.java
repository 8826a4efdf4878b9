/*
 * Drives the app's start flow end to end under Robolectric. Each test launches StartActivity,
 * FallbackStartActivity or the messaging service against the shared server object and clicks
 * through real views. It then checks both the visible text and the server's own records (sessions,
 * baskets, orders, campaign displays, submissions), which are read by reflection through field.
 * Clocks are pinned before each test and released after it, and intro slides are switched off in
 * default shared preferences so launches land on the start screen. Waiting is built on waitUntil,
 * and newProcess rebuilds the app's object graph over the same stored preferences to act as a cold
 * start.
 */
package com.garrevio.whitelabel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.instacart.library.truetime.StandInControl;

import com.garrevio.whitelabel.AppTestBase;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.fallbackstart.FallbackStartActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService;
import com.garrevio.whitelabel.views.FontLoader;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import uk.co.hungrrr.foodappe.R;

/**
 * Start, sign-in and store choice, from the app's start (StartActivity) to the main screen, against
 * the server stand-in.
 */
public class StartTest extends AppTestBase {

    /** The device's geocoder: the place at a location is named by the seed's postcode there. */
    @Implements(Geocoder.class)
    public static class HarbourGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for tests that list this class in their Config
         * shadows. Every lookup returns exactly one UK address at the given coordinates and
         * ignores maxResults, so the app can read a postcode from it.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.UK);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            // The postcode is the same whatever the coordinates.
            // deviceLocationFindsNearestStoreForDelivery expects this exact value in the postcode
            // field after its location search.
            address.setPostalCode("ZZ1 1AA");
            return Collections.singletonList(address);
        }
    }

    /** Wednesday 11 March 2026, 13:00 in the stores' time zone: both stores open. */
    static final Instant LUNCHTIME = Instant.parse("2026-03-11T13:00:00Z");

    /** The app's and the server's clocks stand at LUNCHTIME, so opening hours don't depend on when the test runs. */
    @Before
    public void fixClocks() {
        // Three separate clocks are fixed to the same instant: the server's, the one
        // StandInControl feeds, and Joda's current time. If only some were fixed, the app and
        // server could disagree on which stores are open.
        server.setClock(Clock.fixed(LUNCHTIME, ZoneOffset.UTC));
        StandInControl.setNow(LUNCHTIME.toEpochMilli());
        DateTimeUtils.setCurrentMillisFixed(LUNCHTIME.toEpochMilli());
    }

    /**
     * Runs after every test to undo fixClocks: it clears the server's clock, resets StandInControl
     * and returns Joda to system time, so later tests in the same JVM do not inherit the fixed
     * instant.
     */
    @After
    public void releaseClocks() {
        server.setClock(null);
        StandInControl.reset();
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The intro slides are off unless a test wants them. */
    @Before
    public void introSlidesOff() {
        // commit writes synchronously, so the flag is stored before launch reads it.
        // introCarouselShowsTheHelpSlidesUntilTurnedOff clears these preferences again to bring
        // the carousel back.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TAG_SHOW_INTRODUCTION_SLIDES", false).commit();
    }

    // ---------------------------------------------------------------------------------------
    // launch

    @Test
    public void launchLoadsProfileAndStyleAndShowsStyledStartScreen() {
        StartActivity activity = launch();

        String text = screenText(activity);
        // Prints the collected start-screen text so a failing assertion can be compared against
        // what was actually shown.
        System.out.println("---- start screen ----\n" + text + "----------------------");
        assertTrue(text, text.contains(activity.getString(R.string.privacy_policy)));
        assertTrue(text, text.contains("Log in"));
        assertTrue(text, text.contains("Find your nearest takeaway"));
        assertTrue(text, text.contains("Find stores"));
        assertTrue(text, text.contains("served by stub"));
        // isShown on the results button stays false until a search fills in the results, so this
        // shows that launch alone produced no results.
        assertFalse("no results before a search", activity.findViewById(R.id.cbProceedToMenu).isShown());

        // The style is kept in the style database ...
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("style.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Reads the row with colourId 2 straight from the colours table the app wrote at launch.
        // The stored int is opaque white, the same colour the login button's tint is checked
        // against below.
        try (Cursor cursor = db.rawQuery("SELECT colourValue FROM colours WHERE colourId = 2", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(Color.argb(255, 255, 255, 255), cursor.getInt(0));
        } finally {
            db.close();
        }
        // ... and the styled views take its colour and font.
        StyledButton login = activity.findViewById(R.id.btnLogin);
        // The button's background tint and text colour both come from the stored style: white
        // background, black text.
        assertEquals(Color.WHITE, login.getSupportBackgroundTintList().getDefaultColor());
        assertEquals(Color.BLACK, login.getCurrentTextColor());
        Typeface styleFont = FontLoader.load("Roboto-Bold.ttf", activity.getAssets());
        // Comparing against Typeface.DEFAULT first keeps the assertSame below from passing just
        // because both sides are the default typeface.
        assertTrue("the font file is there", styleFont != Typeface.DEFAULT);
        assertSame("the style's bold font", styleFont, login.getTypeface());
    }

    // ---------------------------------------------------------------------------------------
    // find stores, pick one, open the main screen

    @Test
    public void postcodeSearchThenStoreOpensMainScreen() {
        StartActivity activity = launch();
        searchPostcode(activity, "ZZ1 1AA");

        String results = screenText(activity);
        assertTrue(results, results.contains("Your nearest Takeaway is Harbour Street"));
        assertTrue(results, results.contains("Earliest collection"));
        // A search near this postcode raises the campaign popup, which has to be closed before
        // other views on the start screen are clicked.
        closeCampaignPopup(activity);

        // The results list: Market Square, for collection.
        activity.findViewById(R.id.tvViewOtherStores).performClick();
        // waitForFragment matches the class's simple name, including fragments nested in child
        // fragment managers.
        Fragment picker = waitForFragment(activity, "StorePickerFragment");
        RecyclerView list = picker.getView().findViewById(R.id.recyclerView);
        // Waits for exactly five rows, two headers and three store rows as asserted below, so no
        // row is read from a list that is only partly bound.
        waitUntil("the store list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals("Takeaway for delivery", rowText(list, 0));
        assertTrue(rowText(list, 1), rowText(list, 1).startsWith("Harbour Street"));
        assertEquals("Takeaways for collection", rowText(list, 2));
        assertTrue(rowText(list, 3), rowText(list, 3).startsWith("Harbour Street"));
        assertTrue(rowText(list, 4), rowText(list, 4).startsWith("Market Square") && rowText(list, 4).contains("2.4"));
        clickRow(row(list, 4));
        // Picking a row removes the picker, and the summary line switches to the picked store;
        // both must hold before proceeding.
        waitUntil("the picked store", () -> !picker.isAdded()
                && screenText(activity).contains("Your nearest Takeaway is Market Square"));

        activity.findViewById(R.id.cbProceedToMenu).performClick();
        Intent next = waitForStartedActivity(activity, MainActivity.class);
        // The basket is read from the server session named by the app's stored token, so these
        // checks show what the server recorded, not only what the screen says.
        Object basket = appBasket();
        assertEquals(2, field(basket, "storeId"));
        assertEquals("collection", field(basket, "method"));

        // The started intent is replayed into a real MainActivity to check that the menu for the
        // chosen store loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil("the main screen's menu", () -> screenText(main).contains("Pizzas"));
    }

    @Test
    public void collectionAtAStoreThatAlsoDeliversHereStaysChosenOnTheMenuRefresh() throws Exception {
        StartActivity activity = launch();
        searchPostcode(activity, "ZZ2 1CC");
        closeCampaignPopup(activity);
        activity.findViewById(R.id.btnCollection).performClick();
        Intent next = waitForStartedActivity(activity, MainActivity.class);
        assertEquals("collection", field(appBasket(), "method"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil("the main screen's menu", () -> screenText(main).contains("Pizzas"));
        // The 30-minute refresh re-checks the store choice.
        java.lang.reflect.Method refresh = MainActivity.class.getDeclaredMethod("refreshMenuAndStoreChoice");
        refresh.setAccessible(true);
        refresh.invoke(main);
        idle();
        waitUntil("the menu reloaded", () -> screenText(main).contains("Pizzas"));
        // getNextStartedActivity is null only if the refresh started no activity, meaning
        // collection stayed chosen and the user was not sent back.
        assertNull("not sent back to the start", shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(shadows = HarbourGeocoder.class)
    public void deviceLocationFindsNearestStoreForDelivery() {
        StartActivity activity = launch();
        // Location permissions are granted on the application shadow before the fix is pushed
        // through the LocationManager shadow, so the app can read the position when the arrow is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5102);
        fix.setLongitude(-0.1098);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // Tapping the location arrow searches by the device position. With HarbourGeocoder
        // shadowing Geocoder, the postcode field is filled from the reverse lookup.
        activity.findViewById(R.id.ivLocationArrow).performClick();
        waitForResults(activity);

        assertEquals("ZZ1 1AA", ((EditText) activity.findViewById(R.id.etPostcode)).getText().toString());
        assertTrue(screenText(activity).contains("Harbour Street"));
        // The search went by the device's coordinates.
        Object located = appSession();
        // The session's lat equals the simulated latitude to within 1e-6 and its postcode is null,
        // which shows the server was searched by coordinates, not by the filled-in postcode.
        assertEquals(51.5102, (Double) field(located, "lat"), 1e-6);
        assertNull(field(located, "postcode"));

        // The nearest store delivers here: ordering goes on by delivery.
        activity.findViewById(R.id.cbProceedToMenu).performClick();
        waitForStartedActivity(activity, MainActivity.class);
        Object basket = appBasket();
        assertEquals(1, field(basket, "storeId"));
        assertEquals("delivery", field(basket, "method"));
    }

    @Test
    public void postcodeTooShortOrUnknownIsRefused() {
        StartActivity activity = launch();

        // A three-character postcode is refused on the device. The dialog's first collected line
        // is its title, and the session still has no lat, so no search reached the server.
        typeText(activity.findViewById(R.id.etPostcode), "ZZ1");
        activity.findViewById(R.id.cbSearch).performClick();
        assertEquals("Postcode too short", dialogTitle(waitForDialog("Postcode too short")));
        dismissDialogs();
        assertNull("no search for a short postcode", field(appSession(), "lat"));

        // A well-formed postcode the server has no place for, which yields the not-found dialog.
        searchFor(activity, "QQ9 9QQ");
        Dialog notFound = waitForDialog("Location not found");
        assertTrue(dialogText(notFound).contains("We could not find this postcode."));
        // idle lets any late result arrive before checking that the results button stayed hidden.
        idle();
        assertFalse(activity.findViewById(R.id.cbProceedToMenu).isShown());
    }

    // ---------------------------------------------------------------------------------------
    // order to a table

    @Test
    public void orderToTablePicksStoreThenTable() {
        StartActivity activity = launch();
        // Without location access the table picker lists every store.
        activity.findViewById(R.id.cbOrderToYourTable).performClick();
        Fragment picker = waitForFragment(activity, "StorePickerFragmentForTable");
        waitUntil("the stores", () -> findByText(picker.getView(), "Harbour Street") != null);
        clickRow(findByText(picker.getView(), "Harbour Street"));

        Intent next = waitForStartedActivity(activity, MainActivity.class);
        Object basket = appBasket();
        assertEquals(1, field(basket, "storeId"));
        assertEquals("table", field(basket, "method"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil("the main screen", () -> screenText(main).contains("Menu"));
        // A dish in the basket, then the basket's table selector offers the store's tables.
        clickRow(findByText(main.getWindow().getDecorView(), "Sides"));
        waitUntil("the sides", () -> findByText(main.getWindow().getDecorView(), "Onion Rings") != null);
        View rings = findByText(main.getWindow().getDecorView(), "Onion Rings");
        View row = rings;
        // Walks up from the item's label until a parent holds the plus button, which finds the row
        // for that dish.
        while (row.findViewById(R.id.btPlus) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btPlus).performClick();
        waitUntil("the table selector", () -> main.findViewById(R.id.table_selector) != null && main.findViewById(R.id.table_selector).isShown());
        main.findViewById(R.id.table_selector).performClick();
        // The wait keys on T4, the last table, so the list is fully shown before its order is
        // checked. dialogText joins visible texts with newlines, giving the consecutive T1 to T4
        // lines.
        Dialog tables = waitForDialog("T4");
        assertTrue(dialogText(tables), dialogText(tables).contains("T1\nT2\nT3\nT4"));
        clickRow(findByText(tables.getWindow().getDecorView(), "T3"));
        idle();
        // idle between the row click and OK lets the selection register before the dialog is
        // confirmed.
        clickButton(tables, "OK");
        // The table label in the basket shows the chosen table once the selection has been
        // applied.
        waitUntil("the chosen table", () -> "Table: T3".contentEquals(((TextView) main.findViewById(R.id.tv_table_name)).getText()));
    }

    // ---------------------------------------------------------------------------------------
    // the F1 start flow

    @Test
    public void f1FlowFromTheMainScreensFallbackPicksCollectionStore() {
        // The start screen is launched first so the app has started its usual way before the
        // fallback flow is built.
        launch();
        FallbackStartActivity f1 = f1StoreFound(R.id.btnCollection);
        String text = screenText(f1);
        assertTrue(text, text.contains("COLLECTION FROM"));
        assertTrue(text, text.contains("Harbour Street"));

        // Continue on the found store goes straight to the main screen for a store without a
        // delivery partner.
        f1.findViewById(R.id.cbContinue).performClick();
        waitForStartedActivity(f1, MainActivity.class);
        Object basket = appBasket();
        assertEquals(1, field(basket, "storeId"));
        assertEquals("collection", field(basket, "method"));
    }

    @Test
    public void collectionFromAStoreWithADeliveryPartnerOpensTheMainScreenInBothFlows() {
        // Harbour Street's deliveries go through a delivery partner.
        JsonObject harbour = (JsonObject) field(((List<?>) field(field(server, "seed"), "stores")).get(0), "extra");
        harbour.add("deliveryRedirect", JsonParser.parseString("{name: 'ScootEats', url: 'https://scooteats.example/'}"));
        StartActivity activity = launch();
        searchPostcode(activity, "ZZ1 1AA");
        closeCampaignPopup(activity);
        activity.findViewById(R.id.cbProceedToMenu).performClick();
        // With the redirect in place, the proceed button brings up the order method picker instead
        // of starting the main screen.
        DialogFragment picker = waitForFragment(activity, "OrderMethodPickerDialog");

        // Back after the process was gone, the picker is closed: its listener went with the process.
        android.os.Bundle saved = new android.os.Bundle();
        // The original activity is cycled through pause and stop while its state is saved into the
        // bundle, then brought back. The bundle then seeds a second StartActivity, as if recreated
        // after the process died.
        started.pause().stop().saveInstanceState(saved).start().resume();
        org.robolectric.android.controller.ActivityController<StartActivity> back = Robolectric.buildActivity(StartActivity.class).setup(saved);
        waitForStartScreen(back.get());
        assertNull(back.get().getSupportFragmentManager().findFragmentByTag("OrderMethodPickerDialog"));
        // The recreated copy is torn down, so the later click goes to the original activity and
        // its still-open picker.
        back.pause().stop().destroy();

        // Collection is picked in the original activity's picker, and the main screen opens with a
        // collection basket for store 1.
        picker.getDialog().findViewById(R.id.btnOrderMethodCollection).performClick();
        waitForStartedActivity(activity, MainActivity.class);
        Object basket = appBasket();
        assertEquals(1, field(basket, "storeId"));
        assertEquals("collection", field(basket, "method"));

        // The same choice repeated through the F1 flow on a new fallback activity, where
        // continuing also brings the order method picker.
        FallbackStartActivity f1 = f1StoreFound(R.id.btnCollection);
        f1.findViewById(R.id.cbContinue).performClick();
        DialogFragment f1Picker = waitForFragment(f1, "OrderMethodPickerDialog");
        f1Picker.getDialog().findViewById(R.id.btnOrderMethodCollection).performClick();
        waitForStartedActivity(f1, MainActivity.class);
    }

    @Test
    public void f1DeliveryPartnerButtonOpensTheFoundStoresPartnerOnAFreshStart() {
        JsonObject harbour = (JsonObject) field(((List<?>) field(field(server, "seed"), "stores")).get(0), "extra");
        harbour.add("deliveryRedirect", JsonParser.parseString("{name: 'ScootEats', url: 'https://scooteats.example/'}"));
        // No launch beforehand here: the F1 flow is started on its own.
        FallbackStartActivity f1 = f1StoreFound(R.id.btnDelivery);
        f1.findViewById(R.id.cbContinue).performClick();
        DialogFragment picker = waitForFragment(f1, "OrderMethodPickerDialog");
        // The delivery agent button opens the partner's web address from the seed as an
        // ACTION_VIEW intent, checked in the next lines.
        picker.getDialog().findViewById(R.id.btnOrderMethodDeliveryAgent).performClick();
        Intent partner = shadowOf(f1).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals("https://scooteats.example/", partner.getDataString());
    }

    /** The F1 flow as MainActivity.navigateToStart starts it when StartActivity cannot be resolved, up to the store found near ZZ1 2BB for the order type button. */
    private static FallbackStartActivity f1StoreFound(int orderTypeButton) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FallbackStartActivity.class);
        // POSTCODE is put explicitly as a null String, so the extra exists with no value rather
        // than being absent.
        intent.putExtra("FRESH", false);
        intent.putExtra("POSTCODE", (String) null);
        FallbackStartActivity f1 = Robolectric.buildActivity(FallbackStartActivity.class, intent).setup().get();
        // Waits for the order type page by its heading before any button on it is clicked.
        waitUntil("the order type page", () -> screenText(f1).contains("HOW WOULD YOU LIKE TO ORDER?"));
        f1.findViewById(orderTypeButton).performClick();
        Fragment chooser = waitForFragment(f1, "ChooseStoreFragment");
        // The chooser's search button showing means its view is ready for typing.
        waitUntil("the store chooser", () -> chooser.getView().findViewById(R.id.cbSearch).isShown());
        typeText(chooser.getView().findViewById(R.id.etPostcode), "ZZ1 2BB");
        chooser.getView().findViewById(R.id.cbSearch).performClick();
        // The continue button showing inside the chooser marks that a store was found for the
        // searched postcode.
        waitUntil("the picked store", () -> chooser.getView().findViewById(R.id.cbContinue).isShown());
        return f1;
    }

    // ---------------------------------------------------------------------------------------
    // log in, log out, reset the password, session restored

    @Test
    public void customerLogsInLogsOutAndIsRestoredOnNextStart() {
        StartActivity activity = launch();
        logIn(activity, "alice@example.com", "alice-pass-1");
        // The login button's label flips to Log out once logged in. contentEquals compares the
        // CharSequence without converting it to a String.
        waitUntil("logged in", () -> "Log out".contentEquals(((TextView) activity.findViewById(R.id.btnLogin)).getText()));
        // memberId 1 on the server session shows that the server accepted the login.
        assertEquals(1, field(appSession(), "memberId"));

        // The next start of the app: a new process over the same stored session and login (the
        // server meanwhile forgot its sessions, so the stored login signs in again).
        server.reset();
        // newProcess tears down the current start screen and rebuilds the object graph, leaving
        // the stored preferences and session token in place.
        newProcess();
        StartActivity next = launch();
        // The stored login shows at once; the server has it once the session is restored.
        assertEquals("Log out", ((TextView) next.findViewById(R.id.btnLogin)).getText().toString());
        waitUntil("the restored session", () -> {
            Object session = appSessionOrNull();
            // The session may be null until the app stores its new token, and
            // Integer.valueOf(1).equals tolerates a null memberId while the restore is still
            // running.
            return session != null && Integer.valueOf(1).equals(field(session, "memberId"));
        });

        // When logged in, the same button logs out, after which the session has no member.
        next.findViewById(R.id.btnLogin).performClick();
        waitUntil("logged out", () -> "Log in".contentEquals(((TextView) next.findViewById(R.id.btnLogin)).getText()));
        assertNull(field(appSession(), "memberId"));
    }

    @Test
    public void driverLoginOffersTheDriverScreen() {
        StartActivity activity = launch();
        logIn(activity, "dan.driver@example.com", "driver-pass-3");
        // A driver account brings a prompt dialog and relabels btnUserAction to Driver.
        Dialog prompt = waitForDialog("Driver account");
        assertEquals("Driver", ((TextView) activity.findViewById(R.id.btnUserAction)).getText().toString());
        // Answering Yes starts DriverActivity.
        clickButton(prompt, "Yes");
        waitForStartedActivity(activity, DriverActivity.class);
    }

    @Test
    public void wrongOrMissingLoginDetailsAreRejected() {
        StartActivity activity = launch();
        activity.findViewById(R.id.btnLogin).performClick();
        Fragment login = waitForFragment(activity, "LoginForAccountFragment");
        // Submitting with both fields empty brings the empty-fields dialog, whose title comes from
        // resources.
        login.getView().findViewById(R.id.cbLogin).performClick();
        waitForDialog(activity.getString(R.string.login_fragment_info_empty_fields_title));
        dismissDialogs();

        // A known address with the wrong password is refused by the server: the button still says
        // Log in and the session has no member.
        typeText(login.getView().findViewById(R.id.etEmailLoginForAccount), "alice@example.com");
        typeText(login.getView().findViewById(R.id.etPasswordLoginForAccount), "not-her-password");
        login.getView().findViewById(R.id.cbLogin).performClick();
        waitForDialog("Login failed");
        assertEquals("Log in", ((TextView) activity.findViewById(R.id.btnLogin)).getText().toString());
        assertNull(field(appSession(), "memberId"));
    }

    @Test
    public void passwordResetCodeSetsNewPasswordAndLogsIn() {
        StartActivity activity = launch();
        activity.findViewById(R.id.btnLogin).performClick();
        Fragment login = waitForFragment(activity, "LoginForAccountFragment");
        typeText(login.getView().findViewById(R.id.etEmailLoginForAccount), "bob@example.com");
        login.getView().findViewById(R.id.tvForgotPassword).performClick();
        Fragment reset = waitForFragment(activity, "ForgetPasswordFragment");
        // StubServer.resetCode returns the code the server generated for that address, so the test
        // types in what the emailed code would carry.
        String code = StubServer.resetCode("bob@example.com");
        assertNotNull("a code was sent", code);

        typeText(reset.getView().findViewById(R.id.etResetCode), code);
        typeText(reset.getView().findViewById(R.id.etNewPassword), "bob-new-pass");
        // The verify field differs from the new password, which must be refused on the device with
        // the no-match dialog.
        typeText(reset.getView().findViewById(R.id.etVerifyPassword), "bob-new-pass-typo");
        reset.getView().findViewById(R.id.btnResetPassword).performClick();
        waitForDialog(activity.getString(R.string.forgot_password_dialog_passwords_no_match_title));
        dismissDialogs();

        typeText(reset.getView().findViewById(R.id.etVerifyPassword), "bob-new-pass");
        reset.getView().findViewById(R.id.btnResetPassword).performClick();
        waitUntil("logged in", () -> "Log out".contentEquals(((TextView) activity.findViewById(R.id.btnLogin)).getText()));
        // A matching pair resets the password and logs in as member 2.
        assertEquals(2, field(appSession(), "memberId"));
    }

    // ---------------------------------------------------------------------------------------
    // deep links and campaigns

    @Test
    public void locationCampaignPopupIsRecordedAndStaysDismissed() {
        StartActivity activity = launch();
        searchPostcode(activity, "ZZ1 1AA");
        DialogFragment popup = waitForFragment(activity, "DeepLinkDialog");
        assertTrue(dialogText(popup.getDialog()).contains("Onion rings on us near Harbour Street!"));
        // popupDisplays returns a copy of the server's list. One display is recorded, and its
        // campaignId is 1.
        waitUntil("the display recorded", () -> popupDisplays().size() == 1);
        assertEquals(1, ((Map<?, ?>) popupDisplays().get(0)).get("campaignId"));

        // Cancel asks whether to show the popup again. The negative answer here is what records
        // the dismissal.
        popup.getDialog().findViewById(R.id.btnCancel).performClick();
        Dialog again = waitForDialog(activity.getString(R.string.deep_link_button_show_again_title));
        clickButton(again, activity.getString(R.string.deep_link_button_show_again_btn_negative));
        // dismissedCampaigns counts rows in the style database's table, so the choice is kept on
        // the device across starts.
        waitUntil("the dismissal kept", () -> dismissedCampaigns(activity) == 1);

        // On the next start, the first search near the campaign brings no popup.
        newProcess();
        StartActivity next = launch();
        searchPostcode(next, "ZZ1 2BB");
        idle();
        assertNull(findFragment(next.getSupportFragmentManager().getFragments(), "DeepLinkDialog"));
        // The server still has exactly one display, so no second popup was shown or recorded.
        assertEquals(1, popupDisplays().size());
    }

    @Test
    public void campaignActionAddsItsItemAndOpensTheMenu() {
        StartActivity activity = launch();
        searchPostcode(activity, "ZZ1 1AA");
        DialogFragment popup = waitForFragment(activity, "DeepLinkDialog");
        // The action button carries the add label for a campaign whose action adds an item.
        TextView action = popup.getDialog().findViewById(R.id.btnAction);
        assertEquals(activity.getString(R.string.deep_link_button_action_add), action.getText().toString());
        action.performClick();

        Intent next = waitForStartedActivity(activity, MainActivity.class);
        Object basket = appBasket();
        // The campaign's action leaves one basket line, for item 7, at store 1.
        List<?> lines = (List<?>) field(basket, "lines");
        assertEquals(1, lines.size());
        assertEquals(7, field(lines.get(0), "itemId"));
        assertEquals(1, field(basket, "storeId"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil("the basket with the campaign's item", () -> screenText(main).contains("Onion Rings") && screenText(main).contains("Secure checkout"));
    }

    // ---------------------------------------------------------------------------------------
    // push notifications

    @Test
    public void newMessagingTokenIsRegisteredWithTheServer() {
        launch();
        // The service is built and created directly. onNewToken sends the token to the server,
        // where it shows up as a value in the members' fcmIds map.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("device-token-1");
        waitUntil("the token registered", () -> fcmIds().containsValue("device-token-1"));
        // The start's session restore is still on its way; landing in the next test, it would
        // mark that test's fresh start as restored.
        waitUntil("the restored session", () -> com.garrevio.whitelabel.activities.AppFlags.sessionRestored);
    }

    @Test
    public void pushedCampaignIsNotifiedAndItsTapShowsThePopup() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Harbour Pizza Co");
        data.put("body", "Onion rings on us tonight");
        data.put("deepLink_campaign_id", "1");
        data.put("text", "Onion rings on us near Harbour Street!");
        data.put("deepLink_action", "add");
        // A data-only message with deep link keys; the service turns it into exactly one
        // notification with the given title and body.
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Harbour Pizza Co", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Onion rings on us tonight", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping it opens the start screen, which shows the campaign.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, tap).setup().get();
        DialogFragment popup = waitForFragment(activity, "DeepLinkDialog");
        assertTrue(dialogText(popup.getDialog()).contains("Onion rings on us near Harbour Street!"));
    }

    // ---------------------------------------------------------------------------------------
    // store review, intro carousel, coming-soon email

    @Test
    public void storeReviewRequestAfterAnOrderSubmitsTheRating() {
        StartActivity activity = launch();
        // The first order stored on the server supplies the orderId and hash fields the review
        // message carries.
        Object order = ((List<?>) field(field(server, "orders"), "all")).get(0);
        Map<String, String> data = new HashMap<>();
        data.put("storeReview", "1");
        data.put("orderId", String.valueOf(field(order, "id")));
        data.put("hash", (String) field(order, "token"));
        data.put("storeName", "Harbour Street");
        data.put("storeAddress", "1 Harbour Street");
        // The message is delivered while the start screen is up, and the screen shows the review
        // dialog.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());

        DialogFragment review = waitForFragment(activity, "StoreReviewDialog");
        Dialog dialog = review.getDialog();
        assertTrue(dialogText(dialog), dialogText(dialog).contains("Harbour Street"));
        View submit = dialog.findViewById(R.id.btnSubmit);
        // Under four stars the review needs a comment of ten or more letters.
        ((RatingBar) dialog.findViewById(R.id.rbStoreRating)).setRating(2);
        typeText(dialog.findViewById(R.id.etStoreReviewDescription), "Cold");
        // With a two-star rating, the four-letter comment leaves submit unclickable; the longer
        // comment makes it clickable.
        assertFalse(submit.isClickable());
        typeText(dialog.findViewById(R.id.etStoreReviewDescription), "Cold and late, sadly");
        assertTrue(submit.isClickable());

        ((RatingBar) dialog.findViewById(R.id.rbStoreRating)).setRating(4);
        typeText(dialog.findViewById(R.id.etStoreReviewDescription), "Hot and quick");
        submit.performClick();
        waitForDialog(activity.getString(R.string.store_review_submitted_title));
        // The rating is read back from the server's order record, which shows the submission
        // reached the server.
        assertEquals(4, field(order, "rating"));
    }

    @Test
    public void introCarouselShowsTheHelpSlidesUntilTurnedOff() {
        // Clearing all preferences removes the false flag set in introSlidesOff, so the carousel
        // shows on this launch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        StartActivity activity = launch();
        DialogFragment carousel = waitForFragment(activity, "CarouselDialog");
        SliderLayout slider = carousel.getDialog().findViewById(R.id.imagesSlider);
        // The slide count is read through the slider's private adapter; three help slides are
        // expected.
        waitUntil("the help slides", () -> slideCount(slider) == 3);

        carousel.getDialog().findViewById(R.id.tvCarouselDialogClose).performClick();
        Dialog again = waitForDialog(activity.getString(R.string.start_introduction_dialog_show_again_title));
        // Answering no to show again turns the slides off for later starts.
        clickButton(again, activity.getString(R.string.start_introduction_dialog_show_again_no));
        idle();

        newProcess();
        StartActivity next = launch();
        idle();
        // After a new process the carousel fragment is absent, because the stored choice held.
        assertNull(findFragment(next.getSupportFragmentManager().getFragments(), "CarouselDialog"));
    }

    @Test
    public void comingSoonEmailIsCapturedForAnUncoveredPostcode() {
        StartActivity activity = launch();
        // searchFor is used, not searchPostcode, because an uncovered postcode never shows the
        // results button that searchPostcode waits for.
        searchFor(activity, "ZZ9 9ZZ");
        Dialog capture = waitForDialog("We are not delivering to your area yet.");
        View send = findByText(capture.getWindow().getDecorView(), activity.getString(R.string.start_new_stores_capture_send));
        EditText email = capture.findViewById(R.id.etEmailAddress);
        // An address without a dot after the at sign leaves send disabled; a full address enables
        // it.
        typeText(email, "carol@example");
        assertFalse("no send for an invalid address", send.isEnabled());

        typeText(email, "carol@example.com");
        assertTrue(send.isEnabled());
        send.performClick();
        waitForDialog(activity.getString(R.string.start_new_stores_email_sent_title));
        // The server's comingSoon list holds one submission with the typed email and the searched
        // postcode, and the capture dialog has closed.
        List<?> submissions = (List<?>) field(field(server, "business"), "comingSoon");
        assertEquals(1, submissions.size());
        assertEquals("carol@example.com", ((Map<?, ?>) submissions.get(0)).get("email"));
        assertEquals("ZZ9 9ZZ", ((Map<?, ?>) submissions.get(0)).get("postcode"));
        assertFalse(capture.isShowing());
    }

    // ---------------------------------------------------------------------------------------
    // update check

    @Test
    public void serverMinimumVersionAboveTheAppsBringsTheUpdatePrompt() {
        // The server's minimum Android app version is raised before launch, so the check runs
        // against it at start.
        server.setMinAndroidAppVersion(1100000);
        // The activity is built directly, not through launch, because launch waits for a start
        // screen that never appears here.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        Dialog prompt = waitForDialog(activity.getString(R.string.update_check_title));
        idle();
        // Counts the showing dialogs that carry the update title, so a second copy of the prompt
        // would fail the check.
        long prompts = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && dialogText(d).contains(activity.getString(R.string.update_check_title))).count();
        assertEquals("one prompt", 1, prompts);
        assertNull("no start screen", activity.findViewById(R.id.tvPrivacyPolicyLink));

        clickButton(prompt, activity.getString(R.string.update_check_button));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens the market page for this package and finishes the activity.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    /** Logs in through the start screen's login button. */
    private static void logIn(StartActivity activity, String email, String password) {
        // Opens the login fragment, fills both fields and submits without waiting; callers wait
        // for the outcome they expect.
        activity.findViewById(R.id.btnLogin).performClick();
        Fragment login = waitForFragment(activity, "LoginForAccountFragment");
        typeText(login.getView().findViewById(R.id.etEmailLoginForAccount), email);
        typeText(login.getView().findViewById(R.id.etPasswordLoginForAccount), password);
        login.getView().findViewById(R.id.cbLogin).performClick();
    }

    /** A new app process: a new object graph over the same stored preferences, flags unset. */
    private void newProcess() {
        // started is null when no launch happened in this test; otherwise the old start screen is
        // destroyed and idle lets its teardown finish.
        if (started != null) {
            started.pause().stop().destroy();
            idle();
        }
        try {
            // Reflective failures are turned into an AssertionError so the test fails with their
            // cause.
            resetStartFlags();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Rebuilds the app's component graph on the same Application, whose stored preferences and
        // databases stay as they were.
        AppComponentHolder.init((WhitelabelApp) RuntimeEnvironment.getApplication());
    }

    /** The list's row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int position) {
        // The row's visible texts joined by newlines, with the trailing newline trimmed.
        return textOf(row(list, position)).trim();
    }

    /** Clicks the list row that holds the view. */
    static void clickRow(View view) {
        View row = view;
        // Climbs parents from the given view until one has a click listener, then clicks that
        // view.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The slides the carousel's slider holds (its adapter is private to the slider library). */
    static int slideCount(SliderLayout slider) {
        try {
            // mSliderAdapter is a private field of the slider library, and its getCount is called
            // reflectively.
            Object adapter = field(slider, "mSliderAdapter");
            return (Integer) adapter.getClass().getMethod("getCount").invoke(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Rows in the style database's table of dismissed campaigns. */
    static int dismissedCampaigns(Context context) {
        // Opens the style database read-only; the count covers every row, one per dismissed
        // campaign.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("style.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT campaignId FROM dismissedCampaigns", null)) {
            return cursor.getCount();
        } finally {
            db.close();
        }
    }

    static List<?> popupDisplays() {
        // Copies the server's list, reading it under the server lock, so later server writes do
        // not change what the caller holds.
        return new ArrayList<>((List<?>) field(field(server, "business"), "popupDisplays"));
    }

    static Map<?, ?> fcmIds() {
        // The copy is taken under the same server lock that field uses, so the map is not read
        // while it is being written.
        synchronized (server) {
            return new HashMap<>((Map<?, ?>) field(field(server, "members"), "fcmIds"));
        }
    }

    /** The start screen last launched; a new process ends it. */
    private ActivityController<StartActivity> started;

    private StartActivity launch() {
        // The controller is kept in started so that newProcess can tear this activity down later.
        started = Robolectric.buildActivity(StartActivity.class).setup();
        return waitForStartScreen(started.get());
    }

    private static StartActivity waitForStartScreen(StartActivity activity) {
        // The privacy policy link showing marks the start screen as ready; the update test checks
        // that it is absent.
        waitUntil("the start screen", () -> activity.findViewById(R.id.tvPrivacyPolicyLink) != null
                && activity.findViewById(R.id.tvPrivacyPolicyLink).isShown());
        return activity;
    }

    private static void searchFor(StartActivity activity, String postcode) {
        typeText(activity.findViewById(R.id.etPostcode), postcode);
        activity.findViewById(R.id.cbSearch).performClick();
    }

    private static void searchPostcode(StartActivity activity, String postcode) {
        searchFor(activity, postcode);
        waitForResults(activity);
    }

    private static void waitForResults(StartActivity activity) {
        // Results count as ready once the results button shows and the progress container is no
        // longer visible.
        waitUntil("the search results", () -> activity.findViewById(R.id.cbProceedToMenu).isShown()
                && activity.findViewById(R.id.llProgressBarContainer).getVisibility() != View.VISIBLE);
    }

    /** A postcode search near Harbour Street brings its campaign's popup: closed here. */
    private static void closeCampaignPopup(FragmentActivity activity) {
        // Closes the popup and answers the positive option of the show-again question, unlike the
        // test that records a dismissal with the negative option.
        DialogFragment popup = waitForFragment(activity, "DeepLinkDialog");
        popup.getDialog().findViewById(R.id.btnCancel).performClick();
        idle();
        Dialog again = waitForDialog(activity.getString(R.string.deep_link_button_show_again_title));
        clickButton(again, activity.getString(R.string.deep_link_button_show_again_btn_positive));
        idle();
    }

    static void typeText(View view, String text) {
        ((EditText) view).setText(text);
    }

    static void idle() {
        // Waits about 200 ms of real time through waitUntil. For example, with now at 1000 the end
        // is 1200, and the condition turns true on the first check after 1200.
        long end = System.currentTimeMillis() + 200;
        waitUntil("the app to settle", () -> System.currentTimeMillis() > end);
    }

    static Intent waitForStartedActivity(Activity activity, Class<?> type) {
        // Each poll drains every started intent into seen, so a match is found even if other
        // activities were started before it; the first matching intent is returned.
        List<Intent> seen = new ArrayList<>();
        waitUntil("an activity " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                seen.add(next);
            }
            return seen.stream().anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
        });
        return seen.stream().filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())).findFirst().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitForFragment(FragmentActivity activity, String simpleName) {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Object[] found = new Object[1];
        waitUntil("the fragment " + simpleName, () -> {
            found[0] = findFragment(activity.getSupportFragmentManager().getFragments(), simpleName);
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static Fragment findFragment(List<Fragment> fragments, String simpleName) {
        for (Fragment f : fragments) {
            // A match needs the exact simple name and an added fragment. Child fragment managers
            // are searched only for added fragments, depth-first.
            if (f.getClass().getSimpleName().equals(simpleName) && f.isAdded()) {
                return f;
            }
            Fragment inner = f.isAdded() ? findFragment(f.getChildFragmentManager().getFragments(), simpleName) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A showing dialog whose text holds the given text. */
    static Dialog waitForDialog(String text) {
        // Checks only dialogs that are showing, and returns the first whose collected text
        // contains the given text.
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with \"" + text + "\"", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && dialogText(d).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String dialogText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    static String textOf(View v) {
        StringBuilder out = new StringBuilder();
        collectText(v, out);
        return out.toString();
    }

    static String dialogTitle(Dialog dialog) {
        // The title is taken as the first line of the collected text, i.e. the first visible
        // non-empty TextView.
        return dialogText(dialog).split("\n")[0];
    }

    static void dismissDialogs() {
        // Dismisses every dialog still showing, then idles so the screen settles before the next
        // step.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        idle();
    }

    /** Clicks the shown view of the dialog whose text is exactly the given label. */
    static void clickButton(Dialog dialog, String label) {
        // Finds the visible view whose text equals the label exactly; the assertion message
        // includes the dialog's text to help diagnose a missing label.
        View button = findByText(dialog.getWindow().getDecorView(), label);
        assertNotNull("no \"" + label + "\" in " + dialogText(dialog), button);
        button.performClick();
    }

    static View findByText(View view, String label) {
        // Views that are GONE or INVISIBLE are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Requires an exact text match and returns the first match in depth-first child order.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectText(View view, StringBuilder out) {
        // Uses the same visibility rule as findByText. Only non-empty texts are added, each
        // followed by a newline, so a title A and body B give "A\nB\n".
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    // The server stand-in's state (package-private in stubserver), read for the checks.

    static Object field(Object target, String name) {
        try {
            // Walks up the class hierarchy, because getDeclaredField sees only fields declared in
            // that exact class.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    // The value is read under the server lock so it is not taken halfway through a
                    // server update.
                    synchronized (server) {
                        return f.get(target);
                    }
                } catch (NoSuchFieldException e) {
                    // look further up
                }
            }
            // Reached when no class in the chain declares the field.
            throw new AssertionError("no field " + name + " in " + target.getClass());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The server session the app's stored token names. */
    static Object appSession() {
        Object session = appSessionOrNull();
        assertNotNull("the app's session", session);
        return session;
    }

    static Object appSessionOrNull() {
        // The token is read from default preferences under sessionToken. A missing token gives
        // null without touching the server's sessions.
        String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("sessionToken", null);
        synchronized (server) {
            return token == null ? null : ((Map<?, ?>) field(server, "sessions")).get(token);
        }
    }

    static Object appBasket() {
        // Fails through appSession if the app has no stored session, then returns that session's
        // basket.
        return field(appSession(), "basket");
    }
}
