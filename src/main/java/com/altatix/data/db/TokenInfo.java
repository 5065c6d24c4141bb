/*
 * Holds one persisted record of login tokens, two token timing integers, the xg_tag and xg_account
 * strings, a list of pay_method entries, and the server domain and API URL. Extending LitePal's
 * DataSupport lets instances be saved and queried as database rows. Every member is a plain getter
 * or setter with no checks, so callers decide what values are valid and when they are saved.
 */
package com.altatix.data.db;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

@SuppressWarnings("deprecation")
public class TokenInfo extends DataSupport {

	
	private String xg_tag;

	public String getXg_tag() {
		return xg_tag;
	}

	public void setXg_tag(String xg_tag) {
		this.xg_tag = xg_tag;
	}

	/**
	 * The getter hands back this same list reference, not a copy, so changing the returned list
	 * changes the record's field.
	 */
	private List<String> pay_method;
	
	public List<String> getPay_method() {
		return pay_method;
	}

	public void setPay_method(List<String> pay_method) {
		this.pay_method = pay_method;
	}

	private String xg_account;

	public String getXg_account() {
		return xg_account;
	}

	public void setXg_account(String xg_account) {
		this.xg_account = xg_account;
	}
	
	
	private String access_token;
	private String refresh_token;
	/**
	 * LitePal declares these columns with a default of 0 in the table it builds. The fields are
	 * boxed Integer, so on an object that has not been loaded they can still be null.
	 */
	@Column(defaultValue = "0")
	private Integer access_in;
	@Column(defaultValue = "0")
	private Integer expire_in;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public Integer getAccess_in() {
		return access_in;
	}

	public void setAccess_in(Integer access_in) {
		this.access_in = access_in;
	}

	public Integer getExpire_in() {
		return expire_in;
	}

	public void setExpire_in(Integer expire_in) {
		this.expire_in = expire_in;
	}

	private String domain;
	private String api_url;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getApi_url() {
		return api_url;
	}

	public void setApi_url(String api_url) {
		this.api_url = api_url;
	}


}
