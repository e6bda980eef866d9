// Stand-in for Glide's RequestBuilder, over a Picasso RequestCreator.
package com.bumptech.glide;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class RequestBuilder {
    private final RequestCreator request;

    RequestBuilder(RequestCreator request) {
        this.request = request;
    }

    /** Crops to the target view's size, as Glide does. */
    public RequestBuilder centerCrop() {
        request.fit().centerCrop();
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
