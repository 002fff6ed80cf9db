/*
 * Marker interface adding no members to Serializable; implementors become serializable through it.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
