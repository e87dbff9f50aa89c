package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;

import cn.com.belvirio.pay.ResultChecker;
import cn.com.belvirio.utils.SecurityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/** The card pay result that ConfirmLevelActivity2's handler acts on counts only with the platform's signature. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmLevelActivity2Test {

	static String sign(String text) throws Exception {
		String b64 = new String(Files.readAllBytes(Paths.get("stubs/server/tls/pay-gateway-private.pkcs8.b64")), "UTF-8").trim();
		return SecurityUtils.sign(SecurityUtils.toHex(Base64.getMimeDecoder().decode(b64)), text);
	}

	@Test
	public void payResultIsAcceptedOnlyWithThePlatformsSignature() throws Exception {
		String text = "money_order=100&no_order=PO1&result_pay=SUCCESS&ret_code=0000";
		String signed = "{\"ret_code\":\"0000\",\"result_pay\":\"SUCCESS\",\"no_order\":\"PO1\",\"money_order\":\"100\",\"sign\":\"" + sign(text) + "\"}";
		assertEquals(2, new ResultChecker(signed).checkSign());
		assertEquals(1, new ResultChecker(signed.replace("\"100\"", "\"1\"")).checkSign());
		assertEquals(0, new ResultChecker("{\"ret_code\":\"0000\",\"result_pay\":\"SUCCESS\"}").checkSign());
	}
}
