/*
 * Empty class with no members. SecureRandomHelper takes it as a constructor parameter and then
 * ignores it.
 */
package com.quarira.transkey.util;

public class ConstructorMarker {
}
