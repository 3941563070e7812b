/*
 * Describes one book filter: a table and column, an operator, a list of values, and an optional
 * inclusion flag and logical operator. The companion object is the custom serializer, and its
 * descriptor fixes the element indices that deserialize dispatches on. Decoding reads fields in
 * whatever order the input gives them. Fields that never appear keep defaults. In JSON, every
 * value element becomes a string, whatever type the primitive had.
 */
package org.calvavex.librissdk.books.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = BookFilterEntity.Companion::class)
class BookFilterEntity(
        val id: Int,
        val table: String,
        val value: List<String>,
        val column: String,
        val operator: String,
        val included: Boolean?,
        val logicalOperator: String?
) {

    /**
     * Compares all seven fields, with the value list compared element by element; a null flag or
     * logical operator matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookFilterEntity) return false
        if (id != other.id) return false
        if (table != other.table) return false
        if (value != other.value) return false
        if (column != other.column) return false
        if (operator != other.operator) return false
        if (included != other.included) return false
        if (logicalOperator != other.logicalOperator) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + table.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + column.hashCode()
        result = 31 * result + operator.hashCode()
        result = 31 * result + (included?.hashCode() ?: 0)
        // Combines the same seven fields as equals, with each null counted as 0, so equal filters
        // always hash equally.
        result = 31 * result + (logicalOperator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BookFilterEntity(id=$id, table=$table, value=$value, column=$column, operator=$operator, included=$included, logicalOperator=$logicalOperator)"
    }

    @Serializer(forClass = BookFilterEntity::class)
    companion object : KSerializer<BookFilterEntity> {

        /**
         * The element order here defines indices 0 to 6 in deserialize's branches, so renaming or
         * reordering one side without the other puts decoded data into the wrong field.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("BookFilterEntity") {
            element<Int>("id")
            element<String>("table")
            element<List<String>>("value")
            element<String>("column")
            element<String>("operator")
            element<Boolean?>("included")
            element<String?>("logicalOperator")
        }

        override fun deserialize(decoder: Decoder): BookFilterEntity {
            val composite = decoder.beginStructure(descriptor)
            // These defaults survive for any field missing from the input: 0, empty strings, an
            // empty list and nulls.
            var value: List<String> = emptyList()
            var table = ""
            var column = ""
            var operator = ""
            var included: Boolean? = null
            var logicalOperator: String? = null
            var id = 0
            // The loop runs until the decoder reports that no elements remain, so fields may
            // arrive in any order.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        // Fields never seen keep their defaults, so an empty JSON object yields id
                        // 0, empty strings and an empty value list.
                        val entity = BookFilterEntity(id, table, value, column, operator, included, logicalOperator)
                        composite.endStructure(descriptor)
                        return entity
                    }
                    0 -> id = composite.decodeIntElement(descriptor, 0)
                    1 -> table = composite.decodeStringElement(descriptor, 1)
                    // For example, the JSON array [3, "x", true] becomes "3", "\"x\"" and "true",
                    // with the string keeping its quotes; input that is not an array of primitives
                    // throws.
                    2 -> value = if (decoder is JsonDecoder) {
                        // JSON values may be primitives of any type; keep each one's raw JSON text
                        decoder.decodeJsonElement().jsonArray.map { it.jsonPrimitive.toString() }
                    } else {
                        // Formats other than JSON must supply the values as an actual list of
                        // strings.
                        composite.decodeSerializableElement(descriptor, 2, ListSerializer(String.serializer()))
                    }
                    3 -> column = composite.decodeStringElement(descriptor, 3)
                    4 -> operator = composite.decodeStringElement(descriptor, 4)
                    5 -> included = composite.decodeBooleanElement(descriptor, 5)
                    6 -> logicalOperator = composite.decodeStringElement(descriptor, 6)
                    else -> error("Unexpected index: $index")
                }
            }
        }
    }
}
