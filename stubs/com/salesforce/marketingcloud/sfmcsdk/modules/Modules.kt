// Stand-in for the Salesforce Marketing Cloud SDK's module hooks (not served): a handler is told when a module
// is ready.
package com.salesforce.marketingcloud.sfmcsdk.modules

interface ModuleInterface

fun interface ModuleReadyHandler {
    fun ready(module: ModuleInterface)

    companion object {
        @JvmStatic
        fun a(handler: ModuleReadyHandler, module: ModuleInterface) = handler.ready(module)
    }
}
