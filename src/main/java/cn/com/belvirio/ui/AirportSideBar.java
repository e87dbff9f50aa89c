/*
 * Draws a vertical index strip beside a list, with one label per index character. Touching or
 * dragging maps the finger's y position to a character, shows it in a hint text view and scrolls
 * the list to that section through the adapter's SectionIndexer. setListView and setHintView must
 * both be called before the first touch, because onTouchEvent uses the list, indexer and hint view
 * directly.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.adapter.AirportAdapter;

public class AirportSideBar extends View {
	Bitmap bitmap;
	private char[] indexChars;
	private ListView listView;
	private TextView hintView;
	private SectionIndexer indexer = null;
	private int mode = 1;
	private int color = 0xFF858C94;

	public AirportSideBar(Context context) {
		super(context);
		initIndexChars();
	}

	public AirportSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initIndexChars();
	}

	public AirportSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initIndexChars();
	}

	private void initIndexChars() {
		indexChars = new char[] { '!', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
				'W', 'X', 'Y', 'Z' };
	}

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView _list) {
		listView = _list;
		// Expects the list's adapter to be a HeaderViewListAdapter wrapping an AirportAdapter; any
		// other adapter fails the cast here.
		indexer = (AirportAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
	}

	public void setHintView(TextView hintView) {
		this.hintView = hintView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int i = (int) event.getY();
		// Each slot is an equal integer share of the height. With 500 px and 25 characters a slot
		// is 20 px, so y = 130 gives index 6, 'F'. Out-of-range values are clamped to the first or
		// last slot.
		int idx = i / (getMeasuredHeight() / indexChars.length);
		if (idx >= indexChars.length) {
			idx = indexChars.length - 1;
		} else if (idx < 0) {
			idx = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			setBackgroundResource(R.drawable.scrollbar_bg);
			hintView.setVisibility(View.VISIBLE);
			if (idx == 0) {
				hintView.setText("热门机场");
				hintView.setTextSize(16);
			} else {
				hintView.setText(String.valueOf(indexChars[idx]));
				hintView.setTextSize(34);
			}
			if (indexer == null) {
				indexer = (SectionIndexer) listView.getAdapter();
			}
			// The character is passed as the section number. A result of -1 means no matching row,
			// and the list stays where it is.
			int position = indexer.getPositionForSection(indexChars[idx]);
			if (position == -1) {
				return true;
			}
			listView.setSelection(position);
		} else {
			hintView.setVisibility(View.INVISIBLE);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setTextSize(18);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		float widthCenter = getMeasuredWidth() / 2;
		if (indexChars.length > 0) {
			// Each label's baseline sits at the bottom of its slot, (i + 1) * height.
			float height = getMeasuredHeight() / indexChars.length;
			for (int i = 0; i < indexChars.length; i++) {
				if (i == 0 && mode != 2) {
					canvas.drawText("热门", widthCenter, (i + 1) * height, paint);
				} else {
					canvas.drawText(String.valueOf(indexChars[i]), widthCenter, (i + 1) * height, paint);
				}
			}
		}
		invalidate();
		super.onDraw(canvas);
	}

}
