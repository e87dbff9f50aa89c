/*
 * Shows an adapter's rows as plain children of a vertical LinearLayout, with divider images
 * between rows and an optional empty-state row. setAdapter throws away and rebuilds every child on
 * each call, and refreshAdapter reruns it with the same adapter. Delete mode turns each row's
 * img_arrow image into a remove button, and setAdapter turns it back on after a rebuild if it was
 * active. Options set after setAdapter, such as the item listener or hideDivider, take effect only
 * on the next rebuild.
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

/**
 * @description 以 LinearLayout 方式展示适配器内容的列表，可切换显示删除图标。
 */
public class CoustomMainListView extends LinearLayout {
	private int emptyTextRes;
	public int dividerRes = R.drawable.main_list_vline;
	public BaseAdapter adapter;
	ItemClickListener itemClickListener;
	DeleteListener deleteListener;
	Context context;
	boolean deleteMode = false;

	public CoustomMainListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
	}

	/**
	 * The empty view is added right away only while no adapter is set; otherwise the id is just
	 * kept for setAdapter. Calling this more than once before setAdapter adds one more empty view
	 * each time.
	 */
	public void setEmptyText(int id) {
		this.emptyTextRes = id;
		if (adapter == null && emptyTextRes != 0) {
			LayoutInflater baseInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View emptyView = baseInflater.inflate(
					R.layout.custom_empty_list_item, null);
			((TextView) emptyView.findViewById(R.id.tv_empty_text))
					.setText(id);
			addView(emptyView);
		}
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}
	public DeleteListener getDeleteListener() {
		return deleteListener;
	}
	public void setDeleteListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}


	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Old rows are removed without requesting a layout pass; the later addView calls request
		// one.
		removeAllViewsInLayout();
		int count = adapter.getCount();
		View v;
		for (int i = 0; i < count; i++) {
			// convertView is always null, so the adapter builds a new view for every row.
			v = adapter.getView(i, null, this);
			v.setClickable(true);
			if (itemClickListener != null) {
				// The click listener is attached only if itemClickListener was set before this
				// call.
				v.setOnClickListener(new MainListItemClickListener(this, i));
			}
	
			// A leading divider goes in before the first row, and another follows each row while
			// dividerRes is nonzero. With 3 rows this gives 7 children: divider, row, divider,
			// row, divider, row, divider.
			if (i == 0) {
				addView(createDivider());
			}	
			addView(v);
			if (0 != dividerRes)
				addView(createDivider());
		}
		
		if(deleteMode){ 
			showDeleteIcons();
		}
		// When the adapter is empty, this empty view is the only child.
		if (adapter.getCount()==0 && emptyTextRes != 0) {
			LayoutInflater baseInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View emptyView = baseInflater.inflate(
					R.layout.custom_empty_list_item, null);
			((TextView) emptyView.findViewById(R.id.tv_empty_text))
					.setText(emptyTextRes);
			addView(emptyView);
		}
	}

	public void hideDivider() {
		this.dividerRes = 0;
	}

	public void refreshAdapter() {
		this.setAdapter(adapter);
	}

	/**
	 * arrowState 0 means no visibility has been saved yet. It stays 1 after the first save, so
	 * every arrow gets the first arrow's original visibility back on hide.
	 */
	int savedArrowVisibility, arrowState = 0;

	public void showDeleteIcons() {
		deleteMode = true;
		int deleteIndex = -1;
		for (int i = 0; i < getChildCount(); i++) {
			ImageView imgView = (ImageView) getChildAt(i).findViewById(
					R.id.img_arrow);
			if (imgView != null) {
				if (arrowState == 0) {
					savedArrowVisibility = imgView.getVisibility();
					arrowState = 1;
				}
				imgView.setVisibility(View.VISIBLE);
				imgView.setImageResource(R.drawable.btn_remove_selector);
				// deleteIndex counts only children that contain img_arrow. Dividers and the empty
				// view are skipped, so the first row gets 0, the second 1, and so on.
				deleteIndex++;
				imgView.setOnClickListener(new MainListDeleteClickListener(this,
						deleteIndex));
			}
		}
	}

	public void hideDeleteIcons() {
		deleteMode = false;
		for (int i = 0; i < getChildCount(); i++) {
			ImageView imgView = (ImageView) getChildAt(i).findViewById(
					R.id.img_arrow);
			if (imgView != null) {
				if (arrowState == 1) {
					imgView.setVisibility(savedArrowVisibility);
				}
				imgView.setImageResource(R.drawable.common_arrow_gray_right);
				imgView.setOnClickListener(null);
			}
		}
	}

	private View createDivider() {
		ImageView img = new ImageView(context);
		img.setBackgroundResource(dividerRes);
		// Both branches build the same MATCH_PARENT by WRAP_CONTENT params.
		LayoutParams params = (dividerRes == R.drawable.main_list_vline) ? new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
				: new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
		img.setLayoutParams(params);
		return img;
	}

	LinkedList<Integer> selectedPositions = new LinkedList<Integer>();
	int selectedPosition=-1;
	public interface ItemClickListener {
		void onItemClick(int position);
	}
	public interface DeleteListener {
		void onDeleteClick(int position);
	} 
}
