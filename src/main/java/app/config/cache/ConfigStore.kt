/*
 * Writes the whole config JSON string under the single key config_json.
 */
package app.config.cache

import app.storage.data.local.kv.core.KeyValueStore

object ConfigStore {
    fun save(json: String) = KeyValueStore.put("config_json", json)
}
