/*
 * Copies the ip string from the decoded network entity into the domain PublicIp without changing
 * it.
 */
package org.calvavex.core.ip.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.core.ip.data.entity.PublicIpEntity
import org.calvavex.core.ip.domain.model.PublicIp

class PublicIpEntityToPublicIpMapper : Mapper<PublicIpEntity, PublicIp> {

  override fun map(from: PublicIpEntity): PublicIp = PublicIp(
    ip = from.ip
  )
}
