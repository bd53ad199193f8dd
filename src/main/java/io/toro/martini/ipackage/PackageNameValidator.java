package io.toro.martini.ipackage;

/**
 * A validator is used to validate Martini Package and prohibited names that
 * make up Martini Packages.
 */
public interface PackageNameValidator {
	/**
	 * Accepts every name, including null. Useful as a no-op validator.
	 */
	public final static PackageNameValidator TRUE = new PackageNameValidator() {
		@Override
		public void validate(String name) throws IllegalArgumentException {
		}

		@Override
		public boolean safeValidate(String name) {
			return true;
		}
	};

	/**
	 * Validate a Package name.
	 * 
	 * @param name The Package name string to validate
	 * @throws IllegalArgumentException if package name is invalid.
	 */
	void validate(String name) throws IllegalArgumentException;

	/**
	 * Validate a Package name without throwing an exception
	 * 
	 * @param name The Package name string to validate
	 * @return true if package name is valid
	 */
	boolean safeValidate(String name);

}
