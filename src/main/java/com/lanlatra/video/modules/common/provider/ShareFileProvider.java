package com.lanlatra.video.modules.common.provider;

import androidx.core.content.FileProvider;

/**
 * 分享文件
 */
public class ShareFileProvider extends FileProvider {
}
