/*
 * Turns a stored ProjectEntity into the domain Project and fills in what the entity leaves open.
 * Brand URLs and colors become a Branding: blank URLs are dropped, and missing colors come from
 * the injected DefaultColorBranding. Language codes go through the LangIsoMapper alpha-2 lookup,
 * and a missing display name falls back to the project name. The entity must carry an
 * organizationCode and a userAccessType value that matches a Project.UserAccessType, or map
 * throws.
 */
package org.calvavex.librissdk.organizations.data.mapper

import com.melreria.kotlin.data.mapper.Mapper

import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.domain.model.DefaultColorBranding
import org.calvavex.librissdk.internal.hash
import org.calvavex.librissdk.organizations.data.entity.ProjectEntity
import org.calvavex.librissdk.organizations.domain.model.Project

class ProjectEntityToProjectMapper(
    private val defaultColorBranding: DefaultColorBranding,
    private val localizedTextEntityToLocalizedText: Mapper<LocalizedTextEntity, LocalizedText>,
    private val langIsoMapper: LangIsoMapper
) : Mapper<ProjectEntity, Project> {

    override fun map(from: ProjectEntity): Project {
        // A null or blank URL yields no banner; for example, "  " is dropped by takeUnless.
        // Otherwise the id is "banner_" followed by it.hash() of the URL, and the icon below
        // follows the same pattern with "icon_".
        val banner = from.brandBannerUrl?.takeUnless { it.isBlank() }?.let { Branding.Banner("banner_" + it.hash(), it) }
        val icon = from.brandIconUrl?.takeUnless { it.isBlank() }?.let { Branding.Icon("icon_" + it.hash(), it) }
        // Each color is chosen on its own, so an entity with only a primary color keeps it and
        // takes the other three from the defaults.
        val primaryColor = from.brandPrimaryColor ?: defaultColorBranding.defaultPrimaryColor
        val secondaryColor = from.brandSecondaryColor ?: defaultColorBranding.defaultSecondaryColor
        val darkColor = from.brandDarkColor ?: defaultColorBranding.defaultDarkColor
        val buttonColor = from.brandButtonColor ?: defaultColorBranding.defaultButtonColor
        val branding = Branding(banner, icon, primaryColor, secondaryColor, darkColor, buttonColor)

        // A code for which the alpha-2 lookup returns null is kept as stored, and a null list
        // stays null rather than becoming empty.
        val supportedLocales = from.languages?.map { langIsoMapper.getLanguageAlpha2(it) ?: it }
        val displayName = from.displayName?.let { localizedTextEntityToLocalizedText.map(it) }
            ?: LocalizedText(from.name, null)

        return Project(
            id = from.id,
            name = from.name,
            code = from.code,
            underProvision = from.underProvision,
            organizationCode = from.organizationCode!!,
            createdAt = from.createdAt,
            branding = branding,
            supportedLocales = supportedLocales,
            displayName = displayName,
            requiresUserData = from.requiresUserData ?: false,
            userAccessType = Project.UserAccessType.values().first { it.value == from.userAccessType },
            activitiesEnabled = from.activitiesEnabled,
            whatsAppEnabled = from.whatsAppEnabled,
            whatsAppDeepLink = from.whatsAppDeepLink,
            textToSpeechEnabled = from.textToSpeechEnabled,
            requireCOPPA = from.requireCOPPA ?: false,
            vroomActivitiesEnabled = from.vroomActivitiesEnabled ?: false
        )
    }
}
