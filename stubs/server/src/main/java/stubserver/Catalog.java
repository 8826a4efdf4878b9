/*
 * Serves menu requests from the seeded items and categories, which are held in two maps keyed by
 * id. It answers category pages, single items and name or description search, and it holds the
 * size, option and price rules that basket lines are checked and priced with.
 */
package stubserver;

import com.google.gson.*;
import java.time.*;
import java.util.*;
import java.util.stream.*;

import static stubserver.StubServer.*;

/** The menu: categories, items with sizes and options, search, and the price of one item line. */
final class Catalog {
    private final StubServer srv;
    final Map<Integer, Seed.Item> items = new LinkedHashMap<>();
    final Map<Integer, Seed.Category> categories = new LinkedHashMap<>();

    Catalog(StubServer srv) {
        this.srv = srv;
        for (Seed.Item i : srv.seed.items) items.put(i.id, i);
        for (Seed.Category c : srv.seed.categories) categories.put(c.id, c);
    }

    /** Image path entries for the usual screen scales, e.g. items/2x/ for scale 2. */
    static List<Object> imagePaths(String dir) {
        return Stream.of("1", "1.5", "2", "3", "4").map(s -> map("path", dir + "/" + s + "x/", "scale", Double.parseDouble(s))).collect(Collectors.toList());
    }

    boolean soldOut(Seed.Item it) { return it.sold_out != 0 || (it.stock != null && it.stock <= 0); }

    /** The item in the app's JItem shape; the seed-only fields are left out. */
    JsonObject itemJson(Seed.Item it) {
        JsonObject o = srv.gson.toJsonTree(it).getAsJsonObject();
        for (String k : new String[]{"cat", "stock", "recommend"}) o.remove(k);
        o.addProperty("sold_out", soldOut(it) ? 1 : 0);
        if (it.menuPrice == 0) o.addProperty("menuPrice", basePrice(it, null));
        return o;
    }

    private List<Object> subCategories(int parent) {
        return categories.values().stream().filter(c -> c.parent == parent).collect(Collectors.toList());
    }

    private List<Object> itemsOf(int catId) {
        return items.values().stream().filter(i -> i.cat == catId).map(this::itemJson).collect(Collectors.toList());
    }

    private List<Object> multibuys(Integer onlyId) {
        return srv.seed.multibuys.stream().filter(m -> onlyId == null || onlyId == m.discountId)
                .map(m -> map("discountId", m.discountId, "itemIds", m.itemIds, "overlayText", m.overlayText)).collect(Collectors.toList());
    }

    /** One menu page (JPages shape): a category with its sub-categories and items. */
    Map<String, Object> page(int catId) {
        Seed.Category c = categories.get(catId);
        return map("categoryId", catId, "categoryTitle", c != null ? c.name : srv.seed.profile.get("rootCategoryTitle").getAsString(),
                "subCategories", subCategories(catId), "multibuyDiscounts", multibuys(null), "items", itemsOf(catId));
    }

    Map<String, Object> pageImagePaths() {
        return map("itemImagePaths", imagePaths("items"), "categoryImagePaths", imagePaths("categories"),
                "bannerImagePaths", imagePaths("banners"), "listHeaderImagePaths", imagePaths("headers"), "markerImagePaths", imagePaths("markers"));
    }

    /** getCategoriesAndItems: the root (no categoryId), one category, or a multibuy's items (discountId). */
    Map<String, Object> categories(StubServer.Req r) {
        srv.session(r);
        List<Object> subs, its;
        Integer discountId = r.in("discountId");
        if (discountId != null) {
            Seed.Multibuy m = srv.seed.multibuys.stream().filter(x -> x.discountId == discountId).findFirst().orElse(null);
            if (m == null) return fail("DISCOUNT_NOT_FOUND");
            subs = new ArrayList<>();
            its = new ArrayList<>();
            for (int id : m.itemIds) if (items.containsKey(id)) its.add(itemJson(items.get(id)));
        } else {
            int catId = r.has("categoryId") ? r.i("categoryId") : 0;
            if (catId != 0 && !categories.containsKey(catId)) return fail("CATEGORY_NOT_FOUND");
            subs = subCategories(catId);
            its = itemsOf(catId);
        }
        Map<String, Object> res = map("status", true, "message", "", "subCategories", subs, "items", its, "multibuyDiscounts", multibuys(discountId));
        res.putAll(pageImagePaths());
        return map("result", res);
    }

