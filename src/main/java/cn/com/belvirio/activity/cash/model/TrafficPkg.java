/*
 * Describes one purchasable traffic package by code, size, price and spId, as filled by
 * queryTrafficPkgs; toString labels the fields with the reply's JSON keys.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

public class TrafficPkg implements Serializable {

	public String pkgCode = "";
	public String pkgSize = "";
	public String pkgPrice = "";
	public String spId = "";
	
	@Override
	public String toString() {
		return "TrafficPkg [pkg_code=" + pkgCode + ", pkg_size=" + pkgSize
				+ ", pkg_price=" + pkgPrice + ", sp_id=" + spId + "]";
	}
	
}
