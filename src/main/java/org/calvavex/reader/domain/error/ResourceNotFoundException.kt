/*
 * Exception raised when a requested resource is missing; it carries a message.
 */
package org.calvavex.reader.domain.error

internal class ResourceNotFoundException(message: String) : Exception(message)
