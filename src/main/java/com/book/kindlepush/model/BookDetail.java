/*
 * Mutable holder pairing one Book with two per-book flags, whether it has been pushed and whether
 * it is collected, read and written through plain accessors.
 */
package com.book.kindlepush.model;

public class BookDetail {
	
	/**
	 * 书籍
	 */
	private Book book;

	/**
	 * 是否推送
	 */
	private boolean isPush;

	/**
	 * Primitive boolean like isPush, so it reads false until setIsCollected is called.
	 */
	private boolean isCollected;

	public Book getBook() {
		return book;
	}

	public void setBook(Book book) {
		this.book = book;
	}

	public boolean isPush() {
		return isPush;
	}

	public void setIsPush(boolean isPush) {
		this.isPush = isPush;
	}

	public boolean isCollected() {
		return isCollected;
	}

	public void setIsCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}
}
