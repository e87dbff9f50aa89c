package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.com.belvirio.activity.hotel.model.KeyValue;

/**
 * The hotel types as a single-choice option list, showing each type's value.
 */
public class HotelTypeAdapter extends OptionAdapter {

	public HotelTypeAdapter(Context context, List<KeyValue> types) {
		super(context, values(types));
	}

	private static List<String> values(List<KeyValue> types) {
		List<String> values = new ArrayList<String>();
		for (KeyValue type : types) {
			values.add(type.value);
		}
		return values;
	}
}
