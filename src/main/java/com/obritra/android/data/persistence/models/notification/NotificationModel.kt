/*
 * Stores a notification as a Room row in notification_table, maps it to JSON through Gson, and
 * passes it between components as a Parcelable. writeToParcel appends the scalar fields and
 * delegates to the nested group, content and action models, which write their own fields inline in
 * the same Parcel. The optional gift and booking survey are each preceded by an int presence flag.
 * The companion also provides a DiffUtil callback that matches list items by server id and
 * compares contents with data-class equality.
 */
package com.obritra.android.data.persistence.models.notification

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = NotificationModel.TABLE_NAME)
data class NotificationModel(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id_local") var id: Int = 0,
    @SerializedName("id")
    var serverId: String = "",
    var group: NotificationGroupModel,
    var content: NotificationContentModel,
    var action: NotificationActionModel,
    var gift: NotificationGiftModel? = null,
    // Lớp dùng để lưu trữ dữ liệu của phản hồi của khách hàng cho các notification booking
    @SerializedName("booking_survey")
    var bookingSurvey: BookingSurveyModel? = null,
    @SerializedName("has_action") var hasAction: Boolean = false,
    // Xem NotificationStatus để biết status của notification
    @SerializedName("status") var status: Int = 1,
    @SerializedName("date") var date: Long = 0L,
    @SerializedName("objectId") var objectId: String = "",
    @SerializedName("isDeleted") var isDeleted: Boolean = false
) : Parcelable {
    /**
     * Reads follow writeToParcel's order exactly. The nested CREATORs consume their own fields
     * from this same Parcel, so their read and write order must also stay in step.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        NotificationGroupModel.CREATOR.createFromParcel(source),
        NotificationContentModel.CREATOR.createFromParcel(source),
        NotificationActionModel.CREATOR.createFromParcel(source),
        source.readInt().let {
            // A flag of 0 means no gift was written, so no gift fields are read. Any other value
            // reads a gift next.
            if (it == 0) {
                null
            } else {
                NotificationGiftModel.CREATOR.createFromParcel(source)
            }
        },
        source.readInt().let {
            if (it == 0) {
                null
            } else {
                BookingSurveyModel.CREATOR.createFromParcel(source)
            }
        },
        source.readInt() != 0,
        source.readInt(),
        source.readLong(),
        source.readString()!!,
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(serverId)
        group.writeToParcel(dest, 0)
        content.writeToParcel(dest, 0)
        action.writeToParcel(dest, 0)
        // Example: with gift null, only the int 0 is written, and the reader returns null at that
        // position without consuming any gift fields.
        if (gift != null) {
            writeInt(1)
            gift?.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
        if (bookingSurvey != null) {
            writeInt(1)
            bookingSurvey?.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
        // Booleans are stored as 1 or 0. The reader treats any non-zero int as true.
        writeInt((if (hasAction) 1 else 0))
        writeInt(status)
        writeLong(date)
        writeString(objectId)
        writeInt(if (isDeleted) 1 else 0)
    }

    companion object {

        const val TABLE_NAME = "notification_table"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = object : Parcelable.Creator<NotificationModel> {
            override fun createFromParcel(source: Parcel): NotificationModel = NotificationModel(source)
            override fun newArray(size: Int): Array<NotificationModel?> = arrayOfNulls(size)
        }

        val DIFF_CALLBACK: DiffUtil.ItemCallback<NotificationModel> = object : DiffUtil.ItemCallback<NotificationModel>() {
            // Data-class equals covers every constructor property, so a change such as status or
            // isDeleted marks the row as changed.
            override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
                return oldItem == newItem
            }

            // Identity uses serverId rather than the local id. Two rows that share a serverId are
            // treated as the same item even if their local ids differ.
            override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
                return oldItem.serverId == newItem.serverId
            }
        }
    }
}
