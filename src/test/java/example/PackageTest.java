/*
 * Checks the descriptor builder's copy, equality and empty-value rules, and the answer of each
 * state predicate for every state and for a null package.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import example.Example.Pkg;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.PackageDescriptor;
import io.toro.martini.ipackage.PackageFunction;
import io.toro.martini.ipackage.PackageState;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

/**
 * Describing packages and selecting them by state.
 */
class PackageTest {

	@Test
	void builderDescribesAPackage() {
		// The second constructor argument is the marketplace id.
		PackageDescriptor descriptor = new PackageDescriptor.Builder("orders", "m-1").version("2").build();
		assertEquals("PackageDescriptor [name=orders, marketPlaceId=m-1, version=2]", descriptor.toString());
		// Copying through the builder gives an equal descriptor with an equal hash.
		PackageDescriptor copy = new PackageDescriptor.Builder(descriptor).build();
		assertEquals(descriptor, copy);
		assertEquals(descriptor.hashCode(), copy.hashCode());
		assertNotEquals(descriptor, new PackageDescriptor.Builder(descriptor).version("3").build());
	}

	@Test
	void settersStoreEmptyAsNullAndBuildRefusesNoName() {
		// The setters turn "" into null, matching a builder that never set them.
		assertEquals(new PackageDescriptor.Builder("orders").build(),
				new PackageDescriptor.Builder("orders", "m-1").marketPlaceId("").version("").build());
		// The constructor keeps an empty marketplace id as given, so it differs from an unset one.
		assertNotEquals(new PackageDescriptor.Builder("orders").build(), new PackageDescriptor.Builder("orders", "").build());
		assertThrows(IllegalArgumentException.class, () -> new PackageDescriptor.Builder("").build());
		assertThrows(IllegalArgumentException.class, () -> new PackageDescriptor.Builder("orders").name("").build());
		// An empty or null name, from the constructor or from name(""), makes build throw
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new PackageDescriptor.Builder((String) null).build());
	}

	/**
	 * For each predicate: its answer for UNLOADED, LOADED, STARTED, STOPPED and a null package.
	 */
	@Test
	void predicatesAnswerForEachStateAndNull() {
		assertAnswers("FTTTF", PackageFunction.loadedStatePredicate());
		assertAnswers("TFFFT", PackageFunction.unloadedStatePredicate());
		// stoppedStatePredicate answers true for a null package, unlike startedStatePredicate.
		assertAnswers("FFFTT", PackageFunction.stoppedStatePredicate());
		assertAnswers("FFTFF", PackageFunction.startedStatePredicate());
		assertAnswers("FFTFF", PackageFunction.isStoppablePredicate());
		assertAnswers("TFFFT", PackageFunction.isLoadablePredicate());
		assertAnswers("FTFTF", PackageFunction.isStartable());
	}

	private static void assertAnswers(String expected, Predicate<MartiniPackage> predicate) {
		// The registries are null; only the state differs, and the final null entry checks each
		// predicate's null answer.
		List<MartiniPackage> packages = Arrays.asList(new Pkg(PackageState.UNLOADED, null),
				new Pkg(PackageState.LOADED, null), new Pkg(PackageState.STARTED, null),
				new Pkg(PackageState.STOPPED, null), null);
		StringBuilder answers = new StringBuilder();
		// One letter per package in list order, so position i of expected is the answer for entry
		// i.
		packages.forEach(p -> answers.append(predicate.test(p) ? 'T' : 'F'));
		assertEquals(expected, answers.toString());
	}
}
