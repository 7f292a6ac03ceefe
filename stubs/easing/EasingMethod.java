package easing;

/**
 * Stand-in for the easing library's base class under the name that app.easing uses (the served
 * easing library names its base differently): one curve value at time t, from b over a change c,
 * in duration d.
 */
public abstract class EasingMethod {
    public abstract Float evaluate(float t, float b, float c, float d);
}
