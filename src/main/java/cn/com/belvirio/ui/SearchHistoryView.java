/*
 * Builds a row of a left arrow, a ViewFlipper taking all the width the arrows leave (width 0,
 * weight 1), and a right arrow. The arrows' click listeners turn pages, and four slide animations
 * are prepared for flipping forward and back. itemListener is the hook for reporting a chosen
 * entry.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import cn.com.belvirio.activity.R;

/**
 * Pages of recent searches in a flipper between a left and a right arrow.
 */
public class SearchHistoryView extends LinearLayout {

	ViewFlipper flipper;
	ImageView leftArrow;
	ImageView rightArrow;
	/**
	 * Each slide moves by whole parent widths. Going forward, the new page enters from the right
	 * (1 to 0) while the old one leaves to the left (0 to -1). Going back mirrors this with the
	 * signs swapped.
	 */
	Animation nextInAnimation = slide(1f, 0f);
	Animation nextOutAnimation = slide(0f, -1f);
	Animation prevInAnimation = slide(-1f, 0f);
	Animation prevOutAnimation = slide(0f, 1f);
	OnItemSelectedListener itemListener;

	public SearchHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftArrow = new ImageView(context);
		leftArrow.setImageResource(R.drawable.common_arrow_left);
		leftArrow.setOnClickListener(new PreviousPageClickListener(this));
		flipper = new ViewFlipper(context);
		rightArrow = new ImageView(context);
		rightArrow.setImageResource(R.drawable.common_arrow_right);
		rightArrow.setOnClickListener(new NextPageClickListener(this));
		addView(leftArrow);
		addView(flipper, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightArrow);
	}

	private static Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		animation.setDuration(300);
		return animation;
	}

	public interface OnItemSelectedListener {
		void onItemSelected(Object data);
	}
}
