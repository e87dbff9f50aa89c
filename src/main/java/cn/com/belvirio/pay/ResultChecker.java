package cn.com.belvirio.pay;

import org.json.JSONObject;

import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.utils.SecurityUtils;

/**
 * Checks the signature of a pay result: 2 when it is signed with the pay platform's key, 1 when
 * it is not, 0 when the result carries no signature.
 */
public class ResultChecker {
	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public int checkSign() {
		JSONObject json = BaseHelper.string2JSON(content);
		String sign = json.optString("sign");
		if (sign.length() == 0) {
			return RESULT_INVALID_PARAM;
		}
		String text = BaseHelper.joinSorted(BaseHelper.toMap(json));
		return SecurityUtils.verify(ApiUtils.publicKey, text, sign) ? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
	}
}
