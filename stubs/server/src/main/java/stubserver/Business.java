/*
 * Answers business and store requests from the seed data held by the shared server object, reading
 * and updating the caller's session and basket along the way. Opening segments come from a store's
 * per-weekday collection or delivery hours, or its single table-hours list, and a holiday date
 * gives none. Time slots, open-now checks, weekly profiles and store summaries are all built on
 * those segments. A postcode or coordinate lookup writes the location onto the session, and
 * distances, delivery reach and campaign circles are then measured from it. Coming-soon sign-ups
 * and popup displays are kept in in-memory lists.
 */
package stubserver;

import com.google.gson.*;
import java.time.*;
import java.time.format.TextStyle;
import java.util.*;

import static stubserver.StubServer.*;

/** The business and its stores: profile, opening times, time slots, location search, campaigns, style. */
final class Business {
    private final StubServer srv;
    final List<Map<String, Object>> comingSoon = new ArrayList<>();
    final List<Map<String, Object>> popupDisplays = new ArrayList<>();

    Business(StubServer srv) { this.srv = srv; }

    Seed.Store store(int id) { return srv.seed.stores.stream().filter(s -> s.id == id).findFirst().orElse(null); }

    static boolean active(Seed.Store s) { return !s.extra.has("active") || s.extra.get("active").getAsBoolean(); }

    int profileInt(String key, int def) { return srv.seed.profile.has(key) ? srv.seed.profile.get(key).getAsInt() : def; }

    /** The seed's postcode entry, ignoring case and spaces. */
    Seed.Postcode postcode(String pc) {
        String want = pc == null ? "" : pc.replace(" ", "").toUpperCase(Locale.ROOT);
        return srv.seed.postcodes.stream().filter(p -> p.postcode.replace(" ", "").equals(want)).findFirst().orElse(null);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String day(LocalDate d) { return d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH); }

    /** The store's segments for a method on a date ([open, close] pairs); none on a holiday. */
    List<ZonedDateTime[]> segments(Seed.Store st, String method, LocalDate date) {
        List<ZonedDateTime[]> out = new ArrayList<>();
        if (st.holidays.containsKey(date.toString())) return out;
        List<Seed.Segment> segs = "table".equals(method) ? st.tableHours
                : ("delivery".equals(method) ? st.deliveryHours : st.collectionHours).get(day(date));
        if (segs == null) return out;
        ZoneId zone = ZoneId.of(st.time_zone);
        for (Seed.Segment s : segs) {
            ZonedDateTime open = date.atTime(LocalTime.parse(s.open)).atZone(zone);
            ZonedDateTime close = date.atTime(LocalTime.parse(s.close)).atZone(zone);
            if (!close.isAfter(open)) close = close.plusDays(1);
            out.add(new ZonedDateTime[]{open, close});
        }
        return out;
    }

    boolean supports(Seed.Store st, String method) {
        return "delivery".equals(method) ? st.has_deliveries : "table".equals(method) ? st.has_order_to_table : st.has_collections;
    }

    /**
     * Slots ([start, end]) on a date: from the segment's opening (or now) plus the lead time,
     * every interval minutes, until the segment closes.
     */
    List<ZonedDateTime[]> slotsOn(Seed.Store st, String method, LocalDate date) {
        List<ZonedDateTime[]> out = new ArrayList<>();
        if (!supports(st, method)) return out;
        ZonedDateTime now = srv.now(ZoneId.of(st.time_zone));
        int lead = st.build_time_mins + ("delivery".equals(method) ? st.delivery_time_mins : 0) + st.advanced_order_delay_time_mins;
        int interval = Math.max(5, profileInt("orderRequestTimeMinutesInterval", 15)), window = Math.max(5, profileInt("orderRequestTimeMinutesWindow", 15));
        for (ZonedDateTime[] seg : segments(st, method, date)) {
            ZonedDateTime t = seg[0].plusMinutes(lead);
            ZonedDateTime earliest = now.plusMinutes(lead);
            if (t.isBefore(earliest)) {
                long mins = (earliest.toEpochSecond() - seg[0].toEpochSecond() + 59) / 60;
                t = seg[0].plusMinutes(((mins + interval - 1) / interval) * interval);
            }
            ZonedDateTime last = seg[1].plusMinutes("delivery".equals(method) ? st.delivery_time_mins : 0);
            for (; t.isBefore(last); t = t.plusMinutes(interval)) out.add(new ZonedDateTime[]{t, t.plusMinutes(window)});
        }
        return out;
    }

