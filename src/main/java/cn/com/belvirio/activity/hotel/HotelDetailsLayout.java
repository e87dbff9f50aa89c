/*
 * A vertical LinearLayout that, on each computeScroll pass, compares a ScrollView's vertical
 * offset with the anchor view's bottom edge plus 11dp and reports threshold crossings to a
 * ScrollListener. Until setScrollTargets has supplied all three targets, computeScroll does
 * nothing. The headerHidden flag records which side of the threshold was last reported, so each
 * callback fires once per crossing instead of on every frame.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import cn.com.belvirio.utils.DensityUtils;

public class HotelDetailsLayout extends LinearLayout  {
	
	private Context context;
	private Scroller scroller ;
	/**
	 * Starts true and stays true while the offset is at or above the threshold; it flips to false
	 * only after onHeaderHidden is reported.
	 */
	boolean headerHidden = true;
	
	private ScrollListener listener;
	private View anchorView ;
	private ScrollView scrollView ;
	
	public void setScrollTargets(View anchorView, ScrollView scrollView, ScrollListener listener)
	{
		this.anchorView = anchorView;
		this.scrollView = scrollView;
		this.listener = listener;
	}

	public HotelDetailsLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public HotelDetailsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		scroller = new Scroller(context);
	}

	@Override
	public void computeScroll() {
		if (anchorView != null && scrollView != null && listener != null)
		{
			
			int sy = scrollView.getScrollY();
			// threshold: bottom of the anchor view plus 11dp
			boolean hiddenPending = sy > anchorView.getBottom() + DensityUtils.dpToPx(context, 11.0F);
			// With the anchor bottom at 200 and an 11dp margin of 33px, a scrollY of 240 fires
			// onHeaderHidden once; later passes at 250 fire nothing until scrollY drops to 233 or
			// less.
			if (headerHidden && hiddenPending)
			{
				listener.onHeaderHidden();
				headerHidden = false;
			}
			if (!headerHidden && !hiddenPending)
			{
				listener.onHeaderShown();
				headerHidden = true;
			}
		}
	}
	
	/**
	 * The callbacks come from computeScroll, which runs during drawing.
	 */
	public static interface ScrollListener
	{
		public void onHeaderHidden();
		
		public void onHeaderShown();
	}
	
}
