/*
 * Contract for getting a device identifier by invoking the object.
 */
package org.calvavex.common.device.domain.interactor

interface GetDeviceIdInteractor {
    operator fun invoke(): String
}
