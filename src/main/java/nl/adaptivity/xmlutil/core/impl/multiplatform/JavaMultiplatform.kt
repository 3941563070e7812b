/*
 * Exposes a class's name on the JVM through Class.getName.
 */
package nl.adaptivity.xmlutil.core.impl.multiplatform

import kotlin.reflect.KClass

public actual val <T : Any> KClass<T>.name: String get() = java.name
