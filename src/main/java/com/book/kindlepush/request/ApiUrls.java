/*
 * Builds absolute endpoint URLs by appending fixed paths and caller values to one base URL. Every
 * method reads the base URL again, so setting api.baseUrl before a request changes where it goes.
 * Only the search key is URL-encoded; ids, types, tags and pages are inserted as given.
 */
package com.book.kindlepush.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls {

    // the system property api.baseUrl points the app at another server, e.g. a local one
    public final static String getBaseUrl() {
        return System.getProperty("api.baseUrl", "https://www.kindlepush.com");
    }

    public final static String getLoginUrl() {
        return getBaseUrl() + "/m/login";
    }

    public final static String getUserUrl() {
        return getBaseUrl() + "/m/auth/user";
    }

    //推荐
    public final static String getGoodUrl() {
        return getBaseUrl() + "/m/good";
    }

    //周和月排行
    public final static String getWeekAndMonthUrl() {
        return getBaseUrl() + "/m/weekAndMonth";
    }

    public final static String getAuthBookUrl(String bookId) {
        return getBaseUrl() + "/m/auth/book/" + bookId;
    }

    //书籍详情
    public final static String getBookUrl(String bookId) {
        return getBaseUrl() + "/m/book/" + bookId;
    }

    public final static String getAuthPushUrl() {
        return getBaseUrl() + "/m/auth/push";
    }

    public final static String getPushUrl(String pushId) {
        return getBaseUrl() + "/m/auth/push/" + pushId;
    }

    //收藏
    public final static String getCollectSaveUrl(String bookId) {
        return getBaseUrl() + "/m/auth/collect/save/" + bookId;
    }

    //取消收藏
    public final static String getCollectCancelUrl(String bookId) {
        return getBaseUrl() + "/m/auth/collect/cancel/" + bookId;
    }

    //收藏列表
    public final static String getCollectUrl() {
        return getBaseUrl() + "/m/auth/collect";
    }

    //搜索
    public final static String getSearchUrl(String keys) {
        // URLEncoder uses form encoding, so "a b" becomes "a+b" and non-ASCII text becomes UTF-8
        // percent escapes; if the encoding throws, the raw key is used.
        try {
            keys = URLEncoder.encode(keys, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return getBaseUrl() + "/m/search/" + keys;
    }

    //分类
    public final static String getCategorysUrl() {
        return getBaseUrl() + "/m/categorys";
    }

    //分类筛选
    public final static String getGoodCategoryUrl(String cid, double currentPage) {
        // A double page prints with a decimal point: cid "-1" and page 2 give /m/good/c/-1/2.0.
        return getBaseUrl() + "/m/good/c/" + cid + "/" + currentPage;
    }

    //修改邮箱地址
    public final static String getEditPushMailUrl() {
        return getBaseUrl() + "/m/auth/editpushmail";
    }

    //所有书单
    public final static String getBookListPageUrl(double page) {
        // The segment before the page is always 1; page 3 gives /m/booklist/page/1/3.0.
        return getBaseUrl() + "/m/booklist/page/1/" + page;
    }

    //书单目录
    public final static String getBookListUrl(String bookListId) {
        return getBaseUrl() + "/m/booklist/" + bookListId;
    }


    public final static String getIndexInfoUrl() {
        return getBaseUrl() + "/app/getIndexInfo";
    }

    //app 更多
    public final static String getMoreUrl(String type) {
        // Ends with an empty page= value, and callers append the page number. For example, type
        // "x" plus "2" gives /app/getMore?type=x&pageSize=10&page=2. The page size is fixed at 10.
        return getBaseUrl() + "/app/getMore?type=" + type + "&pageSize=10&page=";
    }

    //pay
    public static String getPayInfoUrl() {
        return getBaseUrl() + "/m/pay/info";
    }

    //pay
    public static String getPayUrl(String type,String bId) {
        return getBaseUrl() + "/m/pay/"+type+"/"+bId;
    }


    /**
     * An int page prints without a decimal point, unlike the URLs built from a double page.
     */
    public static String getTagsUrl(String tag,int page){
        return getBaseUrl() + "/app/tags/"+tag+"/"+page;
    }
}
