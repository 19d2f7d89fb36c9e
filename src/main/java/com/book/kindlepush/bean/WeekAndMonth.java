/*
 * Holds two separate Book lists, one per period; setters keep the passed list reference and
 * getters return it, so later changes to a list show through both.
 */
package com.book.kindlepush.bean;

import com.book.kindlepush.model.Book;

import java.util.List;

/**
 * 周月销量bean
 * 
 *
 */
public class WeekAndMonth {
	
	private List<Book> week; //一周内的书籍
	private List<Book> month; //一个月内的书籍
	
	public List<Book> getMonth() {
		return month;
	}
	public List<Book> getWeek() {
		return week;
	}
	public void setMonth(List<Book> month) {
		this.month = month;
	}
	public void setWeek(List<Book> week) {
		this.week = week;
	}

}
