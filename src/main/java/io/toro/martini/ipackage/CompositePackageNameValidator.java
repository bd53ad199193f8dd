/*
 * Combines several package name validators, so a name must pass each of them in list order.
 */
package io.toro.martini.ipackage;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CompositePackageNameValidator implements PackageNameValidator {
	private final List<PackageNameValidator> validators;

	public CompositePackageNameValidator(List<PackageNameValidator> validators) {
		// The CopyOnWriteArrayList copy is detached from the caller's list, and each validation
		// loop iterates a snapshot even if a validator is added or removed meanwhile.
		this.validators = new CopyOnWriteArrayList<PackageNameValidator>(
				Objects.requireNonNull(validators, "validators is null"));
	}

	@Override
	public void validate(String name) throws IllegalArgumentException {
		// The first validator that throws ends the loop. An empty list accepts every name.
		for (PackageNameValidator validator : validators) {
			validator.validate(name);
		}

	}

	@Override
	public boolean safeValidate(String name) {
		for (PackageNameValidator validator : validators) {
			if (!validator.safeValidate(name)) {
				return false;
			}
		}
		return true;
	}

	public void addValidator(PackageNameValidator validator) {
		validators.add(validator);
	}

	public void removeValidator(PackageNameValidator validator) {
		validators.remove(validator);
	}

	public List<PackageNameValidator> getValidators() {
		// A read-only view, so later add or remove calls show through it.
		return Collections.unmodifiableList(validators);
	}

}
