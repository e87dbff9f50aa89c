/*
 * Holds a member's payment details with preset defaults and turns them into an INFOMEMBERHIS XML
 * fragment. toXml writes the fields in a fixed tag order, and confirmTypeName maps confirmType
 * codes to display labels. Equality and hashing use only paymentType. In a set or map, instances
 * with the same paymentType therefore collapse to one entry, whatever their member or card data.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class MemberPayInfo implements Serializable {
    /** 会员id */
    public String memberId = "";
    /** 证件类型 默认：0002100001 */
    public String paperType = "0002100001";
    /** 证件号码 */
    public String paperId = "";
    /** 费用卡名称 默认：T1 */
    public String chargeCardName = "T1";
    /** 费用卡号码 */
    public String chargeCard = "";
    /** 性别 */
    public String sexCode = "";
    /** 有效月 */
    public String cardMonth = "";
    /** 费用卡有效期 默认：2014-02 */
    public String effectCardTime = "2014-02";
    /** 费用卡验证号码码 */
    public String chargeValidateNo = "";
    /**
     * 持卡人姓名
     */
    public String cardHolder = "";
    /** 客户联系人 */
    public String linkUser = "";
    /** 确认类型 默认：0003100001 */
    public String confirmType = "0003100001";
    /** 确认内容 */
    public String confirmCode = "";
    /** 手机号 */
    public String mobilePhone = "13800000000";
    /** 固定电话 */
    public String telephone = "13800000000";
    /** 秘钥 默认：aaa-bbb-ccc */
    public String passCode = "aaa-bbb-ccc";
    /** 缴费银行电话 */
    public String bankTel = "";
    /** 验证码 */
    public String validationCode = "";
    public String token = "";

    public String bankName;
    /**
     * Not written by toXml; it is the only input to equals and hashCode, and it defaults to 0.
     */
    public int paymentType;

    /**
     * Tags follow the receiving format, not field names: chargeCardName goes in CHARGECARDNM.
     * CONFIRMCONTENT is filled from mobilePhone, SEX is always empty, and confirmCode, sexCode,
     * cardMonth, bankName and paymentType are never written. Paper and card values are escaped;
     * other values are not.
     */
    public String toXml() {
        // A null field is appended as the text "null"; escapeXml returns null for null, so escaped
        // fields behave the same way.
        StringBuffer xml = new StringBuffer();
        xml.append("<INFOMEMBERHIS>");
        xml.append("<MEMBERID>").append(memberId).append("</MEMBERID>");
        xml.append("<PAPERTYPE>").append(paperType).append("</PAPERTYPE>");
        xml.append("<PAPERID>").append(escapeXml(paperId)).append("</PAPERID>");
        xml.append("<SEX />");
        xml.append("<CHARGECARDNM>").append(escapeXml(chargeCardName)).append("</CHARGECARDNM>");
        xml.append("<CHARGECARD>").append(escapeXml(chargeCard)).append("</CHARGECARD>");
        xml.append("<EFFECTCARDTIME>").append(escapeXml(effectCardTime)).append("</EFFECTCARDTIME>");
        xml.append("<CHARGEVALIDATENO>").append(escapeXml(chargeValidateNo)).append("</CHARGEVALIDATENO>");
        xml.append("<CARDHOLDER>").append(escapeXml(cardHolder)).append("</CARDHOLDER>");
        xml.append("<LINKUSER>").append(linkUser).append("</LINKUSER>");
        xml.append("<CONFIRMTYPE>").append(confirmType).append("</CONFIRMTYPE>");
        xml.append("<CONFIRMCONTENT>").append(mobilePhone).append("</CONFIRMCONTENT>");
        xml.append("<MOBILETELPHONE>").append(mobilePhone).append("</MOBILETELPHONE>");
        xml.append("<TELPHONE>").append(telephone).append("</TELPHONE>");
        xml.append("<PASSCODE>").append(passCode).append("</PASSCODE>");
        xml.append("<BANKTEL>").append(bankTel).append("</BANKTEL>");
        xml.append("<VALIDATIONCODE>").append(validationCode).append("</VALIDATIONCODE>");
        xml.append("<TOKEN>").append(token).append("</TOKEN>");
        // The closing tag is written with a leading space, which becomes whitespace text inside
        // the element.
        xml.append(" </INFOMEMBERHIS>");

        return xml.toString();
    }

    /**
     * Replaces & before the other characters so the entities it creates are not escaped again. For
     * example, "a<b&c" becomes "a&lt;b&amp;c", whereas replacing & last would turn &lt; into
     * &amp;lt;.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return s;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Returns 信用卡 for the default confirmType and 未知方式 for any code not listed; a null confirmType
     * throws NullPointerException because equals is called on it.
     */
    public String confirmTypeName() {
        return confirmType.equals("0003100001") ? "信用卡" : confirmType.equals("0000300002") ? "现金"
                : confirmType.equals("0000300003") ? "网银" : confirmType.equals("0000300004") ? "月结"
                        : confirmType.equals("0000300005") ? "混合支付"
                                : confirmType.equals("0000300006") ? "移动POS机" : "未知方式";
    }

    /**
     * Compares only paymentType, so two instances for different members or cards are equal when
     * that int matches.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (!(obj instanceof MemberPayInfo)) {
            result = false;
        } else {
            MemberPayInfo o = (MemberPayInfo) obj;
            result = this.paymentType == o.paymentType;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal instances share paymentType; a paymentType of 3 hashes to 3.
        return paymentType;
    }
}
