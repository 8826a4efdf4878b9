package stubserver;

import com.google.gson.*;
import java.time.*;
import java.util.*;

import static stubserver.StubServer.*;

/** One basket per session: lines priced from the menu, coupons, points, surcharges, tips, totals. */
final class Baskets {
    private final StubServer srv;
    /** Coupon code uses per device id (for coupons with maxPerDevice). */
    final Map<String, Map<String, Integer>> couponUses = new HashMap<>();

    Baskets(StubServer srv) { this.srv = srv; }

    static final class Line {
        int id, itemId, quantity;
        Integer sizeId, weekday;
        TreeMap<Integer, List<Integer>> options = new TreeMap<>();
        String instructions;
        boolean reward;

        Line copy() {
            Line l = new Line();
            l.id = id; l.itemId = itemId; l.quantity = quantity; l.sizeId = sizeId; l.weekday = weekday;
            l.instructions = instructions; l.reward = reward;
            options.forEach((k, v) -> l.options.put(k, new ArrayList<>(v)));
            return l;
        }

        boolean sameChoice(Line o) {
            return itemId == o.itemId && Objects.equals(sizeId, o.sizeId) && options.equals(o.options)
                    && Objects.equals(instructions, o.instructions) && reward == o.reward && Objects.equals(weekday, o.weekday);
        }
    }

    static final class Basket {
        final List<Line> lines = new ArrayList<>();
        final Set<Integer> removedSurcharges = new HashSet<>();
        int nextLineId = 1, points;
        Integer storeId;
        String method = "collection", coupon, subscriptionType;
        double tip;
        Map<String, Object> delivery, billing; // JDeliveryDetails / JBillingDetails fields
        Double deliveryLat, deliveryLng;
        boolean itemRemoved;

        void clear() {
            lines.clear();
            removedSurcharges.clear();
            coupon = null;
            points = 0;
            tip = 0;
        }

        void add(Line l) {
            l.id = nextLineId++;
            lines.add(l);
        }
    }

    /** A priced line. */
    static final class PLine {
        Line line;
        Seed.Item item;
        double unit, paid;
        String size;
        List<String> desc;
        boolean restricted, incompatible;
    }

    /** Everything computed from a basket; an order keeps the one it was made from. */
    static final class Priced {
        final List<PLine> lines = new ArrayList<>();
        final List<Map<String, Object>> discounts = new ArrayList<>(), missed = new ArrayList<>(), surcharges = new ArrayList<>(), conflicts = new ArrayList<>();
        double subtotal, multibuy, couponDeduct, membersDiscount, pointsDeduct, surchargeCost, delivery, tip, total;
        int pointsRedeemed, pointsToEarn;
        String couponProblem;
        Seed.Coupon coupon;
    }

    Seed.Store store(Basket b) { return b.storeId == null ? null : srv.business.store(b.storeId); }

    private static boolean in(int[] ids, int id) { return ids != null && Arrays.stream(ids).anyMatch(x -> x == id); }

    private int rewardCost(Seed.Item it, Line l) {
        return (int) Math.ceil(srv.catalog.unitPrice(it, l.sizeId, l.options) / srv.seed.loyalty.pointsToCurrencyRatio);
    }

