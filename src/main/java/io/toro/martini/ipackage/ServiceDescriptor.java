/*
 * Splits a service name at its first colon, so "c:x:y" gives type "c" and namespace "x:y". For a
 * name without a colon, indexOf returns -1 and substring(0, -1) throws
 * StringIndexOutOfBoundsException.
 */
package io.toro.martini.ipackage;

/**
 * A service name split at its first ":" into the service type and the look-up key (namespace).
 */
public final class ServiceDescriptor {
	private final String type;
	private final String namespace;

	private ServiceDescriptor(String type, String namespace) {
		this.type = type;
		this.namespace = namespace;
	}

	/**
	 * @param name a name that holds a ":", as "type:key"
	 * @return the descriptor of that name
	 */
	public static ServiceDescriptor from(String name) {
		int colon = name.indexOf(':');
		return new ServiceDescriptor(name.substring(0, colon), name.substring(colon + 1));
	}

	public String getType() {
		return type;
	}

	public String getNamespace() {
		return namespace;
	}
}
