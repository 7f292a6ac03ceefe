package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx.percentlayout, which no registry here serves: a plain FrameLayout that
 * inflates from XML (no percentage sizes).
 */
public class PercentFrameLayout extends FrameLayout {
    /**
     * Percentage attributes such as layout_widthPercent are ignored here, unlike the androidx
     * class, which sizes children from them.
     */
    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
