/*
 * Checks the composite's routing over two caller registries, java and script, which both hold
 * "shared". A named type searches only its own registry, while "*", null or a name without a colon
 * search all registries in registration order and take the first hit.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import example.Example.MapRegistry;
import io.toro.martini.invoker.CompositeServiceContainerRegistryImpl;
import io.toro.martini.invoker.Service;
import io.toro.martini.invoker.ServiceContainer;

import java.util.Collection;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

/**
 * Look-ups routed by service type through the composite.
 */
class CompositeServiceContainerRegistryImplTest {
	/**
	 * JUnit Jupiter makes a new instance per test by default, so each test starts from the
	 * constructor's two registrations and the replacement in one test never reaches another.
	 */
	private final CompositeServiceContainerRegistryImpl composite = new CompositeServiceContainerRegistryImpl();

	CompositeServiceContainerRegistryImplTest() {
		composite.register("java", new MapRegistry("a.one", "shared"));
		composite.register("script", new MapRegistry("b.one", "shared", "a.two"));
	}

	@Test
	void routesByTypeAndStarTakesTheFirstRegistered() {
		assertEquals("b.one", composite.container("script", "b.one").get().toString());
		assertFalse(composite.container("java", "b.one").isPresent());
		ServiceContainer fromFirst = composite.container("java", "shared").get();
		assertNotSame(fromFirst, composite.container("script", "shared").get());
		// "*" and null both search java before script, so the java container wins over the
		// distinct script one.
		assertSame(fromFirst, composite.container("*", "shared").get());
		assertSame(fromFirst, composite.container(null, "shared").get());
		// With no type, a miss in java falls through to script.
		assertEquals("b.one", composite.container(null, "b.one").get().toString());
	}

	@Test
	void unknownTypeAndNullOrEmptyNameGiveEmpty() {
		assertFalse(composite.container("nope", "a.one").isPresent());
		assertFalse(composite.container("java", null).isPresent());
		assertFalse(composite.container("*", "").isPresent());
		assertEquals(0, composite.containers("nope", "a").size());
	}

	@Test
	void refusesEmptyTypeNullRegistryAndItself() {
		assertThrows(IllegalArgumentException.class, () -> composite.register("", new MapRegistry()));
		assertThrows(IllegalArgumentException.class, () -> composite.register(null, new MapRegistry()));
		assertThrows(IllegalArgumentException.class, () -> composite.register("java", null));
		assertThrows(IllegalArgumentException.class, () -> composite.register("self", composite));
	}

	@Test
	void secondRegistryReplacesTheFirstAndToStringListsEntries() {
		composite.register("java", new MapRegistry("c.one"));
		// Registering java again replaces the old registry, yet the expected text keeps java ahead
		// of script, in its first registration position.
		assertFalse(composite.container("java", "a.one").isPresent());
		assertEquals("c.one", composite.container("java", "c.one").get().toString());
		assertEquals("ServiceContainerRegistry[\n\tjava=[c.one],\n\tscript=[b.one, shared, a.two]\n]",
				composite.toString());
		assertEquals("ServiceContainerRegistry[\n]", new CompositeServiceContainerRegistryImpl().toString());
	}

	@Test
	void singleNameIsSplitAtTheFirstColon() {
		composite.register("c", new MapRegistry("x:y"));
		// "c:x:y" splits at the first colon only: type "c", name "x:y".
		assertEquals("x:y", composite.container("c:x:y").get().toString());
		assertFalse(composite.container("java:b.one").isPresent());
		// With no colon the whole string is the name and every type is searched.
		assertEquals("b.one", composite.container("b.one").get().toString());
	}

	@Test
	void containersJoinRegistriesInOrderAndHandOnThePredicate() {
		// Results are joined registry by registry: a.one from java, then a.two from script.
		assertEquals("[a.one, a.two]", composite.containers("*", "a").toString());
		assertEquals("[a.two]", composite.containers("script", "a").toString());
		// A null predicate means no extra filtering; "script:a" routes to script with the prefix
		// "a".
		assertEquals("[a.two]", composite.containers("script:a", (Predicate<Service>) null).toString());
		Collection<ServiceContainer> found = composite.containers(null, s -> s.toString().endsWith("one"));
		assertEquals("[a.one, b.one]", found.toString());
		assertEquals("[shared]", composite.containers("java", "s", s -> true).toString());
	}
}
