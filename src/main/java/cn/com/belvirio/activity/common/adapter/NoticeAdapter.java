/*
 * Shows notices as expandable rows. getView fills the title, start time and an unread icon,
 * restores each row's open or closed detail layout from expandedPositions, and gives the row
 * header an ItemToggleListener. That listener updates expandedPositions, calls the
 * NoticeSelectListener and points titleView at the expanded row's contents view, which setTitle
 * then fills. setListener has to be called before any row is expanded, and setTitle only works
 * after one has been.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.NoticeInfo;

import java.util.ArrayList;
import java.util.LinkedList;

public class NoticeAdapter extends BaseAdapter {
    ArrayList<NoticeInfo> notices;
    /**
     * Null until a row is expanded; after that it is the contents TextView of the last row
     * expanded.
     */
    public TextView titleView;
    Context context;
    NoticeSelectListener listener;
    /**
     * Holds positions, not notice ids, so if the list changes, the recorded state belongs to
     * whatever notice is now at that index.
     */
    LinkedList<Integer> expandedPositions = new LinkedList<Integer>();

    public NoticeAdapter(Context context, ArrayList<NoticeInfo> notices) {
        this.notices = notices;
        this.context = context;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface NoticeSelectListener {
        public void onItemSelected(NoticeInfo item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NoticeViewHolder holder;
        if (convertView == null) {
            holder = new NoticeViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.system_notaces_item, null);
            // Tagging before the lookups works because the tag holds the same holder object that
            // is filled next.
            convertView.setTag(holder);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.iv_active_new);
            holder.title = (TextView) convertView.findViewById(R.id.tv_active_tvtitle);
            holder.times = (TextView) convertView.findViewById(R.id.tv_active_tvtimes);
            holder.contents = (TextView) convertView.findViewById(R.id.tv_system_tvcontents);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.layout_onclick_item);
            holder.contentsLayout = (LinearLayout) convertView.findViewById(R.id.layout_onclick_contents);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        final NoticeInfo notice = notices.get(position);
        // Only isRead exactly "0" shows the new icon; any other value hides it, and a null throws.
        if (notice.isRead.equals("0")) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        holder.title.setText(notice.title);
        holder.times.setText(notice.beginTime);
        // The int position is boxed for contains, and Integer equality matches the values
        // ItemToggleListener stored.
        if (expandedPositions.contains(position)) {
            holder.contentsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.contentsLayout.setVisibility(View.GONE);
        }
        LinearLayout detailsLayout = holder.contentsLayout;
        TextView titleView = holder.contents;
        holder.itemLayout.setOnClickListener(new ItemToggleListener(this, position, detailsLayout, notice, titleView));
        return convertView;
    }

    public void setListener(NoticeSelectListener listener) {
        this.listener = listener;
    }

    public void setTitle(String string) {
        titleView.setText(string);
    }

}
