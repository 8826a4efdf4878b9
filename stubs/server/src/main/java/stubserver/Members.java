/*
 * Keeps member accounts in the seed's member list and the session-side state in maps keyed by
 * member id. Logins set the session's member, and card and subscription calls act on the logged-in
 * member. Codes come from a Random seeded with 42, so their sequence is the same on each start.
 */
package stubserver;

import java.time.*;
import java.util.*;

import static stubserver.StubServer.*;

/**
 * Members: login, sessions, profile, password reset and mobile verification codes, delivery
 * addresses, stored payment cards, and subscriptions with holidays.
 */
final class Members {
    private final StubServer srv;
    private final Random random = new Random(42);
    /** reset code -> member id; the last code "sent" per member; mobile codes per member. */
    private final Map<String, Integer> resetCodes = new HashMap<>();
    private final Map<Integer, String> lastResetCode = new HashMap<>(), mobileCodes = new HashMap<>();
    private final Map<Integer, Subscription> subscriptions = new HashMap<>();
    final Map<Integer, String> fcmIds = new HashMap<>();
    private int nextId, nextCardNo = 1;

    static final class Subscription {
        final List<Baskets.Line> lines = new ArrayList<>();
        final List<Map<String, Object>> holidays = new ArrayList<>();
        String type, cardRef;
        int nextHolidayId = 1;
    }

    Members(StubServer srv) {
        this.srv = srv;
        for (Seed.Member m : srv.seed.members) nextId = Math.max(nextId, m.id + 1);
    }

    Seed.Member byId(int id) {
        return srv.seed.members.stream().filter(m -> m.id == id).findFirst().orElse(null);
    }

