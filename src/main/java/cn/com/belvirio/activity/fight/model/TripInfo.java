/*
 * Serializable pairing of a label and a note, both empty by default, with a TextInfo list left
 * null until assigned.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TripInfo implements Serializable {
    public String label = "";
    public String note = "";
    public ArrayList<TextInfo> items;
}
