/*
 * Holds a growing list of review details and binds each one to a recycled row of eight text
 * fields. addComments appends pages of results and clearComments empties the list; neither one
 * notifies the list view, so notifyDataSetChanged must follow for the change to show. getView
 * builds a CommentViewHolder once per inflated row, stores it in the view's tag and reuses it when
 * the row comes back as convertView.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.CommentDetail;

import java.util.ArrayList;

/**
 * @ClassName: CommentAdapter
 * @Description: 点评adapter
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CommentDetail> comments = new ArrayList<CommentDetail>();

	public CommentAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null argument is ignored, and entries are appended after the existing ones, so repeated
	 * calls keep earlier pages.
	 */
	public void addComments(ArrayList<CommentDetail> comments) {
		if (null != comments) {
			this.comments.addAll(comments);
		}
	}

	/**
	 * Calling removeAll with the list itself empties it and returns true only if something was
	 * removed, so an adapter that is already empty returns false.
	 */
	public boolean clearComments() {
		return null != comments ? comments.removeAll(comments) : false;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int i) {
		return comments.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentAdapter.CommentViewHolder holder;
		// Only a new row gets its views looked up; a recycled row already carries its holder in
		// the tag set below.
		if (null == convertView) {    
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_comment_item, null);
			holder = new CommentAdapter.CommentViewHolder();
			holder.totalText = (TextView) convertView.findViewById(R.id.tv_itineray_total);
			holder.facilityText = (TextView) convertView.findViewById(R.id.tv_itineray_facility);
			holder.environmentText = (TextView) convertView.findViewById(R.id.tv_itineray_environment);
			holder.sanitationText = (TextView) convertView.findViewById(R.id.tv_itineray_sanitation);
			holder.serviceText = (TextView) convertView.findViewById(R.id.tv_itineray_serveies);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_itineray_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_itineray_time);
			holder.userText = (TextView) convertView.findViewById(R.id.tv_itineray_user);
			convertView.setTag(holder);
		} else {
			holder = (CommentAdapter.CommentViewHolder) convertView.getTag();
		}
		CommentDetail comment = comments.get(position);
		// Scores are joined into labels, so a score of 4.5 shows as 总评4.5分; the other four score
		// lines follow the same pattern, each with its own prefix.
		holder.totalText.setText("总评"+comment.score+"分");
		holder.contentText.setText(comment.content);
		holder.timeText.setText(comment.date);
		holder.facilityText.setText("设施"+comment.facilities+"分");
		holder.sanitationText.setText("卫生"+comment.health+"分");
		holder.environmentText.setText("位置"+comment.environment+"分");
		holder.serviceText.setText("服务"+comment.service+"分");
		holder.userText.setText(comment.createUserId);
		return convertView;
	}

	class CommentViewHolder {
		TextView totalText;
		TextView facilityText;
		TextView serviceText;
		TextView environmentText;
		TextView sanitationText;
		TextView contentText;
		TextView timeText;
		TextView userText;
	}
}
