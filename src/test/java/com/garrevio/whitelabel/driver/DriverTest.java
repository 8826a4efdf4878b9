package com.garrevio.whitelabel.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AppTestBase;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.instacart.library.truetime.StandInControl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.foodappe.R;

/**
 * Driver mode from the start screen: the seed driver logs in, takes the shift and works the
 * orders the server stand-in holds for him.
 */
public class DriverTest extends AppTestBase {
    /**
     * Created in startShift and handed to the bind, so this is the same instance the activity
     * talks to; tests ask it whether location updates are on.
     */
    private LocationUpdatesService service;
    /**
     * Set by startShift; it stays null before that, which waitFor checks before dumping the
     * screen.
     */
    private DriverActivity driver;
    /**
     * Kept so a test can drive the lifecycle of this same activity, such as pausing, stopping and
     * saving its state.
     */
    private org.robolectric.android.controller.ActivityController<DriverActivity> driverScreen;

    /**
     * Runs after every test to undo state that would otherwise carry into the next test.
     */
    @After
    public void endShift() {
        // Static, so without this reset the next test's service would start with the previous
        // test's position.
        LocationUpdatesService.lastLocation = null;
        // Undoes the fixed Joda clock set by the age-proof test; it does no harm when no test
        // fixed the clock.
        DateTimeUtils.setCurrentMillisSystem();
        StandInControl.reset();
    }

    // ---- server side -------------------------------------------------------------------------

    /**
     * Reloads the server stand-in on its seed plus these orders (seed order objects: memberId,
     * storeId, status, paymentGateway, lines...), all delivery orders of the seed driver.
     */
    private static void seedOrders(String... orders) {
        // The change does nothing, so the seed stays as it is apart from the appended orders.
        seed(seed -> { }, orders);
    }

    private static void seed(java.util.function.Consumer<JsonObject> change, String... orders) {
        try {
            // The tests write orders with unquoted keys and single quotes; Gson's parseString
            // reads leniently, so it accepts them.
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // The seed's own orders come first and the added ones follow them; the tests later
            // find their first added order as id 3.
            JsonArray all = seed.getAsJsonArray("orders");
            for (String order : orders) {
                JsonObject o = JsonParser.parseString(order).getAsJsonObject();
                // This overwrites any method or driverId the order gives, so every added order is
                // a delivery on driver 3's list.
                o.addProperty("method", "delivery");
                o.addProperty("driverId", 3);
                // Only defaults the age; an order that gives its own minutesAgo keeps it.
                if (!o.has("minutesAgo")) {
                    o.addProperty("minutesAgo", 5);
                }
                all.add(o);
            }
            // Runs after the orders are appended, so it sees them too; the tests use it to edit
            // driverAppSettings or members.
            change.accept(seed);
            // A fresh file on every call; deleteOnExit removes them when the JVM ends, not after
            // each test.
            File file = File.createTempFile("driver-seed", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("stubserver.seed", file.getPath());
            // Must run while the property is set; once the finally block clears it, a reset would
            // no longer see this file.
            server.reset();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            System.clearProperty("stubserver.seed");
        }
    }

    /** A field of the server stand-in's order with this id (the stand-in's own state). */
    private static Object serverOrder(int id, String field) {
        for (Object order : (List<?>) read(read(server, "orders"), "all")) {
            if ((Integer) read(order, "id") == id) {
                return read(order, field);
            }
        }
        // Fails loudly instead of returning null, so a wrong id is not mistaken for an unset
        // field.
        throw new AssertionError("no order " + id + " on the server");
    }

    /**
     * Looks for the field only on the object's runtime class, since getDeclaredField does not
     * search superclasses. setAccessible lets it read private fields.
     */
    private static Object read(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes a test failure naming the cause.
            throw new AssertionError(e);
        }
    }

    // ---- app side ----------------------------------------------------------------------------

