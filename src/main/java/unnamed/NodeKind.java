/*
 * Three node kinds whose toString returns a stored description identical to the constant's name.
 */
package unnamed;

public enum NodeKind
{
    ABSTRACT("ABSTRACT"),
    STRUCTURAL("STRUCTURAL"),
    AUXILIARY("AUXILIARY");

    public final String description;

    NodeKind(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return this.description;
    }
}
