package com.zenbevio.secure.domain;

import java.io.Serializable;

/**
 * The order the calling app hands to the plug-in, under the names of its JSON text.
 */
public class PayRequest implements Serializable {
	String no_order;
	String dt_order;
	String busi_partner;
	String oid_partner;
	String money_order;
	String info_order;
	String name_goods;
	String notify_url;
	String sign_type;
	String valid_order;
	String tele_call;
	String sign;
}
