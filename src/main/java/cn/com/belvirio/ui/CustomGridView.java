/*
 * Lays adapter items out as a vertical stack of rows, one item per row, and rebuilds them from
 * scratch on each populate call. The context must be an Activity, because the item width comes
 * from that activity's display.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.com.belvirio.utils.DensityUtils;

public class CustomGridView extends LinearLayout {

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
	}

	Context context;

	/**
	 * Views are requested with no convertView, so each call builds new ones. The click listener is
	 * attached only if it was set before this call, so setting it later needs another populate.
	 * Each click listener gets this view and the item from getItem.
	 */
	public void populate(BaseAdapter adapter) {

		// Every item is as wide as the screen and sits alone in its own row. Its height is 50
		// converted through DensityUtils.dpToPx.
		int itemWidth = getScreenWidth();
		int itemHeight = DensityUtils.dpToPx(context, 50);

		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			LinearLayout row = new LinearLayout(context);
			LayoutParams rowParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(rowParams);
			View view = adapter.getView(i, null, this);
			LayoutParams params = new LayoutParams(itemWidth, itemHeight);
			view.setLayoutParams(params);
			final Object data = adapter.getItem(i);
			if (listener != null) {

				view.setOnClickListener(new GridItemClickListener(this, data));
			}
			row.addView(view);
			addView(row);
		}
	}

	/**
	 * Throws ClassCastException if the context is not an Activity.
	 */
	private int getScreenWidth() {
		Activity activity = (Activity) context;
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	OnGridItemClickListener listener;

	public void setItemClickListener(OnGridItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnGridItemClickListener {
		public void onItemClick(final Object data);
	}

}
