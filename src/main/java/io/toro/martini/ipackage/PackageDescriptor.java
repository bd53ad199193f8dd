/*
 * Immutable identity of a package: a required name plus an optional marketplace id and version,
 * and equality compares all three. The nested Builder's setters turn empty strings into null, and
 * build passes the values to the constructor, which checks the name.
 */
package io.toro.martini.ipackage;

import java.util.Objects;

public final class PackageDescriptor {
	private final String name;
	private final String marketPlaceId;
	private final String version;
	/**
	 * Lazily filled cache, where 0 means not yet computed.
	 */
	private int hashCode;

	private PackageDescriptor(String name, String marketPlaceId, String version) {
		// For example, new Builder("x").name("").build() throws, because name("") stores null.
		if ((name == null) || name.length() == 0) {
			throw new IllegalArgumentException("Martini Package name must not be null or empty");
		}
		this.name = name;
		this.marketPlaceId = marketPlaceId;
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public String getMarketPlaceId() {
		return marketPlaceId;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		// A hash that comes out as 0 is recomputed on each call, and it gives the same value each
		// time because the fields are final.
		if (hashCode == 0) {
			hashCode = Objects.hash(name, marketPlaceId, version);
		}
		return hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PackageDescriptor descriptor = (PackageDescriptor) obj;
		return Objects.equals(this.name, descriptor.name) && Objects.equals(this.marketPlaceId, descriptor.marketPlaceId)
				&& Objects.equals(this.version, descriptor.version);
	}

	public static class Builder {
		private String name;
		private String marketPlaceId;
		private String version;

		/**
		 * The constructors store values as given, so an empty id passed here stays "" and is not
		 * equal to the null that the setter would store.
		 */
		public Builder(String name, String marketPlaceId) {
			this.name = name;
			this.marketPlaceId = marketPlaceId;

		}

		public Builder(String name) {
			this.name = name;

		}

		/**
		 * Copies all three fields, so a variant such as a new version can be built while the
		 * original is left unchanged.
		 */
		public Builder(PackageDescriptor descriptor) {
			this.name = descriptor.name;
			this.marketPlaceId = descriptor.marketPlaceId;
			this.version = descriptor.version;

		}

		public Builder name(String name) {
			if ((name != null) && !name.isEmpty()) {
				this.name = name;
			} else {
				this.name = null;
			}
			return this;
		}

		public Builder marketPlaceId(String marketPlaceId) {
			if ((marketPlaceId != null) && !marketPlaceId.isEmpty()) {
				this.marketPlaceId = marketPlaceId;
			} else {
				this.marketPlaceId = null;
			}
			return this;
		}

		public Builder version(String version) {
			if ((version != null) && !version.isEmpty()) {
				this.version = version;
			} else {
				this.version = null;
			}
			return this;
		}

		public PackageDescriptor build() {
			return new PackageDescriptor(this.name, this.marketPlaceId, this.version);
		}

	}

	@Override
	public String toString() {
		return "PackageDescriptor [name=" + name + ", marketPlaceId=" + marketPlaceId + ", version=" + version + "]";
	}
}
