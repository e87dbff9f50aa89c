/*
 * Serializable ticket product entry with name, code, count, remark and status, plus error message
 * and effective time fields.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class TicketInfo implements Serializable {
    /** 产品类型名称 */
    public String name;
    /** 产品类型编码 */
    public String code;
    /** 数量 */
    public int count;
    /** 备注 */
    public String remark;
    /** 状态 */
    public String status;

    public String errMsg;
    public String effectiveTime;
}
