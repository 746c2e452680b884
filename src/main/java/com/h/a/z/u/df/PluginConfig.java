/*
 * Holds process-wide plugin settings as mutable static fields, which load fills once from an
 * encrypted asset that is decrypted and parsed as JSON. It also offers typed helpers over a
 * private SharedPreferences file. load must run first, because it sets the cloud URL and app id
 * and supplies the context the preference helpers need; before that the helpers return defaults
 * and store nothing. The digit string CONF_SETTING keeps one mode per SETTING_IDX slot.
 */
package com.h.a.z.u.df;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.h.a.z.u.u.CommonUtil;

import org.json.JSONObject;

public final class PluginConfig {
	private static Context _context = null;

	public static int CONF_APPID = 0;
	public static String CONF_PLATFORM = "android";
	/**
	 * Holds one decimal digit per SETTING_IDX position, so PUSH at index 0 reads '2' as 2 and
	 * BANNER at index 1 reads 0.
	 */
	public static String CONF_SETTING = "20111111110";
	public static String CONF_PUSH_URL = "";
	public static String CONF_MORE_URL = "";

	/**
	 * Stays empty until load finds a cloud_url key, and the count, rank, title and verify
	 * callbacks all post to it.
	 */
	public static String CLOUD_API_URL = "";
	public static String RANK_URL = "";
	public static String HLAD_URL = "";
	
	public static String GOOGLE_MARKET="market://";
	public static String GOOGLE_MARKET_HTTPS="https://play.google.com/store/apps/";
	public static String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";
	/**
	 * Milliseconds. load replaces this with the timeout key or, when that key is missing, with
	 * 60000 rather than keeping 30000.
	 */
	public static int LOAD_TIME_OUT = 30 * 1000;
	public static boolean SHOW_MORE_IN_VEBVIEW=true;
	public static boolean HAS_CHK=false;
	public static String IO="";
	public static boolean HAS_RANK=false;
	public static boolean HAS_GOOGLE_SERVICE=false;
	public static boolean HAS_PAYMENT = false;
	
	public static int PUSH_SLEEP_TIME = 60 * 60 * 24;
	public static int REASK_PUSH_TIME = 60 * 60 * 24 * 10;

	public final static String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
	public final static String GOOGLE_SCHEME = "market://details?id=";
	public final static String GOOGLE_URL = "https://play.google.com/store/apps/details?id=";

	public final static String AMAZON_PACKAGE_NAME = "com.amazon.venezia";
	public final static String AMAZON_SCHEME = "amzn://aps/android?p=";
	public final static String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?s=";

	public static void InitializeComplete(Context context) {
	}

	private static JSONObject confObj = null;
	private static String confData = null;

	private static boolean hasInit = false;
	
	/**
	 * Becomes true after the first load even when decryption or parsing failed, since load then
	 * stores an empty JSON object.
	 */
	public static boolean hasInit() {
		return confObj != null;
	}
	
