/*
 * Accepts a package name only when the whole name fits the regular expression given at
 * construction. validate turns a rejection into an IllegalArgumentException with a fixed
 * description.
 */
package io.toro.martini.ipackage;

import java.util.regex.Pattern;

public final class PatternPackageNameValidator implements PackageNameValidator {
	private final Pattern validPattern;

	public PatternPackageNameValidator(String pattern) {
		// An invalid expression fails here with PatternSyntaxException, not later during
		// validation.
		this.validPattern = Pattern.compile(pattern);
	}

	@Override
	public void validate(String name) throws IllegalArgumentException {
		// A null name also ends up here, since safeValidate rejects it.
		if (!safeValidate(name)) {
			StringBuilder sb = new StringBuilder();
			sb.append("Martini Package name '").append(name).append("' is invalid. ");
			sb.append("A valid package name contain only characters, ");
			sb.append("numbers, hyphens, and ");
			sb.append("underscores, and less than 50 characters in length");
			throw new IllegalArgumentException(sb.toString());
		}
	}

	@Override
	public boolean safeValidate(String name) {
		// matches() requires the whole name to fit the pattern, not just a substring.
		return name != null && validPattern.matcher(name).matches();
	}
}
