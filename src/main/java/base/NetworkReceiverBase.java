package base;

import android.content.BroadcastReceiver;

/**
 * Base of the connectivity receivers: a BroadcastReceiver whose subclass decides what a
 * connectivity broadcast does.
 */
public abstract class NetworkReceiverBase extends BroadcastReceiver {
}
