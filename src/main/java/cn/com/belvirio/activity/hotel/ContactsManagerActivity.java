/*
 * Shows the stored contacts, held as PriceItem objects, and adds new ones returned from the add
 * screen. LoadContactsTask runs LinkmanDao.queryAll on a background thread and sets a fresh
 * adapter. onActivityResult appends the returned item for REQUEST_CODE_ADD_CONTACT. A result can
 * arrive before the load has produced an adapter, so an empty one is created first.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.ContactsManageAdapter;
import cn.com.belvirio.activity.hotel.db.LinkmanDao;
import cn.com.belvirio.activity.hotel.model.PriceItem;
import cn.com.belvirio.ui.DialogUtils;

import java.util.ArrayList;

/**
 * 多联系人
 */
public class ContactsManagerActivity extends BaseActivity {
    private
    static final int REQUEST_CODE_ADD_CONTACT = 100;
    LinkmanDao contactsService;
    ContactsManageAdapter contactsAdapter;
    ListView contactsListView;

    public ContactsManagerActivity() {
        // The DAO is built in the constructor, with the activity passed in before onCreate has
        // run.
        contactsService = new LinkmanDao(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(ContactsManagerActivity.this);
        setContentView(R.layout.contacts_manage);

        initViews();

        new LoadContactsTask().execute();
    }

    private
    void initViews() {
        getTitleBar().setTitleWithNewButton("", new ContactsManagerAddListener(this));
        contactsListView = (ListView) findViewById(R.id.lv_contacts);
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only replies to REQUEST_CODE_ADD_CONTACT with RESULT_OK are handled; any other reply
            // is ignored.
            if (requestCode == REQUEST_CODE_ADD_CONTACT) {
                PriceItem resultLinkman = (PriceItem) data.getSerializableExtra("INTENT_KEY_LINKMAN");
                if (contactsAdapter == null) {
                    // the list has not come, or could not be read
                    contactsAdapter = new ContactsManageAdapter(this, new ArrayList<PriceItem>());
                    contactsListView.setAdapter(contactsAdapter);
                }
                // The new item is appended to the adapter in memory, without a new query.
                contactsAdapter.addItem(resultLinkman);
                contactsAdapter.notifyDataSetChanged();
            }
        }
    }

    class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<PriceItem>> {

        @Override
        protected ArrayList<PriceItem> doInBackground(Void... params) {
            return loadContacts(params);
        }

        @Override
        protected void onPostExecute(ArrayList<PriceItem> result) {
            showContacts(result);
        }

        protected ArrayList<PriceItem> loadContacts(Void... params) {
            return contactsService.queryAll();
        }

        protected void showContacts(ArrayList<PriceItem> result) {
            // A null list shows a toast and leaves any existing adapter; otherwise a new adapter
            // replaces the old one, so the list then shows exactly what queryAll returned.
            if (result == null) {
                DialogUtils.showLongToast(ContactsManagerActivity.this, "");
            } else {
                contactsAdapter = new ContactsManageAdapter(ContactsManagerActivity.this,result);
                contactsListView.setAdapter(contactsAdapter);
            }
        }
    }
}