    /**
     * Prices a basket: lines, then multibuys (dearest units grouped first), coupon, members'
     * discount and points (each from what is left), then surcharges, delivery and tip.
     */
    Priced price(StubServer.Session s) {
        Basket b = s.basket;
        Seed.Store store = store(b);
        Seed.Member m = s.memberId == null ? null : srv.members.byId(s.memberId);
        Priced p = new Priced();
        for (Line l : b.lines) {
            PLine pl = new PLine();
            pl.line = l;
            pl.item = srv.catalog.items.get(l.itemId);
            Seed.Size size = srv.catalog.size(pl.item, l.sizeId);
            pl.size = size != null ? size.name : null;
            pl.unit = l.reward ? 0 : srv.catalog.unitPrice(pl.item, l.sizeId, l.options);
            pl.paid = round2(pl.unit * l.quantity);
            pl.desc = srv.catalog.describe(pl.item, l.options);
            pl.restricted = srv.catalog.restrictedNow(pl.item, store);
            pl.incompatible = !Catalog.compatible(pl.item, b.method);
            p.lines.add(pl);
            p.subtotal += pl.paid;
            // A line outside its item's sale hours is no checkout conflict: the app checks the sale hours of
            // lines marked timeSaleRestriction itself and offers their removal; the order is refused below.
            if (pl.incompatible) p.conflicts.add(map("lineIds", new int[]{l.id}, "message", pl.item.name + " is not available for " + b.method));
        }
        p.subtotal = round2(p.subtotal);
        for (Seed.Multibuy mb : srv.seed.multibuys) {
            List<Double> units = new ArrayList<>();
            List<Integer> lineIds = new ArrayList<>();
            for (PLine pl : p.lines) {
                if (pl.line.reward || !in(mb.itemIds, pl.line.itemId)) continue;
                lineIds.add(pl.line.id);
                for (int q = 0; q < pl.line.quantity; q++) units.add(pl.unit);
            }
            units.sort(Comparator.reverseOrder());
            int groups = units.size() / mb.quantity;
            double saved = round2(units.subList(0, groups * mb.quantity).stream().mapToDouble(Double::doubleValue).sum() - groups * mb.price);
            if (saved > 0) {
                p.multibuy += saved;
                p.discounts.add(map("discount_id", mb.discountId, "discount_name", mb.name, "discount_type", "multibuy", "discount_amount", saved));
            }
            if (units.size() % mb.quantity != 0) p.missed.add(map("name", mb.name, "id", mb.discountId, "lineIds", lineIds));
        }
        double remaining = p.subtotal - p.multibuy;
        if (b.coupon != null) {
            p.coupon = coupon(b.coupon);
            p.couponProblem = couponProblem(s, p.coupon, p);
            if (p.couponProblem == null) {
                double base = p.coupon.itemIds == null ? remaining
                        : p.lines.stream().filter(pl -> in(p.coupon.itemIds, pl.line.itemId)).mapToDouble(pl -> pl.paid).sum();
                double d = "percent".equals(p.coupon.type) ? base * p.coupon.value / 100.0 : Math.min(p.coupon.value, base);
                p.couponDeduct = round2(Math.min(d, remaining));
                remaining -= p.couponDeduct;
            }
        }
        if (m != null && m.discountPercent > 0) {
            p.membersDiscount = round2(remaining * m.discountPercent / 100.0);
            remaining -= p.membersDiscount;
        }
        Seed.Loyalty loy = srv.seed.loyalty;
        if (m != null && b.points > 0 && p.subtotal >= loy.minimumBasketValue) {
            p.pointsDeduct = round2(Math.min(Math.min(b.points, m.loyaltyPoints) * loy.pointsToCurrencyRatio, remaining));
            p.pointsRedeemed = (int) Math.ceil(p.pointsDeduct / loy.pointsToCurrencyRatio - 1e-9);
            remaining -= p.pointsDeduct;
        }
        remaining = Math.max(0, remaining);
        if (m != null) p.pointsToEarn = (int) Math.floor(remaining * loy.currencyToPointsRatio + 1e-9);
        if (store != null && !b.lines.isEmpty()) {
            for (Seed.Surcharge sc : store.surcharges) {
                if (!sc.methods.contains(b.method) || (sc.below > 0 && p.subtotal >= sc.below)) continue;
                boolean removed = sc.can_remove && b.removedSurcharges.contains(sc.type_id);
                if (!removed) p.surchargeCost += sc.cost;
                p.surcharges.add(map("type_id", sc.type_id, "cost", sc.cost, "name", sc.name, "can_remove", sc.can_remove, "removed", removed));
            }
            if ("delivery".equals(b.method)) {
                p.delivery = store.free_delivery_over > 0 && p.subtotal >= store.free_delivery_over ? 0 : store.delivery_cost;
                p.tip = store.driverTipsEnabled ? b.tip : 0;
            }
        }
        p.surchargeCost = round2(p.surchargeCost);
        p.total = round2(remaining + p.surchargeCost + p.delivery + p.tip);
        return p;
    }

