/*
 * Runs one request synchronously; ApiClient uses the result without a null check, so every
 * implementation must return one.
 */
package com.book.kindlepush.request;

public interface RequestExecutor {

    ResponseData execute(RequestData request);
}
