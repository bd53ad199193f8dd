/*
 * Checks that the pattern validator needs a full match and that the reserved validator refuses
 * exact names and hands out a copy. Also checks that the composite fails on its first refusing
 * validator in list order.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.martini.ipackage.CompositePackageNameValidator;
import io.toro.martini.ipackage.ListablePackageNameValidator;
import io.toro.martini.ipackage.PackageNameValidator;
import io.toro.martini.ipackage.PatternPackageNameValidator;
import io.toro.martini.ipackage.ReservedNameValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

/**
 * Package names validated against a pattern, reserved names and a combination.
 */
class PackageNameValidatorTest {
	private final PatternPackageNameValidator pattern = new PatternPackageNameValidator("[a-z]{1,3}");
	private final ListablePackageNameValidator reserved = new ReservedNameValidator(
			new HashSet<>(Arrays.asList("core", "admin")));

	@Test
	void patternMustMatchTheWholeName() {
		assertTrue(pattern.safeValidate("abc"));
		// "abc" alone matches, so a full match is required, not a prefix.
		assertFalse(pattern.safeValidate("abc1"));
		assertFalse(pattern.safeValidate("abcd"));
		// safeValidate answers with a boolean where validate throws IllegalArgumentException; null
		// fails the pattern.
		assertFalse(pattern.safeValidate(null));
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> pattern.validate("ab cd"));
		assertTrue(e.getMessage().startsWith("Martini Package name 'ab cd' is invalid."));
		assertThrows(IllegalArgumentException.class, () -> pattern.validate(null));
	}

	@Test
	void reservedNamesAreRefusedAndListedAsACopy() {
		assertFalse(reserved.safeValidate("core"));
		// The reserved check is case-sensitive.
		assertTrue(reserved.safeValidate("Core"));
		// null is not in the set, so it passes.
		assertTrue(reserved.safeValidate(null));
		assertThrows(IllegalArgumentException.class, () -> reserved.validate("admin"));
		// Clearing the returned set leaves the validator's names intact.
		reserved.prohibitedPackageNames().clear();
		assertEquals(new HashSet<>(Arrays.asList("core", "admin")), reserved.prohibitedPackageNames());
	}

	@Test
	void compositePassesOnlyWhatEveryValidatorAccepts() {
		CompositePackageNameValidator composite = new CompositePackageNameValidator(
				new ArrayList<>(Arrays.asList(PackageNameValidator.TRUE, reserved)));
		// TRUE accepts every name, null included, and reserved ignores "abc1", so it passes until
		// the pattern is added.
		assertTrue(composite.safeValidate("abc1"));
		assertFalse(composite.safeValidate("core"));
		composite.addValidator(pattern);
		assertEquals(3, composite.getValidators().size());
		assertFalse(composite.safeValidate("abc1"));
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> composite.validate("core"));
		// Both reserved and pattern refuse "core", and reserved comes first in the list, so its
		// message is the one thrown.
		assertEquals("Package name 'core' is a reserved name.", e.getMessage());
		composite.removeValidator(reserved);
		e = assertThrows(IllegalArgumentException.class, () -> composite.validate("core"));
		// With reserved removed, the pattern's message is thrown.
		assertTrue(e.getMessage().startsWith("Martini Package name 'core'"));
		assertTrue(PackageNameValidator.TRUE.safeValidate(null));
	}
}
