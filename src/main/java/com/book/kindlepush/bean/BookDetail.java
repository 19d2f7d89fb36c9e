/*
 * Mutable holder pairing one Book with two per-user flags; every accessor only reads or stores a
 * field, with no checks.
 */
package com.book.kindlepush.bean;

import com.book.kindlepush.model.Book;

/**
 * 书籍详情
 * 
 *
 */
public class BookDetail {
	
	/**
	 * Null until setBook is called, and getBook returns the stored reference itself.
	 */
	private Book book; //书籍信息
	private boolean isCollected; //用户是否收藏
	private boolean isPush; //用户是否推送过
	
	public Book getBook() {
		return book;
	}
	public boolean isCollected() {
		return isCollected;
	}
	public boolean isPush() {
		return isPush;
	}
	public void setBook(Book book) {
		this.book = book;
	}
	public void setIsCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}
	public void setIsPush(boolean isPush) {
		this.isPush = isPush;
	}
	
}
