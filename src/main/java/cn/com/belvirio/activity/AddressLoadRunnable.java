/*
 * Starts a fresh address loading task on the chooser each time it runs, since an AsyncTask
 * instance can execute only once.
 */
package cn.com.belvirio.activity;

/**
 * 地址加载单元task
 */
class AddressLoadRunnable implements Runnable
{
    /** 外部类的引用 */
    final ChooseAddressActivity activity;

    /**
     * 构建
     */
    AddressLoadRunnable(ChooseAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.new LoadAddressTask().execute();
    }
}
