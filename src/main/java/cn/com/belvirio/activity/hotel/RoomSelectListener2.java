/*
 * Click handler for a room-type choice offered after a price check. It copies the chosen rate
 * plan's member price into the order condition and the room type, then recomputes the total from
 * rooms, price and nights. That total becomes the order, guarantee and invoice total. It then
 * copies the return price, cash-back type, rate plan id and price detail, and shows the cash back
 * for logged-in users. Finally it refreshes the guarantee display, closes the dialog and runs a
 * new CheckPriceTask.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.hotel.model.RoomTypeGroup;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

class RoomSelectListener2 implements View.OnClickListener {
    final HotelBooking.CheckPriceTask owner;
    private final RoomTypeGroup roomInfo;

    RoomSelectListener2(HotelBooking.CheckPriceTask owner, RoomTypeGroup roomInfo) {
        this.owner = owner;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View v) {
        // 更新房型信息
        owner.hotelBooking.orderCondition.hotelRoomInfo.memberPrice = this.roomInfo.ratePlan.memberPrice;
        // hotelRoomType and orderCondition.roomType are kept in step, and the totals below read
        // hotelRoomType.memberPrice.
        owner.hotelBooking.hotelRoomType.memberPrice = this.roomInfo.ratePlan.memberPrice;
        // 更新总价
        if ("302000".equals(owner.hotelBooking.hotelRoomType.payType)) {
            // Total = rooms × price × nights, for example 2 × 250 × 1 = 500.0. price must parse as
            // a double. For supplier 302000 the total is formatted instead of going through
            // formatMoney.
            owner.hotelBooking.totalPrice = StringUtils.formatMoney((new StringBuilder(String.valueOf(
                    owner.hotelBooking.roomNumber
                            * Double.parseDouble(owner.hotelBooking.hotelRoomType.memberPrice) * owner.hotelBooking.nightCount))).toString());
        } else {
            // Other pay types format the double product with NetworkUtils.formatMoney and keep its
            // string form, while 302000 passes the product's plain string to
            // StringUtils.formatMoney.
            owner.hotelBooking.totalPrice = (new StringBuilder(String.valueOf(NetworkUtils.formatMoney(
                    owner.hotelBooking.roomNumber
                            * Double.parseDouble(owner.hotelBooking.hotelRoomType.memberPrice) * owner.hotelBooking.nightCount)))).toString();
        }
        //支付价格
        owner.hotelBooking.orderCondition.totalPrice = owner.hotelBooking.totalPrice;
        // The order's guarantee amount, and the one a rebuilt order takes, follow the new total.
        owner.hotelBooking.orderCondition.assureAmount = owner.hotelBooking.invoiceTotal = owner.hotelBooking.totalPrice;
        // Both branches display the StringUtils.formatMoney text of the stored total.
        if ("302000".equals(owner.hotelBooking.hotelRoomType.payType)) {
            owner.hotelBooking.totalPriceView.setText(StringUtils.formatMoney(owner.hotelBooking.totalPrice.toString()));
        } else {
            owner.hotelBooking.totalPriceView.setText(StringUtils.formatMoney(owner.hotelBooking.totalPrice.toString()));
        }

        // Return price and cash-back type are written to the room type first and then copied from
        // it into the order condition, so both hold the same values.
        owner.hotelBooking.hotelRoomType.roomAvgReturnPrice = this.roomInfo.ratePlan.roomAvgReturnPrice;
        owner.hotelBooking.hotelRoomType.cashBackType = this.roomInfo.ratePlan.cashBackType;
        owner.hotelBooking.orderCondition.hotelRoomInfo.roomAvgReturnPrice = owner.hotelBooking.hotelRoomType.roomAvgReturnPrice;
        owner.hotelBooking.orderCondition.hotelRoomInfo.cashBackType = owner.hotelBooking.hotelRoomType.cashBackType;
        owner.hotelBooking.orderCondition.hotelRoomInfo.ratePlanId = this.roomInfo.ratePlan.ratePlanId;
        owner.hotelBooking.orderCondition.hotelRoomInfo.priceDetail = this.roomInfo.ratePlan.priceDetail;

        //可返现显示
        if(HotelBooking.isLogin() && !owner.hotelBooking.hotelRoomType.roomAvgReturnPrice.equals("")){
            // Cash back is return price × rooms × nights, for example 15 × 1 × 2 = 30.0; this code
            // only ever shows the layout and never hides it.
            owner.hotelBooking.backMoneyLayout.setVisibility(View.VISIBLE);
            Double backValue=Double.valueOf(owner.hotelBooking.hotelRoomType.roomAvgReturnPrice);
            owner.hotelBooking.backMoneyView.setText("可返"+backValue*owner.hotelBooking.roomNumber*owner.hotelBooking.nightCount+"元");
        }

        owner.hotelBooking.refreshGuaranteeUi();
        owner.hotelBooking.priceChangeDialog.dismiss();
        // A fresh CheckPriceTask runs with the updated order condition, since each AsyncTask
        // instance can execute only once.
        owner.hotelBooking.new CheckPriceTask().execute(new FlightInfo[0]);
    }
}
