package com.lanlatra.video.download;

/**
 * Wifi网络自动开始下载异常
 */
public class WifiRequiredException extends RuntimeException {
}
