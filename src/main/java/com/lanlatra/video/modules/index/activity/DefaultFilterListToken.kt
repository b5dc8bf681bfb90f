/*
 * Gson type token that captures List<DefaultVideoStoreFilter>, so JSON arrays deserialize into
 * that generic list.
 */
package com.lanlatra.video.modules.index.activity

import com.google.gson.reflect.TypeToken
import com.lanlatra.video.modules.index.bean2.DefaultVideoStoreFilter

class DefaultFilterListToken : TypeToken<List<DefaultVideoStoreFilter>>()
