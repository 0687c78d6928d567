package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The plans screen's endpoints. GET /api/payments/plans/{member} lists the membership products of
 * table "payment_products" with the offers of table "payment_offers" (discount code to {valid_till
 * in epoch seconds, show_ticker}) in its top header, the server's time, and, when the member has a
 * PTP cart (table "ptp_carts"), isPtpApplicable with status code 303 instead. POST
 * /api/payments/consultation/{member} (body {product_code}) records the member's request for an
 * advisor's call in "consultation_requests" (member:code); an unknown product gets 400. GET
 * /api/payments/addons?discount_code= lists the add-ons of "payment_addons" (code to product JSON);
 * an unknown discount code gets 400. Nothing here takes a payment.
 */
public final class PlansRoutes {

  private PlansRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.table("payment_addons").put("SPOTLIGHT", PaymentRoutes.product("Spotlight", 500, 500));
    backend.route("GET", "/api/payments/plans/([^/?]+)", (method, path, query, body) -> {
      String member = path.group(1);
      JsonObject data = new JsonObject();
      boolean ptp = backend.table("ptp_carts").containsKey(member);
      data.addProperty("isPtpApplicable", ptp);
      data.addProperty("statusCode", ptp ? 303 : 200);
      JsonArray offers = new JsonArray();
      backend.table("payment_offers").forEach((code, offer) -> {
        JsonObject o = JsonParser.parseString(offer).getAsJsonObject();
        o.addProperty("discount_code", code);
        offers.add(o);
      });
      JsonObject header = new JsonObject();
      header.add("offer_details", offers);
      data.add("top_header", header);
      data.addProperty("current_time", System.currentTimeMillis() / 1000);
      data.addProperty("imgCompareMembership", "https://img.example.com/compare.png");
      data.addProperty("layer_color", "#FF00BCD5");
      JsonArray plans = new JsonArray();
      backend.table("payment_products").forEach((code, product) -> {
        JsonObject p = JsonParser.parseString(product).getAsJsonObject();
        p.addProperty("product_code", code);
        plans.add(p);
      });
      data.add("plans", plans);
      JsonObject answer = new JsonObject();
      answer.add("data", data);
      return new StubBackend.Response(200, answer.toString());
    });
    backend.route("POST", "/api/payments/consultation/([^/]+)", (method, path, query, body) -> {
      String code = JsonParser.parseString(body).getAsJsonObject().get("product_code").getAsString();
      if (!backend.table("payment_products").containsKey(code)) {
        return new StubBackend.Response(400, "{\"error\":\"Unknown product " + code + "\"}");
      }
      backend.table("consultation_requests").put(path.group(1) + ":" + code, "requested");
      return new StubBackend.Response(200, "{\"status\":\"success\"}");
    });
    backend.route("GET", "/api/payments/addons", (method, path, query, body) -> {
      String code = "";
      if (query != null) {
        for (String pair : query.split("&")) {
          if (pair.startsWith("discount_code=")) {
            code = pair.substring("discount_code=".length());
          }
        }
      }
      if (!code.isEmpty() && !backend.table("payment_offers").containsKey(code)) {
        return new StubBackend.Response(400, "{\"error\":\"Unknown discount code " + code + "\"}");
      }
      JsonArray products = new JsonArray();
      backend.table("payment_addons").forEach((c, product) -> {
        JsonObject p = JsonParser.parseString(product).getAsJsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("productCode", c);
        item.addProperty("name", p.get("name").getAsString());
        item.addProperty("price", p.get("price").getAsInt());
        item.addProperty("salePrice", p.get("sale_price").getAsInt());
        item.addProperty("currency", p.get("currency").getAsString());
        products.add(item);
      });
      JsonObject answer = new JsonObject();
      answer.add("products", products);
      return new StubBackend.Response(200, answer.toString());
    });
  }
}