    /** The slots of the first day (from today, within a week) that still has any. */
    List<ZonedDateTime[]> nextSlots(Seed.Store st, String method) {
        LocalDate today = srv.now(ZoneId.of(st.time_zone)).toLocalDate();
        for (int d = 0; d < 7; d++) {
            List<ZonedDateTime[]> s = slotsOn(st, method, today.plusDays(d));
            if (!s.isEmpty()) return s;
        }
        return new ArrayList<>();
    }

    boolean openNow(Seed.Store st, String method) {
        ZonedDateTime now = srv.now(ZoneId.of(st.time_zone));
        for (int d = -1; d <= 0; d++) {
            for (ZonedDateTime[] seg : segments(st, method, now.toLocalDate().plusDays(d))) {
                if (!now.isBefore(seg[0]) && now.isBefore(seg[1])) return true;
            }
        }
        return false;
    }

    private String nextOpen(Seed.Store st, String method) {
        ZonedDateTime now = srv.now(ZoneId.of(st.time_zone));
        for (int d = 0; d < 7; d++) {
            for (ZonedDateTime[] seg : segments(st, method, now.toLocalDate().plusDays(d))) if (seg[0].isAfter(now)) return iso(seg[0]);
        }
        return null;
    }

    private List<Object> times(List<ZonedDateTime[]> segs) {
        List<Object> out = new ArrayList<>();
        for (ZonedDateTime[] s : segs) out.add(map("open", s[0].toLocalTime().toString(), "close", s[1].toLocalTime().toString()));
        return out;
    }

    Map<String, Object> versionUrl(StubServer.Req r) {
        if (r.has("businessId") && r.i("businessId") != srv.seed.businessId) return fail("INVALID_BUSINESS");
        return ok("apiVersionDomain", srv.baseUrl(), "apiVersionURL", srv.seed.apiVersionURL, "assetVersionDomain", srv.baseUrl() + "assets/");
    }