    Seed.Coupon coupon(String code) {
        return srv.seed.coupons.stream().filter(c -> c.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    /** Why the coupon does not apply to this basket (one of the app's message codes), or null. */
    private String couponProblem(StubServer.Session s, Seed.Coupon c, Priced p) {
        if (c == null) return "CODE_NOT_RECOGNISED";
        Basket b = s.basket;
        if (c.expires != null && srv.now().toLocalDate().isAfter(LocalDate.parse(c.expires))) return "CODE_EXPIRED";
        if (c.collectionOnly && !"collection".equals(b.method)) return "FOR_COLLECTION_ONLY";
        if (c.newCustomersOnly && srv.orders.hasOrdered(s)) return "NOT_NEW_CUSTOMER";
        if (c.itemIds != null && p.lines.stream().noneMatch(pl -> in(c.itemIds, pl.line.itemId))) return "NO_PRODUCTS_MATCHED";
        return p.subtotal < c.minSpend ? "MIN_SPEND_NOT_MET" : null;
    }

    /** JBasket for the session; basket_item_removed is reported once. */
    Map<String, Object> json(StubServer.Session s) {
        Basket b = s.basket;
        Priced p = price(s);
        Seed.Store store = store(b);
        Seed.Member m = s.memberId == null ? null : srv.members.byId(s.memberId);
        List<Object> lines = new ArrayList<>();
        for (PLine pl : p.lines) lines.add(lineJson(pl));
        Map<String, Object> out = map("menuGroupId", 1, "store_id", b.storeId == null ? 0 : b.storeId,
                "basket_item_removed", b.itemRemoved, "checkoutConflicts", p.conflicts, "lines", lines,
                "cost_subtotal", p.subtotal, "cost_total", p.total, "surcharges", map("lines", p.surcharges, "cost", p.surchargeCost),
                "discounts", p.discounts, "missedDiscounts", p.missed,
                "members_discount", p.membersDiscount, "members_discount_description", p.membersDiscount > 0 ? "Members discount" : null);
        b.itemRemoved = false;
        if (m != null) {
            Seed.Loyalty loy = srv.seed.loyalty;
            out.put("loyaltyPoints", map("loyaltyPoints", p.pointsRedeemed, "loyaltyReferRewardAccumulated", m.refer_friend_balance,
                    "accumulatedPoints", m.loyaltyPoints, "loyaltyPointsName", srv.seed.profile.get("loyaltyPointsName").getAsString(),
                    "pointsToCurrencyRatio", loy.pointsToCurrencyRatio, "currencyToPointsRatio", loy.currencyToPointsRatio,
                    "minimumBasketValue", loy.minimumBasketValue, "deductCost", p.pointsDeduct, "minimumPointsSpend", loy.minimumPointsSpend,
                    "maximumPointsSpend", Math.min(m.loyaltyPoints, loy.maximumPointsSpend), "pointsToBeEarned", p.pointsToEarn,
                    "loyaltySystem", srv.seed.profile.get("loyalty_system").getAsString()));
            Members.Subscription sub = srv.members.subscription(m);
            out.put("hasSubscription", sub != null);
            out.put("unsavedSubscriptionUpdate", sub != null && !srv.members.sameLines(sub, b.lines));
        }
        if (store != null) {
            boolean delivery = "delivery".equals(b.method);
            out.put("delivery", map("delivery_name", delivery ? "Delivery" : "table".equals(b.method) ? "Table service" : "Collection",
                    "order_method", b.method, "delivery_min_spend", delivery ? store.delivery_min_spend : 0.0, "delivery_cost", p.delivery,
                    "driverTip", p.tip, "delivery_time", delivery ? store.delivery_time_mins : 0, "build_time", store.build_time_mins,
                    "delivery_available", delivery && !canDeliver(s) ? 0 : 1, "deliveryDistanceMetres", deliveryDistance(s)));
            out.put("paymentGatewaySurcharges", store.paymentSurcharges);
        }
        out.put("deliveryDetails", b.delivery);
        out.put("billingDetails", b.billing != null ? b.billing : m != null ? srv.members.billing(m) : null);
        if (p.coupon != null) out.put("coupon", map("name", p.coupon.name, "code", p.coupon.code, "deductCost", p.couponDeduct));
        List<Object> recommended = new ArrayList<>();
        for (Seed.Item it : srv.catalog.items.values()) {
            if (it.recommend && !srv.catalog.soldOut(it) && b.lines.stream().noneMatch(l -> l.itemId == it.id)) recommended.add(srv.catalog.itemJson(it));
        }
        out.put("recommendations", map("items", recommended, "imagePaths", Catalog.imagePaths("items"), "markerImagePaths", Catalog.imagePaths("markers")));
        out.put("subscriptionType", b.subscriptionType);
        return out;
    }

    /** A line's description as the app reads it: the item name first, then its size and chosen options. */
    static List<String> titled(PLine pl) {
        List<String> out = new ArrayList<>();
        out.add(pl.item.name);
        if (pl.size != null) out.add(pl.size);
        out.addAll(pl.desc);
        return out;
    }

    private Map<String, Object> lineJson(PLine pl) {
        Line l = pl.line;
        return map("id", l.id, "size", pl.size == null ? "" : pl.size, "sizeId", l.sizeId == null ? 0 : l.sizeId, "unitPrice", pl.unit, "pricePaid", pl.paid,
                "shortDescription", pl.item.name, "customerInstructions", l.instructions, "arrayDescription", titled(pl),
                "quantity", l.quantity, "itemId", l.itemId, "compatibleMethods", pl.item.compatibleMethods,
                "reward", l.reward ? map("points", rewardCost(pl.item, l)) : null, "allowSubstitution", pl.item.allowSubstitution,
                "weekday", l.weekday, "optionValues", l.options.isEmpty() ? null : l.options, "timeSaleRestriction", pl.item.timeSaleRestriction);
    }

    /** Distance in metres from the basket's store to its delivery address (or the session location). */
    int deliveryDistance(StubServer.Session s) {
        Seed.Store store = store(s.basket);
        boolean addr = s.basket.deliveryLat != null;
        Double lat = addr ? s.basket.deliveryLat : s.lat, lng = addr ? s.basket.deliveryLng : s.lng;
        return store == null || lat == null ? 0 : (int) Math.round(Business.distance(store.latitude, store.longitude, lat, lng));
    }

    boolean canDeliver(StubServer.Session s) {
        Seed.Store store = store(s.basket);
        boolean located = s.basket.deliveryLat != null || s.lat != null;
        return store != null && store.has_deliveries && located && deliveryDistance(s) <= store.delivery_radius_m;
    }

    /** {"result": {status, message, basket}} for the session. */
    Map<String, Object> answer(StubServer.Req r) { return ok("basket", json(srv.session(r))); }

    /** Refuses, still sending the (unchanged) basket. */
    private RuntimeException no(StubServer.Session s, String code) { return refuse(code, "basket", json(s)); }

    Map<String, Object> get(StubServer.Req r) { return answer(r); }

    Map<String, Object> clear(StubServer.Req r) {
        srv.session(r).basket.clear();
        return answer(r);
    }

    private static int inBasket(Basket b, int itemId) {
        return b.lines.stream().filter(l -> l.itemId == itemId).mapToInt(l -> l.quantity).sum();
    }

    private void checkStock(StubServer.Session s, Seed.Item it, int more) {
        if (more > 0 && (it.sold_out != 0 || (it.stock != null && inBasket(s.basket, it.id) + more > it.stock))) throw no(s, "INSUFFICIENT_STOCK");
    }

    /** Points held by reward lines. */
    int rewardPoints(Basket b) {
        return b.lines.stream().filter(l -> l.reward).mapToInt(l -> rewardCost(srv.catalog.items.get(l.itemId), l) * l.quantity).sum();
    }

    private static Line find(Basket b, int lineId) {
        return b.lines.stream().filter(l -> l.id == lineId).findFirst().orElse(null);
    }

    private static TreeMap<Integer, List<Integer>> options(JsonObject o) {
        TreeMap<Integer, List<Integer>> out = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            List<Integer> vals = new ArrayList<>();
            for (JsonElement v : e.getValue().getAsJsonArray()) vals.add(v.getAsInt());
            out.put(Integer.parseInt(e.getKey()), vals);
        }
        return out;
    }

    /** A default line for an item: its default size and options. */
    Line defaultLine(Seed.Item it, int quantity) {
        Line l = new Line();
        l.itemId = it.id;
        l.quantity = quantity;
        l.sizeId = it.sizes.isEmpty() ? null : srv.catalog.size(it, null).id;
        l.options = srv.catalog.defaults(it);
        return l;
    }

    /**
     * changeItemBasketQuantity: adds quantityChange of an item with a size and options (the
     * defaults when none are sent), merging with an identical line; with basketLineId it edits
     * that line. weekdaysQuantity sets one line per weekday (subscriptions).
     */
    Map<String, Object> changeItem(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        Basket b = s.basket;
        Seed.Item it = srv.catalog.items.get(r.i("itemId"));
        if (it == null) throw no(s, "ITEM_NOT_FOUND");
        Line old = r.has("basketLineId") ? find(b, r.i("basketLineId")) : null;
        if (r.has("basketLineId") && old == null) throw no(s, "LINE_NOT_FOUND");
        Line want = old != null ? old.copy() : defaultLine(it, 0);
        if (r.in("sizeId") != null && r.i("sizeId") != 0) want.sizeId = r.i("sizeId");
        if (r.o("options") != null) want.options = options(r.o("options"));
        if (r.has("instructions") || old == null) want.instructions = blank(r.s("instructions")) ? null : r.s("instructions");
        want.reward = old != null ? old.reward : r.i("addAsReward") == 1;
        if (old == null) want.weekday = r.in("weekday");
        String problem = srv.catalog.normalise(it, want.sizeId, want.options);
        if (problem != null) throw no(s, problem);
        if (want.reward && s.memberId == null) throw no(s, "LOGIN_REQUIRED");
        JsonObject perDay = r.o("weekdaysQuantity");
        if (perDay != null) {
            for (Map.Entry<String, JsonElement> e : perDay.entrySet()) {
                Line day = want.copy();
                day.weekday = Integer.parseInt(e.getKey());
                day.quantity = e.getValue().getAsInt();
                Line same = b.lines.stream().filter(day::sameChoice).findFirst().orElse(null);
                if (same != null) same.quantity = day.quantity;
                else if (day.quantity > 0) b.add(day);
            }
            b.lines.removeIf(l -> l.quantity <= 0);
            return answer(r);
        }
        int change = r.i("quantityChange");
        checkStock(s, it, change);
        if (want.reward && change > 0 && b.points + rewardPoints(b) + rewardCost(it, want) * change > srv.members.byId(s.memberId).loyaltyPoints) {
            throw no(s, "NOT_ENOUGH_POINTS");
        }
        if (old != null) b.lines.remove(old);
        Line target = b.lines.stream().filter(want::sameChoice).findFirst().orElse(null);
        if (target == null) {
            want.quantity += change;
            if (want.quantity > 0) {
                if (old != null) b.lines.add(want); else b.add(want);
            }
        } else {
            target.quantity += (old != null ? old.quantity : 0) + change;
            if (target.quantity <= 0) b.lines.remove(target);
        }
        b.lines.sort(Comparator.comparingInt(l -> l.id));
        return answer(r);
    }

    Map<String, Object> changeLine(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        Line l = find(s.basket, r.i("basketLineId"));
        if (l == null) throw no(s, "LINE_NOT_FOUND");
        checkStock(s, srv.catalog.items.get(l.itemId), r.i("quantityChange"));
        l.quantity += r.i("quantityChange");
        if (l.quantity <= 0) s.basket.lines.remove(l);
        return answer(r);
    }

    Map<String, Object> removeLine(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        if (!s.basket.lines.removeIf(l -> l.id == r.i("lineId"))) throw no(s, "LINE_NOT_FOUND");
        return answer(r);
    }

    /** applyCoupon: refused with the app's codes (CODE_NOT_RECOGNISED, MIN_SPEND_NOT_MET with min_spend, ...). */
    Map<String, Object> applyCoupon(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        String code = r.s("couponCode");
        Seed.Coupon c = blank(code) ? null : coupon(code);
        String problem = couponProblem(s, c, price(s));
        String device = s.deviceId != null ? s.deviceId : s.token;
        if (problem == null && c.maxPerDevice > 0 && couponUses.getOrDefault(device, Map.of()).getOrDefault(c.code, 0) >= c.maxPerDevice) {
            problem = "ALREADY_USED_FOR_THIS_DEVICE";
        }
        if (problem != null) return fail(problem, "basket", json(s), "coupon", "MIN_SPEND_NOT_MET".equals(problem) ? map("min_spend", c.minSpend) : null);
        s.basket.coupon = c.code;
        return answer(r);
    }

    Map<String, Object> removeCoupon(StubServer.Req r) {
        srv.session(r).basket.coupon = null;
        return answer(r);
    }

    /** redeemLoyaltyPoints: the member must hold the points, within the spend limits and basket minimum. */
    Map<String, Object> redeemPoints(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        Seed.Member m = srv.member(r);
        if (m == null) throw no(s, "LOGIN_REQUIRED");
        int pts = r.i("loyaltyPoints");
        Seed.Loyalty loy = srv.seed.loyalty;
        if (pts <= 0 || pts > m.loyaltyPoints - rewardPoints(s.basket)) throw no(s, "NOT_ENOUGH_POINTS");
        if (pts < loy.minimumPointsSpend || pts > loy.maximumPointsSpend) throw no(s, "INVALID_POINTS_AMOUNT");
        if (price(s).subtotal < loy.minimumBasketValue) throw no(s, "MIN_SPEND_NOT_MET");
        s.basket.points = pts;
        return answer(r);
    }

    Map<String, Object> removePoints(StubServer.Req r) {
        srv.session(r).basket.points = 0;
        return answer(r);
    }

    /** removeTimeRestrictedItems: drops lines that cannot be sold now (or not by this method). */
    Map<String, Object> removeRestricted(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        Set<Integer> drop = new HashSet<>();
        for (PLine pl : price(s).lines) if (pl.restricted || pl.incompatible) drop.add(pl.line.id);
        s.basket.itemRemoved = s.basket.lines.removeIf(l -> drop.contains(l.id));
        return answer(r);
    }

    Map<String, Object> toggleSurcharge(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        int type = r.i("surcharge_type_id");
        Seed.Store store = store(s.basket);
        Seed.Surcharge sc = store == null ? null : store.surcharges.stream().filter(x -> x.type_id == type).findFirst().orElse(null);
        if (sc == null) throw no(s, "SURCHARGE_NOT_FOUND");
        if (!sc.can_remove) throw no(s, "SURCHARGE_NOT_REMOVABLE");
        if (!s.basket.removedSurcharges.remove(type)) s.basket.removedSurcharges.add(type);
        return answer(r);
    }

    Map<String, Object> setTip(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        double tip = r.d("tipValue");
        Seed.Store store = store(s.basket);
        if (tip < 0) throw no(s, "INVALID_TIP");
        if (tip > 0 && (store == null || !store.driverTipsEnabled || !"delivery".equals(s.basket.method))) throw no(s, "TIPS_NOT_AVAILABLE");
        s.basket.tip = round2(tip);
        return answer(r);
    }

    /**
     * setBasketAddresses (nonce): billing and delivery details. With updateUser=1 a guest registers
     * (email as username, password) or a member's details are updated; a member's delivery
     * address is kept in their address book.
     */
    Map<String, Object> setAddresses(StubServer.Req r) {
        StubServer.Session s = srv.session(r);
        srv.nonce(r);
        String email = r.s("email");
        if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("INVALIDEMAIL");
        Seed.Member m = srv.member(r);
        if (r.i("updateUser") == 1) {
            if (m == null) {
                String password = r.s("password");
                if (srv.members.byEmail(email) != null) return fail("USEREXISTS");
                if (password == null || password.length() < 6) return fail("INVALIDPASSWORD", "message_detail", "Passwords need at least 6 characters");
                m = srv.members.register(email, password);
                s.memberId = m.id;
            }
            m.firstName = r.s("firstName"); m.lastName = r.s("lastName"); m.telephone = r.s("telephone");
            m.addressLine1 = r.s("addressLine1"); m.addressLine2 = r.s("addressLine2"); m.town = r.s("town");
            m.postcode = r.s("postcode"); m.country = r.s("country"); m.marketing_opt_in = r.b("marketing_opt_in");
            if (r.has("dob")) m.dob = r.s("dob");
        }
        Basket b = s.basket;
        b.billing = new LinkedHashMap<>();
        for (String k : new String[]{"firstName", "lastName", "email", "telephone", "addressLine1", "addressLine2", "town", "postcode", "country"}) {
            b.billing.put(k, r.s(k));
        }
        if (!blank(r.s("deliveryAddressLine1")) || !blank(r.s("deliveryPostcode"))) {
            Seed.Postcode pc = srv.business.postcode(r.s("deliveryPostcode"));
            if ("delivery".equals(b.method) && pc == null) return fail("INVALID_POSTCODE", "message_detail", "We could not find that postcode");
            b.delivery = map("addressLine1", r.s("deliveryAddressLine1"), "addressLine2", r.s("deliveryAddressLine2"),
                    "town", r.s("deliveryTown"), "postcode", r.s("deliveryPostcode"));
            b.deliveryLat = pc != null ? pc.lat : null;
            b.deliveryLng = pc != null ? pc.lng : null;
            if (m != null && pc != null) srv.members.keepAddress(m, r.s("deliveryAddressLine1"), r.s("deliveryAddressLine2"), r.s("deliveryTown"), pc.postcode);
        }
        return ok("basket", json(s), "refer_friend_code", m != null ? m.refer_friend_code : null);
    }

    /** Copies lines (e.g. of a past order) into the basket, skipping items that cannot be ordered now. */
    void addLines(Basket b, List<Line> lines) {
        for (Line l : lines) {
            Seed.Item it = srv.catalog.items.get(l.itemId);
            if (it == null || srv.catalog.soldOut(it) || l.reward) {
                b.itemRemoved = true;
                continue;
            }
            Line c = l.copy();
            Line same = b.lines.stream().filter(c::sameChoice).findFirst().orElse(null);
            if (same != null) same.quantity += c.quantity;
            else b.add(c);
        }
    }

    /** A line from a seed order: {"itemId", "quantity", "sizeId", "options": {"12": [3, 4]}}. */
    Line seedLine(JsonObject j) {
        Line l = defaultLine(srv.catalog.items.get(j.get("itemId").getAsInt()), j.has("quantity") ? j.get("quantity").getAsInt() : 1);
        if (j.has("sizeId")) l.sizeId = j.get("sizeId").getAsInt();
        if (j.has("options")) l.options = options(j.getAsJsonObject("options"));
        return l;
    }
}
