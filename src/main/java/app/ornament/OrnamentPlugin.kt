/*
 * Declares a component named "ornament" that overrides nothing else.
 */
package app.ornament

import com.lanlatra.basic.component.Component

class OrnamentPlugin : Component() {

    override val name: String
        get() = "ornament"

}
