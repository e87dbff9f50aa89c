// Stand-in for the app's back end, 惠宝袋 wallet part: each member's cash balance (the member's
// accountDeposit), cash-back and withdrawal records, e-coupons and mobile-data balance (data/cash.json),
// the withdrawal rule, banks, data packages and the vouchers cash buys. Check codes share the member SMS.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Wallet records live in cash.json's wallets object, but the cash balance itself sits on
 * MemberApi's member record as accountDeposit. So balance changes show wherever that record is
 * read. Check codes go into MemberApi's sms map and are tested with members.codeMatches.
 */
public class CashApi {
	/** phone -> wallet (cashBack[], withdrawals[], trafficSize, traffic[], ecodes[]) */
	public final JsonObject wallets;
	final JsonObject data;
	final MemberApi members;
	/**
	 * Shared by withdrawals, traffic recharges and vouchers: a withdrawal taking 1 gives TX0001, a
	 * following recharge IO0002 and a following voucher V5003.
	 */
	int nextSerial = 1;

	CashApi(MemberApi members) throws IOException {
		// Backend sets members.cash after building this, so the two refer to each other.
		this.members = members;
		data = Backend.load("cash.json");
		// wallets is the same object as data's wallets member, so wallets added to it become part
		// of data too.
		wallets = data.getAsJsonObject("wallets");
	}

	boolean serves(String path) {
		return path.startsWith("/api/member/account/") || path.startsWith("/api/traffic/") || path.equals("/api/pay/cashBackPay")
				|| path.equals("/api/member/queryEcodeList") || path.equals("/api/member/queryActivityProduct")
				|| path.equals("/api/member/exchangeActiveProduct");
	}

	String answer(StubServer.Request request) {
		String path = request.path;
		// Most wallet calls name the member in account_phone; the traffic calls use account, and
		// the coupon calls use memberno or phone.
		String phone = request.get("account_phone");
		// Operations are matched by the path's end, so the first suffix that fits wins; nothing
		// matching gives null.
		if (path.endsWith("/sendMessage")) return sendCode(request.get("receiver"));
		if (path.endsWith("/queryDeposit")) return deposit(phone);
		if (path.endsWith("/queryTxRule")) return rs("0000", "成功", data.get("txRule"));
		if (path.endsWith("/queryBankList")) return rs("0000", "成功", data.get("banks"));
		if (path.endsWith("/queryRecharge")) return records(phone, "cashBack");
		if (path.endsWith("/queryTiXianRecord")) return records(phone, "withdrawals");
		if (path.endsWith("/addTiXian")) return withdraw(request);
		if (path.endsWith("/queryTrafficDetails")) return traffic(request.get("account"));
		if (path.endsWith("/queryAavailableTrafficSize")) return traffic(request.get("account"));
		if (path.endsWith("/availableTrafficPkgs")) return packages();
		if (path.endsWith("/rechargeTraffic")) return recharge(request);
		if (path.endsWith("/cashBackPay")) return cashBackPay(request);
		if (path.endsWith("/queryEcodeList")) return ecodes(request.get("memberno"), request.get("useStatus"));
		if (path.endsWith("/queryActivityProduct")) return activityProducts(request.get("type"));
		if (path.endsWith("/exchangeActiveProduct")) return exchange(request);
		return null;
	}

	JsonObject wallet(String phone) {
		// An empty wallet is created and stored the first time a phone known to MemberApi asks; a
		// null or unknown phone gives null, which callers answer as a missing account.
		JsonObject w = phone == null ? null : wallets.getAsJsonObject(phone);
		if (w == null && phone != null && members.members.containsKey(phone)) {
			w = JsonParser.parseString("{\"cashBack\":[],\"withdrawals\":[],\"trafficSize\":\"0\",\"traffic\":[],\"ecodes\":[]}").getAsJsonObject();
			wallets.add(phone, w);
		}
		return w;
	}

	static String rs(String code, String msg, JsonElement content) {
		JsonObject result = new JsonObject();
		result.addProperty("rsCode", code);
		result.addProperty("rsMsg", msg);
		// With null content the rsContent field is left out.
		if (content != null) result.add("rsContent", content);
		return result.toString();
	}

	BigDecimal balance(String phone) {
		// Read from the member record on every call, so there is no second copy to keep in step.
		return new BigDecimal(MemberApi.string(members.members.get(phone), "accountDeposit"));
	}

