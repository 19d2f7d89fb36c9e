/*
 * Holds one shared Gson, configured so that a JSON null read into any String comes back as an
 * empty string. Parsing and writing are wrapped so that handled failures are printed and turned
 * into null. getErrorMessage reads a "msg" field with org.json and falls back to a fixed message
 * when that field is absent or blank.
 */
package com.book.kindlepush.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * JSON序列化/反序列化工具类
 * 使用Gson库实现对象与JSON字符串的相互转换
 */
public class JsonUtils {

  /**
   * The factory is registered before create, so every String this instance reads, including nested
   * fields, goes through StringTypeAdapter.
   */
  public static Gson gson = new GsonBuilder()
      .registerTypeAdapterFactory(new StringTypeAdapterFactory())
      .create();

  /**
   * 为String类型提供StringTypeAdapter，其余类型返回null
   */
  public static class StringTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<? super T> rawType = type.getRawType();

      // Returning null tells Gson to use its next factory, so only String types are handled here.
      if (rawType != String.class) return null;

      return (TypeAdapter<T>) new StringTypeAdapter();
    }
  }

  /**
   * 读取时将JSON中的null转换为空字符串
   */
  public static class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
      String value;
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        // For example, {"name":null} read into an object with a String field gives name "" instead
        // of null.
        value = "";
      } else {
        value = in.nextString();
      }
      return value;
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
      // Null is still written as JSON null, so only reading maps null to empty.
      if (value == null) {
        out.nullValue();
      } else {
        out.value(value);
      }
    }
  }

  /**
   * 将JSON字符串转换为指定类型的对象
   *
   * @param json JSON字符串
   * @param clazz 目标类型的Class对象
   * @return 转换后的对象，如果解析失败则返回null
   */
  public static <T> T fromJson(String json, Class<T> clazz) {
    T result = null;
    try {
      result = gson.fromJson(json, clazz);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 将JSON字符串转换为指定类型的对象（支持泛型）
   *
   * @param json JSON字符串
   * @param type 目标类型的Type对象（支持泛型类型）
   * @return 转换后的对象，如果解析失败则返回null
   */
  public static <T> T fromJson(String json, Type type) {
    T result = null;
    try {
      result = gson.fromJson(json, type);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 将对象转换为JSON字符串
   *
   * @param object 要转换的对象
   * @return JSON字符串，如果转换失败则返回null
   */
  public static String toJson(Object object) {
    String str = null;
    try {
      str = gson.toJson(object);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return str;
  }

  /**
   * 从JSON字符串中提取错误消息
   *
   * @param json 包含错误信息的JSON字符串
   * @return 错误消息，如果无法提取则返回默认错误信息
   */
  public static String getErrorMessage(String json) {
    String msg = null;
    try {
      if (!TextUtils.isEmpty(json)) {
        // getString throws when "msg" is absent, and the catch absorbs it; for example, {"code":1}
        // yields the fallback text.
        msg = new JSONObject(json).getString("msg");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return TextUtils.isEmpty(msg) ? "服务器开小差啦，请稍后重试" : msg;
  }
}
