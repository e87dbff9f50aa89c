/*
 * Renders the airport chooser list, inflating a new row for every position that shows
 * "city(airport)", a check mark when the airport code matches a remembered code, and a letter
 * header at the start of each sortLetter group. Tapping a row gives the airport and its position
 * to AirportSelectListener, which returns them as the activity's result and closes the activity.
 * getView records header positions in the shared sections and sectionPositions lists as rows are
 * drawn, so which rows get headers depends on the order the list asks for rows.
 * getPositionForSection scans the first letters for fast-scroll jumps.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.ChooseAirPortActivity;
import cn.com.belvirio.activity.fight.model.AirportInfo;

import java.util.ArrayList;

public class AirportAdapter extends BaseAdapter implements SectionIndexer {

	ArrayList<AirportInfo> airports = null;
	String currentSection = "";
	ChooseAirPortActivity activity;
	AirportListener listener;

    public AirportAdapter(ChooseAirPortActivity activity,
                          ArrayList<AirportInfo> airports, String selectedCode, String defaultCity, String defaultGroup) {
        this.activity = activity;
        this.airports = airports;

        if (selectedCode != null) {
            this.selectedCode = selectedCode;
        }
        if (defaultCity != null) {
            this.cityName = defaultCity;
        }
        if (defaultGroup != null) {
            this.groupName = defaultGroup;
        }

        // Both lists start empty here and are only added to inside getView; the shown code never
        // removes entries.
        sections = new ArrayList<String>();
        sectionPositions = new ArrayList<String>();
    }

    String groupName;
    String cityName;
    String selectedCode;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh row and holder; the tag set below
        // is never read back in this method.
        AirportViewHolder holder = new AirportViewHolder();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.areainfo_item, null);
        holder.infoText = (TextView) v.findViewById(R.id.tv_areainfo);
        holder.groupTitle = (TextView) v.findViewById(R.id.tv_group_title);
        holder.itemLayout = v.findViewById(R.id.layout_city_item);
        holder.progressBar = (ProgressBar) v.findViewById(R.id.bt_areainfo_GPS);
        holder.checkedIcon = (ImageView) v.findViewById(R.id.checked_city);
        v.setTag(holder);

        AirportInfo airport = airports.get(position);

        holder.infoText.setText(airport.cityName + "(" + airport.airportName + ")");

        // The row is checked when airportCode equals selectedCode, cityName or groupName; a null
        // field skips its comparison. For example, selectedCode "PEK" checks only rows whose code
        // is "PEK".
        if ((selectedCode != null && airport.airportCode.equals(selectedCode)) || (cityName != null && airport.airportCode.equals(cityName)) ||
                (groupName != null && airport.airportCode.equals(groupName))) {
            // Tagging the icon with the position and then finding it by that tag is how the check
            // icon is made visible.
            holder.checkedIcon.setTag(position);
            v.findViewWithTag(position).setVisibility(View.VISIBLE);
        }

        if (!sections.contains(airport.sortLetter)) {
            if (position - 1 >= 0 && !airport.sortLetter.equals(airports.get(position - 1).sortLetter)) {
                sectionPositions.add(position + "");
                sections.add(airport.sortLetter);
            }
        }

        // Positions are kept as strings, so the lookup converts the int the same way before
        // calling contains.
        if (sectionPositions.contains(position + "")) {
            if (position - 1 >= 0 && !airport.sortLetter.equals(airports.get(position - 1).sortLetter)) {
                currentSection = airport.sortLetter;
                sections.add(airport.sortLetter);
                holder.groupTitle.setVisibility(View.VISIBLE);
                holder.groupTitle.setText(airport.sortLetter);
            }
        } else {
            holder.groupTitle.setVisibility(View.GONE);
        }
        // The first row always shows its letter, which overrides the GONE set just above.
        if (position == 0) {
            holder.groupTitle.setVisibility(View.VISIBLE);
            holder.groupTitle.setText(airport.sortLetter);
        }

        holder.progressBar.setVisibility(View.GONE);

        holder.itemLayout.setOnClickListener(new AirportSelectListener(this, airport, position));

        return v;
    }

    public void setOnAirportListener(AirportListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPositionForSection(int section) {
        // The '!' section maps to the top of the list.
        if (section == '!') {  //如果是!号，直接返回0
            return 0;
        }
        // Returns the index after the first airport whose upper-cased first sortLetter character
        // equals section, so a first match at index 3 gives 4. It returns -1 when nothing matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = airports.get(i).sortLetter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return ++i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override

    public Object[] getSections() {
        return null;
    }

    /**
     * Callback that receives a position as a String; it is stored through setOnAirportListener.
     */
    public interface AirportListener {
        public abstract void onAirportSelected(String position);
    }
}