	void setBalance(String phone, BigDecimal value) {
		// Stored as plain text with two decimals, e.g. 12.5 becomes "12.50".
		members.members.get(phone).addProperty("accountDeposit", value.setScale(2).toPlainString());
	}

	String now() {
		return now("yyyy-MM-dd HH:mm:ss");
	}

	String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	String sendCode(String receiver) {
		JsonObject result = new JsonObject();
		if (receiver == null || receiver.length() == 0) {
			result.addProperty("res", "N");
			result.addProperty("errcode", "9003");
		} else {
			// The code is stored under the receiver, so withdraw and recharge find it only when
			// receiver is the member's phone.
			members.sms.put(receiver, members.code());
			result.addProperty("res", "Y");
		}
		return result.toString();
	}

	String deposit(String phone) {
		// Calling wallet first also creates a wallet for a known member who had none.
		if (wallet(phone) == null) return rs("5003", "账户不存在", null);
		JsonObject content = new JsonObject();
		content.addProperty("account_id", "A" + MemberApi.string(members.members.get(phone), "memberNo"));
		content.addProperty("account_state", "1");
		content.addProperty("account_deposit", balance(phone).setScale(2).toPlainString());
		return rs("0000", "成功", content);
	}

	/**
	 * kind names the wallet array to list: cashBack for recharge records or withdrawals for
	 * withdrawal records.
	 */
	String records(String phone, String kind) {
		JsonObject w = wallet(phone);
		if (w == null) return rs("5003", "账户不存在", null);
		JsonObject content = new JsonObject();
		content.add("record_list", w.getAsJsonArray(kind));
		return rs("0000", "成功", content);
	}

	String withdraw(StubServer.Request request) {
		String phone = request.get("account_phone");
		JsonObject w = wallet(phone);
		if (w == null) return rs("5003", "账户不存在", null);
		// Checks run in this order: account, SMS code, amount format, balance, then fee; the first
		// one that fails sets the reply code.
		if (!members.codeMatches(phone, request.get("check_code"))) return rs("9001", "验证码错误", null);
		BigDecimal amount;
		try {
			amount = new BigDecimal(request.get("tx_amt"));
		} catch (NumberFormatException e) {
			return rs("9003", "请求参数错误", null);
		}
		BigDecimal fee = new BigDecimal(MemberApi.string(data.getAsJsonObject("txRule"), "tx_fee"));
		if (amount.compareTo(balance(phone)) > 0) return rs("5005", "现金账户余额不足", null);
		// The amount must exceed the fee, but only the amount leaves the balance. With balance
		// 100.00 and fee 2, tx_amt 150 gives 5005, tx_amt 2 gives 5008, and tx_amt 50 leaves
		// 50.00.
		if (amount.compareTo(fee) <= 0) return rs("5008", "提现金额小于手续费", null);
		setBalance(phone, balance(phone).subtract(amount));
		// Removing the code makes each SMS code good for one withdrawal.
		members.sms.remove(phone);
		JsonObject record = new JsonObject();
		String serial = "TX" + String.format("%04d", nextSerial++);
		record.addProperty("accountName", request.get("bankcard_user"));
		record.addProperty("account_phone", phone);
		record.addProperty("despoitUsable", balance(phone).toPlainString());
		record.addProperty("fSerialNo", serial);
		record.addProperty("tx_amt", amount.toPlainString());
		record.addProperty("tx_bankCardNo", request.get("bankcard_num"));
		String bankName = request.get("bank_code");
		for (JsonElement bank : data.getAsJsonArray("banks")) {
			// Falls back to the raw bank_code when no listed bank matches; if several match, the
			// last one wins.
			if (MemberApi.string(bank.getAsJsonObject(), "bank_code").equals(request.get("bank_code"))) bankName = MemberApi.string(bank.getAsJsonObject(), "bank_name");
		}
		record.addProperty("tx_bankName", bankName);
		record.addProperty("tx_memo", "");
		record.addProperty("tx_serial", serial);
		record.addProperty("tx_state", "0");
		record.addProperty("tx_stateUpTime", now());
		record.addProperty("tx_time", now());
		w.getAsJsonArray("withdrawals").add(record);
		JsonObject content = new JsonObject();
		content.addProperty("tx_serial", serial);
		return rs("0000", "成功", content);
	}

