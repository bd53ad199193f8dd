package io.toro.martini.ipackage;

import java.util.Set;

/**
 * A validator that can also list the exact names it rejects.
 */
public interface ListablePackageNameValidator extends PackageNameValidator {

	/**
	 * Return a set of strings of the prohibited package names.
	 * 
	 * @return A set of reserved/prohibited package names if applicable.
	 */
	Set<String> prohibitedPackageNames();

}
