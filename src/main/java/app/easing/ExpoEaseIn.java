/*
 * Exponential ease-in that moves from b toward b + c over duration d.
 */
package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseIn extends BaseEasingMethod {
    public ExpoEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        // Zero time yields exactly b, where the formula alone would give b + c/1024.
        return t != 0.0F ? b + c * (float) Math.pow(2.0, (t / d - 1.0F) * 10.0F) : b;
    }
}
