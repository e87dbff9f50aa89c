/*
 * Shows the member's level, the points still needed to reach the next level, and the date of the
 * last level change. initView reads the member from the member extra and the points from the
 * memberPoint extra. It starts LevelLoadTask and fills the level texts from fixed thresholds.
 * LevelLoadTask queries member info in the background, stores it in the memberLevel field, and
 * writes a date built from updateTime, or from createTime when updateTime is missing. It then
 * closes the loading dialog opened in onPreExecute.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.IntegralInfo;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;
import cn.com.belvirio.activity.my12580.model.OrderItem;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;

/**
 * 我的积分等级界面
 */
public class MySpaceIntegralLevel extends BaseActivity {

    /**
     * Comes from the member extra. memberNo is read from the background thread and level is read
     * in initView, so the extra must be present.
     */
    MemberInfo2 memberInfo;
    /**
     * 提示加载中window
     */
    Dialog loadingDialog;
    /**
     * 还差多少积分升级
     */
    int pointsToNextLevel = 0;

    /**
     * 会员等级 时间信息
     */
    OrderItem memberLevel = new OrderItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.myspace_integral_level);
        initView();
    }

    /**
     * 初始化显示界面
     */
    private void initView() {
        Intent intent = getIntent();
        memberInfo = (MemberInfo2) intent.getSerializableExtra("member");
        IntegralInfo int2 = ((IntegralInfo) intent
                .getSerializableExtra("memberPoint"));
        // Holds the total points, possibly null; null is treated as 0 below.
        String porint = int2.totalPoints;
        // 加载等级时间
        new LevelLoadTask().execute();
        // 会员等级
        TextView level_text = (TextView) findViewById(R.id.tv_integral_level);
        // 总积分
        TextView porint_text = (TextView) findViewById(R.id.tv_integral_porint);
        // 还差S积分
        TextView tv_also_sent2 = (TextView) findViewById(R.id.tv_also_sent2);
        // 升级后成为
        TextView tv_also_sent3 = (TextView) findViewById(R.id.tv_also_sent3);
        // 还差S积分
        TextView tv_also_sent = (TextView) findViewById(R.id.tv_also_sent);
        // 即可升级成为
        TextView tv_also_sent4 = (TextView) findViewById(R.id.tv_also_sent4);
        // 当前会员等级
        TextView tv_silver_card_members = (TextView) findViewById(R.id.tv_silver_card_members);

        // A null total counts as 0. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        int integralPoint = Integer.valueOf(porint == null ? "0" : porint);

        // The threshold texts show the starting points of the current tier, not the member's
        // total. The gap is the next tier's threshold minus the total. For example, level "15"
        // with a total of "4500" shows 8000 − 4500 = 3500. The result can be negative if the total
        // already exceeds the next threshold.
        if (memberInfo.level.equals("14")) { // 如会员等级是普通会员
            level_text.setText("普通会员");
            porint_text.setText("0");
            pointsToNextLevel = 2000 - integralPoint;

            tv_also_sent2.setText("" + pointsToNextLevel);
            tv_silver_card_members.setText("普通会员");
            tv_also_sent3.setText("银卡会员");

        } else if (memberInfo.level.equals("15")) { // 如会员等级是银卡会员
            level_text.setText("银卡会员");
            porint_text.setText("2000");
            pointsToNextLevel = 8000 - integralPoint;

            tv_also_sent2.setText("" + pointsToNextLevel);
            tv_silver_card_members.setText("银卡会员");
            tv_also_sent3.setText("金卡会员");

        } else if (memberInfo.level.equals("16")) { // 如会员等级是金卡会员
            level_text.setText("金卡会员");
            porint_text.setText("8000");
            pointsToNextLevel = 20000 - integralPoint;

            tv_also_sent2.setText("" + pointsToNextLevel);
            tv_silver_card_members.setText("金卡会员");
            tv_also_sent3.setText("钻石会员");

        } else if (memberInfo.level.equals("17")) { // 如会员等级是钻石会员
            level_text.setText("钻石会员");
            porint_text.setText("20000");

            tv_also_sent.setVisibility(View.GONE);
            tv_also_sent2.setVisibility(View.GONE);
            tv_also_sent4.setVisibility(View.GONE);
            tv_silver_card_members.setText("钻石会员");
            tv_also_sent3.setText("累计积分为：" + porint + ",已达到最高级别。");

        }
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("会员等级");
        ImageButton close = titleBar.getLeftButton();
        close.setImageResource(R.drawable.top_back);
        close.setOnClickListener(new MySpaceIntegralLevelCloseListener(this));
    }


    class LevelLoadTask extends AsyncTask<Void, Void, OrderItem> {

        @Override
        protected OrderItem doInBackground(Void... params) {
            return loadLevel(params);
        }

        @Override
        protected void onPostExecute(OrderItem result) {
            showLevelDate(result);
        }

        @Override
        protected void onPreExecute() {
            // Opened on the UI thread before the query starts, and cancelled at the end of
            // showLevelDate.
            loadingDialog = DialogUtils.showLoadingDialog(
                    MySpaceIntegralLevel.this, this);
            super.onPreExecute();
        }

        protected OrderItem loadLevel(Void... params) {
            // The result is assigned to the shared field as well as returned, so showLevelDate
            // works from memberLevel.
            memberLevel = MemberApi.queryMemberInfo(memberInfo.memberNo);
            return memberLevel;
        }

        protected void showLevelDate(OrderItem result) {
            TextView timeText = (TextView) findViewById(R.id.tv_level_time);
            String timeStrig = "";
            // updateTime is used when present; otherwise createTime is used. If both are null, the
            // date text is left unchanged.
            if (memberLevel.updateTime == null) {
                timeStrig = memberLevel.createTime;

            } else {
                timeStrig = memberLevel.updateTime;
            }
            if (timeStrig != null) {

                // The string is parsed as epoch milliseconds. A non-numeric value throws
                // NumberFormatException.
                java.sql.Date time = new java.sql.Date(Long.parseLong(timeStrig));
                // getYear counts years from 1900 and getMonth counts from 0, hence the offsets.
                // Month index 2 prints as 3. No zero padding is added, so the text has the form
                // Y-3-5.
                timeText.setText((1900 + time.getYear()) + "-"
                        + (1 + time.getMonth()) + "-" + time.getDate());
            }
            // The dialog is closed only after the date has been written. If parsing throws, it
            // stays open.
            loadingDialog.cancel();
        }

    }

}
