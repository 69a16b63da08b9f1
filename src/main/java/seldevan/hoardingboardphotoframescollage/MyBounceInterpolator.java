/*
 * An animation curve 1 − e^(−t/amplitude)·cos(frequency·t) that starts at 0, swings around 1 and
 * settles there.
 */
package seldevan.hoardingboardphotoframescollage;

import android.view.animation.Interpolator;

class MyBounceInterpolator implements Interpolator {


    private double mAmplitude = 1;
    private double mFrequency = 10;

    MyBounceInterpolator(double amplitude, double frequency) {
        this.mAmplitude = amplitude;
        this.mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // With amplitude 1 and frequency 10, t=1 gives about 1.31, an overshoot past 1.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
