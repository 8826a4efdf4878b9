package com.garrevio.whitelabel.ordering;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import com.garrevio.whitelabel.AppTestBase;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import uk.co.hungrrr.foodappe.R;

public class OrderingTest extends AppTestBase {

    /** Wednesday 12 June 2030, 13:30 in London: both stores open for delivery and collection. */
    private static final ZonedDateTime NOW = ZonedDateTime.of(2030, 6, 12, 13, 30, 0, 0, ZoneId.of("Europe/London"));

    @Before
    public void fixClock() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/London"));
        long millis = NOW.toInstant().toEpochMilli();
        DateTimeUtils.setCurrentMillisFixed(millis);
        com.instacart.library.truetime.StandInControl.setNow(millis);
        server.setClock(Clock.fixed(NOW.toInstant(), NOW.getZone()));
    }

    @After
    public void restoreClock() {
        DateTimeUtils.setCurrentMillisSystem();
        com.instacart.library.truetime.StandInControl.reset();
        server.setClock(null);
    }

    /** From the start screen: search ZZ1 1AA, choose the store and the order method, and open the main screen as the app does. */
    private MainActivity openMainScreen(boolean delivery) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil("the start screen", () -> start.findViewById(R.id.etPostcode) != null);
        ((EditText) start.findViewById(R.id.etPostcode)).setText("ZZ1 1AA");
        start.findViewById(R.id.cbSearch).performClick();
        StoreDeliveryState stores = AppComponentHolder.getComponent().userSession();
        waitUntil("store results", () -> stores.stores != null
                && start.findViewById(R.id.llProgressBarContainer).getVisibility() != View.VISIBLE);
        int button = delivery ? R.id.btnDelivery : R.id.btnCollection;
        if (start.findViewById(button).getVisibility() == View.VISIBLE) {
            start.findViewById(button).performClick();
        } else {
            // The start path is not orderable yet: select the first store with the use case the app calls.
            chooseStore(stores.stores[0], delivery);
            start.openMainScreen();
        }
        Intent[] next = new Intent[1];
        waitUntil("the main screen to be started", () -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static void chooseStore(StoreDeliveryInfo info, boolean delivery) {
        try {
            Object component = AppComponentHolder.getComponent();
            java.lang.reflect.Field f = component.getClass().getDeclaredField("uCUserChangeSelectedStoreProvider");
            f.setAccessible(true);
            UCUserChangeSelectedStore useCase = ((javax.inject.Provider<UCUserChangeSelectedStore>) f.get(component)).get();
            Boolean[] done = new Boolean[1];
            useCase.execute(UCUserChangeSelectedStore.wrapperForOrder(info.storeId, delivery, info.config.getDefaultSubscriptionType()))
                    .subscribe(r -> done[0] = r, e -> { e.printStackTrace(); done[0] = false; });
            waitUntil("store chosen", () -> done[0] != null);
            assertTrue(done[0]);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the page the tab shows now. */
    private static View page(MainActivity main, int tab) {
        return main.pagerAdapter.getFragment(tab).getView();
    }

    /** A shown view whose text is the given text, or null. */
    private static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user would: the view itself or the row holding it, whichever listens. */
    private static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no '" + text + "' on screen:\n" + dump(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle();
    }

    /** waitUntil, showing the screen and any dialog when it times out. */
    private static void await(MainActivity main, String what, java.util.function.BooleanSupplier done) {
        try {
            waitUntil(what, done);
        } catch (AssertionError e) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + "\n---- screen ----\n" + screenText(main)
                    + (dialog != null && dialog.isShowing() ? "---- dialog ----\n" + dump(dialog.getWindow().getDecorView()) : ""));
        }
    }

    /** The dialog on screen now. */
    private static View dialogView() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog is shown", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Taps the given text in the dialog on screen. */
    private static void tapInDialog(String text) {
        tapText(dialogView(), text);
    }

    private static void tapTab(MainActivity main, int tab) {
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(tab).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String dump(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void explore2() {
        MainActivity main = openMainScreen(true);
        await(main, "menu", () -> findText(page(main, 0), "Pizzas") != null);
        tapText(page(main, 0), "Pizzas");
        await(main, "pizzas", () -> findText(page(main, 0), "Margherita") != null);
        tapText(page(main, 0), "Margherita");
        await(main, "item", () -> findText(page(main, 0), "Crust") != null);
        tapText(page(main, 0), "Medium");
        System.out.println("---- size dialog ----\n" + dump(dialogView()));
        tapInDialog("Large (£12.50)");
        tapInDialog("OK");
        System.out.println("---- after size ----\n" + dump(page(main, 0)));
        tapText(page(main, 0), "First topping free");
        System.out.println("---- topping dialog ----\n" + dump(dialogView()));
        tapInDialog("Mushrooms (£1.50)");
        tapInDialog("OK");
        tapText(page(main, 0), "First topping free");
        System.out.println("---- topping dialog 2 ----\n" + dump(dialogView()));
        tapInDialog("Pepperoni (£1.70)");
        tapInDialog("OK");
        tapText(page(main, 0), "Classic");
        System.out.println("---- crust dialog ----\n" + dump(dialogView()));
        tapInDialog("Stuffed crust (£2.00)");
        tapInDialog("OK");
        System.out.println("---- item now ----\n" + dump(page(main, 0)));
        tapText(page(main, 0), "Add to order");
        await(main, "back on the menu", () -> findText(page(main, 0), "Pepperoni") != null);
        tapTab(main, 1);
        await(main, "basket", () -> findText(page(main, 1), "Margherita") != null);
        System.out.println("---- basket ----\n" + dump(page(main, 1)));
    }

    @Test
    public void explore() {
        MainActivity main = openMainScreen(true);
        waitUntil("menu", () -> findText(page(main, 0), "Pizzas") != null);
        tapText(page(main, 0), "Pizzas");
        waitUntil("pizzas", () -> findText(page(main, 0), "Margherita") != null);
        System.out.println("---- pizzas ----\n" + dump(page(main, 0)));
        tapText(page(main, 0), "Margherita");
        waitUntil("item", () -> findText(page(main, 0), "Crust") != null);
        System.out.println("---- item ----\n" + dump(page(main, 0)) + "\n" + main.pagerAdapter.getFragment(0));
        tapText(page(main, 0), "Add to order");
        await(main, "back on the menu", () -> findText(page(main, 0), "Pepperoni") != null);
        System.out.println("---- menu after add ----\n" + dump(page(main, 0)));
        tapTab(main, 1);
        waitUntil("basket", () -> findText(page(main, 1), "Margherita") != null);
        System.out.println("---- basket ----\n" + dump(page(main, 1)));
        System.out.println("---- tabs ----\n" + dump(main.findViewById(R.id.viewpagertab)));
    }

    @Test
    public void mainScreenTabs() {
        MainActivity main = openMainScreen(true);
        waitUntil("menu", () -> screenText(main).length() > 0);
        System.out.println("---- main ----\n" + screenText(main));
        assertNotNull(main);
    }
}
