/*
 * Every binder goes through lazyView, which builds an unsynchronised Lazy, so reads must stay on
 * one thread, normally the main thread. The many aliases forward to the per-receiver functions,
 * and only View.bindView and bindViewOf pass an init block.
 */
package app.view.lazy.binding

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/*
 * Lazy view lookups for `val v: T by bindXxx(R.id.x)`: the view is found on first read and kept.
 */

private fun <V : View> lazyView(init: ((V) -> Unit)? = null, finder: () -> View?): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        // The cast is erased to View, so a view of another class fails only where the caller uses
        // it as V; init runs once, right after the first lookup.
        @Suppress("UNCHECKED_CAST")
        (finder() as V).also { init?.invoke(it) }
    }

/**
 * The first read must come after setContentView, or findViewById finds nothing.
 */
fun <V : View> Activity.bindActivityView(@IdRes id: Int): Lazy<V> = lazyView { findViewById<View>(id) }

/**
 * Gives Java callers a plain static form; the JvmName keeps its signature from clashing with the
 * extension, which compiles to the same parameters.
 */
@JvmName("bindActivityViewOf")
fun <V : View> bindActivityView(activity: Activity, @IdRes id: Int): Lazy<V> = activity.bindActivityView(id)

/**
 * Looks in the fragment's view, or in a BaseFragment's root view while view is still null; with
 * neither, !! throws on first read.
 */
fun <V : View> Fragment.bindFragmentView(@IdRes id: Int): Lazy<V> = lazyView { (view ?: (this as? com.lanlatra.basic.fragment.BaseFragment)?.getRootView())!!.findViewById<View>(id) }

fun <V : View> Dialog.bindDialogView(@IdRes id: Int): Lazy<V> = lazyView { findViewById<View>(id) }

fun <V : View> RecyclerView.ViewHolder.bindViewHolder(@IdRes id: Int): Lazy<V> =
    lazyView { itemView.findViewById<View>(id) }

/**
 * init suits one-time setup such as a click listener, since it runs only on the first read.
 */
fun <V : View> View.bindViewOf(@IdRes id: Int, init: ((V) -> Unit)? = null): Lazy<V> =
    lazyView(init) { findViewById<View>(id) }

/**
 * Aliases follow; each one binds on first read exactly like the function it forwards to.
 */
fun <V : View> Activity.bindView(@IdRes id: Int): Lazy<V> = bindActivityView(id)
fun <V : View> Fragment.bindView(@IdRes id: Int): Lazy<V> = bindFragmentView(id)
fun <V : View> Dialog.bindView(@IdRes id: Int): Lazy<V> = bindDialogView(id)
fun <V : View> View.bindView(@IdRes id: Int, init: ((V) -> Unit)? = null): Lazy<V> = bindViewOf(id, init)
fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): Lazy<V> = bindViewHolder(id)

fun <V : View> Activity.bindBaseView(@IdRes id: Int): Lazy<V> = bindActivityView(id)
fun <V : View> Fragment.bindBaseView(@IdRes id: Int): Lazy<V> = bindFragmentView(id)
fun <V : View> Dialog.bindBaseView(@IdRes id: Int): Lazy<V> = bindDialogView(id)
fun <V : View> View.bindBaseView(@IdRes id: Int): Lazy<V> = bindViewOf(id)

fun <V : View> Activity.bind(@IdRes id: Int): Lazy<V> = bindActivityView(id)
fun <V : View> Fragment.bind(@IdRes id: Int): Lazy<V> = bindFragmentView(id)
fun <V : View> Dialog.bind(@IdRes id: Int): Lazy<V> = bindDialogView(id)
fun <V : View> View.bind(@IdRes id: Int): Lazy<V> = bindViewOf(id)

fun <V : View> Activity.lazyFindView(@IdRes id: Int): Lazy<V> = bindActivityView(id)
fun <V : View> View.lazyFindView(@IdRes id: Int): Lazy<V> = bindViewOf(id)

fun <V : View> Activity.lazyFindViewById(@IdRes id: Int): Lazy<V> = bindActivityView(id)
fun <V : View> View.lazyFindViewById(@IdRes id: Int): Lazy<V> = bindViewOf(id)
