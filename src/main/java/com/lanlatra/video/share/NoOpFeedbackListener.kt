package com.lanlatra.video.share

import app.share.dialog.FeatureMarker

/**
 * 空实现
 */
class NoOpFeedbackListener : FeatureMarker
