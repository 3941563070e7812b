/*
 * Opens a nested namespace scope for the fragment reader by layering the delegate's current
 * namespace declarations over the existing local context.
 */
package nl.adaptivity.xmlutil.util

import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.util.impl.FragmentNamespaceContext

internal fun XMLFragmentStreamReaderJava.extendNamespace() {

    val nsDecls: List<Namespace> = delegate.namespaceDecls
    // The two arrays are parallel, so index i in each belongs to one declaration.
    val prefixes = Array(nsDecls.size) { nsDecls[it].prefix }
    val namespaces = Array(nsDecls.size) { nsDecls[it].namespaceURI }
    localNamespaceContext = FragmentNamespaceContext(localNamespaceContext, prefixes, namespaces)
}
