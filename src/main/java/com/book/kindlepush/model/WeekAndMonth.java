/*
 * Holds a month list and a week list of Book, each kept and returned as the reference passed in.
 */
package com.book.kindlepush.model;

import java.util.List;

public class WeekAndMonth {
	private List<Book> month;
	private List<Book> week;
	
	public List<Book> getMonth() {
		return month;
	}
	
	public void setMonth(List<Book> month) {
		this.month = month;
	}
	
	public List<Book> getWeek() {
		return week;
	}
	
	public void setWeek(List<Book> week) {
		this.week = week;
	}
}
