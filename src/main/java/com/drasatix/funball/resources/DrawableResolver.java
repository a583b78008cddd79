/*
 * Looks up a drawable resource ID by name in the app's own package; 0 means none was found.
 */
package com.drasatix.funball.resources;

import android.content.Context;

public class DrawableResolver {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
