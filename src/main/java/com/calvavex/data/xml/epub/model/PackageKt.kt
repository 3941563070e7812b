/*
 * Namespace URIs for OPF mapping; Package binds its root element to the first.
 */
@file:JvmName("PackageKt")

package com.calvavex.data.xml.epub.model

const val PACKAGE_NAMESPACE = "http://www.idpf.org/2007/opf"

const val METADATA_NAMESPACE = "http://purl.org/dc/elements/1.1/"
