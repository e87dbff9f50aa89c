/*
 * Serializable payment method entry; toString prints payType, payTypeName and memo but leaves out
 * extra and recentFlag.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class PayType implements Serializable {
    public String payType = "";
    public String payTypeName = "";
    public String memo = "";
    public String extra = "";

    @Override
    public String toString() {
        return "PayType [payType=" + payType + ", payTypeName=" + payTypeName + ", memo="
                + memo + "]";
    }
    /**
     * Defaults to an empty string like the other fields.
     */
    public String recentFlag = "";
}
