package cn.com.belvirio.activity.my12580;

class MySpaceHotleCodeLoadTask implements Runnable{
    MySpaceHotleCodeLoadTask(MySpaceHotle hotle){
        this.hotle = hotle;
    }
    
    final MySpaceHotle hotle;
    
    @Override public void run(){
        // Loads the current pageNo2 page without advancing it, using the same code list as the
        // load-more listener.
        hotle.loadHotelOrders(hotle.pageNo2, "111012,111015,111013,111017,111016,111018,111014,111017,112014,112015,112016,112017,111011");
    }
}
