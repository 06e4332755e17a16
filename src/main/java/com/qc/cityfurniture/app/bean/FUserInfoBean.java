/*
 * Holds one user's account profile as plain string fields plus one list, with a getter and setter
 * for every field. The fields are public, so direct access and the accessors read and write the
 * same storage. No accessor converts, validates or copies anything. Values that look like flags or
 * numbers stay as text, and callers do any parsing or comparing. The device bean parses its own
 * JSON, but this class declares no parsing, so how its fields get filled depends on what it
 * inherits from BaseBean.
 */
package com.qc.cityfurniture.app.bean;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

/**
 * Every field starts as null until it is set, so any getter may return null and callers must check
 * before using or comparing the value.
 */
public class FUserInfoBean extends BaseBean {
	public String user_id;
	public String name;
	public String phone;
	public String sn;
	public String auth_type;
	/**
	 * The wildcard element type means callers can read elements only as Object and must cast them;
	 * a wrong cast fails at runtime with ClassCastException rather than here.
	 */
	public List<?> auth;
	public String headimgurl;
	public String nickname;
	public String regid;
	public String set_account_name;
	public String is_main;
	public String account_name;
	public String wx_openid;
	public String apple_user_id;
	public String qq_openid;
	public String is_password;
	public String version;
	public String area_name;
	public String province_name;
	public String province_code;
	public String city_name;
	public String city_code;
	public String area_code;
	public String address;
	public String birth;
	public String gender;
	public String is_backups;
	public String backups_time;
	public String seconds;
	public String family_name;
	public String family_id;
	public String news_one;
	public String news_two;

	/**
	 * Like the other settings this is kept as a String, so code that tests it must compare text
	 * with equals; == checks only reference identity.
	 */
	public String is_news_one;

	public String is_news_two;

	public String is_auto_update;

	public String is_news;

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned list are seen by this
	 * bean and by anyone else holding the same list.
	 */
	public List<?> getAuth() {
		return auth;
	}

	/**
	 * Stores the caller's list by reference without copying it. Later changes by the caller show
	 * through getAuth, and null is accepted as given.
	 */
	public void setAuth(List<?> auth) {
		this.auth = auth;
	}

	public String getNews_two() {
		return news_two;
	}

	public void setNews_two(String news_two) {
		this.news_two = news_two;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getIs_auto_update() {
		return is_auto_update;
	}

	public void setIs_auto_update(String is_auto_update) {
		this.is_auto_update = is_auto_update;
	}

	public String getProvince_code() {
		return province_code;
	}

	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}

	public String getIs_news() {
		return is_news;
	}

	public void setIs_news(String is_news) {
		this.is_news = is_news;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getNews_one() {
		return news_one;
	}

	public void setNews_one(String news_one) {
		this.news_one = news_one;
	}

	public String getWx_openid() {
		return wx_openid;
	}

	public void setWx_openid(String wx_openid) {
		this.wx_openid = wx_openid;
	}

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getApple_user_id() {
		return apple_user_id;
	}

	public void setApple_user_id(String apple_user_id) {
		this.apple_user_id = apple_user_id;
	}

	public String getRegid() {
		return regid;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}

	public String getSet_account_name() {
		return set_account_name;
	}

	public void setSet_account_name(String set_account_name) {
		this.set_account_name = set_account_name;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getBackups_time() {
		return backups_time;
	}

	public void setBackups_time(String backups_time) {
		this.backups_time = backups_time;
	}

	public String getFamily_id() {
		return family_id;
	}

	public void setFamily_id(String family_id) {
		this.family_id = family_id;
	}

	public String getAuth_type() {
		return auth_type;
	}

	public void setAuth_type(String auth_type) {
		this.auth_type = auth_type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getIs_backups() {
		return is_backups;
	}

	public void setIs_backups(String is_backups) {
		this.is_backups = is_backups;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getQq_openid() {
		return qq_openid;
	}

	public void setQq_openid(String qq_openid) {
		this.qq_openid = qq_openid;
	}

	public String getIs_password() {
		return is_password;
	}

	public void setIs_password(String is_password) {
		this.is_password = is_password;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getUser_id() {
		return user_id;
	}

	/**
	 * Accepts any value with no checks, including null or empty text, so keeping the id meaningful
	 * is up to the code that sets it.
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIs_main() {
		return is_main;
	}

	public void setIs_main(String is_main) {
		this.is_main = is_main;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFamily_name() {
		return family_name;
	}

	public void setFamily_name(String family_name) {
		this.family_name = family_name;
	}

	public String getIs_news_one() {
		return is_news_one;
	}

	public void setIs_news_one(String is_news_one) {
		this.is_news_one = is_news_one;
	}

	public String getIs_news_two() {
		return is_news_two;
	}

	public void setIs_news_two(String is_news_two) {
		this.is_news_two = is_news_two;
	}

	/**
	 * Returned as raw text, so a caller that needs a number must parse it. For example,
	 * Integer.parseInt("30") gives 30, while null or non-numeric text makes the parse throw
	 * NumberFormatException.
	 */
	public String getSeconds() {
		return seconds;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}
}