    /** Logs in on the start screen as the seed driver, says yes to driver mode, and opens the shift. */
    private DriverActivity startShift() {
        // The order matters: grant permission, register the service for binding, log in, then open
        // the driver screen from the intent the start screen fired.
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, since the shift binds the location service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric runs no services: the location service the shift binds is created here and
        // handed out for the bind, as Android would.
        service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        // Any bind to the LocationUpdatesService component now receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.onBind(null));
        // setup() runs create, start and resume; the login button may still appear later, hence
        // the wait.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil("the start screen", () -> start.findViewById(R.id.btnLogin) != null);
        start.findViewById(R.id.btnLogin).performClick();
        waitUntil("the login form", () -> start.findViewById(R.id.etEmailLoginForAccount) != null);
        ((EditText) start.findViewById(R.id.etEmailLoginForAccount)).setText("dan.driver@example.com");
        ((EditText) start.findViewById(R.id.etPasswordLoginForAccount)).setText("driver-pass-3");
        // Submits the credentials typed above.
        start.findViewById(R.id.cbLogin).performClick();
        // The positive button answers yes to driver mode.
        clickDialogButton("the driver prompt", DialogAction.POSITIVE);
        // peek leaves the intent in place; getNextStartedActivity then consumes it, so later
        // checks see only activities started afterwards.
        waitUntil("the driver screen intent", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so any extras the start screen set reach the driver
        // screen.
        driverScreen = Robolectric.buildActivity(DriverActivity.class, intent).setup();
        driver = driverScreen.get();
        // Rows may still be loading after this returns; the callers wait for the content they
        // need.
        waitUntil("the order list", () -> driver.findViewById(R.id.rvOrders) != null);
        return driver;
    }

    /** As waitUntil, showing the driver's screen when it times out. */
    private void waitFor(String what, java.util.function.BooleanSupplier done) {
        try {
            waitUntil(what, done);
        } catch (AssertionError e) {
            // Before startShift there is no driver screen, so the message gets nothing appended.
            throw new AssertionError(e.getMessage() + " on\n" + (driver != null ? screen() : ""), e);
        }
    }

    private String screen() {
        return screenText(driver);
    }

    /**
     * Resolves a string resource so assertions follow the app's own wording.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for a showing material dialog and presses one of its buttons; returns its text. */
    private static String clickDialogButton(String what, DialogAction action) {
        // (a progress dialog, also a material dialog, has no buttons)
        waitUntil(what, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).getVisibility() == View.VISIBLE);
        // For example, the call prompt returns "Make Call?" then a newline then the number. A
        // dialog with no content view returns the title followed by a newline only.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String content = dialog.getTitleView().getText() + "\n" + (dialog.getContentView() != null ? dialog.getContentView().getText() : "");
        // idle() lets the click's posted work run before the caller checks the result.
        dialog.getActionButton(action).performClick();
        idle();
        return content;
    }

    /** Clicks the order row with this text in the list section whose header starts with this. */
    private void clickOrder(String section, String rowText) {
        // Each poll re-scrolls the whole list through listRow, so rows that load late are still
        // found.
        waitFor("an order row with " + rowText, () -> listRow(section, rowText) != null);
        // Looks the row up again rather than keeping it from the wait, in case the list rebound
        // between the calls.
        listRow(section, rowText).performClick();
        idle();
    }

