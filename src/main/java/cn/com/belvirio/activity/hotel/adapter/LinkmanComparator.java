/*
 * Orders contacts by name in reverse lexicographic order for LinkmanAdapter.addLinkman.
 */
package cn.com.belvirio.activity.hotel.adapter;

import cn.com.belvirio.activity.common.model.Passenger;

import java.util.Comparator;

class LinkmanComparator implements Comparator {

    final LinkmanAdapter adapter;

    LinkmanComparator(LinkmanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object object, Object object1) {
        return compareByName((Passenger) object, (Passenger) object1);
    }

    public int compareByName(Passenger hotel1, Passenger hotel2) {
        // The arguments are swapped to sort in descending order: comparing Li with Zhang returns a
        // positive value, so Zhang sorts first. Both names must be non-null.
        return hotel2.name.compareTo(hotel1.name);
    }

}
