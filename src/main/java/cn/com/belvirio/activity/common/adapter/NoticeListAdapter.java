/*
 * Shows each CodeMessage's message text as one row of notice_list_item. The messages field is
 * public, so callers can reach the list the adapter reads from.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.CodeMessage;

import java.util.ArrayList;

public class NoticeListAdapter extends BaseAdapter {
	Context context;
	public ArrayList<CodeMessage> messages;
	LayoutInflater inflater;

	public NoticeListAdapter(Context context, ArrayList<CodeMessage> messages) {
		this.context = context;
		this.messages = messages;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int i) {
		return messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A fresh row is inflated on every call and the recycled view is not reused, so no holder
		// is kept.
		view = inflater.inflate(R.layout.notice_list_item, null);
		CodeMessage codeMessage = messages.get(i);
		TextView noticeText = (TextView) view.findViewById(R.id.tv_notice);
		noticeText.setText(codeMessage.message);
		return view;
	}

}
