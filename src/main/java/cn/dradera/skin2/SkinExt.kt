package cn.dradera.skin2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

typealias SkinTarget = SkinView

/** Applies the applicators registered for this view's class now, and again on every skin switch. */
fun View.applySkin() {
    SkinManager.getInstance().register(this, ViewSkinApplicators.getInstance().get(this), emptyList(), true)
}

/** Skins this view with the given appliers, now and/or on every skin switch. */
fun View.bindSkin(appliers: List<SkinApplier<*>>, applyImmediately: Boolean = true, observeChanges: Boolean = true) {
    val manager = SkinManager.getInstance()
    if (observeChanges) {
        manager.register(this, emptyList(), appliers, applyImmediately)
    } else if (applyImmediately && manager.currentSkin != null) {
        SkinRecord(this).apply { add(emptyList(), appliers) }.applySkin(manager.currentSkin)
    }
}

/** Calls this SkinView's applySkin now (if asked) and on every skin switch; with attachLifecycle it stops when its screen is destroyed. */
fun SkinView.registerSkin(applyImmediately: Boolean = true, attachLifecycle: Boolean = false) {
    val manager = SkinManager.getInstance()
    manager.register(this, emptyList(), emptyList(), applyImmediately)
    val owner = (this as? View)?.context as? LifecycleOwner
    if (attachLifecycle && owner != null) {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    manager.unregister(this@registerSkin)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}

fun CompoundButton.getButtonDrawableCompat(): Drawable? = buttonDrawable
