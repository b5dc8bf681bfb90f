/*
 * A two-callback interface a host implements to hear when it is shown and when it is ready. No
 * call order between the two is set here.
 */
package com.lanlatra.basic.host

/**
 * 宿主界面显示、就绪回调
 */
interface HostCallback {

    fun onShown()

    fun onReady()
}
