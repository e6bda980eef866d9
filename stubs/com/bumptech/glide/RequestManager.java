// Stand-in for Glide's RequestManager: starts a Picasso request.
package com.bumptech.glide;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** Glide takes a blank url as a failed load; Picasso would throw, so it gets null (no image). */
    public RequestBuilder load(String url) {
        return new RequestBuilder(Picasso.with(context).load(url == null || url.trim().isEmpty() ? null : url));
    }
}
