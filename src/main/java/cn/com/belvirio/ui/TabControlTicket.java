/*
 * Tab strip that stays invisible until setTabs fills it. setTabs puts one clickable text view per
 * name into one child row, and a single button into another; the button is the screen width
 * divided by the tab count and is labelled with the first name. Both rows are looked up by id on
 * the first setTabs call, so the layout must already contain them. Each text view gets a
 * TabItemClickListener built from this control, the name array and its index. selectTab reaches
 * those listeners by clicking views, so setTabs must run before it.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.utils.DensityUtils;

public class TabControlTicket extends RelativeLayout {
    Context context;
    LinearLayout tabTextLayout, tabButtonLayout;
    Button tabButton;
    public String selectedTab;

    int selectedIndex = 0, tabWidth;


    TabSelectListener tabSelectListener;
    TabInterceptor tabInterceptor;

    public TabControlTicket(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Starts hidden so an empty strip is never shown; setTabs makes it visible once tabs
        // exist.
        this.setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        tabTextLayout = (LinearLayout) findViewById(R.id.layout_tab_textview);
        tabButtonLayout = (LinearLayout) findViewById(R.id.layout_tab_btn);

    }



    public void setTabInterceptor(TabInterceptor interceptor) {
        this.tabInterceptor = interceptor;
    }
    
    public interface TabInterceptor {
        public boolean shouldSelectTab(String tag);
    }

    public interface TabSelectListener {
        public void onTabSelected(String tag);
    }

    /**
     * Sets selectedTab even when no label matches. Every text view whose label equals tag is
     * clicked, which runs its click listener as a tap would.
     */
    public void selectTab(String tag) {
        selectedTab = tag;

        for (int i = 0; i < tabTextLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabTextLayout.getChildAt(i);
            if (tab.getText().equals(tag)) {
                tab.performClick();
            }
        }
    }
    
    public void setTabs(String[] tabNames, TabSelectListener listener) {
        // The child rows are found only on the first call and reused afterwards; each call clears
        // them before refilling.
        if (tabTextLayout == null) {
          initViews();
        }
        
        addTabTexts(tabNames);

        float weigth = 1f / tabNames.length;
        // An empty array fails here at index 0.
        addTabButton(tabNames[0], tabNames.length);

        this.tabSelectListener = listener;
        
        setVisibility(View.VISIBLE);
    }

    private void addTabTexts(String[] tabNames) {
        tabTextLayout.removeAllViews();
        for (int i = 0; i < tabNames.length; i++) {
            TextView textView = createTabTextView();
            textView.setText(tabNames[i]);

            textView.setOnClickListener(new TabItemClickListener(this, tabNames, i));
            tabTextLayout.addView(textView);
        }
    }

    private TextView createTabTextView() {
        TextView textView = new TextView(context);
        // FILL_PARENT width with weight 1 makes every tab share the row equally.
        textView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        textView.setTextColor( context.getResources().getColor(R.color.C7));
        // Applied after the color, so a text color defined in the style replaces C7.
        textView.setTextAppearance(context, R.style.tab_text_style);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setClickable(true);
        textView.setFocusable(true);

        return textView;

      }
      
      private void addTabButton(String text, int tabCount) {
        // Integer division: 1080 pixels over 3 tabs gives 360 each, and over 7 tabs gives 154 with
        // the remainder dropped.
        tabWidth = getScreenWidth() / tabCount;
        tabButtonLayout.removeAllViews();
        
        tabButton = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, LayoutParams.FILL_PARENT);
        tabButton.setLayoutParams(params);
        tabButton.setBackgroundResource(R.drawable.tab_control_button_bg);
        tabButton.setText(text);
        tabButton.setTextColor( context.getResources().getColor(R.color.C3));
        tabButton.setTextAppearance(context, R.style.tab_text_style);
       
        tabButtonLayout.addView(tabButton);
      }
      
      private int getScreenWidth() {
        // The context must be an Activity, or this cast throws ClassCastException.
        int width = DensityUtils.getScreenWidth((Activity)context);
        return width;
      }
}
