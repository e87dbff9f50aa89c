/*
 * Opens the activity detail page for a clicked banner in the main page's image pager. The pager
 * position is folded onto the adapter's item list by modulo. The item's URL and id are copied into
 * a NoticeInfo, which travels to ActiveDetailsActivity as the "activeInfo" extra.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.common.model.NoticeInfo;

/**
 * 活动项点击监听器
 */
class ActiveItemClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final MainActivity.ImagePagerAdapter host;

    /** 位置 */
    private final int position;

    /** 构建 */
    ActiveItemClickListener(MainActivity.ImagePagerAdapter host, int position)
    {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // The size check keeps the modulo from dividing by zero. The modulo maps a pager position
        // past the list end back onto an item, e.g. 3 items and position 7 give index 1.
        if (host.items.size() >= 1 && position % host.items.size() < host.items.size())
        {
            if (host.items.size() >= 1)
            {
                String actUrl = host.items.get(position % host.items.size()).url; // 链接的URL地址
                String seqId = host.items.get(position % host.items.size()).actId; // 活动序号
                // A blank URL or the literal text "null" means there is no page to open, so the
                // click does nothing.
                if (TextUtils.isEmpty(actUrl) || "null".equals(actUrl))
                    return;
                // 起动到活动详情页面
                NoticeInfo noticeInfo = new NoticeInfo();
                noticeInfo.seqId = seqId;
                noticeInfo.actUrl = actUrl;
                noticeInfo.title = "活动";
                Intent intent = new Intent(host.context, ActiveDetailsActivity.class);
                intent.putExtra("activeInfo", noticeInfo);
                host.context.startActivity(intent);
            }
        }
    }
}
