/*
 * Entry point of the core SDK: a single object through which callers reach its five feature
 * components. Each is exposed as a read-only property and built by an implementing module such as
 * CoreSdkDefaultModule.
 */
package org.calvavex.core

import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.core.geolocation.GeolocationComponent
import org.calvavex.core.ip.IpComponent
import org.calvavex.core.ipLocation.IpLocationComponent
import org.calvavex.core.referrer.ReferrerComponent

interface CoreSdkComponent {

    val countryDetectionComponent: CountryDetectionComponent

    val geolocationComponent: GeolocationComponent

    val ipComponent: IpComponent

    val ipLocationComponent: IpLocationComponent

    val referrerComponent: ReferrerComponent
}