	public static void load(final Context context) {

		// Keeps the application context rather than the caller's, and only the first non-null one.
		if (_context == null && context != null) {
			_context = context.getApplicationContext();
		}
		
		// Only the first call reads the asset, and later calls change nothing, so fields set by
		// hand afterwards are not reset.
		if (confObj == null) {
			try {
				confData = CommonUtil.decrypt(context.getApplicationContext().getAssets().open("raw/cf"));
				confObj = new JSONObject(confData);
			} catch (Exception ex) {
				ex.printStackTrace();
				
				// On any failure an empty object is used, so each field below falls back to its
				// default.
				confObj = new JSONObject();
			}
			
			// Most keys fall back to the field's current value when absent, but timeout, has_gs,
			// more_in, chk and io use fixed defaults instead.
			GOOGLE_MARKET = confObj.optString("market", GOOGLE_MARKET);
			GOOGLE_MARKET_HTTPS = confObj.optString("mk_http", GOOGLE_MARKET_HTTPS);
			GOOGLE_PLAY_STORE_PACKAGE = confObj.optString("ps_pkg_name", GOOGLE_PLAY_STORE_PACKAGE);
			LOAD_TIME_OUT = confObj.optInt("timeout", 1000*60);
			HAS_GOOGLE_SERVICE = confObj.optInt("has_gs",0)==1;
			
			CONF_PUSH_URL = confObj.optString("hp_url", CONF_PUSH_URL);
			CONF_PLATFORM = confObj.optString("platform", CONF_PLATFORM);
			CONF_APPID = confObj.optInt("appid", CONF_APPID);
			
			RANK_URL = confObj.optString("rank_url",RANK_URL);
			HLAD_URL = confObj.optString("hlad_url",HLAD_URL);
			
			CLOUD_API_URL = confObj.optString("cloud_url",CLOUD_API_URL);
			
			HAS_RANK=CLOUD_API_URL.toLowerCase().startsWith("http");
			
			CONF_MORE_URL = confObj.optString("moreurl", CONF_MORE_URL);
			
			SHOW_MORE_IN_VEBVIEW=confObj.optInt("more_in",1)==1;
			HAS_CHK=confObj.optInt("chk", 1)==1;
			IO=confObj.optString("io","");
			
			// When payment is present, any non-zero value enables it and 0 disables it; when it is
			// absent, the current value is kept.
			HAS_PAYMENT=confObj.has("payment")?confObj.optInt("payment", 0)==0?false:true:HAS_PAYMENT;
			
			PUSH_SLEEP_TIME = confObj.optInt("sleep", PUSH_SLEEP_TIME);
			REASK_PUSH_TIME = confObj.optInt("reask", REASK_PUSH_TIME);
		}
	}

	public static JSONObject getConfObject() {
		return confObj;
	}
	
	public static String getConfData() {
		return confData;
	}
	
	/**
	 * An index past the string's end reads position 0 instead. With the 11-character default,
	 * EXIT_AD at index 9 reads '1' and returns 1.
	 */
	public static int getSetting(SETTING_IDX idx) {
		byte[] data = CONF_SETTING.getBytes();
		int i = idx.getIdx();
		return data[(i >= data.length) ? 0 : i] - '0';
	}
	
	/**
	 * Writes the mode as one digit character, and all modes are 0 to 8, so each fits. For example,
	 * setSetting(BANNER, ADMOB) turns "20111111110" into "23111111110". An out-of-range index
	 * overwrites position 0.
	 */
	public static void setSetting(SETTING_IDX idx, INTERSTITIAL_MODE value) {
		byte[] data = CONF_SETTING.getBytes();
		int i = idx.getIdx();
		data[(i >= data.length) ? 0 : i] = (byte)(value.getMode() + '0');
		CONF_SETTING = new String(data).trim();
	}
	
	public static enum SETTING_IDX {
		PUSH(0), BANNER(1), START_AD(2), PAUSE_AD(3), PASSLEVEL_AD(4), CUSTOM_AD(5), FREECOIN(6), AD_CLICK_EVENT(7), PUSH_CLICK_EVENT(8), EXIT_AD(9);
		private int idx;
		SETTING_IDX(int idx) {
			this.idx = idx;
		}
		public int getIdx() {
			return idx;
		}
	}
	
	public static enum INTERSTITIAL_MODE {
		DISABLE(0), RANDOM(1), MY(2), ADMOB(3), CHARTBOOST(4), WEBVIEW(5), MYAD_FULL(6), MESSAGEBOX(7), HL_FRONT(8);

		private int type;
		INTERSTITIAL_MODE(int type) {
			this.type = type;
		}
		public int getMode() {
			return type;
		}
		@Override
		public String toString() {
			String name;
			switch(type) {
			case 0:
				name = "DISABLE";
				break;
			case 2:
				name = "MY";
				break;
			case 3:
				name = "ADMOB";
				break;
			case 4:
				name = "CHARTBOOST";
				break;
			case 5:
				name = "WEBVIEW";
				break;
			case 6:
				name = "MYAD_FULL";
				break;
			case 7:
				name = "MESSAGEBOX";
				break;
			case 8:
				name="HL_FRONT";
				break;
			case 1:
			default:
				name = "RANDOM";
				break;
			}
			
			return name;
		}
		
