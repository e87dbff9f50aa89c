// Stand-in for the app's back end, membership purchase part: the member products, product orders
// (created unpaid), the renewal history and cancelling a member's subscription. Seeded from data/pay.json. Nothing here marks an order paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayApi {
	public final JsonArray products;
	/** every product order, paid ones only where the seed data or a test says so */
	public final JsonArray productOrders;
	int nextOrder = 1;
	final MemberApi members;

	PayApi(MemberApi members) throws IOException {
		this.members = members;
		JsonObject data = Backend.load("pay.json");
		products = data.getAsJsonArray("products");
		productOrders = data.getAsJsonArray("productOrders");
	}

	boolean serves(String path) {
		return path.startsWith("/api/member/product/") || path.equals("/api/member/cancelMemberService");
	}

	String answer(StubServer.Request request) {
		if (request.path.equals("/api/member/cancelMemberService")) return cancelService(request.get("mobile"));
		String name = request.path.substring("/api/member/product/".length());
		if (name.equals("query")) return products();
		if (name.equals("createOrder")) return createOrder(request);
		if (name.equals("order/find")) return findOrders(request.get("mobile"));
		return null;
	}

	static JsonObject ok() {
		return JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
	}

	String products() {
		JsonObject result = ok();
		result.add("products", products);
		return result.toString();
	}

	JsonObject product(String id) {
		for (JsonElement p : products) {
			if (p.getAsJsonObject().get("id").getAsString().equals(id)) {
				return p.getAsJsonObject();
			}
		}
		return null;
	}

	String createOrder(StubServer.Request request) {
		JsonObject product = product(request.get("productId"));
		if (product == null || request.get("phone") == null || request.get("phone").isEmpty()) {
			return Backend.envelope("1", "产品不存在");
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JsonObject order = new JsonObject();
		order.addProperty("id", String.valueOf(productOrders.size() + 1));
		order.addProperty("orderNo", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", 100 + nextOrder++));
		order.addProperty("mobile", request.get("phone"));
		order.addProperty("memberCardNo", request.get("memberCardNo"));
		order.addProperty("createDate", now);
		order.addProperty("startDate", "");
		order.addProperty("endDate", "");
		order.addProperty("payStatus", "0");
		order.addProperty("payType", "");
		order.addProperty("payWay", request.get("payWay"));
		order.addProperty("price", product.get("price").getAsString());
		order.addProperty("subscribeType", "1");
		order.addProperty("supplier", product.get("supplfer").getAsString());
		order.addProperty("productId", product.get("id").getAsString());
		productOrders.add(order);
		JsonObject result = ok();
		result.addProperty("orderNo", order.get("orderNo").getAsString());
		result.addProperty("phone", request.get("phone"));
		result.addProperty("memberCardNo", request.get("memberCardNo"));
		result.addProperty("payWay", request.get("payWay"));
		result.addProperty("createTime", now);
		result.add("product", product);
		return result.toString();
	}

	/** Ends the member's subscription to the member service. */
	String cancelService(String mobile) {
		JsonObject m = mobile == null ? null : members.members.get(mobile);
		JsonObject result = ok();
		JsonObject res = new JsonObject();
		if (m == null) {
			res.addProperty("res", "N");
			res.addProperty("errcode", "2001");
		} else {
			m.addProperty("serviceRes", "N");
			res.addProperty("res", "Y");
			res.addProperty("errcode", "");
		}
		result.add("result", res);
		return result.toString();
	}

	String findOrders(String mobile) {
		JsonArray list = new JsonArray();
		for (JsonElement o : productOrders) {
			if (o.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
				list.add(o);
			}
		}
		JsonObject result = ok();
		result.add("productOrderList", list);
		return result.toString();
	}
}
