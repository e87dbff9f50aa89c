/*
 * Keeps the local base-data SQLite database current. isUpdate compares the packaged DB_VERSION
 * meta-data with the version stored in the databaseInfo preferences and deletes the old file when
 * the package is newer. checkVersion sends the known version to the server through
 * CheckVersionTask, which starts DownloadDbTask with the first returned entry's URL. The download
 * writes a temporary file, renames it over the database file and only then stores the new version.
 */
package cn.com.belvirio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.belvirio.activity.sysdata.VersionInfo;
import cn.com.belvirio.activity.sysdata.VersionResponse;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.AppStorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseUpdater {
    private Context context = null;
    /**
     * progressLayout and progressBar are only set by the three-argument constructor, and
     * DownloadDbTask shows, updates and hides them, so downloads rely on that constructor.
     */
    private RelativeLayout progressLayout = null;
    private ProgressBar progressBar = null;
    /**
     * Resolved once when the class loads, so a later change to the storage root does not move the
     * database directory.
     */
    private static String dbDirPath = AppStorageUtil.getRootPath() + "/databases/";
    private static String dbFileName = "huitravel_sys.sqlite";
    /**
     * Downloads land in this file first and are renamed to dbFileName only after the whole body is
     * written, so a broken download leaves the existing database file in place.
     */
    private static String tempDbFileName = "temporary_huitravel_sys.sqlite";
    /**
     * Set by checkVersion to the locally known version, then replaced with the server's version in
     * handleVersionResult; onDownloadFinished saves whatever it holds on success.
     */
    private String dbVersion = "";	// 最新数据库版本号
    SharedPreferences prefs;

    // 构造函数
    public DatabaseUpdater(Context context) {
        this.context = context;
    }

    public DatabaseUpdater(Context context, RelativeLayout progressLayout, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
    }

    // 比较安装包中的数据库版本与已记录的版本，安装包版本较新时删除旧数据库文件并记录新版本
    public boolean isUpdate() {
        String current_version = "";
        prefs = context.getSharedPreferences("databaseInfo", Context.MODE_PRIVATE);
        String sharePref_version = prefs.getString("dbVersion", "");
        // With no stored version nothing has been recorded yet, so it reports true without
        // touching any files.
        if (sharePref_version.equals("")) {
            return true;
        }

        try {
            current_version = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("DB_VERSION").toString();

        } catch (PackageManager.NameNotFoundException e) {
            current_version = "";
        }
        // Both versions are truncated to whole numbers before comparing. Stored "2.0" against
        // packaged "3.5" gives 2 and 3, so the old file is deleted; "2.1" against "2.9" gives 2
        // for both and counts as not newer.
        int currentDbVersion = (int) Double.parseDouble(current_version);
        int sharePref = (int) Double.parseDouble(sharePref_version);
        if (currentDbVersion <= sharePref) {
            return true;
        }

        // The new version is recorded only if the delete succeeds. A missing file or a failed
        // delete returns false and keeps the old stored version.
        File dbFile = new File(dbDirPath, dbFileName);
        if (dbFile.exists()) {
            boolean isDeleted = dbFile.delete();
            if (isDeleted) {
                prefs = context.getSharedPreferences("databaseInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dbVersion", current_version);
                editor.commit();
                return true;
            }
        }
        return false;
    }

    // 判断是否有新版本
    public void checkVersion() {

        prefs = context.getSharedPreferences("databaseInfo", Context.MODE_PRIVATE);
        dbVersion = prefs.getString("dbVersion", "");
        // Without a stored version the packaged DB_VERSION is sent, or "1.0" if the package lookup
        // fails.
        if (dbVersion.equals("")) {
            try {

                dbVersion = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.get("DB_VERSION").toString();
            } catch (PackageManager.NameNotFoundException e) {
                dbVersion = "1.0"; // 如果出现异常则将当前最新版本号设置为1.0

            }
        }
        // Builds the request body {"infoList":[{"dataType":"sqt000","version":dbVersion}]}, which
        // is handed to the task as a string.
        JSONObject param1 = new JSONObject();
        JSONArray param2 = new JSONArray();
        JSONObject param3 = new JSONObject();
        try {
            param3.put("dataType", "sqt000");
            param3.put("version", dbVersion);
            param2.put(param3);
            param1.put("infoList", param2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CheckVersionTask().execute(param1.toString());

    }

    /**
     * Runs the version request on a background thread and handles the reply on the main thread,
     * where it may show a toast or start the download.
     */
    class CheckVersionTask extends AsyncTask<String, Integer, VersionResponse> {

        @Override
        protected VersionResponse doInBackground(String... params) {
            return requestVersionInfo(params);
        }

        @Override
        protected void onPostExecute(VersionResponse result) {
            handleVersionResult(result);
        }

        protected VersionResponse requestVersionInfo(String... params) {
            VersionResponse version = fetchVersionInfo(params[0]);
            return version;
        }

        protected void handleVersionResult(VersionResponse versionTmp) {
            super.onPostExecute(versionTmp);
            // There are three outcomes. No reply gives the no_result toast, the timeout text gives
            // the network_slow_info toast, and a reply with at least one entry starts the
            // download; an empty list does nothing.
            if (versionTmp == null) {
                DialogUtils.showLongToast(context, context.getResources().getString(R.string.no_result));
            } else if (versionTmp.errorMsg.equals("连接超时")) {
                DialogUtils.showLongToast(context, context.getResources().getString(R.string.network_slow_info));
            } else if (versionTmp != null && versionTmp.infoList.size() != 0) {
                // Only the first entry is used. dbVersion is assigned after execute, yet before it
                // is read, because the download's completion is delivered later to this same main
                // thread.
                new DownloadDbTask().execute(versionTmp.infoList.get(0).url);
                dbVersion = versionTmp.infoList.get(0).version;
            }
        }

        /**
         * Sends the request JSON under the key "data" and turns the reply into a VersionResponse.
         * An empty reply gives null, the timeout text gives a response with only errorMsg set, and
         * anything else is parsed field by field.
         */
        public VersionResponse fetchVersionInfo(String param) {

            VersionResponse result = null;
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("data", param);
            String info = HttpUtil.requestTimed(
                    "http://api.service.example:8060/api/msg/getSysBaseDataVer?",
                    data, 1);
            if (TextUtils.isEmpty(info)) {
                result = null;
            } else {
                result = new VersionResponse();
                if (info.equals("连接超时")) {
                    result.errorMsg = "连接超时";
                } else {
                    try {
                        JSONObject json = new JSONObject(info);

                        result.result = json.optString("result");
                        result.errorCode = json.optString("errorCode");
                        result.errorMsg = json.optString("errorMsg");
                        result.msg = json.optString("msg");
                        // Entries are read only when result is exactly "true"; missing keys become
                        // empty strings through optString.
                        if (result.result.equals("true")) {
                            JSONArray jsonCategoriesArray = json.getJSONArray("infoList");
                            for (int i = 0; i < jsonCategoriesArray.length(); i++) {
                                JSONObject jsonCategoryTmp = jsonCategoriesArray.optJSONObject(i);
                                VersionInfo item = new VersionInfo();
                                item.dataType = jsonCategoryTmp.optString("dataType");
                                item.version = jsonCategoryTmp.optString("version");
                                item.oldVersion = jsonCategoryTmp.optString("oldVersion");
                                item.checkValue = jsonCategoryTmp.optString("checkValue");
                                item.url = jsonCategoryTmp.optString("url");
                                item.updateTime = jsonCategoryTmp.optString("updateTime");
                                item.updateTimeStr = jsonCategoryTmp.optString("updateTimeStr");
                                result.infoList.add(item);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return result;
        }

    }

    /**
     * Downloads the database on a background thread while progressBar inside progressLayout shows
     * the progress; the Boolean result decides the toast and whether the new version is stored.
     */
    class DownloadDbTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return downloadDatabase(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDownloadFinished(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        // 下载数据库文件，并按下载百分比发布进度
        protected Boolean downloadDatabase(String... params) {
            float total, cur = 0;
            int downLoadTmp, prSet = 0;
            boolean result = true;
            HttpGet downLoadRequest = new HttpGet(params[0]);
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = httpClient.execute(downLoadRequest);
                if (response.getStatusLine().getStatusCode() == 200) {
                    File dbFileParentFolder = new File(dbDirPath);
                    if (!dbFileParentFolder.exists() && !dbFileParentFolder.mkdirs()) {
                        DialogUtils.showLongToast(context, "创建文件夹失败!");
                        return false;
                    } else {
                        File dbFile = new File(dbFileParentFolder, tempDbFileName);
                        FileOutputStream fout = new FileOutputStream(dbFile);
                        total = response.getEntity().getContentLength();
                        InputStream is = response.getEntity().getContent();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            cur += len;
                            downLoadTmp = (int) (cur / total * 100);
                            // cur counts the bytes read and prSet counts the updates already
                            // published. An update is published when the percentage is more than
                            // one above prSet, or reaches 100. With a 102400-byte body read 1024
                            // bytes at a time, at 1% the test 0 > 0 fails, at 2% the test 1 > 0
                            // publishes and sets prSet to 1, and at 3% the test 2 > 1 publishes.
                            if (downLoadTmp - 1 > prSet || downLoadTmp == 100) {
                                prSet++;
                                publishProgress(downLoadTmp);
                            }
                            fout.write(buffer, 0, len);
                        }
                        is.close();
                        fout.close();
                        // The rename replaces the database file, and its success becomes the task
                        // result.
                        result = dbFile.renameTo(new File(dbFileParentFolder, dbFileName));
                    }
                } else {
                    result = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        }

        protected void updateProgress(Integer... values) {
            super.onProgressUpdate(values);
            progressBar.setProgress(values[0]);
        }

        protected void onDownloadFinished(Boolean result) {
            super.onPostExecute(result);
            // On success the server's version is saved so later checks send it. On failure the
            // preference keeps the old version and the progress layout stays visible.
            if (result) {
                Toast.makeText(context, "更新完成", Toast.LENGTH_SHORT).show();
                SharedPreferences prefs = context.getSharedPreferences("databaseInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dbVersion", dbVersion);
                editor.commit();

                progressLayout.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, "更新失败，请检查网络或重试。。。", Toast.LENGTH_SHORT).show();
            }

        }

    }
}
