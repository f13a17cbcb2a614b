package com.pelvoria.lantevex.v3.utilities;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts by name ("Roboto-Light", "Roboto-Bold", "lantevex-iconset-basic"), loaded once
 * from the assets' fonts/ folder (assets/fonts/NAME.ttf) and shared.
 */
public final class TypeFaceProvider {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private TypeFaceProvider() {
    }

    public static synchronized Typeface getTypeFace(Context context, String name) {
        if (name == null) {
            return null;
        }
        Typeface typeface = TYPEFACES.get(name);
        if (typeface == null) {
            String path = name.endsWith(".ttf") ? name : "fonts/" + name + ".ttf";
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
            TYPEFACES.put(name, typeface);
        }
        return typeface;
    }
}
