/*
 * Answers a driver's order requests from the shared order list. Each accepted change stamps
 * lastUpdated, so the next poll reports the order as changed. Each answer lists the orders that
 * are new, changed or gone compared with the ids and times the app already knows, together with
 * the cash owed per store.
 */
package stubserver;

import com.google.gson.*;
import java.time.*;
import java.util.*;

import static stubserver.StubServer.*;

/**
 * Drivers (members of type "driver"): their delivery orders and status changes
 * (pending -> accepted -> enRoute -> processed, or declined / unableToDeliver), notes and
 * refunds, proof of age, cash owed, shift end and location updates.
 */
final class Drivers {
    private final StubServer srv;
    /** driver member id -> {lat, lng} last sent. */
    final Map<Integer, double[]> lastLocation = new HashMap<>();

    Drivers(StubServer srv) {
        this.srv = srv;
    }

    private Seed.Member driver(StubServer.Req r) {
        Seed.Member m = srv.member(r);
        return m != null && srv.members.isDriver(m) ? m : null;
    }

    private boolean visible(Seed.Member d, Orders.Order o, boolean unassigned) {
        if (!o.paid || !"delivery".equals(o.method) || o.settled) return false;
        if (o.driverId != null) return o.driverId == d.id;
        return unassigned && d.canRequestUnassignedOrders && "pending".equals(o.driverStatus) && !o.declinedBy.contains(d.id);
    }

    Map<String, Object> orderJson(Orders.Order o) {
        Seed.Store st = srv.business.store(o.storeId);
        Map<String, Object> a = o.address == null ? Map.of() : o.address;
        List<Object> items = new ArrayList<>(), notes = new ArrayList<>();
        for (Baskets.PLine pl : o.priced.lines) {
            boolean refunded = o.refundReasons.containsKey(pl.line.id);
            items.add(map("id", pl.line.id, "name", (pl.size != null ? pl.size + " " : "") + pl.item.name, "pricePaid", pl.paid,
                    "quantity", pl.line.quantity, "refundAmount", refunded ? pl.paid : 0.0,
                    "ageRequirement", pl.item.age_restriction_years_old > 0 ? pl.item.age_restriction_years_old : null));
        }
        Set<Integer> ids = new java.util.TreeSet<>(o.notes.keySet());
        ids.addAll(o.refundReasons.keySet());
        for (int id : ids) notes.add(map("lineId", id, "refundState", o.refundReasons.get(id), "note", o.notes.get(id)));
        ZonedDateTime eta = o.requested != null ? o.requested : o.placedAt.plusMinutes(st.build_time_mins + st.delivery_time_mins);
        return map("id", o.id, "storeId", o.storeId, "addressLine1", a.get("addressLine1"), "addressLine2", a.get("addressLine2"),
                "city", a.get("town"), "postcode", a.get("postcode"), "businessOrderId", o.businessOrderId,
                "processedEndTime", iso(o.processedEnd), "requestedDeliveryTime", iso(o.requested), "estimatedDeliveryTime", iso(eta),
                "totalCost", o.total(), "email", o.customer.get("email"), "firstname", o.customer.get("firstName"),
                "lastname", o.customer.get("lastName"), "contactNumber", o.customer.get("telephone"), "status", o.driverStatus,
                "latitude", o.lat == null ? 0.0 : o.lat, "longitude", o.lng == null ? 0.0 : o.lng,
                "cashToReturn", o.cash() ? round2(o.total() - o.refunded()) : 0.0, "lastUpdatedTime", iso(o.lastUpdated),
                "paymentType", o.cash() ? "cash" : "card", "storeName", st.name, "storeContactNumber", st.contact_no,
                "undeliveredType", o.undeliveredType, "undeliveredNotes", o.undeliveredNotes, "message", o.message,
                "driverNotes", notes, "items", items);
    }

    /** Cash the driver holds per store: delivered cash orders of the shift, less refunds. */
    private List<Object> cashOwed(Seed.Member d) {
        Map<Integer, Double> byStore = new LinkedHashMap<>();
        for (Orders.Order o : srv.orders.all) {
            if (o.driverId != null && o.driverId == d.id && !o.settled && o.cash() && "processed".equals(o.driverStatus)) {
                byStore.merge(o.storeId, o.total() - o.refunded(), Double::sum);
            }
        }
        List<Object> out = new ArrayList<>();
        byStore.forEach((id, cash) -> out.add(map("storeId", id, "cash", round2(cash), "name", srv.business.store(id).name)));
        return out;
    }

