package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.AutoRefreshableListView;

class MySpaceHotlePageLoadMoreListener implements AutoRefreshableListView.ScrollListener{
    MySpaceHotlePageLoadMoreListener(MySpaceHotle hotle){
        this.hotle = hotle;
    }
    
    final MySpaceHotle hotle;

    @Override public void onScrollStateChanged(int scrollState){
    }
    
    @Override public void onLoadMore(AutoRefreshableListView view){
        // pageNo1 is pre-incremented, so the next page number is stored before loadHotelOrders
        // runs.
        hotle.loadHotelOrders(++hotle.pageNo1, "");
    }
}
