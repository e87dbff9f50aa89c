/*
 * Lists accounts as linkman rows, showing each account's user id and user name in two text fields;
 * setLinkman narrows the list to a single account.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.Account;

import java.util.ArrayList;

public class LinkmanListAdapter2 extends BaseAdapter
{
	Context context;
	public ArrayList<Account> linkmen = null;
	LayoutInflater inflater;

	public LinkmanListAdapter2(Context context)
	{
		this.context = context;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		this.linkmen = new ArrayList();
	}

	public void setLinkman(Account account)
	{
		// The list is replaced rather than cleared, so a list obtained earlier from the public
		// field keeps its old contents; call notifyDataSetChanged afterwards to redraw.
		linkmen = new ArrayList<Account>();
		linkmen.add(account);
	}

	public int getCount()
	{
		return this.linkmen.size();
	}

	public Object getItem(int position)
	{
		return this.linkmen.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		// A new row is inflated for every position, and the passed-in view is not reused.
		view = this.inflater.inflate(R.layout.linkman_list_item, null);
		((TextView) view.findViewById(R.id.tv_linkman))
				.setText(this.linkmen.get(position).userId);
		((TextView) view.findViewById(R.id.tv_phone))
				.setText(this.linkmen.get(position).userName);
		return view;

	}
}
