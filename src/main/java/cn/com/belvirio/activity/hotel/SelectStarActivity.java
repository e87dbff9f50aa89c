/*
 * Shows five fixed star-level filters and marks the one received as the "checkstar" extra; cancel
 * and confirm go through the title bar listeners.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Bundle;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.StarAdapter;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.ui.CustomListView;

import java.util.ArrayList;

/**
 * 选择星级
 */
public class SelectStarActivity extends BaseActivity {
    /**
     * Static, so it refers to the list of the most recently created instance until that instance
     * is destroyed.
     */
    public static CustomListView starList;
    StarAdapter starAdapter;
    ArrayList<StarFilter> starOptions;
    /**
     * Both start as the received "checkstar" value; the adapter is given currentStar.
     */
    StarFilter initialStar, currentStar;

    /**
     * Delegates to current.equals(initial), so current must not be null.
     */
    public static boolean isSameStar(StarFilter initial, StarFilter current) {
        return current.equals(initial);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.select_star);
        this.initViews();
        this.getTitleBar().setTitleWithConfirmButton("选择星级", new SelectStarCancelListener(this), new SelectStarConfirmListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it is this instance's list, so a list from a newer
        // instance survives.
        if (starList == findViewById(R.id.lv_star)) {
            starList = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        starOptions = new ArrayList<StarFilter>();
        initialStar = (StarFilter) this.getIntent().getSerializableExtra("checkstar");
        currentStar = initialStar;
        // The first option spans 1-5, covering every level; the second groups levels 1 and 2 into
        // one filter.
        starOptions.add(new StarFilter("不限", "1-5"));
        starOptions.add(new StarFilter("二星级及以下/经济", "1-2"));
        starOptions.add(new StarFilter("三星级/舒适", "3"));
        starOptions.add(new StarFilter("四星级/高档", "4"));
        starOptions.add(new StarFilter("五星级/豪华", "5"));

        // Assigned to the static field so that other code can reach this instance's list while it
        // is alive.
        starList = (CustomListView) findViewById(R.id.lv_star);
        starAdapter = new StarAdapter(this, starOptions, currentStar);
        starList.setAdapter(starAdapter);
    }
}
