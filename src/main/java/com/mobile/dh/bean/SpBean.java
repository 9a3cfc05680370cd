/*
 * Gathers string key names in one place as public constants. Each value equals its own field name,
 * except LOGIN_TYPE, whose value is loginType.
 */
package com.mobile.dh.bean;

public class SpBean {
	
	// 是不是第一次打开
	public static final String isFirst = "isFirst";
	//  用户名
	public static final String userName = "userName";
	// 手机号
	public static final String userPhone = "userPhone";
	
	// 手机号
	public static final String Phone = "Phone";
	
	/**
	 * Phone and userPhone share the same comment but hold different key strings, so they name
	 * separate entries.
	 */
	public static final String uid = "uid";

	
	// jpush的 别名
	public static final String alias = "alias";
	
	public static final String name = "name";
	
	/**
	 * Key strings are case-sensitive, so Headimgurl and the lower-case wechartHeadimgurl are
	 * different keys.
	 */
	public static final String Headimgurl = "Headimgurl";
	//QQ头像  
	public static final String figureurlQq1 = "figureurlQq1";
	// 登录类型
	public static final String LOGIN_TYPE = "loginType";
	//QQ性别
	public static final String qqSex = "qqSex";
	
	// QQ nickname 
	public static final String qqNickname = "qqNickname";
	// QQ openid
	public static final String qqOpenid = "qqOpenid";
	// 微信openid
	public static final String wechartOpenid = "wechartOpenid";
	
	//微信性别
	public static final String wechartSex = "wechartSex";
	
	// 微信 nickname 
	public static final String wechartNickname = "wechartNickname";
	
	// 微信头像  
	public static final String wechartHeadimgurl = "wechartHeadimgurl";
	// 是不是vip
	public static final String vipFlag = "vipFlag";
	//测试
	public static final String getDebugFlag="getDebugFlag";

}
