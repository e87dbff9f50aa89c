/*
 * Shows the member's frequent passengers in a list, opens AddPassengerInfoActivity on a tapped or
 * long-tapped passenger, and reloads the list from MemberApi2 when that screen returns RESULT_OK.
 * LoadPassengersTask fetches off the main thread. Back on the main thread it either switches
 * between the empty layout and the list, or builds and refreshes the PassengerListAdapter. The
 * passenger handed back by the edit screen waits in pendingPassenger until a reload returns a row
 * with the same name, and that row is then added to the adapter's selection. The adapter is
 * created on the first successful non-empty load, and later loads only swap its items.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.AddPassengerInfoActivity;
import cn.com.belvirio.activity.fight.PassengerItemActionListener;
import cn.com.belvirio.activity.my12580.adapter.PassengerListAdapter;
import cn.com.belvirio.activity.my12580.api.MemberApi2;
import cn.com.belvirio.activity.my12580.model.ListResult;
import cn.com.belvirio.activity.my12580.db.PassengerDao;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

public class OftenPersonManage extends BaseActivity implements PassengerItemActionListener
{
  PassengerListAdapter passengerAdapter;
  String userId;
  /**
   * Given to the adapter as its selection list when the adapter is first built in
   * handlePassengers.
   */
  ArrayList<Passenger> selectedPassengers = new ArrayList();
  ListView passengerList;
  PassengerDao passengerPicker;
  Button addPassengerButton;
  /**
   * Passenger returned by the edit screen. It stays set across reloads until one of them returns a
   * row with the same name, then goes back to null.
   */
  Passenger pendingPassenger;
  LinearLayout emptyLayout;
  /**
   * Used for both tap and long-tap edits. onActivityResult does not look at the request code, so
   * any RESULT_OK result triggers a reload.
   */
  private static final int REQUEST_EDIT_PASSENGER = 100;
  PassengerDb passengerSelector;
  LinearLayout listLayout;
  TextView emptyText;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TravelApplication.getInstance().addActivity(this);
    setContentView(R.layout.choose_passenger);
    initViews();
    // The posted Runnable runs later on the main thread, after onCreate has returned, so
    // passengerSelector below is already set by then.
    findViewById(R.id.root).post(new OftenPersonManageLoadTask(this));
    this.passengerSelector = new PassengerDb(this);
  }

  private void initViews()
  {
    this.emptyLayout = ((LinearLayout)findViewById(R.id.ly_often_passenger_empty));
    this.emptyText = ((TextView)findViewById(R.id.tv_often_passenger_empty));
    this.listLayout = ((LinearLayout)findViewById(R.id.ly_often_passenger));

    TitleBar titleBar = getTitleBar();
    titleBar.setTitle("常用乘客");
    ImageButton imagebt_left = titleBar.getLeftButton();
    imagebt_left.setImageResource(R.drawable.top_back);
    imagebt_left.setOnClickListener(new OftenPersonFinishListener(this));

    this.addPassengerButton = ((Button)findViewById(R.id.lv_add_passenger));
    this.addPassengerButton.setOnClickListener(new OftenPersonAddListener(this));

    this.passengerList = ((ListView)findViewById(R.id.lv_passenger));
    ViewGroup headerView = (ViewGroup)this.passengerList.findViewById(R.id.rl_group_choose_passenger);
    this.passengerPicker = new PassengerDao(this);

    // Logged-in members are keyed by session.memberNo; otherwise userId is the empty string.
    if (isLogin()) {
      this.userId = session.memberNo;
    } else {
      this.userId = "";
    }
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only RESULT_OK is handled, so a cancelled edit leaves the list and pendingPassenger
    // untouched.
    if (resultCode == RESULT_OK) {
      this.pendingPassenger = ((Passenger)data.getSerializableExtra("PASSENGERINFO"));
      LoadPassengersTask loadPassengersTask = new LoadPassengersTask();
      loadPassengersTask.execute(new Void[0]);
    }
  }

  /**
   * Shows a toast and returns false at the first broken rule: a null or empty list, two
   * neighbouring entries with the same name, no adult, or more than two children per adult.
   * Entries whose type equals the code in the adult check count as adults, and every other type
   * counts as a child.
   */
  private boolean validatePassengers(ArrayList<Passenger> passengers)
  {
    if ((passengers == null) || (passengers.size() == 0)) {
      DialogUtils.showLongToast(this, "请选择乘机人");
      return false;
    }

    // Each entry is compared only with the one right after it; for [A, A, B] the check fails at i
    // = 0.
    for (int i = 0; (i < passengers.size() - 1) && (i < passengers.size() - 1); 
      i++) {
      if (passengers.get(i).name.equals(
        passengers.get(i + 1).name)) {
        DialogUtils.showLongToast(this, "同名的乘机人只能选择一个");
        return false;
      }
    }

    int baby = 0;
    int adult = 0;
    for (Passenger passenger : passengers) {
      if ("0002300001".equals(passenger.type))
        adult++;
      else {
        baby++;
      }
    }
    if ((adult == 0) && (baby > 0)) {
      DialogUtils.showLongToast(this, "儿童不能单独订票，需有成人陪伴");
      return false;
    }
    if (adult == 0) {
      DialogUtils.showLongToast(this, "请选择乘机人");
      return false;
    }

    // Allows up to two children per adult: adult 2 with baby 4 passes, while adult 2 with baby 5
    // fails because 4 < 5.
    if (adult * 2 < baby) {
      DialogUtils.showLongToast(this, "一个成人最多可带两个儿童");
      return false;
    }

    return true;
  }

  /**
   * Linear scan using Passenger.equals that stops at the first match. An empty selected list gives
   * false, and selected must not be null.
   */
  public static boolean containsPassenger(ArrayList<Passenger> selected, Passenger pendingPassenger)
  {
    boolean contained = false;
    for (int i = 0; i < selected.size(); i++) {
      if (pendingPassenger.equals(selected.get(i)))
      {
        contained = true;
        break;
      }
    }
    return contained;
  }

  /**
   * Opens the edit screen with request code REQUEST_EDIT_PASSENGER. The result
   * comes back through onActivityResult.
   */
  public void onItemClicked(int position, View view)
  {
    Passenger passenger = (Passenger)this.passengerAdapter.getItem(position);
    Intent intent = new Intent(this, AddPassengerInfoActivity.class);
    intent.putExtra("PASSENGERINFO", passenger);
    startActivityForResult(intent, REQUEST_EDIT_PASSENGER);
  }

  /**
   * Behaves exactly like onItemClicked and opens the edit screen for the passenger at position.
   */
  public void onItemLongClicked(final int position, View view)
  {
    Passenger passenger = (Passenger)this.passengerAdapter.getItem(position);
    Intent intent = new Intent(this, AddPassengerInfoActivity.class);
    intent.putExtra("PASSENGERINFO", passenger);
    startActivityForResult(intent, REQUEST_EDIT_PASSENGER);
  }

  class LoadPassengersTask extends AsyncTask<Void, Void, ListResult>
  {
    Dialog progressDialog;

    LoadPassengersTask()
    {
    }

    protected void onPreExecute()
    {
      // Shown on the main thread before doInBackground starts, and dismissed first thing in
      // handlePassengers.
      this.progressDialog = DialogUtils.showLoadingDialog(OftenPersonManage.this, this);
    }

    protected ListResult doInBackground(Void[] params)
    {
      return loadPassengers(params);
    }

    protected void onPostExecute(ListResult result)
    {
      handlePassengers(result);
    }

    protected ListResult loadPassengers(Void[] params) {
      // Runs on the background thread; the list is keyed by session.memberNo.
      ListResult result = MemberApi2.getFrequenterList(session.memberNo);
      return result;
    }

    protected void handlePassengers(ListResult result) {
      if (this.progressDialog != null) {
        this.progressDialog.dismiss();
      }

      // Network availability is checked after the call has already returned, so a missing
      // connection shows the network message whatever result holds.
      if (!NetworkUtils.isNetworkAvailable(OftenPersonManage.this)) {
        DialogUtils.showLongToast(OftenPersonManage.this, OftenPersonManage.this.getResources()
          .getString(R.string.network_info));
        return;
      }

      if (result == null) {
        DialogUtils.showLongToast(OftenPersonManage.this, OftenPersonManage.this.getResources()
          .getString(R.string.no_result));
        return;
      }

      // Server code "1" shows the slow-network message, "0" is success, and any other code shows
      // result.message.
      if ("1".equals(result.code)) {
        DialogUtils.showLongToast(OftenPersonManage.this, OftenPersonManage.this.getResources()
          .getString(R.string.network_slow_info));
        return;
      }

      if ("0".equals(result.code)) {
        // A null items list also replaces the empty-state text, while an empty list keeps the
        // layout's own text.
        if ((result.items == null) || (result.items.size() == 0)) {
          if (result.items == null) {
            OftenPersonManage.this.emptyText.setText("服务器又偷懒了，努力解决中");
          }
          OftenPersonManage.this.emptyLayout.setVisibility(View.VISIBLE);
          OftenPersonManage.this.listLayout.setVisibility(View.GONE);
          return;
        }

        OftenPersonManage.this.emptyLayout.setVisibility(View.GONE);
        OftenPersonManage.this.listLayout.setVisibility(View.VISIBLE);
        if (OftenPersonManage.this.passengerAdapter != null) {
          // An existing adapter gets the new list and a notifyDataSetChanged, keeping its current
          // selection.
          OftenPersonManage.this.passengerAdapter.items = result.items;
          // Select the passenger just added or edited once it shows up in the reloaded list
          if (OftenPersonManage.this.pendingPassenger != null) {
            // Only the first row whose name equals the pending name is selected, and
            // containsPassenger stops it being added twice. pendingPassenger is cleared only when
            // such a row exists.
            for (Passenger passenger : result.items) {
              if (passenger.name.equals(OftenPersonManage.this.pendingPassenger.name)) {
                if (!OftenPersonManage.containsPassenger(OftenPersonManage.this.passengerAdapter.selected, passenger)) {
                  OftenPersonManage.this.passengerAdapter.selected.add(passenger);
                }
                OftenPersonManage.this.pendingPassenger = null;
                break;
              }
            }
          }
          OftenPersonManage.this.passengerAdapter.notifyDataSetChanged();
          return;
        }
        // On the first successful load the adapter is built around selectedPassengers. Any
        // passengers passed in through the INTENT_KEY_PASSENGERINFOLINKEDLIST extra are then added
        // to its selection.
        OftenPersonManage.this.passengerAdapter = new PassengerListAdapter(OftenPersonManage.this, 
          result.items, OftenPersonManage.this.selectedPassengers);
        ArrayList newPassengers = (ArrayList)OftenPersonManage.this.getIntent()
          .getSerializableExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST");
        if (newPassengers != null) if (newPassengers.size() > 0)
            OftenPersonManage.this.passengerAdapter.selected.addAll(newPassengers);
        OftenPersonManage.this.passengerAdapter.setCallback(OftenPersonManage.this);
        OftenPersonManage.this.passengerList.setAdapter(OftenPersonManage.this.passengerAdapter);
        OftenPersonManage.this.passengerAdapter.setCallback(OftenPersonManage.this);
      } else {
        DialogUtils.showLongToast(OftenPersonManage.this, result.message);
      }
    }
  }
}
