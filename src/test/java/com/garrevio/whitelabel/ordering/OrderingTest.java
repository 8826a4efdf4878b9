/*
 * Runs the app's ordering flows end to end under Robolectric. Each test builds the start activity,
 * searches a postcode and opens the main activity from the intent the start screen fires. It then
 * taps through tabs, fragments and dialogs by the text they show, and reads the screen back as
 * plain text to check prices and states. Before each test a fixed London instant is set for the
 * app and the server, and a test may first restart the server on a changed copy of its JSON seed.
 * Where a test must see the server side, such as whether an order was paid, it calls the server's
 * JSON API over HTTP as a driver's phone would.
 */
package com.garrevio.whitelabel.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppTestBase;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragment;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.foodappe.R;

/**
 * Ordering, each test from the app's start against the server stand-in: the start screen's
 * postcode search and store choice, then the main screen's menu, item, basket and checkout
 * screens, as a customer taps through them.
 */
public class OrderingTest extends AppTestBase {

    /** Wednesday 12 June 2030, 13:30 in London: the seed's stores are open for delivery and collection. */
    private static final ZonedDateTime NOW = ZonedDateTime.of(2030, 6, 12, 13, 30, 0, 0, ZoneId.of("Europe/London"));

    /**
     * Indices of the main screen's pager tabs, as passed to page, tapTab and waitForPage; the
     * gallery and about tabs, 3 and 4, appear only as literals in the first test.
     */
    private static final int MENU = 0;
    private static final int BASKET = 1;
    private static final int ACCOUNT = 2;

    /**
     * Set by openMain and read by the helpers that touch the main screen; it stays null in a test
     * that only uses the start screen, which is why await checks it before printing the screen.
     */
    private MainActivity main;
    /** The activities a test started, closed after it so none of their views outlive it. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    /**
     * Puts the app's joda clock, TrueTime and the server on the same fixed instant; the payment
     * libraries' StandInControl switches are reset here as well as in restore, so each test starts
     * from their reset behaviour whatever ran before.
     */
    @Before
    public void fixClock() {
        // Both the JVM and joda default zones are London, so local times the app formats, such as
        // the slot "14:15 - 14:30 (ASAP)", are read in the same zone as NOW.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/London"));
        setNow(NOW);
        com.stripe.android.StandInControl.reset();
        com.realexpayments.hpp.StandInControl.reset();
        sqip.StandInControl.reset();
    }

    /**
     * Teardown runs in two stages: first every activity this test started is paused, stopped and
     * destroyed, and only then are the clocks, the payment switches and any changed seed put back.
     */
    @After
    public void restore() {
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        // Returns joda to the system clock and clears the fixed TrueTime value and server clock
        // that setNow installed.
        DateTimeUtils.setCurrentMillisSystem();
        com.instacart.library.truetime.StandInControl.reset();
        server.setClock(null);
        com.stripe.android.StandInControl.reset();
        com.realexpayments.hpp.StandInControl.reset();
        sqip.StandInControl.reset();
        // Only withSeed sets this property, so the server is reset only after a test that changed
        // the seed, and the property is cleared before that reset.
        if (System.getProperty("stubserver.seed") != null) {
            System.clearProperty("stubserver.seed");
            server.reset();
        }
    }

    // ---- main screen ----

    @Test
    public void mainScreenTabsBadgeBackAndTabNavigation() {
        openMain();
        // text gives every visible label of the tab strip, one per line, so each contains call
        // checks that one tab title is present.
        String tabs = text(main.findViewById(R.id.viewpagertab));
        for (String label : new String[] {"Menu", "Basket", "Account", "Gallery", "About"}) {
            assertTrue(tabs, tabs.contains(label));
        }
        // Not logged in: the account tab offers the log-in; the gallery and about tabs show the business's.
        assertTrue(text(page(ACCOUNT)).contains("Ordered with us before?"));
        assertTrue(text(page(3)).contains("Food"));
        assertTrue(text(page(4)).contains("Pizza by the harbour since 2020."));
        // The badge starts GONE while the basket is empty and is read again after the first item
        // goes in.
        View badge = main.findViewById(R.id.basketBadge);
        assertEquals(View.GONE, badge.getVisibility());

        openCategory("Burgers", "Chicken Burger");
        // Chicken Burger goes into the basket straight from the row's plus button, with no item
        // screen in between.
        tapInRow(page(MENU), "Chicken Burger", R.id.btPlus);
        // The badge shows what the basket costs without delivery: the burger and the service charge.
        await("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // 8.50 is the 8.00 burger plus the 0.50 service charge; the basket totals the same single
        // line at 11.00, so the 2.50 left over is delivery.
        assertEquals("£8.50", ((TextView) badge).getText().toString());

        // Back leaves the category for the menu's top level.
        main.onBackPressed();
        // Back on the activity pops the category inside the menu tab, and the wait then checks the
        // menu's top level, with the burger no longer listed.
        await("the top of the menu", () -> findText(page(MENU), "Pizzas") != null);
        assertNull(findText(page(MENU), "Chicken Burger"));

        tapTab(BASKET);
        // currentPage reads the ViewPager's selected index, so the wait checks both that the tab
        // changed and that the basket page shows its line.
        await("the basket tab", () -> currentPage() == BASKET && findText(page(BASKET), "Chicken Burger") != null);
        tapTab(MENU);
        openCategory("Sides", "Fries");
        // Tapping the shown tab again takes it back to its first page.
        tapTab(MENU);
        await("the top of the menu", () -> findText(page(MENU), "Pizzas") != null);
    }

    // ---- menu ----

    @Test
    public void menuShowsCategoriesListsGridsAndBanners() {
        withSeed(seed -> {
            // Gson's JsonParser reads leniently, so the single-quoted keys and strings parse; the
            // object is appended to the seed's categories array before the server restarts.
            JsonObject banner = JsonParser.parseString("{'id': 7, 'parent': 4, 'name': 'Cola deal', 'subtitle': 'Ice cold', 'app_image': 'deal.jpg',"
                    + " 'bannerData': {'clickable': true, 'image': 'deal.png', 'itemId': 9, 'fontAlpha': 255}}").getAsJsonObject();
            seed.getAsJsonArray("categories").add(banner);
        });
        // openMain comes after withSeed, so the app's first requests already reach the server
        // restarted on the changed seed.
        openMain();
        // Pizzas are a two-column grid; burgers a list with prices and add buttons.
        openCategory("Pizzas", "Margherita");
        RecyclerView list = page(MENU).findViewById(R.id.recyclerView);
        // The pizzas list uses a GridLayoutManager with a span count of 2; the burgers list
        // checked next does not use a grid layout manager.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(text(page(MENU)).contains("£10.00"));
        main.onBackPressed();
        openCategory("Burgers", "Classic Burger");
        assertFalse(page(MENU).<RecyclerView>findViewById(R.id.recyclerView).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(text(page(MENU)).contains("£7.50"));
        main.onBackPressed();

        // Drinks holds sub-categories and a banner; the banner opens its item.
        openCategory("Drinks", "Soft drinks");
        assertNotNull(findText(page(MENU), "Beer and wine"));
        assertNotNull(findText(page(MENU), "Ice cold"));
        // Tapping the banner's name opens an item screen on the menu tab, and the wait looks for
        // the item's description line.
        tapText(page(MENU), "Cola deal");
        ComplexItemFragment item = waitForPage(MENU, ComplexItemFragment.class);
        await("the banner's item", () -> findText(item.getView(), "330ml can") != null);
        assertNotNull(findText(item.getView(), "Cola"));
    }

    @Test
    public void cuisineFilterNarrowsTheStoresToChooseFrom() {
        // searchStores stays on the start activity; this test never opens the main screen, so main
        // stays null throughout.
        StartActivity start = searchStores();
        start.findViewById(R.id.tvViewOtherStores).performClick();
        // fragmentView returns null until the store picker is added, and shows treats a null root
        // as showing nothing, so the wait can poll straight after the tap.
        await("the store list", () -> shows(fragmentView(start, StorePickerFragment.class), "All cuisines")
                && shows(fragmentView(start, StorePickerFragment.class), "Harbour Street"));
        start.findViewById(R.id.storeFilterRoot).performClick();
        // The cuisine picker lists each cuisine with a bracketed count of stores, one takeaway and
        // one restaurant here.
        await("the cuisines", () -> shows(fragmentView(start, CuisinePickerFragment.class), "takeaway (1)"));
        View cuisines = fragmentView(start, CuisinePickerFragment.class);
        assertTrue(shows(cuisines, "restaurant (1)"));

        // Only restaurants: the nearest store, a takeaway, leaves the list.
        tapText(cuisines, "restaurant (1)");
        tapText(cuisines, "Done");
        // The filter is done once the cuisine picker's fragment is no longer added; the store list
        // must then have lost the takeaway, and its header no longer reads "All cuisines".
        await("the filtered list", () -> fragmentView(start, CuisinePickerFragment.class) == null
                && !shows(fragmentView(start, StorePickerFragment.class), "Harbour Street"));
        assertFalse(shows(fragmentView(start, StorePickerFragment.class), "All cuisines"));
    }

    /**
     * A null root counts as not showing the text, so callers can pass fragmentView's result
     * straight in.
     */
    private static boolean shows(View root, String text) {
        return root != null && text(root).contains(text);
    }

    /** The view of the activity's fragment of that class, or null when none is shown. */
    private static View fragmentView(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first added fragment of the class in the support fragment
        // manager; a fragment of the class that is not added is skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return fragment.getView();
            }
        }
        return null;
    }

