/*
 * A full-screen popup over the hotel results list where the user types a keyword. On open it loads
 * saved search history from HotelKeyDao in the background and lists it. As text is typed,
 * SearchTextWatcher starts a CitySearchTask that fetches matching suggestions and swaps them into
 * the same list. Choosing a history row, a suggestion or the OK button writes into the host
 * activity's keyword or nearby condition, picked by queryType, and starts its search. The popup is
 * bound to a HotelQueryList, whose fields it resets and fills directly.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.adapter.HotelSelectAdapter;
import cn.com.belvirio.activity.hotel.adapter.HotelSelectTypeAdapter;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.db.HotelKeyDao;
import cn.com.belvirio.activity.hotel.model.CityItem;
import cn.com.belvirio.activity.hotel.model.HotelRecord;

import java.util.ArrayList;

//搜索框酒店关键字
public class HotelQuerySearchPopup extends PopupWindow {

    /**
     * Context
     */
    Context context;
    /**
     * 城市名字
     */
    String cityName;
    /**
     * 城市ID
     */
    String cityId;
    /**
     * 查询类型
     */
    int queryType;
    /**
     * 弹窗内容视图
     */
    private View contentView;
    /**
     * 搜索框
     */
    EditText searchEdit;
    /**
     * 清除KEY的图标
     */
    ImageView clearButton;
    /**
     * 确认提交
     */
    private TextView okButton;
    /**
     * 结果集listview
     */
    private ListView resultListView;
    /**
     * 关键字查询adapter
     */
    private HotelSelectTypeAdapter cityAdapter;
    /**
     * 查询的历史记录
     */
    private HotelSelectAdapter historyAdapter;
    /**
     * 关键字联动查询任务
     */
    CitySearchTask searchTask;
    /**
     * 关键字查询集合
     */
    ArrayList<CityItem> cityResults = new ArrayList<CityItem>();
    /**
     * 历史查询集合
     */
    ArrayList<HotelRecord> historyResults = new ArrayList<HotelRecord>();
    /**
     * HotelQueryList对象
     */
    HotelQueryList hotelQueryList;
    /**
     * 存储查询历史dao
     */
    private HotelKeyDao historyDao;

    /**
     * 初始化对象
     *
     * @param context Activity
     */
    public HotelQuerySearchPopup(Activity context, String cityName, String cityId) {
        super(context);
        this.context = context;
        this.cityName = cityName;
        this.cityId = cityId;

        // The content view is inflated without a parent and is sized to fill the screen below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_hotel_query_list, null);
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // Focusable is needed for the search box inside the popup to receive keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation_Top);
        // The ARGB colour is black with alpha 0xb0, so the screen behind stays partly visible.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        historyDao = new HotelKeyDao(context);
        // The context must be the HotelQueryList activity; any other Activity fails this cast.
        hotelQueryList = (HotelQueryList) context;
        // queryMode 1 maps to queryType 0, the keyword condition; every other mode maps to 1, the
        // nearby condition.
        if (hotelQueryList.queryMode == 1) {
            queryType = 0;
        } else {
            queryType = 1;
        }
        // 初始化view
        initViews();
        // 加载历史数据
        new HistoryLoadTask().execute();
    }

    /**
     * 初始化对象
     */
    private void initViews() {
        // Finds the views and attaches the text watcher and the clear and OK listeners. The result
        // list has no adapter until the history load finishes.
        searchEdit = (EditText) contentView.findViewById(R.id.et_query);
        clearButton = (ImageView) contentView.findViewById(R.id.btn_delete);
        okButton = (TextView) contentView.findViewById(R.id.btn_ok);
        resultListView = (ListView) contentView.findViewById(R.id.lv_query_result);
        resultListView.setVerticalScrollBarEnabled(false);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearButtonClickListener(this));
        okButton.setOnClickListener(new OkButtonClickListener(this));
    }

    /**
     * Prepares a fresh keyword search. Paging goes back to page 1, and the listed
     * keyword-condition fields plus the coordinate texts are blanked, so a new keyword is not
     * combined with the earlier price, style, business or coordinates.
     */
    final void resetHotelQuery() {
        hotelQueryList.currentPage = 1;
        hotelQueryList.requestPage = 1;
        hotelQueryList.inputCondition.priceRange = "";
        hotelQueryList.inputCondition.checkInText = "";
        hotelQueryList.inputCondition.styleCode = "";
        hotelQueryList.inputCondition.business = "";
        hotelQueryList.latitudeText = "";
        hotelQueryList.longitudeText = "";
    }

    /**
     * The nearby-search counterpart: paging returns to page 1, and the star, brand and zone fields
     * of nearCondition plus the coordinate texts are blanked.
     */
    final void resetCityQuery() {
        hotelQueryList.currentPage = 1;
        hotelQueryList.requestPage = 1;
        hotelQueryList.nearCondition.starCodes = "";
        hotelQueryList.nearCondition.brandText = "";
        hotelQueryList.nearCondition.brandCode = "";
        hotelQueryList.nearCondition.zone = "";
        hotelQueryList.latitudeText = "";
        hotelQueryList.longitudeText = "";
    }

    /**
     * 加载搜索历史任务
     */
    class HistoryLoadTask extends
            AsyncTask<Void, Void, ArrayList<HotelRecord>> {
        /**
         * Gives HistoryItemClickListener a way to reach the popup through the task.
         */
        final HotelQuerySearchPopup popup = HotelQuerySearchPopup.this;

        @Override
        protected ArrayList<HotelRecord> doInBackground(Void... params) {
            // Runs on a worker thread, so the database read stays off the UI thread.
            return loadHistory(params);
        }

        @Override
        protected void onPostExecute(
                ArrayList<HotelRecord> result) {
            // Runs on the UI thread after the read, where the list view may be touched.
            showHistory(result);
        }

        /**
         * 加载查询记录
         */
        protected ArrayList<HotelRecord> loadHistory(Void... params) {
            return historyDao.queryAll();
        }

        protected void showHistory(
                final ArrayList<HotelRecord> result) {
            // 超过10条时删除最后一条
            if (result.size() > 10) {
                // Only one record is dropped per load, from the end of the list and from the
                // database. 11 records become 10, while 13 become 12.
                historyDao.deleteByKey(result.get(result.size() - 1).hotelName);
                result.remove(result.size() - 1);
            }
            // historyResults is replaced, not filled, and HistoryItemClickListener looks positions
            // up in this list.
            historyResults = result;
            // 加载历史数据适配器
            historyAdapter = new HotelSelectAdapter(context, result);
            resultListView.setAdapter(historyAdapter);
            // The row listener is reset on every load, replacing the suggestion listener if one
            // was set.
            resultListView.setOnItemClickListener(new HistoryItemClickListener(this));
            super.onPostExecute(result);
        }
    }

    /**
     * 关键字联动查询任务
     */
    class CitySearchTask extends AsyncTask<String, Void, ArrayList<CityItem>> {
        /**
         * Gives SelectionItemClickListener a way to reach the popup through the task.
         */
        final HotelQuerySearchPopup queryPopup = HotelQuerySearchPopup.this;

        @Override
        protected ArrayList<CityItem> doInBackground(String... keywords) {
            // A task cancelled by SearchTextWatcher does not reach onPostExecute, so stale
            // suggestions do not replace newer ones.
            return searchCities(keywords);
        }

        @Override
        protected void onPostExecute(ArrayList<CityItem> results) {
            showSearchResults(results);
        }

        /**
         * Only keywords[0] is used.
         */
        protected ArrayList<CityItem> searchCities(String... keywords) {
            ArrayList<CityItem> cityItems = null;
            // Without a city id the task yields null, which empties the suggestion list.
            if (cityId == null || cityId.length() == 0) {
                return cityItems;
            }
            // The trailing 市 character is stripped from the field itself, so the shortened name
            // persists for later tasks. A name that becomes empty also yields null.
            if (cityName != null && cityName.endsWith("市")) {
                cityName = cityName.substring(0, (cityName.length() - 1));
            }
            if (cityName == null || cityName.length() == 0) {
                return cityItems;
            }
            cityItems = HotelApi.getHotelKeyList(keywords[0], cityName, cityId);
            return cityItems;
        }

        /**
         * A null result clears the list cityResults currently refers to and shows it empty. The
         * row listener is left as it was.
         */
        protected void showSearchResults(ArrayList<CityItem> results) {
            // 酒店根据关键字查询
            if (results == null) {
                cityResults.clear();
                cityAdapter = new HotelSelectTypeAdapter(context, cityResults);
                resultListView.setAdapter(cityAdapter);
                cityAdapter.notifyDataSetChanged();
            } else {
                // The field now refers to the task's list. The existing adapter is pointed at it
                // through setHotels, or an adapter is created on the first results.
                cityResults = results;
                if (cityAdapter == null) {
                    cityAdapter = new HotelSelectTypeAdapter(context, cityResults);
                    resultListView.setAdapter(cityAdapter);
                    cityAdapter.notifyDataSetChanged();
                } else {
                    cityAdapter.setHotels(cityResults);
                    resultListView.setAdapter(cityAdapter);
                    cityAdapter.notifyDataSetChanged();
                }
                // Rows now map positions into cityResults instead of historyResults.
                resultListView.setOnItemClickListener(new SelectionItemClickListener(this));
            }
            super.onPostExecute(results);
        }
    }
}
