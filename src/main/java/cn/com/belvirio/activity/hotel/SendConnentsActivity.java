/*
 * Hotel review screen where the user rates four categories (facilities, service, environment,
 * health) as good, middle or bad, writes a comment and submits it. onHotelCommentsOnClick handles
 * every tap and keeps each rating string in step with how its three options look. validateInput
 * decides whether a submit may go ahead. A valid submit with the network up runs
 * SubmitCommentTask, which shows a loading dialog, calls HotelApi off the UI thread, then reports
 * any error code back on the UI thread.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.CommentResult;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

//酒店点评

public class SendConnentsActivity extends BaseActivity {

	/**
	 * The activity registers with TravelApplication before inflating its layout. initViews must
	 * run after setContentView, because every findViewById call it makes searches that layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		TravelApplication.getInstance().addActivity(this);
		setContentView(R.layout.hotel_send_comments_layout);
		initViews();
	}

	/**
	 * Each category has three options, each a layout plus its label. A selected option shows
	 * background B26 with text C1; an unselected one shows B1 with C6.
	 */
	RelativeLayout facilitiesGoodLayout;// 设施好
	RelativeLayout facilitiesMiddleLayout;// 设施中
	RelativeLayout facilitiesBadLayout;// 设施差
	TextView facilitiesGoodText;
	TextView facilitiesMiddleText;
	TextView facilitiesBadText;

	RelativeLayout serviceGoodLayout;// 服务好
	RelativeLayout serviceMiddleLayout;// 服务中
	RelativeLayout serviceBadLayout;// 服务差
	TextView serviceGoodText;
	TextView serviceMiddleText;
	TextView serviceBadText;

	RelativeLayout environmentGoodLayout;// 环境好
	RelativeLayout environmentMiddleLayout;// 环境中
	RelativeLayout environmentBadLayout;// 环境差
	TextView environmentGoodText;
	TextView environmentMiddleText;
	TextView environmentBadText;

	RelativeLayout healthGoodLayout;// 卫生好
	RelativeLayout healthMiddleLayout;// 卫生中
	RelativeLayout healthBadLayout;// 卫生差
	TextView healthGoodText;
	TextView healthMiddleText;
	TextView healthBadText;

	EditText commentEditText;// 点评内容
	TextView commentCountText;// 点评字数

	/**
	 * Together with validateInput's 10-character minimum, an accepted comment is 10 to 200
	 * characters long.
	 */
	final int maxCommentLength = 200;// 点评内容最大长度

	/**
	 * 初始化控件
	 */
	private void initViews() {
		/* Title bar */
		TitleBar tb = getTitleBar();
		// The title bar's left button becomes a back button handled by SendConnentsCancelListener,
		// which receives this activity.
		ImageButton backBtn = tb.getLeftButton();
		backBtn.setImageResource(R.drawable.top_back);
		tb.setTitleView("酒店点评");
		backBtn.setOnClickListener(new SendConnentsCancelListener(this));
		// Views are looked up once here and kept in fields, so the click handler can recolour
		// options without searching again.
		facilitiesGoodLayout = (RelativeLayout) findViewById(R.id.rl_facilities_good);
		facilitiesMiddleLayout = (RelativeLayout) findViewById(R.id.rl_facilities_middle);
		facilitiesBadLayout = (RelativeLayout) findViewById(R.id.rl_facilities_bad);
		facilitiesGoodText = (TextView) findViewById(R.id.tv_facilities_good);
		facilitiesMiddleText = (TextView) findViewById(R.id.tv_facilities_middle);
		facilitiesBadText = (TextView) findViewById(R.id.tv_facilities_bad);

		serviceGoodLayout = (RelativeLayout) findViewById(R.id.rl_service_good);
		serviceMiddleLayout = (RelativeLayout) findViewById(R.id.rl_service_middle);
		serviceBadLayout = (RelativeLayout) findViewById(R.id.rl_service_bad);
		serviceGoodText = (TextView) findViewById(R.id.tv_service_good);
		serviceMiddleText = (TextView) findViewById(R.id.tv_service_middle);
		serviceBadText = (TextView) findViewById(R.id.tv_service_bad);

		environmentGoodLayout = (RelativeLayout) findViewById(R.id.rl_environment_good);
		environmentMiddleLayout = (RelativeLayout) findViewById(R.id.rl_environment_middle);
		environmentBadLayout = (RelativeLayout) findViewById(R.id.rl_environment_bad);
		environmentGoodText = (TextView) findViewById(R.id.tv_environment_good);
		environmentMiddleText = (TextView) findViewById(R.id.tv_environment_middle);
		environmentBadText = (TextView) findViewById(R.id.tv_environment_bad);

		healthGoodLayout = (RelativeLayout) findViewById(R.id.rl_health_good);
		healthMiddleLayout = (RelativeLayout) findViewById(R.id.rl_health_middle);
		healthBadLayout = (RelativeLayout) findViewById(R.id.rl_health_bad);
		healthGoodText = (TextView) findViewById(R.id.tv_health_good);
		healthMiddleText = (TextView) findViewById(R.id.tv_health_middle);
		healthBadText = (TextView) findViewById(R.id.tv_health_bad);

		commentEditText = (EditText) findViewById(R.id.comments_message);
		commentCountText = (TextView) findViewById(R.id.tv_comments_count);
		commentEditText.setVerticalScrollBarEnabled(true);
		// LengthFilter drops any characters past 200, whether typed or pasted, so the text never
		// exceeds the limit; length is counted in Java chars.
		commentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxCommentLength) });// 设置输入字数最大长度
		commentEditText.addTextChangedListener(new SendConnentsTextWatcher(this));// 点评内容输入监听事件

	}

	/**
	 * Each rating holds "good", "middle" or "bad", or "" once the user taps the selected option
	 * again to clear it. All four start as "good", and validateInput rejects "".
	 */
	public String facilitiesRating = "good"; // 设施 good 好 middle 中 bad 坏 ""
	public String serviceRating = "good"; // 服务 good 好 middle 中 bad 坏 ""
	public String environmentRating = "good"; // 环境 good 好 middle 中 bad 坏 ""
	public String healthRating = "good"; // 卫生 good 好 middle 中 bad 坏 ""

	/**
	 * The checks run in a fixed order and stop at the first failure, so each tap shows at most one
	 * message. The method returns true only when all four ratings are set and the comment has 10
	 * or more characters. Example: a cleared facilities rating and a 3-character comment give only
	 * the facilities toast, and the result is false.
	 */
	public boolean validateInput() {
		if ("".equals(facilitiesRating)) {
			DialogUtils.showLongToast(this, "请为设施平分！");
		} else if ("".equals(serviceRating)) {
			DialogUtils.showLongToast(this, "请为服务平分！");
		} else if ("".equals(environmentRating)) {
			DialogUtils.showLongToast(this, "请为环境平分！");
		} else if ("".equals(healthRating)) {
			DialogUtils.showLongToast(this, "请为卫生平分！");
		} else if (commentEditText.getText().length() < 10) {
			DialogUtils.showOptionalInputDialog(this, "提示", "点评内容请输入10个字以上", null).show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 点评发布，选择 设施、服务、环境、卫生的平分为好、中、差
	 * 
	 * @param view
	 */
	public void onHotelCommentsOnClick(View view) {
		// One handler serves the submit button and all twelve rating options, chosen by view id;
		// any other id falls to default and does nothing.
		switch (view.getId()) {
		// Validation runs before the network check, so an invalid form shows its message even when
		// offline. Each tap makes a new SubmitCommentTask because an AsyncTask instance can
		// execute only once.
		case R.id.btn_do_review:
			if (validateInput()) {
				if (NetworkUtils.isNetworkAvailable(SendConnentsActivity.this)) {
					new SubmitCommentTask().execute();
				} else {
					DialogUtils.showLongToast(SendConnentsActivity.this, "请检查网络是否异常！");
				}
			}
			break;
		// Tapping the selected option clears the rating and resets only that option, since the
		// other two are already unselected. Tapping another option selects it and resets both of
		// its siblings. Example: with facilitiesRating "good", tapping middle sets "middle",
		// highlights middle and resets good and bad; tapping middle again sets "" and leaves all
		// three unselected.
		case R.id.rl_facilities_good:
			if (facilitiesRating.equals("good")) {
				facilitiesRating = "";
				facilitiesGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesGoodText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				facilitiesRating = "good";
				facilitiesGoodLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				facilitiesGoodText.setTextColor(getResources().getColor(R.color.C1));
				facilitiesMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesMiddleText.setTextColor(getResources().getColor(R.color.C6));
				facilitiesBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesBadText.setTextColor(getResources().getColor(R.color.C6));
			}
			break;
		case R.id.rl_facilities_middle:
			if (facilitiesRating.equals("middle")) {
				facilitiesRating = "";
				facilitiesMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesMiddleText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				facilitiesRating = "middle";
				facilitiesMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				facilitiesMiddleText.setTextColor(getResources().getColor(R.color.C1));
				facilitiesGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesGoodText.setTextColor(getResources().getColor(R.color.C6));
				facilitiesBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesBadText.setTextColor(getResources().getColor(R.color.C6));
			}
			break;
		case R.id.rl_facilities_bad:
			if (facilitiesRating.equals("bad")) {
				facilitiesRating = "";
				facilitiesBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesBadText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				facilitiesRating = "bad";
				facilitiesBadLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				facilitiesBadText.setTextColor(getResources().getColor(R.color.C1));
				facilitiesGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesGoodText.setTextColor(getResources().getColor(R.color.C6));
				facilitiesMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				facilitiesMiddleText.setTextColor(getResources().getColor(R.color.C6));
			}

			break;
		// The service, environment and health cases repeat the facilities pattern on their own
		// rating field and views. A change to one case's colours or strings has to be repeated in
		// all twelve cases to keep them consistent.
		case R.id.rl_service_good:
			if (serviceRating.equals("good")) {
				serviceRating = "";
				serviceGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceGoodText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				serviceRating = "good";
				serviceGoodLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				serviceGoodText.setTextColor(getResources().getColor(R.color.C1));
				serviceMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceMiddleText.setTextColor(getResources().getColor(R.color.C6));
				serviceBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceBadText.setTextColor(getResources().getColor(R.color.C6));
			}
			break;
		case R.id.rl_service_middle:
			if (serviceRating.equals("middle")) {
				serviceRating = "";
				serviceMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceMiddleText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				serviceRating = "middle";
				serviceMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				serviceMiddleText.setTextColor(getResources().getColor(R.color.C1));
				serviceGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceGoodText.setTextColor(getResources().getColor(R.color.C6));
				serviceBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceBadText.setTextColor(getResources().getColor(R.color.C6));
			}
			break;
		case R.id.rl_service_bad:
			if (serviceRating.equals("bad")) {
				serviceRating = "";
				serviceBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceBadText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				serviceRating = "bad";
				serviceBadLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				serviceBadText.setTextColor(getResources().getColor(R.color.C1));
				serviceGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceGoodText.setTextColor(getResources().getColor(R.color.C6));
				serviceMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				serviceMiddleText.setTextColor(getResources().getColor(R.color.C6));
			}

			break;
		case R.id.rl_environment_good:
			if (environmentRating.equals("good")) {
				environmentRating = "";
				environmentGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentGoodText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				environmentRating = "good";
				environmentGoodLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				environmentGoodText.setTextColor(getResources().getColor(R.color.C1));
				environmentMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentMiddleText.setTextColor(getResources().getColor(R.color.C6));
				environmentBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentBadText.setTextColor(getResources().getColor(R.color.C6));
			}
			break;
		case R.id.rl_environment_middle:
			if (environmentRating.equals("middle")) {
				environmentRating = "";
				environmentMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentMiddleText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				environmentRating = "middle";
				environmentMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				environmentMiddleText.setTextColor(getResources().getColor(R.color.C1));
				environmentGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentGoodText.setTextColor(getResources().getColor(R.color.C6));
				environmentBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentBadText.setTextColor(getResources().getColor(R.color.C6));
			}
			break;
		case R.id.rl_environment_bad:
			if (environmentRating.equals("bad")) {
				environmentRating = "";
				environmentBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentBadText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				environmentRating = "bad";
				environmentBadLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				environmentBadText.setTextColor(getResources().getColor(R.color.C1));
				environmentGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentGoodText.setTextColor(getResources().getColor(R.color.C6));
				environmentMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				environmentMiddleText.setTextColor(getResources().getColor(R.color.C6));
			}

			break;
		// Health follows the same pattern, and its rating is the last of the four that
		// validateInput checks.
		case R.id.rl_health_good:
			if (healthRating.equals("good")) {
				healthRating = "";
				healthGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthGoodText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				healthRating = "good";
				healthGoodLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				healthGoodText.setTextColor(getResources().getColor(R.color.C1));
				healthMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthMiddleText.setTextColor(getResources().getColor(R.color.C6));
				healthBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthBadText.setTextColor(getResources().getColor(R.color.C6));
			}

			break;
		case R.id.rl_health_middle:
			if (healthRating.equals("middle")) {
				healthRating = "";
				healthMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthMiddleText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				healthRating = "middle";
				healthMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				healthMiddleText.setTextColor(getResources().getColor(R.color.C1));
				healthGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthGoodText.setTextColor(getResources().getColor(R.color.C6));
				healthBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthBadText.setTextColor(getResources().getColor(R.color.C6));
			}
			break;
		case R.id.rl_health_bad:
			if (healthRating.equals("bad")) {
				healthRating = "";
				healthBadLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthBadText.setTextColor(getResources().getColor(R.color.C6));
			} else {
				healthRating = "bad";
				healthBadLayout.setBackgroundColor(getResources().getColor(R.color.B26));
				healthBadText.setTextColor(getResources().getColor(R.color.C1));
				healthGoodLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthGoodText.setTextColor(getResources().getColor(R.color.C6));
				healthMiddleLayout.setBackgroundColor(getResources().getColor(R.color.B1));
				healthMiddleText.setTextColor(getResources().getColor(R.color.C6));
			}

			break;
		default:
			break;
		}
	}

	/*
	 * 提交点评数据
	 */
	class SubmitCommentTask extends AsyncTask<Void, Void, CommentResult> {
		/**
		 * Created in onPreExecute and dismissed in handleResult, both on the UI thread;
		 * handleResult skips the dismiss when it is null.
		 */
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			// The loading dialog appears before doInBackground starts and receives this task as
			// well as the activity.
			progressDialog = DialogUtils.showLoadingDialog(SendConnentsActivity.this, this);
			super.onPreExecute();
		}

		@Override
		protected CommentResult doInBackground(Void... params) {
			// Runs on a worker thread, so this path must not touch views; the result is passed to
			// onPostExecute unchanged.
			CommentResult code = requestComment(params);
			return code;
		}

		/**
		 * The loading dialog is dismissed first, so it closes on every outcome. If the network is
		 * down by this point, only the network toast appears and the result is not read. Otherwise
		 * any code other than "0" shows the server's msg, and "0" shows nothing. Example: code "1"
		 * with msg "x" shows the toast "x".
		 */
		protected void handleResult(CommentResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (!NetworkUtils.isNetworkAvailable(SendConnentsActivity.this)) {
				DialogUtils.showLongToast(SendConnentsActivity.this, "请检查网络是否异常！");
			} else {
				if (!"0".equals(result.code)) {
					DialogUtils.showLongToast(SendConnentsActivity.this, result.msg);
				}
				super.onPostExecute(result);
			}
		}

		/**
		 * Called from doInBackground on the worker thread; it returns whatever
		 * HotelApi.submitHotelReview gives back for its seven string arguments.
		 */
		protected CommentResult requestComment(Void... params) {
			return HotelApi.submitHotelReview("", "", "", "", "", "", "");
		}

		@Override
		protected void onPostExecute(CommentResult result) {
			handleResult(result);
		}
	}
}
