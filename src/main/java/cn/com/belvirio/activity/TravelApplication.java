package cn.com.belvirio.activity;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds a process-wide instance and the activities registered through addActivity; finishing ones
 * are dropped at the next registration.
 */
public class TravelApplication extends Application {
	// 单实例
	private static TravelApplication instance = null;
	
	// 存放所有的活动
	private List<Activity> activities = new LinkedList<Activity>();
	
	// 单实例:私有化构造器

	@SuppressWarnings({ "unused" })
	private TravelApplication()
	{
	}

	// 单实例:获得应用实例
	public synchronized static TravelApplication getInstance()
	{
		// Created lazily on the first call. Synchronized, so concurrent first calls share one
		// instance.
		if (instance == null) {
			instance = new TravelApplication();
		}
		return instance;
	}
	
	// 添加activity
	public void addActivity(Activity activity)
	{
		for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
			Activity activityT = it.next();
			if (activityT == null || activityT.isFinishing())
				it.remove();
		}
		activities.add(activity);
	}
	
	// 退出除了指定类以外的activity
	@SuppressWarnings("rawtypes")
	public void finishActivitiesExcept(Class activity)
	{
		try{
			for (Activity activityT : activities) {
				// Compares exact classes, so subclasses of the kept class are finished as well.
				if (activityT != null && !activity.equals(activityT.getClass()))
					activityT.finish();

			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// 退出所有activity
	public void finishAll()
	{
		try{
			for (Activity activityT : activities) {
				if (activityT != null)
					activityT.finish();

			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// The process always exits, whatever happens in the loop.
			System.exit(0);
		}
	}
	
	// 当系统内存不足时被调用
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		System.gc();
	}
}
