/*
 * Lists passengers in rows of space_passenger_list_item. Each row shows a name and, depending on
 * the passenger type code, either the credential number or the birthday; the highlight flag given
 * at construction recolors both texts with C3.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;

import java.util.ArrayList;

public class PassengerAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's argument, so the adapter shows the caller's list object.
     */
    public ArrayList<Passenger> passengers = new ArrayList<Passenger>();
    LayoutInflater inflater;
    Context context;
    boolean highlight = false;

    public PassengerAdapter(Context context,
                            ArrayList<Passenger> passengers, boolean highlight) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.passengers = passengers;
        this.highlight = highlight;
    }

    public int getCount() {
        return passengers.size();
    }

    public Object getItem(int position) {
        return passengers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so no view state carries
        // over between positions.
        View view = inflater.inflate(R.layout.space_passenger_list_item, null);
        TextView passenger = (TextView) view.findViewById(R.id.tv_Aboard);
        TextView passengerNumber = (TextView) view
                .findViewById(R.id.img_arrow);
        if (highlight) {
            passenger.setTextColor(context.getResources().getColor(
                    R.color.C3));
            passengerNumber.setTextColor(context.getResources().getColor(
                    R.color.C3));
        }
        // An empty name falls back to lastName; a null name throws.
        if (passengers.get(position).name.equals("")) {
            passenger.setText(passengers.get(position).lastName);
        } else {
            passenger.setText(passengers.get(position).name);
        }
        // Type "0002300001" shows credentialNo, and any other type shows birthday.
        passengerNumber
                .setText(passengers.get(position).type.equals("0002300001") ? passengers
                        .get(position).credentialNo
                        : passengers.get(position).birthday);
        return view;
    }
}
