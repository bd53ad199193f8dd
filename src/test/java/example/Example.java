/*
 * Builds a parent and a child package, each with composite registries over prefix-matching map
 * registries, and prints lookups through the child's hierarchical view, which falls back to the
 * parent. It then describes a package, filters packages by state and runs a pattern check and a
 * reserved-name check through one composite validator.
 */
package example;

import io.toro.martini.invoker.CompositeServiceContainerRegistry;
import io.toro.martini.invoker.CompositeServiceContainerRegistryImpl;
import io.toro.martini.invoker.HierarchicalServiceContainerProvider;
import io.toro.martini.invoker.Service;
import io.toro.martini.invoker.ServiceContainer;
import io.toro.martini.invoker.ServiceContainerRegistry;
import io.toro.martini.ipackage.CompositePackageNameValidator;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.PackageDescriptor;
import io.toro.martini.ipackage.PackageFunction;
import io.toro.martini.ipackage.PackageNameValidator;
import io.toro.martini.ipackage.PackageState;
import io.toro.martini.ipackage.PatternPackageNameValidator;
import io.toro.martini.ipackage.ReservedNameValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Uses the library as its caller does: it hands in a registry for each service type and the
 * packages, then looks services up through them.
 */
public final class Example {

	/**
	 * The caller's container, holding one service: itself.
	 */
	static final class Named implements ServiceContainer, Service {
		final String name;

		Named(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * The caller's registry of one service type, keyed by name. A query matches the names that
	 * start with it; a null query matches all.
	 */
	static final class MapRegistry implements ServiceContainerRegistry {
		/**
		 * LinkedHashMap keeps insertion order, which fixes the order of containers() results and
		 * of toString.
		 */
		private final Map<String, Named> containers = new LinkedHashMap<>();

		MapRegistry(String... names) {
			for (String name : names) {
				// A repeated name replaces the earlier entry but keeps its first position.
				containers.put(name, new Named(name));
			}
		}

		@Override
		public Optional<ServiceContainer> container(String name) {
			// A name missing from the map, null included, gives an empty Optional.
			return Optional.ofNullable(containers.get(name));
		}

		@Override
		public Collection<ServiceContainer> containers(String query, Predicate<Service> servicePredicate) {
			// A query of "bill" keeps "billing.charge"; the predicate is tested on the container
			// itself, which is also the Service.
			return containers.values().stream().filter(c -> query == null || c.name.startsWith(query))
					.filter(c -> servicePredicate == null || servicePredicate.test(c)).collect(Collectors.toList());
		}

		@Override
		public String toString() {
			return containers.keySet().toString();
		}
	}

	/**
	 * The caller's package.
	 */
	static final class Pkg implements MartiniPackage {
		private final PackageState state;
		private final CompositeServiceContainerRegistry registry;
		private final Collection<MartiniPackage> parents;

		Pkg(PackageState state, CompositeServiceContainerRegistry registry, MartiniPackage... parents) {
			this.state = state;
			this.registry = registry;
			// With no parents given, Arrays.asList yields an empty fixed-size list.
			this.parents = Arrays.asList(parents);
		}

		@Override
		public CompositeServiceContainerRegistry getServiceContainerRegistry() {
			return registry;
		}

		@Override
		public Collection<MartiniPackage> getParentPackages() {
			return parents;
		}

		@Override
		public PackageState getState() {
			return state;
		}
	}

	public static void main(String[] args) {
		CompositeServiceContainerRegistryImpl parentRegistry = new CompositeServiceContainerRegistryImpl();
		parentRegistry.register("java", new MapRegistry("orders.place", "orders.cancel"));
		parentRegistry.register("script", new MapRegistry("billing.charge"));
		CompositeServiceContainerRegistryImpl childRegistry = new CompositeServiceContainerRegistryImpl();
		childRegistry.register("script", new MapRegistry("billing.refund"));
		// The second script registry replaces the first, so the child's script services are
		// billing.refund and billing.invoice.
		childRegistry.register("script", new MapRegistry("billing.refund", "billing.invoice"));

		MartiniPackage parent = new Pkg(PackageState.STARTED, parentRegistry);
		MartiniPackage child = new Pkg(PackageState.LOADED, childRegistry, parent);
		// Lookups now try the child's registry before the parent's.
		CompositeServiceContainerRegistry services = HierarchicalServiceContainerProvider.INSTANCE.apply(child);

		System.out.println("script:billing.invoice -> " + services.container("script:billing.invoice"));
		// No colon, so every type is searched; the child has no java registry, and the parent's
		// java registry holds this name.
		System.out.println("orders.place (from the parent) -> " + services.container("orders.place"));
		// Child first, then parent: refund is dropped, leaving billing.invoice, then
		// billing.charge.
		System.out.println("billing.* without refunds -> "
				+ services.containers("billing", s -> !s.toString().endsWith("refund")));
		System.out.println("child registry: " + childRegistry);

		// An empty marketplace id given to the setter is stored as null.
		System.out.println(new PackageDescriptor.Builder("orders").marketPlaceId("").version("1.0").build());
		// Only STARTED passes, so this prints just [parent]; the child is LOADED.
		System.out.println("started packages: " + Arrays.asList(parent, child).stream()
				.filter(PackageFunction.startedStatePredicate()).map(p -> p == parent ? "parent" : "child")
				.collect(Collectors.toList()));

		ReservedNameValidator reserved = new ReservedNameValidator(new HashSet<>(Arrays.asList("core", "admin")));
		// Validators apply in list order: "bad name!" fails the pattern, "core" passes it but is
		// reserved, and "orders-v2" passes both.
		PackageNameValidator names = new CompositePackageNameValidator(
				Arrays.asList(new PatternPackageNameValidator("[A-Za-z0-9_-]{1,49}"), reserved));
		for (String name : Arrays.asList("orders-v2", "core", "bad name!")) {
			try {
				names.validate(name);
				System.out.println(name + " is valid");
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
			}
		}
		// The set is a copy, printed in HashSet order.
		System.out.println("prohibited names: " + reserved.prohibitedPackageNames());
	}
}
