/*
 * Builds member coupon queries, sends them through HttpUtil.requestTimed and parses the JSON reply
 * into a VoucherInfo. The two public fetchers take the same member number, bound phone and
 * use-state arguments and share one parsing path; they differ only in endpoint and in the
 * businessType and terminalId values they send. Each voucher entry is handed to fillVoucher, which
 * appends it to the VoucherInfo's list. A timeout reply becomes a VoucherInfo with code 1, and
 * other failures give null.
 */
package cn.com.belvirio.activity.my12580.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.NameValue;
import cn.com.belvirio.activity.common.model.NoticeItem;
import cn.com.belvirio.activity.my12580.model.Voucher;
import cn.com.belvirio.activity.my12580.model.VoucherInfo;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应数据解析器---优惠券
 */
public class CouponFetcher extends ApiConfig
{
	public CouponFetcher()
	{
	}

	// 优惠券列表响应数据解析器
	public static VoucherInfo fetchCoupons(String memberno,String bindingphone,String useState)
	{
		// Stays null when the response is empty, the text cannot be parsed, or the reply has no
		// result key.
		VoucherInfo records = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberno", memberno);
		params.put("bindingphone", bindingphone);
		params.put("useState", useState);
		// businessType and terminalId go out as empty strings here, while fetchUserCoupons sends
		// ticket and client.
		params.put("setting", "1");
		params.put("businessType", "");
		params.put("terminalId", "");
		String cache = HttpUtil.requestTimed("http://app.example:8060/api/member/coupon/list/query?", params,1);
		if (!TextUtils.isEmpty(cache))
		{
			// The timeout marker text from requestTimed is not parsed as JSON; it becomes a
			// VoucherInfo with code 1 and that same text as message.
			if("网络超时".equals(cache)){
				records = new VoucherInfo() ;
				records.message = "网络超时";
				records.code = "1";
			}
			else{
				
				VoucherInfo tmp = null;
				JSONObject  json_record = null;
				try {
					json_record = new JSONObject(cache);
					tmp = new VoucherInfo();
					// optString gives an empty string when result is missing, so the has check
					// below decides between returning tmp and returning null.
					tmp.result = json_record.optString("result");
					if (json_record.has("result"))
					 {
						 // Any result other than 1 returns tmp with only result set and vouchers
						 // still null, so callers must check result before reading the list.
						 if (tmp.result.equals("1"))
						 {
							 tmp.amount = json_record.optString("amount");
							 tmp.count = json_record.optString("count");
							 JSONArray voucherList = json_record.optJSONArray("voucherList");
							 // The list is created before either branch because fillVoucher
							 // appends to it.
							 tmp.vouchers = new ArrayList<>();
							 // voucherList may arrive as an array or as a single object; both
							 // shapes fill the same list, so a single object gives a one-entry
							 // list.
							 if(isJsonArray(json_record, "voucherList")){
								 JSONObject voucherJson = null;
								 for (int i = 0; i < voucherList.length(); i++) {
									 voucherJson = voucherList.optJSONObject(i);
									 Voucher data = new Voucher();
									 // Array entries that are not objects are skipped, so vouchers
									 // can end up shorter than the array.
									 if(voucherJson!=null){
										 fillVoucher(tmp, data, voucherJson); 
									 }
								}
							 }else{
								 JSONObject voucher = json_record.optJSONObject("voucherList");
								 Voucher data = new Voucher();
								 if(voucher!=null){
									 fillVoucher(tmp, data, voucher); 
								 }	
							 }
						 }
						 records = tmp;
					 }
				} catch (JSONException e) {
					// If the text could not be parsed, tmp is still null at this point, so null is
					// returned.
					records = tmp;
				}
			}
		}
		return records;
	}

	// 优惠券列表响应数据解析器(传入businessType=ticket&terminalId=client)
		public static VoucherInfo fetchUserCoupons(String memberno,String bindingphone,String useState)
		{
			VoucherInfo records = null;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("memberno", memberno);
			params.put("bindingphone", bindingphone);
			params.put("useState", useState);
			params.put("setting", "1");
			// The parsing below matches fetchCoupons step for step; only the endpoint and these
			// two parameter values differ.
			params.put("businessType", "ticket");
			params.put("terminalId", "client");
			String cache = HttpUtil.requestTimed("http://app.example:8060/api/member/coupon/userlist?", params,1);
			if (!TextUtils.isEmpty(cache))
			{
				if("网络超时".equals(cache)){
					records = new VoucherInfo() ;
					records.message = "网络超时";
					records.code = "1";
				}
				else{
					VoucherInfo tmp = null;
					JSONObject  json_record = null;
					try {
						json_record = new JSONObject(cache);
						tmp = new VoucherInfo();
						tmp.result = json_record.optString("result");
						if (json_record.has("result"))
						 {
							 if (tmp.result.equals("1"))
							 {
								 tmp.amount = json_record.optString("amount");//优惠券总额
								 tmp.count = json_record.optString("count");//优惠券张数
								 JSONArray voucherList = json_record.optJSONArray("voucherList");
								 tmp.vouchers = new ArrayList<>();
								 if(isJsonArray(json_record, "voucherList")){
									 JSONObject voucherJson = null;
									 for (int i = 0; i < voucherList.length(); i++) {
										 voucherJson = voucherList.optJSONObject(i);
										 Voucher data = new Voucher();
										 if(voucherJson!=null){
											 fillVoucher(tmp, data, voucherJson); 
										 }
									}
								 }else{
									 JSONObject voucher = json_record.optJSONObject("voucherList");
									 Voucher data = new Voucher();
									 if(voucher!=null){
										 fillVoucher(tmp, data, voucher); 
									 }	
								 }
							 }
							 records = tmp;
						 }
					} catch (JSONException e) {
						records = tmp;
					}
				}
			}
			return records;
		}
	
	
	/***
	 * 解析单张优惠券信息并加入列表
	 * @param records
	 * @param tmp
	 * @param json_record
	 */
	private static void fillVoucher(VoucherInfo records, Voucher tmp, JSONObject json_record)
	{
		// Copies each field with optString, so missing keys become empty strings; the JSON keys
		// state, money, bindingPhone and busnissTypeIds feed cardState, cardMoney, cellphone and
		// businessTypeIds, and records.vouchers must already be a list.
		tmp.code = json_record.optString("code");
		tmp.cardState=json_record.optString("state");
		tmp.useAble = json_record.optString("useAble");
		tmp.endTime = json_record.optString("endTime");
		tmp.cardMoney = json_record.optString("money");
		tmp.bindStatus = json_record.optString("bindStatus");
		tmp.cellphone = json_record.optString("bindingPhone");
		tmp.bindMember = json_record.optString("bindMember");
		tmp.moneyType = json_record.optString("moneyType");
		tmp.businessTypeIds = json_record.optString("busnissTypeIds");
		tmp.terminalIds= json_record.optString("terminalIds");
		records.vouchers.add(tmp);
	}

	/***
	 * 编号、标题关联
	 * @param records
	 * @param tmp
	 * @param json_record
	 * @return
	 */
	private static NameValue fillRecord(NoticeItem records, NameValue tmp, JSONObject json_record)
	{
		// The passed NameValue is filled in place, with seqId as name and title as value, and the
		// same instance is returned.
		tmp.name = json_record.optString("seqId");
		tmp.value = json_record.optString("title");
		return tmp;
	}

}
