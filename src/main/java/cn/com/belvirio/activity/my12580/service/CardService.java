package cn.com.belvirio.activity.my12580.service;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.hotel.db.MemberHistoryDao;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;

import java.util.ArrayList;

/**
 * 常用信用卡: the member's saved cards, kept in the local INFOMEMBERHIS table of the member that is
 * logged in.
 */
public class CardService {

	/** null when the store can't be read. userId is the member number the store is keyed by. */
	public static ArrayList<MemberPayInfo> getCards(String userId) {
		return new MemberHistoryDao(BaseActivity.getContext()).queryAll();
	}

	public static ApiResult addCard(MemberPayInfo card) {
		ApiResult result = new ApiResult();
		result.success = new MemberHistoryDao(BaseActivity.getContext()).save(card);
		return result;
	}

	/** id is the card's row ID, as the card list hands it on. */
	public static ApiResult deleteCard(String id) {
		MemberHistoryDao dao = new MemberHistoryDao(BaseActivity.getContext());
		MemberPayInfo card = dao.findById(Integer.parseInt(id));
		ApiResult result = new ApiResult();
		if (card != null) {
			ArrayList<MemberPayInfo> cards = new ArrayList<MemberPayInfo>();
			cards.add(card);
			result.success = dao.deleteAll(cards);
		}
		return result;
	}

	/**
	 * The saved card whose number ends with lastDigits and whose check code is code, with its
	 * expiry as "year-month"; null when none matches.
	 */
	public static MemberPayInfo verifyCard(String lastDigits, String code) {
		ArrayList<MemberPayInfo> cards = getCards(BaseActivity.getMemberNo());
		if (cards == null) {
			return null;
		}
		for (MemberPayInfo card : cards) {
			if (card.chargeCard.endsWith(lastDigits) && card.chargeValidateNo.equals(code)) {
				// The card form stores the expiry as "month/year".
				String[] expiry = card.effectCardTime.split("/");
				if (expiry.length == 2) {
					card.effectCardTime = expiry[1] + "-" + expiry[0];
				}
				return card;
			}
		}
		return null;
	}
}
