package com.book.kindlepush.request;

public interface RequestExecutor {

    ResponseData execute2(RequestData request);
}
