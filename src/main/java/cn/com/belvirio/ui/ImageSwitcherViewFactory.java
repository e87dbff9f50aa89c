/*
 * Supplies the views that an image switcher alternates between. Each makeView call builds a new
 * ImageView from the stored context.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class ImageSwitcherViewFactory implements ViewSwitcher.ViewFactory {
    /**
     * The context is kept only to construct these image views.
     */
    private final Context context;
    final CustomerImageSwitcher switcher;
	ImageSwitcherViewFactory(CustomerImageSwitcher switcher, Context context){
        this.switcher = switcher;
        this.context = context;

	}
       @Override
       public View makeView() {
              ImageView i = new ImageView(context);		
              return i;
              }
       }
