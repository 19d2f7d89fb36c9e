/*
 * Mutable user account record: login name and password, nickname, push and send mail addresses
 * with the send mail password, creation and last-login times, points, an enabled flag and an
 * expiration value, each behind a getter and setter pair.
 */
package com.book.kindlepush.model;

public class User {
	
	/**
	 * Boxed Integer, so the id stays null until setId is called.
	 */
	private Integer id;

	private String username;

	private String password;

	private String nickName;// 昵称

	private String pushMail;
	
	private String sendMail;
	
	private String sendMailPwd;

	/**
	 * Primitive long, so an unset creation time reads 0 rather than null.
	 */
	private long createDate;// 创建时间

	private long lastLoginTime;// 上次登录时间

	/**
	 * Integral, enable and expiration are boxed types that stay null when never set, and unboxing
	 * such a null into int, boolean or long throws NullPointerException.
	 */
	private Integer integral;// 积分

	private Boolean enable;
	
	private Long expiration;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPushMail() {
		return pushMail;
	}

	public void setPushMail(String pushMail) {
		this.pushMail = pushMail;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public String getSendMail() {
		return sendMail;
	}

	public void setSendMail(String sendMail) {
		this.sendMail = sendMail;
	}

	public String getSendMailPwd() {
		return sendMailPwd;
	}

	public void setSendMailPwd(String sendMailPwd) {
		this.sendMailPwd = sendMailPwd;
	}

	public Long getExpiration() {
		return expiration;
	}

	public void setExpiration(Long expiration) {
		this.expiration = expiration;
	}
}
