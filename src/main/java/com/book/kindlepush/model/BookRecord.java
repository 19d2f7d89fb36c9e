/*
 * Pairs a Book with its push time, held as a primitive long that reads 0 when unset.
 */
package com.book.kindlepush.model;

public class BookRecord {
	
	private Book book;
	
	private long pushDate;

	public long getPushDate() {
		return pushDate;
	}

	public void setPushDate(long pushDate) {
		this.pushDate = pushDate;
	}

	public Book getBook() {
		return book;
	}

	public void setBook(Book book) {
		this.book = book;
	}
}
