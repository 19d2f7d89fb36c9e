/*
 * Holds a titled book list with its author, date text, cover and books. All fields are read-only,
 * and nothing in this class assigns them.
 */
package com.book.kindlepush.model;

import java.util.List;

/**
 * 书单: a titled list of books.
 */
public class BookList {

	private String id;

	private String title;

	private String content;

	private String authorName;

	/**
	 * Already formatted text; no date parsing happens here.
	 */
	private String dateText;

	private String imgUrl;

	/**
	 * The books of this list; each one is a full Book.
	 */
	private List<Book> bookList;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getDateText() {
		return dateText;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public List<Book> getBookList() {
		return bookList;
	}
}
