// Stand-in for the architecture library that the app imports as com.melreria.kotlin: values kept
// in SharedPreferences.
package com.melreria.kotlin.android.data.datasource

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.notSupportedQuery

/** Values of a KeyQuery's key, "<prefix>.<key>" with a prefix; AllObjectsQuery reads all of them. */
class DeviceStorageDataSource<T>(
    private val prefs: SharedPreferences,
    private val prefix: String = "",
) : GetDataSource<T>, PutDataSource<T>, DeleteDataSource {

    private fun key(query: Query) = (query as? KeyQuery)?.key?.let { if (prefix.isEmpty()) it else "$prefix.$it" } ?: notSupportedQuery()

    @Suppress("UNCHECKED_CAST")
    override suspend fun get(query: Query): T {
        val key = key(query)
        if (!prefs.contains(key)) throw DataNotFoundException("No preference $key")
        return prefs.all[key] as T
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(query: Query): List<T> {
        if (query !is AllObjectsQuery) notSupportedQuery()
        return prefs.all.filterKeys { prefix.isEmpty() || it.startsWith("$prefix.") }.values.map { it as T }
    }

    override suspend fun put(query: Query, value: T?): T {
        val key = key(query)
        prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Set<*> -> putStringSet(key, value.map { it.toString() }.toSet())
                else -> throw IllegalArgumentException("Can't store a ${value!!::class.simpleName} in preferences")
            }
        }.apply()
        return value ?: throw DataNotFoundException("No value for $key")
    }

    override suspend fun putAll(query: Query, value: List<T>?): List<T> =
        throw OperationNotSupportedException("Preferences keep one value a key")

    override suspend fun delete(query: Query) {
        if (query is AllObjectsQuery) prefs.edit().clear().apply() else prefs.edit().remove(key(query)).apply()
    }
}

/** A preferences file whose keys and string values are stored Base64-encoded. */
class Base64ObfuscatedPreferences(context: Context, preferenceFileName: String) : SharedPreferences {
    private val prefs = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)

    private fun encode(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
    private fun decode(text: String) = String(Base64.decode(text, Base64.NO_WRAP))

    override fun getAll(): Map<String, *> = prefs.all.entries.associate { (key, value) ->
        decode(key) to if (value is String) decode(value) else value
    }
    override fun getString(key: String, defValue: String?): String? = prefs.getString(encode(key), null)?.let { decode(it) } ?: defValue
    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
        prefs.getStringSet(encode(key), null)?.map { decode(it) }?.toSet() ?: defValues
    override fun getInt(key: String, defValue: Int) = prefs.getInt(encode(key), defValue)
    override fun getLong(key: String, defValue: Long) = prefs.getLong(encode(key), defValue)
    override fun getFloat(key: String, defValue: Float) = prefs.getFloat(encode(key), defValue)
    override fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(encode(key), defValue)
    override fun contains(key: String) = prefs.contains(encode(key))
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.registerOnSharedPreferenceChangeListener(listener)
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    override fun edit(): SharedPreferences.Editor = object : SharedPreferences.Editor {
        private val editor = prefs.edit()
        override fun putString(key: String, value: String?) = apply { editor.putString(encode(key), value?.let { encode(it) }) }
        override fun putStringSet(key: String, values: Set<String>?) = apply { editor.putStringSet(encode(key), values?.map { encode(it) }?.toSet()) }
        override fun putInt(key: String, value: Int) = apply { editor.putInt(encode(key), value) }
        override fun putLong(key: String, value: Long) = apply { editor.putLong(encode(key), value) }
        override fun putFloat(key: String, value: Float) = apply { editor.putFloat(encode(key), value) }
        override fun putBoolean(key: String, value: Boolean) = apply { editor.putBoolean(encode(key), value) }
        override fun remove(key: String) = apply { editor.remove(encode(key)) }
        override fun clear() = apply { editor.clear() }
        override fun commit() = editor.commit()
        override fun apply() = editor.apply()
    }
}
