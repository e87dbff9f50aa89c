/*
 * Fills the senior-member screen. With no network it shows the title and a fixed cash-back
 * message; with a network it starts a new LoadSeniorContentTask to fetch the content.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

import cn.com.belvirio.utils.NetworkUtils;

class MySpaceSeniorMenberLoadTask implements Runnable{
    MySpaceSeniorMenberLoadTask(MySpaceSeniorMenber menber){
        this.menber = menber;
    }
    
    final MySpaceSeniorMenber menber;

    @Override public void run(){
        if(!NetworkUtils.isNetworkAvailable(menber)) {
            menber.titleText.setVisibility(View.VISIBLE);
            menber.contentText.setText("开通会员即可享受高额返现，每单返现上不封顶。");
        }else {
            menber.new LoadSeniorContentTask().execute();
        }
    }
}
