/*
 * Shows the amount due and a list of banks for card payment, fetched by LoadBanksTask from
 * MemberApi.showPayOrder with the PayCheckRequest passed in the GetPayOrderResp extra. A response
 * is accepted only when its signature verifies against ApiUtils.publicKey and its flowId matches
 * the request's; otherwise the screen closes. An accepted response stores the credit and debit
 * bank lists and shows the credit list, with the bank from the choosed extra given to the adapter
 * and the list moved to the location extra. It also prepares payRequest from response fields. Row
 * clicks, the submit button and both radio buttons are wired in initViews to listener objects that
 * receive this activity.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.adapter.BankAdapter;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.CardPayRequest;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.my12580.model.PayCheckRequest;
import cn.com.belvirio.activity.my12580.model.PayOrderParams;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.SecurityUtils;

import java.util.ArrayList;

public class PayCenterChosesBankActivity extends BaseActivity
{
  TitleBar titleBar;
  TextView totalPriceView;
  ListView bankList;
  RadioButton creditCardRadio;
  RadioButton debitCardRadio;
  Button submitButton;
  /**
   * Value of the INTENT_KEY_BREAK_POINT extra, or the empty string when there are no extras or the
   * key is absent.
   */
  String breakPoint;
  PayCheckRequest payOrder;
  /**
   * Stays empty when the transAmount extra is missing, in which case the price label shows just
   * the currency sign.
   */
  String transAmount = "";
  /**
   * The list currently shown, set to cardBanks after a successful load.
   */
  ArrayList<RoomItem> displayedBanks;
  /**
   * Credit banks from the response; otherBanks holds the debit banks.
   */
  ArrayList<RoomItem> cardBanks;
  ArrayList<RoomItem> otherBanks;

  String payType = "01";
  RoomItem chosenBank;
  BankAdapter bankAdapter;
  ContactInfo payModel;
  /**
   * Built only after a response passes every check in handleBanks, and null before that.
   */
  CardPayRequest payRequest;
  /**
   * Row the list is positioned at after loading, taken from the location extra and 0 by default.
   */
  int selectedPosition = 0;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_center_choose_bank_layout);
    TravelApplication.getInstance().addActivity(this);

    if (getIntent().hasExtra("transAmount")) {
      this.transAmount = getIntent().getStringExtra("transAmount");
    }
    Intent intent = getIntent();

    this.breakPoint = ((intent.getExtras() == null) || (!intent.getExtras().containsKey("INTENT_KEY_BREAK_POINT")) ? "" : 
      intent.getExtras().getString("INTENT_KEY_BREAK_POINT"));
    this.payOrder = ((PayCheckRequest)intent.getSerializableExtra("GetPayOrderResp"));
    // payModel stays null when the extra is missing.
    if (intent.hasExtra("payModel"))
      this.payModel = ((ContactInfo)intent.getSerializableExtra("payModel"));
    initViews();
  }

  private void initViews() {
    this.titleBar = getTitleBar();
    this.titleBar.setTitle("支付中心");
    ImageButton imagebtLeft = this.titleBar.getLeftButton();
    imagebtLeft.setImageResource(R.drawable.top_back);
    imagebtLeft.setOnClickListener(new BankChoseFinishListener(this));

    this.totalPriceView = ((TextView)findViewById(R.id.total_price));
    this.bankList = ((ListView)findViewById(R.id.list_view));
    this.creditCardRadio = ((RadioButton)findViewById(R.id.credit_card_rbtn));
    this.debitCardRadio = ((RadioButton)findViewById(R.id.debit_card_rbtn));
    this.submitButton = ((Button)findViewById(R.id.submit_order_btn));

    this.totalPriceView.setText("¥" + this.transAmount);
    // chosenBank and selectedPosition are read only when the intent carries extras; otherwise they
    // keep null and 0.
    if (getIntent().getExtras() != null) {
      this.chosenBank = ((RoomItem)getIntent().getSerializableExtra("choosed"));
      this.selectedPosition = getIntent().getIntExtra("location", 0);
    }

    // The fetch starts before the listeners below are attached, but its result is delivered later
    // on the main thread, after initViews has finished.
    LoadBanksTask loadBanksTask = new LoadBanksTask();
    loadBanksTask.execute(new Void[0]);

    this.bankList.setOnItemClickListener(new BankItemClickListener(this));

    this.submitButton.setOnClickListener(new BankNextListener(this));

    this.creditCardRadio.setOnClickListener(new CardTypeDebitListener(this));

    this.debitCardRadio.setOnClickListener(new CardTypeCreditListener(this));
  }

  class LoadBanksTask extends AsyncTask<Void, Void, PayOrderParams>
  {
    LoadBanksTask()
    {
    }

    protected PayOrderParams doInBackground(Void[] params)
    {
      return loadBanks(params);
    }

    protected void onPostExecute(PayOrderParams resp)
    {
      handleBanks(resp);
    }

    protected PayOrderParams loadBanks(Void[] params)
    {
      // Runs on the background thread with the order passed into this screen.
      PayOrderParams resp = MemberApi.showPayOrder(PayCenterChosesBankActivity.this.payOrder);

      return resp;
    }

    /**
     * Checks run in this order: network, null response, code "1", then signature and flow id.
     * Only a response that passes all of them fills the list and payRequest.
     */
    protected void handleBanks(PayOrderParams resp) {
      super.onPostExecute(resp);
      if (!NetworkUtils.isNetworkAvailable(PayCenterChosesBankActivity.this)) {
        DialogUtils.showLongToast(PayCenterChosesBankActivity.this, PayCenterChosesBankActivity.this
          .getResources().getString(R.string.network_info));
        return;
      }

      if (resp == null) {
        DialogUtils.showSimpleMessage(PayCenterChosesBankActivity.this, "提示", 
          PayCenterChosesBankActivity.this.getResources().getString(R.string.no_result));
        return;
      }

      // Code "1" shows the slow-network message and leaves the screen open with no list.
      if ("1".equals(resp.code)) {
        DialogUtils.showSimpleMessage(PayCenterChosesBankActivity.this, "提示", 
          PayCenterChosesBankActivity.this.getResources().getString(R.string.network_slow_info));
        return;
      }
      // Close the screen when the response signature or flow id does not match the request
      if ((!SecurityUtils.verify(ApiUtils.publicKey, 
        resp.buildParams(), resp.checkValue)) || 
        (!PayCenterChosesBankActivity.this.payOrder.flowId.equals(resp.flowId))) {
        DialogUtils.showLongToast(PayCenterChosesBankActivity.this, "可能存在安全隐患，请重新加载");

        PayCenterChosesBankActivity.this.finish();
        return;
      }
      // Both lists are kept on the activity, and the adapter starts with the credit list and is
      // given chosenBank.
      PayCenterChosesBankActivity.this.cardBanks = resp.creditBanks;
      PayCenterChosesBankActivity.this.otherBanks = resp.debitBanks;
      PayCenterChosesBankActivity.this.displayedBanks = PayCenterChosesBankActivity.this.cardBanks;

      PayCenterChosesBankActivity.this.bankAdapter = new BankAdapter(PayCenterChosesBankActivity.this, resp.creditBanks, PayCenterChosesBankActivity.this.chosenBank);
      PayCenterChosesBankActivity.this.bankList.setAdapter(PayCenterChosesBankActivity.this.bankAdapter);
      PayCenterChosesBankActivity.this.bankList.setSelection(PayCenterChosesBankActivity.this.selectedPosition);

      // The new request's flowId is the string from NetworkUtils.getCurrentDate with every '-'
      // removed, not the flowId of the response.
      String flowId = NetworkUtils.getCurrentDate(PayCenterChosesBankActivity.this).replace("-", "");
      PayCenterChosesBankActivity.this.payRequest = new CardPayRequest();
      // version, merchantId, orderId and payTraceId are copied from the response that has just
      // passed verification.
      PayCenterChosesBankActivity.this.payRequest.version = resp.version;
      PayCenterChosesBankActivity.this.payRequest.merchantId = resp.merchantId;
      PayCenterChosesBankActivity.this.payRequest.orderId = resp.orderId;
      PayCenterChosesBankActivity.this.payRequest.flowId = flowId;
      PayCenterChosesBankActivity.this.payRequest.payTraceId = resp.payTraceId;
    }
  }
}
