package cn.com.belvirio.ui;

/**
 * Supplies the items a WheelView counts, shows and flings across.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
     int getItemCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text
     */
     String getItem(int index);

     int getMaxTextLength();

     int getTextLength(int index);

    }
