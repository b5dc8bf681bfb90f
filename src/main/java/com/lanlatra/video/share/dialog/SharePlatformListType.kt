/*
 * A Gson type token that keeps the generic List<SharePlatform> type available at runtime for
 * parsing.
 */
package com.lanlatra.video.share.dialog

import com.google.gson.reflect.TypeToken
import com.lanlatra.bean2.SharePlatform

class SharePlatformListType : TypeToken<List<SharePlatform>>()
