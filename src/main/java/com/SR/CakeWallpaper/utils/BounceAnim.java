/*
 * Maps animation time to a damped oscillation that overshoots and settles at 1, giving a bouncing
 * effect.
 */
package com.SR.CakeWallpaper.utils;

import android.view.animation.Interpolator;

public class BounceAnim implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public BounceAnim(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this gives 0; a larger amplitude makes the swings die out more slowly.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
