/*
 * Supplies the rows of a city picker list for ChooseCityActivity. Unless the grid is disabled,
 * rows 1 and 2 become grids of saved history cities and a fixed set of hot cities, so the list
 * entries at those indexes are not drawn themselves. Every other row shows one AreaInfo with its
 * group header, a checkmark for the preselected city, and a spinner or failure text on the
 * location row. Group start positions are recorded as rows are drawn and decide which rows show a
 * header. Taps reach AreaClickListener or CityItemClickListener, which call saveHistory and then
 * finish the activity.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.belvirio.activity.BMapApiDemoApp;
import cn.com.belvirio.activity.ChooseCityActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.activity.my12580.db.CityListProvider;
import cn.com.belvirio.activity.my12580.db.CityRepository;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Used to inflate rows, to show toasts and find the search view from the click listeners, and
	 * to return the result.
	 */
	ChooseCityActivity activity;
	ArrayList<AreaInfo> cities;
	/**
	 * Each is set only when its constructor argument is non-null; a plain row whose name equals
	 * any of them gets the checkmark.
	 */
	String cityFilter,cityName,locationLabel;
	boolean airportMode = false;
	boolean gridDisabled = false;
	/**
	 * Passed to the grid adapter; when several constructor arguments are non-null the later one
	 * wins, so locationText beats cityCode, which beats city.
	 */
	String selectedCity = null;

	/**
	 * Group titles already recorded; checked before recording a new group start so that step adds
	 * each title at most once.
	 */
	ArrayList<String> sectionTitles;
	/**
	 * Row indexes where a group begins, stored as decimal strings such as "5" and looked up with
	 * ""+position.
	 */
	ArrayList<String> sectionPositions;
	String currentSection = "";
	/**
	 * Replaced by the location row's name whenever row 0 holds the location entry.
	 */
	String locationCity = "北京";

	CityChangeListener listener;
//构造方法
	public CityListAdapter(ChooseCityActivity activity,
			ArrayList<AreaInfo> objects,String city,String cityCode,String locationText,boolean airportMode,boolean gridDisabled) {
		this.activity = activity;
		this.cities = objects;
		
		if(city!=null)
		{
			this.cityFilter = city;
			selectedCity = city;
		}
		if(cityCode!=null)
		{
			this.cityName=cityCode;
			selectedCity=cityCode;
		}
		if(locationText!=null)
		{
			this.locationLabel=locationText;
			selectedCity = locationText;
		}
		this.airportMode = airportMode;
		this.gridDisabled = gridDisabled;

		sectionTitles = new ArrayList<String>();
		sectionPositions = new ArrayList<String>();
	}
