package unnamed;

/**
 * Declares no members; implementing types gain only the SerializableMarker type.
 */
public interface SharedCallback extends SerializableMarker {
}
