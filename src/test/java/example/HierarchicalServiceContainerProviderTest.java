/*
 * Builds a package with two parents, the first with a parent of its own, all holding java
 * registries. It checks that lookups search the package first, then each parent depth-first in
 * list order.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import example.Example.MapRegistry;
import example.Example.Pkg;
import io.toro.martini.invoker.CompositeServiceContainerRegistryImpl;
import io.toro.martini.invoker.HierarchicalServiceContainerProvider;
import io.toro.martini.invoker.HierarchicalServiceContainerRegistry;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.PackageState;

import org.junit.jupiter.api.Test;

/**
 * A package's services resolved through its parent packages.
 */
class HierarchicalServiceContainerProviderTest {

	/**
	 * Every registry here holds only a java type, so a name with no type still resolves.
	 */
	private static CompositeServiceContainerRegistryImpl registry(String... names) {
		CompositeServiceContainerRegistryImpl composite = new CompositeServiceContainerRegistryImpl();
		composite.register("java", new MapRegistry(names));
		return composite;
	}

	@Test
	void ownRegistryFirstThenEachParentInOrderAndTheirParents() {
		CompositeServiceContainerRegistryImpl own = registry("a.shared", "a.own");
		MartiniPackage grandparent = new Pkg(PackageState.STARTED, registry("a.top"));
		MartiniPackage first = new Pkg(PackageState.STARTED, registry("a.shared", "a.first"), grandparent);
		MartiniPackage second = new Pkg(PackageState.STARTED, registry("a.first", "a.second"));
		HierarchicalServiceContainerRegistry services = HierarchicalServiceContainerProvider.INSTANCE
				.apply(new Pkg(PackageState.LOADED, own, first, second));

		// own and first both hold a.shared; the package's own container wins.
		assertSame(own.container("a.shared").get(), services.container("java:a.shared").get());
		// first is searched before second, so a.first comes from first.
		assertSame(first.getServiceContainerRegistry().container("a.first").get(),
				services.container("java", "a.first").get());
		// a.top lives only in the grandparent, reached through first.
		assertEquals("a.top", services.container("a.top").get().toString());
		assertEquals("a.second", services.container("*", "a.second").get().toString());
		assertFalse(services.container("java:a.none").isPresent());

		// Duplicates are kept: own, then first, then first's parent, then second.
		assertEquals("[a.shared, a.own, a.shared, a.first, a.top, a.first, a.second]",
				services.containers("java", "a").toString());
		// The prefix "a.f" matches once in first and once in second.
		assertEquals("[a.first, a.first]", services.containers("a.f", s -> true).toString());
		// Only the direct parents are counted, not the grandparent.
		assertEquals(2, services.getParents().size());
	}
}
