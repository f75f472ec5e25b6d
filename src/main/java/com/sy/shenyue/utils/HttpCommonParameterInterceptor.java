/*
 * OkHttp interceptor that adds the device's clientId and the app's versionName to each outgoing
 * request, then passes it on with chain.proceed. GET requests get the two values as query
 * parameters. POST requests with a form body have their fields rebuilt with the two values
 * appended. Any other request goes on rebuilt but unchanged.
 */
package com.sy.shenyue.utils;

import com.sy.shenyue.BaseApplication;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 拦截器
 */

public class HttpCommonParameterInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Request newRequest = null;

        if ("GET".equals(request.method())) {

            HttpUrl httpUrl = request.url()
                    .newBuilder()
                    .addQueryParameter("clientId", DeviceIdUtil.getDeviceId(BaseApplication.getAppContext()))
                    .addQueryParameter("versionName", AppUtils.getVersionName(BaseApplication.getAppContext()))
                    .build();

            newRequest = request.newBuilder().url(httpUrl).build();

        } else if ("POST".equals(request.method())) {

            RequestBody requestBody = request.body();

            if (requestBody instanceof FormBody) {

                // The TreeMap sorts the fields by name, so the rebuilt body lists them
                // alphabetically, and a repeated name keeps only its last value.
                TreeMap<String, String> beforeParams = new TreeMap<>();

                FormBody formBody = (FormBody) requestBody;

                for (int i = 0; i < formBody.size(); i++) {

                    String name = formBody.name(i);

                    String values = formBody.value(i);

                    beforeParams.put(name, values);
                }
                FormBody.Builder formBuilder = new FormBody.Builder();

                for (String key : beforeParams.keySet()) {

                    formBuilder.add(key, beforeParams.get(key));
                }

                // These are added after the sorted fields, so a caller that already sent clientId
                // or versionName ends up with that name twice in the body.
                formBuilder.add("clientId", DeviceIdUtil.getDeviceId(BaseApplication.getAppContext()));
                formBuilder.add("versionName", AppUtils.getVersionName(BaseApplication.getAppContext()));

                newRequest = request.newBuilder()
                        .post(formBuilder.build())
                        .build();
            } else {

                newRequest = request.newBuilder().build();
            }

        } else {

            newRequest = request.newBuilder().build();
        }

        return chain.proceed(newRequest);
    }
}