    Seed.Member byEmail(String email) {
        return email == null ? null : srv.seed.members.stream().filter(m -> m.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    Seed.Member register(String email, String password) {
        Seed.Member m = new Seed.Member();
        m.id = nextId++;
        m.email = email.trim();
        m.password = password;
        m.refer_friend_code = "REF" + m.id;
        srv.seed.members.add(m);
        return m;
    }

    String resetCodeFor(String email) {
        Seed.Member m = byEmail(email);
        return m == null ? null : lastResetCode.get(m.id);
    }

    String verificationCodeFor(String email) {
        Seed.Member m = byEmail(email);
        return m == null ? null : mobileCodes.get(m.id);
    }

    private String code() { return String.format("%06d", random.nextInt(1_000_000)); }

    boolean isDriver(Seed.Member m) { return "driver".equals(m.type); }

    Map<String, Object> billing(Seed.Member m) {
        return map("firstName", m.firstName, "lastName", m.lastName, "email", m.email, "telephone", m.telephone,
                "addressLine1", m.addressLine1, "addressLine2", m.addressLine2, "town", m.town, "postcode", m.postcode, "country", m.country);
    }

    /** JMember; "type" is "driver" for drivers, and mobileNotValidated holds an unverified number. */
    Map<String, Object> json(Seed.Member m) {
        return map("id", String.valueOf(m.id), "email", m.email, "dob", m.dob, "type", m.type, "last_postcode", m.last_postcode,
                "billingDetails", billing(m), "endDriverShiftRestrictions", m.endDriverShiftRestrictions, "inviteNotValidated", m.invitedWith != null && !m.mobileValidated,
                "deliveryAddressCount", m.addresses.size(), "last_collection_store_id", m.last_collection_store_id,
                "marketing_opt_in", m.marketing_opt_in, "mobileNotValidated", m.mobileValidated || blank(m.telephone) ? null : m.telephone,
                "refer_friend_code", m.refer_friend_code, "refer_friend_balance", m.refer_friend_balance,
                "canRequestUnassignedOrders", m.canRequestUnassignedOrders, "canRefundItems", m.canRefundItems,
                "phone_orders", "0", "loyalty_orders", String.valueOf(srv.orders.paidOrdersOf(m.id)));
    }

    private Object driverSettings(Seed.Member m) {
        return m != null && isDriver(m) ? srv.seed.driverAppSettings : null;
    }

    /** The member for username + password (or a seeded Facebook token); refuses with the app's texts. */
    private Seed.Member check(StubServer.Req r) {
        String fb = r.s("fbAccessToken");
        if (!blank(fb)) {
            return srv.seed.members.stream().filter(m -> fb.equals(m.fbAccessToken)).findFirst().orElseThrow(() -> refuse("Facebook login failed"));
        }
        Seed.Member m = byEmail(r.s("username"));
        if (m == null || m.password == null || !m.password.equals(r.s("password"))) throw refuse("Login credentials invalid");
        return m;
    }

    /** login (nonce): wrong credentials answer "Login credentials invalid". */
    Map<String, Object> login(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        srv.nonce(r);
        Seed.Member m = check(r);
        s.memberId = m.id;
        if (r.has("registerId")) fcmIds.put(m.id, r.s("registerId"));
        // A member with a standing subscription finds it in an empty basket.
        Subscription sub = subscription(m);
        if (sub != null && s.basket.lines.isEmpty()) {
            for (Baskets.Line l : sub.lines) s.basket.add(l.copy());
            s.basket.subscriptionType = sub.type;
        }
        return ok("member", json(m), "driverAppSettings", driverSettings(m));
    }

    Map<String, Object> logout(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        s.memberId = null;
        s.basket.points = 0;
        s.basket.lines.removeIf(l -> l.reward);
        s.basket.billing = null;
        return ok();
    }

    /**
     * restoreSession: an empty or unknown token starts a new session; a known token keeps its
     * member and basket; username and password (with a nonce) log in again.
     */
    Map<String, Object> restoreSession(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        if (!blank(r.s("username")) || !blank(r.s("fbAccessToken"))) {
            srv.nonce(r);
            s.memberId = check(r).id;
        }
        Seed.Member m = srv.member(r);
        return ok("member", m == null ? null : json(m), "basket", srv.baskets.json(s), "driverAppSettings", driverSettings(m));
    }

    /** updateProfile (nonce): the logged-in member's details, and a new password when given. */
    Map<String, Object> updateProfile(StubServer.Req r) {
        srv.nonce(r);
        Seed.Member m = srv.loggedIn(r);
        String pw = r.s("password");
        if (!blank(pw) && pw.length() < 6) return fail("INVALIDPASSWORD", "message_detail", "Passwords need at least 6 characters");
        if (!blank(pw)) m.password = pw;
        m.firstName = r.has("firstName") ? r.s("firstName") : m.firstName;
        m.lastName = r.has("lastName") ? r.s("lastName") : m.lastName;
        m.addressLine1 = r.has("addressLine1") ? r.s("addressLine1") : m.addressLine1;
        m.addressLine2 = r.has("addressLine2") ? r.s("addressLine2") : m.addressLine2;
        m.town = r.has("town") ? r.s("town") : m.town;
        m.postcode = r.has("postcode") ? r.s("postcode") : m.postcode;
        m.country = r.has("country") ? r.s("country") : m.country;
        if (r.has("telephone") && !r.s("telephone").equals(m.telephone)) {
            m.telephone = r.s("telephone");
            m.mobileValidated = false;
        }
        m.dob = r.b("clearDob") ? null : blank(r.s("dob")) ? m.dob : r.s("dob");
        m.marketing_opt_in = r.b("marketing_opt_in");
        return ok();
    }

    Map<String, Object> summary(StubServer.Req r) {
        Seed.Member m = srv.loggedIn(r);
        LocalDate today = srv.now().toLocalDate();
        long offers = srv.seed.coupons.stream().filter(c -> c.expires == null || !today.isAfter(LocalDate.parse(c.expires))).count();
        return ok("loyaltyPoints", m.loyaltyPoints, "orderPoints", srv.orders.paidOrdersOf(m.id),
                "pointsValue", round2(m.loyaltyPoints * srv.seed.loyalty.pointsToCurrencyRatio), "offers", offers,
                "specialOffers", srv.seed.multibuys.size(), "stripeSources", cards(m, "stripe").size(), "referFriendBalance", m.refer_friend_balance);
    }

    /** sendPasswordResetCode (nonce): keeps a new code for the member; unknown emails get INVALIDEMAIL. */
    Map<String, Object> sendResetCode(StubServer.Req r) {
        srv.session(r);
        srv.nonce(r);
        Seed.Member m = byEmail(r.s("username"));
        if (m == null) return fail("INVALIDEMAIL");
        String c = code();
        resetCodes.values().remove(m.id);
        resetCodes.put(c, m.id);
        lastResetCode.put(m.id, c);
        return ok();
    }

    /** passwordReset (nonce): the code picks the member, who is then logged in with the new password. */
    Map<String, Object> passwordReset(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        srv.nonce(r);
        String c = r.s("resetCode") == null ? "" : r.s("resetCode").trim();
        Integer id = resetCodes.get(c);
        if (id == null) return fail("INVALIDRESETCODE");
        String pw = r.s("newPassword");
        if (pw == null || pw.length() < 6) return fail("INVALIDPASSWORD");
        resetCodes.remove(c);
        lastResetCode.remove(id);
        Seed.Member m = byId(id);
        m.password = pw;
        s.memberId = m.id;
        return ok("member", json(m));
    }

    Map<String, Object> registerFcm(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        if (blank(r.s("registerId"))) return fail("MISSING_REGISTER_ID");
        fcmIds.put(s.memberId == null ? 0 : s.memberId, r.s("registerId"));
        return ok();
    }

    /** requestVerificationCode: "sends" a code to the member's mobile (read it with StubServer.verificationCode). */
    Map<String, Object> requestVerificationCode(StubServer.Req r) {
        Seed.Member m = srv.loggedIn(r);
        if (blank(m.telephone)) return fail("NO_MOBILE_NUMBER");
        if (srv.seed.members.stream().anyMatch(o -> o != m && o.mobileValidated && m.telephone.equals(o.telephone))) return fail("MOBILE_USED_WITH_INVITE");
        mobileCodes.put(m.id, code());
        return ok("inviteVerificationStatus", "code_sent");
    }

    Map<String, Object> checkVerificationCode(StubServer.Req r) {
        Seed.Member m = srv.loggedIn(r);
        String want = mobileCodes.get(m.id);
        if (want == null || !want.equals(r.s("verificationCode"))) return fail("INVALID_CODE", "verificationMessage", "That code is not right, please try again");
        mobileCodes.remove(m.id);
        m.mobileValidated = true;
        return ok("verificationMessage", "Your mobile number is verified", "referFriendBalance", m.refer_friend_balance);
    }

    // Addresses

    Map<String, Object> addressJson(Seed.Address a) {
        List<Object> stores = new ArrayList<>();
        Seed.Postcode pc = srv.business.postcode(a.postcode);
        for (Seed.Store st : srv.seed.stores) {
            if (pc != null && st.has_deliveries && Business.distance(st.latitude, st.longitude, pc.lat, pc.lng) <= st.delivery_radius_m) {
                stores.add(map("id", st.id, "cost", st.delivery_cost));
            }
        }
        return map("address1", a.address1, "address2", a.address2, "city", a.city, "postcode", a.postcode, "state", a.state,
                "country", a.country, "driver_instructions", a.driver_instructions, "company_name", a.company_name, "id", a.id,
                "deliveryStores", stores, "firstname", a.firstname, "lastname", a.lastname);
    }

    Map<String, Object> addresses(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Seed.Address a : srv.loggedIn(r).addresses) out.add(addressJson(a));
        return ok("addresses", out);
    }

    /** Adds a delivery address to the member's book unless the same one is there. */
    void keepAddress(Seed.Member m, String line1, String line2, String town, String postcode) {
        if (m.addresses.stream().anyMatch(a -> a.address1 != null && a.address1.equalsIgnoreCase(line1) && a.postcode.equalsIgnoreCase(postcode))) return;
        Seed.Address a = new Seed.Address();
        a.id = m.addresses.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.address1 = line1; a.address2 = line2; a.city = town; a.postcode = postcode;
        a.firstname = m.firstName; a.lastname = m.lastName; a.country = m.country;
        m.addresses.add(a);
    }

    /** updateMemberDeliveryAddress: edits addressId, deletes deleteAddressId, or (addressId absent or 0) adds one. */
    Map<String, Object> updateAddress(StubServer.Req r) {
        Seed.Member m = srv.loggedIn(r);
        if (!r.has("deleteAddressId") && r.i("addressId") == 0) {
            Seed.Postcode pc = srv.business.postcode(r.s("postcode"));
            if (pc == null) return fail("INVALID_POSTCODE");
            if (blank(r.s("address1"))) return fail("INVALID_ADDRESS");
            keepAddress(m, r.s("address1"), r.s("address2"), r.s("city"), pc.postcode);
            return ok();
        }
        int id = r.has("deleteAddressId") ? r.i("deleteAddressId") : r.i("addressId");
        Seed.Address a = m.addresses.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> refuse("ADDRESS_NOT_FOUND"));
        if (r.has("deleteAddressId")) {
            m.addresses.remove(a);
            return ok();
        }
        if (r.has("postcode")) {
            Seed.Postcode pc = srv.business.postcode(r.s("postcode"));
            if (pc == null) return fail("INVALID_POSTCODE");
            a.postcode = pc.postcode;
        }
        a.address1 = r.has("address1") ? r.s("address1") : a.address1;
        a.address2 = r.has("address2") ? r.s("address2") : a.address2;
        a.city = r.has("city") ? r.s("city") : a.city;
        a.driver_instructions = r.has("driverInstructions") ? r.s("driverInstructions") : a.driver_instructions;
        a.company_name = r.has("companyName") ? r.s("companyName") : a.company_name;
        return ok();
    }

