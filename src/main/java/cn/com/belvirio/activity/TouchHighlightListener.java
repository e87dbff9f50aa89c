/*
 * Highlights the given button's text with color C1 when a touch goes down and restores C5 when it
 * lifts; moves and other actions change nothing.
 */
package cn.com.belvirio.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 触摸高亮监听
 */
class TouchHighlightListener implements View.OnTouchListener
{
    /** 按钮引用 */
    private final Button button;

    /** 构造 */
    TouchHighlightListener(Button button)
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
        // Returning false lets the touch continue to the view's own handling, including click
        // listeners.
        return false;
    }
}
