/*
 * Wraps Glide loads into an ImageView, taking the request context from the view. The variants add
 * a placeholder shown both while loading and on error, plus a cross-fade. The cache-policy variant
 * also sets a disk cache strategy for large images.
 */
package com.book.kindlepush.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载工具类
 * 封装图片加载库的细节，提供统一的加载接口
 */
public class ImageLoader {

  /**
   * 目前为空实现
   */
  public static void init() {
  }

  /**
   * 加载图片到ImageView
   */
  public static void load(String url, ImageView imageView) {
    Glide.with(imageView.getContext())
        .load(url)
        .into(imageView);
  }

  /**
   * 加载图片到ImageView，使用指定的占位资源
   */
  public static void loadWithPlaceholder(String url, ImageView imageView, int placeholder) {
    Glide.with(imageView.getContext())
        .load(url)
        .crossFade()
        .placeholder(placeholder)
        .error(placeholder)
        .into(imageView);
  }

  /**
   * 加载图片到ImageView，isLargeImage为true时使用RESULT磁盘缓存策略
   */
  public static void loadWithCachePolicy(String url, ImageView imageView, int placeholder, boolean isLargeImage) {
    // Only the large-image branch sets DiskCacheStrategy.RESULT; the other branch leaves Glide's
    // default strategy, and both share the placeholder, error image and cross-fade.
    if (isLargeImage) {
      Glide.with(imageView.getContext())
          .load(url)
          .diskCacheStrategy(DiskCacheStrategy.RESULT)
          .placeholder(placeholder)
          .error(placeholder)
          .crossFade()
          .into(imageView);
    } else {
      Glide.with(imageView.getContext())
          .load(url)
          .placeholder(placeholder)
          .error(placeholder)
          .crossFade()
          .into(imageView);
    }
  }
}
