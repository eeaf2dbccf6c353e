/*
 * Room type converter that stores a List<String> column as JSON text and reads it back, using
 * StringListTypeToken so Gson keeps the element type.
 */
package com.obritra.android.data.persistence.db

import androidx.room.TypeConverter
import com.google.gson.Gson

class Converters {
    @TypeConverter
    fun listToString(list: List<String>?): String {
        return Gson().toJson(list) ?: "null"
    }

    @TypeConverter
    fun stringToList(serialized: String?): List<String>? {
        return if (serialized != null) {
            // A null list was written as the JSON literal null, which Gson reads back as null.
            Gson().fromJson<List<String>>(
                serialized,
                StringListTypeToken().type
            )
        } else {
            null
        }
    }
}
