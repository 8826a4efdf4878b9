package stubserver;

import com.google.gson.*;
import com.google.gson.annotations.SerializedName;
import java.util.*;

/**
 * The seed file (seed.json) as read by Gson. Menu classes use the app's own JSON field names, so
 * they are sent back as they are (plus a few seed-only fields, which the app ignores).
 */
final class Seed {
    int businessId;
    String apiVersionURL = "mobile_api/v1/";
    int minAndroidAppVersion;
    JsonObject profile = new JsonObject();
    Loyalty loyalty = new Loyalty();
    List<Store> stores = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Item> items = new ArrayList<>();
    List<Multibuy> multibuys = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Postcode> postcodes = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<JsonObject> driverAppSettings = new ArrayList<>();
    List<SeedOrder> orders = new ArrayList<>();
    List<Campaign> campaigns = new ArrayList<>();
    JsonObject appStyle = new JsonObject();
    JsonObject helpSlides = new JsonObject();
    JsonObject gallery = new JsonObject();

    static final class Loyalty {
        double pointsToCurrencyRatio = 0.01, currencyToPointsRatio = 10, minimumBasketValue;
        int minimumPointsSpend, maximumPointsSpend = Integer.MAX_VALUE;
    }

    static final class Segment {
        String open, close; // "HH:mm"
    }

    static final class Store {
        int id;
        String name, address1, address2, address3, city, state, country, postcode, contact_no, time_zone = "Europe/London";
        double latitude, longitude;
        int[] types = {};
        boolean has_deliveries, has_collections, has_order_to_table, accepts_cash_payments, accepts_table_orders_cash_payments;
        int build_time_mins, delivery_time_mins, advanced_order_delay_time_mins;
        double delivery_cost, delivery_min_spend, free_delivery_over;
        int delivery_radius_m, slot_capacity;
        boolean driverTipsEnabled;
        Integer driverId; // new delivery orders are offered to this driver
        String saleStartTimeForRestrictedItems, saleEndTimeForRestrictedItems;
        Map<String, List<Segment>> collectionHours = new LinkedHashMap<>(), deliveryHours = new LinkedHashMap<>();
        List<Segment> tableHours = new ArrayList<>();
        List<Table> tables = new ArrayList<>();
        Map<String, String> holidays = new LinkedHashMap<>();
        List<Surcharge> surcharges = new ArrayList<>();
        List<JsonObject> paymentSurcharges = new ArrayList<>();
        JsonObject extra = new JsonObject();
    }

    static final class Table {
        String name;
        int places;
    }

    static final class Surcharge {
        int type_id;
        String name, methods = "delivery,collection,table";
        double cost, below; // below > 0: only charged while the subtotal is under it
        boolean can_remove;
    }

    static final class Category {
        int id, parent;
        String name, app_image, list_header_image, description, subtitle, gridStyle;
        boolean gridMode, show_banner_subtitle_in_list_header;
        JsonObject bannerData;
    }

    static final class Item {
        int id, cat;
        String name, description, appImage, appGridImage, appGridLargeImage, unitMetric, availability_description, compatibleMethods;
        double price, menuPrice, wasPrice;
        Integer unitsInPack, stock; // stock null = unlimited
        Double unitVolume;
        boolean allowSubstitution, acceptInstructions, quickAdd, timeSaleRestriction, isPizza, variablePrice, steppedDependencies, recommend;
        int sold_out, age_restriction_years_old;
        List<JsonObject> markers = new ArrayList<>();
        List<Option> options = new ArrayList<>();
        List<Size> sizes = new ArrayList<>();
    }

    static final class Option {
        int id, instances, minSelected, extraCostInstancesThreshold;
        String name, placeholder;
        boolean is_ingredients, mutuallyExclusive, displayAsGrid;
        int[] dependencies; // option value ids: the option applies only when one of them is chosen
        List<OptionValue> values = new ArrayList<>();
    }

    static final class OptionValue {
        int id;
        String name;
        double extraCost;
        @SerializedName("default") int def;
        List<SizeCost> extraSizeCosts = new ArrayList<>();
    }

    static final class SizeCost {
        int sizeId;
        double extraCost;
    }

    static final class Size {
        int id;
        String name;
        double price;
        @SerializedName("default") boolean def;
    }

    static final class Multibuy {
        int discountId, quantity;
        String name, overlayText;
        int[] itemIds;
        double price; // price of each group of `quantity` items
    }

    static final class Coupon {
        String code, name, type = "fixed", expires; // type "fixed" or "percent"; expires yyyy-MM-dd
        double value, minSpend;
        boolean collectionOnly, newCustomersOnly;
        int maxPerDevice;
        int[] itemIds;
    }

    static final class Postcode {
        String postcode, town, county;
        double lat, lng;
        List<String> addresses = new ArrayList<>();
    }

    static final class Member {
        int id;
        String email, password, type = "customer", firstName, lastName, telephone, addressLine1, addressLine2, town, postcode, country, dob;
        String refer_friend_code, endDriverShiftRestrictions, fbAccessToken, last_postcode, last_collection_store_id;
        String invitedWith; // the invite (refer) code the member joined with; its mobile must then be verified
        JsonObject subscription; // a standing subscription: {"type": "weekly", "lines": [seed lines], "holidays": [{"start", "end"}]}
        boolean marketing_opt_in, canRequestUnassignedOrders, canRefundItems, mobileValidated;
        int loyaltyPoints;
        double refer_friend_balance, discountPercent;
        List<Address> addresses = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
    }

    static final class Address {
        int id;
        String address1, address2, city, postcode, state, country, driver_instructions, company_name, firstname, lastname;
    }

    static final class Card {
        String id, gateway, brand, last4, token; // gateway "stripe", "realex" or "square"
        int expMonth, expYear;
    }

    static final class SeedOrder {
        int memberId, storeId, minutesAgo;
        Integer driverId, addressId;
        String method, paymentGateway, status;
        boolean settled;
        List<JsonObject> lines = new ArrayList<>();
    }

    static final class Campaign {
        int id;
        double lat, lng, radius_m;
        String displayMessage, image, action, postcode;
        Integer itemId, categoryId;
    }
}
