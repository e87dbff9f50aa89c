/*
 * A vertical list that builds one child view per adapter item itself, with optional row-click and
 * delete callbacks. setAdapter clears the children, asks the adapter for each row, and wires click
 * listeners that carry the row index. It then reapplies delete mode if that mode is on, and adds
 * an empty-text row when there are no items. showDeleteIcons and hideDeleteIcons switch each row's
 * arrow image to a remove button and back. They share arrowVisibility and arrowState to restore
 * the arrow's first-seen visibility. refresh rebuilds every row from the same adapter.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import java.util.LinkedList;

public class HotelrightsCustomListView extends LinearLayout {

	public interface OnRowClickListener {
		public void onRowClick(int position);
	}

	public interface OnRowDeleteListener {
		public void onRowDelete(int position);
	}

	OnRowClickListener itemClickListener;
	OnRowDeleteListener deleteListener;
	public BaseAdapter adapter;
	int  arrowVisibility;

	
	private int emptyTextRes;

	public int dividerResId = R.drawable.common_vline;
	boolean expanded = false;
	int selectedPosition = -1;
	LinkedList<Integer> selectedPositions = new LinkedList<Integer>();
	Context context;
	int arrowState=0;
	
	public HotelrightsCustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
	}

	/**
	 * Adds the empty row right away only while no adapter is set; either way the id is kept for
	 * setAdapter, and 0 means no empty text.
	 */
	public void setEmptyText(int id) {
		this.emptyTextRes = id;
		if (adapter == null) {
			if (id != 0) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View emptyView = inflater.inflate(
						R.layout.custom_empty_list_item, null);
				((TextView) emptyView.findViewById(R.id.tv_empty_text))
						.setText(id);
				addView(emptyView);
			}
		}
	}

	public void setItemClickListener(OnRowClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public OnRowDeleteListener getDeleteListener() {
		return deleteListener;
	}

	public void setDeleteListener(OnRowDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	
	
	/**
	 * Rows are created with a null convertView every time, so nothing is recycled. The click
	 * listener must be set before this call, because rows built earlier get no click handler until
	 * refresh runs.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		int size = adapter.getCount();
		for (int i = 0; i < size; i++) {
			View view = adapter.getView(i, null, this);
			view.setClickable(true);
			if (itemClickListener != null) {

				view.setOnClickListener(new HotelrightsItemClickListener(this,i));
			}
			addView(view);
		}
		if (expanded) {
		showDeleteIcons();
		}
		if (adapter.getCount() == 0) {
			if (emptyTextRes != 0) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View emptyView = inflater.inflate(
						R.layout.custom_empty_list_item, null);
				((TextView) emptyView.findViewById(R.id.tv_empty_text))
						.setText(emptyTextRes);
				addView(emptyView);
			}
		}
	}

	public void hideDivider() {
		dividerResId = 0;

	}

	public void refresh() {
		setAdapter(adapter);
	}

	public void showDeleteIcons() {
		expanded = true;
		// n counts only children that contain an arrow. If rows 0 and 2 have arrows and row 1 does
		// not, their delete indices are 0 and 1.
		int n = -1;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ImageView arrow = (ImageView) child.findViewById(R.id.img_arrow);
			if (arrow != null) {
				// remember the arrow's original visibility once, to restore it later
				if(arrowState==0){
					arrowVisibility = arrow.getVisibility();
					arrowState=1;
				}
				arrow.setVisibility(View.VISIBLE);
				n= n+ 1;
				arrow.setImageResource(R.drawable.btn_remove_selector);
				arrow.setOnClickListener(new HotelrightsDeleteClickListener(this,n));

			}
		}
	}

	public void hideDeleteIcons() {
		expanded = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ImageView arrow = (ImageView) child.findViewById(R.id.img_arrow);
			if (arrow != null) {
				// Before any showDeleteIcons call arrowState is 0, so hiding leaves the arrow's
				// visibility untouched and only resets its image and click handler.
				if(arrowState==1){
				arrow.setVisibility(arrowVisibility);
				}
				arrow.setImageResource(R.drawable.common_arrow_gray_right);
				arrow.setOnClickListener(null);
			}
		}
	}

	private View createDivider() {
		ImageView view = new ImageView(context);
		view.setBackgroundResource(dividerResId);
		// Both branches build fill-width, wrap-height params, so dividerResId only affects the
		// background, which is left empty after hideDivider sets it to 0.
		LayoutParams lp = dividerResId == R.drawable.common_vline ? new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)
				: new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

}
