/*
 * Turns a RequestData into an OkHttp request, runs it synchronously on the calling thread and
 * copies the status, success flag and body text into a ResponseData. buildBody chooses JSON, form
 * fields or an empty JSON object. The verb switch then attaches that body to every verb except
 * GET. I/O failures are caught, so execute always returns a ResponseData.
 */
package com.book.kindlepush.request;

import android.text.TextUtils;

import com.book.kindlepush.common.util.Logger;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpExecutor implements RequestExecutor {
    private OkHttpClient client;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public OkHttpExecutor(){
        client = new OkHttpClient();
        // Connecting and reading each time out after 12 seconds (12 * 1000 ms); a timeout arrives
        // as the IOException handled in execute.
        client.setConnectTimeout(12 * 1000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(12 * 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public ResponseData execute(RequestData requestData) {

        ResponseData responseData = new ResponseData();
        Request.Builder builder = new Request.Builder();
        // Built for every verb, but a GET ignores it.
        RequestBody body = buildBody(requestData);

        switch (requestData.getMethod()) {
            case POST:
                builder.post(body);
                break;
            case DELETE:
                builder.delete(body);
                break;
            case PUT:
                builder.put(body);
                break;
            case GET:
                builder.get();
                break;
        }

        addHeaders(builder, requestData.getHeads());

        try {
            Request request = builder.url(requestData.getUrl()).build();
            // Blocks until the response arrives; string() below then reads the whole body into
            // memory.
            Response response = client.newCall(request).execute();
            Logger.info("response==null ? "+ (response == null));
            int code = response.code();
            String resultBody = response.body().string();
            responseData.setCode(code);
            // OkHttp counts statuses 200–299 as successful; other statuses still record their code
            // and body.
            responseData.setSuccessful(response.isSuccessful());
            responseData.setResult(resultBody);
        } catch (IOException e) {
            // On failure only the flag is set, so code stays 0 and result stays null.
            e.printStackTrace();
            responseData.setSuccessful(false);
        }
        return responseData;
    }

    public void addHeaders(Request.Builder builder, Map<String, String> heads) {
        if (heads != null) {
            for (String key : heads.keySet()) {
                // header() replaces any earlier value for the same name, so each key is sent once.
                builder.header(key, heads.get(key));
            }
        }
    }

    public RequestBody buildBody(RequestData requestData) {
        RequestBody body;
        // Order of choice: a non-empty JSON string, then a non-empty form map, else the literal
        // "{}" as JSON. POST, PUT and DELETE therefore always carry a body.
        if (!TextUtils.isEmpty(requestData.getJsonData())) {
            body = RequestBody.create(JSON_MEDIA_TYPE, requestData.getJsonData());
        } else if (requestData.getValuePair() != null && !requestData.getValuePair().isEmpty()) {
            FormEncodingBuilder param = new FormEncodingBuilder();
            Map<String, String> valuePair = requestData.getValuePair();
            if (valuePair != null) {
                for (String key : valuePair.keySet()) {
                    param.add(key, valuePair.get(key));
                }
            }
            body = param.build();
        } else {
            body = RequestBody.create(JSON_MEDIA_TYPE, "{}");
        }
        return body;
    }
}