		/**
		 * Inverse of getMode. Any code outside 0 to 8, such as -1 or 9, maps to RANDOM rather than
		 * throwing.
		 */
		public static INTERSTITIAL_MODE valueOf(int type) {
			INTERSTITIAL_MODE v;
			switch(type) {
			case 0:
				v = DISABLE;
				break;
			case 2:
				v = MY;
				break;
			case 3:
				v = ADMOB;
				break;
			case 4:
				v = CHARTBOOST;
				break;
			case 5:
				v = WEBVIEW;
				break;
			case 6:
				v = MYAD_FULL;
				break;
			case 7:
				v = MESSAGEBOX;
				break;
			case 8:
				v = HL_FRONT;
				break;
			case 1:
			default:
				v = RANDOM;
				break;
			}
			return v;
		}
	}

	private static SharedPreferences db = null;
	/**
	 * Opens the private ".SDK." preferences lazily and caches them. It returns null until load has
	 * stored a context, so until then each helper below does nothing or returns its default.
	 */
	private static SharedPreferences getDB() {
		if (db == null && _context != null) {
            db = _context.getSharedPreferences(".SDK.", Context.MODE_PRIVATE);
        }
		return db;
	}
	
	public static boolean hasDB(final String key) {
		SharedPreferences db = getDB();
		return db != null ? db.contains(key) : false;
	}
	
	public static void removeDB(final String key) {
		SharedPreferences db = getDB();
		if (db != null && db.contains(key)) {
			db.edit().remove(key).commit();
		}
	}
	
	public static void saveDB() {
		SharedPreferences db = getDB();
        if (db != null) db.edit().commit();
	}
	
	/**
	 * Counts putDB calls process-wide: calls 1 to 9 use apply on Gingerbread and later, and from
	 * the 10th call on each put commits synchronously.
	 */
	private static int _putCount = 0;

    @SuppressLint({ "CommitPrefEdits", "NewApi" })
    public static <T> void putDB(final String prefName, T pref) {
		try {

			SharedPreferences db = getDB();
			if (db != null ) {
				SharedPreferences.Editor e = db.edit();
				if (pref instanceof String)
					e.putString(prefName, (String) pref);
				else if (pref instanceof Integer) {
					e.putInt(prefName, (Integer) pref);
				} else if (pref instanceof Boolean) {
					e.putBoolean(prefName, (Boolean) pref);
				} else if (pref instanceof Long) {
					e.putLong(prefName, (Long) pref);
				} else if (pref instanceof Float) {
					e.putFloat(prefName, (Float) pref);
				}
				
				// after the first few puts always write synchronously
				if (_putCount++ >= 9)
					e.commit();
				else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					e.apply();
				} else {
					e.commit();
				}
			
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
			
	}

	
	/**
	 * When the key is missing, the default is both returned and committed, so later reads with
	 * another default still get the first one. For example, getDB("n", 5) followed by getDB("n",
	 * 7) returns 5 both times.
	 */
	public static int getDB(final String prefName, int defaultValue) {
		
		SharedPreferences db = getDB();
		if (db != null ) {
			if (db.contains(prefName))
				defaultValue = db.getInt(prefName, defaultValue);
			else
				db.edit().putInt(prefName, defaultValue).commit();
		}
		
		return defaultValue;
	}
	

	public static long getDB(final String prefName, long defaultValue) {
		SharedPreferences db = getDB();
		
		if (db != null ) {
			if (db.contains(prefName))
				defaultValue = db.getLong(prefName, defaultValue);
			else
				db.edit().putLong(prefName, defaultValue).commit();
		}
		

		
		return defaultValue;
	}

    public static String getDB(final String prefName, String defaultValue) {
    	SharedPreferences db = getDB();
        if (db != null) {
            if (db.contains(prefName))
                defaultValue = db.getString(prefName, defaultValue);
            else
            	db.edit().putString(prefName, defaultValue).commit();
        }
    
        return defaultValue;
    }

	public static boolean getDB(final String prefName,
			boolean defaultValue) {
		
		SharedPreferences db = getDB();
		if (db != null ) {
			if (db.contains(prefName))
				defaultValue = db.getBoolean(prefName, defaultValue);
			else 
				db.edit().putBoolean(prefName,defaultValue).commit();
		}
		
		return defaultValue;
	}
}