	String traffic(String phone) {
		JsonObject w = wallet(phone);
		JsonObject result = new JsonObject();
		// Status "1" means the account was found; a missing account gives "0" with err_code "1"
		// and no size or records.
		result.addProperty("status", w == null ? "0" : "1");
		result.addProperty("err_code", w == null ? "1" : "");
		result.addProperty("err_msg", w == null ? "账户不存在" : "");
		if (w != null) {
			result.addProperty("usable_size", MemberApi.string(w, "trafficSize"));
			result.addProperty("total", String.valueOf(w.getAsJsonArray("traffic").size()));
			result.add("records", w.getAsJsonArray("traffic"));
		}
		return result.toString();
	}

	String packages() {
		JsonObject result = new JsonObject();
		result.addProperty("status", "1");
		result.add("sp_pkgs", data.get("trafficPkgs"));
		return result.toString();
	}

	String recharge(StubServer.Request request) {
		String account = request.get("account");
		JsonObject w = wallet(account);
		JsonObject result = new JsonObject();
		String error = null;
		int size = 0;
		try {
			// A bad pkg_size only sets the error first. The chain below can replace it with a
			// missing-account, empty-phone or bad-code message, and it skips the balance test
			// while the error is set.
			size = Integer.parseInt(request.get("pkg_size"));
		} catch (NumberFormatException e) {
			error = "流量包错误";
		}
		// The SMS code is checked against the paying account; phone is only recorded as the
		// recharge target. With trafficSize "500", pkg_size 600 is refused and pkg_size 100 leaves
		// "400", after which the code is used up.
		if (w == null) error = "账户不存在";
		else if (request.get("phone") == null || request.get("phone").length() == 0) error = "手机号不能为空";
		else if (!members.codeMatches(account, request.get("checkCode"))) error = "验证码错误";
		else if (error == null && size > Integer.parseInt(MemberApi.string(w, "trafficSize"))) error = "流量余额不足";
		if (error == null) {
			w.addProperty("trafficSize", String.valueOf(Integer.parseInt(MemberApi.string(w, "trafficSize")) - size));
			JsonObject record = new JsonObject();
			record.addProperty("io_id", "IO" + String.format("%04d", nextSerial++));
			record.addProperty("pkg_size", String.valueOf(size));
			record.addProperty("tag", request.get("phone"));
			record.addProperty("create_time", now("yyyyMMddHHmmss"));
			record.addProperty("req_type", "2");
			w.getAsJsonArray("traffic").add(record);
			members.sms.remove(account);
		}
		result.addProperty("status", error == null ? "1" : "0");
		result.addProperty("err_msg", error == null ? "" : error);
		return result.toString();
	}

	/** Pays an order from cash; the member fee (bizId member) pays the member's product order at its price. */
	String cashBackPay(StubServer.Request request) {
		String phone = request.get("memberPhone"), fee = request.get("orderFee");
		boolean memberFee = "member".equals(request.get("bizId"));
		// Only a member fee looks the order up, through PayApi; other payments take orderFee as
		// given.
		JsonObject order = memberFee ? PayApi.of(members).productOrder(request.get("orderId")) : null;
		JsonObject result = new JsonObject();
		// retCode 3 means no wallet, or, for a member fee, an order that is missing or not this
		// phone's; 4 means the order is already paid; 2 means the price exceeds the balance; 0
		// means paid.
		if (wallet(phone) == null || memberFee && (order == null || !MemberApi.string(order, "mobile").equals(phone))) {
			result.addProperty("retCode", "3");
		} else if (memberFee && "1".equals(MemberApi.string(order, "payStatus"))) {
			result.addProperty("retCode", "4");
		} else if (new BigDecimal(memberFee ? MemberApi.string(order, "price") : fee).compareTo(balance(phone)) > 0) {
			result.addProperty("retCode", "2");
		} else {
			// A member fee charges the order's price and ignores orderFee; with balance 100 and
			// price 30 the balance becomes 70.00, and the order is confirmed afterwards.
			setBalance(phone, balance(phone).subtract(new BigDecimal(memberFee ? MemberApi.string(order, "price") : fee)));
			if (memberFee) PayApi.of(members).confirm(request.get("orderId"));
			result.addProperty("retCode", "0");
		}
		return result.toString();
	}

