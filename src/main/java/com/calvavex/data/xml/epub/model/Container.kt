/*
 * Models the EPUB container document for XML serialization, and gives the OPF path of the first
 * root file and the directory that holds it.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

const val CONTAINER_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:container"

@Serializable
@XmlSerialName("container", CONTAINER_NAMESPACE, "")
data class Container(
	@XmlElement(false) val version: String,

	@XmlElement(true) val rootFiles: RootFiles
) {
	@Serializable
	@XmlSerialName("rootfiles", CONTAINER_NAMESPACE, "")
	data class RootFiles constructor(val rootFiles: List<RootFile>)

	@Serializable
	@XmlSerialName("rootfile", CONTAINER_NAMESPACE, "")
	data class RootFile constructor(@XmlSerialName("full-path", CONTAINER_NAMESPACE, "") val opfPath: String,

	                                @XmlSerialName("media-type", CONTAINER_NAMESPACE, "") val mediaType: String) {
		// Directory part of the OPF path, including the trailing slash, or "" if there is none
		fun directoryPath(): String {
			if (opfPath.isNotEmpty()) {
				// The greedy group ends at the last slash, so "OEBPS/text/content.opf" yields
				// "OEBPS/text/". A path with no slash, or one that does not end in ".opf", finds
				// no match.
				val match = Regex("([-\\w/._]+/).*\\.opf\$").find(opfPath)
				return match?.groupValues?.get(1) ?: ""
			}

			return ""
		}
	}

	/**
	 * Only the first root file is used, and first() throws if the list is empty.
	 */
	fun defaultOpfDirectoryPath(): String = rootFiles.rootFiles.first().directoryPath()

	fun defaultOpfPath(): String = rootFiles.rootFiles.first().opfPath
}
