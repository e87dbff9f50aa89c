package cn.com.belvirio.activity.fight;

import cn.com.belvirio.ui.PassengerCustomListView;

class PassengerSelectListener implements PassengerCustomListView.OnItemSelectListener {
    final TicketBookBookingActivity activity;

    PassengerSelectListener(TicketBookBookingActivity ticketbookbookingactivity) {
        activity = ticketbookbookingactivity;
    }

    @Override
    public void onItemSelect(int i) {
        // Order matters: mark the selection, redraw the list, then reprice from the updated
        // passenger list.
        activity.passengerAdapter.select(i);
        activity.passengerListView.refresh();
        activity.updatePrice(activity.passengerAdapter.passengers);
    }
}
