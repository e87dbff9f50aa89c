/*
 * Holds the five views that AirportAdapter.getView looks up once per inflated row and then fills
 * with text, header state, check icon and a click handler.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class AirportViewHolder
{
    public View itemLayout;
    public TextView infoText;
    public ProgressBar progressBar;
    public TextView groupTitle;
    public ImageView checkedIcon;
}
