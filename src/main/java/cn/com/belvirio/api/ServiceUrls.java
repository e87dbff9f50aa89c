/*
 * Collects the client's fixed server endpoint addresses as string constants. Most point at the API
 * host on port 8060 and end in a question mark, so a caller can append the query string directly.
 * The three pay gateway entries use HTTPS on another host and have no trailing question mark.
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it, and those classes must be recompiled after a change.
 */
package cn.com.belvirio.api;

/** Service URLs. */
public final class ServiceUrls {
    
    /**
     * Query parameters go straight after the question mark, for example OAUTH_TOKEN_URL followed
     * by a=1; nothing here adds a separator.
     */
    public static final String OAUTH_TOKEN_URL = "http://client.tripservice.example:8060/oauth/token?";
    
    /**
     * The entries above API_BASE_URL are each a full literal with HTTP and port 8060 written out.
     * None is built from a shared base, so moving the service means editing every literal in this
     * block.
     */
    public static final String SYS_BASE_DATA_VER_URL = "http://client.tripservice.example:8060/api/msg/getSysBaseDataVer?";
    
    /**
     * WITHDRAW_URL, SEND_SMS_URL, BANK_LIST_URL, TX_RULE_URL and VALIDATE_CHECK_CODE_URL share the
     * /api/member/account/ path, as do DEPOSIT_QUERY_URL, TIXIAN_RECORD_URL and RECHARGE_QUERY_URL
     * further down.
     */
    public static final String WITHDRAW_URL = "http://client.tripservice.example:8060/api/member/account/addTiXian?";
    
    public static final String SEND_SMS_URL = "http://client.tripservice.example:8060/api/member/account/sendMessage?";
    
    public static final String ACTIVITY_PRODUCT_URL = "http://client.tripservice.example:8060/api/member/queryActivityProduct?";
    
    public static final String EXCHANGE_ACTIVE_PRODUCT_URL = "http://client.tripservice.example:8060/api/member/exchangeActiveProduct?";
    
    public static final String ECODE_LIST_URL = "http://client.tripservice.example:8060/api/member/queryEcodeList?";
    
    /**
     * The four entries from here through RECHARGE_TRAFFIC_URL are the only ones under
     * /api/traffic/. HOTEL_TRAFFIC_GET_URL below uses /api/hotel/traffic/ instead.
     */
    public static final String TRAFFIC_DETAILS_URL = "http://client.tripservice.example:8060/api/traffic/queryTrafficDetails?";
    
    public static final String AVAILABLE_TRAFFIC_SIZE_URL = "http://client.tripservice.example:8060/api/traffic/queryAavailableTrafficSize?";
    
    public static final String AVAILABLE_TRAFFIC_PKGS_URL = "http://client.tripservice.example:8060/api/traffic/availableTrafficPkgs?";
    
    public static final String RECHARGE_TRAFFIC_URL = "http://client.tripservice.example:8060/api/traffic/rechargeTraffic?";
    
    public static final String ALL_COUPON_URL = "http://client.tripservice.example:8060/api/member/allCoupon/query?";

    public static final String BANK_LIST_URL = "http://client.tripservice.example:8060/api/member/account/queryBankList?";
    
    /**
     * The flight order entries use /api/flight/order/ with search, get and cancel. Order creation
     * is FLIGHT_ORDER_CREATE_URL, which is built from API_BASE_URL below and lands on the same
     * prefix.
     */
    public static final String FLIGHT_ORDER_SEARCH_URL = "http://client.tripservice.example:8060/api/flight/order/search?";
    
    public static final String FLIGHT_ORDER_GET_URL = "http://client.tripservice.example:8060/api/flight/order/get?";
    
    public static final String FLIGHT_ORDER_CANCEL_URL = "http://client.tripservice.example:8060/api/flight/order/cancel?";
    
    public static final String REFUND_QUERY_URL = "http://client.tripservice.example:8060/api/flight/queryRefund?";
    
    public static final String APPLY_REFUND_URL = "http://client.tripservice.example:8060/api/flight/applyRefundTk?";
    
    /**
     * REGISTER_URL, LOGIN_URL, PASSWORD_MODIFY_URL and GET_PASSWORD_URL are separate member
     * routes. Each keeps its own trailing question mark, so parameters can follow immediately.
     */
    public static final String REGISTER_URL = "http://client.tripservice.example:8060/api/member/register?";
    
