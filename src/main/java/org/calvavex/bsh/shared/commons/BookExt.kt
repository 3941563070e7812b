/*
 * Joins a book's author or publisher names with ", " into one display string; an empty list gives
 * an empty string.
 */
package org.calvavex.bsh.shared.commons

import org.calvavex.librissdk.books.domain.model.Book

fun Book.authorsUIString(): String = authors.joinToString(", ") { it.name }

fun Book.publishersUIString(): String = publishers.joinToString(", ") { it.name }
