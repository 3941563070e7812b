// Stand-in for the architecture library that the app imports as com.melreria.kotlin: mappers turn
// one model into another between the layers.
package com.melreria.kotlin.data.mapper

import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.notImplemented
import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.KSerializer

interface Mapper<in From, out To> {
    fun map(from: From): To
}

fun <From, To> Mapper<From, To>.map(values: List<From>): List<To> = values.map { map(it) }

/** For a direction that is never taken: mapping through it is an error. */
class VoidMapper<From, To> : Mapper<From, To> {
    override fun map(from: From): To = notImplemented()
}

class CBORByteArrayToObject<T>(private val cbor: BinaryFormat, private val serializer: KSerializer<T>) : Mapper<ByteArray, T> {
    override fun map(from: ByteArray): T = try {
        cbor.decodeFromByteArray(serializer, from)
    } catch (e: Exception) {
        throw DataSerializationException("Can't decode ${serializer.descriptor.serialName}", e)
    }
}

class CBORObjectToByteArray<T>(private val cbor: BinaryFormat, private val serializer: KSerializer<T>) : Mapper<T, ByteArray> {
    override fun map(from: T): ByteArray = try {
        cbor.encodeToByteArray(serializer, from)
    } catch (e: Exception) {
        throw DataSerializationException("Can't encode ${serializer.descriptor.serialName}", e)
    }
}
