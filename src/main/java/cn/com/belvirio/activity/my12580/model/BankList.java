/*
 * Serializable response carrying a return code, a message and the debit-card bank list; banks
 * stays null until assigned.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BankList implements Serializable {
    /** 返回码 （交易成功：00 ：所有接口通用） */
    public String code = "";
    /** 返回消息（交易成功返回中文，失败返回英文） */
    public String msg = "";
    /** 借记卡银行列表 */
    public ArrayList<BankItem> banks;
}
