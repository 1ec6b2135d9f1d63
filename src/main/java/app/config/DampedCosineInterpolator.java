/*
 * Animation curve 1 - e^(-t/decay)·cos(frequency·t): it starts at 0 and oscillates around 1; with
 * decay 1 and frequency 10, input 1 gives about 1.31.
 */
package app.config;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    public double decay = 1.0;//衰减
    public double frequency = 10.0;//频率

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(Math.E, -input / decay) * -1.0 * Math.cos(frequency * input) + 1.0);
    }

}
