/*
 * Carries what the home screen shows: three lists of books, one per card, and the banner entries.
 * Each banner entry pairs a picture url with a content type and value that say what a tap opens.
 */
package com.book.kindlepush.model;

import java.util.List;

/**
 * 首页数据: three book cards and the banner pictures.
 */
public class Home {

	private List<HomeBook> goodBookList;

	private List<HomeBook> newBookList;

	private List<HomeBook> hotBookList;

	private List<BannerInfo> pictureList;

	public List<HomeBook> getGoodBookList() {
		return goodBookList;
	}

	public List<HomeBook> getNewBookList() {
		return newBookList;
	}

	public List<HomeBook> getHotBookList() {
		return hotBookList;
	}

	public List<BannerInfo> getPictureList() {
		return pictureList;
	}

	/**
	 * Adds nothing to Book; it exists only as a separate type for home cards, and Start casts grid
	 * items to it.
	 */
	public static class HomeBook extends Book {
	}

	/**
	 * contentType is web, booklist or bookdetail; contentValue is then a url, a book list id or a
	 * book id.
	 */
	public static class BannerInfo {
		/**
		 * Public fields, unlike Book; the banner takes one image per entry.
		 */
		public String picUrl;
		public String contentType;
		public String contentValue;
	}
}
