/*
 * Process-wide holder built as a one-constant enum that mixes in-memory caches (fonts, Gson,
 * channel config, referrer, event types, reason list) with SharedPreferences reads and writes
 * through SharedPreferenceTool for the session id, login state and a first-launch marker. Several
 * methods fall back to BaseApplication.appContext, so the application context must be set before
 * they run. openLogin, isLogin and getLoginType all read the stored LoginNewBean and treat
 * isLoginType "Y" as logged in. getPingSidUrl combines the stored sid with package and locale
 * parameters to build content URLs, and setNetworkOrNoDataView toggles two placeholder layouts.
 */
package com.peldavia.news.config;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.BeanClassTool;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peldavia.news.bean.ChannelConfigBean;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.LoginSid;
import com.peldavia.news.bean.ReasonListBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.utils.EncryptUtils;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.login.LoginActivity;

import java.util.List;

public enum ConfigSingleton {

    INSTANCE;

    /**
     * These three values are the only ones setNetworkOrNoDataView compares its type argument
     * against.
     */
    public static final String isNetworkView = "isNetworkView";
    public static final String isNoDataView = "isNoDataView";
    public static final String isDataView = "isDataView";
    private String packageName;
    /**
     * Starts as "" rather than null; TextUtils.isEmpty treats both as empty, so the first
     * getReferrer call goes to storage.
     */
    private String utm_source = "";
    private EncryptUtils dataConversionUtil;
    /**
     * Holds the last sid read or saved. getSid returns it unchanged only when neither stored
     * source has a value, so it can be null at start or "" after clearSid.
     */
    private String sid = null;
    /**
     * Public static and filled lazily by the getters below, so reading these fields directly
     * before a getter has run gives null.
     */
    public static Typeface mediumTypeface;
    public static Typeface regularTypeface;
    private int numOfUnreadMessage_CustomerService;

    private Gson gson;
    private ChannelConfigBean channelConfigBean;
    private String contentEventsType;
    private String tapEventsType;
    private String newsEventsType;
    private String loginTypeAltas;
    private List<ReasonListBean> listReasonData;
    private TrackEventUtil trackEventUtil;

    private TaskSettingBean taskSettingBean;
    private int baiduSignTimeNeed;

    public void getConfig() {
    }

    public int getBaiduSignTimeNeed() {
        return baiduSignTimeNeed;
    }

    public void setbaiduSignTimeNeed(int baiduSignTimeNeed) {
        this.baiduSignTimeNeed = baiduSignTimeNeed;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * TextUtils.equals is null-safe. isNoDataView hides noData and shows networkView,
     * isNetworkView does the reverse, and any other value, null included, hides both.
     */
    public void setNetworkOrNoDataView(LinearLayout noData, LinearLayout networkView, String type) {
        if (TextUtils.equals(type, isNoDataView)) {
            noData.setVisibility(View.GONE);
            networkView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, isNetworkView)) {
            noData.setVisibility(View.VISIBLE);
            networkView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            networkView.setVisibility(View.GONE);
        }
    }

    /**
     * Lookup order is the cached field, then "channel_key" in "appsflyer_flies", then "utm_source"
     * in "REF". A non-empty result stays cached for the process. clearReferrer sets it to null,
     * which TextUtils.isEmpty treats as empty, so the next call re-reads storage.
     */
    public String getReferrer(Context context) {

        if (TextUtils.isEmpty(utm_source)) {
            utm_source = SharedPreferenceTool.getInstance().getString("appsflyer_flies", "channel_key", context);

        }

        if (TextUtils.isEmpty(utm_source)) {
            utm_source = SharedPreferenceTool.getInstance().getString("REF", "utm_source", context);
        }

        return utm_source;
    }
    
    /**
     * Wipes the whole "REF" file, but "appsflyer_flies" is left as it is, so the next getReferrer
     * can still return its channel_key value.
     */
    public void clearReferrer(Context context) {
        SharedPreferenceTool.getInstance().clearPrefs("REF", context);
        utm_source = null;
    }

