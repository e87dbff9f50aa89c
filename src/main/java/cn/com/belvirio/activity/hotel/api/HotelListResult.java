/*
 * Serializable holder pairing a status and message with a list of CommentResult items.
 */
package cn.com.belvirio.activity.hotel.api;

import cn.com.belvirio.activity.hotel.model.CommentResult;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelListResult implements Serializable {
    public String status;
    public String message;
    public ArrayList<CommentResult> items;
}
