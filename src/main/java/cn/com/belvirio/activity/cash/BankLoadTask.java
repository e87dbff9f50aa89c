/*
 * Fetches the bank list off the UI thread through `CashApi.queryBankList` and stores it in
 * `activity.banks`. Then, on the UI thread, it builds a `BankAdapter` that marks `chosenBank` and
 * scrolls the list to `activity.location`.
 */
package cn.com.belvirio.activity.cash;

import android.os.AsyncTask;

import cn.com.belvirio.activity.cash.adapter.BankAdapter;
import cn.com.belvirio.activity.cash.api.CashApi;
import cn.com.belvirio.activity.hotel.model.RoomItem;

import java.util.ArrayList;

class BankLoadTask extends AsyncTask<Void, Void, ArrayList<RoomItem>> {

    final ChooseBankActivity activity;

    BankLoadTask(ChooseBankActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<RoomItem> doInBackground(Void... params) {
        return loadBanks(params);
    }

    @Override
    protected void onPostExecute(ArrayList<RoomItem> result) {
        showBanks(result);
    }

    protected ArrayList<RoomItem> loadBanks(Void... params) {
        // Assigned from the worker thread; row clicks read this same list by position, so adapter
        // rows and `banks` stay index-aligned.
        activity.banks = CashApi.queryBankList();
        return activity.banks;
    }

    protected void showBanks(ArrayList<RoomItem> result) {
        super.onPostExecute(result);
        // A null result leaves the list without an adapter.
        if (result != null) {
            activity.bankAdapter = new BankAdapter(activity, result, activity.chosenBank);
            activity.bankList.setAdapter(activity.bankAdapter);
            activity.bankList.setSelection(activity.location);
        }
    }
}
