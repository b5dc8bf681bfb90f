/*
 * Exposes a single public skinTypes string field with no accessors.
 */
package com.lanlatra.video.modules.common.bean;

public class SkinTypesBean {

    public String skinTypes;

}
