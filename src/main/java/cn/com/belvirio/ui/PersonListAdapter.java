/*
 * List adapter that shows one editable name row for each Passenger in persons. getView binds each
 * row through a ViewHolder kept in the view's tag. When there are several rows it labels each with
 * a Chinese ordinal, and it attaches a fresh ItemTextWatcher for that position. Callers read the
 * edited data back through getPersons and getNamesText. replacePersons swaps in a copy and
 * refreshes the list, while addPersons and setPersons change the list without refreshing it.
 */
package cn.com.belvirio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PersonListAdapter extends BaseAdapter {

    ArrayList<Passenger> persons;
    private LayoutInflater inflater;
    final int countLimit = 100;
    final int lengthLimit = 200;
    TextChangeListener listener;
    private Context context;
    private String[] chineseNumerals ={"一","二","三","四","五","六","七","八","九","十"};
    /**
     * Holds the row most recently bound in getView; getArrowHeight reads from it, so it only works
     * after at least one row has been bound.
     */
    ViewHolder holder;


    public PersonListAdapter(Context context, ArrayList<Passenger> persons) {
        this.inflater = LayoutInflater.from(context);
        // A null list gives one blank passenger, so the list still shows a single empty row to
        // fill in.
        if (persons != null) {
            this.persons = persons;
        } else {
            this.persons = new ArrayList<Passenger>();
            Passenger defaultPerson = new Passenger();
            defaultPerson.setName("");
            this.persons.add(defaultPerson);
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.hotel_check_in_person_list_item, null);
            holder.chooseIcon=(ImageView)convertView.findViewById(R.id.img_choose_customer);
            holder.tipView  =(TextView)convertView.findViewById(R.id.tv_customer_tips);
            holder.nameEdit =(EditText)convertView.findViewById(R.id.et_customer_one);
            holder.arrowLayout=(LinearLayout)convertView.findViewById(R.id.layout_choose_customer_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The old watcher is detached before setText, so filling a recycled row does not fire the
        // watcher bound to the position it showed before.
        if (holder.textWatcher != null) {
            holder.nameEdit.removeTextChangedListener(holder.textWatcher);
        }
        //if user have many person for join
        if (getCount()>1){
            // With several rows, the label takes the numeral at index position, e.g. position 0
            // shows 入住人一.
            holder.tipView.setText("入住人"+chineseNumerals[position]);
            // The field shows whichever of name or lastName is the only one set; if both or
            // neither are set, it is left blank.
            if(persons.get(position).lastName.isEmpty() && !persons.get(position).name.isEmpty()){
                holder.nameEdit.setText(persons.get(position).name);
            }else if(!persons.get(position).lastName.isEmpty() && persons.get(position).name.isEmpty()){
                holder.nameEdit.setText(persons.get(position).lastName);
            }else{
                holder.nameEdit.setText("");
            }
        }else{
            holder.tipView.setText("入住人");
            if(persons.get(position).lastName.isEmpty() && !persons.get(position).name.isEmpty()){
                holder.nameEdit.setText(persons.get(position).name);
            }else if(!persons.get(position).lastName.isEmpty() && persons.get(position).name.isEmpty()){
                holder.nameEdit.setText(persons.get(position).lastName);
            }else{
                holder.nameEdit.setText("");
            }
        }
        holder.textWatcher = new ItemTextWatcher(this, position);
        holder.nameEdit.addTextChangedListener(holder.textWatcher);
        holder.arrowLayout.setOnClickListener(new NoOpClickListener(this));
        if( position==0) {
           holder.nameEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));
        }
        return convertView;
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void replacePersons(ArrayList<Passenger> persons) {
        // clone gives a shallow copy: later changes to the caller's list don't reach the adapter,
        // but the Passenger objects are shared.
        this.persons = (ArrayList) persons.clone();
        notifyDataSetChanged();
    }

    public void addPersons(ArrayList<Passenger> persons) {
        // Appends without notifyDataSetChanged, so the list redraws only when something else
        // triggers it.
        this.persons.addAll(persons);
    }

    public int getArrowHeight() {
        return holder.arrowLayout.getHeight();
    }


    /**
     * Joins, with commas, every passenger that has exactly one of name or lastName, using that
     * value, then drops the trailing comma; passengers with both or neither are skipped. E.g.
     * (name "A", lastName "") and (name "", lastName "B") give "A,B".
     */
    public String getNamesText() {
        String text = "";
        for (Passenger person : persons) {
            if (person.lastName.equals("") && !person.name.equals("")) {
                text += (person.name + ",");
            } else if(person.name.equals("") && !person.lastName.equals("")){
                text += (person.lastName + ",");
            }
        }
        if (!text.isEmpty() && text.length() > 1) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    public ArrayList<Passenger> getPersons() {
        return persons;
    }

    /**
     * set persons value.
     * @param passengers
     */
    public void setPersons(ArrayList<Passenger> passengers) {
        // Stores the given list as it is, without copying it or refreshing the view.
        this.persons = passengers;
    }

    public interface TextChangeListener {

        void onValueChanged(CharSequence username);

    }

    /**
     * Row views found once for each inflated row, plus the watcher currently attached to that
     * row's name field.
     */
    public final class ViewHolder {
        public ImageView chooseIcon;
        public TextView tipView;
        public EditText nameEdit;
        public LinearLayout arrowLayout;
        public ItemTextWatcher textWatcher;
    }

}
