/*
 * Adds no members to bean2.UpmanDetail; getUpman's response data uses this type.
 */
package com.lanlatra.video.modules.community.bean;

public class UpmanDetail extends com.lanlatra.video.modules.community.bean2.UpmanDetail {

}