    // ---- search ----

    @Test
    public void globalSearchListsMatchesAndOpensTheItemInItsCategory() {
        // Setting the text alone does not run the global search; onEditorAction with
        // IME_ACTION_SEARCH fires the field's editor action listener, as the keyboard's search key
        // would.
        openMain();
        EditText search = page(MENU).findViewById(R.id.etSearch);
        search.setText("burger");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "Results: 3" is the count line the search shows for the query "burger", and both burgers
        // must be among the results.
        await("the results", () -> findText(page(MENU), "Results: 3") != null);
        assertNotNull(findText(page(MENU), "Chicken Burger"));
        assertNotNull(findText(page(MENU), "Classic Burger"));

        // Tapping a result leaves the results for the item's category; the wait checks both that
        // the item's description shows and that the count line has gone.
        tapText(page(MENU), "Chicken Burger");
        // The result opens its category with the item shown in full.
        await("the burgers", () -> findText(page(MENU), "Crispy chicken fillet") != null
                && findText(page(MENU), "Results: 3") == null);
        assertNotNull(findText(page(MENU), "Classic Burger"));
        // Opening a result empties the search field.
        assertEquals("", search.getText().toString());
    }

    @Test
    public void categorySearchFiltersTheCategoryShown() {
        // With useGlobalSearch turned off in the profile, the field filters the open category as
        // the text changes, with no search action.
        withSeed(seed -> seed.getAsJsonObject("profile").addProperty("useGlobalSearch", false));
        openMain();
        openCategory("Sides", "Onion Rings");
        EditText search = page(MENU).findViewById(R.id.etSearch);
        search.setText("rings");
        // The filter is seen working when Fries leaves the list while Onion Rings stays; emptying
        // the field brings Fries back.
        await("the filtered sides", () -> findText(page(MENU), "Fries") == null);
        assertNotNull(findText(page(MENU), "Onion Rings"));
        search.setText("");
        await("all the sides", () -> findText(page(MENU), "Fries") != null);
    }

    // ---- item with options ----

    @Test
    public void itemWithSizeAndOptionsIsPricedAsTheServerPricesIt() {
        openMain();
        openCategory("Pizzas", "Margherita");
        // Tapping the item's name opens its item screen, which replaces the menu tab's page.
        tapText(page(MENU), "Margherita");
        ComplexItemFragment item = waitForPage(MENU, ComplexItemFragment.class);
        await("the options", () -> findText(item.getView(), "Crust") != null);
        // The starting price is the item at its default size, Medium, with no extras chosen.
        assertEquals("£10.00", priceOf(item));

        tapText(item.getView(), "Medium");
        // chooseInDialog taps the choice and then the dialog's OK; the choice text carries the
        // price for the size chosen.
        chooseInDialog("Large (£12.50)");
        // Two toppings: the first is free, the second costs its large-size price.
        tapText(item.getView(), "First topping free");
        // The toppings row keeps its label after a topping is picked, so the same text opens the
        // picker again for the second topping.
        chooseInDialog("Mushrooms (£1.50)");
        tapText(item.getView(), "First topping free");
        chooseInDialog("Pepperoni (£1.70)");
        // OK with nothing chosen keeps the crust, not the topping picked just before.
        tapText(item.getView(), "Classic");
        // OK tapped with nothing picked must leave Classic on the crust row.
        tapText(dialogView(), "OK");
        assertNotNull(findText(item.getView(), "Classic"));
        tapText(item.getView(), "Classic");
        chooseInDialog("Stuffed crust (£2.00)");
        tapText(item.getView(), "+");
        // Large 12.50, the first topping free, Pepperoni 1.70 and Stuffed crust 2.00 make 16.20;
        // the plus raises the quantity to two, and 2 × 16.20 = 32.40.
        assertEquals("£32.40", priceOf(item));

        tapText(item.getView(), "Add to order");
        waitForPage(MENU, MenuFragment.class);
        tapTab(BASKET);
        await("the line", () -> findText(page(BASKET), "Margherita") != null);
        String basket = text(page(BASKET));
        // text puts each shown text on its own line, so the chosen size and options must appear in
        // the basket line one per line, in this order.
        assertTrue(basket, basket.contains("Large\nMushrooms\nPepperoni\nStuffed crust"));
        assertTrue(basket, basket.contains("£32.40"));
    }

    @Test
    public void optionsThatDependOnAChoiceAppearWithIt() {
        // Here the burger's meal options are listed on the item screen itself, not stepped.
        withSeed(seed -> seed.getAsJsonArray("items").get(3).getAsJsonObject().addProperty("steppedDependencies", false));
        openMain();
        openCategory("Burgers", "Classic Burger");
        // An item with options opens its screen from the list's add button.
        tapInRow(page(MENU), "Classic Burger", R.id.btPlus);
        ComplexItemFragment item = waitForPage(MENU, ComplexItemFragment.class);
        await("the options", () -> findText(item.getView(), "Make it a meal?") != null);
        // The side choice is hidden until the meal is chosen, and appears once the meal option is
        // taken.
        assertNull(findText(item.getView(), "Choose your side"));

        tapText(item.getView(), "No thanks");
        chooseInDialog("Yes, make it a meal (£3.00)");
        await("the meal's options", () -> findText(item.getView(), "Choose your side") != null);
        assertNotNull(findText(item.getView(), "Fries"));
        tapText(item.getView(), "Fries");
        chooseInDialog("Onion rings (£0.50)");
        // 7.50 for the burger, 3.00 for the meal and 0.50 for onion rings make 11.00.
        assertEquals("£11.00", priceOf(item));

        tapText(item.getView(), "Add to order");
        waitForPage(MENU, MenuFragment.class);
        tapTab(BASKET);
        await("the meal", () -> findText(page(BASKET), "Classic Burger") != null);
        assertTrue(text(page(BASKET)).contains("£11.00"));
    }

