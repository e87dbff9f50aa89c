package cn.com.belvirio.activity.my12580;

class MySpaceHotleReloadTask implements Runnable{
    MySpaceHotleReloadTask(MySpaceHotle hotle){
        this.hotle = hotle;
    }
    
    final MySpaceHotle hotle;
    
    /**
     * Fetches the current pageNo3 page again; the page counter is left unchanged.
     */
    @Override public void run(){
        hotle.loadHotelOrders(hotle.pageNo3, "1");
    }
}
