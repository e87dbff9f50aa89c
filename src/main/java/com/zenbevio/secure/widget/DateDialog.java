/*
 * Shows a year-and-month picker dialog built from two wheel views: one for years starting at 2013
 * and one for months 1 to 12. The constructor does all the work in order. It inflates the layout,
 * attaches the confirm and cancel listeners, and sets both wheels to the passed two-digit values
 * or to the current date. It then sizes the window to the screen height and shows itself, so the
 * caller needs no further call after construction.
 */
package com.zenbevio.secure.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenbevio.secure.adapter.NumericWheelAdapter;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.utils.StringUtils;

import java.util.Calendar;

/**
 * 选择日期的弹出框，只有年和月
 */
public class DateDialog extends Dialog implements View.OnClickListener {

    public static boolean flag = true;

    private Window window = null;

    public Button softInfo = null;

    public Button softInfoButton = null;

    NumericWheelAdapter year_adapter = null;

    NumericWheelAdapter month_adapter = null;

    private RelativeLayout btn_sure = null;

    private RelativeLayout btn_cancel = null;

    /**
     * 构造函数
     * 
     * @param context context
     * @param theme 传给确认按钮监听的值
     * @param number 传给确认按钮监听的值
     * @param year 两位的年份，如 "15"
     * @param month 两位的月份，如 "01"
     */
    public DateDialog(Context context, int theme, int number, String year, String month) {
        super(context, R.style.date_dialog);
        this.setContentView(R.layout.time_layout);
        btn_sure = (RelativeLayout) findViewById(R.id.lay_left);
        btn_cancel = (RelativeLayout) findViewById(R.id.lay_right);
        // The confirm listener receives this dialog, the context and the theme and number
        // arguments.
        btn_sure.setOnClickListener(new ConfirmClickListener(this, context, theme,number));
        btn_cancel.setOnClickListener(new CancelClickListener(this));

        WheelView expireYear = (WheelView) findViewById(R.id.year);
        expireYear.setLabel("\u5e74");
        WheelView expireMonth = (WheelView) findViewById(R.id.month);
        expireMonth.setLabel("\u6708");
        // Each adapter's first value sets the index math below: a wheel item index is the value
        // minus 2013 for years and the value minus 1 for months.
        year_adapter = new NumericWheelAdapter(2013, 2100);
        month_adapter = new NumericWheelAdapter(1, 12);

        // 将日期初始化为传递进来的值
        final Calendar calendar = Calendar.getInstance();
        // Defaults come from the current date. Calendar.MONTH is already zero-based, so it maps
        // straight to a month wheel index, while the year is shifted by the wheel's first value,
        // 2013.
        int current_month = calendar.get(Calendar.MONTH);
        int current_date = calendar.get(Calendar.YEAR) - 2013;

        // Only a non-empty two-character year replaces the default: "15" gives 15 - 13 = 2, the
        // item for 2013 + 2. A two-character string that is not a number makes parseInt throw.
        if (!StringUtils.isEmpty(year) && year.length() == 2) {
            current_date = Integer.parseInt(year) - (13); //获取year的值
        }

        // A two-digit month such as "01" gives 1 - 1 = 0, the first wheel item.
        if (!StringUtils.isEmpty(month) && month.length() == 2) {
            current_month = Integer.parseInt(month) - 1; //获取month的值
        }

        expireMonth.setAdapter(month_adapter);
        expireMonth.setCurrentItem(current_month);
        expireYear.setAdapter(year_adapter);
        expireYear.setCurrentItem(current_date);

        final Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The height is a fraction of the display height, taken from the first tier the display
        // fits: an 800-pixel display gives (int)(800 * 0.46) = 368. Displays taller than 1280
        // match no tier and keep the window's existing height.
        if (d.getHeight() <= 480) { // 320*480
            lp.height = (int) (d.getHeight() * 0.64);
        } else if (d.getHeight() <= 800) { // 480*800
            lp.height = (int) (d.getHeight() * 0.46);
        } else if (d.getHeight() <= 854) {// 480*854
            lp.height = (int) (d.getHeight() * 0.42);
        } else if (d.getHeight() <= 960) {// 540*960
            lp.height = (int) (d.getHeight() * 0.36);
        } else if (d.getHeight() <= 1280) {// 720*1280
            lp.height = (int) (d.getHeight() * 0.33);
        }
        lp.width = (int) (d.getWidth() * 0.9); // 宽度占屏幕的90%
        lp.alpha = 1.0f; // 透明度
        window.setAttributes(lp);
        show();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        this.dismiss();

    }
}
