/*
 * Shows the user's hotel member cards in a list on the card bag's hotel tab. Creating the view
 * starts LoadCardsTask, which fetches cards through CardBagApi using the session's phone number.
 * It then shows either a sorted CardBagAdapter or a toast plus the empty-state text, depending on
 * the result code. Each time this fragment's view is created, a new load runs.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.cardbag.model.HotelCard;
import cn.com.belvirio.activity.my12580.cardbag.model.HotelCardResult;
import cn.com.belvirio.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelCardFragment extends Fragment {

	private View rootView;
	private Context context;
	private ListView listView;
	private TextView emptyText;
	private CardBagAdapter adapter;
		
	/**
	 * Used by the card bag activity, which passes itself as the context for dialogs, toasts and
	 * the adapter.
	 */
	public HotelCardFragment(Context context) {
		this.context = context;
	}

	/**
	 * The no-argument form is the one the framework can use when it recreates the fragment;
	 * onCreate then supplies the context.
	 */
	public HotelCardFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to the host activity when no context was given, so the task and adapter
		// always have one once onCreate has run.
		if (context == null) {
			context = getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_card_bag_hotel, container, false);
		initViews();
		return rootView;
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.lv_hotel_card);
		emptyText = (TextView) rootView.findViewById(R.id.tv_no_result);
		// Loading starts only after both views are found, because onPostExecute writes to them.
		new LoadCardsTask().execute();
	}

	class LoadCardsTask extends AsyncTask<Void, Void, HotelCardResult> {

		Dialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(context, this);
		}

		@Override
		protected HotelCardResult doInBackground(Void... params) {
			HotelCardResult result = null;
			// Without a session no request is made, and the null result is reported the same way
			// as an unparsable reply.
			if (BaseActivity.session != null) {
				result = CardBagApi.getHotelCards(BaseActivity.session.memberPhone);
			}
			return result;
		}

		@Override
		protected void onPostExecute(HotelCardResult result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Result handling: null means no result, "0000" is CardBagApi's timeout sentinel, "0"
			// fills the list, and any other code shows the server's message. Every case except "0"
			// reveals the empty-state text.
			if (result == null) {
				DialogUtils.showLongToast(context, context.getResources()
						.getString(R.string.no_result));
				emptyText.setVisibility(View.VISIBLE);
			} else if (result.resultCode.equals("0000")) {
				DialogUtils.showLongToast(context, context.getResources()
						.getString(R.string.network_slow_info));
				emptyText.setVisibility(View.VISIBLE);
			} else if (result.resultCode.equals("0")) {
				adapter = new CardBagAdapter(context,
						sortCardsByStatus(result.hotelCards));
				listView.setAdapter(adapter);
			} else {
				DialogUtils.showLongToast(context, result.resultMsg);
				emptyText.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	/**
	 * 将列表按绑定状态排序
	 */
	private List<HotelCard> sortCardsByStatus(List<HotelCard> cards){
		// Groups cards by isBind while keeping the server's order inside each group: bound ("1")
		// first, unbound ("0") next, any other value last. For example, flags 0, 1, x, 1 come out
		// as the two 1s in their original order, then the 0, then x. An empty input returns an
		// empty list.
		List<HotelCard> sortedCards = new ArrayList<HotelCard>();
		List<HotelCard> bindedCards = new ArrayList<HotelCard>();
		List<HotelCard> unbindedCards = new ArrayList<HotelCard>();
		List<HotelCard> undefinedCards = new ArrayList<HotelCard>();
		for(int i=0; i<cards.size(); i++){
			HotelCard card = cards.get(i);
			if(card.isBind.equals("1")){
				bindedCards.add(card);
			}else if(card.isBind.equals("0")){
				unbindedCards.add(card);
			}else{
				undefinedCards.add(card);
			}
		}
		sortedCards.addAll(bindedCards);
		sortedCards.addAll(unbindedCards);
		sortedCards.addAll(undefinedCards);
		return sortedCards;
		
	}
	
}
