/*
 * Abstract factory whose subclasses create named variants and tokens; defaultValue is a shared
 * static holder of 3.
 */
package unnamed;

public abstract class BaseVariantFactory extends AbstractExtensionHolder {
    public static final IntHolder defaultValue = new IntHolder(3);

    public abstract BaseVariantFactory createVariant(String name, int value);

    public abstract Token2 createToken(Context2 context, int provider) throws CertificateException2;

    protected BaseVariantFactory() {
        super(null);
    }
}