    @Test
    public void steppedOptionsAreChosenOnTheirOwnScreenAndComeBackToTheItem() {
        // Without the seed change of the previous test, the meal's options are stepped: the item
        // screen only sums them up.
        openMain();
        openCategory("Burgers", "Classic Burger");
        tapInRow(page(MENU), "Classic Burger", R.id.btPlus);
        ComplexItemFragment item = waitForPage(MENU, ComplexItemFragment.class);
        await("the step", () -> findText(item.getView(), "Make it a meal?") != null);
        tapText(item.getView(), "No thanks");
        chooseInDialog("Yes, make it a meal (£3.00)");
        // The meal's options are not listed here; its step says what it holds.
        await("the meal's step", () -> findText(item.getView(), "Fries") != null);
        // The step's summary shows the default side, Fries, but not the other choice.
        assertNull(findText(item.getView(), "Onion rings"));

        tapText(item.getView(), "Customise");
        // Customise replaces the item screen on the menu tab with the step screen; after Update
        // options the item screen is looked up again by type.
        SteppedOptionsFragment step = waitForPage(MENU, SteppedOptionsFragment.class);
        await("the meal's options", () -> findText(step.getView(), "Choose your side") != null);
        tapText(step.getView(), "Fries");
        chooseInDialog("Onion rings (£0.50)");
        tapText(step.getView(), "Update options");

        ComplexItemFragment back = waitForPage(MENU, ComplexItemFragment.class);
        // Back on the item screen, the chosen side is listed with its price.
        await("the chosen side", () -> findText(back.getView(), "Onion rings £0.50") != null);
        // The total matches the inline case: 7.50 + 3.00 + 0.50 = 11.00.
        assertEquals("£11.00", priceOf(back));
        tapText(back.getView(), "Add to order");
        waitForPage(MENU, MenuFragment.class);
        tapTab(BASKET);
        await("the meal", () -> findText(page(BASKET), "Classic Burger") != null);
        String basket = text(page(BASKET));
        assertTrue(basket, basket.contains("Onion rings") && basket.contains("£11.00"));
    }

    @Test
    public void incompleteOrTooManyChoicesAreRefused() {
        withSeed(seed -> {
            JsonArray items = seed.getAsJsonArray("items");
            // Pepperoni's crust now waits for the customer's choice; Margherita's toppings are ticked in a grid, two at most.
            JsonObject crust = items.get(1).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
            crust.addProperty("placeholder", "Choose a crust");
            crust.getAsJsonArray("values").get(0).getAsJsonObject().addProperty("default", 0);
            JsonObject toppings = items.get(0).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
            toppings.addProperty("displayAsGrid", true);
            toppings.addProperty("mutuallyExclusive", true);
            toppings.addProperty("instances", 2);
        });
        openMain();
        openCategory("Pizzas", "Pepperoni");
        tapText(page(MENU), "Pepperoni");
        ComplexItemFragment pepperoni = waitForPage(MENU, ComplexItemFragment.class);
        await("the options", () -> findText(pepperoni.getView(), "Choose a crust") != null);
        tapText(pepperoni.getView(), "Add to order");
        // The refusal dialog names the option left unchosen, Crust, and after it is dismissed the
        // item screen is still resumed, so nothing was added.
        String refusal = text(dialogView());
        assertTrue(refusal, refusal.contains("Crust"));
        dismissDialog();
        assertTrue(pepperoni.isResumed());

        // Back from the item screen returns to the pizzas list, where Margherita is opened next.
        main.onBackPressed();
        await("the pizzas", () -> findText(page(MENU), "Margherita") != null);
        tapText(page(MENU), "Margherita");
        ComplexItemFragment margherita = waitForPage(MENU, ComplexItemFragment.class);
        await("the toppings", () -> findText(margherita.getView(), "Olives") != null);
        // tapInRow taps the row's tick box, found by id, not the label, as a grid of tick boxes is
        // shown.
        tapInRow(margherita.getView(), "Mushrooms", R.id.cbOptionValue);
        tapInRow(margherita.getView(), "Olives", R.id.cbOptionValue);
        tapInRow(margherita.getView(), "Extra cheese", R.id.cbOptionValue);
        // The third tick shows a dialog holding the app's maximum-options string, read from
        // resources so the check does not depend on its wording.
        String max = text(dialogView());
        assertTrue(max, max.contains(main.getString(R.string.complex_item_options_max)));
        // After the dialog only Mushrooms, free as the first topping, and Olives are ticked: the
        // price of 10.80 less the 10.00 base leaves 0.80 for the second topping.
        dismissDialog();
        // Only the first two were taken: one free, the other at its price.
        assertEquals("£10.80", priceOf(margherita));
    }

    @Test
    public void subscriptionDaysAreChosenPerWeekdayOrTheItemIsRefused() {
        // The subscription goes into the first store's extra object; Fri allows delivery but not
        // collection, and Mon and Wed allow both.
        withSeed(seed -> seed.getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonObject("extra").add("storeSubscription",
                JsonParser.parseString("[{'cycle': 'weekdays', 'info': 'Every week on your days',"
                        + " 'Mon': {'delivery': true, 'collection': true}, 'Wed': {'delivery': true, 'collection': true},"
                        + " 'Fri': {'delivery': true, 'collection': false}}]")));
        openMain();
        openCategory("Pizzas", "Margherita");
        tapText(page(MENU), "Margherita");
        ComplexItemFragment item = waitForPage(MENU, ComplexItemFragment.class);
        // The item screen shows a row for each configured weekday.
        await("the weekdays", () -> findText(item.getView(), "Fri") != null);
        assertNotNull(findText(item.getView(), "Mon"));
        assertNotNull(findText(item.getView(), "Wed"));

        // No day chosen: refused.
        tapText(item.getView(), "Add to order");
        // With no day chosen, Add to order shows the missing-day dialog, its title read from
        // resources, and adds nothing.
        assertTrue(text(dialogView()).contains(main.getString(R.string.subscription_missing_day_selection_title)));
        dismissDialog();

        // Each tap adds one to that day's count: Mon 1, Fri 2, so three pizzas at 10.00 make
        // 30.00.
        tapInDayRow(item.getView(), "Mon");
        tapInDayRow(item.getView(), "Fri");
        tapInDayRow(item.getView(), "Fri");
        assertEquals("£30.00", priceOf(item));
        tapText(item.getView(), "Add to order");
        waitForPage(MENU, MenuFragment.class);
        tapTab(BASKET);
        // One line a day, under the day's heading; over 30.00 the delivery is free.
        await("the days' lines", () -> text(page(BASKET)).contains("Mon Delivery") && text(page(BASKET)).contains("Fri Delivery"));
        // Three units on two days' lines; the 30.50 total is 30.00 of pizzas plus the 0.50 service
        // charge, with no delivery charge.
        assertTrue(text(page(BASKET)), text(page(BASKET)).contains("3 items"));
        assertTrue(text(page(BASKET)), text(page(BASKET)).contains("Total: £30.50"));
    }

    /** Taps the plus button of a weekday row of the item screen. */
    private static void tapInDayRow(View root, String day) {
        // Starts at the day's label and walks up the parents until an ancestor holds a plus
        // button, which is taken as the day's row.
        View row = findText(root, day);
        assertNotNull("no row for " + day, row);
        while (row.findViewById(R.id.btPlus) == null) {
            row = (View) row.getParent();
        }
        // performClick returns true only when a click listener ran, so a plus button with no
        // listener fails the test.
        assertTrue(row.findViewById(R.id.btPlus).performClick());
        idle();
    }

    // ---- basket ----

    @Test
    public void basketLineQuantitiesChangeAndTheLastOneRemovesTheLine() {
        openMain();
        // Chicken Burger goes into the basket straight from the burgers list.
        addFromList("Burgers", "Chicken Burger");
        tapTab(BASKET);
        await("the line", () -> findText(page(BASKET), "Chicken Burger") != null);
        tapInRow(page(BASKET), "Chicken Burger", R.id.btPlus);
        // Two burgers show a line price of 16.00 and a count of 2 items.
        await("two burgers", () -> findText(page(BASKET), "£16.00") != null);
        assertTrue(text(page(BASKET)).contains("2 items"));
        tapInRow(page(BASKET), "Chicken Burger", R.id.btMinus);
        // One burger again: 16.00 has gone and the line shows 8.00.
        await("one burger", () -> findText(page(BASKET), "£16.00") == null && findText(page(BASKET), "£8.00") != null);
        // Minus at a quantity of one removes the line; with no line left, the empty-basket message
        // shows.
        tapInRow(page(BASKET), "Chicken Burger", R.id.btMinus);
        await("the empty basket", () -> findText(page(BASKET), "Your basket is empty") != null);
    }

