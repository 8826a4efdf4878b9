package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;

/**
 * A small in-memory stand-in for the ordering server the app talks to (see logic/Api.java).
 * Routing, sessions, nonces and JSON helpers live here; each area has its own class.
 * <p>
 * URLs: POST /mobile_api/getVersionURL.json, then every call at /mobile_api/v1/&lt;file&gt;. Every
 * answer carries sessionToken (when the call has a session) and minAndroidAppVersion. All calls
 * are served one at a time (the server object is the lock).
 */
public final class StubServer {
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    static final String API_BASE = "mobile_api/";

    private static volatile StubServer current;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    private Clock clock = Clock.systemDefaultZone();

    Seed seed;
    final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Set<String> nonces = new HashSet<>();
    /** The last calls answered ("path token: answer"), for a test that times out to show. */
    private final Deque<String> calls = new ArrayDeque<>();
    Business business;
    Catalog catalog;
    Members members;
    Baskets baskets;
    Orders orders;
    Drivers drivers;

    /** One client session: a token, the logged-in member (if any), a basket and a location. */
    static final class Session {
        final String token;
        Integer memberId;
        String deviceId, postcode;
        Double lat, lng;
        final Baskets.Basket basket = new Baskets.Basket();

        Session(String token) { this.token = token; }
    }

    /** A request body with lenient getters; {@link #session} is set once a handler asks for it. */
    static final class Req {
        final JsonObject j;
        Session session;

        Req(JsonObject j) { this.j = j; }
        boolean has(String k) { return j.has(k) && !j.get(k).isJsonNull(); }
        String s(String k) { return has(k) ? j.get(k).getAsString() : null; }
        int i(String k) { return has(k) ? j.get(k).getAsInt() : 0; }
        Integer in(String k) { return has(k) ? j.get(k).getAsInt() : null; }
        double d(String k) { return has(k) ? j.get(k).getAsDouble() : 0; }
        Double dn(String k) { return has(k) ? j.get(k).getAsDouble() : null; }
        JsonObject o(String k) { return has(k) && j.get(k).isJsonObject() ? j.getAsJsonObject(k) : null; }
        JsonArray a(String k) { return has(k) && j.get(k).isJsonArray() ? j.getAsJsonArray(k) : null; }

        boolean b(String k) {
            if (!has(k)) return false;
            JsonPrimitive p = j.getAsJsonPrimitive(k);
            return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() != 0 : Boolean.parseBoolean(p.getAsString());
        }
    }

    /** Thrown by a handler to answer {"result": {"status": false, "message": code, ...}} at once. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Map<String, Object> answer;

        Refused(Map<String, Object> answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    static Refused refuse(String message, Object... kv) {
        return new Refused(fail(message, kv));
    }

    private StubServer(int port) throws IOException {
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        registerRoutes();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/": the app's server URL (R.string.url_server) and API domain. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (current == this) current = null;
    }

    /** Drops every session, order and change, and reloads the seed. */
    public synchronized void reset() { load(); cardsApproved = false; calls.clear(); }

    /** Every answer's minAndroidAppVersion; above 1090900 the app shows its update dialog (default: the seed's). */
    public synchronized void setMinAndroidAppVersion(int v) { seed.minAndroidAppVersion = v; }

    /** Billing: saved cards and card forms are declined unless a test's own call approves them. */
    volatile boolean cardsApproved;
    public void setCardsApproved(boolean approved) { cardsApproved = approved; }

    /** Fixes the server's clock (opening times, time slots, order times); null restores the system clock. */
    public synchronized void setClock(Clock c) { clock = c != null ? c : Clock.systemDefaultZone(); }

    /** The password reset code last "sent" to this email by the last started server, or null. */
    public static String resetCode(String email) { return peek(s -> s.members.resetCodeFor(email)); }

    /** The mobile verification code last "sent" to this member by the last started server, or null. */
    public static String verificationCode(String email) { return peek(s -> s.members.verificationCodeFor(email)); }

    /** The last calls the last started server answered, oldest first, one a line. */
    public static String recentCalls() { return peek(s -> String.join("\n", s.calls)); }

