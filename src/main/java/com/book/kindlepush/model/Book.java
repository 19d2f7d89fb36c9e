/*
 * Holds one book's id, name, author, description, score, cover url and tags. Only some fields have
 * setters; the rest are filled from outside the class.
 */
package com.book.kindlepush.model;

/**
 * A book as the server sends it; tags is text like "[a,b]" (see TagHelper).
 */
public class Book {

	private String id;

	private String name;

	private String author;

	private String content;

	/**
	 * Kept as text, not a number, so any arithmetic on the score has to parse it first.
	 */
	private String doubanScore;

	private String imgUrl;

	/**
	 * Raw text, not a list; splitting it is left to TagHelper.
	 */
	private String tags;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public String getDoubanScore() {
		return doubanScore;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
