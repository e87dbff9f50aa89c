/*
 * Dialog click handler for the room-count picker. It stores the chosen count and resizes the
 * recent check-in guest list to one entry per room. It then recomputes and shows the total from
 * member price, rooms and nights. Finally it warns when the count needs a guarantee and refreshes
 * the guarantee display.
 */
package cn.com.belvirio.activity.hotel;

import android.content.DialogInterface;

import java.util.ArrayList;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

class RoomCountSelectListener implements DialogInterface.OnClickListener {
    final HotelBooking hotelBooking;
    private final String[] options;

    RoomCountSelectListener(HotelBooking hotelBooking, String[] options) {
        this.hotelBooking = hotelBooking;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        hotelBooking.roomCount = options[which];
        hotelBooking.roomCountView.setText(hotelBooking.roomCount);
        // Every option must be an integer string; roomNumber sets both the guest list size and the
        // multiplier for the total below.
        hotelBooking.roomNumber = Integer.parseInt(hotelBooking.roomCount);

        // The branches below fill an empty list, trim a longer one and pad a shorter one with
        // blank Passenger objects, so the list ends with exactly roomNumber entries; for example,
        // 3 saved guests and 2 rooms keep the first 2.
        ArrayList<Passenger> paxList = PassengerDao.loadLatestCheckIn();//最近入住人
        if ((paxList.isEmpty())) {
            for (int i = 0; i < hotelBooking.roomNumber; i++) {
                paxList.add(i, new Passenger());
            }
        } else if (paxList.size() > hotelBooking.roomNumber) {
            paxList.subList(hotelBooking.roomNumber, paxList.size()).clear();
        } else {
            for (int i = paxList.size(); i < hotelBooking.roomNumber; i++) {
                paxList.add(i, new Passenger());
            }
        }

        hotelBooking.checkInPersonView.setPersons(paxList);
        hotelBooking.updateCheckInPersonLayout(paxList.size());
        //重新计算订单金额
        if ("302000".equals(hotelBooking.hotelRoomType.payType)) {
            // Total = rooms × formatted unit price × nights, for example 2 × 300.0 × 3 = 1800.0.
            // For supplier 302000 the total does not go through formatMoney.
            hotelBooking.totalPrice = new StringBuilder(String.valueOf(
                    hotelBooking.roomNumber
                            * Double.parseDouble(StringUtils.formatMoney(hotelBooking.hotelRoomType.memberPrice)) * hotelBooking.nightCount)).toString();
        } else {
            hotelBooking.totalPrice = new StringBuilder(String.valueOf(NetworkUtils.formatMoney(
                    hotelBooking.roomNumber
                            * Double.parseDouble(StringUtils.formatMoney(hotelBooking.hotelRoomType.memberPrice))
                            * hotelBooking.nightCount))).toString();
        }

        // The invoice total always follows the newly computed order total.
        hotelBooking.invoiceTotal = hotelBooking.totalPrice;

        if ("302000".equals(hotelBooking.hotelRoomType.payType)) {
            hotelBooking.totalPriceView.setText(StringUtils.formatMoney(hotelBooking.totalPrice.toString()));
        } else {
            hotelBooking.totalPriceView.setText(StringUtils.formatMoney(hotelBooking.totalPrice.toString()));
        }
        if (hotelBooking.checkGuaranteeWithRooms()) {
            // The number shown is the room type's roomCount minus one, so roomCount "4" gives 3;
            // roomCount must parse as an integer.
            DialogUtils.showLongToast(hotelBooking, "此房型预订超过" + (Integer.parseInt(hotelBooking.hotelRoomType.roomCount) - 1) + "间需要进行担保");
        }
        hotelBooking.refreshGuaranteeUi();
    }
}
