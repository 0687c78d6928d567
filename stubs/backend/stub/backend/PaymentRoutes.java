package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The payment endpoints: the PTP cart an advisor prepared for a member
 * (GET /api/payments/ptp/{memberlogin}) and its cancelling with a reason
 * (POST /api/payments/ptp/{memberlogin}/cancel, body {record_id, reason}). Carts live in table
 * "ptp_carts" (member to cart JSON); a cancelled cart moves to "ptp_cancelled" (member:record_id
 * to reason), after which the member has no cart. Nothing here takes a payment.
 */
public final class PaymentRoutes {

  private PaymentRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.table("ptp_carts").put(MeetEventRoutes.MEMBER, cart(501, "Asha Devi", "Gold", 3, 3000, 300).toString());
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