    @Test
    public void findingAnotherLocationWithMenuGroupsClearsTheBasketFirst() {
        withSeed(seed -> {
            // useMenuGroups and clearBasketForNewPostcodeRestart are both turned on in the profile
            // before the app opens.
            seed.getAsJsonObject("profile").addProperty("useMenuGroups", true);
            seed.getAsJsonObject("profile").addProperty("clearBasketForNewPostcodeRestart", true);
        });
        openMain();
        addFromList("Burgers", "Chicken Burger");
        // The change-location button must be shown while the basket holds only a line added from
        // the list.
        assertTrue("a basket of plain lines may move", main.findViewById(R.id.btnNavToStartActivity).isShown());
        main.findViewById(R.id.btnNavToStartActivity).performClick();
        assertTrue(text(dialogView()).contains("will clear your basket"));
        tapText(dialogView(), "Clear basket");
        // Confirming starts the start activity; the shadow's record of started intents is peeked
        // to wait and then taken to check the class.
        await("the start screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The badge is GONE once the basket has been cleared.
        assertEquals("the server's basket is empty", View.GONE, main.findViewById(R.id.basketBadge).getVisibility());
    }

    @Test
    public void couponsAreRefusedOrAppliedAndRemoved() {
        openMain();
        addFromList("Burgers", "Chicken Burger");
        tapTab(BASKET);
        await("the line", () -> findText(page(BASKET), "Chicken Burger") != null);
        tapInRow(page(BASKET), "Chicken Burger", R.id.btPlus);
        // Two burgers come to 16.00 + 0.50 service + 2.50 delivery = 19.00.
        await("two burgers", () -> findText(page(BASKET), "Total: £19.00") != null);

        // An unknown code and an expired code each answer with a dialog, and neither changes the
        // 19.00 total.
        applyVoucher("NOPE");
        await("Voucher not recognised", () -> dialogShown() && text(dialogView()).contains("Voucher not recognised"));
        dismissDialog();
        applyVoucher("SUMMER20");
        await("This voucher code has expired.", () -> dialogShown() && text(dialogView()).contains("This voucher code has expired."));
        dismissDialog();
        assertTrue(text(page(BASKET)).contains("Total: £19.00"));

        // WELCOME10 takes off 1.60, a tenth of the 16.00 of burgers, leaving 19.00 − 1.60 = 17.40.
        applyVoucher("WELCOME10");
        await("the discount", () -> findText(page(BASKET), "Total: £17.40") != null);
        assertNotNull(findText(page(BASKET), "-£1.60"));
        // Removing the coupon restores the 19.00 total and drops the discount line.
        page(BASKET).findViewById(R.id.btn_remove_coupon).performClick();
        await("the coupon removed", () -> findText(page(BASKET), "Total: £19.00") != null);
        assertNull(findText(page(BASKET), "-£1.60"));
    }

    @Test
    public void surchargeToggledAndDriverTipSetOnTheServer() {
        openMain();
        addFromList("Burgers", "Chicken Burger");
        tapTab(BASKET);
        // One burger comes to 8.00 + 0.50 service + 2.50 delivery = 11.00.
        await("the basket", () -> findText(page(BASKET), "Total: £11.00") != null);
        // The service charge can be taken off; the tip goes up in the business's steps.
        tapInRow(page(BASKET), "Service charge", R.id.cbOptionValue);
        await("no service charge", () -> findText(page(BASKET), "Total: £10.50") != null);
        // The tip's buttons are sought only inside its placeholder, so its "+" and "−" are not
        // confused with other buttons on the page; the minus is the Unicode minus sign, not a
        // hyphen.
        View tip = page(BASKET).findViewById(R.id.vg_driver_tip_placeholder);
        tapText(tip, "+");
        // Each plus adds 0.50 of tip, 10.50 → 11.00 → 11.50 with the tip at 1.00, and the minus
        // takes it back to 11.00 with the tip at 0.50.
        await("a tip", () -> findText(page(BASKET), "Total: £11.00") != null);
        tapText(tip, "+");
        await("a larger tip", () -> findText(page(BASKET), "Total: £11.50") != null);
        assertNotNull(findText(tip, "£1.00"));
        tapText(tip, "−");
        await("a smaller tip", () -> findText(page(BASKET), "Total: £11.00") != null);
        assertNotNull(findText(tip, "£0.50"));
    }

    @Test
    public void recommendedItemAddedAndMissedMultibuyShown() {
        openMain();
        addFromList("Burgers", "Chicken Burger");
        tapTab(BASKET);
        await("the recommendations", () -> findText(page(BASKET), "You might also like") != null);
        // Cola is sought only inside the recommendations placeholder, and tapping it opens the
        // cola's item screen on the basket tab.
        tapText(page(BASKET).findViewById(R.id.vg_recommended_items_placeholder), "Cola");
        ComplexItemFragment cola = waitForPage(BASKET, ComplexItemFragment.class);
        await("the cola's screen", () -> findText(cola.getView(), "Add to order") != null);
        tapText(cola.getView(), "Add to order");
        // Adding returns the basket tab to the basket fragment; the cola is then sought only in
        // the basket's item list, not among the recommendations.
        waitForPage(BASKET, BasketFragment.class);
        await("the cola", () -> findText(page(BASKET).findViewById(R.id.basket_item_list), "Cola") != null);
        // One soft drink of the two-for-2.50 offer: the offer is pointed out.
        await("the missed offer", () -> findText(page(BASKET), "Any 2 soft drinks for 2.50") != null);
    }

    @Test
    public void loyaltyPointsRedeemedAndRemoved() {
        // The member logs in on the account tab before any item is added, so the basket then shows
        // the member's points.
        openMain();
        tapTab(ACCOUNT);
        View login = page(ACCOUNT);
        type(login, R.id.etEmailLoginForAccount, "alice@example.com");
        type(login, R.id.etPasswordLoginForAccount, "alice-pass-1");
        login.findViewById(R.id.cbLogin).performClick();
        await("the account", () -> text(page(ACCOUNT)).contains("Alice"));
        tapTab(MENU);
        addTwoBurgers();
        await("Alice's points", () -> findText(page(BASKET), "Slices from previous orders: 250") != null);
        // 250 points at 0.01 each, at least 100 at a time: half or all of them.
        assertNotNull(findText(page(BASKET), "Redeem 125"));
        // Redeeming all 250 takes 2.50 off: 19.00 − 2.50 = 16.50, and the deduction row names the
        // count redeemed.
        tapText(page(BASKET), "Redeem 250");
        await("the redemption", () -> page(BASKET).findViewById(R.id.ll_lo_deduction).isShown());
        assertNotNull(findText(page(BASKET), "Slices (250)"));
        assertNotNull(findText(page(BASKET), "- £2.50"));
        assertNotNull(findText(page(BASKET), "Total: £16.50"));
        // Removing the redemption hides the deduction row, and the total goes back to 19.00.
        page(BASKET).findViewById(R.id.btn_remove_loyalty_points).performClick();
        await("the points back", () -> !page(BASKET).findViewById(R.id.ll_lo_deduction).isShown()
                && findText(page(BASKET), "Total: £19.00") != null);
    }

    @Test
    public void checkoutRefusesTooSmallBasketsAndRemovesItemsOutsideTheirSaleHours() {
        openMain();
        // Beer and wine is a sub-category shown once Drinks is open; it is tapped to list the
        // beers.
        openCategory("Drinks", "Beer and wine");
        tapText(page(MENU), "Beer and wine");
        await("the beers", () -> findText(page(MENU), "Lager") != null);
        // One lager at 4.00 is under the 10.00 delivery minimum, so checkout is refused with the
        // minimum-spend message.
        tapInRow(page(MENU), "Lager", R.id.btPlus);
        tapTab(BASKET);
        await("the lager", () -> findText(page(BASKET), "Lager") != null);
        // 4.00 is under the delivery minimum of 10.00.
        tapText(page(BASKET), "Secure checkout");
        assertTrue(text(dialogView()).contains("The minimum spend for this order is £10.00."));
        dismissDialog();
        // Two more lagers make 12.00, over the minimum.
        tapInRow(page(BASKET), "Lager", R.id.btPlus);
        await("two", () -> findText(page(BASKET), "£8.00") != null);
        tapInRow(page(BASKET), "Lager", R.id.btPlus);
        await("three", () -> findText(page(BASKET), "£12.00") != null);

        // At 22:10 the store still delivers but sells no alcohol after 22:00.
        setNow(NOW.withHour(22).withMinute(10));
        tapText(page(BASKET), "Secure checkout");
        String refusal = text(dialogView());
        assertTrue(refusal, refusal.contains(main.getString(R.string.basket_restricted_items_title)));
        // The dialog's remove action, its label read from resources, takes the lager out; being
        // the only line, its removal empties the basket.
        tapText(dialogView(), main.getString(R.string.basket_restricted_items_remove));
        await("the lager removed", () -> findText(page(BASKET), "Your basket is empty") != null);
    }


    // ---- checkout ----

    @Test
    public void guestCheckoutTakesDetailsAddressesAndATimeSlot() {
        openMain();
        addTwoBurgers();
        // Secure checkout opens the log-in step first, on the basket tab.
        tapText(page(BASKET), "Secure checkout");
        waitForPage(BASKET, LoginForCheckoutFragment.class);
        tapText(page(BASKET), "Continue as guest");
        UserDetailsFragment details = waitForPage(BASKET, UserDetailsFragment.class);

        // Nothing filled in: the form is refused and stays.
        details.getView().findViewById(R.id.cbContinue).performClick();
        idle();
        assertTrue(text(dialogView()).contains(main.getString(R.string.user_details_fragment_dialog_complete_title)));
        dismissDialog();

        View form = details.getView();
        type(form, R.id.etFirstName, "Carol");
        type(form, R.id.etLastName, "Cook");
        type(form, R.id.etTelephone, "07000 000009");
        type(form, R.id.etEmailCheckoutUserDetails, "carol@example.com");
        // The billing address is looked up by its postcode; the country is picked from the list.
        tapText(form, "Find address");
        type(form, R.id.etAddressFinderPostcode, "ZZ1 1AA");
        form.findViewById(R.id.btnAddressFinderSearch).performClick();
        await("the addresses", () -> dialogShown() && findText(dialogView(), "3 Harbour Street") != null);
        tapText(dialogView(), "3 Harbour Street");
        assertEquals("3 Harbour Street", this.<EditText>field(form, R.id.etAddress1));
        assertEquals("ZZ1 1AA", this.<EditText>field(form, R.id.etPostCode));
        // The country list opens at its top in a dialog; scrollTo moves down one position at a
        // time until United Kingdom is bound and shown.
        form.findViewById(R.id.etCountry).performClick();
        idle();
        await("the countries", () -> dialogShown() && findText(dialogView(), "Albania") != null);
        scrollTo(dialogView(), "United Kingdom");
        tapText(dialogView(), "United Kingdom");
        assertEquals("United Kingdom", this.<EditText>field(form, R.id.etCountry));
        form.findViewById(R.id.cbContinue).performClick();

        // Delivery goes to a different address, found by its postcode.
        DeliveryAddressFragment address = waitForPage(BASKET, DeliveryAddressFragment.class);
        // The delivery address is looked up under a second postcode, apart from the billing
        // address.
        tapText(address.getView(), "Find address");
        type(address.getView(), R.id.etAddressFinderPostcode, "ZZ1 2BB");
        address.getView().findViewById(R.id.btnAddressFinderSearch).performClick();
        await("the addresses", () -> dialogShown() && findText(dialogView(), "12 Quay Road") != null);
        tapText(dialogView(), "12 Quay Road");
        tapText(address.getView(), "Order time and payment");

        OrderTimeFragment time = waitForPage(BASKET, OrderTimeFragment.class);
        // At NOW, 13:30, the earliest slot is 14:15 - 14:30, marked ASAP; tapping it opens the
        // list of slots.
        await("the earliest slot", () -> findText(time.getView(), "14:15 - 14:30 (ASAP)") != null);
        tapText(time.getView(), "14:15 - 14:30 (ASAP)");
        chooseInDialog("15:00 - 15:15");
        await("the chosen slot", () -> findText(time.getView(), "15:00 - 15:15") != null);
        // Neither the addresses nor the slot change the 19.00 total.
        assertTrue(text(time.getView()).contains("Total: £19.00"));
    }

    @Test
    public void loginForCheckoutRefusesAWrongPasswordAndFillsTheMembersDetails() {
        openMain();
        addTwoBurgers();
        tapText(page(BASKET), "Secure checkout");
        LoginForCheckoutFragment login = waitForPage(BASKET, LoginForCheckoutFragment.class);
        type(login.getView(), R.id.etEmailLoginForCheckout, "alice@example.com");
        // A wrong password brings a dialog, and the log-in step stays resumed.
        type(login.getView(), R.id.etPasswordLoginForCheckout, "wrong-password");
        login.getView().findViewById(R.id.cbLogin).performClick();
        await("the refusal", () -> dialogShown());
        dismissDialog();
        assertTrue(login.isResumed());

        type(login.getView(), R.id.etPasswordLoginForCheckout, "alice-pass-1");
        login.getView().findViewById(R.id.cbLogin).performClick();
        UserDetailsFragment details = waitForPage(BASKET, UserDetailsFragment.class);
        // The details form is filled from the member's account after log-in; the first name is
        // awaited because the page may show before the fields are filled.
        await("Alice's details", () -> "Alice".equals(this.<EditText>field(details.getView(), R.id.etFirstName)));
        assertEquals("Archer", this.<EditText>field(details.getView(), R.id.etLastName));
        assertEquals("3 Harbour Street", this.<EditText>field(details.getView(), R.id.etAddress1));
    }

    // ---- payment and the placed order ----

    @Test
    public void cardPaymentIsDeclinedUntilTheCardIsApprovedThenTheOrderCompletes() {
        openMain();
        addTwoBurgers();
        OrderTimeFragment time = checkoutAsGuest();
        // The card option's label carries a 0.20 surcharge, so the card screen shows 19.00 + 0.20
        // = 19.20.
        tapText(time.getView(), "Pay by card (+£0.20)");
        CardPaymentCheckoutFragment card = waitForPage(BASKET, CardPaymentCheckoutFragment.class);
        assertTrue(text(card.getView()).contains("£19.20"));
        // typeHint finds each card field by its hint text.
        typeHint(card.getView(), "Card number", "4242424242424242");
        typeHint(card.getView(), "MM/YY", "12/34");
        typeHint(card.getView(), "CVC", "123");
        tapText(card.getView(), "Pay now");
        // With the Stripe StandInControl in its reset state the payment is declined, and the card
        // screen stays resumed.
        await("the decline", () -> dialogShown() && text(dialogView()).contains("Your card was declined."));
        dismissDialog();
        assertTrue(card.isResumed());
        // A driver logged in through the API checks the server side: no paid order of the guest is
        // offered yet.
        String driver = login("dan.driver@example.com", "driver-pass-3");
        assertEquals("no paid order yet", 0, carolsOrder(driver));

        // Switched to approve, the Stripe StandInControl lets the second Pay now through to the
        // order-complete screen.
        com.stripe.android.StandInControl.setApproving(true);
        tapText(card.getView(), "Pay now");
        OrderCompleteFragment complete = waitForPage(BASKET, OrderCompleteFragment.class);
        String summary = text(complete.getView());
        assertTrue(summary, summary.contains("Thank you for your order!"));
        assertTrue(summary, summary.contains("Chicken Burger"));
        // The server took the payment as verified: the order is paid, so it is offered to the driver.
        assertTrue(carolsOrder(driver) > 0);
    }

    @Test
    public void cashOrderIsPlacedAndTheBasketStartsAgain() {
        openMain();
        addTwoBurgers();
        OrderTimeFragment time = checkoutAsGuest();
        tapText(time.getView(), "Pay by cash");
        OrderCompleteFragment complete = waitForPage(BASKET, OrderCompleteFragment.class);
        String summary = text(complete.getView());
        assertTrue(summary, summary.contains("Thank you for your order!"));
        // collectText puts each view's text on its own line, so "Total\n£19.00" is a label view
        // followed by its value view.
        assertTrue(summary, summary.contains("Total\n£19.00"));
        // The requested time is the start of the earliest slot, 14:15, and a delivery order shows
        // no table line.
        assertTrue(summary, summary.contains("Requested time\n14:15"));
        assertFalse(summary, summary.contains("Requested Table"));
        // Leaving the tab takes the basket tab back to an empty basket.
        tapTab(MENU);
        // The basket tab's view may be null while its fragment is being replaced, so the wait
        // checks it before searching it.
        await("the empty basket", () -> page(BASKET) != null && findText(page(BASKET), "Your basket is empty") != null);
        assertEquals(View.GONE, main.findViewById(R.id.basketBadge).getVisibility());
    }

    @Test
    public void membersCashOrderToTheirOwnPostcodeIsPlacedAndTheBasketTabStartsAgain() {
        // Bob's address is in another postcode than the one searched: checkout sets it as the location.
        openMain();
        addTwoBurgers();
        tapText(page(BASKET), "Secure checkout");
        LoginForCheckoutFragment login = waitForPage(BASKET, LoginForCheckoutFragment.class);
        type(login.getView(), R.id.etEmailLoginForCheckout, "bob@example.com");
        type(login.getView(), R.id.etPasswordLoginForCheckout, "bob-pass-2");
        login.getView().findViewById(R.id.cbLogin).performClick();
        UserDetailsFragment details = waitForPage(BASKET, UserDetailsFragment.class);
        await("Bob's details", () -> "Bob".equals(this.<EditText>field(details.getView(), R.id.etFirstName)));
        details.getView().findViewById(R.id.cbContinue).performClick();
        View address = waitForPage(BASKET, DeliveryAddressFragment.class).getView();
        // "Use billing address" sends delivery to the address the member's details hold.
        tapText(address, "Use billing address");
        tapText(address, "Order time and payment");
        OrderTimeFragment time = waitForPage(BASKET, OrderTimeFragment.class);
        await("the earliest slot", () -> findText(time.getView(), "14:15 - 14:30 (ASAP)") != null);
        // Cash goes straight to the order-complete screen, with no card step.
        tapText(time.getView(), "Pay by cash");
        OrderCompleteFragment complete = waitForPage(BASKET, OrderCompleteFragment.class);
        assertTrue(text(complete.getView()).contains("Thank you for your order!"));
        tapTab(MENU);
        await("the empty basket", () -> page(BASKET) != null && findText(page(BASKET), "Your basket is empty") != null);
    }

    @Test
    public void realexHostedPaymentFailsUntilThePageApprovesThenTheOrderCompletes() {
        // stripe_key_public is emptied and the Realex mode and merchant account are set in the
        // profile before the app opens.
        withSeed(seed -> {
            JsonObject profile = seed.getAsJsonObject("profile");
            profile.addProperty("stripe_key_public", "");
            profile.addProperty("realexMode", "test");
            profile.addProperty("realexMerchantAccount", "harbourpizza");
        });
        openMain();
        addTwoBurgers();
        OrderTimeFragment time = checkoutAsGuest();
        // Without the Realex API the card is taken on Realex's hosted payment page.
        tapText(time.getView(), "Pay by card");
        // With the Realex StandInControl in its reset state the payment fails with the general
        // error dialog, and the order time page is shown again after it.
        await("the failed payment", () -> dialogShown()
                && text(dialogView()).contains(main.getString(R.string.realex_payment_general_error_dialog_title)));
        assertTrue(text(dialogView()).contains(main.getString(R.string.realex_payment_general_error_dialog_body)));
        dismissDialog();
        OrderTimeFragment again = waitForPage(BASKET, OrderTimeFragment.class);
        String driver = login("dan.driver@example.com", "driver-pass-3");
        assertEquals("no paid order yet", 0, carolsOrder(driver));

        // The page approves the card; the server places the order from the page's answer.
        com.realexpayments.hpp.StandInControl.setResult(java.util.Collections.singletonMap("RESULT", "00"));
        // The retry taps the order time page found again after the failure.
        tapText(again.getView(), "Pay by card");
        OrderCompleteFragment complete = waitForPage(BASKET, OrderCompleteFragment.class);
        String summary = text(complete.getView());
        assertTrue(summary, summary.contains("Thank you for your order!"));
        assertTrue(carolsOrder(driver) > 0);
    }

    @Test
    public void squareCardEntryClosedLeavesTheOrderUnpaidUntilACardIsGiven() {
        withSeed(seed -> {
            // stripe_key_public is emptied and a Square application id is set in the profile.
            seed.getAsJsonObject("profile").addProperty("stripe_key_public", "");
            seed.getAsJsonObject("profile").addProperty("squareApplicationId", "sq0idp-harbour");
        });
        openMain();
        addTwoBurgers();
        OrderTimeFragment time = checkoutAsGuest();
        // Square's card entry closed without a card: the app stays where it is.
        tapText(time.getView(), "Pay by card");
        // With no nonce set, the card entry ends without a card and no dialog is shown; settle
        // gives work on other threads real time to finish before the page is checked.
        await("the order made", () -> !dialogShown());
        settle();
        assertTrue(time.isResumed());
        String driver = login("dan.driver@example.com", "driver-pass-3");
        assertEquals("no paid order yet", 0, carolsOrder(driver));

        // A card's nonce, marked as one the server stand-in takes as paid.
        sqip.StandInControl.setCardNonce("cnon:card_paid_1");
        tapText(time.getView(), "Pay by card");
        OrderCompleteFragment complete = waitForPage(BASKET, OrderCompleteFragment.class);
        assertTrue(text(complete.getView()).contains("Thank you for your order!"));
        assertTrue(carolsOrder(driver) > 0);
    }

    // ---- the driver of a placed order ----

    @Test
    public void driverLocationIsPolledWhileTheAppIsInFrontOnly() {
        openMain();
        addTwoBurgers();
        OrderTimeFragment time = checkoutAsGuest();
        tapText(time.getView(), "Pay by cash");
        OrderCompleteFragment complete = waitForPage(BASKET, OrderCompleteFragment.class);
        // Before a driver takes the order, the button to view the driver's location is hidden.
        assertFalse(complete.getView().findViewById(R.id.btnViewDriverLocation).isShown());

        // The store's driver takes the order and sets off.
        String driver = login("dan.driver@example.com", "driver-pass-3");
        // carolsOrder returns 0 when no such order is offered, so a positive id shows the order
        // was placed.
        int orderId = carolsOrder(driver);
        assertTrue(orderId > 0);
        // The order is accepted and then set en route, in that order, each update sending the same
        // fixed coordinates.
        driverUpdate(driver, orderId, "accepted");
        driverUpdate(driver, orderId, "enRoute");

        // In the background the scheduled poll is dropped: nothing is asked, nothing is shown.
        androidx.lifecycle.LifecycleRegistry process = (androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        // ProcessLifecycleOwner's lifecycle is cast to LifecycleRegistry and driven by hand: stop,
        // start, stop leaves the process in the background.
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        // idleFor moves the main looper's clock on by 4 seconds, so any delayed work comes due;
        // settle then waits in real time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        settle();
        // The driver's map is a fragment tagged DriverLocationDialog in the main activity's
        // fragment manager, and it must be absent here.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DriverLocationDialog"));

        // Back in front, the poll finds the driver en route and opens the map.
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        await("the driver's map", () -> main.getSupportFragmentManager().findFragmentByTag("DriverLocationDialog") != null);
        await("the order's status", () -> complete.getView().findViewById(R.id.btnViewDriverLocation).isShown());
    }

    // ---- helpers: the app's start and its screens ----

    /** The start screen after a search for ZZ1 1AA, offering the nearest store. */
    private StartActivity searchStores() {
        // The controller is added to started so restore can tear the activity down; setup takes it
        // through create, start and resume and makes it visible.
        org.robolectric.android.controller.ActivityController<StartActivity> startController = Robolectric.buildActivity(StartActivity.class);
        started.add(startController);
        StartActivity start = startController.setup().get();
        // The postcode field is waited for before it is cast and typed into.
        waitUntil("the start screen", () -> start.findViewById(R.id.etPostcode) != null);
        ((EditText) start.findViewById(R.id.etPostcode)).setText("ZZ1 1AA");
        start.findViewById(R.id.cbSearch).performClick();
        // The search is done once the proceed button is shown and the progress container is no
        // longer visible.
        waitUntil("the store", () -> start.findViewById(R.id.cbProceedToMenu).isShown()
                && start.findViewById(R.id.llProgressBarContainer).getVisibility() != View.VISIBLE);
        dismissCampaignDialog();
        return start;
    }

    /** From the start screen: search ZZ1 1AA, take the nearest store, and open the main screen the app starts. */
    private MainActivity openMain() {
        // The same search as searchStores; the delivery button is tapped when it is shown, and the
        // proceed button otherwise.
        StartActivity start = searchStores();
        View delivery = start.findViewById(R.id.btnDelivery);
        (delivery.isShown() ? delivery : start.findViewById(R.id.cbProceedToMenu)).performClick();
        // A one-element array lets the lambda keep the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        try {
            waitUntil("the main screen", () -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            // On timeout, the start screen's text and any shown dialog are added to the failure
            // message.
            throw new AssertionError(e.getMessage() + "\n" + screenText(start) + (dialogShown() ? "---- dialog ----\n" + text(dialogView()) : ""));
        }
        // The main activity is built from the intent the start screen fired, extras included, and
        // its controller is added to started for restore.
        org.robolectric.android.controller.ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, next[0]);
        started.add(mainController);
        main = mainController.setup().get();
        // "Pizzas" on the menu tab marks the menu as loaded.
        await("the menu", () -> findText(page(MENU), "Pizzas") != null);
        dismissCampaignDialog();
        return main;
    }

    /** The location offer the app shows near the store is not part of these tests. */
    private static void dismissCampaignDialog() {
        // Closes whichever dialog Robolectric saw last if it is still showing, whatever that
        // dialog holds.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            idle();
        }
    }

