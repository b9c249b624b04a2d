/*
 * Stores and reads values in named private SharedPreferences files on the caller's Context. Every
 * write goes through commit, and every read opens the file fresh, so the class keeps no copy of
 * any value. The typed helpers serialize beans to strings with BeanClassTool and keep them under
 * fixed file and key pairs. On reads, an empty string becomes null. The file "user_login_data"
 * holds the login bean, user bean, sid, user id and IMEI together. The later short methods are
 * aliases that route back to the general save, get and clear methods.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.BeanClassTool;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.app.BaseApplication;

import java.io.Serializable;
import java.util.Map;

public class SharedPreferenceTool {
    public static SharedPreferenceTool instance = null;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards. The class
     * has no other fields, so every helper behaves the same whichever instance runs it.
     */
    public static SharedPreferenceTool getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceTool();
        }
        return instance;
    }

    /**
     * commit writes synchronously, so a read straight after this call sees the new value. Its
     * boolean result is ignored.
     */
    public void saveString(String fileName, String key, String value, Context context) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public void saveBoolean(String fileName, String key, boolean value, Context context) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * The runtime type picks the typed put. A value of any other type, such as a Double or null,
     * is not stored at all. Each branch opens its own editor and commits.
     */
    public void saveValue(String fileName, String key, Object value, Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (value instanceof String) {
            sharedPreferences.edit().putString(key, (String) value).commit();
        } else if (value instanceof Integer) {
            sharedPreferences.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof Long) {
            sharedPreferences.edit().putLong(key, (Long) value).commit();
        } else if (value instanceof Float) {
            sharedPreferences.edit().putFloat(key, (Float) value).commit();
        } else if (value instanceof Boolean) {
            sharedPreferences.edit().putBoolean(key, (Boolean) value).commit();
        }
    }

    /**
     * An absent key reads back as an empty string, not null. That is why the bean readers below
     * test with TextUtils.isEmpty.
     */
    public String getString(String fileName, String key, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
    /**
     * A null or empty map does nothing. Each entry gets its own editor and commit, so entries are
     * written one by one rather than as one batch. The type rules are the same as in saveValue.
     */
    public void saveAll(String fileName, Map<String, Object> map, Context context) {
        if (map != null && !map.isEmpty()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value instanceof String) {
                    sharedPreferences.edit().putString(key, (String)value).commit();
                } else if (value instanceof Integer) {
                    sharedPreferences.edit().putInt(key, (Integer)value).commit();
                } else if (value instanceof Long) {
                    sharedPreferences.edit().putLong(key, (Long)value).commit();
                } else if (value instanceof Float) {
                    sharedPreferences.edit().putFloat(key, (Float)value).commit();
                } else if (value instanceof Boolean) {
                    sharedPreferences.edit().putBoolean(key, (Boolean)value).commit();
                }
            }

        }
    }
    /**
     * Reads false for an absent key. SharedPreferences throws ClassCastException if the key holds
     * a non-boolean.
     */
    public Boolean getBoolean(String fileName, String key, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Same read as getBoolean; an absent key gives false.
     */
    public Boolean getBooleanValue(String fileName, String key, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * The default is 0. A key that was stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public int getInt(String fileName, String key, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);

    }

    /**
     * The default is 0.0F when the key is absent.
     */
    public Float getFloat(String fileName, String key, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getFloat(key, 0.0F);
    }

    /**
     * The default is 0L when the key is absent.
     */
    public Long getLong(String fileName, String key, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public Map<String, Object> getAll(String fileName, Context context) {
        // The cast is needed because the platform returns Map<String, ?>. The result is the whole
        // file, with each value in the type it was stored as.
        return (Map<String, Object>)context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getAll();
    }
    public void clearPrefs(String fileName, Context context) {
        // Removes every key in the named file and leaves other files alone.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The user bean sits in "user_login_data" next to login_data, user_sid, user_id and imei, so
     * clearing that file drops all of them at once.
     */
    public void saveUserInfo(Context context, UserInfoBean userInfo) {
        String str = BeanClassTool.serialize(userInfo);
        getInstance().saveString("user_login_data", "user_data", str, context);
    }

    public void saveLoginInfo(Context context, LoginNewBean loginNewBean) {
        String str = BeanClassTool.serialize(loginNewBean);
        getInstance().saveString("user_login_data", "login_data", str, context);
    }

    /**
     * Returns null when nothing was saved. Otherwise it casts the deserialized object, so data of
     * another class under this key would throw ClassCastException.
     */
    public LoginNewBean getLoginInfo(Context context) {
        String str =  getInstance().getString("user_login_data", "login_data", context);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return (LoginNewBean) BeanClassTool.deserialize(str);
    }

    public UserInfoBean getUserInfo(Context context) {
        String str =  getInstance().getString("user_login_data", "user_data", context);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return (UserInfoBean) BeanClassTool.deserialize(str);
    }

    /**
     * Shares the "user_push_data" file with the push token.
     */
    public void savePushMsgInfo(Context context, PushMsgInfoBean infoBean) {
        String str = BeanClassTool.serialize(infoBean);
        getInstance().saveString("user_push_data", "push_data", str, context);
    }

    public PushMsgInfoBean getPushMsgInfo(Context context) {
        String str =  getInstance().getString("user_push_data", "push_data", context);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return (PushMsgInfoBean) BeanClassTool.deserialize(str);
    }

    public void savePushToken(Context context, String token) {
        getInstance().saveString("user_push_data", "push_token", token, context);
    }

    public String getPushToken(Context context) {
        return  getInstance().getString("user_push_data", "push_token", context);
    }

    public void savePackageStr(Context context, String allPackageStr) {
        // The whole comma-joined list is logged before it is saved.
        LogUtils.e("allPackageStr: " + allPackageStr);
        getInstance().saveString("user_package_data", "package_data", allPackageStr, context);
    }

    public String getPackageStr(Context context) {
        return  getInstance().getString("user_package_data", "package_data", context);
    }

    /**
     * Splits on commas, so "a,b" gives ["a", "b"]. A key that was never saved reads "", and
     * splitting that gives a one-element array holding "".
     */
    public String[] getPackageArray(Context context) {
        String allPackageStr =  getInstance().getString("user_package_data", "package_data", context);
        if (allPackageStr == null) {
            return null;
        }
        String[] allPackageArr = allPackageStr.split(",");
        return allPackageArr;
    }

    public void saveUserSid(Context context, Serializable sid) {
        String sidSerializable = BeanClassTool.serialize(sid);
        getInstance().saveString("user_login_data", "user_sid", sidSerializable, context);
    }

    /**
     * Generic form of saveUserSid: any Serializable is stored as its serialized string under the
     * given file and key.
     */
    public void saveSerializable(Context context, String fileName, String key, Serializable sid) {
        String sidSerializable = BeanClassTool.serialize(sid);
        getInstance().saveString(fileName, key, sidSerializable, context);
    }

    /**
     * SplashDownLoadUtil writes this value as comma-joined "url&&&path" pairs.
     */
    public void saveImagePaths(Context context, String imagepaths) {
        getInstance().saveString("imagepaths_data", "imagepaths", imagepaths, context);
    }

    public String getImagePaths(Context context) {
        return  getInstance().getString("imagepaths_data", "imagepaths", context);
    }

    /**
     * The int is boxed to Integer, so saveValue stores it with putInt and getInt can read it
     * back. An absent key gives 0.
     */
    public void saveSimCode(Context context, int simCode) {
        LogUtils.e("saveSimCode: " + simCode);
        getInstance().saveValue("app_cfg_data", "sim_code", simCode, context);
    }

    /**
     * Reads 0 until saveSimCode has run.
     */
    public int getSimCode(Context context) {
        return  getInstance().getInt("app_cfg_data", "sim_code", context);
    }

    public void saveUserId(Context context, String userid) {
        LogUtils.e("saveUserId: " + userid);
        getInstance().saveString("user_login_data", "user_id", userid, context);
    }

    /**
     * A user id that was never saved comes back as an empty string.
     */
    public String getUserId(Context context) {
        String userid =  getInstance().getString("user_login_data", "user_id", context);
        if (userid == null) {
            return null;
        }
        return userid;
    }

    public void saveImei(Context context, String imei) {
        LogUtils.e("saveIMEI: " + imei);
        getInstance().saveString("user_login_data", "imei", imei, context);
    }

    public String getImei(Context context) {
        String imei =  getInstance().getString("user_login_data", "imei", context);
        if (imei == null) {
            return null;
        }
        return imei;
    }

    /**
     * Stored in the file "user_task_setting", which is separate from the "task_setting" file used
     * for the reward time.
     */
    public void saveTaskSetting(Context context, TaskSettingBean taskSettingBean) {
        String settings = BeanClassTool.serialize(taskSettingBean);
        getInstance().saveString("user_task_setting", "task_setting", settings, context);
    }

    public TaskSettingBean getTaskSetting(Context context) {
        String str =  getInstance().getString("user_task_setting", "task_setting", context);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return (TaskSettingBean) BeanClassTool.deserialize(str);
    }

    public void saveFileOpenTime(Context context, String time) {
        getInstance().saveString("file_setting", "open_time", time, context);
    }

    public String getFileOpenTime(Context context) {
        return  getInstance().getString("file_setting", "open_time", context);
    }

    public void saveHumorOpenTime(Context context, String time) {
        getInstance().saveString("humor_file_setting", "humor_open_time", time, context);
    }

    public String getHumorOpenTime(Context context) {
        return  getInstance().getString("humor_file_setting", "humor_open_time", context);
    }

    /**
     * The file here is "task_setting", not the "user_task_setting" file that holds the task bean.
     */
    public void saveRewardTime(Context context, String time) {
        getInstance().saveString("task_setting", "RewardTime", time, context);
    }

    public String getRewardTime(Context context) {
        return  getInstance().getString("task_setting", "RewardTime", context);
    }

    public void saveShareFirst(Context context, boolean shareFirst) {
        // The boolean is boxed to Boolean, so saveValue takes the putBoolean branch that
        // getShareFirst reads.
        getInstance().saveValue("user_share_setting", "share_first", shareFirst, context);
    }

    public boolean getShareFirst(Context context) {
        return getInstance().getBoolean("user_share_setting", "share_first", context);
    }

    public void saveLastReadTime(Context context, long lastReadTime) {
        // The long is boxed to Long, so saveValue stores it with putLong. Reads give 0 until it is
        // set.
        getInstance().saveValue("user_operation_info", "last_read_time", lastReadTime, context);
    }

    public long getLastReadTime(Context context) {
        return getInstance().getLong("user_operation_info", "last_read_time", context);
    }

    public void putString(String fileName, String key, String value, Context context) {
        saveString(fileName, key, value, context);
    }

    public void put(String fileName, String key, int value, Context context) {
        // The int is boxed to Integer and stored with putInt.
        saveValue(fileName, key, value, context);
    }

    /**
     * Clears the entire named file, not a single key.
     */
    public void remove(String fileName, Context context) {
        clearPrefs(fileName, context);
    }

    public String getLastRewardTime(Context context) {
        return getRewardTime(context);
    }

    public LoginNewBean getConfig(Context context) {
        return getLoginInfo(context);
    }

    /**
     * Uses the application instance as the Context, so callers need not pass one.
     */
    public LoginNewBean getLoginBean() {
        return getLoginInfo(BaseApplication.getInstance());
    }

    public void saveLoginBean(LoginNewBean loginNewBean) {
        saveLoginInfo(BaseApplication.getInstance(), loginNewBean);
    }
}
