package io.toro.martini.invoker;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Lookups are keyed by a service type as well as by name. A null or "*" type means every
 * registered type.
 */
public interface CompositeServiceContainerRegistry extends ServiceContainerRegistry {
	/**
	 * 
	 * @param type     - type of service
	 * @param fullName - full qualified service name including namespace
	 * @return an optional service container
	 */
	public Optional<ServiceContainer> container(String type, String fullName);

	/**
	 * Find all ServiceContainers that match the query
	 * 
	 * Query is defined as namespace or namespace:name
	 * 
	 * @param type
	 * @param query
	 * @return a collection ServiceContainers
	 */
	public default Collection<ServiceContainer> containers(String type, String query) {
		// A null predicate is handed on unchanged, so implementations must read null as "no extra
		// filtering".
		return containers(type, query, null);
	}

	/**
	 * Find all ServiceContainers that match the query and predicate
	 * 
	 * Query is defined as namespace or namespace:name
	 * 
	 * @param type
	 * @param query
	 * @param servicePredicate
	 * @return a collection ServiceContainers
	 */
	public Collection<ServiceContainer> containers(String type, String query, Predicate<Service> servicePredicate);
}
