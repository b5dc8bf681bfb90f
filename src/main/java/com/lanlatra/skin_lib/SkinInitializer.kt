/*
 * Sets up the skin library once at startup. A SkinManager builder is created with this class as
 * the provider of the available skins and the default skin, and the night skin is chosen as the
 * initial skin when night mode is on. View factories, drawable applicators and per-view-class
 * applicators are registered before SkinManager.init runs last, so they are in place when the
 * manager starts. The companion's initSkin is the single entry point and the only place an
 * instance is built.
 */
package com.lanlatra.skin_lib

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.core.util.Predicate
import cn.dradera.skin2.ColorStateListUtils
import cn.dradera.skin2.DrawableSkinApplicators
import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinApplicator
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.SkinTarget
import cn.dradera.skin2.SkinViewFactories
import cn.dradera.skin2.ViewSkinApplicators
import cn.dradera.skin2.applicators.CursorColorSkinApplicator
import com.lanlatra.basic.R
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.night.NightModeConfig
import com.lanlatra.basic.widget.ClearableEditText
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.SwitchButton
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

/**
 * The private constructor means only initSkin creates an instance; the held context is used to
 * inflate the default skin XML.
 */
class SkinInitializer private constructor(private val appContext: Context) : SkinManager.SkinProvider {

    /**
     * Builds a SkinClearableEditText for every request it receives, because accepts returns true
     * unconditionally; it is registered only under the ClearableEditText class name.
     */
    class SkinViewFactory : SkinViewFactories.Factory {
        override fun create(context: Context, attrs: AttributeSet?): View {
            return SkinClearableEditText(context, attrs)
        }

        override fun accepts(
            view: View?,
            name: String,
            context: Context,
            attrs: AttributeSet?
        ): Boolean {
            return true
        }
    }

    /**
     * Re-skins the fill color of a CommonDrawable, and re-skins the stroke colors only when the
     * stroke width is above zero and stroke colors exist, so strokeless drawables keep their null
     * stroke; it always reports success.
     */
    class DrawableSkinApplicator : DrawableSkinApplicators.Applicator<CommonDrawable>() {
        override fun apply(
            target: SkinTarget?,
            drawable: CommonDrawable, skin: Skin,
            predicate: Predicate<Drawable>?
        ): Boolean {
            val color = ColorStateListUtils.applySkin(drawable.getColor(), skin)
            drawable.setColor(color)
            if (drawable.getStrokeWidth() > 0 && drawable.getStrokeColors() != null) {
                val colors = ColorStateListUtils.applySkin(drawable.getStrokeColors(), skin)
                drawable.setStrokeColors(colors)
            }
            return true
        }
    }

    /**
     * Registers six selectable skins, each inflated from its own XML resource.
     */
    override fun loadSkins(skinSet: SkinManager.SkinSet) {
        skinSet.add(
            R.xml.skin_blue,
            R.xml.skin_red,
            R.xml.skin_yellow,
            R.xml.skin_cyan,
            R.xml.skin_pink,
            R.xml.skin_purple
        )
    }

    override fun defaultSkin(): Skin {
        return Skin.inflate(
            appContext, R.xml.skin_default
        )
    }

    companion object {

        /**
         * Returns the night skin when night mode is on; otherwise it returns null and leaves the
         * choice of initial skin to the library.
         */
        private fun createDefaultSkin(): Skin? {
            return when (NightModeConfig.getInstance().isNightMode()) {
                true -> {
                    Skin.night()
                }

                else -> {
                    null
                }
            }
        }

        private fun textViewApplicators(): Array<SkinApplicator<*>> {
            return arrayOf(
                SkinApplicators.TextColor2SkinApplicator()
            )
        }

        private fun switchApplicators(): Array<SkinApplicator<*>> {
            return arrayOf(
                SkinApplicators.SwitchSkinApplicator()
            )
        }

        /**
         * The navigator is re-skinned by calling notifyDataSetChanged rather than by changing any
         * color directly on it.
         */
        private fun navigatorApplicators(): Array<SkinApplicator<*>> {
            return arrayOf(object : SkinApplicator<CommonNavigator> {
                override fun apply(
                    target: SkinTarget?,
                    view: CommonNavigator,
                    skin: Skin?
                ) {
                    view.notifyDataSetChanged()
                }
            })
        }

        /**
         * Uses the same approach as the common navigator, calling notifyDataSetChanged on skin
         * change.
         */
        private fun circleNavigatorApplicators(): Array<SkinApplicator<*>> {
            return arrayOf(object : SkinApplicator<CircleNavigator> {
                override fun apply(
                    target: SkinTarget?,
                    view: CircleNavigator,
                    skin: Skin?
                ) {
                    view.notifyDataSetChanged()
                }
            })
        }

        private fun toolbarApplicators(): Array<SkinApplicator<*>> {
            return arrayOf(
                SkinApplicators.ToolbarSkinApplicator(null, null)
            )
        }

        private fun cursorColorApplicators(): Array<SkinApplicator<*>> {
            return arrayOf(
                CursorColorSkinApplicator(1)
            )
        }

        fun initSkin(context: Context) {
            val skinBuilder = SkinManager.Builder(
                SkinInitializer(context)
            )
            // Applicator classes are looked up by this class name prefix
            skinBuilder.applicatorPrefixes("com.lanlatra.skin_lib.SkinApplicators\$")
            // Passed as a lambda, so night mode is read when the builder evaluates it, not at this
            // line.
            skinBuilder.initialSkin { createDefaultSkin() }

            // The factory is registered only on Android 11 (API 30) and above; on older versions
            // ClearableEditText is inflated as-is, without selection-handle tinting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                SkinViewFactories.register(
                    ClearableEditText::class.java.name,
                    SkinViewFactory()
                )
            }

            DrawableSkinApplicators.getInstance().register(
                CommonDrawable::class.java,
                DrawableSkinApplicator()
            )

            // Each registration takes a lambda that builds a fresh applicator array for that view
            // class.
            ViewSkinApplicators.getInstance().apply {
                register(SimpleTextView::class.java) {
                    textViewApplicators()
                }
                register(SwitchButton::class.java) {
                    switchApplicators()
                }
                register(CommonNavigator::class.java) {
                    navigatorApplicators()
                }
                register(CircleNavigator::class.java) {
                    circleNavigatorApplicators()
                }
                register(DefaultTitleBar::class.java) {
                    toolbarApplicators()
                }
                register(EditText::class.java) {
                    cursorColorApplicators()
                }
            }

            // Must stay after every registration above so the manager starts with all factories
            // and applicators present.
            SkinManager.init(context, skinBuilder)
        }
    }
}
