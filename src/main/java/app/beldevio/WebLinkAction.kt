/*
 * Wraps a WebLink as a ComponentBase and exposes it through the link property.
 */
package app.beldevio

import app.links.WebLink

class WebLinkAction(val link: WebLink) : ComponentBase