    Map<String, Object> item(StubServer.Req r) {
        srv.session(r);
        Seed.Item it = items.get(r.i("itemId"));
        if (it == null) return fail("ITEM_NOT_FOUND");
        return ok("item", itemJson(it), "imagePaths", imagePaths("items"), "markerImagePaths", imagePaths("markers"));
    }

    /** globalSearch: categories and items whose name (or an item's description) contains the term. */
    Map<String, Object> search(StubServer.Req r) {
        srv.session(r);
        String term = r.s("searchTerm");
        String t = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        if (!t.isEmpty()) {
            for (Seed.Category c : categories.values()) {
                if (c.name.toLowerCase(Locale.ROOT).contains(t)) {
                    found.add(map("id", c.id, "name", c.name, "app_image", c.app_image, "item_type", "category",
                            "cat_id", c.id, "menuSearchResultType", "category"));
                }
            }
            for (Seed.Item i : items.values()) {
                boolean hit = i.name.toLowerCase(Locale.ROOT).contains(t)
                        || (i.description != null && i.description.toLowerCase(Locale.ROOT).contains(t));
                if (hit) {
                    double p = basePrice(i, null);
                    found.add(map("id", i.id, "name", i.name, "app_image", i.appImage, "appGridImage", i.appGridImage,
                            "price", p, "menu_price", p, "item_type", "item", "item_id", i.id, "cat_id", i.cat, "menuSearchResultType", "item"));
                }
            }
        }
        return ok("searchResult", found, "searchTerm", term, "itemImagePaths", imagePaths("items"), "categoryImagePaths", imagePaths("categories"));
    }

    /** getGlobalSearchDetails: the category's page followed by one page per sub-category. */
    Map<String, Object> searchDetails(StubServer.Req r) {
        srv.session(r);
        int catId = r.i("categoryId");
        if (catId != 0 && !categories.containsKey(catId)) return fail("CATEGORY_NOT_FOUND");
        List<Object> pages = new ArrayList<>();
        pages.add(page(catId));
        for (Seed.Category c : categories.values()) if (c.parent == catId && c.id != catId) pages.add(page(c.id));
        return ok("imagePaths", pageImagePaths(), "pages", pages);
    }

    Seed.Size size(Seed.Item it, Integer sizeId) {
        if (it.sizes.isEmpty()) return null;
        for (Seed.Size s : it.sizes) if (sizeId != null && s.id == sizeId) return s;
        if (sizeId != null && sizeId != 0) return null;
        for (Seed.Size s : it.sizes) if (s.def) return s;
        return it.sizes.get(0);
    }

    double basePrice(Seed.Item it, Integer sizeId) {
        Seed.Size s = size(it, sizeId);
        return s != null ? s.price : it.price;
    }

    /** An option with dependencies applies only when one of those option values is chosen. */
    private static boolean active(Seed.Option o, Map<Integer, List<Integer>> sel) {
        return o.dependencies == null || o.dependencies.length == 0
                || sel.values().stream().flatMap(List::stream).anyMatch(v -> Arrays.stream(o.dependencies).anyMatch(d -> d == v));
    }

    /** The default selection: each applicable option's default values. */
    TreeMap<Integer, List<Integer>> defaults(Seed.Item it) {
        TreeMap<Integer, List<Integer>> sel = new TreeMap<>();
        for (Seed.Option o : it.options) {
            if (!active(o, sel)) continue;
            List<Integer> vals = new ArrayList<>();
            for (Seed.OptionValue v : o.values) if (v.def != 0) vals.add(v.id);
            if (!vals.isEmpty()) sel.put(o.id, vals);
        }
        return sel;
    }

