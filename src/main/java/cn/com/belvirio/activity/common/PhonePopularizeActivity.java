/*
 * Shows the phone's contacts in a list with a side index bar and a search box. onCreate builds the
 * views, adds a floating label to the window manager for the side bar, and posts LoadContactsTask
 * so that loadContacts runs 100 ms later on the main thread. loadContacts reads two contact
 * sources into allContacts and groups them by index letter into matchedContacts. Only after that
 * does it wire up the search listener, adapter and side bar. searchContacts filters allContacts
 * for the search listener, and onDestroy removes the floating label added in onCreate.
 */
package cn.com.belvirio.activity.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.common.adapter.PhoneContactAdapter;
import cn.com.belvirio.activity.my12580.model.Account;
import cn.com.belvirio.ui.ContactsCustomSearchView;
import cn.com.belvirio.ui.SideBar;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * 手机通讯录推广
 */
public class PhonePopularizeActivity extends BaseActivity {

    /**
     * Handed to the side bar through setPositionView; it is added to the window manager rather
     * than the layout, so onDestroy must remove it or the window leaks.
     */
    private TextView positionText;
    private View headerView;
    private WindowManager windowManager;

    /**
     * Column positions within PROJECTION: the display name is at 0 and the number at 1.
     */
    private final static int NAME_INDEX = 0;
    private final static int NUMBER_INDEX = 1;

    /**
     * Columns requested by both contact queries; the cursors are read by index, so reordering
     * these entries changes which values are read.
     */
    private final static String[] PROJECTION = new String[]{
            Phone.DISPLAY_NAME, // 0
            Phone.NUMBER, // 1
            "",
            Phone.CONTACT_ID
    };

    TitleBar titleBar;
    ListView contactList;
    /**
     * Static, so these are shared across instances and reassigned by each onCreate and
     * loadContacts call.
     */
    public static SideBar sideBar;
    public static PhoneContactAdapter contactAdapter;
    /**
     * Created in onCreate on the main thread, so delayed posts run on that thread.
     */
    private Handler handler = null;

    ArrayList<Account> allContacts;    //所有联系人集合
    ArrayList<Account> matchedContacts; //筛选后的联系人集合

    /*侧边栏首字母集合*/
    String[] SIDE_BAR_LETTERS = {"#", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""};

    /**
     * Assigned in initTitleBar, which onCreate calls before loadContacts is posted, so it is set
     * by the time loadContacts uses it.
     */
    ContactsCustomSearchView searchView;  // 搜索框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TravelApplication.getInstance().addActivity(this);

        setContentView(R.layout.phone_popularize);
        // 键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //初始化标题(返回/搜索)
        initTitleBar();

