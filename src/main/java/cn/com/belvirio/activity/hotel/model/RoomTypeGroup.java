/*
 * Pairs a title and description with one HotelRoomType rate plan.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 房型对应的实体
 */
public class RoomTypeGroup implements Serializable{
    public String title ;//  房型名
    public String  content;// 描述
    public HotelRoomType ratePlan;
}
