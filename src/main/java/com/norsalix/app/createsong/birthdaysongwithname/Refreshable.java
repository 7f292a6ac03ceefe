/*
 * Contract with a single no-argument refresh action for its implementers.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

public interface Refreshable {
    void refresh();
}