    /**
     * Goes to storage on every call rather than returning the cached field. It tries the
     * serialized LoginSid under user_login_data first, then the stored LoginNewBean.
     */
    public String getSid() {
    	
        String userStringLogin = SharedPreferenceTool.getInstance().getString("user_login_data", "user_sid", BaseApplication.appContext);

        if (!TextUtils.isEmpty(userStringLogin)) {
            // The cast assumes the stored string decodes back into a LoginSid, which is the type
            // saveSid writes.
            LoginSid loginSid = (LoginSid) BeanClassTool.stringToBean(userStringLogin);
            sid = loginSid.getSid();
            return sid;

        } else {
        	LoginNewBean loginInfo = SharedPreferenceTool.getInstance().getLoginInfo(BaseApplication.appContext);
        	if (loginInfo!=null) {
        		sid = loginInfo.getSid();
        		return sid;
        	}
        	
        }

        // Reached only when neither store yields a sid, so the previously cached value is logged
        // and returned.
        LogUtils.print("getSid " + sid);
        return sid;
    }

    /**
     * The field is updated at once and a LoginSid wrapper is persisted, so later getSid calls and
     * this cache agree.
     */
    public void saveSid(String sid) {
        this.sid = sid;
        LoginSid loginSid = new LoginSid();
        loginSid.setSid(sid);
        SharedPreferenceTool.getInstance().saveUserSid(BaseApplication.appContext, loginSid);

    }

    /**
     * Only user_login_data is cleared. getSid then falls back to the stored LoginNewBean, and it
     * returns "" only when that also has nothing.
     */
    public void clearSid() {
        SharedPreferenceTool.getInstance().clearPrefs("user_login_data", BaseApplication.appContext);
        sid = "";
    }

    /**
     * Returns "Y" only when the marker is missing, and it writes "Y" at the same moment. On a
     * fresh install the first call gives "Y" and every later call gives "N".
     */
    public String getTouristsDataStatus() {
        String touristsData = SharedPreferenceTool.getInstance().getString("app_setting_file", "touristsData_key", BaseApplication.appContext);
        //是否存在 记录游客标记 touristsData
        if (TextUtils.isEmpty(touristsData)) {
            SharedPreferenceTool.getInstance().saveString("app_setting_file", "touristsData_key", "Y", BaseApplication.appContext);
            return "Y";
        } else return "N";
    }

    /**
     * 打开登陆页
     */
    public boolean openLogin(Context context) {
    	// Returns true only when isLoginType is "Y". Otherwise it starts LoginActivity and returns
    	// false, so callers should go on only on true.
    	LoginNewBean loginNewBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
		if (loginNewBean!=null) {
			if (TextUtils.equals("Y", loginNewBean.getIsLoginType())) {
				return true;
			}else {
				IntentTool.openActivity(context, LoginActivity.class);
			}
		}else {
			IntentTool.openActivity(context, LoginActivity.class);
			
		}
        
        return false;
    }
	/**
	 * 登录检测 是否登录
	 */
	public boolean isLogin(Context context){
		LoginNewBean loginNewBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
		if (loginNewBean!=null) {
			if (TextUtils.equals("Y", loginNewBean.getIsLoginType())) {
				return true;
			}else {
				return false;
			}
		}else {
			return false;
			
		}
	}
    public String getLoginTypeAltas() {
        return loginTypeAltas;
    }

    public void setLoginTypeAltas(String loginTypeAltas) {
        this.loginTypeAltas = loginTypeAltas;
    }

    /**
     * Returns the stored isLoginType as it is, which may be any string or null, and returns "N"
     * only when no login bean is stored.
     */
    public String getLoginType(Context context) {
    	LoginNewBean loginNewBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
		if (loginNewBean!=null) {
			return loginNewBean.getIsLoginType();
		}
    	return "N";
    }

    public int getNumOfUnreadMessage_CustomerService() {
        return numOfUnreadMessage_CustomerService;
    }

    public void setNumOfUnreadMessage_CustomerService(int numOfUnreadMessage_CustomerService) {
        this.numOfUnreadMessage_CustomerService = numOfUnreadMessage_CustomerService;
    }

