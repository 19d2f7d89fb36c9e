/*
 * Public-field record of one payment option: its type, description, and original and actual price
 * as floats.
 */
package com.book.kindlepush.model;

public class PayList {
	/**
	 * 支付类型
	 */
	public String type;
	/**
	 * 支付描述
	 */
	public String description;
	/**
	 * 原价
	 */
	public float originMoney;
	/**
	 * 实际价格
	 */
	public float realMoney;

}
