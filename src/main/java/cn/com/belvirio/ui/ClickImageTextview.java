/*
 * Builds a tappable card: a Fresco drawee image with rounded corners fills the view, an 80 px text
 * strip sits along the bottom, and scale animators cover press and release. onTouchEvent consumes
 * every touch event and posts runnables to the handler on down, up and cancel. It also tracks how
 * far the finger moved and, on release, calls the OnClickCallback unless the press was both long
 * and moved. Images come either from a URL through setImageUrl or from a resource id through
 * setImageResource.
 */
package cn.com.belvirio.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClickImageTextview extends RelativeLayout  
{ 
	private SimpleDraweeView imageView;
	private TextView titleView;
	private OnClickCallback clickCallback;
	Animator pressAnimator, releaseAnimator;
	float downX,downY,moveDeltaX,moveDeltaY;
	private int height,width;
	private float left,top;
	long pressTime;
	private Handler handler = new Handler();
	private Context context;

	public interface OnClickCallback {
		public void onClick();
	}
public ClickImageTextview(Context context) {
	super(context);
	initAnimators();
	initImageView(context);
	}

public ClickImageTextview(Context context, AttributeSet attrs) {
	super(context, attrs);
	initAnimators();
	initImageView(context);
	this.context = context;
}

public ClickImageTextview(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	initAnimators();
	initImageView(context);
	this.context = context;
}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Content size excludes padding; left and top are the view's position in its parent, and
		// isTouchInside tests points against this box.
		height = getHeight() - getPaddingTop() - getPaddingBottom();
		width = getWidth() - getPaddingLeft() - getPaddingRight();
		left = getX();
		top = getY();
	}

	private void initImageView(Context context) {
		imageView = new SimpleDraweeView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// All four corners get a radius of 20 px.
		RoundingParams params = RoundingParams.fromCornersRadii(20, 20, 20, 20);
		params.a(Color.WHITE);
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(params).build();
        hierarchy.b(R.drawable.main_page_img_bg1);
		imageView.setHierarchy(hierarchy);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(12);
		titleView.setBackgroundResource(R.drawable.round_bg_mainfragment);;
		// The title strip is full width and 80 px tall, pinned to the bottom over the image.
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, 80);
		params1.addRule(ALIGN_PARENT_BOTTOM);
		addView(titleView, params1);

	}

	private void initAnimators() {
		// The press animator shrinks the view to 90% on both axes over 200 ms at constant speed;
		// releaseAnimator runs the same change back to full size.
		pressAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f),
				PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f));
		pressAnimator.setDuration(200);
		pressAnimator.setInterpolator(new LinearInterpolator());

		releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f),
				PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f));
		releaseAnimator.setDuration(200);
		releaseAnimator.setInterpolator(new LinearInterpolator());
	}

	public void setOnClickCallback(OnClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	public void setText(String text) {
		titleView.setText(text);
	}

	public void setImageUrl(String url) { 
		imageView.a(url);
	}

	public void setImageResource(int resourceId) {
		imageView.setImageURI(Uri.parse("res:///" + resourceId));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each down event resets the movement totals and the press time that the release check
			// uses.
			handler.post(new TouchDownRunnable(this));
			downX = event.getX();
			downY = event.getY();
			moveDeltaX = 0;
			moveDeltaY = 0;
			pressTime = System.currentTimeMillis();
			 break;
		case MotionEvent.ACTION_UP:
			handler.post(new TouchUpRunnable(this));
			// 按下超过 200ms 且有移动时不视为点击
			if (System.currentTimeMillis() - pressTime > 200 && (moveDeltaX > 10 || moveDeltaY > 10))
				break;
			// A press is dropped only when both conditions hold: 300 ms with 15 px of movement is
			// ignored, but a still 300 ms press or a 150 ms swipe of any length still fires the
			// callback.
			if (clickCallback != null)
				clickCallback.onClick();
			break;
		case MotionEvent.ACTION_MOVE:
			// Adds the absolute distance since the previous event, so back-and-forth motion counts
			// in full rather than cancelling out; downX and downY then move to the current point.
			moveDeltaX += Math.abs(event.getX() - downX);
			moveDeltaY += Math.abs(event.getY() - downY);
			downX = event.getX(); 
			downY = event.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.post(new TouchCancelRunnable(this));
			break;
		}
		
		// Returning true for every action keeps the rest of the gesture, including move and up,
		// coming to this view.
		return true;
	}

	protected boolean isTouchInside(float x, float y) {
		if (x < left || x > left + width || y < top || y > top + height) {
			return false;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
