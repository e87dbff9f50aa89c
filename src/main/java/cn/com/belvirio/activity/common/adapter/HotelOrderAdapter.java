/*
 * Binds a list of hotel orders to rows of the hotle_item layout for a ListView. HotelOrderAdapter
 * reuses row views through OrderViewHolder and fills star icons, order time, prices, cash-back
 * text and a source icon from each Hotel. Each row gets a HotelDetailListener, which opens the
 * order's detail screen and finishes the hosting activity. The order list is shared with the
 * caller and can be extended with addOrders, after which the caller must notify the adapter so the
 * list redraws.
 */
package cn.com.belvirio.activity.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.my12580.adapter.OrderStatusText;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;

public class HotelOrderAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this starting list with its argument, so the adapter reads and
     * grows the caller's list object, and a null argument leaves it null.
     */
    ArrayList<Hotel> orders = new ArrayList<Hotel>();
    LayoutInflater inflater;
    /**
     * Used to resolve colors, and by HotelDetailListener as the context to start from and the
     * activity it finishes.
     */
    Activity activity;

    public HotelOrderAdapter(Activity activity, ArrayList<Hotel> orders) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.orders = orders;
    }

    /**
     * Appends to the shared list without calling notifyDataSetChanged, so new rows only appear
     * after the caller notifies; throws NullPointerException if the list is null.
     */
    public void addOrders(ArrayList<Hotel> orders) {
        this.orders.addAll(orders);
    }

    @Override
    public int getCount() {
        // Treats a null list as empty, so null and a size-0 list both give 0; getItem and getView
        // still index the list directly.
        return orders == null || (orders != null && orders.size() == 0) ? 0 : orders
                .size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A new row is inflated and its views are looked up once, then cached as the tag; recycled
        // rows reuse that holder, so values set below stay on the views until a later bind
        // overwrites them.
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = inflater.inflate(R.layout.hotle_item, null);
            holder.totalPrice = (TextView) convertView
                    .findViewById(R.id.orderTotalprice);
            holder.innerDate = (TextView) convertView
                    .findViewById(R.id.hotel_innerDate);
            holder.orderNumber = (TextView) convertView
                    .findViewById(R.id.tv_hotel_ordernumbers);
            holder.orderTime = (TextView) convertView
                    .findViewById(R.id.tv_hotle_orders_time);
            holder.orderStatus = (TextView) convertView
                    .findViewById(R.id.tv_status_hotel);
            holder.starLayout = (LinearLayout) convertView
                    .findViewById(R.id.layout_star_number);
            holder.sourceIcon = (ImageView) convertView
                    .findViewById(R.id.source_of_order);
            holder.ticketStatus = (TextView) convertView
                    .findViewById(R.id.tv_ticket_status);
            holder.cashBack = (TextView) convertView
                    .findViewById(R.id.ticket_cash_back);
            holder.shoppingPrice = (TextView) convertView
                    .findViewById(R.id.shoppingprice);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        Hotel order = orders.get(position);
        if (!order.starLevel.equals("")) {
            // A non-numeric starLevel throws NumberFormatException here.
            int star = Integer.parseInt(order.starLevel);
            {
                // All five stars are first reset to hotel_icon_start_level2, then the switch turns
                // the first star-count of them to hotel_icon_start_level1. For example, "3" marks
                // img_star1 to img_star3, and a value outside 1 to 5 leaves all five reset.
                holder.starLayout.findViewById(R.id.img_star1)
                        .setBackgroundResource(R.drawable.hotel_icon_start_level2);
                holder.starLayout.findViewById(R.id.img_star2)
                        .setBackgroundResource(R.drawable.hotel_icon_start_level2);
                holder.starLayout.findViewById(R.id.img_star3)
                        .setBackgroundResource(R.drawable.hotel_icon_start_level2);
                holder.starLayout.findViewById(R.id.img_star4)
                        .setBackgroundResource(R.drawable.hotel_icon_start_level2);
                holder.starLayout.findViewById(R.id.img_star5)
                        .setBackgroundResource(R.drawable.hotel_icon_start_level2);
                switch (star) {
                    case 1:
                        holder.starLayout.findViewById(R.id.img_star1)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        break;
                    case 2:
                        holder.starLayout.findViewById(R.id.img_star1)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star2)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        break;
                    case 3:
                        holder.starLayout.findViewById(R.id.img_star1)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star2)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star3)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        break;
                    case 4:
                        holder.starLayout.findViewById(R.id.img_star1)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star2)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star3)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star4)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        break;
                    case 5:
                        holder.starLayout.findViewById(R.id.img_star1)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star2)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star3)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star4)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        holder.starLayout.findViewById(R.id.img_star5)
                                .setBackgroundResource(R.drawable.hotel_icon_start_level1);
                        break;
                }
            }
        }
        holder.orderNumber.setText(order.orderId);
        // Inserts a space after the first ten characters of orderTime and keeps the rest
        // unchanged; an orderTime shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.orderTime.setText(order.orderTime.substring(0, 10)
                + " "
                + order.orderTime.subSequence(10, order.orderTime.length()));
        holder.orderStatus.setText(order.orderStatus);
        holder.innerDate.setText(order.innerDate);
        // shippingPrice is shown as given after the fixed label, with no formatting.
        holder.shoppingPrice.setText("快递费¥" + order.shippingPrice);
        // Prices whose payType ends in 预付 go through StringUtils.formatMoney. Others are cut at
        // the first '.', e.g. "358.00" gives "¥358". A price without '.' is shown whole.
        if (order.payType.endsWith("预付")) {
            holder.totalPrice.setText("¥"
                    + StringUtils.formatMoney(order.totalPrice));
        } else {
            int dot = order.totalPrice.indexOf(".");
            holder.totalPrice.setText("¥"
                    + (dot < 0 ? order.totalPrice : order.totalPrice.substring(0, dot)));
        }

        // Cash-back text is cleared when orderStatusId is "111019" or totalReturnPrice is exactly
        // "0", so a value such as "0.00" still shows the return text. A null orderStatusId throws.
        if (order.orderStatusId.equals("111019") || "0".equals(order.totalReturnPrice)) {
            holder.cashBack.setText("");
        } else {
            holder.cashBack.setText("可返¥" + order.totalReturnPrice);
        }

        // 订单来源
        if (order.orderChannel.equals("871000")) {
            holder.sourceIcon.setImageResource(R.drawable.order_icon_cc);
        } else if (order.orderChannel.equals("874010") || order.orderChannel.equals("874020")) {// 手机
            holder.sourceIcon
                    .setImageResource(R.drawable.order_icon_mobile);
        } else {// 其他来源
            holder.sourceIcon.setImageResource(R.drawable.order_icon_web);
        }
        // 返现状态
        if (order.cashBackStatus.equals("112020")) {
            holder.ticketStatus.setText("已返现");
            holder.ticketStatus.setTextColor(activity.getResources().getColor(R.color.R12));
        } else {
            holder.ticketStatus.setText(OrderStatusText
                    .refundStatusText(order.cashBackStatus));
            holder.ticketStatus.setTextColor(activity.getResources().getColor(R.color.B11));
        }

        // A fresh listener is attached on each bind, so a recycled row opens the order now at this
        // position, not the one it first showed.
        convertView.setOnClickListener(new HotelDetailListener(this, order));
        return convertView;
    }

    /**
     * Caches the views of one inflated row so findViewById runs once per row rather than once per
     * bind.
     */
    class OrderViewHolder {
        LinearLayout starLayout;
        TextView orderNumber;
        TextView orderTime;
        TextView orderStatus;
        TextView totalPrice;
        TextView shoppingPrice;
        TextView innerDate;
        TextView cashBack;
        TextView ticketStatus;
        ImageView sourceIcon;
    }
}
