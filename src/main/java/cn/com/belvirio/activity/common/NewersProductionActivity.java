/*
 * Shows a swipeable guide: a ViewPager whose adapter inflates one page per drawable in
 * splashImages. Each page uses its drawable both as the page background and as an animated image.
 * Page index 1 plays a delayed zoom-in and gets a clickable button, while the other pages rotate
 * the image and hide the button. initPager must run before initImages, which sets the adapter on
 * the pager. jumpToMain opens MainActivity and closes this screen.
 */
package cn.com.belvirio.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;

public class NewersProductionActivity extends BaseActivity {

	ViewPager pager;
	// 新手帮助
	int unusedImageIds[];
	// 引导界面动画图片
	int splashImages[];
	boolean shouldJumpToMain = true;
	boolean animationEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.newers_production);
		// Only the presence of the key matters, not its value; an intent with no extras keeps the
		// default of true.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("INTENT_KEY_NOT_JUMP_2_MAIN")) {
			shouldJumpToMain = false;
		}
		initPager();
		initImages();
	}

	@Override
	protected void onResume() {
		// 友盟
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// 友盟
		MobclickAgent.onPause(this);
		super.onPause();
	}

	public void initPager() {
		pager = (ViewPager) findViewById(R.id.splash_viewpage);
		pager.setOnPageChangeListener(new NewersPageChangeListener(this));
	}

	/**
	 * The adapter also reads the outer splashImages array by position, so that array needs at
	 * least as many entries as imageIds.
	 */
	class SplashPagerAdapter extends PagerAdapter {
		final NewersProductionActivity activity = NewersProductionActivity.this;
		private int[] imageIds = null;

		public SplashPagerAdapter(int[] imageIds) {
			this.imageIds = imageIds;
		}

		@Override
		public int getCount() {
			// The page count equals the passed array's length, which is two with the array set in
			// initImages.
			return imageIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own root view, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(NewersProductionActivity.this, R.layout.splash_home_item, null);
			Button btnSplash = (Button) view.findViewById(R.id.btn_splash);
			ImageView animationImageView = (ImageView) view.findViewById(R.id.img_animotion_splash);
			RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.splash_view_layout);
			layout.setBackgroundResource(imageIds[position]);
			animationImageView.setBackgroundResource(splashImages[position]);
			Animation animation = AnimationUtils.loadAnimation(NewersProductionActivity.this,
					R.anim.zoom_enter);
			// The zoom-in starts after a 500 ms delay, and its listener receives the page's
			// button.
			animation.setStartOffset(500);
			animation.setAnimationListener(new ShareAnimationListener(this, btnSplash));
			// With the two images, page 0 gets the rotation and a hidden button, and page 1 gets
			// the zoom and the click listener.
			if (position == 1) {
				animationImageView.startAnimation(animation);
				btnSplash.setOnClickListener(new VersionHelpListener(this));
			}
		    else {
				ViewPropertyAnimator.animate(animationImageView).rotation(10.0F).setDuration(500L).setListener(new ImageShakeAnimatorListener(this, animationImageView));
				btnSplash.setVisibility(View.GONE);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	final void jumpToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP removes activities above an existing MainActivity instance, and finish closes
		// this guide so back does not return to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		finish();
	}

	/**
	 * 引导页面（动画效果）显示
	 */
	public void initImages() {
		// The same array feeds both the adapter and the image lookup in instantiateItem, giving
		// two pages.
		splashImages = new int[] { R.drawable.img_anim_splash1, R.drawable.img_anim_splash2};
		unusedImageIds = new int[] {};
		SplashPagerAdapter adapter = new SplashPagerAdapter(splashImages);
		pager.setAdapter(adapter);
	}
}
