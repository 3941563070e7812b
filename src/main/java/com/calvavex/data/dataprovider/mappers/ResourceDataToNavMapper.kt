/*
 * Parses an XHTML navigation document with Jsoup and builds a Nav keyed by each nav element's
 * epub:type. Each key maps to a flat list of NavItems, one per li element in that nav. Any failure
 * is rethrown as a DataSerializationException.
 */
package com.calvavex.data.dataprovider.mappers

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.error.DataSerializationException
import com.calvavex.data.xml.epub.model.Nav
import com.calvavex.data.xml.epub.model.ResourceData
import java.io.ByteArrayInputStream
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class ResourceDataToNavMapper : Mapper<ResourceData, Nav> {

    override fun map(from: ResourceData): Nav {
        return try {
            val data: ByteArray = from.data
            val doc: Document = Jsoup.parse(ByteArrayInputStream(data), "UTF-8", "")
            val navList: Elements = doc.getElementsByTag("nav")

            // A nav without an epub:type attribute is grouped under the empty string key.
            val navsByType = navList.groupBy { navElement ->
                navElement.attr("epub:type")
            }

            val navStructs = navsByType.mapValues { groupedNavStructList ->
                val lis = groupedNavStructList.value.first().getElementsByTag("li")

                lis.map { li ->
                    val links = li.select("a[href]")
                    // Because select searches descendants, a parent li's text joins its own anchor
                    // text with its nested anchors' text. The href and epub:type come from the
                    // first anchor that has the attribute.
                    Nav.NavItem(links.text(), links.attr("href"), links.attr("epub:type"))
                }
            }

            Nav(navStructs)
        } catch (e: Exception) {
            throw DataSerializationException("Nav couldn't be parsed from the provided xhtml", e)
        }
    }
}