    /**
     * Waits for the category's name on the menu tab, taps it, then waits for an entry of the
     * category to show.
     */
    private void openCategory(String category, String shows) {
        await(category, () -> findText(page(MENU), category) != null);
        tapText(page(MENU), category);
        await(shows, () -> findText(page(MENU), shows) != null);
    }

    private void addFromList(String category, String item) {
        openCategory(category, item);
        tapInRow(page(MENU), item, R.id.btPlus);
        // The badge turning visible marks the item as being in the basket.
        await("the basket", () -> main.findViewById(R.id.basketBadge).getVisibility() == View.VISIBLE);
    }

    private void addTwoBurgers() {
        // Ends on the basket tab with two burgers at a total of 19.00, the starting point of the
        // checkout tests.
        addFromList("Burgers", "Chicken Burger");
        tapTab(BASKET);
        await("the line", () -> findText(page(BASKET), "Chicken Burger") != null);
        tapInRow(page(BASKET), "Chicken Burger", R.id.btPlus);
        await("two burgers", () -> findText(page(BASKET), "Total: £19.00") != null);
    }

    /** As a guest from the basket to the order time and payment page, delivering to the billing address. */
    private OrderTimeFragment checkoutAsGuest() {
        // The billing address is typed by hand after "Enter address", and delivery then reuses it.
        tapText(page(BASKET), "Secure checkout");
        waitForPage(BASKET, LoginForCheckoutFragment.class);
        tapText(page(BASKET), "Continue as guest");
        View form = waitForPage(BASKET, UserDetailsFragment.class).getView();
        type(form, R.id.etFirstName, "Carol");
        type(form, R.id.etLastName, "Cook");
        type(form, R.id.etTelephone, "07000 000009");
        type(form, R.id.etEmailCheckoutUserDetails, "carol@example.com");
        tapText(form, "Enter address");
        type(form, R.id.etAddress1, "3 Harbour Street");
        type(form, R.id.etTown, "Porthaven");
        type(form, R.id.etPostCode, "ZZ1 1AA");
        form.findViewById(R.id.cbContinue).performClick();
        View address = waitForPage(BASKET, DeliveryAddressFragment.class).getView();
        tapText(address, "Use billing address");
        tapText(address, "Order time and payment");
        OrderTimeFragment time = waitForPage(BASKET, OrderTimeFragment.class);
        // Returns only once the earliest slot shows, so callers can tap a payment option straight
        // away.
        await("the earliest slot", () -> findText(time.getView(), "14:15 - 14:30 (ASAP)") != null);
        return time;
    }

