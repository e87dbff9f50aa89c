package com.zenbevio.secure.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The plug-in's open screens, so that a finished payment closes all of them at once.
 */
public class ActivityFinisher {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void add(Activity activity) {
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activities.add(activity);
	}

	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
