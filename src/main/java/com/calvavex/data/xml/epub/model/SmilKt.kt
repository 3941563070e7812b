/*
 * SMIL namespace URI as a compile-time constant, reachable from Java via SmilKt.
 */
@file:JvmName("SmilKt")

package com.calvavex.data.xml.epub.model

const val SMIL_NAMESPACE = "http://www.w3.org/ns/SMIL"