    /**
     * The type parameter only sets the cast; the text of any TextView id is returned as a String.
     */
    @SuppressWarnings("unchecked")
    private <T extends TextView> String field(View root, int id) {
        return ((T) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // The message carries the numeric id, as that is all this helper is given.
        assertNotNull("no field " + id, field);
        field.setText(text);
    }

    /** Types into the field whose hint is the given text. */
    private static void typeHint(View root, String hint, String text) {
        EditText field = withHint(root, hint);
        assertNotNull("no field '" + hint + "'", field);
        field.setText(text);
    }

    /**
     * Depth-first search for the first EditText whose hint equals the text; String.valueOf turns a
     * null hint into "null", so null hints compare without error.
     */
    private static EditText withHint(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Twenty rounds of draining the main looper with a 10 ms real sleep after each, about 200 ms
     * in all, so work on other threads can post back; an interrupt fails the test.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The voucher's answer is either a dialog, for a refusal, or the code shown in the basket.
     */
    private void applyVoucher(String code) {
        ((EditText) page(BASKET).findViewById(R.id.et_voucher)).setText(code);
        page(BASKET).findViewById(R.id.tv_apply_voucher).performClick();
        await("the voucher's answer", () -> dialogShown() || findText(page(BASKET), code) != null);
    }

    /** The item screen's total (its own price view, not an option row's). */
    private static String priceOf(ComplexItemFragment item) {
        // outsideLists skips RecyclerViews, so the tvPrice views of option rows are not taken for
        // the item's total.
        return ((TextView) outsideLists(item.getView(), R.id.tvPrice)).getText().toString();
    }

    /**
     * Depth-first search by id, like findViewById, but never entering a RecyclerView's children; a
     * RecyclerView can still match by its own id.
     */
    private static View outsideLists(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsideLists(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The adapter gives the tab's current fragment, which changes as screens open within the tab.
     */
    private View page(int tab) {
        Fragment fragment = main.pagerAdapter.getFragment(tab);
        return fragment.getView();
    }

    private int currentPage() {
        return ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /**
     * The wait re-reads all three conditions on each poll: the right class, a created view and the
     * resumed state; the cast at the end matches the isInstance check.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T waitForPage(int tab, Class<T> type) {
        await(type.getSimpleName(), () -> type.isInstance(main.pagerAdapter.getFragment(tab))
                && main.pagerAdapter.getFragment(tab).getView() != null && main.pagerAdapter.getFragment(tab).isResumed());
        return (T) main.pagerAdapter.getFragment(tab);
    }

    /**
     * Clicks the tab strip's tab as a user would, then drains the main looper.
     */
    private void tapTab(int tab) {
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(tab).performClick();
        idle();
    }

    /**
     * waitUntil, also letting the app's delayed work come due (the main looper's clock moves on
     * with the waiting), and showing the screen and any dialog when it times out.
     */
    private void await(String what, BooleanSupplier done) {
        // Each poll moves the main looper's clock on by 50 ms before checking, so delayed messages
        // come due while the wait goes on.
        try {
            waitUntil(what, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                return done.getAsBoolean();
            });
        } catch (AssertionError e) {
            // On timeout the main screen's text and every showing dialog are added to the message;
            // main is null when only the start screen was opened.
            throw new AssertionError(e.getMessage() + "\n---- screen ----\n" + (main != null ? screenText(main) : "")
                    + ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                            .map(d -> "---- dialog ----\n" + text(d.getWindow().getDecorView())).collect(java.util.stream.Collectors.joining()));
        }
    }

    // ---- helpers: views ----

    private static void idle() {
        // Runs what is due on the main looper now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shown text view whose text, or one line of it, is the given text; null when there is none. */
    private static TextView findText(View root, String text) {
        // A root that is not VISIBLE hides its whole subtree, so no text under a GONE or INVISIBLE
        // parent is found.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            // A multi-line text matches when any one of its lines equals the text: a view showing
            // "Large\nMushrooms" matches "Mushrooms".
            if (shown.equals(text) || java.util.Arrays.asList(shown.split("\n")).contains(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched in order and the first match wins, so a repeated text resolves
            // to its first view in a depth-first walk.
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
        assertNotNull("no '" + text + "' on screen:\n" + text(root), view);
        // Walks up from the text to the first clickable ancestor, for example a list row whose
        // listener is on the row and not on its label.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick returns false when no listener ran, which fails the test with the view
        // named.
        assertTrue("no listener on " + view + " for " + text, view.performClick());
        idle();
    }

    /** Taps a view of the list row that shows the text. */
    private static void tapInRow(View root, String text, int id) {
        // A user can't tap the list while the app's progress dialog covers it.
        waitUntil("the progress dialog to close", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && d instanceof com.afollestad.materialdialogs.MaterialDialog && ((com.afollestad.materialdialogs.MaterialDialog) d).getProgressBar() != null));
        View row = findText(root, text);
        assertNotNull("no '" + text + "' on screen:\n" + text(root), row);
        // The row is the RecyclerView's child that holds the text; the button is then looked up in
        // that row only, so a button with the same id in another row is not hit.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View button = row.findViewById(id);
        assertNotNull("no button in the row of " + text, button);
        assertTrue(button.performClick());
        idle();
    }

    /** Scrolls the list under the view down, as a user would, until the text shows. */
    private static void scrollTo(View root, String text) {
        RecyclerView list = listIn(root);
        assertNotNull("no list", list);
        // Scrolls one position further each round until the text is among the bound rows; going
        // past the adapter's item count fails.
        for (int position = 0; findText(root, text) == null; position++) {
            assertTrue("no '" + text + "' in the list", position < list.getAdapter().getItemCount());
            list.scrollToPosition(position);
            idle();
        }
    }

    /**
     * The first RecyclerView in a depth-first walk, the view itself included.
     */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean dialogShown() {
        // Only the latest dialog is checked, so an older one still showing behind it does not
        // count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static View dialogView() {
        assertTrue("no dialog is shown", dialogShown());
        // The decor view is the root of the dialog's window, so text searches cover its title,
        // body and buttons.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void dismissDialog() {
        // Dismisses the latest dialog whether it is showing or not, then drains the looper.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    /** Picks a choice in the dialog on screen and confirms it. */
    private static void chooseInDialog(String choice) {
        // Both taps read dialogView afresh, so OK is sought in whatever dialog is latest once the
        // choice has been tapped.
        tapText(dialogView(), choice);
        tapText(dialogView(), "OK");
    }

    /** The shown texts under the view, one a line. */
    private static String text(View root) {
        StringBuilder out = new StringBuilder();
        collectText(root, out);
        return out.toString();
    }

    /**
     * Only VISIBLE views count; each non-empty TextView adds its text and a newline in depth-first
     * order, so a "Total" label followed by a "£19.00" view gives "Total\n£19.00\n".
     */
    private static void collectText(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // ---- helpers: time and the server ----

    /** Sets the app's clock (TrueTime and joda) and the server's to the given time. */
    private static void setNow(ZonedDateTime now) {
        // One epoch-millisecond value feeds joda's fixed clock and TrueTime's StandInControl, and
        // the server gets a fixed java.time Clock of the same instant and zone.
        long millis = now.toInstant().toEpochMilli();
        DateTimeUtils.setCurrentMillisFixed(millis);
        com.instacart.library.truetime.StandInControl.setNow(millis);
        server.setClock(Clock.fixed(now.toInstant(), now.getZone()));
    }

    /** Restarts the server stand-in with the seed as changed here. */
    private static void withSeed(Consumer<JsonObject> change) {
        try {
            // The seed is read fresh from stubs/server/seed.json under the working directory on
            // each call, so one test's changes never build on another's.
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            change.accept(seed);
            // The changed seed goes to a temp file deleted when the JVM exits; the system property
            // carries its path, and the server is reset after the property is set.
            Path file = Files.createTempFile("seed", ".json");
            file.toFile().deleteOnExit();
            Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("stubserver.seed", file.toString());
            server.reset();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A request body holding only the session token, to which callers add their own fields.
     */
    private static JsonObject session(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("sessionToken", token);
        return body;
    }

    /** Logs a member in through the API, as another phone would, and gives the session token. */
    private static String login(String email, String password) {
        // A nonce is fetched first and sent with the credentials; the log-in must report a true
        // status in its result, and the session token is read from the top level of the answer.
        String nonce = post("getNonce.json", new JsonObject()).getAsJsonObject("result").get("nonce").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("nonce", nonce);
        body.addProperty("username", email);
        body.addProperty("password", password);
        JsonObject answer = post("login.json", body);
        assertTrue(answer.toString(), answer.getAsJsonObject("result").get("status").getAsBoolean());
        return answer.get("sessionToken").getAsString();
    }

    /** The id of the paid delivery order of the guest "Carol" the driver is offered, or 0. */
    private static int carolsOrder(String driver) {
        // With getUnassignedOrders set, the orders in newOrUpdated are scanned for the guest's
        // first name; the last match wins, and 0 means none was offered.
        JsonObject ask = session(driver);
        ask.addProperty("getUnassignedOrders", true);
        int orderId = 0;
        for (com.google.gson.JsonElement order : post("getDriverOrders.json", ask).getAsJsonArray("newOrUpdated")) {
            if ("Carol".equals(order.getAsJsonObject().get("firstname").getAsString())) {
                orderId = order.getAsJsonObject().get("id").getAsInt();
            }
        }
        return orderId;
    }

    /**
     * Sends a status change for the order with fixed coordinates; an "error" key in the answer
     * fails the test.
     */
    private static void driverUpdate(String driver, int orderId, String status) {
        JsonObject body = session(driver);
        body.addProperty("orderId", orderId);
        body.addProperty("status", status);
        body.addProperty("latitude", 51.505);
        body.addProperty("longitude", -0.115);
        JsonObject answer = post("updateDriverOrder.json", body);
        assertFalse(answer.toString(), answer.has("error"));
    }

    /** Posts a request to the server's API as another client would (a driver, say). */
    private static JsonObject post(String file, JsonObject body) {
        try {
            // POSTs the body as UTF-8 JSON to the server's mobile_api/v1 path; HttpURLConnection's
            // getInputStream throws on an error status, which, like any IOException here, becomes
            // an AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mobile_api/v1/" + file).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
