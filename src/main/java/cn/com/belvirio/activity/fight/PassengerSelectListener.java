package cn.com.belvirio.activity.fight;

import cn.com.belvirio.ui.PassengerCustomListView;

class PassengerSelectListener implements PassengerCustomListView.OnItemClickListener {
    final TicketBookBookingActivity activity;

    PassengerSelectListener(TicketBookBookingActivity ticketbookbookingactivity) {
        activity = ticketbookbookingactivity;
    }

    @Override
    public void onItemClick(int i) {
        // Order matters: drop the tapped passenger, redraw the list, then reprice from the
        // updated passenger list.
        activity.passengerAdapter.removeItem(i);
        activity.passengerListView.refresh();
        activity.updateTotalPrice(activity.passengerAdapter.passengers);
    }
}
