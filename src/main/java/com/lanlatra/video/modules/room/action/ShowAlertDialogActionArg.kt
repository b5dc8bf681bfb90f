/*
 * Parcelable holder for an alert's title and message, written to and read from a Parcel as two
 * nullable strings.
 */
package com.lanlatra.video.modules.room.action

import android.os.Parcel
import android.os.Parcelable

class ShowAlertDialogActionArg() : Parcelable {

    private var title: String? = null
    private var message: String? = null

    /**
     * Reads in the same order that writeToParcel writes, title then message; swapping either side
     * would mix up the two fields.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ShowAlertDialogActionArg> {
        override fun createFromParcel(parcel: Parcel): ShowAlertDialogActionArg {
            return ShowAlertDialogActionArg(parcel)
        }

        override fun newArray(size: Int): Array<ShowAlertDialogActionArg?> {
            return arrayOfNulls(size)
        }
    }

}
