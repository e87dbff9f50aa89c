/*
 * Tints the given button's text to color C1 on finger down and to C5 on finger up; any other
 * action leaves the color as it is.
 */
package cn.com.belvirio.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 颜色变化触摸监听
 */
class TouchColorListener implements View.OnTouchListener
{
    /** 按钮 */
    private final Button button;

    /** 构造 */
    TouchColorListener(Button button)
    {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            button.setTextColor(BaseActivity.context.getResources().getColor(R.color.C1));
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            button.setTextColor(BaseActivity.context.getResources().getColor(R.color.C5));
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
