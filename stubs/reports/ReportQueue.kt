// Stand-in for Firebase Crashlytics' report queue (not served): the transport its reports go through.
package reports

import transport.TransportContext

class ReportQueue(@JvmField val transport: Transport) {
    class Transport(@JvmField val context: TransportContext)
}
