package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.AutoRefreshableListView;

class MySpaceHotleRefreshListener implements AutoRefreshableListView.ScrollListener{
    MySpaceHotleRefreshListener(MySpaceHotle hotle){
        this.hotle = hotle;
    }
    
    final MySpaceHotle hotle;

    @Override public void onScrollStateChanged(int scrollState){
    }
    
    @Override public void onLoadMore(AutoRefreshableListView view){
        // Reloads page pageNo3 with filter "1" without advancing it, so every scroll-to-end
        // fetches the same page again.
        hotle.loadHotelOrders(hotle.pageNo3, "1");
    }
}
