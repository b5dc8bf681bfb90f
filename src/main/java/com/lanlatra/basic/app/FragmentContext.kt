/*
 * ContextWrapper with null base, carrying a fragment only this class sets.
 */
package com.lanlatra.basic.app

import android.content.ContextWrapper
import androidx.fragment.app.Fragment

class FragmentContext protected constructor() : ContextWrapper(null) {
    var fragment: Fragment? = null
        private set
}
