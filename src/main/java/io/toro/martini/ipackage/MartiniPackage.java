/*
 * Package seen by the lookups: its own composite registry, its direct parent packages searched
 * after it, and its lifecycle state.
 */
package io.toro.martini.ipackage;

import io.toro.martini.invoker.CompositeServiceContainerRegistry;

import java.util.Collection;

/**
 * A package, as the caller hands it in: its own services, its parent packages and its state.
 */
public interface MartiniPackage {
	CompositeServiceContainerRegistry getServiceContainerRegistry();

	Collection<MartiniPackage> getParentPackages();

	PackageState getState();
}
