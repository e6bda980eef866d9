/*
 * Caches each Typeface by file name in a static map: the first request loads it from assets/fonts
 * and later requests reuse it for the life of the process. The four public getters differ only in
 * the file name they pass.
 */
package com.fenrofen.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from assets/fonts, each loaded once and then reused.
 */
public class FontHelperClass {

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface dinProBold(Context context) {
        return get(context, "DINPro-Bold.ttf");
    }

    public static Typeface dinProLight(Context context) {
        return get(context, "DINPro-Light.ttf");
    }

    public static Typeface dinProMedium(Context context) {
        return get(context, "DINPro-Medium.ttf");
    }

    public static Typeface dinProRegular(Context context) {
        return get(context, "DINPro-Regular.ttf");
    }

    /**
     * Synchronized so two threads cannot both miss and load the same file or change the HashMap at
     * once.
     */
    private static synchronized Typeface get(Context context, String file) {
        Typeface typeface = typefaces.get(file);
        if (typeface == null) {
            // Throws when the asset is missing, and then nothing is cached.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
            typefaces.put(file, typeface);
        }
        return typeface;
    }
}
