/*
 * Lets the user pick hotel guests from the stored passenger list. initViews reads the already
 * chosen passengers from the launching intent into customers and wires the title bar listeners.
 * LoadCustomersTask then queries PassengerDao off the UI thread. It shows either the empty layout
 * or a CustomerAdapter built over the stored passengers, with customers as the chosen set.
 * Returning from the add or edit screen with RESULT_OK updates customers and reruns the task, so
 * the adapter is rebuilt with the new selection.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.adapter.CustomerAdapter;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.ui.DialogUtils;

import java.util.ArrayList;

/**
 * 选择入住人
 */
public class SelectCustomers extends BaseActivity {
    /**
     * Passengers currently chosen: filled from the intent in initViews, changed in
     * onActivityResult and handed to each new CustomerAdapter; remove finds its entry through
     * Passenger.equals.
     */
    public ArrayList<Passenger> customers = new ArrayList();
    CustomerAdapter adapter;
    PassengerDao customerLoader;
    private LinearLayout emptyLayout;
    Passenger editedCustomer;
    ListView listView;
    private LinearLayout listLayout;
    Passenger newCustomer;
    /**
     * Filter passed to listSortedByCreateDate; the constructor sets it to the empty string and
     * nothing here changes it.
     */
    String searchKey;
    int roomCount;

    /**
     * Static, so it is shared by all instances; onActivityResult sets it from the "Delete" extra,
     * defaulting to false.
     */
    static boolean customerDeleted = false;

    public SelectCustomers() {
        searchKey = "";
    }

    public void AddCustomer(View v) {
        switch (v.getId()) {
            case R.id.add_customer:
                // Request code 0; onActivityResult checks only the result code, not the request
                // code.
                startActivityForResult(new Intent(this,
                        AddCustomerActivity.class), 0);
                break;
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 编辑客户
            editedCustomer = (Passenger) data.getSerializableExtra("INTENT_KEY_CUSTOMER_EDIT");
            customerDeleted = data.getBooleanExtra("Delete", false);
            if (customerDeleted) {
                Passenger deletecustomer = (Passenger) data.getSerializableExtra("deletecustomer");
                customers.remove(deletecustomer);
            }
            // 添加客户
            newCustomer = (Passenger) data.getSerializableExtra("INTENT_KEY_CUSTOMER");
            if (editedCustomer != null) {
                // Removing then adding replaces the equal entry and moves it to the end; if no
                // equal entry exists, the edited passenger is simply appended.
                customers.remove(editedCustomer);
                customers.add(editedCustomer);
            } else if (newCustomer != null) {
                customers.add(newCustomer);
            }

            // Reload so the list and its adapter pick up the changed selection.
            new LoadCustomersTask().execute();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.select_customers);
        this.initViews();
        // Posted to the view's queue, so it runs on the UI thread after onCreate has finished.
        listView.post(new SelectCustomersRunnable(this));
        customerLoader = new PassengerDao(this);
    }

    private void initViews() {
        final ArrayList checkedCustomers = new ArrayList();
        emptyLayout = (LinearLayout) findViewById(R.id.ly_often_customer_empty);
        listLayout = (LinearLayout) findViewById(R.id.ly_often_customer);
        ArrayList intenectCustomers = (ArrayList) getIntent().getSerializableExtra("INTENT_KEY_CUSTOMERINFOLINKEDLIST");
        // Falls back to 1 when the launching intent has no "roomcount" extra.
        roomCount = getIntent().getIntExtra("roomcount", 1);

        // Precondition: the list extra must be present. A passenger is kept if it has a name or a
        // last name: name "" with lastName "Li" is kept, while both empty is dropped.
        for (Passenger customer : (ArrayList<Passenger>) intenectCustomers) {
            if (!customer.name.isEmpty() || !customer.lastName.isEmpty()) {
                customers.add(customer);
            }
        }

        this.getTitleBar().setTitleWithConfirmButton("选择入住人",
                new SelectCustomersCancelListener(this),
                new SelectCustomersConfirmListener(this));
        listView = (ListView) findViewById(R.id.lv_customer);
    }

    /**
     * Linear scan with element.equals that stops at the first match; returns false for an empty
     * list, and element must not be null.
     */
    public static boolean contains(ArrayList<Passenger> array, Passenger element) {
        boolean result = false;

        for (int i = 0; i < array.size(); ++i) {
            if (element.equals(array.get(i))) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * doInBackground runs the query on a worker thread; onPostExecute hands the result to
     * showCustomers on the UI thread, where views may be touched.
     */
    class LoadCustomersTask extends AsyncTask<Void, Void, ArrayList<Passenger>> {
        public LoadCustomersTask() {
        }

        protected void onPostExecute(ArrayList<Passenger> arrayList) {
            this.showCustomers(arrayList);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected ArrayList<Passenger> loadCustomers(Void[] params) {
            return PassengerDao.listSortedByCreateDate(searchKey);
        }

        protected void showCustomers(ArrayList<Passenger> arrayList) {
            // A null result and an empty result both show the empty layout; only null also shows
            // the failure toast.
            if (arrayList == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                DialogUtils.showLongToast(SelectCustomers.this, "获取数据失败，请重试！");
            } else if (arrayList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);

                // The adapter gets a fresh listSortedByCreateDate result rather than arrayList,
                // together with customers as the chosen set.
                adapter = new CustomerAdapter(SelectCustomers.this, PassengerDao.listSortedByCreateDate(searchKey), customers);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.refreshDrawableState();
            }
        }

        @Override
        protected ArrayList<Passenger> doInBackground(Void... params) {
            return loadCustomers(params);
        }
    }
}
