/*
 * Shows airport search results and reuses recycled rows through a holder kept in each view's tag.
 * Each row is labelled with only the airport name when the city name is empty, or "city(airport)"
 * otherwise. The first row drawn for each new sortLetter becomes a header row and is recorded in
 * sections and sectionPositions, which persist across calls. Tapping a row hands the airport to
 * AirportSearchClickListener, which returns it as the activity result and finishes the activity.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.AirportInfo;
import cn.com.belvirio.activity.my12580.db.CityListProvider;

import java.util.ArrayList;

public class AirportSearchAdapter extends BaseAdapter {

    CityListProvider helper;
    CityListProvider cache;

    ArrayList<AirportInfo> airports = null;
    String currentSection = "";
    Activity activity;

    public AirportSearchAdapter(Context context, ArrayList<AirportInfo> airports) {
        // The context must be an Activity or the cast throws; the click listener later uses this
        // activity to set the result and finish.
        this.activity = (Activity)context;
        this.airports = airports;

        sections = new ArrayList<String>();
        sectionPositions = new ArrayList<String>();
        cache = new CityListProvider(context);
    }

    ArrayList<String> sections;
    ArrayList<String> sectionPositions;

    @Override
    public int getCount() {
        return airports.size();
    }

    @Override
    public Object getItem(int position) {
        return airports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class AirportSearchViewHolder
    {
        public TextView groupTitle;
        public TextView infoText;
        public View itemLayout;
        public View container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AirportSearchViewHolder holder;

        // A null convertView means a new row and holder; otherwise the holder stored in the
        // recycled row's tag is reused.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.areainfo_item, null);
            holder = new AirportSearchViewHolder();
            holder.infoText = (TextView)convertView.findViewById(R.id.tv_areainfo);
            holder.groupTitle = (TextView)convertView.findViewById(R.id.tv_group_title);
            holder.itemLayout = convertView.findViewById(R.id.layout_city_item);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AirportSearchViewHolder)convertView.getTag();
        }

        AirportInfo airport = airports.get(position);

        // TextUtils.isEmpty is already true for null, so both null and "" give the name-only
        // label.
        if(TextUtils.isEmpty(airport.cityName)|| airport.cityName == null)
        {
            holder.infoText.setText(airport.airportName);
        }
        else
        {
            holder.infoText.setText(airport.cityName+"("+airport.airportName+")");
        }
        
        // No previous-row check here, so the first position drawn with a given letter becomes its
        // header. Drawn top-down with letters A, A, B, positions 0 and 2 get headers.
        if(!sections.contains(airport.sortLetter))
        {
            sectionPositions.add(position+"");
            sections.add(airport.sortLetter);
        }

        if(sectionPositions.contains(position+""))
        {
            currentSection = airport.sortLetter;
            sections.add(airport.sortLetter);
            holder.groupTitle.setVisibility(View.VISIBLE);
            holder.groupTitle.setText(airport.sortLetter);
        }
        else
        {
            // The title is hidden explicitly because a recycled row may still show a header from
            // its earlier position.
            holder.groupTitle.setVisibility(View.GONE);
        }


        holder.itemLayout.setOnClickListener(new AirportSearchClickListener(this, airport));

        return convertView;
    }

}
