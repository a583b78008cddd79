package com.drasatix.funball.animation;

import android.util.Property;
import android.view.View;

public class AnimationProperties {
    public static final Property<View, Float> rotationProperty = View.ROTATION;
}
