package com.book.kindlepush.model;

/**
 * Public fields with no accessors; T fixes the type held in resData.
 */
public class BaseModel<T>{
	// 状态
	public String status;
	// 提示消息
	public String message;
	// 返回数据
	public T resData;
}
