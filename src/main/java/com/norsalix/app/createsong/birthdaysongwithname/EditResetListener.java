/*
 * Contract for turning off the current edit state from outside.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

public interface EditResetListener {
    void clearEdit();
}
