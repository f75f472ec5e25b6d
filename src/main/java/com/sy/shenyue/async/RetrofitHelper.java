/*
 * Builds a Retrofit-generated TaskAppApis client using OKHttpUtil's client, Gson conversion and
 * RxJava call adapters. getInstance lazily creates the helper, and its constructor stores the
 * client in a static field that getApi returns.
 */
package com.sy.shenyue.async;

import com.sy.shenyue.TaskAppApis;
import com.sy.shenyue.utils.OKHttpUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit+rxjava 网络请求辅助类,单例
 */

public class RetrofitHelper {
	

    private static RetrofitHelper instance;
    
    private static TaskAppApis api;
    
    public RetrofitHelper(){
    	api=createApi();
    }
    

    /**
     * Synchronized so that concurrent first calls create only one helper.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    /**
     *
     * 创建api使用  retrofit+okhttp3
     */
    public static TaskAppApis createApi() {
        // The base URL can be overridden with the api.base.url system property; otherwise a fixed
        // default is used.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                .client(OKHttpUtil.getOkHttpClient())
                // 增加返回值为Gson的支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
                //增加返回值为Oservable<T>的支持
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(TaskAppApis.class);
    }


  

    public TaskAppApis getApi() {
        return api;
    }
}
