/*
 * Runs a single Volley JSON POST whose URL and body come from an MThreadCallBack and whose outcome
 * is reported back to that same callback. setMThread must be called before run, because run reads
 * mcallBack for the URL, the body and both results. run only builds and enqueues the request;
 * Volley performs the network call and invokes the listeners. Each MThread creates its own request
 * queue in the constructor.
 */
package com.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个用作与后台交互的类，新建线程，同时还会执行回调
 */
public class MThread implements Runnable {
    private Gson mgson;//用来转换类
    private RequestQueue mQueue;//volley的请求队列
    private Context mContext;
    public MThreadCallBack mcallBack;//需要向外提供的回调接口

    public void setMThread(MThreadCallBack callBack) {
        this.mcallBack = callBack;
    }

    public MThread(Context mContext) {
        this.mContext = mContext;
        mQueue = Volley.newRequestQueue(this.mContext);
        mgson = new Gson();
    }

    @Override
    public void run() {

        // The callback builds the body string with the shared Gson. StringToJson parses it, and
        // invalid JSON leaves the request with a null body object instead of failing here.
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, mcallBack.setUrl(),StringToJson(mcallBack.setJson(mgson)),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        mcallBack.getonResponse(jsonObject, mgson);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            	// Only VolleyError's toString text reaches the callback, so status codes and
            	// response data are not passed on.
            	mcallBack.getonErrorResponse(volleyError.toString());
            }
        });
        mQueue.add(jr);

    }

   /* 该方法用来提供一个String类型的Json，该方法会在volley中解析*/
    public JSONObject StringToJson(String Jsonstring) {
        // Returns null when parsing fails, after printing the stack trace.
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(Jsonstring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
/*用来进行回调的接口,对外提供可使用url，Json转换类，成功回调方法*/
    public interface MThreadCallBack {
           String setUrl();
           String setJson(Gson gson);
           void getonResponse(JSONObject jsonObject, Gson gson);
           void getonErrorResponse(String tag);
    }

}
