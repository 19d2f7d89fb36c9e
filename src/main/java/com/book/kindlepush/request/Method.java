/*
 * HTTP verbs for a RequestData; OkHttpExecutor sends a body with every verb except GET.
 */
package com.book.kindlepush.request;

public enum Method {
    GET, POST, PUT, DELETE
}
