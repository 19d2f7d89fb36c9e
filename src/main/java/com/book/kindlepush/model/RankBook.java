/*
 * Entry in a ranking list holding a Book, its rank position, and a category flag with a title, all
 * changed through the paired setters.
 */
package com.book.kindlepush.model;

public class RankBook {
	private Book book;
	
	/**
	 * Primitive fields, so the flag reads false and the index reads 0 until their setters run.
	 */
	private boolean categoryFlag;
	
	private String categoryTitle;
	
	private int rankIndex;

	public boolean getCategoryFlag() {
		return categoryFlag;
	}

	public void setCategoryFlag(boolean categoryFlag) {
		this.categoryFlag = categoryFlag;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	public int getRankIndex() {
		return rankIndex;
	}

	public void setRankIndex(int rankIndex) {
		this.rankIndex = rankIndex;
	}

	public Book getBook() {
		return book;
	}

	public void setBook(Book book) {
		this.book = book;
	}
}
