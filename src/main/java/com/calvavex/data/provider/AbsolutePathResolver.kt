/*
 * Resolves pathToResolve against currentPath; paths starting with "/" are returned unchanged.
 */
package com.calvavex.data.provider

object AbsolutePathResolver {
    operator fun invoke(currentPath: String, pathToResolve: String): String {
        var result = pathToResolve
        if (!pathToResolve.startsWith("/")) {
            // Each ".." segment, wherever it sits, drops the last segment of currentPath and is
            // itself removed, so currentPath must hold enough segments; for example "OEBPS/text/"
            // and "../images/a.png" give "OEBPS/images/a.png".
            if (pathToResolve.startsWith("..")) {
                val rootPath = currentPath.split("/").toMutableList()
                if (rootPath.last() == "") {
                    rootPath.removeAt(rootPath.lastIndex)
                }
                val fullPath = pathToResolve.split("/").toMutableList()
                with (fullPath.iterator()) {
                    while (hasNext()) {
                        if (next() == "..") {
                            rootPath.removeAt(rootPath.lastIndex)
                            remove()
                        }
                    }
                }
                result = rootPath.joinToString(separator = "/", postfix = "/") + fullPath.joinToString(separator = "/")
            } else {
                // Plain concatenation, so currentPath needs its trailing slash here.
                result = currentPath + pathToResolve
            }
        }

        return result
    }
}
