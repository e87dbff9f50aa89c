package cn.com.belvirio.activity.my12580;

class MySpaceTicketItemInfoLoadTask implements Runnable{
    MySpaceTicketItemInfoLoadTask(MySpaceTicketItemInfo info){
        this.info = info;
    }
    
    final MySpaceTicketItemInfo info;

    @Override public void run(){
        // A new DetailTask per run; one AsyncTask instance cannot execute twice.
        info.new DetailTask().execute();
    }
}
