/*
 * Factory that yields one fixed object: each create call first binds that object to the given
 * container and then returns the same instance.
 */
package unnamed;

public final class ObjectResult implements ComponentFactory {

    public final Object value;

    public ObjectResult(Object value) {
        this.value = value;
    }

    public static ComponentFactory of(Object value) {
        return new ObjectResult(value);
    }

    @Override
    public Object create(ComponentContainer container) {

        ComponentDefinition.bind(this.value, container);

        return this.value;
    }


}
