// The start command (README): starts the stand-in backend, then the app as the launcher does on
// the stand-in device, and prints each screen it reaches with the texts it shows. Not a test: it
// runs only when named (mvn test -Dtest=StartApp).
package host

import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

@RunWith(DeviceRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer().start()
        try {
            Device { println("SCREEN $it") }.launch()
        } finally {
            server.stop()
        }
    }
}
