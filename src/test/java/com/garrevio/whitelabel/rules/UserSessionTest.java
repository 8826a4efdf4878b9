/*
 * Checks UserSession and SessionStore against one preferences file. A second instance built on the
 * same preferences stands for the next app start, so what it reads back is what was persisted. The
 * tests show that a login counts only once the pending flag is cleared, which fields survive
 * clearSession, and that the repeated calls in the third test give a single settingsChanges
 * emission.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderType;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.location.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** What the user's session keeps for the next start, and what a logout forgets. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /**
     * Every instance in a test is built on this file, so a new UserSession reads what earlier ones
     * wrote.
     */
    private final SharedPreferences preferences = Fixtures.app().getSharedPreferences("rules-session", Context.MODE_PRIVATE);

    @Test
    public void aCompletedLoginIsKeptForTheNextStart() {
        UserSession session = new UserSession(preferences);
        session.setLoginDetails("alice@example.com", "alice-pass-1", null);
        assertFalse("still logging in", session.isLoggedIn());
        session.setLoginPending(false);
        assertTrue(session.isLoggedIn());
        // The restarted session reads the username back as the email too, as the last assertion
        // shows.
        session.notifyUpdated();

        UserSession restarted = new UserSession(preferences);
        assertTrue(restarted.isLoggedIn());
        assertEquals("alice@example.com", restarted.getUsername());
        assertEquals("alice-pass-1", restarted.getPassword());
        assertEquals("alice@example.com", restarted.getEmail());
    }

    @Test
    public void logoutForgetsTheMemberButKeepsTheDevicesChoices() {
        UserSession session = new UserSession(preferences);
        session.updateCredentials("bob@example.com", "bob-pass-2", null);
        // Billing details supply the full name, first and last joined by a space, and stop
        // needsDetailsUpdate from asking for details.
        session.setBillingDetails(Fixtures.json("{'firstName':'Bob','lastName':'Baker','telephone':'07000 000002',"
                + "'addressLine1':'10 Quay Road','postcode':'ZZ1 2BB'}", JBasket.JBillingDetails.class));
        session.setRegisterId("push-id");
        session.savePostcode("ZZ1 2BB");
        session.setOrderType(OrderType.DELIVERY);
        session.setOrderPlacedPreviously(true);
        assertEquals("Bob Baker", session.getFullName());
        assertFalse(session.needsDetailsUpdate());

        // clearSession drops credentials and billing details, so details are needed again; the
        // register id, postcode, order type and previous-order flag survive, as the restarted
        // session shows.
        session.clearSession();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUsername());
        assertNull(session.getFullName());
        assertTrue(session.needsDetailsUpdate());

        UserSession restarted = new UserSession(preferences);
        assertFalse(restarted.isLoggedIn());
        assertNull(restarted.getPassword());
        assertEquals("push-id", restarted.getRegisterId());
        assertEquals("ZZ1 2BB", restarted.postcode);
        assertEquals(OrderType.DELIVERY, restarted.getOrderType());
        assertTrue(restarted.isExistingCustomer());
    }

    @Test
    public void onlyANewOrderTypeIsAnnounced() {
        UserSession session = new UserSession(preferences);
        AtomicInteger changes = new AtomicInteger();
        session.settingsChanges().subscribe(changed -> changes.incrementAndGet());

        // Saving the same postcode twice, setting COLLECTION twice and setting a postcode without
        // a location update add up to one emission.
        session.savePostcode("ZZ1 1AA");
        session.savePostcode("ZZ1 1AA");
        session.setOrderType(OrderType.COLLECTION);
        session.setOrderType(OrderType.COLLECTION);
        session.setPostcodeNoLocationUpdate("ZZ2 1CC");
        // The main looper is idled before counting so that anything posted to it has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.get());
        // setPostcodeNoLocationUpdate still persists the postcode.
        assertEquals("ZZ2 1CC", new UserSession(preferences).postcode);
    }

    @Test
    public void theServersSessionTokenSurvivesARestart() {
        // Each SessionStore is new, so a token read back can only have come through the
        // preferences.
        assertNull(new SessionStore(preferences).getSessionToken());
        new SessionStore(preferences).setSessionToken("token-1");
        assertEquals("token-1", new SessionStore(preferences).getSessionToken());
    }
}
