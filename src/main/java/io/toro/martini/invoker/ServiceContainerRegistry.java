package io.toro.martini.invoker;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * The service containers of one service type. The caller hands one in for each type.
 */
public interface ServiceContainerRegistry {
	/**
	 * 
	 * @param name - full qualified service name including namespace
	 * @return an optional service container
	 */
	public Optional<ServiceContainer> container(String name);

	/**
	 * Find all ServiceContainers that match the query and predicate
	 * 
	 * @param query            namespace or namespace:name
	 * @param servicePredicate null for no extra filtering
	 * @return a collection ServiceContainers
	 */
	public Collection<ServiceContainer> containers(String query, Predicate<Service> servicePredicate);
}
