package com.drasatix.funball.resources;

import android.content.Context;

public class DrawableResolver {
    public static int getDrawableId(Context context, String str) {
        // Returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }
}
