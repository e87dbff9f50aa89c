/*
 * Touch listener that tracks vertical finger movement and, on release, can load the next page of
 * comments. ACTION_DOWN records the start Y in lastTouchY, and ACTION_MOVE stores the signed
 * distance from it in listOffset. ACTION_UP then loads more only when the scroll view is at its
 * bottom and the finger has moved at least 160 pixels. The listener returns false, so the view
 * still handles the touch itself.
 */
package cn.com.belvirio.activity.hotel;

import android.view.MotionEvent;
import android.view.View;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.LogUtils;

class CommentTouchListener implements View.OnTouchListener
    {
        final HotelCommentActivity activity;

        CommentTouchListener(HotelCommentActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //当按下时，记录初始位置
                    activity.lastTouchY = event.getY();
                    LogUtils.debug("HotelCommentActivity","++++++++++++++>>>    " + activity.lastTouchY+"mTouchY");
                    break;
                case MotionEvent.ACTION_MOVE:
                    //移动时，记录移动位置
                    float curTouchY = event.getY();
                    //滑动的距离，负数代表向上滑动
                    activity.listOffset = (int) (curTouchY - activity.lastTouchY);
                    LogUtils.debug("HotelCommentActivity","++++++++++++++>>>    " + activity.listOffset+"deltaY");
                    break;

                case MotionEvent.ACTION_UP:
                    //up时加载下页评论，如果到底并且已经向上滑动 160 像素
                    if ( activity.firstChild.getMeasuredHeight() <= activity.scrollOffset + activity.scrollView.getHeight() && Math.abs(activity.listOffset)>=160) {
                        LogUtils.debug("HotelCommentActivity","++++++++++++++>>>触发上啦刷新");
                        if (!activity.isFirstLoad) {
                            activity.totalCount = activity.scrollOffset + activity.scrollView.getHeight();
                        }
                        // A page size below 20 is treated as the last page, so only a full page
                        // starts another load, keyed by the current pageIndex.
                        if (activity.pageSize < 20) {
                            DialogUtils.showToast(activity, "没有更多的评论", false);
                        } else {
                            activity.new CommentLoadTask().execute(activity.pageIndex+"");
                        }
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    }
