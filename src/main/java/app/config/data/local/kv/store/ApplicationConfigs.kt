package app.config.data.local.kv.store

import app.storage.data.local.kv.core.KeyValueStore

/**
 * Integer settings of the app, by key.
 */
object ApplicationConfigs {
    operator fun get(key: String): Int = KeyValueStore.getInt(key)

    operator fun set(key: String, value: Int) {
        KeyValueStore.putInt(key, value)
    }
}
