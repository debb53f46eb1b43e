/*
 * Parcelable holder of an index and a start/end time pair. writeToParcel writes index, startTime,
 * endTime, and the private Parcel constructor reads them back in that same order, so the two must
 * stay matched. CREATOR is exposed as a static field through @JvmField, the name Android parceling
 * looks up.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ScheduleSlot : Parcelable {
    private val startTime: Long

    private val endTime: Long

    val index: Int

    constructor(index: Int, startTime: Long, endTime: Long) {
        this.index = index
        this.startTime = startTime
        this.endTime = endTime
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(index)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    private constructor(parcel: Parcel) {
        index = parcel.readInt()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }

    companion object {
        private val creator: Parcelable.Creator<ScheduleSlot> = object : Parcelable.Creator<ScheduleSlot> {
            override fun createFromParcel(parcel: Parcel): ScheduleSlot {
                return ScheduleSlot(parcel)
            }

            override fun newArray(size: Int): Array<ScheduleSlot?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleSlot> = creator
    }
}
