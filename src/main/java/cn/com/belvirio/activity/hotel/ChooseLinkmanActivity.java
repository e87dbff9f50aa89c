/*
 * Lets the user pick a frequent contact, a Passenger, from a list. onCreate reads any preselected
 * passenger from the "checklinkman" extra, sets up the title bar with cancel and confirm
 * listeners, and posts a start task. The add button opens AddLinkmanActivity for a result;
 * onActivityResult makes the returned passenger the checked one, then reloads the list through
 * LoadLinkmanTask. The list view and its container are public static fields, so every instance
 * writes the same two references.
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
import cn.com.belvirio.activity.hotel.adapter.LinkmanAdapter;
import cn.com.belvirio.activity.hotel.db.PassengerDao;
import cn.com.belvirio.ui.DialogUtils;

import java.util.ArrayList;

/**
 * 多联系人
 */
public class ChooseLinkmanActivity extends BaseActivity {
    private
    static final int REQUEST_CODE_ADD_LINKMAN = 100;
    private
    LinearLayout emptyLayout;
    public static
    ListView linkmanListView;
    public static
    LinearLayout linkmanLayout;
    LinkmanAdapter linkmanAdapter;
    PassengerDao linkmanService;
    /**
     * Passed to LinkmanAdapter with each new list; it is replaced by a passenger returned from the
     * add screen.
     */
    Passenger checkedLinkman;
    /**
     * Passed to PassengerDao.listSortedByLinkmanDefault as the member key for each list query.
     */
    String memberNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(ChooseLinkmanActivity.this);
        setContentView(R.layout.hotel_choose_linkman);

        linkmanService = new PassengerDao(this);
        // getSerializableExtra returns null when nothing was preselected.
        checkedLinkman = (Passenger) getIntent().getSerializableExtra("checklinkman");

        initViews();

        findViewById(R.id.root).post(new ChooseLinkmanStartTask(this));// 选择常用联系人

    }

    private
    void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.ly_often_contact_empty);
        linkmanLayout = (LinearLayout) findViewById(R.id.ll_listview);

        getTitleBar().setTitleWithConfirmButton("",
                new ChooseLinkmanCancelListener(this),
                new ChooseLinkmanConfirmListener(this));
        linkmanListView = (ListView) findViewById(R.id.lv_linkman);

    }

    public
    void AddContactMan(View v) {
        switch (v.getId()) {
            case R.id.add_contactman:
                // Opens AddLinkmanActivity for a result; the reply is handled in onActivityResult.
                startActivityForResult(new Intent(ChooseLinkmanActivity.this, AddLinkmanActivity.class), REQUEST_CODE_ADD_LINKMAN);
                break;
        }
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled add leaves the list as it is. An edited
        // passenger takes precedence over a quickly added one, and the list reloads even when
        // neither extra is present.
        if (resultCode == RESULT_OK) {
            Passenger resultLinkman = (Passenger) data.getSerializableExtra("INTENT_KEY_LINKMAN_EDIT");
            Passenger resultLinkmanFast = (Passenger) data.getSerializableExtra("INTENT_KEY_LINKMAN");
            if (resultLinkman != null) {
                checkedLinkman = resultLinkman;
            } else if (resultLinkmanFast != null) {
                checkedLinkman = resultLinkmanFast;
            }
            new LoadLinkmanTask().execute();// 加载常用联系人

        }
    }

    /*** 加载常用联系人数据 */
    class LoadLinkmanTask extends AsyncTask<Void, Void, ArrayList<Passenger>> {

        @Override
        protected ArrayList<Passenger> doInBackground(Void... params) {
            return loadLinkmen(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Passenger> result) {
            showLinkmen(result);
        }

        protected ArrayList<Passenger> loadLinkmen(Void... params) {
            return PassengerDao.listSortedByLinkmanDefault(memberNo);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A null result shows a toast; an empty list shows the empty layout; otherwise the list
         * container is shown with a new adapter.
         */
        protected void showLinkmen(ArrayList<Passenger> result) {
            if (result == null) {
                DialogUtils.showLongToast(ChooseLinkmanActivity.this, "");
            } else if (result.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                linkmanLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                linkmanLayout.setVisibility(View.VISIBLE);
                // LinkmanAdapter receives checkedLinkman along with the passengers, and the
                // adapter is rebuilt on every load.
                linkmanAdapter = new LinkmanAdapter(ChooseLinkmanActivity.this, PassengerDao.listSortedByLinkmanDefault(memberNo), checkedLinkman);
                linkmanListView.setAdapter(linkmanAdapter);
                linkmanAdapter.notifyDataSetChanged();
            }
        }
    }
}
