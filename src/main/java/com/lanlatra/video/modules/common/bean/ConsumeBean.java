/*
 * Empty type with no fields or methods, kept in the common bean package.
 */
package com.lanlatra.video.modules.common.bean;

public class ConsumeBean {
}