    private static String peek(Function<StubServer, String> read) {
        StubServer s = current;
        if (s == null) return null;
        synchronized (s) {
            return read.apply(s);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stub server listening on " + s.baseUrl() + " (seed: " + seedSource() + ")");
        Thread.currentThread().join();
    }

    /** The seed file: system property stubserver.seed, else stubs/server/seed.json under the working directory. */
    private static Path seedSource() {
        return Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")).toAbsolutePath();
    }

    private void load() {
        try (Reader r = Files.newBufferedReader(seedSource(), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed " + seedSource() + " (set -Dstubserver.seed=PATH)", e);
        }
        sessions.clear();
        nonces.clear();
        catalog = new Catalog(this);
        business = new Business(this);
        members = new Members(this);
        baskets = new Baskets(this);
        orders = new Orders(this);
        drivers = new Drivers(this);
        orders.loadSeedOrders();
        members.loadSeedSubscriptions();
    }

    private void route(String file, Function<Req, Map<String, Object>> handler) { routes.put(file, handler); }

    private void registerRoutes() {
        route("getNonce.json", r -> ok("nonce", newNonce()));
        // session, business and store
        route("restoreSession.json", r -> members.restoreSession(r));
        route("getBusinessProfile.json", r -> business.profile(r));
        route("checkAppStyleUpdate.json", r -> ok("lastUpdated", seed.appStyle.get("lastUpdated").getAsString()));
        route("getAppStyle.json", r -> business.appStyle(r));
        route("getHelpSlides.json", r -> business.helpSlides(r));
        route("getGallery.json", r -> business.gallery(r));
        route("facebookShare.json", r -> ok());
        route("setUserLocation.json", r -> business.setUserLocation(r));
        route("changeSelectedStore.json", r -> business.changeSelectedStore(r));
        route("getStoreTables.json", r -> business.storeTables(r));
        route("getStoreTimeSlots.json", r -> business.timeSlots(r));
        route("comingSoonSubmission.json", r -> business.comingSoon(r));
        route("getLocationMatchingCampaign.json", r -> business.locationCampaign(r));
        route("getNotificationAction.json", r -> business.notificationAction(r));
        route("recordPopupDisplay.json", r -> business.recordPopup(r));
        route("submitStoreReview.json", r -> orders.storeReview(r));
        route("lookupPostcode.json", r -> business.lookupPostcode(r));
        // menu
        route("getCategoriesAndItems.json", r -> catalog.categories(r));
        route("getItem.json", r -> catalog.item(r));
        route("globalSearch.json", r -> catalog.search(r));
        route("getGlobalSearchDetails.json", r -> catalog.searchDetails(r));
        // basket
        route("getBasket.json", r -> baskets.get(r));
        route("clearBasket.json", r -> baskets.clear(r));
        route("changeItemBasketQuantity.json", r -> baskets.changeItem(r));
        route("changeBasketLineQuantity.json", r -> baskets.changeLine(r));
        route("removeBasketLine.json", r -> baskets.removeLine(r));
        route("applyCoupon.json", r -> baskets.applyCoupon(r));
        route("removeCoupon.json", r -> baskets.removeCoupon(r));
        route("redeemLoyaltyPoints.json", r -> baskets.redeemPoints(r));
        route("removeLoyaltyPoints.json", r -> baskets.removePoints(r));
        route("removeTimeRestrictedItems.json", r -> baskets.removeRestricted(r));
        route("toggleSurcharge.json", r -> baskets.toggleSurcharge(r));
        route("setDriverTip.json", r -> baskets.setTip(r));
        route("setBasketAddresses.json", r -> baskets.setAddresses(r));
        // orders and payments
        route("createSourceOrder.json", r -> orders.createSourceOrder(r));
        route("verifyPayment.json", r -> orders.verifyPayment(r));
        route("getRealexHPPProducerData.json", r -> orders.hppRequest(r));
        route("processRealexHPPConsumerData/realexconsumer/", r -> orders.hppResponse(r));
        route("getPastOrders.json", r -> orders.pastOrders(r));
        route("getPastOrder.json", r -> orders.pastOrder(r));
        route("repeatPastOrder.json", r -> orders.repeat(r));
        route("getDriverLocationForOrder.json", r -> orders.driverLocation(r));
        route("getStripeCustomer.json", r -> members.stripeCustomer(r));
        route("createStripeSetupIntent.json", r -> members.stripeSetupIntent(r));
        route("updateStripePaymentMethod.json", r -> members.updateStripeCard(r, "paymentMethodIdentifier", "detachPaymentMethodIdentifier"));
        route("updateStripeSource.json", r -> members.updateStripeCard(r, "sourceIdentifier", "detachSourceIdentifier"));
        route("realexListCards.json", r -> members.listCards(r, "realex"));
        route("realexAddCard.json", r -> members.realexAddCard(r));
        route("realexDeleteCard.json", r -> members.deleteCard(r, "realex"));
        route("squareListCards.json", r -> members.listCards(r, "square"));
        route("squareAddCard.json", r -> members.squareAddCard(r));
        route("squareDeleteCard.json", r -> members.deleteCard(r, "square"));
        // members
        route("login.json", r -> members.login(r));
        route("logout.json", r -> members.logout(r));
        route("updateProfile.json", r -> members.updateProfile(r));
        route("getMemberAccountSummary.json", r -> members.summary(r));
        route("sendPasswordResetCode.json", r -> members.sendResetCode(r));
        route("passwordReset.json", r -> members.passwordReset(r));
        route("registerGCMRegisterId.json", r -> members.registerFcm(r));
        route("requestVerificationCode.json", r -> members.requestVerificationCode(r));
        route("checkMobileVerificationCode.json", r -> members.checkVerificationCode(r));
        route("getMemberDeliveryAddresses.json", r -> members.addresses(r));
        route("updateMemberDeliveryAddress.json", r -> members.updateAddress(r));
        route("updateSubscriptionPaymentCard.json", r -> members.subscriptionCard(r));
        route("updateSubscription.json", r -> members.saveSubscription(r));
        route("revertToCurrentSubscription.json", r -> members.revertSubscription(r));
        route("cancelSubscription.json", r -> members.cancelSubscription(r));
        route("getSubscriptionHolidays.json", r -> members.holidays(r));
        route("addSubscriptionHoliday.json", r -> members.addHoliday(r));
        route("deleteSubscriptionHoliday.json", r -> members.deleteHoliday(r));
        // drivers
        route("getDriverOrders.json", r -> drivers.orders(r));
        route("updateDriverOrder.json", r -> drivers.update(r));
        route("updateDriverLocation.json", r -> drivers.location(r));
        route("endDriverShift.json", r -> drivers.endShift(r));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
            JsonElement parsed = text.isEmpty() || form ? new JsonObject() : JsonParser.parseString(text);
            Req req = new Req(parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            if (form) formFields(text, req.j);
            formFields(ex.getRequestURI().getRawQuery(), req.j);
            synchronized (this) {
                Map<String, Object> out = null;
                if (path.equals(API_BASE + "getVersionURL.json")) {
                    out = business.versionUrl(req);
                } else if (path.startsWith(seed.apiVersionURL)) {
                    String file = path.substring(seed.apiVersionURL.length());
                    Function<Req, Map<String, Object>> h = routes.get(file);
                    // "<route>/<id>": a route registered with its trailing slash takes the id as pathId
                    int slash = file.lastIndexOf('/');
                    if (h == null && slash > 0 && (h = routes.get(file.substring(0, slash + 1))) != null) {
                        req.j.addProperty("pathId", file.substring(slash + 1));
                    }
                    try {
                        if (h != null) out = h.apply(req);
                    } catch (Refused e) {
                        out = e.answer;
                    }
                }
                if (out == null) {
                    code = 404;
                    body = fail("UNKNOWN_CALL", "path", path);
                } else {
                    Map<String, Object> env = new LinkedHashMap<>();
                    if (req.session != null) env.put("sessionToken", req.session.token);
                    env.put("minAndroidAppVersion", seed.minAndroidAppVersion);
                    env.putAll(out);
                    body = env;
                    if (calls.size() == 30) calls.removeFirst();
                    String answer = gson.toJson(out.get("result"));
                    calls.add(path + " " + req.s("sessionToken") + ": " + answer.substring(0, Math.min(answer.length(), 300)));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = fail("SERVER_ERROR", "error", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Adds the fields of a form body or query string ("a=1&b=2") that the request does not have yet. */
    private static void formFields(String text, JsonObject into) {
        if (blank(text)) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            if (!key.isEmpty() && !into.has(key)) into.addProperty(key, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** The request's session; an absent or unknown token starts a new anonymous one. */
    Session session(Req r) {
        if (r.session != null) return r.session;
        String token = r.s("sessionToken");
        Session s = token != null ? sessions.get(token) : null;
        if (s == null) {
            s = new Session(UUID.randomUUID().toString().replace("-", ""));
            sessions.put(s.token, s);
        }
        if (r.has("deviceIdentifier")) s.deviceId = r.s("deviceIdentifier");
        r.session = s;
        return s;
    }

    /** The logged-in member of the request's session, or null. */
    Seed.Member member(Req r) {
        Session s = session(r);
        return s.memberId == null ? null : members.byId(s.memberId);
    }

    /** The logged-in member; refuses with NOT_LOGGED_IN when there is none. */
    Seed.Member loggedIn(Req r) {
        Seed.Member m = member(r);
        if (m == null) throw refuse("NOT_LOGGED_IN");
        return m;
    }

    private String newNonce() {
        String n = UUID.randomUUID().toString();
        nonces.add(n);
        return n;
    }

    /** Each nonce handed out by getNonce.json works once; refuses with INVALID_NONCE otherwise. */
    void nonce(Req r) {
        session(r);
        String n = r.s("nonce");
        if (n == null || !nonces.remove(n)) throw refuse("INVALID_NONCE");
    }

    ZonedDateTime now(ZoneId zone) {
        return ZonedDateTime.now(clock).withZoneSameInstant(zone).truncatedTo(ChronoUnit.SECONDS);
    }

    ZonedDateTime now() { return now(ZoneId.of(seed.stores.isEmpty() ? "UTC" : seed.stores.get(0).time_zone)); }

    static String iso(ZonedDateTime t) { return t == null ? null : ISO.format(t); }

    /** An ordered map from alternating keys and values; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** {"result": {"status": true, "message": "", ...}} */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> res = map("status", true, "message", "");
        res.putAll(map(kv));
        return map("result", res);
    }

    /** {"result": {"status": false, "message": message, ...}} */
    static Map<String, Object> fail(String message, Object... kv) {
        Map<String, Object> res = map("status", false, "message", message);
        res.putAll(map(kv));
        return map("result", res);
    }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
}