	String ecodes(String memberNo, String useStatus) {
		JsonObject m = members.byNo(memberNo);
		// The member is found by memberNo, then the wallet by that member's phone.
		JsonObject w = m == null ? null : wallet(MemberApi.string(m, "phone"));
		if (w == null) return Backend.envelope("1", "会员不存在");
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonArray list = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : w.getAsJsonArray("ecodes")) {
			// no status asked: every coupon issued to the member
			if (useStatus == null || useStatus.isEmpty() || MemberApi.string(e.getAsJsonObject(), "usestate").equals(useStatus)) {
				list.add(e);
				// totalPrice sums only the listed coupons, e.g. 10 and 5.5 give 15.5.
				total = total.add(new BigDecimal(MemberApi.string(e.getAsJsonObject(), "amount")));
			}
		}
		result.addProperty("totalPrice", total.toPlainString());
		result.add("exchangeCodes", list);
		return result.toString();
	}

	String activityProducts(String type) {
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		result.addProperty("type", type);
		result.add("voucherList", data.get("voucherProducts"));
		return result.toString();
	}

	/** Cash (or an e-coupon) buys a voucher: the price leaves the balance, the voucher joins the member's list. */
	String exchange(StubServer.Request request) {
		String phone = request.get("phone");
		JsonObject m = members.members.get(phone);
		JsonObject product = null;
		for (JsonElement p : data.getAsJsonArray("voucherProducts")) {
			// If several products share the productId, the last one wins.
			if (MemberApi.string(p.getAsJsonObject(), "productId").equals(request.get("productId"))) product = p.getAsJsonObject();
		}
		if (m == null || product == null) return Backend.envelope("1", "参数错误");
		JsonObject result = JsonParser.parseString(Backend.envelope("0", "成功")).getAsJsonObject();
		JsonObject status = new JsonObject();
		String ecode = request.get("ecode");
		JsonObject used = null;
		if (ecode != null && ecode.length() > 0) {
			// m is known here, so wallet creates the wallet if needed and does not return null.
			for (JsonElement e : wallet(phone).getAsJsonArray("ecodes")) {
				JsonObject c = e.getAsJsonObject();
				// Only an unused coupon (usestate "0") with the given code counts; a used or
				// unknown code is refused below.
				if (MemberApi.string(c, "exchangecode").equals(ecode) && MemberApi.string(c, "usestate").equals("0")) used = c;
			}
		}
		// Paying with a coupon skips the balance test, because the price is then not charged.
		BigDecimal price = new BigDecimal(MemberApi.string(product, "salePrice"));
		if (ecode != null && ecode.length() > 0 && used == null) {
			status.addProperty("status", "0");
			status.addProperty("error", "兑换码无效");
		} else if (used == null && price.compareTo(balance(phone)) > 0) {
			status.addProperty("status", "0");
			status.addProperty("error", "现金账户余额不足");
		} else {
			if (used != null) {
				used.addProperty("usestate", "1");
				used.addProperty("useTime", now());
			} else setBalance(phone, balance(phone).subtract(price));
			// The code is made before the branch, so the cash-activity coupon also takes a serial
			// and returns a code even though no voucher is stored.
			String code = "V" + (5000 + nextSerial++);
			if (used != null && MemberApi.string(used, "activeProId").equals("0002")) {
				// an e-coupon of the cash activity pays its amount into the cash balance
				setBalance(phone, balance(phone).add(new BigDecimal(MemberApi.string(used, "amount"))));
			} else {
				JsonObject voucher = new JsonObject();
				voucher.addProperty("code", code);
				voucher.addProperty("state", "0");
				voucher.addProperty("useAble", "1");
				voucher.addProperty("endTime", "2027-12-31");
				// The voucher's face value comes from the product's price, not the salePrice
				// charged, and is written with one decimal, e.g. 50 gives "50.0".
				voucher.addProperty("money", new BigDecimal(MemberApi.string(product, "price")).setScale(1).toPlainString());
				voucher.addProperty("moneyType", "1");
				// The member record must already hold a vouchers array.
				m.getAsJsonArray("vouchers").add(voucher);
			}
			status.addProperty("status", "1");
			status.addProperty("couponcode", code);
			status.addProperty("error", "");
		}
		result.add("result", status);
		return result.toString();
	}
}
