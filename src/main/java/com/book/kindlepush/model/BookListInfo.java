/*
 * Holds one page of books; the getter is its only member, and nothing here assigns the list.
 */
package com.book.kindlepush.model;

import java.util.List;

/**
 * One page of books from the "more" list.
 */
public class BookListInfo {

	private List<Book> bookList;

	public List<Book> getBookList() {
		return bookList;
	}
}