//获取数据长度
	@Override
	public int getCount() {
		// Counts every list entry, including those at indexes 1 and 2 that the grids stand in for.
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
//获取ListView内容
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

// Rows 1 and 2 are the history and hot-city grids; with gridDisabled set they fall through to the
// ordinary row path below.
if (!gridDisabled && (position == 1 || position == 2)) {
			LinearLayout.LayoutParams params;
			int height = 0;
			//加载列表布局
			view = ((LayoutInflater) activity
					.getSystemService(activity.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.choose_city_gridview, null);
			List<AreaInfo> data = null;
			if (position == 1) {
				TextView tvGroupTitle_TextView = (TextView) view
						.findViewById(R.id.tv_group_title);

				// Airport mode and city mode read history from different stores, matching the two
				// key sets saveHistory writes.
				if (airportMode )
					data = CityListProvider.loadHistoryCities();
				else
					data = CityRepository.getHistoryCities();

				// With no history the grid gets height 0 and no title, so row 1 collapses;
				// otherwise it gets 50 dp.
				if (data.size() == 0) {
					tvGroupTitle_TextView.setVisibility(View.GONE);
					height = 0;
				} else {
					tvGroupTitle_TextView.setText("历史城市");
					height = 50;
				}
			}
			if (position == 2) {
				// Fixed 300 dp height for the fourteen hot cities added below, in either mode.
				height = 300;
				TextView tvGroupTitle_TextView = (TextView) view
						.findViewById(R.id.tv_group_title);
				tvGroupTitle_TextView.setText("热门城市");
				//是机场
				if (airportMode == true) {
					//显示北京，上海等热门机场
					AreaInfo city_bj = new AreaInfo("BJS", "北京", "");
					AreaInfo city_sh = new AreaInfo("SHA", "上海", "");
					AreaInfo city_gz = new AreaInfo("CAN", "广州", "");
					AreaInfo city_sz = new AreaInfo("SZX", "深圳", "");
					AreaInfo city_cd = new AreaInfo("CTU", "成都", "");
					AreaInfo city_wh = new AreaInfo("WUH", "武汉", "");
					AreaInfo city_xa = new AreaInfo("XIY", "西安", "");
					AreaInfo city_qq = new AreaInfo("CKG", "重庆", "");
					AreaInfo city_qd = new AreaInfo("TAO", "青岛", "");
					AreaInfo city_nj = new AreaInfo("NKG", "南京", "");
					AreaInfo city_xm = new AreaInfo("XMN", "厦门", "");
					AreaInfo city_km = new AreaInfo("KMG", "昆明", "");
					AreaInfo city_dl = new AreaInfo("DLC", "大连", "");
					AreaInfo city_sy = new AreaInfo("SYX", "三亚", "");
					data = new ArrayList<AreaInfo>();
					data.add(city_bj);
					data.add(city_sh);
					data.add(city_gz);
					data.add(city_sz);
					data.add(city_cd);
					data.add(city_wh);
					data.add(city_xa);
					data.add(city_qq);
					data.add(city_qd);
					data.add(city_nj);
					data.add(city_xm);
					data.add(city_km);
					data.add(city_dl);
					data.add(city_sy);
				} else {
					AreaInfo city_bj = new AreaInfo("10000000", "北京市", "");
					AreaInfo city_sh = new AreaInfo("18000000", "上海市", "");
					AreaInfo city_gz = new AreaInfo("28010000", "广州市", "");
					AreaInfo city_sz = new AreaInfo("28030000", "深圳市", "");
					AreaInfo city_cd = new AreaInfo("32010000", "成都市", "");
					AreaInfo city_wh = new AreaInfo("20010000", "杭州市", "");
					AreaInfo city_xa = new AreaInfo("36010000", "西安市", "");
					AreaInfo city_qq = new AreaInfo("31000000", "重庆市", "");
					AreaInfo city_qd = new AreaInfo("24020000", "青岛市", "");
					AreaInfo city_nj = new AreaInfo("19010000", "南京市", "");
					AreaInfo city_xm = new AreaInfo("15020000", "大连市", "");
					AreaInfo city_km = new AreaInfo("11000000", "天津市", "");
					AreaInfo city_dl = new AreaInfo("30020000", "三亚市", "");
					AreaInfo city_sy = new AreaInfo("19050000", "苏州市", "");
					data = new ArrayList<AreaInfo>();
					data.add(city_bj);
					data.add(city_sh);
					data.add(city_gz);
					data.add(city_sz);
					data.add(city_cd);
					data.add(city_wh);
					data.add(city_xa);
					data.add(city_qq);
					data.add(city_qd);
					data.add(city_nj);
					data.add(city_xm);
					data.add(city_km);
					data.add(city_dl);
					data.add(city_sy);
				}
			}
			//填充布局，中间有个gridview控件            
			CityGridAdapter aa = new CityGridAdapter(activity, data,
					selectedCity);
			GridView gridView = (GridView) view
					.findViewById(R.id.gridview);
			// A transparent selector keeps a tapped cell from showing the default highlight.
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

			// The height is given in dp and converted to pixels for the current screen density.
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtils.dpToPx(activity, height));

			gridView.setLayoutParams(params);
			// The click listener gets the same data list as the grid adapter, so the tapped cell
			// index picks the matching AreaInfo.
			gridView.setAdapter(aa);
			//gridview项监听
			gridView.setOnItemClickListener(new CityItemClickListener(this,
					data));

		} else {
			// A fresh holder and layout are made for every row, and the holder is kept as the
			// view's tag.
			ViewHolder holder = new ViewHolder();
			//加载列表布局
			view = ((LayoutInflater) activity
					.getSystemService(activity.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.areainfo_item, null);
			//城市名称
			holder.cityNameView = (TextView) view
					.findViewById(R.id.tv_areainfo);
			//分组标题栏
			holder.groupTitleView = (TextView) view
					.findViewById(R.id.tv_group_title);
			//列表项
			holder.itemLayout = view.findViewById(R.id.layout_city_item);
			//progressbar控件
			holder.loadingView = (ProgressBar) view
					.findViewById(R.id.bt_areainfo_GPS);
			//选中的城市
			holder.checkedIcon = (ImageView) view
					.findViewById(R.id.checked_city);
			//保存holder
			view.setTag(holder);

			AreaInfo areaInfo = cities.get(position);

			// An empty pinyin marks a plain city; otherwise the row describes a neighbour: with
			// initials "X", name "Y", pinyin "Z" and postalCode "40" the text is "X  邻近，YZ-40公里",
			// and Y is left out when Z already contains it.
			if ("".equals(areaInfo.pinyin)) {
				holder.cityNameView.setText(areaInfo.name);
			} else {
				//显示邻近城市及距离（公里）
				holder.cityNameView.setText(new StringBuilder(String.valueOf(areaInfo.initials))
						.append("  邻近，")
						.append((areaInfo.pinyin.contains(areaInfo.name) ? ""
								: areaInfo.name)) 
						.append(areaInfo.pinyin).append("-")
						.append(areaInfo.postalCode).append("公里").toString());
			}

			// Row 0 overrides the text set above: in airport mode the location row shows its own
			// name, and in city mode it shows "我的位置" unless the name is still "正在定位"; other row-0
			// entries keep the plain or neighbour text.
			if (position == 0) {
				if (airportMode == true) {
					if (areaInfo.groupTitle.equals("定位到")) {
							// 显示定位
						
							holder.cityNameView
									.setText(areaInfo.name
											.equals("正在定位") ? "正在定位"
											: areaInfo.name); //正在定位
							locationCity = areaInfo.name;
						 
					} else {
						if ("".equals(areaInfo.pinyin)) {
							holder.cityNameView.setText(areaInfo.name);
						} else {
							holder.cityNameView
									.setText(new StringBuilder(String.valueOf(areaInfo.initials))
											.append("  邻近，")
											.append((areaInfo.pinyin
													.contains(areaInfo.name) ? ""
													: areaInfo.name)) //显示邻近城市及距离（公里）
											.append(areaInfo.pinyin)
											.append("-")
											.append(areaInfo.postalCode)
											.append("公里").toString());
						}
					}
				} else {
					if (areaInfo.groupTitle.equals("定位到")) {
						holder.cityNameView
								.setText(areaInfo.name.equals("正在定位") ? "正在定位"
										: "我的位置" //显示我的位置
								);
						locationCity = areaInfo.name;
					} else {
						holder.cityNameView.setText(areaInfo.name);
					}
				}
			}
			//分组标题
			if (position == 0) {
				// Row 0 always shows a header with its own group title, since the group-start step
				// below never records row 0.
				holder.groupTitleView.setVisibility(View.VISIBLE);
				holder.groupTitleView.setText(areaInfo.groupTitle);
			}
			// Only plain rows can get the checkmark, and only when their name matches cityFilter,
			// cityName or locationLabel.
			if ("".equals(areaInfo.pinyin)) {
				//与已选城市相同时处理选中标记
				if (((cityFilter != null && areaInfo.name.equals(cityFilter)))
						|| ((cityName != null && areaInfo.name.equals(cityName)))|| locationLabel != null && areaInfo.name.equals(locationLabel)) {
					// Tagging the icon with its row index lets findViewWithTag reach it below and
					// in the failure branch.
					holder.checkedIcon.setTag(position);
					// Because the icon's tag is the row index, a view tagged 0 is found only on
					// row 0, where the icon is hidden if visible, so row 0 never gets the
					// checkmark from this step; any other row shows it.
					if(view.findViewWithTag(0)!=null&&view.findViewWithTag(0).getVisibility()==View.VISIBLE)
						view.findViewWithTag(position).setVisibility(View.GONE);
					else
					{
						if(position!=0)
						view.findViewWithTag(position).setVisibility(View.VISIBLE);
					}
				}
			}
			
			//初始化位置栏值
			if(locationLabel!=null&&locationLabel.equals("我的位置")&&position==0)
			{
						// For the "我的位置" preselection, a resolved row 0 is renamed in the shared
						// AreaInfo itself and checked, so a later tap returns that name, which
						// saveHistory skips in city mode.
						if(!areaInfo.name.equals("定位失败")&&!areaInfo.name.equals("正在定位"))
						{
							areaInfo.name="我的位置";
							holder.checkedIcon.setVisibility(View.VISIBLE);
						}
			}
			
			//每一个组的placeHolder
			if (sectionTitles.contains(areaInfo.groupTitle)) {
				// 该分组已记录
			} else {
				// A group start is recorded the first time a row's title differs from the row
				// above; with titles [定位到, A, A, B], drawing row 1 records "1" for A and drawing
				// row 3 records "3" for B. Row 0 is never recorded, and only rows already drawn
				// are.
				if ((position - 1) >= 0) {
					if (!areaInfo.groupTitle
							.equals(cities.get(position - 1).groupTitle)) {
						//记录分组起始位置
						sectionPositions
								.add(String.valueOf(position));
						sectionTitles.add(areaInfo.groupTitle);
					}
				}
			}

			// Positions are stored as strings, so they are compared as strings. The header is
			// shown at row 0 and at a recorded group start, and hidden on every other row.
			if (this.sectionPositions.contains(""+position)) {
				if ((position - 1) >= 0) {
					if (!areaInfo.groupTitle
							.equals(cities.get(position - 1).groupTitle)) {
						currentSection = areaInfo.groupTitle;
						sectionTitles.add(areaInfo.groupTitle);
						holder.groupTitleView.setVisibility(View.VISIBLE);
						holder.groupTitleView.setText(areaInfo.groupTitle);
					}
				}
			} else if (position != 0) {

				holder.groupTitleView.setVisibility(View.GONE);
			}
			// The spinner is hidden by default and shown only for a location row still locating
			// while GPS or a network is on.
			holder.loadingView.setVisibility(View.GONE);
			if (areaInfo.groupTitle.equals("定位到")) {
				holder.groupTitleView.setVisibility(View.VISIBLE);
				holder.groupTitleView.setText(areaInfo.groupTitle);
				if (NetworkUtils.isGpsEnabled(activity)
						|| NetworkUtils.isNetworkAvailable(activity)) {
					if (areaInfo.name.equals("正在定位")) {
						holder.loadingView.setVisibility(View.VISIBLE);
					}

				} else {
					// With neither GPS nor a network, both the text and the model's name become
					// "定位失败", so AreaClickListener answers a tap with its retry toast.
					holder.cityNameView.setText("定位失败");
					areaInfo.name="定位失败";
					// The icon has a tag only if the checkmark step ran; otherwise getTag returns
					// null and the resulting exception is caught and printed.
					try {
						if (!(holder.checkedIcon.getTag().equals("")))
							view.findViewWithTag(position).setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			
			// 监听
			holder.itemLayout.setOnClickListener(new AreaClickListener(this,
					areaInfo, position));
		}
		return view;
	}
	
	//保持历史记录    
	final void saveHistory(boolean airportMode, AreaInfo data) {
		// History lives in the application's "HistoryCityList" preferences, so it outlives this
		// activity; each entry is stored as name + "/" + id, three slots per mode.
		SharedPreferences prefs = BMapApiDemoApp.getInstance().getSharedPreferences(
				"HistoryCityList", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if (airportMode) {
			// Early 1, Mid 2, Last 3
			if (prefs.getString("Last", "").equals(
					new StringBuilder(String.valueOf(data.name)).append("/").append(data.id)
							.toString())) {
				// Picking the newest entry again rewrites Last with the same value, so the order
				// is unchanged.
				editor.putString("Last", new StringBuilder(String.valueOf(data.name)).append("/")
						.append(data.id).toString());
			} else if (prefs.getString("Mid", "").equals(
					new StringBuilder(String.valueOf(data.name)).append("/").append(data.id)
							.toString())) {
				// Picking the middle entry swaps it with Last; Early stays as it was.
				editor.putString("Mid", prefs.getString("Last", ""));
				editor.putString("Last", new StringBuilder(String.valueOf(data.name)).append("/")
						.append(data.id).toString());
			} else {
				// Any other pick shifts every slot down one and drops the old Early: with Early=a,
				// Mid=b, Last=c, choosing d gives Early=b, Mid=c, Last=d.
				editor.putString("Early", prefs.getString("Mid", ""));
				editor.putString("Mid", prefs.getString("Last", ""));
				editor.putString("Last", new StringBuilder(String.valueOf(data.name)).append("/")
						.append(data.id).toString());
			}
		} else if (!data.name.equals("我的位置")) {
			//改变顺序
			if (prefs.getString("LastHotel", "").equals(
					new StringBuilder(String.valueOf(data.name)).append("/").append(data.id)
							.toString())) {
				// City mode keeps its own three slots under the Hotel-suffixed keys with the same
				// rotation, and never stores the "我的位置" entry.
				editor.putString("LastHotel", new StringBuilder(String.valueOf(data.name))
						.append("/").append(data.id).toString());
			} else if (prefs.getString("MidHotel", "").equals(
					new StringBuilder(String.valueOf(data.name)).append("/").append(data.id)
							.toString())) {
				editor.putString("MidHotel",
						prefs.getString("LastHotel", ""));
				editor.putString("LastHotel", new StringBuilder(String.valueOf(data.name))
						.append("/").append(data.id).toString());
			} else {
				editor.putString("EarlyHotel",
						prefs.getString("MidHotel", ""));
				editor.putString("MidHotel", prefs.getString("LastHotel", ""));
				editor.putString("LastHotel", new StringBuilder(String.valueOf(data.name))
						.append("/").append(data.id).toString());
			}
		}
		// commit writes synchronously, so history is saved before the caller sets the result and
		// finishes the activity.
		editor.commit();
	}

	//城市改变接口
	public interface CityChangeListener {
		public void onCitySelected(String city);
	}

	public void setListener(CityChangeListener l) {
		listener = l;
	}
//根据首字母快速定位列表位置
	@Override
	public int getPositionForSection(int section) {
		// Section 33 always maps to the top of the list.
		if (section == 33) {
			return 0;
		}

		// The section is compared as a character code with the upper-cased first letter of each
		// group title; the first match at index i returns i + 1, e.g. section 'B' (66) with the
		// first B title at index 5 gives 6.
		for(int i = 0; i < getCount(); i++)
		{ 
			if (cities.get(i).groupTitle.toUpperCase().charAt(0) == (section))
			{
				return i + 1;
			}
		}

		// Returned when no group title starts with that letter.
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section array is supplied, and getSectionForPosition reports 0 for every position.
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}
