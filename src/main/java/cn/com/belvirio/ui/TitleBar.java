/*
 * Title bar driven by setters that write the title text and wire up a fixed set of child buttons,
 * each found by id on every call. Every button getter forces its view VISIBLE before returning it,
 * so the composite setters show a button just by fetching it and can hide one only by setting GONE
 * afterwards. Some setters trim long titles through setTitle and others write the text unchanged.
 * The back/phone/home setters treat a null listener as "hide this button".
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

public class TitleBar extends RelativeLayout {
    Context context;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setHomeTitle() {
        getTitleTextView().setText("首页");
    }

    /**
     * Titles longer than 10 characters are cut to their first 10 plus an ellipsis. A 12-character
     * title shows as 10 characters and "...", 13 in all, while one of exactly 10 is shown whole. A
     * null title throws at length().
     */
    public void setTitle(String title) {
        TextView textView = getTitleTextView();
        if (title.length() > 10) {
            textView.setText(title.substring(0, 10) + "...");
        } else {
            textView.setText(title);
        }

    }

    /**
     * Writes the title without the 10-character cut of setTitle and returns the view so callers
     * can style it further.
     */
    public TextView setTitleView(String title) {
        TextView textView = getTitleTextView();
        textView.setText(title);

        return textView;
    }

    /**
     * The title is cut by setTitle; fetching the right text button also makes it visible before
     * its listener and label are set.
     */
    public void setTitleWithRightButton(String title, String rightButtonName, OnClickListener rightButtonOnClickListener) {
        setTitle(title);
        Button rightBtn = getRightTextButton();
        rightBtn.setOnClickListener(rightButtonOnClickListener);
        rightBtn.setText(rightButtonName);

    }

    /**
     * Same wiring as setTitleWithRightButton, but the title is written in full and its view is
     * returned.
     */
    public TextView setTitleViewWithRightButton(String title, String rightButtonName, OnClickListener rightButtonOnClickListener) {
        TextView textView = setTitleView(title);
        Button rightBtn = getRightTextButton();
        rightBtn.setOnClickListener(rightButtonOnClickListener);
        rightBtn.setText(rightButtonName);

        return textView;
    }

    public void setPlainTitle(String title) {
        getTitleTextView().setText(title);
    }

    /**
     * Like setTitleWithRightButton, with the label fixed to the string set below.
     */
    public void setTitleWithNewButton(String title, OnClickListener rightButtonOnClickListener) {
        setTitle(title);
        Button rightBtn = getRightTextButton();
        rightBtn.setOnClickListener(rightButtonOnClickListener);
        rightBtn.setText("新建");
    }

    /**
     * 返回，电话，首页
     * 
     * @param title
     * @param backButtonListener
     * @param phoneButtonListener
     * @param homeButtonListener
     */
    public void setTitleWithBackPhoneHome(String title, OnClickListener backButtonListener, OnClickListener phoneButtonListener, OnClickListener homeButtonListener) {
        // getRightButton and getRightOneButton both make their buttons visible, so the null checks
        // below must set GONE afterwards to hide them.
        getTitleTextView().setText(title);
        ImageButton left = getLeftButton();
        ImageButton phone = getRightButton();
        ImageButton home = getRightOneButton();

        left.setImageResource(R.drawable.top_back);
        left.setOnClickListener(backButtonListener);
        left.setVisibility(View.VISIBLE);

        // A null listener means the button is hidden; otherwise it gets its icon and listener.
        if (phoneButtonListener == null) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setImageResource(R.drawable.top_phone);
            phone.setOnClickListener(phoneButtonListener);
            phone.setVisibility(View.VISIBLE);
        }
        if (homeButtonListener == null) {
            home.setVisibility(View.GONE);
        } else {
            home.setImageResource(R.drawable.top_home);
            home.setOnClickListener(homeButtonListener);
            home.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as setTitleWithBackPhoneHome, but with the separate phone button id and no home
     * button.
     */
    public void setTitleWithBackAndPhone(String title, OnClickListener backBtnListener, OnClickListener phoneBtnListener) {
        getTitleTextView().setText(title);
        ImageButton left = getLeftButton();
        ImageButton phone = getRightPhoneButton();

        left.setImageResource(R.drawable.top_back);
        left.setOnClickListener(backBtnListener);
        left.setVisibility(View.VISIBLE);

        if (phoneBtnListener == null) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setImageResource(R.drawable.top_phone);
            phone.setOnClickListener(phoneBtnListener);
            phone.setVisibility(View.VISIBLE);
        }

    }

    /**
     * titleSmall goes to the main title view and titleBig to the second text view; the buttons
     * follow setTitleWithBackAndPhone.
     */
    public void setTitleWithMoreAndPhone(String titleSmall, String titleBig, OnClickListener backBtnListener, OnClickListener phoneBtnListener) {
        getTitleTextView().setText(titleSmall);
        getMoreTextView().setText(titleBig);
        ImageButton left = getLeftButton();
        ImageButton phone = getRightPhoneButton();

        left.setImageResource(R.drawable.top_back);
        left.setOnClickListener(backBtnListener);
        left.setVisibility(View.VISIBLE);

        if (phoneBtnListener == null) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setImageResource(R.drawable.top_phone);
            phone.setOnClickListener(phoneBtnListener);
            phone.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unlike setTitleWithBackPhoneHome there are no null checks: all three buttons are always
     * shown, and the left one carries the details icon rather than the back arrow.
     */
    public void setHotelDetailsBar(String title, OnClickListener backButtonListener, OnClickListener phoneButtonListener, OnClickListener homeButtonListener) {
        getTitleTextView().setText(title);
        ImageButton left = getLeftButton();
        ImageButton phone = getRightButton();
        ImageButton home = getRightOneButton();

        left.setImageResource(R.drawable.hotel_icon_details);
        left.setOnClickListener(backButtonListener);
        left.setVisibility(View.VISIBLE);

        phone.setImageResource(R.drawable.top_phone);
        phone.setOnClickListener(phoneButtonListener);
        phone.setVisibility(View.VISIBLE);

        home.setImageResource(R.drawable.top_home);
        home.setOnClickListener(homeButtonListener);
        home.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the left image button with the back arrow and the right text button with a fixed
     * label; the title is written without truncation.
     */
    public void setTitleWithMapButton(String title, OnClickListener mapButtonListener, OnClickListener backButtonListener) {
        getTitleTextView().setText(title);
        ImageButton left = getLeftButton();
        Button map = getRightTextButton();

        left.setImageResource(R.drawable.top_back);
        left.setOnClickListener(mapButtonListener);
        left.setVisibility(View.VISIBLE);

        map.setText("地图");
        map.setOnClickListener(backButtonListener);
        map.setVisibility(View.VISIBLE);

    }

    /**
     * Same layout as setTitleWithMapButton, with a different fixed label on the right text button.
     */
    public void setTitleWithConfirmButton(String title, OnClickListener mapButtonListener, OnClickListener backButtonListener) {
        getTitleTextView().setText(title);
        ImageButton left = getLeftButton();
        Button right = getRightTextButton();

        left.setImageResource(R.drawable.top_back);
        left.setOnClickListener(mapButtonListener);
        left.setVisibility(View.VISIBLE);

        right.setText("确定");
        right.setOnClickListener(backButtonListener);
        right.setVisibility(View.VISIBLE);

    }

    /**
     * This and the following fixed-title setters change only the title text and leave every button
     * as it was.
     */
    public void setDistrictTitle() {
        getTitleTextView().setText("酒店商圈或行政区");
    }

    public void setFilterTitle() {
        getTitleTextView().setText("设置酒店筛选条件");
    }

    public void setNearbyTitle() {
        getTitleTextView().setText("周边酒店查询");
    }

    public void setDetailTitle() {
        getTitleTextView().setText("酒店详情");
    }

    public void setBookingTitle() {
        getTitleTextView().setText("酒店预订");
    }

    /**
     * Looks up the view on each call without changing its visibility, unlike the button getters
     * below.
     */
    public TextView getTitleTextView() {
        return (TextView) findViewById(R.id.title_textview);
    }

    public TextView getMoreTextView() {
        return (TextView) findViewById(R.id.title_textview_more);
    }

    /**
     * Each getter below looks up its view by id on every call and sets it VISIBLE, so calling one
     * only to read a button still shows it. A missing id leads to a NullPointerException.
     */
    public ImageButton getLeftButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.ibtn_left);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }

    public ImageButton getRightButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.ibtn_right);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }

    public Button getRightTextButton() {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }

    public ImageButton getRightOneButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.ibtn_right_one);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }

    public ImageButton getRightPhoneButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.ibtn_right_phone);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }

    public Button getRightOftenButton() {
        Button btn = (Button) findViewById(R.id.ibtn_right_often);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }
    
    public Button getLeftTextButton(){
        Button btn = (Button) findViewById(R.id.btn_left);
        btn.setVisibility(View.VISIBLE);
        
        return btn;
    }

}
