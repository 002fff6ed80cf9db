/*
 * Empty listener interface in the ADB-check package; it declares no methods.
 */
package net.melvivio.ap.adbobserver;

public interface AdbCheckListener {
}
