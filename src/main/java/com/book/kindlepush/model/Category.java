/*
 * Holds a category's id and name as read-only strings.
 */
package com.book.kindlepush.model;

/**
 * 图书分类
 */
public class Category {

	private String id;

	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
