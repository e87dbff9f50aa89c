package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 银行卡对象
 *
 */
public class BankCard2 implements Serializable {
    /** 卡号 */
    public String cardNo = "";
    /** 卡种名称 */
    public String cardName = "";
    /** 卡种类型 01 . 借记卡 02. 信用卡 03. 电子钱包 04. 预付卡 */
    public String cardType = "";
    public String code = "";
    public String message = "";
    public String ruleContent = "";
}
