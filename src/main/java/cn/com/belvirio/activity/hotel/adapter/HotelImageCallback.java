/*
 * Applies a loaded hotel picture once BitmapLoader delivers it. The ImageView is found in the list
 * by the URL tag that HotelListAdapter2.getView sets. If the row was rebound to another hotel, its
 * tag has changed, the lookup misses, and nothing is drawn.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.belvirio.utils.BitmapLoader;

class HotelImageCallback implements BitmapLoader.BitmapCallback {
  final HotelListAdapter2 adapter;
  private final ViewGroup parent;

  HotelImageCallback(HotelListAdapter2 adapter, ViewGroup parent) {
    this.adapter = adapter;
    this.parent = parent;
  }

  @Override
  public void onBitmapLoaded(String url, Bitmap icon) {
    ImageView view = (ImageView) parent.findViewWithTag(url);
    if (icon != null && url != null && view != null) {
      view.setBackgroundDrawable(new BitmapDrawable(icon));
    }
  }
}
