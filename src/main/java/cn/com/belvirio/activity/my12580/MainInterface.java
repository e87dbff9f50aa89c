package cn.com.belvirio.activity.my12580;

/**
 * The extra that opens the main page on one of its pages.
 */
interface MainInterface {
	String INTENT_KEY_FIRST_PAGE = "INTENT_KEY_FIRST_PAGE";
	String INTENT_VALUE_FIRST_PAGE_SERVICE = "INTENT_VALUE_FIRST_PAGE_SERVICE";
}
