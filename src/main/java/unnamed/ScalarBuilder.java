/*
 * Final BaseBuilder subtype, typed with itself, declaring setFactor.
 */
package unnamed;

public final class ScalarBuilder extends BaseBuilder<ScalarBuilder> {
    public void setFactor(float factor) {
        throw null;
    }
}
