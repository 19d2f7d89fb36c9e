/*
 * Mutable user record covering login identity, mail settings, points and timestamps; each getter
 * returns its field and each setter overwrites it with no validation.
 */
package com.book.kindlepush.bean;

/**
 * 用户bean
 * 
 *
 */
public class User {

    /**
     * Primitive long, so it reads 0 before any set instead of null, unlike the boxed fields below.
     */
    private long lastLoginTime; //最后登录日期
    private long createDate; //注册日期
    /**
     * Boxed Boolean, so it may be null as well as true or false, and unboxing a null getEnable()
     * result into boolean throws NullPointerException.
     */
    private Boolean enable; //用户是否可用
    /**
     * Boxed Integer, so an unassigned id reads null rather than 0.
     */
    private Integer id; //用户id
    /**
     * Also boxed, so a new User has null points, not 0.
     */
    private Integer integral; //积分
    private String nickName; //昵称
    /**
     * Kept as whatever string setPassword receives, and this class does no hashing or encoding.
     */
    private String password; //密码
    private String pushMail; //推送邮箱
    private String sendMail; //发送邮箱
    /**
     * Stored and returned exactly as given, like password.
     */
    private String sendMailPwd; //发送邮箱密码
    private String username; //用户名
    
	public long getCreateDate() {
		return createDate;
	}
	public Boolean getEnable() {
		return enable;
	}
	public Integer getId() {
		return id;
	}
	public Integer getIntegral() {
		return integral;
	}
	public long getLastLoginTime() {
		return lastLoginTime;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPassword() {
		return password;
	}
	public String getPushMail() {
		return pushMail;
	}
	public String getSendMail() {
		return sendMail;
	}
	public String getSendMailPwd() {
		return sendMailPwd;
	}
	public String getUsername() {
		return username;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setEnable(Boolean enable) {
		this.enable = enable;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIntegral(Integer integral) {
		this.integral = integral;
	}
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPushMail(String pushMail) {
		this.pushMail = pushMail;
	}
	public void setSendMail(String sendMail) {
		this.sendMail = sendMail;
	}
	public void setSendMailPwd(String sendMailPwd) {
		this.sendMailPwd = sendMailPwd;
	}
	public void setUsername(String username) {
		this.username = username;
	}
    
}
