package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The payment endpoints: the PTP cart an advisor prepared for a member
 * (GET /api/payments/ptp/{memberlogin}) and its cancelling with a reason
 * (POST /api/payments/ptp/{memberlogin}/cancel, body {record_id, reason}). Carts live in table
 * "ptp_carts" (member to cart JSON); a cancelled cart moves to "ptp_cancelled" (member:record_id
 * to reason), after which the member has no cart. Checkout (POST /api/payments/orders, body
 * {product_codes: comma separated, source}) prices the products from table "payment_products"
 * (code to {name, price, sale_price, currency}) and stores an unpaid order in "payment_orders".
 * Nothing here takes a payment.
 */
public final class PaymentRoutes {

  private PaymentRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.table("ptp_carts").put(MeetEventRoutes.MEMBER, cart(501, "Asha Devi", "Gold", 3, 3000, 300).toString());
    backend.table("payment_products").put("GOLD3", product("Gold", 3000, 2400));
    backend.table("payment_products").put("DIAMOND3", product("Diamond", 4500, 3600));
    backend.table("payment_products").put("SPOTLIGHT", product("Spotlight", 500, 500));
    backend.route("POST", "/api/payments/orders", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String codes = request.get("product_codes").getAsString();
      if (codes.isEmpty()) {
        return new StubBackend.Response(400, "{\"error\":\"Select a product to continue\"}");
      }
      int amount = 0;
      String currency = null;
      for (String code : codes.split(",")) {
        String product = backend.table("payment_products").get(code);
        if (product == null) {
          return new StubBackend.Response(400, "{\"error\":\"Unknown product " + code + "\"}");
        }
        JsonObject p = JsonParser.parseString(product).getAsJsonObject();
        amount += p.get("sale_price").getAsInt();
        currency = p.get("currency").getAsString();
      }
      String orderId = "ORD" + (backend.table("payment_orders").size() + 1);
      JsonObject order = new JsonObject();
      order.addProperty("order_id", orderId);
      order.addProperty("product_codes", codes);
      order.addProperty("source", request.get("source").getAsString());
      order.addProperty("amount", amount);
      order.addProperty("currency", currency);
      order.addProperty("status", "unpaid");
      backend.table("payment_orders").put(orderId, order.toString());
      return new StubBackend.Response(200, order.toString());
    });
    backend.route("GET", "/api/payments/ptp/([^/]+)", (method, path, query, body) -> {
      String cart = backend.table("ptp_carts").get(path.group(1));
      return cart == null ? new StubBackend.Response(404, "{\"error\":\"no cart\"}") : new StubBackend.Response(200, cart);
    });
    backend.route("POST", "/api/payments/ptp/([^/]+)/cancel", (method, path, query, body) -> {
      String member = path.group(1);
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String cart = backend.table("ptp_carts").get(member);
      String recordId = request.get("record_id").getAsString();
      if (cart == null || !JsonParser.parseString(cart).getAsJsonObject().get("record_id").getAsString().equals(recordId)) {
        return new StubBackend.Response(404, "{\"error\":\"no such order\"}");
      }
      backend.table("ptp_carts").remove(member);
      backend.table("ptp_cancelled").put(member + ":" + recordId, request.get("reason").getAsString());
      return new StubBackend.Response(200, "{\"status\":\"cancelled\"}");
    });
  }

  /** A catalog product: its name and list and sale prices in rupees. */
  public static String product(String name, int price, int salePrice) {
    JsonObject p = new JsonObject();
    p.addProperty("name", name);
    p.addProperty("price", price);
    p.addProperty("sale_price", salePrice);
    p.addProperty("currency", "INR");
    return p.toString();
  }

  /** A cart for one product with a flat discount; the total is the price less the discount. */
  public static JsonObject cart(int recordId, String userName, String product, int tenure, int price, int discount) {
    JsonObject c = new JsonObject();
    c.addProperty("user_name", userName);
    c.addProperty("advisor_name", "Ravi");
    c.addProperty("advisor_number", "1800-000-000");
    c.addProperty("currency", "INR");
    c.addProperty("product_tenure", tenure);
    c.addProperty("name", product);
    c.addProperty("product_code", product.toUpperCase() + tenure);
    c.addProperty("discount_code", "PTP" + discount);
    JsonObject amount = new JsonObject();
    amount.addProperty("original_amount", price);
    amount.addProperty("original_discount", discount);
    amount.addProperty("original_discount_total", discount);
    c.add("amount", amount);
    c.addProperty("total_save", discount);
    c.addProperty("total_amount", price - discount);
    c.addProperty("product_amount", price);
    c.addProperty("total_discount_perc", discount * 100 / price);
    c.addProperty("record_id", recordId);
    return c;
  }
}
