/*
 * Lists the cabins of one flight, inflating a new row per position. Each row shows price, cabin
 * name, discount, remaining seats, refund text and a cashback label chosen by acType. Each row
 * gets two click handlers: the action area goes to CabinSelectListener and the content area to
 * CabinItemClickListener. Both store the chosen cabin in query.cabin, save its hasInvoice value
 * and notify the CabinListener set through setOnCabinClickListener. CabinItemClickListener calls
 * that listener without a null check, so it must be set before a content area is tapped.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.ui.AutoCoustomTextView;

import java.util.ArrayList;

public class CabinAdapter extends BaseAdapter {

    ArrayList<CabinInfo> cabins;
    Activity activity;
    FlightInfo query ;
    CabinInfo selected;
    CabinListener listener;
    int limit = 20;

    public CabinAdapter(Activity activity, FlightInfo query, CabinInfo selected, boolean allCabins)
    {
        this.activity = activity;
        this.query = query;
        // The row list is taken once, at construction, from query.cabins.
        this.cabins = filterCabins(query.cabins, allCabins);
        this.selected = selected;
    }

    /**
     * With allCabins false this returns a new list holding the same elements in the same order.
     * With true it returns the passed list itself, so later changes to query.cabins show up in the
     * adapter.
     */
    public ArrayList<CabinInfo> filterCabins(ArrayList<CabinInfo> cabins, boolean allCabins) {
        if(!allCabins){
            ArrayList<CabinInfo> list = new ArrayList<CabinInfo>();
            for(CabinInfo info : cabins){
                list.add(info);
            }
            return list;
        }
        else{
            return cabins;
        }
    }

    private static final int REQUEST_CODE = 111;

    @Override
    public int getCount()
    {
        return cabins.size();
    }

    @Override
    public Object getItem(int position) {
        return cabins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
    	CabinViewHolder holder = new CabinViewHolder();
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.gv_cabin_item, null);
        v.setTag(holder);
        holder.contentLayout	= (LinearLayout)v.findViewById(R.id.ly_cabin_content);
        holder.actionLayout     = (LinearLayout)v.findViewById(R.id.ly_order_action);
        holder.priceText        = (AutoCoustomTextView)v.findViewById(R.id.tv_ticket_money);
        holder.cabinTypeText    = (TextView)v.findViewById(R.id.tv_cang_type);
        holder.seatsText        = (TextView)v.findViewById(R.id.tv_cang_num);
        holder.discountText 	= (TextView)v.findViewById(R.id.tv_zhekou);          //舱位折扣
        holder.activeIcon       = (ImageView)v.findViewById(R.id.iv_boat_active);
        holder.priceLabel       = (TextView)v.findViewById(R.id.tv_ticket_money_text);
        holder.preferentialText = (TextView)v.findViewById(R.id.tv_preferential);

        holder = (CabinViewHolder)v.getTag();

        CabinInfo cabin = cabins.get(position);

        // Strips a trailing ".0" so whole prices show as integers: 1280.0 becomes "1280" and
        // 1280.5 stays as it is.
        String tmpPrice = String.valueOf(cabin.price);
        if(tmpPrice.substring(tmpPrice.indexOf(".")).equals(".0")){
           tmpPrice = tmpPrice.substring(0,tmpPrice.indexOf("."));
        }
        holder.priceText.setText(tmpPrice);//舱位价格
        holder.cabinTypeText.setText(cabin.cabinName+" "); //舱位类型
        // The discount string is parsed as a double, so a non-numeric value throws. Exactly 10
        // shows the full-price label, above 10 shows nothing, and below 10 shows the value, so
        // "8.5" gives "8.5折 ".
        if(Double.valueOf(cabin.discount) == 10){
            holder.discountText.setText("全价");
        }
        else if(Double.valueOf(cabin.discount) > 10){
            holder.discountText.setText("");
        }
        else{
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(cabin.discount+"折 ");  //舱位折扣
        }

        // Only the row whose cabin equals selected gets the highlighted background.
        if(cabin.equals(selected))
        {
            holder.contentLayout.setBackgroundResource(R.color.B15);
        }
        // The cashback label depends on acType and cashback. For "0003500008", the label is hidden
        // when cashback is empty or "0" and otherwise shows the amount already taken off. For
        // "0003500007" with a non-zero cashback, it shows an amount to be returned. In all other
        // cases it is hidden.
        if("0003500008".equals(cabin.acType)) {
            if (cabin.cashback.equals("") || cabin.cashback.equals("0")) {
                holder.priceLabel.setVisibility(View.GONE);
                holder.priceLabel.setText("会员专享");
            } else {
                holder.priceLabel.setVisibility(View.VISIBLE);
                holder.priceLabel.setText("已优惠" + "¥"/*RMB*/ + cabin.cashback);
            }
        }else if(!cabin.cashback.equals("")&&!cabin.cashback.equals("0")&&cabin.acType.equals("0003500007")){
            holder.priceLabel.setVisibility(View.VISIBLE);
            holder.priceLabel.setText("可返"+"¥"/*RMB*/+cabin.cashback);
        }else if(!cabin.cashback.equals("")&&!cabin.cashback.equals("0")&&cabin.acType.equals("0003500008")){
            holder.priceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceLabel.setTextColor(activity.getResources().getColor(R.color.C5));
            holder.priceLabel.setVisibility(View.VISIBLE);
            String preferentialPrice = String.valueOf(cabin.price+Double.valueOf(cabin.cashback));
            if(preferentialPrice.substring(preferentialPrice.indexOf(".")).equals(".0")){
                preferentialPrice = preferentialPrice.substring(0,preferentialPrice.indexOf("."));
            }
            holder.priceLabel.setText("原价 "+"¥"/*RMB*/+preferentialPrice);
        }
        else{
            holder.priceLabel.setVisibility(View.GONE);
        }

        // A refundFee of "-1" shows a generic refund/change label, "0" shows free refund, and any
        // other value shows "from ¥fee".
        if("-1".equals(cabin.refundFee)){
            holder.preferentialText.setText("退改签");
        }
        else{
            if("0".equals(cabin.refundFee)){
                holder.preferentialText.setText("免费退票");
            }
            else{
                holder.preferentialText.setText("退改费"+"¥"/*RMB*/+cabin.refundFee+"起");
            }
        }


        // seatCount "A" counts as 9, and 9 shows the "plenty" label; other values must parse as
        // ints, so "3" shows "(3张)". An empty or null count leaves the seat text as the layout
        // sets it.
        if (!TextUtils.isEmpty(cabin.seatCount))
        {
            int seats = 0;
            if(cabin.seatCount.equals("A"))
            {
                seats = 9;
            }
            else
            {
                seats=Integer.parseInt(cabin.seatCount);
            }
            if(seats==9){
                holder.seatsText.setText("(充足)");
            }
            else{
                holder.seatsText.setVisibility(View.VISIBLE);
                holder.seatsText.setText("("+seats +"张"+")");//剩余数量
            }
        }
        int count = this.getCount();
        if(count % 2 == 0){
            if(position + 2 == count){
            }
        }
        else{
            if(position + 1 == count){
            }
        }

        // The action area and the content area use separate listeners, so a tap on either one
        // reaches a different callback.
        holder.actionLayout.setOnClickListener(new CabinSelectListener(this, position, cabin));

        holder.contentLayout.setOnClickListener(new CabinItemClickListener(this, position, cabin));

        return v;
    }

    public void setOnCabinClickListener(CabinListener listener) {
        this.listener = listener;
    }

    /**
     * onCabinSelected comes from the action area after the sold-out check; onCabinClick comes from
     * the content area and also receives the tapped view.
     */
    public interface CabinListener {
        public abstract void onCabinSelected(CabinInfo cabin);
        public abstract void onCabinClick(CabinInfo cabin, View view);
    }


}