    public static final String PRODUCT_QUERY_URL = "http://client.tripservice.example:8060/api/member/product/query?";
    
    public static final String LOGIN_URL = "http://client.tripservice.example:8060/api/member/login?";
    
    public static final String PASSWORD_MODIFY_URL = "http://client.tripservice.example:8060/api/member/pwd/modify?";
    
    public static final String FIND_POINT_URL = "http://client.tripservice.example:8060/api/member/findPoint?";
    
    /**
     * COUPON_LIST_URL and API_COUPON_LIST_URL resolve to the same address. They are separate
     * constants, so changing one leaves the other as it was.
     */
    public static final String COUPON_LIST_URL = "http://client.tripservice.example:8060/api/member/coupon/list/query?";
    
    public static final String USER_COUPON_LIST_URL = "http://client.tripservice.example:8060/api/member/coupon/userlist?";
    
    public static final String GET_PASSWORD_URL = "http://client.tripservice.example:8060/api/member/getPassword?";
    
    public static final String PRODUCT_CREATE_ORDER_URL = "http://client.tripservice.example:8060/api/member/product/createOrder?";
    
    public static final String PRODUCT_PAY_ORDER_URL = "http://client.tripservice.example:8060/api/pay/product/payOrder?";
    
    /**
     * SHOW_PAY_ORDER_URL, SEND_DYN_CODE_URL and CONSUME_URL share the /PayGateway/app/ path and
     * the .do suffix. Appending parameters requires adding the question mark first, as in
     * CONSUME_URL followed by ?a=1.
     */
    public static final String SHOW_PAY_ORDER_URL = "https://pay.tripservice.example/PayGateway/app/showpayorder.do";
    
    public static final String SEND_DYN_CODE_URL = "https://pay.tripservice.example/PayGateway/app/senddyncode.do";
    
    public static final String CONSUME_URL = "https://pay.tripservice.example/PayGateway/app/consume.do";
    
    /**
     * SHARE_MSG_URL, SYS_BASE_DATA_VER_URL, HOTEL_BANK_LIST_URL and both home page entries sit
     * under /api/msg/.
     */
    public static final String SHARE_MSG_URL = "http://client.tripservice.example:8060/api/msg/share?";
    
    public static final String SAVE_FEEDBACK_URL = "http://client.tripservice.example:8060/api/feedback/saveFeedBack?";
    
    public static final String QUERY_INSURANCE_URL = "http://client.tripservice.example:8060/api/flight/queryInsurance?";
    
    public static final String SERVER_TIME_URL = "http://client.tripservice.example:8060/api/hotel/queryServerTime?";
    
    /**
     * HOTEL_HOUR_ROOM_URL ends without a question mark, so code concatenating parameters must add
     * it; HOTEL_BANK_LIST_URL below is the same.
     */
    public static final String HOTEL_HOUR_ROOM_URL = "http://client.tripservice.example:8060/api/hotel/queryHourRoom";
    
    public static final String HOME_PAGE_INFOS_URL = "http://client.tripservice.example:8060/api/msg/getHomePageInfos?";
    
    public static final String COURIER_URL = "http://client.tripservice.example:8060/api/flight/queryCourier?";
    
    public static final String INVOICE_SAVE_URL = "http://client.tripservice.example:8060/api/member/saveInvoice?";
    
    public static final String INVOICE_DELETE_URL = "http://client.tripservice.example:8060/api/member/deleteInvoice?";
    
    public static final String INVOICE_LIST_URL = "http://client.tripservice.example:8060/api/member/queryInvoiceListByMemberNo?";
    
    public static final String INVOICE_UPDATE_URL = "http://client.tripservice.example:8060/api/member/updateInvoice?";
    
    public static final String HOTEL_BASE_DATA_URL = "http://client.tripservice.example:8060/api/data/hotel/queryBaseDataInfo.json?";
    
    public static final String INVALID_ORDER_NOTICE_URL = "http://client.tripservice.example:8060/api/flight/invalidOrderNotice?";
    
    public static final String HOTEL_GROUP_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/hotelGroup?";
    
    public static final String CASH_BACK_PAY_URL = "http://client.tripservice.example:8060/api/pay/cashBackPay?";
    
    /**
     * The seven member card entries share /api/hotel/memberCard/, and HOTEL_GROUP_URL above uses
     * the same prefix.
     */
    public static final String MEMBER_CARD_IS_BIND_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/isBind?";
    
    public static final String MEMBER_CARD_BIND_BEFORE_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/bindBefore?";
    
