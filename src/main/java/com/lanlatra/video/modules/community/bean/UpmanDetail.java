package com.lanlatra.video.modules.community.bean;

public class UpmanDetail extends com.lanlatra.bean2.UpmanDetail {

}
