package ads;

/**
 * Stand-in for the ad service's settings: the keys and values that MainActivity hands to
 * AdManager. No ad service is contacted.
 */
public final class AdConfig {
    public static final String PRIMARY_KEY = "primary";
    public static final String PRIMARY_VALUE = "none";
    public static final String SECONDARY_KEY = "secondary";
    public static final String SECONDARY_VALUE = "none";
}
