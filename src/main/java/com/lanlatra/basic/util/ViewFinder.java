/*
 * Lets any holder look up a View by id, typed by the caller.
 */
package com.lanlatra.basic.util;

import android.view.View;

public interface ViewFinder {
    <T extends View> T findViewById(int id);
}
