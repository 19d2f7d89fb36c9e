/*
 * Pairs a Book with a long time value that defaults to 0; the unit and meaning of the time are
 * left to callers.
 */
package com.book.kindlepush.model;

/**
 * 书籍及其对应时间
 * 
 *
 */
public class BookTime {

	private Book book;
	private long time;
	
	public Book getBook() {
		return book;
	}
	public long getTime() {
		return time;
	}
	public void setBook(Book book) {
		this.book = book;
	}
	public void setTime(long time) {
		this.time = time;
	}
	
}
