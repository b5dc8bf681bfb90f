/*
 * Keeps fragments reachable by position and gives each page a stable item id. Fragments come from
 * lazyFragment delegates, which create one fragment on first read and record it under its index on
 * every read.
 */
package androidx.viewpager2.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class FragmentStateAdapter2(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = HashMap<Int, Fragment>()

    internal fun register(index: Int, fragment: Fragment) {
        fragments[index] = fragment
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        // The high 32 bits hold the position and the low 32 the fragment's identity hash, masked
        // so a negative hash cannot sign-extend: position 2 with hash 0x1234 gives
        // 0x0000000200001234. The id stays stable only while createFragment returns the same
        // instance for a position.
        return (position.toLong() shl 32) or (System.identityHashCode(createFragment(position)).toLong() and 0xffffffffL)
    }

    override fun containsItem(itemId: Long): Boolean {
        val position = (itemId shr 32).toInt()
        // Recomputing the id rejects an id whose fragment instance has since changed.
        return position in 0 until itemCount && getItemId(position) == itemId
    }
}

fun <T : Fragment> lazyFragment(index: Int, create: () -> T): ReadOnlyProperty<FragmentStateAdapter2, T> {
    return object : ReadOnlyProperty<FragmentStateAdapter2, T> {
        private var fragment: T? = null

        override fun getValue(thisRef: FragmentStateAdapter2, property: KProperty<*>): T {
            return (fragment ?: create().also { fragment = it }).also { thisRef.register(index, it) }
        }
    }
}
