package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Creates a {@link FirebaseInstanceId} from the components of a container.
 */
public final class FirebaseInstanceIdRegistrar implements ComponentFactory {
    /** The shared instance of this factory. */
    public static final ComponentFactory instance = new FirebaseInstanceIdRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new FirebaseInstanceId(componentContainer.get(
                AppProvider.class), componentContainer.get(TokenProvider.class),
                componentContainer.get(EventProvider.class));
    }
}
