/*
 * Builds a dependency container from component definitions: its own dispatcher, the components
 * each registrar supplies, and any extra ones. Every definition gets a LazyProvider. Primary
 * components are then indexed by each type they provide for single lookups, and the rest are
 * grouped per type into set providers. Callers look things up through getProvider and
 * getSetProvider, and eagerInit forces selected providers and then flushes the dispatcher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class DependencyContainer extends ComponentRuntime {
  public static final Provider2<Set<Object>> emptySetProvider = EmptySetFactory.empty();

  public final Map<ComponentDefinition<?>, LazyProvider<?>> componentProviders = new HashMap<>();
  public final Map<Class<?>, LazyProvider<?>> interfaceProviders = new HashMap<>();
  public final Map<Class<?>, LazyProvider<Set<?>>> setProviders = new HashMap<>();
  public final Dispatcher dispatcher;

  public DependencyContainer(Executor shareExecutor,
                             Iterable<ComponentRegistrar> registrars,
                             ComponentDefinition<?>... ext) {
    this.dispatcher = new Dispatcher(shareExecutor);

    List<ComponentDefinition<?>> components = new ArrayList<>();
    // The container's own dispatcher goes in first as a component providing Dispatcher,
    // TokenProvider and ExecutorProvider, so other components can depend on those types.
    components.add(ComponentDefinition.create(this.dispatcher, Dispatcher.class,
        TokenProvider.class, ExecutorProvider.class));

    for (ComponentRegistrar registrar : registrars) {
      components.addAll(registrar.getComponents());
    }
    Collections.addAll(components, ext);
    GraphSorter.sort(components);

    for (ComponentDefinition<?> comp : components) {
      componentProviders.put(comp,
          new LazyProvider<>(ComponentFactory2.bind(this, comp)));
    }

    // mapInterfaces ends with the dependency check, so a missing required type makes the
    // constructor throw DependencyException before any set provider is built.
    mapInterfaces();
    buildSetProviders();
  }

  public static Object resolveComponent(DependencyContainer container,
                                        ComponentDefinition<?> comp) {
    return comp.getFactory().create(new ComponentContext(comp, container));
  }

  /**
   * Calls get on each LazyProvider in the set and returns the results as an unmodifiable set; two
   * providers returning equal objects yield one element.
   */
  public static Set collectValues(Set elements) {
    Set<Object> unmodifiable = new HashSet<>();
    for (Object elem : elements) {
      LazyProvider<?> provider = (LazyProvider<?>) elem;
      unmodifiable.add(provider.get());
    }
    return Collections.unmodifiableSet(unmodifiable);
  }

  public final void mapInterfaces() {
    for (Map.Entry<ComponentDefinition<?>, LazyProvider<?>> entry : componentProviders.entrySet()) {
      ComponentDefinition<?> comp = entry.getKey();
      if (!comp.isPrimary()) {
        continue;
      }

      LazyProvider<?> provider = entry.getValue();
      for (Class<?> iface : comp.getProvidedTypes()) {
        // HashMap put replaces earlier entries, so when two primary components provide the same
        // type, the one visited last in the map's unspecified order wins.
        interfaceProviders.put(iface, provider);
      }
    }
    checkDependencies();
  }

  public void eagerInit(boolean primarty) {
    for (Map.Entry<ComponentDefinition<?>, LazyProvider<?>> entry : componentProviders.entrySet()) {
      ComponentDefinition<?> comp = entry.getKey();
      LazyProvider<?> provider = entry.getValue();
      // A component is created here if it is always eager, or if it is eager by default and the
      // flag is true; the rest stay lazy until their first get.
      if (comp.isEager() || (comp.isEagerByDefault() && primarty)) {
        provider.get();
      }
    }
    dispatcher.flush();
  }

  @Override
  public <T> Provider2<T> getProvider(Class<T> iface) {
    Preconditions.checkNotNull(iface, "Null interface requested.");
    // Returns null for a type that no primary component provides, since the map lookup has no
    // fallback.
    return (Provider2<T>) interfaceProviders.get(iface);
  }

  public final void buildSetProviders() {
    Map<Class<?>, Set<LazyProvider<Object>>> setBuilder = new HashMap<>();
    for (Map.Entry<ComponentDefinition<?>, LazyProvider<?>> entry : componentProviders.entrySet()) {
      ComponentDefinition<?> comp = entry.getKey();
      if (comp.isPrimary()) {
        continue;
      }

      LazyProvider<Object> provider = (LazyProvider<Object>) entry.getValue();
      for (Class<?> iface : comp.getProvidedTypes()) {
        if (!setBuilder.containsKey(iface)) {
          setBuilder.put(iface, new HashSet<LazyProvider<Object>>());
        }
        setBuilder.get(iface).add(provider);
      }
    }

    for (Map.Entry<Class<?>, Set<LazyProvider<Object>>> entry : setBuilder.entrySet()) {
      Set<LazyProvider<Object>> providers = entry.getValue();
      Provider2 setProvider = SetFactory.create(providers);
      setProviders.put(entry.getKey(), new LazyProvider<>(setProvider));
    }
  }

  @Override
  public <T> Provider2<Set<T>> getSetProvider(Class<T> iface) {
    LazyProvider provider = setProviders.get(iface);
    if (provider != null) {
      return provider;
    }
    // Types with no non-primary provider get the shared empty-set provider rather than null.
    return (Provider2<Set<T>>) (Provider2) emptySetProvider;
  }

  public final void checkDependencies() {
    for (ComponentDefinition<?> comp : componentProviders.keySet()) {
      for (Dependency dep : comp.getDependencies()) {
        // Only primary components satisfy a required dependency; a type offered only through set
        // providers still fails this check.
        if (dep.isRequired() && !interfaceProviders.containsKey(dep.getInterface())) {
          throw new DependencyException(
              String.format(
                  "Unsatisfied dependency for component %s: %s", comp, dep.getInterface()));
        }
      }
    }
  }
}
