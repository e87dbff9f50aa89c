/*
 * Plain, non-serializable order entry with display fields plus member, timestamp and error fields,
 * all null by default.
 */
package cn.com.belvirio.activity.my12580.model;

public class OrderItem {
    /** 类型 */
    public String type;
    /** 标题 */
    public String title;
    /** 值 */
    public String value;
    /** 备注 */
    public String remark;
    public String memberNo;
    public String createTime;
    public String updateTime;
    public String errorMsg;
}
