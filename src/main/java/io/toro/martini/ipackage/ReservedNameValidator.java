/*
 * Rejects package names that exactly equal any entry of a given set, with case counted, and can
 * list that set.
 */
package io.toro.martini.ipackage;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ReservedNameValidator implements ListablePackageNameValidator {
	private final Set<String> reservedNames;

	public ReservedNameValidator(Set<String> reservedNames) {
		// The caller's own set is kept, so later changes to it change what is rejected.
		this.reservedNames = Objects.requireNonNull(reservedNames, "reservedNames is null");
	}

	@Override
	public void validate(String name) throws IllegalArgumentException {
		if (!safeValidate(name)) {
			throw new IllegalArgumentException("Package name '" + name + "' is a reserved name.");
		}
	}

	@Override
	public boolean safeValidate(String name) {
		for (String reservedName : reservedNames) {
			if (reservedName.equals(name)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Set<String> prohibitedPackageNames() {
		// Returns a copy, so callers can't change the reserved names through it.
		return new HashSet<>(reservedNames);
	}

}
