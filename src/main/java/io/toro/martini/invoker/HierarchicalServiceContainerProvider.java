/*
 * Builds a registry tree for a package. The package's own registry becomes the delegate, and each
 * parent package is turned into a parent by this same method, recursively, so ancestors are
 * reached depth-first. A fresh tree is built on every call and nothing is cached.
 */
package io.toro.martini.invoker;

import io.toro.martini.ipackage.MartiniPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Function;

public enum HierarchicalServiceContainerProvider
		implements Function<MartiniPackage, HierarchicalServiceContainerRegistry> {
	INSTANCE;

	@Override
	public HierarchicalServiceContainerRegistry apply(MartiniPackage martiniPackage) {
		CompositeServiceContainerRegistry delegate = martiniPackage.getServiceContainerRegistry();
		Collection<CompositeServiceContainerRegistry> parents = new ArrayList<>();
		for (MartiniPackage parentPackage : martiniPackage.getParentPackages()) {
			parents.add(apply(parentPackage));
		}
		return new HierarchicalServiceContainerRegistry(delegate, parents);
	}

}
