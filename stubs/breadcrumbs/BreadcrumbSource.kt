/* Stand-in for Crashlytics' breadcrumb source (renamed package breadcrumbs). */
package breadcrumbs

import crashlytics.BreadcrumbHandler

interface BreadcrumbSource {
    fun setEventReceiver(handler: BreadcrumbHandler?)
}
