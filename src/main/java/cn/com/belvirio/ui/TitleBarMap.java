/*
 * Title bar for a map screen. setTitleBar writes the title and a second text, then attaches one
 * listener to the left image button and one to the right text button. The button getters look up
 * their views by id on each call and make them visible, so setTitleBar shows both buttons simply
 * by fetching them.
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

public class TitleBarMap extends RelativeLayout {
    Context context;

    public TitleBarMap(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Either listener may be null; the buttons are still shown, since their getters force them
     * visible.
     */
    public void setTitleBar(String title, String text, OnClickListener left, OnClickListener right) {
        getTitleTextView().setText(title);
        getTextView().setText(text);

        ImageButton btn_left = getLeftButton();
        btn_left.setOnClickListener(left);
        getRightTextButton().setOnClickListener(right);

    }




    public TextView getTextView() {
        return (TextView) findViewById(R.id.text);
    }

    public TextView getTitleTextView() {
        return (TextView) findViewById(R.id.title_textview);
    }

    public ImageButton getLeftButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.ibtn_left);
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

    public Button getLeftTextButton(){
        Button btn = (Button) findViewById(R.id.btn_left);
        btn.setVisibility(View.VISIBLE);
        
        return btn;
    }

}
