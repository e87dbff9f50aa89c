/*
 * Lists past membership renewals, one row per PassengerItem, showing the expiry date, renewal
 * date, payment method, order number and price. Rows are recycled through a RenewalInfoHolder
 * stored as the view's tag. Every bind rewrites all five fields, so a reused row keeps no text
 * from its previous item. getView itself maps payment codes to Chinese labels.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.PassengerItem;

import java.util.ArrayList;

public class RenewalInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PassengerItem> items;

    public RenewalInfoAdapter(Context context, ArrayList<PassengerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position ) {
        return position;
    }

    @Override
    public View getView(int position , View convertView, ViewGroup parent) {

        // Only a new row looks up its TextViews. The tag read below is used on both paths, so any
        // convertView passed in must come from this adapter.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.renewal_info_item_layout, null);

            RenewalInfoHolder holder = new RenewalInfoHolder();
            holder.endDateView = (TextView)convertView.findViewById(R.id.tv_renewal_endDate);
            holder.createTimeView = (TextView)convertView.findViewById(R.id.tv_renewal_createTime);
            holder.payTypeView = (TextView)convertView.findViewById(R.id.tv_renewal_payType);
            holder.orderIdView = (TextView)convertView.findViewById(R.id.tv_renewal_orderId);
            holder.priceView = (TextView)convertView.findViewById(R.id.tv_renewal_price);

            convertView.setTag(holder);
        }
        RenewalInfoHolder holder = (RenewalInfoHolder)convertView.getTag();
        PassengerItem item = items.get(position);

        // Fixed Chinese prefixes are joined to the raw field values, so a null endDate or
        // createDate shows as the text "null".
        holder.endDateView.setText("会员有效期至："+item.endDate);
        holder.createTimeView.setText("续费日期："+item.createDate);
        // payType must be non-null. Only these four codes set a named label. Any other value
        // shows the label prefix alone.
        if(item.payType.equals("lianlian")){
            holder.payTypeView.setText("续费方式：银行卡支付");
        }else if(item.payType.equals("wxpay")){
            holder.payTypeView.setText("续费方式：微信支付");
        }else if(item.payType.equals("aliapppay")){
            holder.payTypeView.setText("续费方式：支付宝支付");
        }else if(item.payType.equals("duanxin")){
            holder.payTypeView.setText("续费方式：短信支付");
        }else{
            holder.payTypeView.setText("续费方式：");
        }
        holder.orderIdView.setText("订  单  号："+item.orderNo);
        // The price is shown as given, with no prefix or formatting.
        holder.priceView.setText(item.price);

        return convertView;

    }

    /**
     * Caches the five TextViews of one row so getView skips findViewById when the row is reused.
     */
    class RenewalInfoHolder{
        private TextView endDateView; //会员有效期至
        private TextView createTimeView; //续费日期
        private TextView payTypeView;    //支付方式
        private TextView orderIdView;    //订单号
        private TextView priceView;    //价格

    }

}
