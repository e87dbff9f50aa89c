/*
 * Downloads one order's details off the main thread and saves a summary row from them.
 * doInBackground calls FlightApi2.getOrderDetail with the order number. onPostExecute runs on the
 * main thread, copies fields from the returned FlightOrder into a FlightTicket and passes it to
 * the DAO's saveTicket. A null result ends the task with nothing saved.
 */
package cn.com.belvirio.activity.fight.airport;

import android.os.AsyncTask;

import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.DetailRequest;
import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.fight.model.FlightTicket;

class SaveTicketTask extends AsyncTask<Void, Void, FlightOrder> {

    private final String orderNumber;
    final PassengerTicketIndentFormDao dao;

    SaveTicketTask(PassengerTicketIndentFormDao dao, String orderNumber) {
        this.dao = dao;
        this.orderNumber = orderNumber;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected FlightOrder doInBackground(Void... voids) {
        return fetchOrder(voids);
    }

    @Override
    protected void onPostExecute(FlightOrder result) {
        saveOrder(result);
    }

    protected FlightOrder fetchOrder(Void... voids) {
        return FlightApi2.getOrderDetail(new DetailRequest(
                orderNumber));
    }

    protected void saveOrder(FlightOrder ticket) {
        // A failed or empty download arrives as null and stops here, so nothing is written.
        if (ticket == null) {
            return;
        }
        // Non-null results must carry at least one element in flights and a non-null flightInfo,
        // since both are read without checks and an exception here would occur on the main thread.
        FlightTicket ft = new FlightTicket();
        ft.orderNumber = ticket.orderNumber;// 订单号
        ft.orderDate = ticket.orderDate;// 下单时间
        ft.startCity = ticket.flights.get(0).passengerName;
        ft.reachCity = ticket.flights.get(0).cardType;
        ft.orderStatus = ticket.statusCode;// 订单状态
        // Names are joined with no separator.
        for (int i = 0; i < ticket.passengers.size(); i++) {
            ft.name += ticket.passengers.get(i).name;// 乘机人姓名
        }
        // Every row saved by this task is marked with the string "false", whatever the order
        // holds.
        ft.isBack = "false";// 是否往返
        ft.money = ticket.totalPrice;// 总价
        ft.leaveTime = ticket.flights.get(0).issueDate + " "
                + ticket.flights.get(0).mobile;
        // Date and time are joined with one space, so a date "D" and a time "T" give "D T".
        ft.backTime = ticket.flightInfo.depDate + " " + ticket.flightInfo.depTime;
        // The boolean from saveTicket is ignored, and the database work runs on the main thread
        // because onPostExecute does.
        this.dao.saveTicket(ft);
    }

}
