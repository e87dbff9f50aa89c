/*
 * Draws a column of index labels and maps a touch to one of them by height. While the finger is
 * down or moving, it highlights the bar, shows the label in the position view and jumps the list
 * to the indexer's row. Any other action hides the position view and clears the background. Until
 * setListView is called the indexer is null, so touches only highlight and show labels.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

/**
 * The letter index beside a list, as AirportSideBar: touching a letter shows it in the position
 * view and moves the list to the first row of that letter. The list's adapter (or the adapter a
 * header wraps) must be a SectionIndexer.
 */
public class SideBar extends View {
	/**
	 * Slot 0 is not a letter: it is drawn and shown as 热门. Its char is still what the indexer
	 * receives.
	 */
	private char[] indexChars = new char[] { '!', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
			'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };
	private ListView listView;
	private TextView positionView;
	private SectionIndexer indexer;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListView(ListView list) {
		listView = list;
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		indexer = (SectionIndexer) adapter;
	}

	public void setPositionView(TextView positionView) {
		this.positionView = positionView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Each label gets an equal integer band of the height. For example, a 480 px bar gives 480
		// / 24 = 20 px bands, so y = 250 maps to index 12. The divisor is kept at least 1 for a
		// bar under 24 px. The clamp keeps touches above or below the bar on the first or last
		// label.
		int idx = (int) event.getY() / Math.max(1, getMeasuredHeight() / indexChars.length);
		idx = Math.max(0, Math.min(idx, indexChars.length - 1));
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			setBackgroundResource(R.drawable.scrollbar_bg);
			if (positionView != null) {
				positionView.setVisibility(View.VISIBLE);
				positionView.setText(idx == 0 ? "热门" : String.valueOf(indexChars[idx]));
			}
			if (indexer != null) {
				int position = indexer.getPositionForSection(indexChars[idx]);
				// The list moves only when the indexer returns a position other than -1.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		} else {
			if (positionView != null) {
				positionView.setVisibility(View.INVISIBLE);
			}
			setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF858C94);
		paint.setTextSize(18);
		paint.setTextAlign(Paint.Align.CENTER);
		// The band height comes from integer division before conversion to float, matching the
		// touch mapping. Each label's baseline sits at the bottom of its band.
		float height = getMeasuredHeight() / indexChars.length;
		for (int i = 0; i < indexChars.length; i++) {
			canvas.drawText(i == 0 ? "热门" : String.valueOf(indexChars[i]), getMeasuredWidth() / 2, (i + 1) * height, paint);
		}
		super.onDraw(canvas);
	}
}
