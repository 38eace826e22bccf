/*
 * Downloads images with Volley and reports each Bitmap to an ImageCallBack along with a
 * caller-supplied position. Because several downloads can finish out of order, the position lets
 * the caller match each result to its slot. setImageCallBack must be called before any response
 * arrives. Each setPath call starts a new thread that only enqueues an ImageRequest on the queue
 * created in the constructor.
 */
package com.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class mImageRequest {
    private RequestQueue mQueue;
    public ImageCallBack mBack;

    public void setImageCallBack(ImageCallBack back) {
        this.mBack = back;
    }

    public mImageRequest(Context mContext) {
        mQueue = Volley.newRequestQueue(mContext);
    }

    public void setPath(String path, int pos) {
        new Thread(new MyThread(path, pos)).start();
    }

    private class MyThread implements Runnable {
        String mpath = "";
        /**
         * Carried unchanged to the callback, e.g. setPath(url, 3) reports its bitmap with position
         * 3.
         */
        int mpos;

        MyThread(String path, int pos) {
            mpath = path;
            mpos = pos;
        }

        @Override
        public void run() {
            // Zero max width and height tell Volley not to scale the image down, so the bitmap is
            // decoded at full size in ARGB_8888.
            ImageRequest imageRequest = new ImageRequest(
                    mpath,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            mBack.getonResponse(bitmap, mpos);
                        }
                    }, 0, 0, Bitmap.Config.ARGB_8888,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mBack.getonErrorResponse(volleyError.toString());
                        }
                    });
            mQueue.add(imageRequest);
        }
    }


    public interface ImageCallBack {
        void getonResponse(Bitmap bitmap, int mpos);

        void getonErrorResponse(String tag);
    }
}
