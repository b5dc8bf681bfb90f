/*
 * A marker type that implements RoomEmptyMarker and adds no members.
 */
package com.lanlatra.video.room.callback

import app.share.dialog.RoomEmptyMarker

class RoomEmptyCallback: RoomEmptyMarker
