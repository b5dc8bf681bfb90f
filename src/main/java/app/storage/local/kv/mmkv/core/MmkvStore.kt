package app.storage.local.kv.mmkv.core

import app.storage.data.local.kv.core.KeyValueStore

/**
 * The app's MMKV-backed key-value store, as [store].
 */
object MmkvStore {
    @JvmStatic
    val store: KeyValueStore
        get() = KeyValueStore
}
