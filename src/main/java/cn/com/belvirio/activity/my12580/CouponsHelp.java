/*
 * Help screen made of collapsible questions. initViews sets up the title bar and its back listener
 * and looks up five question rows, six answer panels and one image. HelpOnClick then toggles the
 * answer belonging to the clicked row. Each toggle tests only for View.GONE, so an answer in any
 * other state is hidden by the click. The second question also shows and hides the image together
 * with its answer.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.ui.TitleBar;

/**
 * 使用帮助
 */
public class CouponsHelp extends BaseActivity {

    /* 图片内容 */
    private ImageView answerImage;
    /**
     * Question rows whose ids are matched in HelpOnClick; the row with number n controls
     * answerLayout n.
     */
    RelativeLayout questionLayout1,questionLayout2,questionLayout4,questionLayout5,questionLayout6;
    /**
     * Answer panels, each shown or hidden by HelpOnClick according to its current visibility.
     */
    private LinearLayout answerLayout1, answerLayout2, answerLayout3, answerLayout4, answerLayout5 ,answerLayout6;

    /**
     * initViews relies on the layout being set first, because every lookup goes through
     * findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.mrhelp);
        initViews();
    }

    private void initViews() {
        TitleBar titleBar = getTitleBar();

        titleBar.setTitle("使用帮助");

        ImageButton lb = titleBar.getLeftButton();
        lb.setBackgroundResource(R.drawable.btn_return_selector);
        // 返回效果
        lb.setOnClickListener(new FinishCouponsHelpListener(this));

        // Each lookup is cast to a concrete layout type, so a view of a different type in the
        // layout would throw ClassCastException here.
        questionLayout1 = (RelativeLayout) findViewById(R.id.coupons_help_layout1);
        questionLayout2 = (RelativeLayout) findViewById(R.id.coupons_help_layout2);
        questionLayout4 = (RelativeLayout) findViewById(R.id.coupons_help_layout4);
        questionLayout5 = (RelativeLayout) findViewById(R.id.coupons_help_layout5);
        questionLayout6 = (RelativeLayout) findViewById(R.id.coupons_help_layout6);
        answerLayout1 = (LinearLayout) findViewById(R.id.layout_answer1);
        answerLayout2 = (LinearLayout) findViewById(R.id.layout_answer2);
        answerLayout3 = (LinearLayout) findViewById(R.id.layout_answer3);
        answerLayout4 = (LinearLayout) findViewById(R.id.layout_answer4);
        answerLayout5 = (LinearLayout) findViewById(R.id.layout_answer5);
        answerLayout6 = (LinearLayout) findViewById(R.id.layout_answer6);
        answerImage = (ImageView) findViewById(R.id.img);
    }

    /**
     * 页面onClick事件
     */
    public void HelpOnClick(View v) {
        // Public with a single View parameter, the signature that Android's XML onClick attribute
        // requires. Clicks on ids not listed in the switch do nothing.
        switch (v.getId()) {
            case R.id.coupons_help_layout1:
                // 点击某个问题，显示或隐藏它的答案
                if (answerLayout1.getVisibility() == View.GONE) {
                    answerLayout1.setVisibility(View.VISIBLE);
                } else {
                    answerLayout1.setVisibility(View.GONE);
                }
                break;
            case R.id.coupons_help_layout2:
                // 点击某个问题，显示或隐藏它的答案
                if (answerLayout2.getVisibility() == View.GONE) {
                    // Opening the second answer also reveals answerImage, and closing it hides the
                    // image, so the two stay in step as long as nothing else changes the image.
                    answerImage.setVisibility(View.VISIBLE);
                    answerLayout2.setVisibility(View.VISIBLE);
                } else {
                    answerLayout2.setVisibility(View.GONE);
                    answerImage.setVisibility(View.GONE);
                }
                break;
            case R.id.coupons_help_layout4:
                // 点击某个问题，显示或隐藏它的答案
                if (answerLayout4.getVisibility() == View.GONE) {
                    answerLayout4.setVisibility(View.VISIBLE);
                } else {
                    answerLayout4.setVisibility(View.GONE);
                }
                break;
            case R.id.coupons_help_layout5:
                // 点击某个问题，显示或隐藏它的答案
                if (answerLayout5.getVisibility() == View.GONE) {
                    answerLayout5.setVisibility(View.VISIBLE);
                } else {
                    answerLayout5.setVisibility(View.GONE);
                }
                break;
            case R.id.coupons_help_layout6:
                // 点击某个问题，显示或隐藏它的答案
                if (answerLayout6.getVisibility() == View.GONE) {
                    answerLayout6.setVisibility(View.VISIBLE);
                } else {
                    answerLayout6.setVisibility(View.GONE);
                }
                break;
        }
    }
}