    /**
     * Scrolls the list through, keeping its section headers and rows in order in listing, one line
     * each; returns the first order row with rowText under a header starting with section, or null.
     */
    private View listRow(String section, String rowText) {
        // Scrolls to each position in turn so the RecyclerView lays that row out. A row with an
        // address view counts as an order; any other row is a section header and becomes the
        // current header. listing ends up as, for example, a header line followed by the addresses
        // of the orders under it.
        RecyclerView list = driver.findViewById(R.id.rvOrders);
        // Rebuilt on every call, so listText reads only the latest pass.
        listing = new StringBuilder();
        String header = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            // A row that is still not laid out shows as "?". Each row's text is flattened onto one
            // line.
            String text = row == null ? "?" : allText(row).replace('\n', ' ').trim();
            listing.append(text).append('\n');
            boolean isOrder = row != null && row.findViewById(R.id.tvOrderItemAddress) != null;
            if (!isOrder) {
                header = text;
            } else if (rowText != null && header.startsWith(section) && text.contains(rowText)) {
                // Returns early; listing then holds only the lines up to the matching row.
                return row;
            }
        }
        return null;
    }

    /**
     * Written by listRow and read by listText, so one pass both finds rows and records the
     * listing.
     */
    private StringBuilder listing;

    private String listText() {
        // A null rowText never matches, so the pass runs through the whole list.
        listRow(null, null);
        return listing.toString();
    }

    private static void idle() {
        // Advances the main looper 20 ms and runs every task due by then; the short step keeps the
        // polling loops fine-grained.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * Depth-first text of the view and all its descendants, one line per TextView; buttons and
     * edit fields count as TextViews too.
     */
    private static String allText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void orderListShowsSectionsAndAcceptsPendingOrder() {
        // Seed order 2 is Bob's pending cash order (10 Quay Road); these are Alice's (3 Harbour Street)
        seedOrders("{memberId:1, storeId:1, addressId:1, paymentGateway:'stripe', status:'accepted', lines:[{itemId:4, quantity:1}]}",
                "{memberId:1, storeId:2, addressId:1, paymentGateway:'stripe', status:'enRoute', lines:[{itemId:5, quantity:1}]}",
                "{memberId:1, storeId:1, addressId:1, paymentGateway:'cash', status:'processed', lines:[{itemId:7, quantity:2}]}",
                "{memberId:2, storeId:1, paymentGateway:'stripe', status:'unableToDeliver', lines:[{itemId:9, quantity:1}]}");
        // The finished section comes last, so waiting for its header means the list has loaded
        // through to the end.
        startShift();
        // Polls listText, which re-scrolls the whole list on each try.
        waitFor("the sections", () -> listText().contains("Processed"));
        String list = listText();
        // pending first, then accepted and en route per store, then the finished ones (delivered
        // or not): the code's three kinds of section
        assertTrue(list, list.matches("(?s)Pending - Harbour Street\n10 Quay Road.*Accepted - .*Processed\n.*"));
        // The accepted sections are split by store, so the two orders at one address land under
        // different headers.
        assertTrue(list, list.contains("Accepted - Harbour Street\n3 Harbour Street"));
        assertTrue(list, list.contains("Accepted - Market Square\n3 Harbour Street"));
        // The text after the first "Processed" is a newline, row one, newline, row two, newline.
        // Splitting on newlines gives an empty string plus two rows, three parts, and 3 - 1 = 2.
        // Those are the delivered cash order and the undelivered one.
        assertEquals(list, 2, list.split("Processed")[1].split("\n").length - 1);
        // the delivered cash order is owed: onion rings 6.00, delivery 2.50, service 0.50, small order 1.00
        assertTrue(screen(), screen().contains("Cash \n£10.00"));

        // A pending order opens an accept/decline dialog, not the details screen.
        clickOrder("Pending", "10 Quay Road");
        waitUntil("the pending order dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btnAcceptOrder) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAcceptOrder).performClick();
        // Waits for both the server's driverStatus and the list rebuilt without the Pending
        // section.
        waitUntil("the accepted order", () -> "accepted".equals(serverOrder(2, "driverStatus")) && !listText().contains("Pending"));
        assertTrue(listText(), listText().contains("Accepted - Harbour Street\n10 Quay Road"));
    }

    @Test
    public void orderGoesEnRouteThenDeliveredWithServerUpdates() {
        seedOrders("{memberId:1, storeId:1, addressId:1, paymentGateway:'stripe', status:'accepted', lines:[{itemId:4, quantity:2}]}");
        startShift();
        clickOrder("Accepted", "3 Harbour Street");
        waitFor("the order details", () -> driver.findViewById(R.id.btnOrderDelivered) != null);
        String details = screen();
        assertTrue(details, details.contains("Alice") && details.contains("3 Harbour Street") && details.contains("Classic Burger"));
        Button next = driver.findViewById(R.id.btnOrderDelivered);
        // For an accepted order, the one action button first reads "en route".
        assertEquals(text(R.string.driver_order_details_order_en_route), next.getText().toString());

        // With a dialler installed, a confirmed call to the customer opens it on the number.
        android.content.pm.ResolveInfo dialler = new android.content.pm.ResolveInfo();
        // A resolver for exactly this ACTION_DIAL tel: intent, so the app finds a dialler for the
        // customer's number.
        dialler.activityInfo = new android.content.pm.ActivityInfo();
        dialler.activityInfo.packageName = "com.example.dialer";
        dialler.activityInfo.name = "com.example.dialer.Main";
        shadowOf(driver.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:07000 000001")), dialler);
        driver.findViewById(R.id.btnCallCustomer).performClick();
        // The confirmation's title and content are the prompt and the number itself.
        assertEquals("Make Call?\n07000 000001", clickDialogButton("the call confirmation", DialogAction.POSITIVE));
        // Consumes the dial intent the confirmed call started.
        Intent call = shadowOf(driver).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:07000 000001", call.getData().toString());

        // The same button moves the order on: the server goes to enRoute and the label changes to
        // "delivered".
        next.performClick();
        waitFor("en route", () -> "enRoute".equals(serverOrder(3, "driverStatus"))
                && text(R.string.driver_order_details_order_delivered).equals(next.getText().toString()));

        // Delivered within a minute of setting off: the warning comes first, then the confirmation
        next.performClick();
        // Pressing "delivered" straight after setting off shows a warning with its own confirm
        // button, not a material dialog's action button.
        waitFor("the en-route warning", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        // Reads the whole dialog window, since this warning is not a MaterialDialog.
        String warning = allText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(warning, warning.contains(text(R.string.driver_en_route_warning_content)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
        // Confirming the warning changes nothing on the server yet; only the next confirmation
        // sends the update.
        assertEquals("enRoute", serverOrder(3, "driverStatus"));
        assertEquals(text(R.string.driver_updating_order_to_delivered_warning_title) + "\n" + text(R.string.driver_updating_order_to_delivered_warning_body),
                clickDialogButton("the delivered confirmation", DialogAction.POSITIVE));
        waitFor("delivered", () -> "processed".equals(serverOrder(3, "driverStatus")) && driver.findViewById(R.id.rvOrders) != null);
        assertTrue(listText(), listText().contains("Processed\n3 Harbour Street"));
    }

    @Test
    public void ageProofOnDeliveryIsSentWithTheOrderUpdate() {
        // Store 1 asks for proof of age (seed) and, here, a signature; app clock on 30 November
        DateTime today = new DateTime(2026, 11, 30, 12, 0);
        DateTimeUtils.setCurrentMillisFixed(today.getMillis());
        StandInControl.setNow(today.getMillis());
        // Switches on signatureRequired in the first driverAppSettings entry, next to the seed's
        // proof-of-age setting.
        seed(seed -> seed.getAsJsonArray("driverAppSettings").get(0).getAsJsonObject().addProperty("signatureRequired", true),
                "{memberId:2, storeId:1, paymentGateway:'cash', status:'enRoute', lines:[{itemId:11, quantity:2}, {itemId:4, quantity:1}]}");
        startShift();
        clickOrder("Accepted", "10 Quay Road");
        waitFor("the order details", () -> driver.findViewById(R.id.btnOrderDelivered) != null);
        Button arrived = driver.findViewById(R.id.btnOrderDelivered);
        // For an enRoute order the button reads "arrived" and starts the hand-over steps.
        assertEquals(text(R.string.driver_order_details_order_arrived), arrived.getText().toString());
        arrived.performClick();

        waitFor("the age check", () -> driver.findViewById(R.id.btnNo) != null);
        // The age question states the age limit.
        assertTrue(screen(), screen().contains("18"));
        // Answering No leads on to choosing an ID type.
        driver.findViewById(R.id.btnNo).performClick();

        waitFor("the ID types", () -> driver.findViewById(R.id.llIDTypesRoot) != null);
        ViewGroup idTypes = driver.findViewById(R.id.llIDTypesRoot);
        // Next stays hidden until an ID type is picked.
        assertEquals(View.INVISIBLE, driver.findViewById(R.id.btnNext).getVisibility());
        // The first seed ID type.
        idTypes.getChildAt(0).performClick(); // Passport
        driver.findViewById(R.id.btnNext).performClick();

        waitFor("the date of birth", () -> driver.findViewById(R.id.dpDateOfBirth) != null);
        DatePicker dob = driver.findViewById(R.id.dpDateOfBirth);
        // DatePicker months are zero-based, so this asks for a date that would make the customer
        // 16. The picker clamps it to its maximum, exactly 18 years before the fixed clock, and
        // the assertion adds 1 to the month before comparing.
        dob.updateDate(2010, 5, 1); // 16: the picker stops at the 18th birthday
        assertEquals(today.minusYears(18).toLocalDate(), new LocalDate(dob.getYear(), dob.getMonth() + 1, dob.getDayOfMonth()));
        // Month 0 is January; the server later receives this date as "2000-01-31".
        dob.updateDate(2000, 0, 31);
        driver.findViewById(R.id.btnNext).performClick();

        waitFor("the cash step", () -> driver.findViewById(R.id.etCashTendered) != null);
        // 2 lagers 8.00, burger 7.50, delivery 2.50, service 0.50
        assertTrue(screen(), screen().contains("£18.50"));
        ((EditText) driver.findViewById(R.id.etCashTendered)).setText("20");
        // Tendering 20 against 18.50 leaves 20 - 18.50 = 1.50 change.
        TextView change = driver.findViewById(R.id.tvChangeDue);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals("Change due: £1.50", change.getText().toString());
        driver.findViewById(R.id.btnNext).performClick();

        // Waits for a non-zero width because sign() places its touch points by the pad's size.
        waitFor("the signature", () -> driver.findViewById(R.id.signaturePad) != null && driver.findViewById(R.id.signaturePad).getWidth() > 0);
        View pad = driver.findViewById(R.id.signaturePad);
        // Next stays hidden until something is drawn on the pad.
        assertEquals(View.INVISIBLE, driver.findViewById(R.id.btnNext).getVisibility());
        sign(pad);
        driver.findViewById(R.id.btnNext).performClick();

        // The date of birth, the ID type and the signature all reach the server with the one
        // delivered update, checked below.
        waitFor("delivered", () -> "processed".equals(serverOrder(3, "driverStatus")));
        assertEquals("2000-01-31", serverOrder(3, "customerDob"));
        assertTrue(String.valueOf(serverOrder(3, "customerDobIds")), String.valueOf(serverOrder(3, "customerDobIds")).contains("Passport"));
        assertTrue(String.valueOf(serverOrder(3, "signature")), String.valueOf(serverOrder(3, "signature")).contains("<svg"));
    }

    @Test
    public void noValidIdRefundsTheAgeRestrictedLineThenTheRestIsPaidInCash() {
        // Adds an id 0 "No valid ID" entry at the end of the ID types list.
        seed(seed -> seed.getAsJsonArray("driverAppSettings").get(0).getAsJsonObject().getAsJsonArray("dobIdTypes")
                        .add(JsonParser.parseString("{id: 0, name: 'No valid ID'}")),
                "{memberId:2, storeId:1, paymentGateway:'cash', status:'enRoute', lines:[{itemId:11, quantity:2}, {itemId:4, quantity:1}]}");
        startShift();
        clickOrder("Accepted", "10 Quay Road");
        waitFor("the order details", () -> driver.findViewById(R.id.btnOrderDelivered) != null);
        driver.findViewById(R.id.btnOrderDelivered).performClick();
        waitFor("the age check", () -> driver.findViewById(R.id.btnNo) != null);
        driver.findViewById(R.id.btnNo).performClick();
        waitFor("the ID types", () -> driver.findViewById(R.id.llIDTypesRoot) != null);
        ViewGroup idTypes = driver.findViewById(R.id.llIDTypesRoot);
        // Index 2: the type appended above, after the seed's own types.
        idTypes.getChildAt(2).performClick(); // No valid ID
        driver.findViewById(R.id.btnNext).performClick();

        // With no valid ID, the app goes to the order's lines instead of the cash step.
        waitFor("the order's lines", () -> driver.findViewById(R.id.btnSelectAgeRestricted) != null);
        // Opens the line list; the next button marks the age-restricted lines for refund with the
        // no-proof reason.
        driver.findViewById(R.id.btnOrderItems).performClick();
        idle();
        driver.findViewById(R.id.btnSelectAgeRestricted).performClick();
        idle();
        assertTrue(screen(), screen().contains("PENDING REFUND: " + text(R.string.driver_app_return_no_proof_of_age)));
        driver.findViewById(R.id.btnUpdateOrder).performClick();
        clickDialogButton("the refund confirmation", DialogAction.POSITIVE);

        // The lager is refunded: no proof is asked again, the burger goes on to be paid.
        waitFor("the cash step", () -> driver.findViewById(R.id.etCashTendered) != null);
        // Item 11's line now holds the no-proof-of-age reason on the server.
        assertEquals("no_proof_of_age", refundOf(3, 11));
    }

    /** Draws a stroke across the pad as a finger would. */
    private static void sign(View pad) {
        // Touches down at 20% of the width, mid-height. Ten moves step 5% right and zigzag 10%
        // down on odd steps, ending at 0.2 + 10 × 0.05 = 0.7 of the width. Lift-off comes there at
        // t + 120 ms.
        long t = android.os.SystemClock.uptimeMillis();
        int w = pad.getWidth(), h = pad.getHeight();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.2f + i * 0.05f), h * (0.5f + (i % 2) * 0.1f), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w * 0.7f, h * 0.5f, 0));
        // Lets the pad handle the events before the caller checks Next.
        idle();
    }

    @Test
    public void notesAndRefundAreSentThenOrderIsUnableToDeliver() {
        // Burger plus onion rings, paid by card, already en route.
        seedOrders("{memberId:1, storeId:1, addressId:1, paymentGateway:'stripe', status:'enRoute', lines:[{itemId:4, quantity:1}, {itemId:7, quantity:1}]}");
        startShift();
        clickOrder("Accepted", "3 Harbour Street");
        waitFor("the order details", () -> driver.findViewById(R.id.btnOrderNotes) != null);
        driver.findViewById(R.id.btnOrderNotes).performClick();
        waitFor("the notes", () -> driver.findViewById(R.id.etOrderNotes) != null);
        ((EditText) driver.findViewById(R.id.etOrderNotes)).setText("Gate code 1234");
        // Opens the order's lines; the note typed above stays pending with the order.
        driver.findViewById(R.id.btnOrderItems).performClick();
        idle();
        RecyclerView items = driver.findViewById(R.id.rvOrderItems);
        View onionRings = null;
        // Scans only the children currently attached; if several match, the last one wins.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (allText(items.getChildAt(i)).contains("Onion Rings")) {
                onionRings = items.getChildAt(i);
            }
        }
        // The reason dialog opens from tapping the line.
        onionRings.performClick();
        waitFor("the refund options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvRefundOptions) != null);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rvRefundOptions);

        // Back after the process was gone, the reasons are closed: their row went with the process.
        android.os.Bundle saved = new android.os.Bundle();
        // Stops the original activity and fills saved with its state, then brings it back, so the
        // open dialog stays usable below.
        driverScreen.pause().stop().saveInstanceState(saved).start().resume();
        // A second activity restored from that bundle, as after the process was killed. The
        // reasons dialog must not come back, since its line went with the process.
        org.robolectric.android.controller.ActivityController<DriverActivity> back = Robolectric.buildActivity(DriverActivity.class, driver.getIntent()).setup(saved);
        idle();
        assertNull(back.get().getSupportFragmentManager().findFragmentByTag("RefundOptionsDialog"));
        // Destroys the copy so only the original screen remains.
        back.pause().stop().destroy();

        // Picks the wrong-product reason in the original dialog, which is still open.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (allText(options.getChildAt(i)).contains(text(R.string.driver_app_return_reason_wrong_product))) {
                options.getChildAt(i).findViewById(R.id.btnRefundOptionAction).performClick();
            }
        }
        idle();
        // The line list now shows the chosen reason, pending until the update is sent.
        assertTrue(allText(items), allText(items).contains(text(R.string.driver_app_return_reason_wrong_product)));
        driver.findViewById(R.id.btnUpdateOrder).performClick();
        clickDialogButton("the refund confirmation", DialogAction.POSITIVE);
        // One update sends both the note and the refund; the screen then offers the
        // unable-to-deliver button.
        waitFor("the notes and refund on the server", () -> "wrong_product".equals(refundOf(3, 7))
                && driver.findViewById(R.id.btnUnableToDeliver) != null);
        assertEquals("{0=Gate code 1234}", String.valueOf(serverOrder(3, "notes")));
        assertTrue(screen(), screen().contains("Onion Rings [Refund"));

        driver.findViewById(R.id.btnUnableToDeliver).performClick();
        waitFor("the reasons", () -> driver.findViewById(R.id.etUnableToDeliverExplanation) != null);
        Button undelivered = driver.findViewById(R.id.btnUnableToDeliver);
        // The first reason is preselected and needs an explanation, so sending without one brings
        // the error dialog.
        undelivered.performClick(); // the first reason, location unreachable, needs an explanation
        assertEquals(text(R.string.driver_notes_required_error_header) + "\n" + text(R.string.driver_notes_required_error_content),
                clickDialogButton("the notes required message", DialogAction.POSITIVE));
        ((EditText) driver.findViewById(R.id.etUnableToDeliverExplanation)).setText("Road closed");
        undelivered.performClick();
        clickDialogButton("the undelivered confirmation", DialogAction.POSITIVE);
        // The undelivered order also moves to the finished section, under the Processed header.
        waitFor("undelivered", () -> "unableToDeliver".equals(serverOrder(3, "driverStatus")) && driver.findViewById(R.id.rvOrders) != null);
        assertEquals("locationUnreachable", serverOrder(3, "undeliveredType"));
        assertEquals("Road closed", serverOrder(3, "undeliveredNotes"));
        assertTrue(listText(), listText().contains("Processed\n3 Harbour Street"));
    }

    /** The refund reason the server holds for the order's line of this item, or null. */
    private static Object refundOf(int orderId, int itemId) {
        for (Object line : (List<?>) serverOrder(orderId, "lines")) {
            if ((Integer) read(line, "itemId") == itemId) {
                return ((java.util.Map<?, ?>) serverOrder(orderId, "refundReasons")).get(read(line, "id"));
            }
        }
        return null;
    }

    @Test
    public void cashOwedPerStoreAndTotalThenShiftEnds() {
        // Store 1: two onion rings 6.00 + delivery 2.50 + service 0.50 + small order 1.00 = 10.00.
        // Store 2: two burgers 15.00 + 2.50 + 0.50 = 18.00. The card order adds nothing, so 28.00
        // is owed in all.
        seedOrders("{memberId:1, storeId:1, addressId:1, paymentGateway:'cash', status:'processed', lines:[{itemId:7, quantity:2}]}",
                "{memberId:2, storeId:2, paymentGateway:'cash', status:'processed', lines:[{itemId:4, quantity:2}]}",
                "{memberId:2, storeId:2, paymentGateway:'stripe', status:'processed', lines:[{itemId:5, quantity:1}]}");
        startShift();
        // the delivered cash orders of both stores (the card one owes nothing)
        waitFor("the cash owed", () -> screen().contains("Cash \n£28.00"));
        driver.findViewById(R.id.btnCash).performClick();
        waitFor("the cash owed list", () -> driver.findViewById(R.id.rvCashOwedList) != null);
        String cash = allText(driver.findViewById(R.id.rvCashOwedList));
        // One entry per store, in this order, each followed by its amount.
        assertTrue(cash, cash.startsWith("Harbour Street\n£10.00\nMarket Square\n£18.00\n"));

        // Goes back from the cash list to the order list, where the finish button is.
        driver.onBackPressed();
        waitFor("the order list", () -> driver.findViewById(R.id.btnFinishShift) != null);
        // Location tracking is on while the shift is open.
        assertTrue(service.isRequestingUpdates());
        driver.findViewById(R.id.btnFinishShift).performClick();
        waitFor("the start screen", () -> shadowOf(driver).peekNextStartedActivity() != null);
        assertEquals(StartActivity.class.getName(), shadowOf(driver).getNextStartedActivity().getComponent().getClassName());
        // Ending the shift marks the cash order settled on the server and turns off location
        // updates.
        assertEquals(true, serverOrder(3, "settled"));
        assertFalse(service.isRequestingUpdates());
    }

    @Test
    public void locationOnShiftIsSentToTheServer() {
        startShift();
        // No orders are added here; the list holds the seed's own pending order.
        waitFor("the seed's pending order", () -> listRow("Pending", "10 Quay Road") != null);
        assertTrue(service.isRequestingUpdates());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Feeds the fix to the LocationManager's listeners, as the GPS would.
        shadowOf(locations).simulateLocation(location(51.5010, -0.1100));
        waitFor("the first position on the server", () -> serverLocation() != null);
        // The first fix reaches the server without waiting for a batch.
        assertArrayEquals(new double[]{51.5010, -0.1100}, serverLocation(), 1e-6);

        // Positions are sent at most every 30 s; the ones between go with the next batch
        idleFor(15);
        shadowOf(locations).simulateLocation(location(51.5020, -0.1110));
        idle();
        // At 15 s, the second fix is held back and the server still has the first one.
        assertArrayEquals(new double[]{51.5010, -0.1100}, serverLocation(), 1e-6);
        // 15 + 20 = 35 s passes the 30 s limit, so the next fix goes out with the batch and
        // becomes the server's latest.
        idleFor(20);
        shadowOf(locations).simulateLocation(location(51.5030, -0.1120));
        // Compared exactly, since the server stores the same double that was passed in.
        waitFor("the next batch", () -> serverLocation()[0] == 51.5030);
    }

    private static Location location(double lat, double lng) {
        // A 5 m accurate GPS fix stamped with the current wall-clock and elapsed-realtime times.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** The driver's last position the server stand-in holds: {lat, lng}, or null. */
    private static double[] serverLocation() {
        return (double[]) ((java.util.Map<?, ?>) read(read(server, "drivers"), "lastLocation")).get(3);
    }

    private static void idleFor(int seconds) {
        // Unlike idle(), advances the main looper whole seconds, for the 30 s batching window.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    // ---- rules ---------------------------------------------------------------------------------

    @Test
    public void anAlwaysAgeCheckAsksForIdOnAnOrderWithNoRestrictedLine() {
        // Sets the store's age check to "always" for an order whose only line is a burger.
        seed(seed -> seed.getAsJsonArray("driverAppSettings").get(0).getAsJsonObject().addProperty("ageVerification", "always"),
                "{memberId:2, storeId:1, paymentGateway:'cash', status:'enRoute', lines:[{itemId:4, quantity:1}]}");
        startShift();
        clickOrder("Accepted", "10 Quay Road");
        waitFor("the order details", () -> driver.findViewById(R.id.btnOrderDelivered) != null);
        driver.findViewById(R.id.btnOrderDelivered).performClick();
        // Waits for either next step, so a jump straight to cash fails the assertion below instead
        // of timing out.
        waitFor("the next step", () -> driver.findViewById(R.id.llIDTypesRoot) != null || driver.findViewById(R.id.etCashTendered) != null);
        assertNotNull("the ID types before the cash", driver.findViewById(R.id.llIDTypesRoot));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refundedItemComesOffTheCashToCollect() {
        // Burger 7.50 and onion rings 3.00, delivery 2.50, service 0.50: 13.50; the rings refunded
        seedOrders("{memberId:1, storeId:1, addressId:1, paymentGateway:'cash', status:'enRoute', lines:[{itemId:4, quantity:1}, {itemId:7, quantity:1}]}");
        for (Object line : (List<?>) serverOrder(3, "lines")) {
            if ((Integer) read(line, "itemId") == 7) {
                ((java.util.Map<Object, Object>) serverOrder(3, "refundReasons")).put(read(line, "id"), "wrong_product");
            }
        }
        startShift();
        clickOrder("Accepted", "3 Harbour Street");
        waitFor("the order details", () -> driver.findViewById(R.id.tvCashToReturn) != null);
        // The full 13.50 and, after the 3.00 rings come off, 10.50 to collect.
        assertEquals("£13.50 £10.50", ((TextView) driver.findViewById(R.id.tvCashToReturn)).getText().toString());

        Button delivered = driver.findViewById(R.id.btnOrderDelivered);
        // Delivering before the cash is confirmed shows an error whose header contains the amount
        // to collect.
        delivered.performClick(); // the cash is not confirmed yet
        assertEquals(text(R.string.driver_cash_accepted_error_header).replace("%1$s", "£10.50") + "\n" + text(R.string.driver_cash_accepted_error_content),
                clickDialogButton("the collect cash message", DialogAction.POSITIVE));
        // The refused press sent nothing to the server.
        assertEquals("enRoute", serverOrder(3, "driverStatus"));
        driver.findViewById(R.id.btnCashAccepted).performClick();
        delivered.performClick();
        clickDialogButton("the delivered confirmation", DialogAction.POSITIVE);
        // After btnCashAccepted, the same press goes through to the delivered confirmation.
        waitFor("delivered", () -> "processed".equals(serverOrder(3, "driverStatus")) && driver.findViewById(R.id.rvOrders) != null);
        // The cash owed counts only the refunded total.
        waitFor("the cash owed", () -> screen().contains("Cash \n£10.50"));
    }

    @Test
    public void shiftCannotEndWhileOrdersOrCashRemain() {
        // The driver's account keeps him on shift while he has orders or owes cash
        seed(seed -> seed.getAsJsonArray("members").get(2).getAsJsonObject().addProperty("endDriverShiftRestrictions", "cash_owed_pending_deliveries"),
                "{memberId:1, storeId:1, addressId:1, paymentGateway:'cash', status:'processed', lines:[{itemId:7, quantity:2}]}");
        startShift();
        // Waits until the list shows both the seed's pending order and the delivered cash order.
        waitFor("the orders", () -> listRow("Processed", "3 Harbour Street") != null);
        driver.findViewById(R.id.btnFinishShift).performClick();
        // The pending order is reported first.
        assertEquals(text(R.string.driver_refuse_end_of_shift_title) + "\n" + text(R.string.driver_refuse_end_of_shift_pending_order_message),
                clickDialogButton("the orders to deliver message", DialogAction.POSITIVE));

        // Declining the pending order takes it off his list
        clickOrder("Pending", "10 Quay Road");
        waitFor("the pending order dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btnDeclineOrder) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeclineOrder).performClick();
        waitFor("the declined order gone", () -> !listText().contains("Pending"));
        // Declining clears the order's driverId on the server.
        assertEquals(null, serverOrder(2, "driverId"));

        // With no orders left, the cash from the delivered order still blocks the end of the
        // shift.
        driver.findViewById(R.id.btnFinishShift).performClick();
        assertEquals(text(R.string.driver_refuse_end_of_shift_title) + "\n" + text(R.string.driver_refuse_end_of_shift_cash_owed_message),
                clickDialogButton("the cash owed message", DialogAction.POSITIVE));
        assertEquals(false, serverOrder(3, "settled"));
        // Nothing was started, so the driver stays on shift.
        assertEquals(null, shadowOf(driver).peekNextStartedActivity());
    }
}
