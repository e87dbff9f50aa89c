/*
 * Lists flight orders, one row each, showing the order number, order date, fields from the first
 * flight segment, total price, a cash-back label, a source icon and a status label. Rows are
 * recycled through a view holder stored in the view's tag. Each bind attaches a click listener for
 * that row's order. addTickets appends further orders to the same list.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.model.FlightOrder;

import java.util.ArrayList;

public class TicketListAdapter extends BaseAdapter
{
    Activity activity;
    LayoutInflater inflater;
    TextProvider provider;
    ArrayList<FlightOrder> tickets = new ArrayList();

    public TicketListAdapter(Activity activity, ArrayList<FlightOrder> tickets)
    {
        this.activity = activity;
        this.tickets = tickets;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Joins traveller names with the separator between names but not after the last one: names A,
     * B and C give A、B、C, and an empty list gives an empty string.
     */
    private String joinNames(ArrayList<Passenger> travelers)
    {
        String names = "";
        for (Passenger traveler : travelers)
        {
            names = names + traveler.name;
            if (travelers.indexOf(traveler) != travelers.size() - 1)
                names = names + "、";
        }
        return names;
    }

    public void addTickets(ArrayList<FlightOrder> list)
    {
        // A null list is left alone and nothing is added; otherwise the new orders go after the
        // existing ones, and notifyDataSetChanged is needed to show them.
        if (this.tickets == null)
            return;
        this.tickets.addAll(list);
    }

    public int getCount()
    {
        return this.tickets.size();
    }

    public Object getItem(int position)
    {
        return this.tickets.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        TicketViewHolder ticketViewHolder;

        if (view == null) {
            ticketViewHolder = new TicketListAdapter.TicketViewHolder();
            view = this.inflater.inflate(R.layout.ticket_item, null);
            ticketViewHolder.ticketNumber = ((TextView) view.findViewById(R.id.tv_ticket_number));
            ticketViewHolder.ordersTime = ((TextView) view.findViewById(R.id.tv_orders_time));
            ticketViewHolder.startAddress = ((TextView) view.findViewById(R.id.tv_starting_address));
            ticketViewHolder.endAddress = ((TextView) view.findViewById(R.id.tv_end_address));
            ticketViewHolder.total = ((TextView) view.findViewById(R.id.tv_ticket_total));
            ticketViewHolder.leaveTime = ((TextView) view.findViewById(R.id.tv_leave_time));
            ticketViewHolder.sourceIcon = ((ImageView) view.findViewById(R.id.source_of_order));
            ticketViewHolder.status = ((TextView) view.findViewById(R.id.tv_ticket_status));
            ticketViewHolder.cashBack = ((TextView) view.findViewById(R.id.ticket_cash_back));
            view.setTag(ticketViewHolder);
        }
        else {
            ticketViewHolder = (TicketViewHolder)view.getTag();
        }
        FlightOrder order = tickets.get(position);
        ticketViewHolder.ticketNumber.setText(order.orderNumber);
        ticketViewHolder.ordersTime.setText(order.orderDate);
        // Start address, end address and leave time all read segment zero, so every order needs at
        // least one flight segment or get throws.
        ticketViewHolder.startAddress.setText(order.flightSegments.get(0).stopCount);
        ticketViewHolder.endAddress.setText(order.flightSegments.get(0).airlineCode);
        ticketViewHolder.total.setText("¥" + order.totalPrice);

        // The cash-back label is blank for one status code or when the agent code is the string
        // "0". Otherwise the agent code is appended, so an agent code of 15 gives the prefix
        // followed by ¥15.
        if (  ((order.statusCode.equals("0000700002")) || ("0".equals(order.agentCode))) )
            ticketViewHolder.cashBack.setText("");
        else
            ticketViewHolder.cashBack.setText("可返¥" + order.agentCode);

        ticketViewHolder.leaveTime.setText(order.flightSegments.get(0).depDate);
        // Two seller codes select their own icons; every other code, including unrecognised ones,
        // falls back to the mobile icon.
        if (order.sellerCode.equals("0006000001"))
            ticketViewHolder.sourceIcon.setImageResource(R.drawable.order_icon_web);
        else if (order.sellerCode.equals("0006000003"))
            ticketViewHolder.sourceIcon.setImageResource(R.drawable.order_icon_cc);
        else
            ticketViewHolder.sourceIcon.setImageResource(R.drawable.order_icon_mobile);
        // One status code gets a fixed label in colour R12, and all others take their label from
        // OrderStatusText in colour B11. Both branches set the colour, so a recycled row never
        // keeps the other branch's colour.
        if (order.statusCode.equals("0000701001"))
        {
            ticketViewHolder.status.setText("已返现");
            ticketViewHolder.status.setTextColor(activity.getResources().getColor(R.color.R12));
        }
        else
        {
            ticketViewHolder.status.setText(OrderStatusText.ticketStatusText(order.statusCode));
            ticketViewHolder.status.setTextColor(activity.getResources().getColor(R.color.B11));
        }
        // Each bind attaches a listener that holds this row's order, replacing the one left on a
        // recycled view.
        view.setOnClickListener(new TicketOrderClickListener(this, order));
        return view;
    }

    public void setProvider(TextProvider provider)
    {
        this.provider = provider;
    }

    public static abstract interface TextProvider
    {
        public abstract String getText();
    }

    class TicketViewHolder
    {
        TextView cashBack;
        TextView endAddress;
        TextView leaveTime;
        TextView ordersTime;
        ImageView sourceIcon;
        TextView startAddress;
        TextView status;
        TextView ticketNumber;
        TextView total;

        TicketViewHolder()
        {
        }
    }
}
