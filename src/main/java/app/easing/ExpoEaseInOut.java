package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseInOut extends BaseEasingMethod {
    public ExpoEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        if (t == 0.0F) {
            return b;
        } else if (t == d) {
            return b + c;
        } else {
            // From here t runs from 0 to 2 and each half covers c/2. At t = d/2, the second branch
            // gives b + c/2.
            t /= d / 2.0F;
            c /= 2.0F;
            // the first half is chosen by the progress before it is shifted by one
            float shifted = t - 1.0F;
            return t < 1.0F ? c * (float) Math.pow(2.0, shifted * 10.0F) + b : c * (-(float) Math.pow(2.0, shifted * -10.0F) + 2.0F) + b;
        }
    }
}
