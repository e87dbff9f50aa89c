package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 银行卡信息
 */
public class CardList implements Serializable {
    /** 返回码 （交易成功：00 ：所有接口通用） */
    public String code = "";
    /** 返回消息（交易成功返回中文，失败返回英文） */
    public String msg = "";
    /** 卡种列表 */
    public ArrayList<PassengerItem> cards;
}
