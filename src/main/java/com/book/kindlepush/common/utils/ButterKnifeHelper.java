/*
 * Binds views through ButterKnife and records each returned Unbinder in one static list, so unbind
 * releases only handles this class issued and ignores a second call with the same handle.
 */
package com.book.kindlepush.common.utils;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife工具类 - 统一注入框架的使用入口
 */
public class ButterKnifeHelper {

  /**
   * Shared by all callers; an entry stays, keeping its bound target referenced, until unbind is
   * called with it.
   */
  private static List<Unbinder> boundUnbinders = new ArrayList<>();

  /**
   * 为Activity注入
   */
  public static Unbinder bindActivity(Activity activity, Unbinder unbinder) {
    unbinder = ButterKnife.bind(activity);
    boundUnbinders.add(unbinder);
    return unbinder;
  }

  /**
   * 在View中使用注入
   */
  public static Unbinder bindView(Object target, View source, Unbinder unbinder) {
    unbinder = ButterKnife.bind(target, source);
    boundUnbinders.add(unbinder);
    return unbinder;
  }

  /**
   * 释放注入资源
   */
  public static void unbind(Unbinder unbinder) {
    // remove returns false for an unknown or already released handle, so unbind runs at most once
    // per recorded handle.
    if (boundUnbinders.remove(unbinder)) {
      unbinder.unbind();
    }
  }

  /**
   * 设置调试模式
   */
  public static void setDebug(boolean debug) {
    ButterKnife.setDebug(debug);
  }
}
