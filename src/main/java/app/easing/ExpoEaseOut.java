package app.easing;

import easing.EasingMethod;

public class ExpoEaseOut extends EasingMethod {
    public ExpoEaseOut() {
    }

    /**
     * At t == d this returns b + c exactly, not b + c * (1 - 1/1024).
     */
    @Override
    public Float evaluate(float t, float b, float c, float d) {
        float result = b + (t != d ? c * (-(float) Math.pow(2.0, t * -10.0F / d) + 1.0F) : c);
        return result;
    }
}
