/*
 * Shows one hotel's reviews as a summary header, a four-way filter bar (all, good, middling, bad)
 * and a paged list, and lets the user start writing a review. onCreate binds the views and
 * listeners, then starts CommentLoadTask for page 1. Each load fetches page pageIndex with the
 * current filterTag off the UI thread. On a non-empty success it appends the page to the adapter
 * and advances pageIndex. Tapping a filter resets the paging state, empties the adapter and
 * reloads from page 1. The comment button runs CommentEligibilityTask, which asks the server
 * before opening the submit screen.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.CommentAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.CommentCheckResult;
import cn.com.belvirio.activity.hotel.model.CommentList;
import cn.com.belvirio.ui.CommnetScrollView;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

/**
 * Registers itself as the scroll view's listener, so every scroll position reaches onScroll.
 */
public class HotelCommentActivity extends BaseActivity implements
		CommnetScrollView.ScrollListener {

	int totalCount = 0;
	/**
	 * Cleared after the first non-empty successful page and never set back, so the header counts
	 * and scores are filled once and are not refreshed when the filter changes.
	 */
	boolean isFirstLoad = true;

	private LinearLayout commentLayout;
	private LinearLayout topLayout;
	private LinearLayout fullLayout, goodLayout, midLayout, badLayout;
	private TextView scoreLabel0, scoreLabel1, scoreLabel2, scoreLabel3;
	private TextView goodCountText, midCountText, badCountText;
	private TextView facilityScoreText, serviceScoreText, locationScoreText,
			hygieneScoreText;
	private TextView scoreText, countText;
	CommnetScrollView scrollView;
	private CustomListView listView;
	private Button commentButton;
	private RelativeLayout upRemindLayout;
	private RelativeLayout commentRemindLayout;

	/**
	 * Read from the launching intent's "hotelId" extra and sent with every comment and eligibility
	 * request.
	 */
	String hotelId = "";
	/**
	 * One-based number of the next page to request. The load tasks also read it at completion time
	 * to tell a first page from a later one.
	 */
	int pageIndex = 1;
	/**
	 * Filter sent with each comment request: empty for all, "1" for good, "2" for middling, "3"
	 * for bad, as set by the filter taps.
	 */
	String filterTag = "";
	int pageSize = 20;

	private CommentAdapter adapter;
	private RelativeLayout rootLayout;
	View firstChild = null;
	/**
	 * Holds the last y reported to onScroll.
	 */
	int scrollOffset = 0;
	/**
	 * Set back to 0 whenever a filter is chosen.
	 */
	int listOffset = 0;
	float lastTouchY;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_comments);
		TravelApplication.getInstance().addActivity(this);

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("酒店评论");
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new CloseActivityListener(this));

		// hotelId must be set before the first load task starts below, because the background
		// request reads the field.
		hotelId = getIntent().getStringExtra("hotelId");

		initViews();

		// 2 is OVER_SCROLL_NEVER, which turns the over-scroll effect off.
		if (Build.VERSION.SDK_INT >= 9) {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		scrollView.setScrollListener(this);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new CommentScrollListener(this));

		scrollView.setOnTouchListener(new CommentTouchListener(this));

		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);
		// Requests page "1"; the filter is empty at this point, so all comments are loaded.
		new CommentLoadTask().execute(String.valueOf(pageIndex));
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.commnet_root);
		topLayout = (LinearLayout) findViewById(R.id.include_comment_top);
		commentLayout = (LinearLayout) findViewById(R.id.include_comment);
		scrollView = (CommnetScrollView) findViewById(R.id.sv_comment);
		listView = (CustomListView) findViewById(R.id.list);
		commentButton = (Button) findViewById(R.id.btn_comment);

		fullLayout = (LinearLayout) topLayout.findViewById(R.id.layout_full);
		goodLayout = (LinearLayout) topLayout.findViewById(R.id.layout_good);
		midLayout = (LinearLayout) topLayout.findViewById(R.id.layout_mid);
		badLayout = (LinearLayout) topLayout.findViewById(R.id.layout_bad);

		scoreLabel0 = (TextView) topLayout.findViewById(R.id.tv_comment_0);
		scoreLabel1 = (TextView) topLayout.findViewById(R.id.tv_comment_1);
		scoreLabel2 = (TextView) topLayout.findViewById(R.id.tv_comment_2);
		scoreLabel3 = (TextView) topLayout.findViewById(R.id.tv_comment_3);

		goodCountText = (TextView) topLayout.findViewById(R.id.tv_comment_good);
		midCountText = (TextView) topLayout.findViewById(R.id.tv_comment_mid);
		badCountText = (TextView) topLayout.findViewById(R.id.tv_comment_bad);

		facilityScoreText = (TextView) findViewById(R.id.tv_comment_f);
		serviceScoreText = (TextView) findViewById(R.id.tv_comment_s);
		locationScoreText = (TextView) findViewById(R.id.tv_comment_e);
		hygieneScoreText = (TextView) findViewById(R.id.tv_comment_h);

		scoreText = (TextView) findViewById(R.id.tv_comment_score);
		countText = (TextView) findViewById(R.id.tv_comment_count);

		upRemindLayout = (RelativeLayout) findViewById(R.id.up_remind);
		commentRemindLayout = (RelativeLayout) findViewById(R.id.comment_remind);
	}

	/**
	 * Handles clicks for the comment button and the four filter cells.
	 */
	public void onHotelCommentClick(View view) {

		Resources resources = this.getResources();

		switch (view.getId()) {
		case R.id.btn_comment:
			new CommentEligibilityTask().execute();
			break;

		case R.id.layout_full:
			// Highlights the chosen cell with background B28 and gives the other cells B1. The
			// chosen label gets text colour B1 and the rest B2; the other three cases mirror this
			// for their own cell.
			fullLayout.setBackgroundColor(resources.getColor(R.color.B28));
			goodLayout.setBackgroundColor(resources.getColor(R.color.B1));
			midLayout.setBackgroundColor(resources.getColor(R.color.B1));
			badLayout.setBackgroundColor(resources.getColor(R.color.B1));

			scoreLabel0.setTextColor(resources.getColor(R.color.B1));
			scoreLabel1.setTextColor(resources.getColor(R.color.B2));
			scoreLabel2.setTextColor(resources.getColor(R.color.B2));
			scoreLabel3.setTextColor(resources.getColor(R.color.B2));

			goodCountText.setTextColor(resources.getColor(R.color.B2));
			midCountText.setTextColor(resources.getColor(R.color.B2));
			badCountText.setTextColor(resources.getColor(R.color.B2));

			// Paging restarts at 1 so showComments treats the next result as a first page. Without
			// this, the new filter would continue from the old page count.
			pageIndex = 1;
			listOffset = 0;
			adapter.clearComments();
			listView.setAdapter(adapter);
			// filterTag must be set before execute, because fetchComments reads the field on the
			// background thread.
			filterTag = "";
			new CommentLoadTask().execute(String.valueOf(pageIndex));
			break;

		case R.id.layout_good:
			fullLayout.setBackgroundColor(resources.getColor(R.color.B1));
			goodLayout.setBackgroundColor(resources.getColor(R.color.B28));
			midLayout.setBackgroundColor(resources.getColor(R.color.B1));
			badLayout.setBackgroundColor(resources.getColor(R.color.B1));

			scoreLabel0.setTextColor(resources.getColor(R.color.B2));
			scoreLabel1.setTextColor(resources.getColor(R.color.B1));
			scoreLabel2.setTextColor(resources.getColor(R.color.B2));
			scoreLabel3.setTextColor(resources.getColor(R.color.B2));

			goodCountText.setTextColor(resources.getColor(R.color.B1));
			midCountText.setTextColor(resources.getColor(R.color.B2));
			badCountText.setTextColor(resources.getColor(R.color.B2));

			pageIndex = 1;
			listOffset = 0;
			adapter.clearComments();
			listView.setAdapter(adapter);
			filterTag = "1";
			new CommentLoadTask().execute(String.valueOf(pageIndex));
			break;

		case R.id.layout_mid:
			fullLayout.setBackgroundColor(resources.getColor(R.color.B1));
			goodLayout.setBackgroundColor(resources.getColor(R.color.B1));
			midLayout.setBackgroundColor(resources.getColor(R.color.B28));
			badLayout.setBackgroundColor(resources.getColor(R.color.B1));

			scoreLabel0.setTextColor(resources.getColor(R.color.B2));
			scoreLabel1.setTextColor(resources.getColor(R.color.B2));
			scoreLabel2.setTextColor(resources.getColor(R.color.B1));
			scoreLabel3.setTextColor(resources.getColor(R.color.B2));

			goodCountText.setTextColor(resources.getColor(R.color.B2));
			midCountText.setTextColor(resources.getColor(R.color.B1));
			badCountText.setTextColor(resources.getColor(R.color.B2));

			pageIndex = 1;
			listOffset = 0;
			adapter.clearComments();
			listView.setAdapter(adapter);
			filterTag = "2";
			new CommentLoadTask().execute(String.valueOf(pageIndex));
			break;

		case R.id.layout_bad:
			fullLayout.setBackgroundColor(resources.getColor(R.color.B1));
			goodLayout.setBackgroundColor(resources.getColor(R.color.B1));
			midLayout.setBackgroundColor(resources.getColor(R.color.B1));
			badLayout.setBackgroundColor(resources.getColor(R.color.B28));

			scoreLabel0.setTextColor(resources.getColor(R.color.B2));
			scoreLabel1.setTextColor(resources.getColor(R.color.B2));
			scoreLabel2.setTextColor(resources.getColor(R.color.B2));
			scoreLabel3.setTextColor(resources.getColor(R.color.B1));

			goodCountText.setTextColor(resources.getColor(R.color.B2));
			midCountText.setTextColor(resources.getColor(R.color.B2));
			badCountText.setTextColor(resources.getColor(R.color.B1));

			pageIndex = 1;
			listOffset = 0;
			adapter.clearComments();
			listView.setAdapter(adapter);
			filterTag = "3";
			new CommentLoadTask().execute(String.valueOf(pageIndex));
			break;
		}
	}

	/**
	 * Called with the scroll view's current y. It also stores the scroll view's first child in
	 * firstChild.
	 */
	@Override
	public void onScroll(int y) {
		scrollOffset = y;
		// keep the filter bar pinned once it would scroll above the top
		int ty = Math.max(y, commentLayout.getTop());
		topLayout.layout(0, ty, topLayout.getWidth(), ty + topLayout.getHeight());

		firstChild = scrollView.getChildAt(0);
	}

	/**
	 * Loads one page of comments. The page number comes in as the single string parameter, and the
	 * filter is taken from the field.
	 */
	class CommentLoadTask extends AsyncTask<String, Void, CommentList> {
		Dialog progressDialog;

		@Override
		protected CommentList doInBackground(String... params) {
			return fetchComments(params);
		}

		@Override
		protected void onPostExecute(CommentList result) {
			showComments(result);
		}

		@Override
		protected void onPreExecute() {
			// The loading dialog is shown on the UI thread before the request and is dismissed in
			// showComments whatever the outcome.
			progressDialog = DialogUtils.showLoadingDialog(
					HotelCommentActivity.this, this);
		}

		protected CommentList fetchComments(String... params) {
			// params[0] is the page number as a string, for example "2" after one page has loaded.
			// filterTag is the field value when the background work runs.
			return HotelApi
					.getHotelComments(hotelId, params[0], filterTag);
		}

		/**
		 * Runs on the UI thread with the parsed page, or null if nothing came back.
		 */
		protected void showComments(CommentList content) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A null result is treated as a network failure, a resultCode other than "0" as a
			// server error, and an empty page as "no comments". On the first page all three show
			// the reminder and hide the list; on a later page the comments shown stay.
			boolean firstPage = pageIndex == 1;
			if (content == null) {
				DialogUtils.showLongToast(HotelCommentActivity.this, "抱歉！可能网络不稳定。");
				if (firstPage) {
					commentRemindLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);
				}
				return;
			} else if (!content.code.equals("0")) {
				DialogUtils.showLongToast(HotelCommentActivity.this, "服务端错误");
				if (firstPage) {
					commentRemindLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);
				}
				return;
			} else {
				if (content.comments == null || content.comments.size() < 1) {
					if (firstPage) {
						commentRemindLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.INVISIBLE);
					}
					return;
				}
			}

			// Header values are taken only from the first page that loads, since later pages are
			// expected to carry the same totals.
			if (isFirstLoad) {
				upRemindLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.VISIBLE);
				goodCountText.setText("(" + content.positives + ")");
				midCountText.setText("(" + content.moderates + ")");
				badCountText.setText("(" + content.negatives + ")");

				facilityScoreText.setText("设施" + content.aveFScore + "分");
				serviceScoreText.setText("服务" + content.aveSScore + "分");
				locationScoreText.setText("位置" + content.aveEScore + "分");
				hygieneScoreText.setText("卫生" + content.aveHScore + "分");

				scoreText.setText(content.averageScore + "分");
				countText.setText(content.comAmount + "人点评");
				commentRemindLayout.setVisibility(View.GONE);
			}
			commentRemindLayout.setVisibility(View.GONE);
			// pageIndex advances only here, after a non-empty successful page, so a failed or
			// empty request leaves the number unchanged for the next try. Example: first page of
			// 20 makes pageIndex 2, and the next load asks for "2".
			pageIndex++;

			isFirstLoad = false;

			// New comments are appended after those already in the adapter; only a filter tap
			// empties it.
			adapter.addComments(content.comments);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			// Records the number of comments in the page just received, for example 20 for a full
			// first page.
			pageSize = content.comments.size();
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * Asks the server whether the user may review this hotel, and opens the submit screen if so.
	 */
	class CommentEligibilityTask extends
			AsyncTask<Void, Void, CommentCheckResult> {
		Dialog progressDialog;

		@Override
		protected CommentCheckResult doInBackground(Void... params) {
			return fetchEligibility(params);
		}

		@Override
		protected void onPostExecute(CommentCheckResult result) {
			handleEligibility(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = DialogUtils.showLoadingDialog(
					HotelCommentActivity.this, this);
		}

		protected CommentCheckResult fetchEligibility(Void... params) {
			// Only hotelId is sent; the reply supplies the order to review.
			return HotelApi.validateComment(hotelId);
		}

		/**
		 * Runs on the UI thread; the loading dialog is closed first in every outcome.
		 */
		protected void handleEligibility(CommentCheckResult result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Only code "0" together with resultCode "0" opens the submit screen. A nonzero
			// resultCode shows the server's own message instead.
			if (result == null) {
				DialogUtils.showLongToast(HotelCommentActivity.this, "抱歉！可能网络不稳定。");
				return;
			} else if (!result.code.equals("0")) {
				DialogUtils.showLongToast(HotelCommentActivity.this, "服务端错误");
				return;
			} else if (!result.resultCode.equals("0")) {
				// Shows the server's message and stays on this screen.
				DialogUtils.showLongToast(HotelCommentActivity.this, result.message);
			} else {
				Intent intent = new Intent(HotelCommentActivity.this,
						HotelCommentSubmitActivity.class);
				// The submit screen gets the hotel id and the order id returned by the check.
				intent.putExtra("hotelId", hotelId);
				intent.putExtra("orderId", result.orderId);
				startActivity(intent);
			}
		}
	}
}
