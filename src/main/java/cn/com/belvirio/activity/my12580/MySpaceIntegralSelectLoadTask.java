/*
 * Starts a fresh LoadIntegralTask on each run, because one AsyncTask instance cannot execute
 * twice.
 */
package cn.com.belvirio.activity.my12580;

class MySpaceIntegralSelectLoadTask implements Runnable{
    MySpaceIntegralSelectLoadTask(MySpaceIntegralSelect select){
        this.select = select;
    }
    
    final MySpaceIntegralSelect select;

    @Override public void run(){
        select.new LoadIntegralTask().execute();
    }
}
