/*
 * Copies a SQLite database bundled as a raw resource into a databases folder under the app storage
 * base path, then opens it. open resolves the target through fileAt, which first creates the
 * folder. It copies the resource only when the file is missing, then opens the file. Every failure
 * is logged and turns into a null return.
 */
package cn.com.belvirio.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.utils.AppStorageUtil;
import cn.com.belvirio.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SysDatabaseCopier {
	private final static String logTag = SysDatabaseCopier.class
			.getSimpleName();
	private final static String dbFileName = "huitravel_sys.sqlite";
	private final static String dbDirPath = AppStorageUtil.getBasePath() + "/"
			+ "databases/";
	private static int dbVersion = 3;
	private static String dbFilePath = dbDirPath + "/" + dbFileName;
	Context context;
	SharedPreferences prefs;
	private SQLiteDatabase database;

	public SQLiteDatabase open() {
		SQLiteDatabase db = null;
		File f = null;
		try {

			f = fileAt(dbDirPath + "/", dbFileName);
			LogUtils.log(logTag, f.length() + " ---------------");
			if (!f.exists()) {
				// Copying into a .tmp file and renaming it afterwards keeps a half-written copy
				// away from the final name, which the exists check above would treat as complete.
				File tmp = new File(f.getPath() + ".tmp");
				// If a .tmp file remains from an interrupted copy, createNewFile returns false,
				// and the FileOutputStream below truncates it anyway.
				tmp.createNewFile();
				InputStream is = context.getResources().openRawResource(
						R.raw.huitravel_sys);

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(tmp.getPath());
					byte[] buffer = new byte[8 * 1024];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					// sync forces the bytes to storage before the rename gives the file its real
					// name.
					fos.getFD().sync();
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} finally {
						// The nested finally closes the resource stream even when closing the
						// output throws.
						is.close();
					}
				}
				if (!tmp.renameTo(f)) {
					throw new IOException("rename failed: " + tmp.getPath());
				}
			}

			db = SQLiteDatabase.openOrCreateDatabase(f.getPath(), null);
		} catch (IOException e) {
			LogUtils.log(logTag, e.getMessage());
		} catch (Exception e) {
			LogUtils.log(logTag, e.getMessage());
			LogUtils.log(logTag, e.getMessage());
		}

		// Callers must check for null: any exception above, including a failed rename, leaves db
		// unset.
		return db;
	}

	public SysDatabaseCopier(Context context) {
		this.context = context;
	}

	private void copyDbFromRaw() throws Exception {
		InputStream in = context.getResources().openRawResource(
				R.raw.huitravel_sys);

		File f1 = new File(dbFilePath);

		File f = new File(dbDirPath);
		if (!f.exists() && !f.mkdir()) {
			throw new Exception("创建失败");
		}

		try {
			if (!f1.exists()) {
				OutputStream os = new FileOutputStream(dbFilePath);
				byte[] buffer = new byte[1024];
				int c = 0;
				while ((c = in.read(buffer)) > 0) {
					os.write(buffer, 0, c);
				}
				os.close();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 确保 path 目录存在，返回该目录下名为 name 的文件
	 */
	public File fileAt(String path, String name) {
		File file = null;
		ensureDir(path);
		try {
			file = new File(path + name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 确认路径 path 是否存在，不存在则创建
	 */
	public void ensureDir(String path) {
		try {
			File file = new File(path);
			// mkdir creates only the last folder; if a parent is missing, it returns false without
			// an exception, and the later file write fails.
			if (!file.exists()) {
				file.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
