/*
 * Feedback view type declaring no members beyond those of LifecycleHost.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.mvp.LifecycleHost

interface FeedbackView :LifecycleHost