        handler = new Handler();
        // 获得WindowManager的实例
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        contactList = (ListView) findViewById(R.id.lv_phone_list);
        // 获取头部内容
        headerView = LayoutInflater.from(this).inflate(R.layout.aaaaa, null);
        // The header is added before loadContacts calls setAdapter; older platform versions
        // require headers to be added before the adapter.
        contactList.addHeaderView(headerView);
        sideBar = (SideBar) findViewById(R.id.phoneSideBar);
        positionText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);

        // Not focusable and not touchable, so the floating label never takes input from the list
        // beneath it; the translucent format lets it overlay the list.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(positionText, layoutParams);
        sideBar.setPositionView(positionText);

        //加载联系人
        TimerTask loadContactsTask = new LoadContactsTask(this);
        // Deferred by 100 ms through the main-thread handler, so the query runs after onCreate
        // returns but still on the UI thread.
        handler.postDelayed(loadContactsTask, 100);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the addView in onCreate, and runs before super.onDestroy.
        windowManager.removeView(positionText);
        super.onDestroy();
    }

    /**
     * 加载联系人
     */
    final Boolean loadContacts() {
        // Shared by both read loops; it holds the last number read.
        String strPhoneNo = "";

        //从手机联系人取数据
        allContacts = new ArrayList<Account>();
        // Any exception from the first source, including one from a null cursor, ends this block
        // silently, and contacts added so far stay in allContacts.
        try {
            Cursor phoneCursor = getContentResolver().query(Phone.CONTENT_URI, PROJECTION, null,
                    null, null);
            // Hands the cursor to the activity to manage; it is also closed explicitly after the
            // loop.
            startManagingCursor(phoneCursor);
            while (phoneCursor.moveToNext()) {
                // 得到联系人姓名和号码
                String strName = phoneCursor.getString(NAME_INDEX);
                // Rows with a blank name are skipped; the number is not checked in this loop and
                // may be null.
                if (StringUtils.isBlank(strName)) {
                    continue;
                }
                strName = strName.trim();
                strPhoneNo = phoneCursor.getString(NUMBER_INDEX);

                // The index letter is the upper-cased first character of the name's pinyin, so a
                // name whose pinyin is zhangsan gets Z; an empty pinyin result throws here, which
                // in this loop ends the whole block through the catch.
                String strLetter = StringUtils.toPinyin(strName.replaceAll("", "")).substring(0, 1).toUpperCase();
                String strSpell = StringUtils.toPinyin(strName.replaceAll("", ""));

                Account user = new Account(strName, strPhoneNo, strSpell, strLetter);

                strName = strName.replaceAll("", "");
                String strAbbr = "";
                String strTemp = "";
                // Builds the abbreviation from the lower-cased first pinyin letter of each
                // character: characters giving zhang and san yield zs, matching the search hint.
                for (int j = 0; j < strName.length(); j++) {
                    strTemp = strName.substring(j, j + 1);
                    strAbbr += StringUtils.toPinyin(strTemp).substring(0, 1).toLowerCase();
                }

                // A contact is added only when it is not already present by Account.equals and its
                // userName has at least 11 characters; the abbreviation is set only on accepted
                // entries.
                if (!allContacts.contains(user) && user.userName.length() >= 11) {
                    user.nickname = strAbbr;
                    allContacts.add(user);
                }
            }
            phoneCursor.close();
        } catch (Exception e) {
            //读取失败时忽略，继续读取下面的数据
        }

        //读取另一处联系人数据
        Uri uri = Uri.parse("");
        // The second source is queried with the same projection. A null cursor skips it, but an
        // exception here is not caught and leaves the method.
        Cursor cursor = getContentResolver().query(uri, PROJECTION, null, null, null);
        String strB = "";
        if (cursor != null) {
            while (cursor.moveToNext()) {
                strPhoneNo = cursor.getString(1);
                // Unlike the first loop, rows are also skipped here when the number is empty.
                if (TextUtils.isEmpty(strPhoneNo) || StringUtils.isBlank(cursor.getString(0))) {
                    continue;
                }
                String strName = cursor.getString(0).trim();
                strB = StringUtils.toPinyin(strName.replaceAll("", ""));
                String strLetter = StringUtils.toPinyin(strName.replaceAll("", "")).substring(0, 1).toUpperCase();
                Account user = new Account(strName, strPhoneNo, strB, strLetter);

                strName = strName.replaceAll("", "");
                String strAbbr = "";
                String strTemp = "";
                for (int j = 0; j < strName.length(); j++) {
                    strTemp = strName.substring(j, j + 1);
                    strAbbr += StringUtils.toPinyin(strTemp).substring(0, 1).toLowerCase();
                }

                // Unlike the first loop, the nickname is set before the duplicate and length
                // check.
                user.nickname = strAbbr;
                if (!allContacts.contains(user) && user.userName.length() >= 11) {
                    allContacts.add(user);
                }
            }
            cursor.close();
        }

        // Orders matchedContacts by SIDE_BAR_LETTERS: for each letter in array order, every
        // contact whose certNo equals it is appended. Contacts matching no letter are left out,
        // and a letter listed more than once adds its contacts once per occurrence.
        matchedContacts = new ArrayList<Account>();
        //将索引集合包含的数据放到数据集合中
        for (String strName : SIDE_BAR_LETTERS) {
            for (Account contact : allContacts) {
                if (strName.equals(contact.certNo)) {
                    matchedContacts.add(contact);
                }
            }
        }

        // 设置监听搜索框
        searchView.setTextChangedListener(new ContactSearchListener(this));

        // The adapter shows matchedContacts rather than allContacts; the side bar is pointed at
        // the list only after the adapter is set.
        contactAdapter = new PhoneContactAdapter(this, matchedContacts, null);
        contactList.setAdapter(contactAdapter);
        sideBar.setListView(contactList);

        // The only return, and it returns true; failures in the first source are swallowed above.
        return true;
    }

    /**
     * 标题
     */
    private void initTitleBar() {
        titleBar = getTitleBar();
        titleBar.setTitle("");
        //设置返回按钮
        ImageButton ibLeft = titleBar.getLeftButton();
        ibLeft.setImageResource(R.drawable.top_back);
        ibLeft.setOnClickListener(new PopularizeBackListener(this));

        //搜索框
        searchView = (ContactsCustomSearchView) findViewById(R.id.ui_search_view);
        searchView.getSearchEdit().setHint("请输入张三、zs或zhangsan");

    }

    /**
     * 搜索联系人
     */
    final ArrayList<Account> searchContacts(String strName) {
        // Collects each contact for which the query exactly equals one of these: userId,
        // lower-cased certType, the first character of userId, the lower-cased first character of
        // certType, or the lower-cased nickname. A contact with nickname zs matches the query zs
        // but not z or ZS through that field, since the query itself is not lower-cased.
        ArrayList<Account> matched = new ArrayList<Account>();
        boolean bTemp = false;
        for (Account contact : allContacts) {
            // The non-short-circuit | evaluates all five tests; a null field throws, and an empty
            // userId or certType throws on substring.
            bTemp =
                    strName.equals(contact.userId) |
                            strName.equals(contact.certType.toLowerCase()) |
                            strName.equals(contact.userId.substring(0, 1)) |
                            strName.equals(contact.certType.substring(0, 1).toLowerCase()) |
                            strName.equals(contact.nickname.toLowerCase());

            if (bTemp) {
                matched.add(contact);
            }
        }
        return matched;
    }

}
