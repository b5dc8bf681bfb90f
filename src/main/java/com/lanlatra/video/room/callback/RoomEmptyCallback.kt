package com.lanlatra.video.room.callback

import app.core.share.dialog.DialogCallback

class RoomEmptyCallback: DialogCallback
