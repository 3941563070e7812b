/*
 * Declares AdvancedSearch as a class with no properties, constructor arguments or behaviour.
 */
package org.calvavex.librissdk.books.data.query

class AdvancedSearch
