/*
 * Lists contacts and shows a group header above the first row of each run of equal certNo values;
 * it also implements SectionIndexer lookup by the first letter of certNo. Each row's click area
 * gets a SelectLinkmanListener, which stores the contact as selectedContact, cleans its number and
 * returns it to the hosting activity as the result. Header positions are found in getView as rows
 * are bound and kept in groupPositions.
 */
package cn.com.belvirio.activity.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.Account;

import java.util.ArrayList;

public class PhoneContactAdapter extends BaseAdapter implements SectionIndexer {
    public ArrayList<Account> contacts;
    public Account selectedContact;
    String currentGroup;
    /**
     * A single holder field shared by all rows, reassigned in each getView call to the holder of
     * the row being bound.
     */
    PhoneViewHolder holder;
    LayoutInflater inflater;
    Activity activity;
    ArrayList<String> groupTitles;
    /**
     * Header row positions stored as decimal strings, so row 7 is stored as "7"; entries are only
     * ever added.
     */
    ArrayList<String> groupPositions;

    public PhoneContactAdapter(Context context, ArrayList<Account> contacts, Account selectedLinkman) {
        super();
        currentGroup = "";
        holder = null;
        // The context must be an Activity, or this cast throws ClassCastException;
        // SelectLinkmanListener later finishes this activity.
        activity = (Activity) context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.contacts = null;
        this.selectedContact = null;
        this.contacts = contacts;
        if (selectedLinkman != null) {
            this.selectedContact = selectedLinkman;
        }
        else {
            // Without a preselected contact, a placeholder Account is built from two fixed label
            // strings, so selectedContact is not null after construction.
            this.selectedContact = new Account("姓名", "电话");
        }
        groupTitles = new ArrayList<String>();
        groupPositions = new ArrayList<String>();
    }

    public int getCount() {
        return this.contacts.size();
    }

    public Object getItem(int position) {
        return this.contacts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_listitem, null);
            holder = new PhoneViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_choose);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_group_title);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ly_choose_onclick);
            convertView.setTag(holder);
        }
        else {
            holder = (PhoneViewHolder) convertView.getTag();
        }
        Account linkman = contacts.get(position);
        // The name view shows userId and the phone view shows userName.
        holder.nameView.setText(linkman.userId);
        holder.phoneView.setText(linkman.userName);
        // Headers are decided as rows are drawn. A position whose certNo differs from the previous
        // row's is recorded as a decimal string, and only recorded positions show the title.
        if ((position == 0 || !TextUtils.equals(linkman.certNo, contacts.get(position - 1).certNo))
                && !groupPositions.contains("" + position)) {
            groupPositions.add("" + position);
            groupTitles.add(linkman.certNo);
        }
        if (groupPositions.contains("" + position)) {
            currentGroup = linkman.certNo;
        }
        if (groupPositions.contains("" + position)) {
            groupTitles.add(linkman.certNo);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(linkman.certNo);
        }
        else {
            holder.titleView.setVisibility(View.GONE);
        }
        // A new listener on each bind keeps a recycled row bound to the contact now at this
        // position.
        holder.groupLayout.setOnClickListener(new SelectLinkmanListener(this, linkman));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * section is a character code, and '#' maps to 0. Otherwise the result is one past the first row
     * whose uppercased certNo starts with it, e.g. a first match at index 3 gives 4. No match
     * gives -1, and an empty certNo throws.
     */
    public int getPositionForSection(int section) {
        if (section == '#') {
            return 0;
        }
        for (int i = 0; i < this.getCount(); i++) {
            String tmp = contacts.get(i).certNo;
            char firstLetter = tmp.toUpperCase().charAt(0);
            if (firstLetter == section) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Every position maps to section 0.
     */
    public int getSectionForPosition(int position) {
        return 0;
    }
}
