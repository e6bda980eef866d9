// Stand-in for Glide 4.x: with(context).load(url).centerCrop().into(view) runs through Picasso.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
