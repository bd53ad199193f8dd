package io.toro.martini.invoker;

/**
 * A container of services, found through a ServiceContainerRegistry.
 */
public interface ServiceContainer {
}