    public Typeface getMediumTypeface() {
        if (mediumTypeface == null) {
            // The first call loads the font from assets through the application context, and later
            // calls reuse the static instance.
            mediumTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "Roboto-Medium.ttf");
        }
        return mediumTypeface;
    }

    public Typeface getRegularTypeface() {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "Roboto-Regular.ttf");
        }
        return regularTypeface;
    }

    public EncryptUtils getDataConversionUtil() {
        if (dataConversionUtil == null) {
            dataConversionUtil = new EncryptUtils();
        }
        return dataConversionUtil;
    }

    public Gson getGson() {
        if (gson == null) {
            // Lenient mode lets the parser accept relaxed JSON, such as unquoted names, instead of
            // throwing.
            gson = new GsonBuilder().setLenient().create();
        }
        return gson;
    }

    /**
     * Parses on every call without caching; getChannelConfigBean is the cached path.
     */
    public ChannelConfigBean toJson(String result) {
        return getGson().fromJson(result, ChannelConfigBean.class);
    }

    /**
     * Only the first non-null parse is kept, and later calls ignore their argument. If the first
     * parse gives null (Gson does this for a null or empty string), the next call parses again.
     */
    public ChannelConfigBean getChannelConfigBean(String result) {
        if (channelConfigBean == null) {
            channelConfigBean = toJson(result);
        }
        return channelConfigBean;
    }

    public String getContentEventsType() {
        return contentEventsType;
    }

    public void setContentEventsType(String contentEventsType) {
        this.contentEventsType = contentEventsType;
    }

    public String getTapEventsType() {
        return tapEventsType;
    }

    public void setTapEventsType(String tapEventsType) {
        this.tapEventsType = tapEventsType;
    }

    public String getNewsEventsType() {
        return newsEventsType;
    }

    public void setNewsEventsType(String newsEventsType) {
        this.newsEventsType = newsEventsType;
    }

    public List<ReasonListBean> getListReasonData() {
        // Clears the choose flag on each item of the shared list before returning it, so every
        // caller starts with nothing selected.
        if (listReasonData != null && !listReasonData.isEmpty()) {
            for (ReasonListBean reasonListBean : listReasonData) {
                reasonListBean.setChoose(false);
            }
        }
        return listReasonData;
    }

    public void setListReasonData(List<ReasonListBean> listReasonData) {
        this.listReasonData = listReasonData;
    }
    /**
     * 动态打点  trackEventWithParams
     */
    public void trackEventApp(Context context, String event, String... paramPairs) {
        if (trackEventUtil == null) {
        	trackEventUtil = new TrackEventUtil();
        }
        // A single extra argument is treated as no parameters and dropped. With two or more
        // arguments the count must be even, because trackEventWithParams reads each value at i +
        // 1.
        if (paramPairs != null && paramPairs.length > 1) {
            trackEventUtil.trackEventWithParams(context, event, paramPairs);
        } else {
        	trackEventUtil.trackEvent(context, event);
        }
    }

	public TaskSettingBean getTaskSettingBean() {
		return taskSettingBean;
	}

	public void setTaskSettingBean(TaskSettingBean taskSettingBean) {
		this.taskSettingBean = taskSettingBean;
	}

	/**
	 * If the URL already contains "sid=", only &pkg is appended. Otherwise, when a sid exists,
	 * sid, pkg, area CN, lang zh and userId are appended, with "&" if there is already a "?" and
	 * "?" if not; with no sid the URL is returned unchanged. For example, "/news/a" with sid
	 * "abc", package "p" and userId 7 becomes "/news/a?sid=abc&pkg=p&area=CN&lang=zh&userId=7".
	 */
	public String getPingSidUrl(String mContentUrl, Context mContext) {
		if (mContentUrl.indexOf("sid=")!=-1) {
			mContentUrl = mContentUrl+"&pkg="+mContext.getPackageName();
		}else {
			if (!TextUtils.isEmpty(INSTANCE.getSid())) {
				int indexOf = mContentUrl.indexOf("?");
				LoginNewBean loginInfo = SharedPreferenceTool.getInstance().getLoginInfo(BaseApplication.getContext());
				if (indexOf!=-1) {
					mContentUrl = mContentUrl+"&sid="+INSTANCE.getSid()+"&pkg="+mContext.getPackageName()
					+"&area="+ "CN" +"&lang="+"zh" +"&userId="+(loginInfo != null ? loginInfo.getUserId() : "");
				}else {
					mContentUrl = mContentUrl+"?sid="+INSTANCE.getSid()+"&pkg="+mContext.getPackageName()
					+"&area="+ "CN" +"&lang="+"zh"+"&userId="+(loginInfo != null ? loginInfo.getUserId() : "");
					
				}
				
			}
			
		}
		return mContentUrl;
		
	}
	

}