    Map<String, Object> storeProfile(Seed.Store st) {
        LocalDate today = srv.now(ZoneId.of(st.time_zone)).toLocalDate();
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            LocalDate date = today.plusDays(d);
            days.add(map("date", date.toString(), "collectionTimes", st.has_collections ? times(segments(st, "collection", date)) : List.of(),
                    "deliveryTimes", st.has_deliveries ? times(segments(st, "delivery", date)) : List.of(), "holidayMessage", st.holidays.get(date.toString())));
        }
        Map<String, Object> p = map("id", st.id, "name", st.name, "address1", st.address1, "address2", st.address2, "address3", st.address3,
                "city", st.city, "state", st.state, "country", st.country, "postcode", st.postcode, "contact_no", st.contact_no,
                "latitude", st.latitude, "longitude", st.longitude, "time_zone", st.time_zone, "types", st.types,
                "has_deliveries", st.has_deliveries, "has_collections", st.has_collections, "has_order_to_table", st.has_order_to_table,
                "accepts_cash_payments", st.accepts_cash_payments, "accepts_table_orders_cash_payments", st.accepts_table_orders_cash_payments,
                "driverTipsEnabled", st.driverTipsEnabled, "saleStartTimeForRestrictedItems", st.saleStartTimeForRestrictedItems,
                "saleEndTimeForRestrictedItems", st.saleEndTimeForRestrictedItems);
        // Same-day time models read one day's table (storeTimes, today); the others read the week (storeDays).
        String model = srv.seed.profile.has("order_time_model") ? srv.seed.profile.get("order_time_model").getAsString() : "";
        if (model.startsWith("preorder_")) p.put("storeTimes", days.get(0));
        else p.put("storeDays", days);
        if (st.has_order_to_table) p.put("tableTimes", map("date", today.toString(), "times", times(segments(st, "table", today))));
        for (Map.Entry<String, JsonElement> e : st.extra.entrySet()) p.putIfAbsent(e.getKey(), e.getValue());
        return p;
    }

    /**
     * getBusinessProfile: the seed's profile fields plus the stores with a week of opening times.
     * It is the app's first call, so it hands the device its latest session (or a new one): the app
     * keeps that token, and a search sent before restoreSession answers shares the session.
     */
    Map<String, Object> profile(StubServer.Req r) {
        for (StubServer.Session s : srv.sessions.values()) {
            if (s.deviceId != null && s.deviceId.equals(r.s("deviceIdentifier"))) r.session = s;
        }
        srv.session(r);
        Map<String, Object> res = map("status", true, "message", "", "businessId", srv.seed.businessId);
        for (Map.Entry<String, JsonElement> e : srv.seed.profile.entrySet()) res.put(e.getKey(), e.getValue());
        List<Object> stores = new ArrayList<>();
        for (Seed.Store st : srv.seed.stores) stores.add(storeProfile(st));
        res.put("storeProfiles", stores);
        res.put("orderPlacedPreviously", srv.orders.deviceHasOrdered(r.s("deviceIdentifier")));
        return map("result", res);
    }

    Map<String, Object> appStyle(StubServer.Req r) {
        Map<String, Object> res = map("status", true, "message", "");
        for (Map.Entry<String, JsonElement> e : srv.seed.appStyle.entrySet()) res.put(e.getKey(), e.getValue());
        return map("result", res);
    }

    Map<String, Object> helpSlides(StubServer.Req r) {
        srv.session(r);
        return ok("path", srv.seed.helpSlides.get("path"), "slides", srv.seed.helpSlides.get("slides"));
    }

    Map<String, Object> gallery(StubServer.Req r) {
        JsonObject g = srv.seed.gallery;
        return ok("thumbNailsPath", g.get("thumbNailsPath"), "imagesPath", g.get("imagesPath"), "categories", g.get("categories"), "images", g.get("images"));
    }

    /** A store as seen from the session's location (JStoreDeliveryInformation). */
    Map<String, Object> storeInfo(StubServer.Session s, Seed.Store st) {
        double metres = s.lat == null ? 0 : distance(st.latitude, st.longitude, s.lat, s.lng);
        String metric = st.extra.has("distance_display_metric") ? st.extra.get("distance_display_metric").getAsString() : "km";
        List<ZonedDateTime[]> col = st.has_collections ? nextSlots(st, "collection") : List.of();
        List<ZonedDateTime[]> del = st.has_deliveries ? nextSlots(st, "delivery") : List.of();
        // The earliest slot as "start - end" (ISO times), the form the app splits on " - ".
        return map("id", st.id, "earliest_slot_collection_time", col.isEmpty() ? null : iso(col.get(0)[0]) + " - " + iso(col.get(0)[1]),
                "earliest_slot_delivery_time", del.isEmpty() ? null : iso(del.get(0)[0]) + " - " + iso(del.get(0)[1]),
                "build_time_mins", st.build_time_mins, "delivery_time_mins", st.delivery_time_mins,
                "advanced_order_delay_time_mins", st.advanced_order_delay_time_mins, "delivery_cost", st.delivery_cost,
                "delivery_min_spend", st.delivery_min_spend,
                "next_open_delivery", st.has_deliveries && !openNow(st, "delivery") ? nextOpen(st, "delivery") : null,
                "distance_m", (int) Math.round(metres), "distance_display_metric", metric,
                "distance", Math.round(metres / ("mile".equals(metric) ? 1609.344 : 1000.0) * 100) / 100.0,
                "can_deliver", st.has_deliveries && s.lat != null && metres <= st.delivery_radius_m);
    }

    private List<Object> storeInfos(StubServer.Session s) {
        List<Object> out = new ArrayList<>();
        for (Seed.Store st : srv.seed.stores) if (active(st)) out.add(storeInfo(s, st));
        return out;
    }

    /** Sets the session's location from a postcode or lat/long; returns an error message or null. */
    private String locate(StubServer.Session s, String postcode, Double lat, Double lng) {
        if (!blank(postcode)) {
            String pc = postcode.trim().toUpperCase(Locale.ROOT);
            if (pc.replace(" ", "").length() < profileInt("minimumPostcodeLength", 0) || !pc.matches(".*\\d.*")) return "invalid postcode";
            Seed.Postcode p = postcode(pc);
            if (p == null) return "postcode could not be found";
            s.postcode = p.postcode;
            s.lat = p.lat;
            s.lng = p.lng;
        } else if (lat != null && lng != null) {
            s.postcode = null;
            s.lat = lat;
            s.lng = lng;
        } else {
            return "Could not find destination";
        }
        if (s.memberId != null && s.postcode != null) srv.members.byId(s.memberId).last_postcode = s.postcode;
        return null;
    }

    Map<String, Object> setUserLocation(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        String err = locate(s, r.s("postcode"), r.dn("lat"), r.dn("long"));
        if (err != null) return fail(err, "error", err);
        Map<String, Object> campaign = null;
        if (r.b("returnCampaign")) campaign = campaignFor(s.lat, s.lng, r.a("dismissedCampaignIds"));
        return ok("location", map("lng", s.lng, "lat", s.lat), "stores", storeInfos(s), "campaign", campaign);
    }

    /** changeSelectedStore: picks the basket's store and method (delivery, collection, table). */
    Map<String, Object> changeSelectedStore(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        Seed.Store st = store(r.i("store_id"));
        if (st == null || !active(st)) return fail("STORE_NOT_FOUND");
        String method = r.s("method") == null ? "collection" : r.s("method");
        if (!List.of("delivery", "collection", "table").contains(method) || !supports(st, method)) return fail("METHOD_NOT_AVAILABLE");
        Baskets.Basket b = s.basket;
        Seed.Member m = srv.member(r);
        if (r.has("deliveryAddressId")) {
            Seed.Address a = m == null ? null : m.addresses.stream().filter(x -> x.id == r.i("deliveryAddressId")).findFirst().orElse(null);
            if (a == null) return fail("ADDRESS_NOT_FOUND");
            Seed.Postcode pc = postcode(a.postcode);
            b.delivery = map("addressLine1", a.address1, "addressLine2", a.address2, "town", a.city, "postcode", a.postcode);
            b.deliveryLat = pc != null ? pc.lat : null;
            b.deliveryLng = pc != null ? pc.lng : null;
            if (pc != null) locate(s, pc.postcode, null, null);
        } else if (!blank(r.s("postcode"))) {
            String err = locate(s, r.s("postcode"), null, null);
            if (err != null) return fail(err);
        }
        Integer oldStore = b.storeId;
        String oldMethod = b.method;
        b.storeId = st.id;
        b.method = method;
        if ("delivery".equals(method) && !srv.baskets.canDeliver(s)) {
            b.storeId = oldStore;
            b.method = oldMethod;
            return fail("OUT_OF_DELIVERY_AREA");
        }
        if (!"delivery".equals(method)) b.tip = 0;
        b.subscriptionType = r.s("subscriptionType");
        if (m != null && "collection".equals(method)) m.last_collection_store_id = String.valueOf(st.id);
        return ok("stores", storeInfos(s), "location", s.lat == null ? null : map("lng", s.lng, "lat", s.lat), "basket", srv.baskets.json(s));
    }

    Map<String, Object> storeTables(StubServer.Req r) {
        srv.session(r);
        Seed.Store st = store(r.i("storeId"));
        if (st == null) return fail("STORE_NOT_FOUND");
        if (!st.has_order_to_table) return fail("NO_TABLE_SERVICE");
        return ok("tables", st.tables);
    }

    /** getStoreTimeSlots: {"start": "start - end"} entries (ISO times); full slots also listed as unavailable. */
    Map<String, Object> timeSlots(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        Seed.Store st = store(r.i("storeId"));
        if (st == null) return fail("STORE_NOT_FOUND");
        String method = r.s("method") == null ? s.basket.method : r.s("method");
        List<Object> slots = new ArrayList<>(), unavailable = new ArrayList<>();
        for (ZonedDateTime[] t : nextSlots(st, method)) {
            Map<String, Object> entry = map(iso(t[0]), iso(t[0]) + " - " + iso(t[1]));
            slots.add(entry);
            if (srv.orders.ordersInSlot(st, method, t[0]) >= st.slot_capacity && st.slot_capacity > 0) unavailable.add(entry);
        }
        return ok("timeSlots", slots, "unavailable", unavailable);
    }

    Map<String, Object> comingSoon(StubServer.Req r) {
        srv.session(r);
        String email = r.s("email");
        if (blank(email) || !email.contains("@")) return fail("INVALID", "errors", map("email", "Please enter a valid email address"));
        comingSoon.add(map("email", email, "postcode", r.s("postcode")));
        return ok();
    }

    Map<String, Object> lookupPostcode(StubServer.Req r) {
        srv.session(r);
        Seed.Postcode pc = postcode(r.s("postcode"));
        if (pc == null) return fail("postcode could not be found");
        List<Object> out = new ArrayList<>();
        for (String a : pc.addresses) {
            String[] parts = a.split(",\\s*", 2);
            out.add(map("county", pc.county, "postcode", pc.postcode, "address_line", parts.length > 1 ? parts[1] : a,
                    "house_name", parts.length > 1 ? parts[0] : null, "town", pc.town));
        }
        return ok("locations", out);
    }

    private Seed.Campaign campaign(int id) { return srv.seed.campaigns.stream().filter(c -> c.id == id).findFirst().orElse(null); }

    /** The first campaign whose circle holds the location and that was not dismissed, as a result object. */
    Map<String, Object> campaignFor(Double lat, Double lng, JsonArray dismissed) {
        if (lat == null || lng == null) return null;
        for (Seed.Campaign c : srv.seed.campaigns) {
            boolean gone = false;
            if (dismissed != null) for (JsonElement e : dismissed) gone |= !e.isJsonNull() && e.getAsInt() == c.id;
            if (gone || distance(c.lat, c.lng, lat, lng) > c.radius_m) continue;
            return map("status", true, "message", "", "displayMessage", c.displayMessage,
                    "deepLink", map("campaign_id", c.id, "image", c.image, "imagePaths", Catalog.imagePaths("campaigns"), "action", c.action));
        }
        return null;
    }

    Map<String, Object> locationCampaign(StubServer.Req r) {
        srv.session(r);
        Map<String, Object> c = campaignFor(r.dn("lat"), r.dn("long"), r.a("dismissedCampaignIds"));
        return c != null ? map("result", c) : ok();
    }

    /** getNotificationAction: runs a campaign's action (add its item, open its category, search its place). */
    Map<String, Object> notificationAction(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        Seed.Campaign c = campaign(r.i("campaignId"));
        if (c == null) return fail("CAMPAIGN_NOT_FOUND");
        List<String> conflicts = new ArrayList<>();
        Integer added = null;
        if ("add".equals(c.action) && c.itemId != null) {
            Seed.Item it = srv.catalog.items.get(c.itemId);
            Seed.Store st = srv.baskets.store(s.basket);
            if (it == null || srv.catalog.soldOut(it)) conflicts.add("This item is sold out");
            else if (!Catalog.compatible(it, s.basket.method)) conflicts.add(it.name + " is not available for " + s.basket.method);
            else if (!r.b("ignoreConflicts") && srv.catalog.restrictedNow(it, st)) conflicts.add(it.name + " cannot be sold at this time");
            if (conflicts.isEmpty()) {
                srv.baskets.addLines(s.basket, List.of(srv.baskets.defaultLine(it, 1)));
                added = it.id;
            }
        }
        Map<String, Object> search = null;
        if (c.postcode != null || r.has("lat")) {
            String err = locate(s, c.postcode, r.dn("lat"), r.dn("long"));
            if (err == null) search = map("status", true, "message", "", "location", map("lng", s.lng, "lat", s.lat), "stores", storeInfos(s));
        }
        return ok("basket", srv.baskets.json(s), "addedItemId", added, "conflicts", conflicts, "locationPostcode", s.postcode,
                "locationSearch", search, "imagePaths", c.categoryId == null ? null : srv.catalog.pageImagePaths(),
                "pages", c.categoryId == null ? null : List.of(srv.catalog.page(c.categoryId)),
                "deepLinkCatId", c.categoryId, "deepLinkItemId", c.itemId);
    }

    Map<String, Object> recordPopup(StubServer.Req r) {
        if (campaign(r.i("campaignId")) == null) return fail("CAMPAIGN_NOT_FOUND");
        popupDisplays.add(map("campaignId", r.i("campaignId"), "registerId", r.s("registerId"), "time", iso(srv.now())));
        return ok();
    }
}
