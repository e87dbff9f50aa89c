package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.AutoRefreshableListView;

class MySpaceHotleCodeLoadMoreListener implements AutoRefreshableListView.ScrollListener{
    MySpaceHotleCodeLoadMoreListener(MySpaceHotle hotle){
        this.hotle = hotle;
    }
    
    final MySpaceHotle hotle;

    @Override public void onScrollStateChanged(int scrollState){
    }
    
    @Override public void onLoadMore(AutoRefreshableListView view){
        // pageNo2 is pre-incremented, so the new page number is stored before loadHotelOrders
        // runs; the code list must stay identical to MySpaceHotleCodeLoadTask's.
        hotle.loadHotelOrders(++hotle.pageNo2, "111012,111015,111013,111017,111016,111018,111014,111017,112014,112015,112016,112017,111011");
    }
}
