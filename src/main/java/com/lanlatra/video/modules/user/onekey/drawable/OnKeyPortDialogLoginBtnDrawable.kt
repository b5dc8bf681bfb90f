/*
 * A CommonDrawable inflated from XML whose colour is set to colour 1 of the current skin right
 * after the normal inflate. mutate returns the same instance, so every user shares this one colour
 * state.
 */
package com.lanlatra.video.modules.user.onekey.drawable

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.Keep
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.drawable.CommonDrawable
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

@Keep
class OnKeyPortDialogLoginBtnDrawable() : CommonDrawable() {
    override fun mutate(): Drawable {
        return this
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun inflate(
        r: Resources,
        parser: XmlPullParser,
        attrs: AttributeSet,
        theme: Resources.Theme?
    ) {
        // super.inflate runs first, so the skin colour replaces whatever colour it set.
        super.inflate(r, parser, attrs, theme)
        setColor(
            SkinManager.getInstance().currentSkin.getColor(1)
        )
    }
}
