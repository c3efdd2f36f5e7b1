/*
 * Receiver of newModuleLauncher blocks: addModule starts the given module and returns it.
 */
package app.vpn2

interface ModuleScope {
    fun <E, T : VpnModule<E>> addModule(module: T): T
}
