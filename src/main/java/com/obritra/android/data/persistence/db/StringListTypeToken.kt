/*
 * Captures List<String> as a Gson type so Converters can read string lists.
 */
package com.obritra.android.data.persistence.db

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
