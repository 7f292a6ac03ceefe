/*
 * Exponential ease-out that moves from b toward b + c over duration d.
 */
package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseOut extends BaseEasingMethod {
    public ExpoEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        // At t = d this returns b + c, because the formula alone reaches only 1023/1024 of c.
        return b + (t != d ? c * (-(float) Math.pow(2.0, t * -10.0F / d) + 1.0F) : c);
    }
}
