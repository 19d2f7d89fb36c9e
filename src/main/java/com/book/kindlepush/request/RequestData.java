/*
 * Mutable holder for one outgoing request, filled by ApiClient and read by OkHttpExecutor. When
 * both jsonData and valuePair are set, only jsonData becomes the body. heads are sent as headers
 * for every verb.
 */
package com.book.kindlepush.request;

import java.util.Map;

public class RequestData {
    private Method method;
    private String url;
    /**
     * Raw body text, sent with the JSON media type when non-empty.
     */
    private String jsonData;
    /**
     * Form fields, used only when jsonData is empty and this map has entries.
     */
    private Map<String, String> valuePair;
    private Map<String, String> heads;

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public Map<String, String> getValuePair() {
        return valuePair;
    }

    public void setValuePair(Map<String, String> valuePair) {
        this.valuePair = valuePair;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    public void setHeads(Map<String, String> heads) {
        this.heads = heads;
    }

    @Override
    public String toString() {
        return "MyRequest{" +
                "url='" + url + '\'' +
                ", method=" + method +
                ", jsonData='" + jsonData + '\'' +
                ", valuePair=" + valuePair +
                ", heads=" + heads +
                '}';
    }
}
