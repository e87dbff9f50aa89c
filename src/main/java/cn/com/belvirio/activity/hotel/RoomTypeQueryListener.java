/*
 * Starts sharing from RoomTypeActivity. With network, it creates a ShareHelper, stores its share
 * service on the activity and runs ShareInfoTask; without network, it only shows a short toast.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.Toast;

import cn.com.belvirio.activity.common.ShareHelper;
import cn.com.belvirio.utils.NetworkUtils;

class RoomTypeQueryListener implements View.OnClickListener {
  private final RoomTypeActivity activity;

  RoomTypeQueryListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    if (NetworkUtils.isNetworkAvailable(activity)) {
      // 创建共享对象
      activity.shareHelper = new ShareHelper(activity);
      // 获取共享服务
      activity.shareService = activity.shareHelper.getShareService();
      activity.new ShareInfoTask().execute();
    } else {
      Toast.makeText(activity, "请检查网络状况！", Toast.LENGTH_SHORT).show();
    }
  }
}
