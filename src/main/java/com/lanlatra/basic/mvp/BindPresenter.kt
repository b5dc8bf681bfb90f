package com.lanlatra.basic.mvp

import kotlin.reflect.KClass

/**
 * 声明宿主使用的 Presenter，按顺序创建
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindPresenter(vararg val value: KClass<*>)
