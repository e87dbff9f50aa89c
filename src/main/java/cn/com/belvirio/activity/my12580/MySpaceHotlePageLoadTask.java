package cn.com.belvirio.activity.my12580;

class MySpaceHotlePageLoadTask implements Runnable{
    MySpaceHotlePageLoadTask(MySpaceHotle hotle){
        this.hotle = hotle;
    }
    
    final MySpaceHotle hotle;
    
    @Override public void run(){
        // Loads pageNo1 as it stands; only the load-more listener advances this counter.
        hotle.loadHotelOrders(hotle.pageNo1, "");
    }
}
