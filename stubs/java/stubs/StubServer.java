/*
 * Stand-in for the shop's REST API (GoSellService and MarketService), which can't be had here.
 * It answers only the calls that the app makes, computed from stubs/data.json and each request;
 * orders that it creates and cart edits stay in memory. Run it alone with the README's command.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class StubServer {
    public static final int PORT = 8080;
    private static final Gson GSON = new Gson();
    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject o) -> o.get("createdDate").getAsString()).reversed();

    private final JsonObject data = loadData();
    private final HttpServer server;

    /** An answer other than 200, thrown from deep in a call. */
    private static class Answer extends RuntimeException {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    public static JsonObject loadData() {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "data.json"), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("stubs/data.json can't be read", e);
        }
    }

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stand-in API on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            JsonElement body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonElement.class);
            answer = route(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), query, body);
        } catch (Answer a) {
            status = a.status;
            answer = a.body;
        } catch (RuntimeException e) {
            status = 400;
            answer = obj("message", String.valueOf(e));
        }
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange exchange, String call, Map<String, String> q, JsonElement body) {
        String[] p = call.split("/");
        if (p.length > 2 && p[1].equals("stores") && !p[2].equals(store().get("id").getAsString())) {
            throw new Answer(404, obj("message", "error.store.notFound"));
        }
        String c = call.replaceFirst("^(\\w+ /stores)/\\d+", "$1").replaceFirst("/branches/\\d+/", "/branches/_/");
        switch (c) {
            case "GET /stores/partner-orders":
                return partnerOrders(q);
            case "GET /stores/products/latest":
            case "GET /stores/products/services":
            case "GET /stores/products/discount":
                return productPage(exchange, p[4], q);
            case "GET /stores/segments":
                return segments(q.get("userId"));
            case "GET /stores/branches/_/products":
                return branchProducts(p[4]);
            case "GET /stores/customers":
                return array("customers");
            case "GET /stores/customers/summary":
                return orderSummary(q.get("username"));
            case "POST /orders/partner/vat":
            case "POST /orders/vat":
                return obj("totalVATAmount", vat(body.getAsJsonObject().getAsJsonArray("items")));
            case "POST /wholesale/pricing":
                return wholesalePricing(body.getAsJsonArray());
            case "POST /membership/order":
            case "POST /membership":
                return membership(body.getAsJsonObject());
            case "POST /orders/partner":
                return createPartnerOrder(body.getAsJsonObject());
            case "POST /coupons/check":
                return obj("couponCode", str(body, "couponCode"), "discountAmount", couponDiscount(body.getAsJsonObject()));
            case "POST /stores/wholesale-campaigns":
                return wholesaleCampaigns(body.getAsJsonObject().getAsJsonArray("itemIds"));
            case "GET /stores/cart":
                return cart();
            case "PUT /cart/items":
                cartLine(body.getAsJsonObject().get("itemId").getAsLong(), longOr(body, "modelId", 0), null)
                        .addProperty("quantity", positive(body.getAsJsonObject().get("quantity").getAsInt()));
                return cart();
            case "DELETE /cart/items":
                array("cart").remove(cartLine(Long.parseLong(q.get("itemId")), q.get("modelId").isEmpty() ? 0 : Long.parseLong(q.get("modelId")),
                        Long.parseLong(q.get("branchId"))));
                return cart();
            case "POST /earn-points":
                return obj("point", (long) Math.floor(body.getAsJsonObject().get("amount").getAsDouble() / store().get("pointRate").getAsDouble()));
            case "POST /checkout":
                return checkout(body.getAsJsonObject());
            case "GET /stores/coupons":
                return coupons(q.get("type"));
            case "GET /stores/payment-settings":
                return obj("smartPaypalButtonEnabled", store().get("smartPaypalButtonEnabled"));
            default:
                throw new Answer(404, obj("message", "error.notFound"));
        }
    }

    // Partner orders created within [fromDate, toDate], newest first, one page.
    private JsonObject partnerOrders(Map<String, String> q) {
        Instant from = instant(q.get("fromDate"), "T00:00:00Z");
        Instant to = instant(q.get("toDate"), "T23:59:59Z");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : array("orders")) {
            JsonObject order = e.getAsJsonObject();
            Instant created = Instant.parse(order.get("createdDate").getAsString());
            if (q.get("partnerCode") != null && q.get("partnerCode").equals(str(order, "partnerCode"))
                    && !created.isBefore(from) && !created.isAfter(to)) {
                orders.add(order);
            }
        }
        orders.sort(NEWEST_FIRST);
        return obj("orders", page(orders, q));
    }

    private JsonArray productPage(HttpExchange exchange, String kind, Map<String, String> q) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : array("products")) {
            JsonObject product = e.getAsJsonObject();
            double price = product.get("price").getAsDouble();
            double newPrice = product.get("newPrice").getAsDouble();
            boolean service = product.get("service").getAsBoolean();
            if (kind.equals("services") ? service : !service && (kind.equals("latest") || newPrice < price)) {
                products.add(obj("id", product.get("itemId"), "name", product.get("name"), "price", price, "newPrice", newPrice,
                        "discountPercent", Math.round((price - newPrice) * 100 / price), "createdDate", product.get("createdDate")));
            }
        }
        products.sort(NEWEST_FIRST);
        exchange.getResponseHeaders().set("X-Total-Count", String.valueOf(products.size()));
        return page(products, q);
    }

    // The lowest price that each product's tiers give the user's segments.
    private JsonObject segments(String userId) {
        JsonArray segmentIds = segmentIds(userId);
        JsonArray items = new JsonArray();
        for (JsonElement e : array("products")) {
            JsonObject product = e.getAsJsonObject();
            Double lowest = null;
            for (JsonElement t : product.getAsJsonArray("wholesale")) {
                JsonObject tier = t.getAsJsonObject();
                if (tier.has("segmentId") && segmentIds.contains(tier.get("segmentId"))
                        && (lowest == null || tier.get("price").getAsDouble() < lowest)) {
                    lowest = tier.get("price").getAsDouble();
                }
            }
            if (lowest != null) {
                items.add(obj("itemId", product.get("itemId"), "minQuantity", 1, "price", lowest));
            }
        }
        return obj("wholesaleItems", items);
    }

    private JsonArray branchProducts(String branchId) {
        branch(Long.parseLong(branchId));
        JsonArray products = new JsonArray();
        for (JsonElement e : array("products")) {
            JsonObject product = e.getAsJsonObject();
            products.add(obj("itemId", product.get("itemId").getAsString(), "branchId", Long.parseLong(branchId), "name", product.get("name"),
                    "price", product.get("newPrice"), "stock", stock(product, branchId)));
        }
        return products;
    }

    private JsonObject orderSummary(String username) {
        String userId = str(customerBy("username", username), "userId");
        long count = 0;
        double purchase = 0;
        for (JsonElement e : array("orders")) {
            if (userId.equals(str(e, "buyerUserId"))) {
                count++;
                purchase += e.getAsJsonObject().get("bcOrderTotal").getAsDouble();
            }
        }
        return obj("totalOrder", count, "totalPurchase", purchase);
    }

    // Each line's amount at its product's VAT rate.
    private double vat(JsonArray items) {
        double vat = 0;
        for (JsonElement item : items) {
            vat += amount(item) * product(item).get("vatRate").getAsDouble() / 100;
        }
        return vat;
    }

    private JsonArray wholesalePricing(JsonArray requests) {
        JsonArray prices = new JsonArray();
        for (JsonElement request : requests) {
            JsonObject product = product(request);
            Double price = tierPrice(product, request.getAsJsonObject().get("quantity").getAsInt(), str(request, "userId"));
            if (price != null) {
                prices.add(obj("itemId", product.get("itemId"), "modelId", request.getAsJsonObject().get("modelId"), "price", price));
            }
        }
        return prices;
    }

    // The lowest price of the tiers reached by the quantity that are for everyone or for one of the user's segments.
    private Double tierPrice(JsonObject product, int quantity, String userId) {
        JsonArray segmentIds = segmentIds(userId);
        Double lowest = null;
        for (JsonElement t : product.getAsJsonArray("wholesale")) {
            JsonObject tier = t.getAsJsonObject();
            if (quantity >= tier.get("minQuantity").getAsInt() && (!tier.has("segmentId") || segmentIds.contains(tier.get("segmentId")))
                    && (lowest == null || tier.get("price").getAsDouble() < lowest)) {
                lowest = tier.get("price").getAsDouble();
            }
        }
        return lowest;
    }

    // The customer's membership share of the amount, or of the items' amounts.
    private JsonObject membership(JsonObject request) {
        JsonObject customer = customerBy("userId", str(request, "userId"));
        double amount = 0;
        if (request.has("items")) {
            for (JsonElement item : request.getAsJsonArray("items")) {
                amount += amount(item);
            }
        } else {
            amount = request.get("amount").getAsDouble();
        }
        return obj("discountAmount", amount * customer.get("membershipPercent").getAsDouble() / 100);
    }

    private String createPartnerOrder(JsonObject request) {
        String branchId = str(request, "branchId");
        if (!findBy(array("branches"), "id", branchId).isPresent()) {
            JsonObject texts = data.getAsJsonObject("messages").getAsJsonObject("branchNotFound");
            String lang = str(request, "langKey");
            throw new Answer(400, obj("message", texts.get(lang != null && texts.has(lang) ? lang : "en")));
        }
        JsonObject partner = findBy(array("partners"), "id", str(request, "partnerId")).orElseThrow(() -> new Answer(400, obj("message", "error.partner.notFound")));
        JsonArray items = request.getAsJsonArray("cartItemVMs");
        if (items.size() == 0) {
            throw new Answer(400, obj("message", "error.order.empty"));
        }
        JsonArray itemErrors = new JsonArray();
        for (JsonElement item : items) {
            JsonObject line = item.getAsJsonObject();
            JsonObject product = findBy(array("products"), "itemId", str(line, "itemId")).orElse(null);
            int stock = product == null ? 0 : stock(product, branchId);
            String error = product == null ? "error.item.notFound" : stock <= 0 ? "error.item.outOfStock"
                    : line.get("quantity").getAsInt() > stock ? "error.item.insufficientStock" : null;
            if (error != null) {
                itemErrors.add(obj("message", error, "params", obj("itemId", line.get("itemId"), "modelId", line.get("modelId"), "stock", stock)));
            }
        }
        if (itemErrors.size() > 0) {
            throw new Answer(400, obj("message", "error.order.checkout", "params", obj("itemErrors", itemErrors)));
        }
        double amount = 0;
        for (JsonElement item : items) {
            JsonObject product = product(item);
            product.getAsJsonObject("stock").addProperty(branchId, stock(product, branchId) - item.getAsJsonObject().get("quantity").getAsInt());
            amount += amount(item);
        }
        // The lines less the buyer's membership discount, plus VAT.
        String buyer = str(request, "buyForUserId");
        double membershipPercent = findBy(array("customers"), "userId", buyer).map(c -> c.get("membershipPercent").getAsDouble()).orElse(0.0);
        double total = amount - amount * membershipPercent / 100 + vat(items);
        JsonObject order = addOrder(total, buyer);
        order.addProperty("partnerCode", str(partner, "partnerCode"));
        order.addProperty("commissionAmount", total * partner.get("commissionRate").getAsDouble() / 100);
        order.add("deliveryInfo", request.get("deliveryInfo"));
        order.add("note", request.get("note"));
        return order.get("bcOrderId").getAsString();
    }

    private JsonObject addOrder(double total, String buyerUserId) {
        JsonArray orders = array("orders");
        long id = orders.size() + 1;
        JsonObject order = obj("id", id, "bcOrderId", 900000 + id, "buyerUserId", buyerUserId, "bcOrderTotal", total, "commissionAmount", 0,
                "createdDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "bcOrderPayType", "UNPAID", "approveStatus", "PENDING", "gosellOrderStatus", "ORDERED");
        orders.add(order);
        return order;
    }

    // The coupon's share of the items of its kind; an unknown code is 404, one no longer valid 400.
    private double couponDiscount(JsonObject request) {
        JsonObject coupon = findBy(array("coupons"), "code", str(request, "couponCode")).orElseThrow(() -> new Answer(404, obj("message", "error.coupon.notFound")));
        if (!coupon.get("active").getAsBoolean()) {
            throw new Answer(400, obj("message", "error.coupon.invalid"));
        }
        boolean forServices = "SERVICE".equals(str(coupon, "couponType"));
        double amount = 0;
        for (JsonElement item : request.getAsJsonArray("items")) {
            if (product(item).get("service").getAsBoolean() == forServices) {
                amount += amount(item);
            }
        }
        return amount * coupon.get("discountPercent").getAsDouble() / 100;
    }

    private JsonArray wholesaleCampaigns(JsonArray itemIds) {
        JsonArray campaigns = new JsonArray();
        for (JsonElement itemId : itemIds) {
            for (JsonElement tier : findBy(array("products"), "itemId", itemId.getAsString()).map(p -> p.getAsJsonArray("wholesale")).orElse(new JsonArray())) {
                campaigns.add(obj("itemId", itemId, "minQuantity", tier.getAsJsonObject().get("minQuantity"), "price", tier.getAsJsonObject().get("price")));
            }
        }
        return campaigns;
    }

    private JsonObject cart() {
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonElement e : array("cart")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject product = product(line);
            line.add("itemName", product.get("name"));
            line.add("price", product.get("newPrice"));
            total += amount(line);
            items.add(obj("cartData", line));
        }
        return obj("items", items, "totalPrice", total);
    }

    private JsonObject cartLine(long itemId, long modelId, Long branchId) {
        for (JsonElement e : array("cart")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("itemId").getAsLong() == itemId && line.get("modelId").getAsLong() == modelId
                    && (branchId == null || line.get("branchId").getAsLong() == branchId)) {
                return line;
            }
        }
        throw new Answer(404, obj("message", "error.cart.itemNotFound"));
    }

    private JsonObject checkout(JsonObject request) {
        double total = 0;
        for (JsonElement item : request.getAsJsonArray("items")) {
            total += amount(item);
        }
        double discount = request.has("couponCode") ? couponDiscount(request) : 0;
        JsonObject order = addOrder(total - discount, null);
        return obj("orderId", order.get("bcOrderId"), "totalAmount", total - discount, "discountAmount", discount);
    }

    private JsonArray coupons(String type) {
        JsonArray coupons = new JsonArray();
        for (JsonElement coupon : array("coupons")) {
            if (coupon.getAsJsonObject().get("active").getAsBoolean() && str(coupon, "couponType").equals(type)) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    // Helpers over the data.

    private JsonObject store() {
        return data.getAsJsonObject("store");
    }

    private JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private static Optional<JsonObject> findBy(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e, key))) {
                return Optional.of(e.getAsJsonObject());
            }
        }
        return Optional.empty();
    }

    private JsonObject customerBy(String key, String value) {
        return findBy(array("customers"), key, value).orElseThrow(() -> new Answer(404, obj("message", "error.customer.notFound")));
    }

    // The segments of the customer with that user id; none for a user who isn't a customer.
    private JsonArray segmentIds(String userId) {
        return findBy(array("customers"), "userId", userId).map(c -> c.getAsJsonArray("segmentIds")).orElse(new JsonArray());
    }

    private JsonObject product(JsonElement line) {
        return findBy(array("products"), "itemId", str(line, "itemId")).orElseThrow(() -> new Answer(404, obj("message", "error.item.notFound")));
    }

    private void branch(long branchId) {
        findBy(array("branches"), "id", String.valueOf(branchId)).orElseThrow(() -> new Answer(404, obj("message", "error.branch.notFound")));
    }

    private static int stock(JsonObject product, String branchId) {
        JsonElement stock = product.getAsJsonObject("stock").get(branchId);
        return stock != null ? stock.getAsInt() : 0;
    }

    // A line's price, or its product's sale price, times its quantity.
    private double amount(JsonElement item) {
        JsonObject line = item.getAsJsonObject();
        double price = line.has("price") ? line.get("price").getAsDouble() : product(line).get("newPrice").getAsDouble();
        return price * line.get("quantity").getAsInt();
    }

    private static int positive(int quantity) {
        if (quantity <= 0) {
            throw new Answer(400, obj("message", "error.cart.quantity"));
        }
        return quantity;
    }

    private static long longOr(JsonElement o, String key, long fallback) {
        JsonElement value = o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsLong();
    }

    private static String str(JsonElement o, String key) {
        JsonElement value = o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Instant instant(String date, String timeOfDay) {
        return Instant.parse(date.length() == 10 ? date + timeOfDay : date);
    }

    private static JsonArray page(List<JsonObject> all, Map<String, String> q) {
        int size = Integer.parseInt(q.get("size"));
        int from = Integer.parseInt(q.get("page")) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value));
        }
        return o;
    }
}
