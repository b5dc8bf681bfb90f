package com.lanlatra.video.modules.common.bean.daily.bean
