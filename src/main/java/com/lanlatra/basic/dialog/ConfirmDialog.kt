package com.lanlatra.basic.dialog

import android.content.Context

/**
 * 确认对话框基类，内容由子类设置
 */
open class ConfirmDialog(context: Context) : BaseDialog(context)
