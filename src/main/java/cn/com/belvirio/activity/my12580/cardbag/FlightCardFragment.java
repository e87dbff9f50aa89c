/*
 * Supplies the flight tab of the card bag screen: onCreateView inflates the flight layout into the
 * container without attaching it, keeps it as the root view, runs setupViews on it and returns it
 * for the activity's fragment transaction.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belvirio.activity.R;

public class FlightCardFragment extends Fragment {
	
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_card_bag_flight, container, false);
		setupViews();
		return rootView;
	}

	private void setupViews() {
		
	}
	
}