    public static final String MEMBER_CARD_IMG_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/getImg?";
    
    public static final String MEMBER_CARD_BIND_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/bind?";
    
    public static final String MEMBER_CARD_REG_BEFORE_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/regBefore?";
    
    public static final String MEMBER_CARD_REG_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/reg?";
    
    public static final String MEMBER_CARD_SEND_CODE_URL = "http://client.tripservice.example:8060/api/hotel/memberCard/sendCode?";
    
    public static final String FLIGHT_N_DAY_PRICE_URL = "http://client.tripservice.example:8060/api/flight/queryFlightNDayPrice?";

    /**
     * PAY_TYPE_URL and REGIST_ORDER_URL, like CASH_BACK_PAY_URL above, are under /api/pay/ on the
     * port 8060 host, not on the HTTPS pay gateway host.
     */
    public static final String PAY_TYPE_URL = "http://client.tripservice.example:8060/api/pay/getPayType?";
    
    public static final String REGIST_ORDER_URL = "http://client.tripservice.example:8060/api/pay/registOrder?";
    
    public static final String FIND_MEMBER_URL = "http://client.tripservice.example:8060/api/member/findMember?";
    
    public static final String PRODUCT_ORDER_FIND_URL = "http://client.tripservice.example:8060/api/member/product/order/find?";
    
    public static final String VALIDATE_SUB_SERVICE_URL = "http://client.tripservice.example:8060/api/member/validateSubService?";
    
    public static final String TX_RULE_URL = "http://client.tripservice.example:8060/api/member/account/queryTxRule?";
    
    public static final String RULE_CONTENT_URL = "http://client.tripservice.example:8060/api/member/queryRuleContent?";

    public static final String TRAVEL_PLAN_URL = "http://client.tripservice.example:8060/api/member/travelPlan?";
    
    public static final String HOME_PAGE_BY_FIGURE_URL = "http://client.tripservice.example:8060/api/msg/getHomePageByFigure?";
    
    public static final String ITINERARY_URL = "http://client.tripservice.example:8060/api/flight/queryItinerary?";
    
    public static final String HOTEL_COMMENT_QUERY_URL = "http://client.tripservice.example:8060/api/hotel/queryHotelComment?";
    
    public static final String HOTEL_COMMENT_ADD_URL = "http://client.tripservice.example:8060/api/hotel/addHotelComment?";
    
    public static final String HOTEL_COMMENT_VALIDATE_URL = "http://client.tripservice.example:8060/api/hotel/validateComment?";
    
    public static final String MEMBER_HOTEL_QUERY_URL = "http://client.tripservice.example:8060/api/hotel/queryMemberHotel?";
    
    public static final String HOTEL_COLLECT_URL = "http://client.tripservice.example:8060/api/hotel/hotelCollect?";
    
    public static final String HOTEL_BANK_LIST_URL = "http://client.tripservice.example:8060/api/msg/getHotelBankList";
    
    public static final String MEMBER_HOTEL_MODIFY_URL = "http://client.tripservice.example:8060/api/hotel/modifyMemberHotel?";
    
    /**
     * The four frequenter routes and the four address book routes below follow the same list,
     * insert, update and delete pattern under /api/member/.
     */
    public static final String FREQUENTER_LIST_URL = "http://client.tripservice.example:8060/api/member/getFrequenterListByMemberNo?";
    
    public static final String FREQUENTER_INSERT_URL = "http://client.tripservice.example:8060/api/member/insertFrequenter?";
    
    public static final String FREQUENTER_UPDATE_URL = "http://client.tripservice.example:8060/api/member/updateFrequenter?";
    
    public static final String FREQUENTER_DELETE_URL = "http://client.tripservice.example:8060/api/member/delFrequenter?";
    
    public static final String ADDR_BOOK_LIST_URL = "http://client.tripservice.example:8060/api/member/getAddrBookListByMemberNo?";
    
    public static final String ADDR_BOOK_INSERT_URL = "http://client.tripservice.example:8060/api/member/insertAddrBook?";
    
    public static final String ADDR_BOOK_UPDATE_URL = "http://client.tripservice.example:8060/api/member/updateAddrBook?";
    
    public static final String ADDR_BOOK_DELETE_URL = "http://client.tripservice.example:8060/api/member/delAddrBook?";
    
    public static final String CANCEL_MEMBER_SERVICE_URL = "http://client.tripservice.example:8060/api/member/cancelMemberService?";
    
