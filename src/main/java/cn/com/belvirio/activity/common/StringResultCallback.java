/*
 * Callback interface that delivers a single String result through onResult.
 */
package cn.com.belvirio.activity.common;

public interface StringResultCallback {

	public void onResult(String result);
}
