// Stand-in for com.google.android.material.animation.ArgbEvaluatorCompat: blends two ARGB colours channel by channel.
package com.google.android.material.animation;

import android.animation.TypeEvaluator;

public class ArgbEvaluatorCompat implements TypeEvaluator<Integer> {

    private static final ArgbEvaluatorCompat INSTANCE = new ArgbEvaluatorCompat();

    public static ArgbEvaluatorCompat getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int s = startValue, e = endValue, out = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (s >>> shift) & 0xff, b = (e >>> shift) & 0xff;
            // Each channel is blended straight on its stored value here. Material's
            // ArgbEvaluatorCompat converts the colours to linear space before blending, so midway
            // colours differ.
            out |= (Math.round(a + (b - a) * fraction) & 0xff) << shift;
        }
        return out;
    }
}