    // Payment cards: each stored card has a payment token (see Orders.verifyPayment)

    private List<Seed.Card> cards(Seed.Member m, String gateway) {
        List<Seed.Card> out = new ArrayList<>();
        for (Seed.Card c : m.cards) if (gateway.equals(c.gateway)) out.add(c);
        return out;
    }

    Seed.Card card(Seed.Member m, String id) {
        return m.cards.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private Seed.Card newCard(Seed.Member m, String id, String gateway, String brand, String last4, int month, int year, String token) {
        Seed.Card c = new Seed.Card();
        c.id = id; c.gateway = gateway; c.brand = brand; c.last4 = last4; c.expMonth = month; c.expYear = year; c.token = token;
        m.cards.add(c);
        return c;
    }

    /**
     * Stores the card of a Stripe id as Stripe's API would give it to a backend that looks it up:
     * the Stripe stand-in's ids end with the card's brand, last four digits and expiry
     * ("src_paid_3_mastercard_4444_9_2033"). Null (nothing stored) for an id Stripe would not know.
     */
    Seed.Card newStripeCard(Seed.Member m, String id, String gateway, String token) {
        java.util.regex.Matcher k = java.util.regex.Pattern.compile(".*_paid_\\d+_([a-z]+)_(\\d{4})_(\\d{1,2})_(\\d{4})").matcher(id);
        return k.matches() ? newCard(m, id, gateway, k.group(1), k.group(2), Integer.parseInt(k.group(3)), Integer.parseInt(k.group(4)), token) : null;
    }

    List<Object> stripeMethods(Seed.Member m) {
        List<Object> out = new ArrayList<>();
        for (Seed.Card c : cards(m, "stripe")) {
            out.add(map("id", c.id, "type", "card", "card", map("brand", c.brand, "last4", c.last4, "exp_month", c.expMonth, "exp_year", c.expYear),
                    "billing_details", map("address", map("country", m.country, "line1", m.addressLine1, "postal_code", m.postcode))));
        }
        return out;
    }

    List<Object> realexCards(Seed.Member m) {
        List<Object> out = new ArrayList<>();
        for (Seed.Card c : cards(m, "realex")) {
            out.add(map("id", Integer.parseInt(c.id), "member_id", m.id, "card_ref", c.token, "brand", c.brand,
                    "expiry_date", String.format("%02d%02d", c.expMonth, c.expYear % 100), "last_digits", c.last4,
                    "address1", m.addressLine1, "postcode", m.postcode, "country_code", m.country));
        }
        return out;
    }

    List<Object> squareCards(Seed.Member m) {
        List<Object> out = new ArrayList<>();
        for (Seed.Card c : cards(m, "square")) {
            out.add(map("id", c.id, "brand", c.brand, "last_digits", c.last4, "expiry_date", String.format("%02d/%d", c.expMonth, c.expYear)));
        }
        return out;
    }

    Map<String, Object> stripeCustomerJson(Seed.Member m) {
        List<Seed.Card> cs = cards(m, "stripe");
        String first = cs.isEmpty() ? null : cs.get(0).id;
        // The customer id is built from the member id, livemode and currency are fixed, and
        // sources is always an empty list. Stripe instead issues its own random customer ids and
        // lists the sources that are attached.
        return map("status", true, "message", "", "stripePaymentMethods", stripeMethods(m), "currency", "gbp", "selectedSource", first,
                "customer", map("id", "cus_" + m.id, "object", "customer", "email", m.email, "currency", "gbp", "livemode", false, "default_source", first,
                        "metadata", map("hungrrr_id", String.valueOf(m.id), "first_name", m.firstName, "last_name", m.lastName, "contact_no", m.telephone),
                        "sources", map("object", "list", "data", List.of(), "has_more", false, "total_count", 0)));
    }

    /** With returnSelectedSource, selectedSource is the card of the member's subscription (when one was chosen). */
    Map<String, Object> stripeCustomer(StubServer.Req r) {
        Seed.Member m = srv.loggedIn(r);
        Map<String, Object> out = stripeCustomerJson(m);
        Subscription sub = subscription(m);
        if (r.b("returnSelectedSource") && sub != null && sub.cardRef != null) out.put("selectedSource", sub.cardRef);
        return map("result", out);
    }

    Map<String, Object> stripeSetupIntent(StubServer.Req r) {
        srv.loggedIn(r);
        return ok("setupIntent", map("status", "requires_confirmation", "client_secret", "seti_" + Long.toHexString(random.nextLong()) + "_secret"));
    }

    /** Stripe payment methods / sources: attach an id (stored as a card and made the default), or detach one. */
    Map<String, Object> updateStripeCard(StubServer.Req r, String attachKey, String detachKey) {
        Seed.Member m = srv.loggedIn(r);
        String detach = r.s(detachKey), attach = r.s(attachKey);
        if (!blank(detach)) {
            Seed.Card c = card(m, detach);
            if (c == null) return fail("CARD_NOT_FOUND", "error", map("message", "No such payment method", "code", "resource_missing"));
            m.cards.remove(c);
        }
        if (!blank(attach)) {
            // A decline here comes only from the text of the id. Stripe decides a decline from the
            // card itself.
            if (attach.contains("declined")) return fail("card_declined", "error", map("message", "card_declined", "code", "card_declined"));
            Seed.Card c = card(m, attach);
            if (c == null) c = newStripeCard(m, attach, "stripe", attach);
            if (c == null) return fail("CARD_NOT_FOUND", "error", map("message", "No such payment method", "code", "resource_missing"));
            m.cards.remove(c);
            m.cards.add(0, c);
        }
        return ok();
    }

    Map<String, Object> listCards(StubServer.Req r, String gateway) {
        Seed.Member m = srv.loggedIn(r);
        List<Seed.Card> cs = cards(m, gateway);
        return ok("cards", "realex".equals(gateway) ? realexCards(m) : squareCards(m), "selectedSource", cs.isEmpty() ? null : cs.get(0).id);
    }

    static boolean luhn(String number) {
        if (number == null || !number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static int parse(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** realexAddCard (nonce): a Luhn-valid number, a future expiry and a holder name store a card. */
    Map<String, Object> realexAddCard(StubServer.Req r) {
        srv.nonce(r);
        Seed.Member m = srv.loggedIn(r);
        StubServer.Req form = new StubServer.Req(r.o("form") == null ? new com.google.gson.JsonObject() : r.o("form"));
        String number = form.s("cardnumber") == null ? "" : form.s("cardnumber").replace(" ", "");
        int mm = parse(form.s("expirydate_mm")), yy = 2000 + parse(form.s("expirydate_yy")) % 100;
        LocalDate today = srv.now().toLocalDate();
        List<String> errors = new ArrayList<>();
        if (!luhn(number)) errors.add("Card number is not valid");
        if (mm < 1 || mm > 12 || yy < today.getYear() || (yy == today.getYear() && mm < today.getMonthValue())) errors.add("Expiry date is not valid");
        if (blank(form.s("cardholder"))) errors.add("Card holder name is required");
        if (!errors.isEmpty()) return fail("INVALID_CARD", "error", errors.get(0), "errors", errors);
        String id = String.valueOf(1000 + nextCardNo++);
        // The brand is VISA for a leading 4 and MC for any other number. A real gateway would also
        // recognise other brands, such as those starting with 3.
        newCard(m, id, "realex", number.startsWith("4") ? "VISA" : "MC", number.substring(number.length() - 4), mm, yy, "tok_realex_" + id);
        return ok("card_id", Integer.parseInt(id));
    }

    /** squareAddCard (nonce): stores a card for the card nonce, which becomes its payment token. */
    Map<String, Object> squareAddCard(StubServer.Req r) {
        srv.nonce(r);
        Seed.Member m = srv.loggedIn(r);
        if (blank(r.s("cardNonce"))) return fail("INVALID_CARD_NONCE");
        // Brand, last four digits and expiry are fixed whatever the nonce. Square's card API
        // returns the real details of the card behind the nonce.
        newCard(m, "sq_card_" + nextCardNo++, "square", "VISA", "1111", 12, 2030, r.s("cardNonce"));
        return ok("cards", squareCards(m));
    }

    Map<String, Object> deleteCard(StubServer.Req r, String gateway) {
        Seed.Member m = srv.loggedIn(r);
        Seed.Card c = r.s("card_id") == null ? null : card(m, r.s("card_id"));
        if (c == null || !gateway.equals(c.gateway)) return fail("CARD_NOT_FOUND");
        m.cards.remove(c);
        return ok();
    }

    // Subscriptions: the saved basket lines of a member, with holidays

    Subscription subscription(Seed.Member m) { return subscriptions.get(m.id); }

    /** Seed members' standing subscriptions (after the catalog and baskets are loaded). */
    void loadSeedSubscriptions() {
        for (Seed.Member m : srv.seed.members) {
            if (m.subscription == null) continue;
            Subscription sub = subscriptions.computeIfAbsent(m.id, k -> new Subscription());
            sub.type = m.subscription.has("type") ? m.subscription.get("type").getAsString() : null;
            if (m.subscription.has("lines")) {
                for (com.google.gson.JsonElement l : m.subscription.getAsJsonArray("lines")) sub.lines.add(srv.baskets.seedLine(l.getAsJsonObject()));
            }
            if (m.subscription.has("holidays")) {
                for (com.google.gson.JsonElement h : m.subscription.getAsJsonArray("holidays")) {
                    sub.holidays.add(map("id", sub.nextHolidayId++, "start", h.getAsJsonObject().get("start").getAsString(), "end", h.getAsJsonObject().get("end").getAsString()));
                }
            }
        }
    }

    boolean sameLines(Subscription sub, List<Baskets.Line> lines) {
        if (sub.lines.size() != lines.size()) return false;
        for (int i = 0; i < lines.size(); i++) {
            if (!sub.lines.get(i).sameChoice(lines.get(i)) || sub.lines.get(i).quantity != lines.get(i).quantity) return false;
        }
        return true;
    }

    private Subscription requireSubscription(StubServer.Req r) {
        Subscription sub = subscription(srv.loggedIn(r));
        if (sub == null) throw refuse("NO_SUBSCRIPTION", "basket", srv.baskets.json(srv.session(r)));
        return sub;
    }

    /** updateSubscription: the basket's lines become the member's subscription. */
    Map<String, Object> saveSubscription(StubServer.Req r) {
        Seed.Member m = srv.loggedIn(r);
        StubServer.Session s = srv.session(r);
        if (s.basket.lines.isEmpty()) return fail("BASKET_EMPTY", "basket", srv.baskets.json(s));
        Subscription sub = subscriptions.computeIfAbsent(m.id, k -> new Subscription());
        sub.lines.clear();
        for (Baskets.Line l : s.basket.lines) sub.lines.add(l.copy());
        sub.type = s.basket.subscriptionType;
        return srv.baskets.answer(r);
    }

    Map<String, Object> revertSubscription(StubServer.Req r) {
        Subscription sub = requireSubscription(r);
        Baskets.Basket b = srv.session(r).basket;
        b.lines.clear();
        for (Baskets.Line l : sub.lines) b.add(l.copy()); // new line ids in this basket
        b.subscriptionType = sub.type;
        return srv.baskets.answer(r);
    }

    Map<String, Object> cancelSubscription(StubServer.Req r) {
        requireSubscription(r);
        subscriptions.remove(srv.loggedIn(r).id);
        srv.session(r).basket.clear();
        return srv.baskets.answer(r);
    }

    Map<String, Object> subscriptionCard(StubServer.Req r) {
        Subscription sub = requireSubscription(r);
        String ref = !blank(r.s("stripeId")) ? r.s("stripeId") : r.s("realexReference");
        if (srv.loggedIn(r).cards.stream().noneMatch(c -> c.id.equals(ref) || c.token.equals(ref))) return fail("CARD_NOT_FOUND");
        sub.cardRef = ref;
        return ok();
    }

    Map<String, Object> holidays(StubServer.Req r) {
        return ok("holidays", requireSubscription(r).holidays);
    }

    /** addSubscriptionHoliday: start..end (yyyy-MM-dd), not in the past, not overlapping another. */
    Map<String, Object> addHoliday(StubServer.Req r) {
        Subscription sub = requireSubscription(r);
        LocalDate start, end;
        try {
            start = LocalDate.parse(r.s("start").substring(0, 10));
            end = LocalDate.parse(r.s("end").substring(0, 10));
        } catch (RuntimeException e) {
            return fail("INVALID_DATES", "holidays", sub.holidays);
        }
        if (end.isBefore(start) || start.isBefore(srv.now().toLocalDate())) return fail("INVALID_DATES", "holidays", sub.holidays);
        for (Map<String, Object> h : sub.holidays) {
            if (!start.isAfter(LocalDate.parse((String) h.get("end"))) && !end.isBefore(LocalDate.parse((String) h.get("start")))) {
                return fail("OVERLAPPING_HOLIDAY", "holidays", sub.holidays);
            }
        }
        sub.holidays.add(map("id", sub.nextHolidayId++, "start", start.toString(), "end", end.toString()));
        sub.holidays.sort(Comparator.comparing(h -> (String) h.get("start")));
        return ok("holidays", sub.holidays);
    }

    Map<String, Object> deleteHoliday(StubServer.Req r) {
        Subscription sub = requireSubscription(r);
        Integer id = r.in("holidayId");
        if (id == null || !sub.holidays.removeIf(h -> id.equals(h.get("id")))) return fail("HOLIDAY_NOT_FOUND", "holidays", sub.holidays);
        return ok("holidays", sub.holidays);
    }
}
