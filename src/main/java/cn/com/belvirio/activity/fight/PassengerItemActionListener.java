package cn.com.belvirio.activity.fight;

import android.view.View;

/**
 * Callback for a tap and a long press on a passenger row, receiving its position and view.
 */
public  interface PassengerItemActionListener{
    public void onItemClicked(int position, View view);

    public void onItemLongClicked(int position, View view);
}
