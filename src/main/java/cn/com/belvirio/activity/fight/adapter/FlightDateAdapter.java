/*
 * Feeds a grid of DateItem cells to the flight list screen and gives each cell a
 * DateClickListener. The first cell shows the departure date label on a B9 colour fill. The last
 * cell shows its label text on the layout's own background. Every middle cell hides the label and
 * shows date, weekday and price instead. Views are recycled through a ViewHolder stored in the
 * view's tag, so each branch of getView must reset both visibility and background itself.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.FlightQueryListActivity;
import cn.com.belvirio.activity.fight.model.DateItem;

import java.util.ArrayList;

public class FlightDateAdapter extends BaseAdapter {
    FlightQueryListActivity activity;
    ArrayList<DateItem> items;
    LayoutInflater inflater;

    public FlightDateAdapter(FlightQueryListActivity activity, ArrayList<DateItem> list) {
        this.activity = activity;
        items = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the child views of one inflated cell so that a recycled view skips findViewById.
     */
    class ViewHolder {
        LinearLayout datePriceLayout;// 具体日期行
        TextView dateLabel;// 首项显示出发日期，末项显示提示文字
        /**
         * Keeps the label background from the layout at inflation. A recycled view last painted B9
         * as the first cell gets that background back when it is reused for the last cell.
         */
        Drawable dateLabelBackground;
        TextView weekText;
        TextView priceText;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.more_date_gridview_adapter, null);
            convertView.setTag(holder);

            holder.datePriceLayout = (LinearLayout) convertView.findViewById(R.id.ly_date_price);
            holder.dateLabel = (TextView) convertView.findViewById(R.id.tv_more_date_price);
            holder.dateLabelBackground = holder.dateLabel.getBackground();
            holder.weekText = (TextView) convertView.findViewById(R.id.tv_date_werk);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_more_price);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DateItem dateItem = items.get(position);

        // With a single item, position 0 is also the last position, and the first-cell branch
        // wins.
        if (position == 0 || position == items.size() - 1) {

            holder.datePriceLayout.setVisibility(View.GONE);
            holder.dateLabel.setVisibility(View.VISIBLE);

            if (position == 0) {
                holder.dateLabel.setText(dateItem.dateLabel + "出发");
                holder.dateLabel.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.B9)));
            } else {
                holder.dateLabel.setText(dateItem.label);
                holder.dateLabel.setBackgroundDrawable(holder.dateLabelBackground);
            }

        } else {

            holder.datePriceLayout.setVisibility(View.VISIBLE);
            holder.dateLabel.setVisibility(View.GONE);

            // Example: dateLabel "5.12", weekday "Mon" and price "880" show "5.12(Mon)" and
            // "￥880".
            holder.weekText.setText(dateItem.dateLabel + "(" + dateItem.weekday + ")");
            holder.priceText.setText("￥" + dateItem.price);
        }

        // 抽离设点击事件
        convertView.setOnClickListener(new DateClickListener(this, position, dateItem));

        return convertView;
    }
}
