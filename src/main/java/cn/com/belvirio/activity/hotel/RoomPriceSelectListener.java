/*
 * Click handler for a new-price choice made during order confirmation. It copies the rate plan id,
 * new total, return price, cash-back type and price detail from the OrderCreateResult into both
 * the room type and the order condition. It shows the new total and, for a logged-in user with a
 * return price, the cash back. It then refreshes the guarantee display, closes the price-change
 * dialog and starts a new ConfirmOrderTask.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.activity.hotel.model.OrderCreateResult;
import cn.com.belvirio.utils.StringUtils;

class RoomPriceSelectListener implements View.OnClickListener {
    final HotelBooking.ConfirmOrderTask owner;
    private final OrderCreateResult roomInfo;

    RoomPriceSelectListener(HotelBooking.ConfirmOrderTask owner, OrderCreateResult roomInfo) {
        this.owner = owner;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View v) {
        // 更新价格信息
        owner.hotelBooking.orderCondition.hotelRoomInfo.ratePlanId = this.roomInfo.ratePlanId;
        owner.hotelBooking.totalPrice = this.roomInfo.newTotalAmount;
        owner.hotelBooking.orderCondition.totalPrice = owner.hotelBooking.totalPrice;
        // The chained assignment sets the order's guarantee amount and the invoice total to the
        // same new total.
        owner.hotelBooking.orderCondition.assureAmount = owner.hotelBooking.invoiceTotal = owner.hotelBooking.totalPrice;
        owner.hotelBooking.hotelRoomType.roomAvgReturnPrice = this.roomInfo.avgReturnPrice;
        owner.hotelBooking.orderCondition.hotelRoomInfo.roomAvgReturnPrice = this.roomInfo.avgReturnPrice;
        owner.hotelBooking.hotelRoomType.cashBackType = this.roomInfo.cashBackType;
        owner.hotelBooking.orderCondition.hotelRoomInfo.cashBackType = this.roomInfo.cashBackType;
        owner.hotelBooking.hotelRoomType.priceDetail = this.roomInfo.priceDetail;
        owner.hotelBooking.orderCondition.hotelRoomInfo.priceDetail = this.roomInfo.priceDetail;
        if ("302000".equals(owner.hotelBooking.hotelRoomType.payType)) {
            owner.hotelBooking.totalPriceView.setText(StringUtils.formatMoney(owner.hotelBooking.totalPrice.toString()));
        } else {
            owner.hotelBooking.totalPriceView.setText(StringUtils.formatMoney(owner.hotelBooking.totalPrice.toString()));
        }

        //可返现显示
        if(HotelBooking.isLogin() && !owner.hotelBooking.hotelRoomType.roomAvgReturnPrice.equals("")){
            // Cash back is return price × rooms × nights, for example 10 × 2 × 3 = 60.0; an empty
            // return price leaves the layout's visibility unchanged.
            owner.hotelBooking.backMoneyLayout.setVisibility(View.VISIBLE);
            Double backValue=Double.valueOf(owner.hotelBooking.hotelRoomType.roomAvgReturnPrice);
            owner.hotelBooking.backMoneyView.setText("可返"+backValue*owner.hotelBooking.roomNumber*owner.hotelBooking.nightCount+"元");
        }

        owner.hotelBooking.refreshGuaranteeUi();
        owner.hotelBooking.priceChangeDialog.dismiss();
        // A new ConfirmOrderTask instance is needed because each AsyncTask instance can execute
        // only once.
        owner.hotelBooking.new ConfirmOrderTask().execute(new Void[0]);
    }
}