    public static final String CABIN_SERVICE_URL = "http://client.tripservice.example:8060/api/flight/queryCabinService?";
    
    public static final String VALIDATE_CHECK_CODE_URL = "http://client.tripservice.example:8060/api/member/account/validateCheckCode?";
    
    /**
     * This is declared before the fields that concatenate it and is private, so it is readable
     * only here. Because it is a constant, each derived value is folded into one literal at
     * compile time. For example, HOTEL_SEARCH_URL becomes this base followed by /hotel/search?.
     */
    private static final String API_BASE_URL = "http://client.tripservice.example:8060/api";
    private static final String PAY_BASE_URL = "https://pay.tripservice.example";
    /**
     * Each derived entry is API_BASE_URL plus a path plus a separate question mark literal, giving
     * the same form as the handwritten entries above. Each path must start with a slash, because
     * API_BASE_URL has none at its end.
     */
    public static final String HOTEL_IMAGE_GET_URL = API_BASE_URL + "/hotel/image/get" + "?";
    public static final String HOTEL_SEARCH_URL = API_BASE_URL + "/hotel/search" + "?";
    public static final String API_COUPON_LIST_URL = API_BASE_URL + "/member/coupon/list/query" + "?";
    /**
     * ROOM_TYPE_GET_URL and ROOM_TYPE_LIST_URL share /hotel/roomtype/, and the five hotel order
     * routes below share /hotel/order/.
     */
    public static final String ROOM_TYPE_GET_URL = API_BASE_URL + "/hotel/roomtype/get" + "?";
    public static final String ROOM_TYPE_LIST_URL = API_BASE_URL + "/hotel/roomtype/list" + "?";
    public static final String HOTEL_ORDER_CREATE_URL = API_BASE_URL + "/hotel/order/create" + "?";
    public static final String HOTEL_ORDER_CHECK_URL = API_BASE_URL + "/hotel/order/check" + "?";
    public static final String HOTEL_TRAFFIC_GET_URL = API_BASE_URL + "/hotel/traffic/get" + "?";
    public static final String HOTEL_ORDER_CANCEL_URL = API_BASE_URL + "/hotel/order/cancel" + "?";
    public static final String HOTEL_ORDER_SEARCH_URL = API_BASE_URL + "/hotel/order/search" + "?";
    public static final String HOTEL_ORDER_GET_URL = API_BASE_URL + "/hotel/order/get" + "?";
    public static final String MEMBER_SAVE_URL = API_BASE_URL + "/member/save" + "?";
    public static final String FLIGHT_SEARCH_URL = API_BASE_URL + "/flight/search" + "?";
    public static final String LOWER_PRICE_FLIGHTS_URL = API_BASE_URL + "/flight/queryLowerPriceFlights" + "?";
    /**
     * This resolves under /api/pay/ticket/, next to PRODUCT_PAY_ORDER_URL's /api/pay/product/.
     */
    public static final String TICKET_PAY_ORDER_URL = API_BASE_URL + "/pay/ticket/payOrder" + "?";
    public static final String FLIGHT_GET_URL = API_BASE_URL + "/flight/get" + "?";
    public static final String FLIGHT_SPECIAL_CABINS_URL = API_BASE_URL + "/flight/queryFlightSpecialCabins" + "?";
    public static final String FLIGHT_PATA_URL = API_BASE_URL + "/flight/pata" + "?";
    public static final String FLIGHT_ORDER_CREATE_URL = API_BASE_URL + "/flight/order/create" + "?";
    /**
     * The two hotel key entries differ only in their last segment, get versus getBaseInfo.
     */
    public static final String HOTEL_KEY_GET_URL = API_BASE_URL + "/hotel/hotelkey/get" + "?";
    public static final String HOTEL_KEY_BASE_INFO_URL = API_BASE_URL + "/hotel/hotelkey/getBaseInfo" + "?";
    /**
     * These three account queries share /api/member/account/ with the handwritten account entries
     * above. They are built from API_BASE_URL, so they follow any edit to it, while those literals
     * do not.
     */
    public static final String DEPOSIT_QUERY_URL = API_BASE_URL + "/member/account/queryDeposit" + "?";
    public static final String TIXIAN_RECORD_URL = API_BASE_URL + "/member/account/queryTiXianRecord" + "?";
    public static final String RECHARGE_QUERY_URL = API_BASE_URL + "/member/account/queryRecharge" + "?";
    }