    /** The getDriverOrders shape: orders new or changed since knownOrders (id -> lastUpdatedTime), and the ids gone. */
    private Map<String, Object> answer(Seed.Member d, JsonObject known, boolean unassigned) {
        List<Object> changed = new ArrayList<>(), removed = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Orders.Order o : srv.orders.all) {
            if (!visible(d, o, unassigned)) continue;
            String id = String.valueOf(o.id);
            seen.add(id);
            JsonElement k = known == null ? null : known.get(id);
            if (k == null || k.isJsonNull() || !k.getAsString().equals(iso(o.lastUpdated))) changed.add(orderJson(o));
        }
        if (known != null) for (String id : known.keySet()) if (!seen.contains(id)) removed.add(Integer.parseInt(id));
        return map("newOrUpdated", changed, "removed", removed, "cashOwed", cashOwed(d));
    }

    Map<String, Object> orders(StubServer.Req r) {
        Seed.Member d = driver(r);
        if (d == null) return map("newOrUpdated", List.of(), "removed", List.of(), "cashOwed", List.of(), "error", "NOT_A_DRIVER");
        return answer(d, r.o("knownOrders"), r.b("getUnassignedOrders"));
    }

    private void touch(Orders.Order o) {
        ZonedDateTime now = srv.now(ZoneId.of(srv.business.store(o.storeId).time_zone));
        o.lastUpdated = o.lastUpdated != null && !now.isAfter(o.lastUpdated) ? o.lastUpdated.plusSeconds(1) : now;
    }

    /** updateDriverOrder: applies one change; a refused change leaves the order as it was and adds "error". */
    Map<String, Object> update(StubServer.Req r) {
        Seed.Member d = driver(r);
        if (d == null) return map("newOrUpdated", List.of(), "removed", List.of(), "cashOwed", List.of(), "error", "NOT_A_DRIVER");
        Orders.Order o = srv.orders.byId(r.i("orderId"));
        String error = null;
        if (o == null || !visible(d, o, true)) {
            error = "ORDER_NOT_FOUND";
        } else {
            error = apply(d, o, r);
            if (error == null) touch(o);
        }
        if (r.has("latitude") && r.has("longitude")) lastLocation.put(d.id, new double[]{r.d("latitude"), r.d("longitude")});
        Map<String, Object> out = answer(d, r.o("knownOrders"), true);
        if (o != null && visible(d, o, true)) out.put("order", orderJson(o));
        if (error != null) out.put("error", error);
        return out;
    }

    private String apply(Seed.Member d, Orders.Order o, StubServer.Req r) {
        String status = r.s("status") == null ? "" : r.s("status");
        String from = o.driverStatus;
        switch (status) {
            case "accepted":
                if (!"pending".equals(from)) return "INVALID_STATUS_CHANGE";
                o.driverId = d.id;
                o.driverStatus = "accepted";
                return null;
            case "declined":
                if (!"pending".equals(from)) return "INVALID_STATUS_CHANGE";
                o.driverId = null;
                o.declinedBy.add(d.id);
                return null;
            case "enroute":
            case "enRoute":
                if (!"accepted".equals(from)) return "INVALID_STATUS_CHANGE";
                o.driverStatus = "enRoute";
                return null;
            case "processed":
            case "delivered": {
                if (!"accepted".equals(from) && !"enRoute".equals(from)) return "INVALID_STATUS_CHANGE";
                String ageProblem = ageCheck(o, r);
                if (ageProblem != null) return ageProblem;
                if (r.has("customerDob")) o.customerDob = r.s("customerDob");
                if (r.has("customerDobIds")) o.customerDobIds = r.a("customerDobIds");
                if (r.has("svgCustomerSignature")) o.signature = r.s("svgCustomerSignature");
                o.driverStatus = "processed";
                o.processedEnd = srv.now(ZoneId.of(srv.business.store(o.storeId).time_zone));
                return null;
            }
            case "unableToDeliver":
                if (!"accepted".equals(from) && !"enRoute".equals(from)) return "INVALID_STATUS_CHANGE";
                o.driverStatus = "unableToDeliver";
                o.undeliveredType = r.s("reason");
                o.undeliveredNotes = r.s("notes");
                return null;
            case "notes_or_partial_refund":
                return notesAndRefunds(d, o, r);
            default:
                return "UNKNOWN_STATUS";
        }
    }

    /** Orders with age-restricted items need proof (an id type or date of birth) of a high enough age where the store always asks for it; proof that is given must show the age. */
    private String ageCheck(Orders.Order o, StubServer.Req r) {
        int need = 0;
        for (Baskets.PLine pl : o.priced.lines) if (!o.refundReasons.containsKey(pl.line.id)) need = Math.max(need, pl.item.age_restriction_years_old);
        if (need == 0) return null;
        String mode = "none";
        for (JsonObject s : srv.seed.driverAppSettings) {
            if (s.get("storeId").getAsInt() == o.storeId && s.has("ageVerification")) mode = s.get("ageVerification").getAsString();
        }
        if ("none".equals(mode)) return null;
        JsonArray ids = r.a("customerDobIds");
        String dob = r.s("customerDob");
        // "proof_of_age": the driver may judge that the customer looks old enough and send no proof
        if (dob == null && (ids == null || ids.size() == 0)) return "always".equals(mode) ? "AGE_PROOF_REQUIRED" : null;
        if (dob != null) {
            LocalDate born;
            try {
                born = LocalDate.parse(dob.substring(0, Math.min(10, dob.length())));
            } catch (RuntimeException e) {
                return "INVALID_DOB";
            }
            if (Period.between(born, srv.now().toLocalDate()).getYears() < need) return "CUSTOMER_UNDER_AGE";
        }
        return null;
    }

    private String notesAndRefunds(Seed.Member d, Orders.Order o, StubServer.Req r) {
        JsonArray refunds = r.a("refundStates");
        if (refunds != null && refunds.size() > 0 && !d.canRefundItems) return "REFUNDS_NOT_ALLOWED";
        List<Integer> lineIds = new ArrayList<>();
        for (Baskets.Line l : o.lines) lineIds.add(l.id);
        if (refunds != null) {
            for (JsonElement e : refunds) {
                int line = e.getAsJsonObject().get("lineId").getAsInt();
                if (!lineIds.contains(line)) return "LINE_NOT_FOUND";
            }
            for (JsonElement e : refunds) {
                JsonObject rs = e.getAsJsonObject();
                int line = rs.get("lineId").getAsInt();
                String reason = rs.has("reason") && !rs.get("reason").isJsonNull() ? rs.get("reason").getAsString() : "";
                if (reason.isEmpty() || "clear_refund_request".equals(reason)) o.refundReasons.remove(line);
                else o.refundReasons.put(line, reason);
            }
        }
        JsonArray notes = r.a("notesArray");
        if (notes != null) {
            for (JsonElement e : notes) {
                JsonObject n = e.getAsJsonObject();
                int line = n.has("lineId") ? n.get("lineId").getAsInt() : 0;
                String text = n.has("note") && !n.get("note").isJsonNull() ? n.get("note").getAsString() : "";
                if (text.isEmpty()) o.notes.remove(line);
                else o.notes.put(line, text);
            }
        }
        return null;
    }

    /** updateDriverLocation: keeps the last of the points sent (keys latitude/lat and longitude/lng/long). */
    Map<String, Object> location(StubServer.Req r) {
        Seed.Member d = driver(r);
        if (d == null) return map("status", false, "message", "NOT_A_DRIVER");
        JsonArray locs = r.a("locations");
        if (locs == null || locs.size() == 0) return map("status", false, "message", "NO_LOCATIONS");
        StubServer.Req last = new StubServer.Req(locs.get(locs.size() - 1).getAsJsonObject());
        Double lat = last.has("latitude") ? last.dn("latitude") : last.dn("lat");
        Double lng = last.has("longitude") ? last.dn("longitude") : last.has("lng") ? last.dn("lng") : last.dn("long");
        if (lat == null || lng == null) return map("status", false, "message", "INVALID_LOCATION");
        lastLocation.put(d.id, new double[]{lat, lng});
        return map("status", true, "message", "");
    }

    /** endDriverShift: refused while an order is accepted or en route; otherwise settles the shift's orders. */
    Map<String, Object> endShift(StubServer.Req r) {
        Seed.Member d = driver(r);
        if (d == null) return StubServer.fail("NOT_A_DRIVER");
        for (Orders.Order o : srv.orders.all) {
            if (o.driverId != null && o.driverId == d.id && !o.settled && ("accepted".equals(o.driverStatus) || "enRoute".equals(o.driverStatus))) {
                return StubServer.fail("ORDERS_IN_PROGRESS");
            }
        }
        for (Orders.Order o : srv.orders.all) {
            if (o.driverId != null && o.driverId == d.id && ("processed".equals(o.driverStatus) || "unableToDeliver".equals(o.driverStatus))) o.settled = true;
        }
        lastLocation.remove(d.id);
        return StubServer.ok();
    }
}
