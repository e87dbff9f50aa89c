/*
 * Calls the member API and the token request directly, without screens, against the stub back end
 * from ServerTest, and checks the fields the screens read. Results come back as "true"/"false"
 * strings rather than booleans, so each check compares text. Registration by SMS takes two calls:
 * regMemberViaMobile sends a code that the stub keeps in its sms map, and confirmMemberByCheckCode
 * creates the member only when given that code.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CustomerInfo;
import cn.com.belvirio.activity.my12580.model.IntegralInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.TicketInfo;
import cn.com.belvirio.cache.ApiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member calls the login, registration and password screens rest on, against the stub back end. */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest extends ServerTest {

	@Test
	public void tokenAndMemberForTheRightPassword() {
		ApiResult token = ApiUtils.requestToken("13800000001", "abcd1234");
		assertTrue(token.success);
		MemberInfo2 member = MemberApi.findMember("13800000001");
		assertEquals("true", member.result);
		assertEquals("M0001", member.memberNo);
		assertEquals("2", member.level);
		assertEquals("Y", member.serviceRes);
		IntegralInfo points = MemberApi.findPoint("M0001");
		assertEquals("1500", points.availablePoints);
	}

	@Test
	public void wrongPasswordIsRefused() {
		ApiResult token = ApiUtils.requestToken("13800000001", "wrong");
		assertFalse(token.success);
		// The refusal carries the token endpoint's error code, and the separate login call refuses
		// the same password too.
		assertEquals("invalid_grant", token.code);
		assertEquals("false", MemberApi.login("13800000001", "wrong").result);
	}

	@Test
	public void emptyPhoneIsRefused() {
		// The refusal is reported through the name and code fields of TicketInfo, not a result
		// field.
		TicketInfo sent = MemberApi.regMemberViaMobile("", "1234");
		assertEquals("false", sent.name);
		assertEquals("1003", sent.code);
		// No code may be sent or stored for a phone that was refused.
		assertFalse(server.backend.members.sms.containsKey(""));
	}

	@Test
	public void registrationBySmsCodeNeedsTheCodeThatWasSent() {
		TicketInfo sent = MemberApi.regMemberViaMobile("13900000009", "pw9999");
		assertEquals("true", sent.name);
		String code = server.backend.members.sms.get("13900000009");
		// Picks a six-digit code that is guaranteed to differ from the one sent: if the stub sent
		// 000000 it uses 111111, otherwise 000000.
		String wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals("false", MemberApi.confirmMemberByCheckCode("13900000009", wrong).result);
		// A wrong code must leave no member record behind.
		assertFalse(server.backend.members.members.containsKey("13900000009"));

		CustomerInfo confirmed = MemberApi.confirmMemberByCheckCode("13900000009", code);
		assertEquals("true", confirmed.result);
		assertEquals("13900000009", confirmed.detail.bindingPhone);
		// Confirming with the right code registers the password given at the first step.
		assertTrue(ApiUtils.requestToken("13900000009", "pw9999").success);
	}
}