    /**
     * Checks and tidies a size and selection: returns null when valid, else an error code.
     * Selections of options whose dependency value is not chosen are dropped.
     */
    String normalise(Seed.Item it, Integer sizeId, TreeMap<Integer, List<Integer>> sel) {
        if (it.sizes.isEmpty() ? sizeId != null && sizeId != 0 : size(it, sizeId) == null) return "INVALID_SIZE";
        for (Integer optId : sel.keySet()) if (it.options.stream().noneMatch(o -> o.id == optId)) return "INVALID_OPTIONS";
        for (Seed.Option o : it.options) {
            List<Integer> vals = sel.getOrDefault(o.id, new ArrayList<>());
            if (!active(o, sel)) {
                sel.remove(o.id);
                continue;
            }
            for (int v : vals) if (o.values.stream().noneMatch(x -> x.id == v)) return "INVALID_OPTIONS";
            int max = o.mutuallyExclusive ? 1 : o.instances;
            if (vals.size() < o.minSelected || (max > 0 && vals.size() > max)) return "INVALID_OPTIONS";
            if (vals.isEmpty()) sel.remove(o.id);
        }
        return null;
    }

    /** Unit price: the size's (or item's) price plus chosen option values, after the free instances. */
    double unitPrice(Seed.Item it, Integer sizeId, Map<Integer, List<Integer>> sel) {
        Seed.Size size = size(it, sizeId);
        double p = basePrice(it, sizeId);
        for (Seed.Option o : it.options) {
            List<Integer> vals = sel.get(o.id);
            if (vals == null) continue;
            for (int k = 0; k < vals.size(); k++) {
                if (k < o.extraCostInstancesThreshold) continue;
                Seed.OptionValue v = value(o, vals.get(k));
                double cost = v.extraCost;
                if (size != null) for (Seed.SizeCost sc : v.extraSizeCosts) if (sc.sizeId == size.id) cost = sc.extraCost;
                p += cost;
            }
        }
        return StubServer.round2(p);
    }

    private static Seed.OptionValue value(Seed.Option o, int id) {
        return o.values.stream().filter(v -> v.id == id).findFirst().orElseThrow();
    }

    /** Line description: chosen values (with counts), and removed ingredients as "No X". */
    List<String> describe(Seed.Item it, Map<Integer, List<Integer>> sel) {
        List<String> out = new ArrayList<>();
        for (Seed.Option o : it.options) {
            List<Integer> vals = sel.getOrDefault(o.id, List.of());
            if (o.is_ingredients) {
                for (Seed.OptionValue v : o.values) if (v.def != 0 && !vals.contains(v.id)) out.add("No " + v.name);
                continue;
            }
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (int v : vals) counts.merge(v, 1, Integer::sum);
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                String name = value(o, e.getKey()).name;
                out.add(e.getValue() > 1 ? e.getValue() + " x " + name : name);
            }
        }
        return out;
    }

    /** True when the item has a sale window and the store's current time is outside it. */
    boolean restrictedNow(Seed.Item it, Seed.Store store) {
        if (!it.timeSaleRestriction || store == null || store.saleStartTimeForRestrictedItems == null) return false;
        LocalTime now = srv.now(ZoneId.of(store.time_zone)).toLocalTime();
        LocalTime from = LocalTime.parse(store.saleStartTimeForRestrictedItems), to = LocalTime.parse(store.saleEndTimeForRestrictedItems);
        return from.isBefore(to) ? now.isBefore(from) || !now.isBefore(to) : now.isBefore(from) && !now.isBefore(to);
    }

    /** Whether the item may be ordered by this method ("delivery", "collection", "table"). */
    static boolean compatible(Seed.Item it, String method) {
        return it.compatibleMethods == null || method == null || Arrays.asList(it.compatibleMethods.split(",")).contains(method);
    }
}
