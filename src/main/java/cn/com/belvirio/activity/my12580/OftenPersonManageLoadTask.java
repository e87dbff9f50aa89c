/*
 * With no network, shows a long toast asking the user to check the connection. Otherwise it starts
 * a new LoadPassengersTask on each run, because one task instance cannot execute twice.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class OftenPersonManageLoadTask implements Runnable{
    OftenPersonManageLoadTask(OftenPersonManage manage){
        this.manage = manage;
    }
    
    final OftenPersonManage manage;

    @Override public void run(){
        if(!NetworkUtils.isNetworkAvailable(manage)){
            DialogUtils.showLongToast(manage,
                    "网络不给力,请帮忙检查下您的网络");
        }else{
            manage.new LoadPassengersTask().execute();
        }
    }
}
