/*
 * Layers a package's registry over its parents' registries. Single lookups ask the delegate first
 * and then each parent in order, stopping at the first hit, so a local container hides an
 * inherited one with the same name. Collection lookups instead gather results from the delegate
 * and then from every parent, and duplicates are kept. Both fields are set once in the
 * constructor.
 */
package io.toro.martini.invoker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;

public final class HierarchicalServiceContainerRegistry implements CompositeServiceContainerRegistry {
	private final CompositeServiceContainerRegistry delegate;
	private final Collection<CompositeServiceContainerRegistry> parents;

	public HierarchicalServiceContainerRegistry(CompositeServiceContainerRegistry delegate,
			Collection<CompositeServiceContainerRegistry> parents) {
		super();
		this.delegate = delegate;
		this.parents = parents;
	}

	@Override
	public Optional<ServiceContainer> container(String type, String fullName) {
		Optional<ServiceContainer> retVal = delegate.container(type, fullName);
		if (!retVal.isPresent()) {
			// When the provider builds the tree, each parent is itself hierarchical, so this
			// search goes through a parent's own ancestors before it tries the next parent.
			for (CompositeServiceContainerRegistry parent : parents) {
				retVal = parent.container(type, fullName);
				if (retVal.isPresent()) {
					break;
				}
			}
		}
		return retVal;
	}

	@Override
	public Optional<ServiceContainer> container(String name) {
		Optional<ServiceContainer> retVal = delegate.container(name);
		if (!retVal.isPresent()) {
			for (ServiceContainerRegistry parent : parents) {
				retVal = parent.container(name);
				if (retVal.isPresent()) {
					break;
				}
			}
		}
		return retVal;
	}

	@Override
	public Collection<ServiceContainer> containers(String type, String name, Predicate<Service> servicePredicate) {
		// Copying into a new list means the parent results are never added to the collection the
		// delegate returned.
		Collection<ServiceContainer> containers = new ArrayList<>(delegate.containers(type, name, servicePredicate));
		for (CompositeServiceContainerRegistry parent : parents) {
			containers.addAll(parent.containers(type, name, servicePredicate));
		}
		return containers;
	}

	@Override
	public Collection<ServiceContainer> containers(String query, Predicate<Service> servicePredicate) {
		Collection<ServiceContainer> containers = new ArrayList<>(delegate.containers(query, servicePredicate));
		for (ServiceContainerRegistry parent : parents) {
			containers.addAll(parent.containers(query, servicePredicate));
		}
		return containers;
	}

	public Collection<ServiceContainerRegistry> getParents() {
		return new ArrayList<>(parents); // defensive copy
	}

}
