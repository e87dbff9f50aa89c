/*
 * Title bar whose accessors fetch child views by id on every call and usually make them visible as
 * a side effect, so asking for a view is also how it gets shown. The left tab and the right
 * "often" tab each have a side view that is shown together with the button. peekRightOftenTab
 * returns the button without touching visibility, while hideRightOftenTab sets both the button and
 * its side view to GONE.
 */
package cn.com.belvirio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.R;

@SuppressLint("ServiceCast")
public class TabTitleBar extends RelativeLayout {


    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ImageButton getLeftTab() {
        ImageButton btn = (ImageButton) findViewById(R.id.ibtn_left_tab);
        // The side view is shown even though only the button is returned.
        findViewById(R.id.ibtn_left_side_tab).setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }
    
    public Button getRightOftenTab() {
        Button btn = (Button) findViewById(R.id.ibtn_right_often_tab);
        findViewById(R.id.ibtn_right_often_side_tab).setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }

    public Button getTitleTab2() {
        Button btn = (Button) findViewById(R.id.title_tab2);
        btn.setVisibility(View.VISIBLE);
        return btn;
    }

    public Button getTitleTab1() {
        Button btn = (Button) findViewById(R.id.title_tab1);
        btn.setVisibility(View.VISIBLE);
        return btn;
    }
    
    /**
     * Read-only access: unlike getRightOftenTab and showRightOftenTab, it leaves the button's
     * visibility as it is.
     */
    public Button peekRightOftenTab(){
        Button btn = (Button) findViewById(R.id.ibtn_right_often_tab);
        ImageView img = (ImageView) findViewById(R.id.ibtn_right_often_side_tab);
        return btn; 
    }
    
    public Button showRightOftenTab(){
        Button btn = (Button) findViewById(R.id.ibtn_right_often_tab);
        findViewById(R.id.ibtn_right_often_side_tab).setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);

        return btn;
    }
    
    public Button hideRightOftenTab(){
        Button btn = (Button) findViewById(R.id.ibtn_right_often_tab);
        findViewById(R.id.ibtn_right_often_side_tab).setVisibility(View.GONE);
        btn.setVisibility(View.GONE);

        return btn;
    }

}
