/*
 * Stores app settings as typed key-value pairs in an encrypted SharedPreferences file. Writes go
 * through put, which picks a commit helper from the runtime type of the value. The helpers write
 * at once through one shared editor. Reads go through typed getters that fall back to the default
 * when the stored value has another type.
 */
package com.obritra.android.data.preferences

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import com.securepreferences.SecurePreferences

class AppPreferences(
    app:Application,
    gson:Gson
) {
    private val preferences: SharedPreferences = SecurePreferences(app, "com.obritra.android.data", "obritra_preference_file")
    /**
     * One editor is created once and reused by every write, so each commit also flushes any edit
     * still pending on it.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * commit writes to disk before returning and returns true on success; commitBoolean is the
     * only public helper.
     */
    fun commitBoolean(key: String, value: Boolean) =  editor.putBoolean(key, value).commit()
    private fun commitInt(key: String, value: Int) = editor.putInt(key, value).commit()
    private fun commitFloat(key: String, value: Float) = editor.putFloat(key, value).commit()
    private fun commitLong(key: String, value: Long) = editor.putLong(key, value).commit()
    private fun commitString(key: String, value: String) = editor.putString(key, value).commit()


    /**
     * The comparison ignores case and a null string yields null, so "TRUE" gives true, "False"
     * gives false and "yes" gives null.
     */
    private fun parseBooleanOrNull(s: String?) = when {
        s.equals("true", ignoreCase = true) -> true
        s.equals("false", ignoreCase = true) -> false
        else -> null
      }

    // A null value removes the key; a "true"/"false" string is stored as a Boolean, any other
    // string as it is, so a digit string such as a serial number reads back with getString.
    fun <T> put(key:String,v:T?) {
        when(v){
            null -> {
                removeKey(key)
            }
            else ->{
                when (v) {
                    is String -> {
                        when {
                            // String.toBoolean ignores case, so "TRUE" is stored as the Boolean
                            // true.
                            parseBooleanOrNull(v) != null -> commitBoolean(key, v.toBoolean())
                            else -> commitString(key, v)
                        }
                    }
                    is Boolean -> commitBoolean(key, v)
                    is Int -> commitInt(key, v)
                    is Float -> commitFloat(key, v)
                    is Long -> commitLong(key, v)
                    else -> {
                        // Any other type, such as Double or a list, is rejected.
                        throw IllegalArgumentException("the type $v is not support")
                    }
                }
            }
        }
    }

    /**
     * If the key holds another type, the ClassCastException is swallowed and def is returned.
     */
    fun getString(key: String, def: String? = null) = runCatching {
        preferences.getString(key, def)
    }.getOrDefault(def)

    /**
     * Unlike the other getters, getInt has no default value, so callers must pass def.
     */
    fun getInt(key: String, def: Int) = runCatching {
        preferences.getInt(key, def)
    }.getOrDefault(def)

    fun getLong(key: String, def: Long = 0L) = runCatching {
        preferences.getLong(key, def)
    }.getOrDefault(def)

    fun getBoolean(key: String, def: Boolean = false) = runCatching {
        preferences.getBoolean(key, def)
    }.getOrDefault(def)

    private fun removeKey(key: String){
        // Removal uses apply, which writes in the background, whereas puts use commit and write
        // before returning.
        editor.remove(key).apply()
    }

}
