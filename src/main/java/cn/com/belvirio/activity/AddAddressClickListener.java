/*
 * Opens the address entry page from the address chooser when the add item is clicked.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.AddAddressActivity;

/**
 * 添加地址点击监听器
 */
class AddAddressClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final ChooseAddressActivity activity;

    /**
     * 构建
     */
    AddAddressClickListener(ChooseAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 单击添加地址列表项时，启动地址添加页面
        Intent i = new Intent(activity, AddAddressActivity.class);
        // Request code 100 lets ChooseAddressActivity recognise the reply from the add page in its
        // result callback.
        activity.startActivityForResult(i, 100);
    }
}
