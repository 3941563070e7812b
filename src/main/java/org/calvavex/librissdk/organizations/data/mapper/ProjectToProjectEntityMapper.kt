/*
 * Turns a domain Project back into a ProjectEntity for storage, copying most fields one to one.
 * Banner and icon keep only their URLs, the display name goes through the injected LocalizedText
 * mapper, and each locale goes through getLanguageAlpha3. ProjectEntityToProjectMapper fills
 * missing colors with defaults and a missing display name with the project name, so a round trip
 * stores those filled values instead of the original nulls.
 */
package org.calvavex.librissdk.organizations.data.mapper

import com.melreria.kotlin.data.mapper.Mapper

import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.organizations.data.entity.ProjectEntity
import org.calvavex.librissdk.organizations.domain.model.Project

class ProjectToProjectEntityMapper(
    private val localizedTextToLocalizedTextEntityMapper: Mapper<LocalizedText, LocalizedTextEntity>,
    private val langIsoMapper: LangIsoMapper
) : Mapper<Project, ProjectEntity> {

    override fun map(from: Project): ProjectEntity = ProjectEntity(
        id = from.id,
        name = from.name,
        code = from.code,
        underProvision = from.underProvision,
        organizationCode = from.organizationCode,
        createdAt = from.createdAt,
        brandBannerUrl = from.branding.banner?.url,
        brandIconUrl = from.branding.icon?.url,
        brandPrimaryColor = from.branding.primaryColor,
        brandSecondaryColor = from.branding.secondaryColor,
        brandDarkColor = from.branding.darkColor,
        brandButtonColor = from.branding.buttonColor,
        displayName = localizedTextToLocalizedTextEntityMapper.map(from.displayName),
        languages = from.supportedLocales?.map { langIsoMapper.getLanguageAlpha3(it) ?: it },

        requiresUserData = from.requiresUserData,
        userAccessType = from.userAccessType.value,
        activitiesEnabled = from.activitiesEnabled,
        whatsAppEnabled = from.whatsAppEnabled,
        whatsAppDeepLink = from.whatsAppDeepLink,
        textToSpeechEnabled = from.textToSpeechEnabled,
        requireCOPPA = from.requireCOPPA,
        vroomActivitiesEnabled = from.vroomActivitiesEnabled
    )
}
