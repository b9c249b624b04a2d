package com.peldavia.news.model.login;

/**
 * 登录入口：各处登录检测打开的登录页，即手机号+密码登录（可去注册、找回密码）
 */
public class LoginActivity extends LoginPhoneActivity {
}
