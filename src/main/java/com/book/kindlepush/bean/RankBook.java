/*
 * Mutable holder for one entry of a book ranking, combining the Book with its position and
 * category data; each getter returns its field and each setter overwrites it.
 */
package com.book.kindlepush.bean;

import com.book.kindlepush.model.Book;

/**
 * 书籍排行bean
 * 
 *
 */
public class RankBook {
	
	private Book book;
	/**
	 * Defaults to 0 until setRankIndex is called, and no range is enforced.
	 */
	private int rankIndex; //排行
	/**
	 * Null until set, and nothing in this class ties it to categoryFlag.
	 */
	private String categoryTitle; //类标题
	private boolean categoryFlag; //类标识
	
	public Book getBook() {
		return book;
	}
	public boolean getCategoryFlag() {
		return categoryFlag;
	}
	public String getCategoryTitle() {
		return categoryTitle;
	}
	public int getRankIndex() {
		return rankIndex;
	}
	public void setBook(Book book) {
		this.book = book;
	}
	public void setCategoryFlag(boolean categoryFlag) {
		this.categoryFlag = categoryFlag;
	}
	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}
	public void setRankIndex(int rankIndex) {
		this.rankIndex = rankIndex;
	}

}
