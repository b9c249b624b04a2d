package com.peldavia.news.common.utils;

/**
 * 页面跳转：openActivity(Context, Class) 由 IntentTool 提供
 */
public class UIHelper extends IntentTool {
}
