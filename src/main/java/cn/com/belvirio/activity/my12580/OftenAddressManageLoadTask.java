package cn.com.belvirio.activity.my12580;

class OftenAddressManageLoadTask implements Runnable{
    OftenAddressManageLoadTask(OftenAddressManage manage){
        this.manage = manage;
    }
    
    final OftenAddressManage manage;

    @Override public void run(){
        // A new AddressLoadTask each run; an AsyncTask instance executes at most once.
        manage.new AddressLoadTask().execute(new Void[0]);
    }
}
