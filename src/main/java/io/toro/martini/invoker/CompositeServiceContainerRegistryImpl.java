/*
 * Routes service container lookups to per-type registries kept in registration order. A type of
 * null or "*" sends a query to every registered registry, while a named type goes only to that
 * one, and an unknown type yields an empty result instead of an error. Name-only lookups split a
 * name containing ":" through ServiceDescriptor and then call the typed methods. The type map is
 * the only state and is filled through register before lookups.
 */
package io.toro.martini.invoker;

import io.toro.martini.ipackage.ServiceDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CompositeServiceContainerRegistryImpl implements CompositeServiceContainerRegistry {
	private static final Logger logger = LoggerFactory.getLogger(CompositeServiceContainerRegistry.class);
	private static final String STAR = "*";
	/**
	 * Keyed by type; LinkedHashMap keeps registration order, which the wildcard lookups follow.
	 */
	private final Map<String, ServiceContainerRegistry> registries = new LinkedHashMap<>();

	/**
	 * Register a ServiceContainerRegistry
	 * 
	 * @param type     the type of the registry
	 * @param registry the ServiceContainerRegistry
	 */
	public void register(String type, ServiceContainerRegistry registry) {
		if (type == null || type.isEmpty()) {
			throw new IllegalArgumentException("empty type");
		}
		if (registry == null) {
			throw new IllegalArgumentException("null registry");
		}

		if (registry == this) {
			throw new IllegalArgumentException("Can't register self");
		}
		ServiceContainerRegistry existing = registries.get(type);
		if (existing != null) {
			logger.warn("The registry '{}' will replace the existing '{}' - '{}'", registry, type, existing);
		}
		// Replacing a type keeps its original place in iteration order, because put on an existing
		// LinkedHashMap key does not move it.
		registries.put(type, registry);
	}

	/**
	 * 
	 * @param type     type of service
	 * @param fullName full qualified service name including namespace
	 * @return an optional service container
	 */
	@Override
	public Optional<ServiceContainer> container(String type, String fullName) {
		
		// Checked before the type, so an empty name never reaches any registry, even under an
		// unknown type.
		if (fullName == null || fullName.isEmpty()) {
			return Optional.empty();
		}
		if (type == null || STAR.equals(type)) {
			// findFirst on this ordered stream returns the match from the earliest registered
			// registry, even though registries may be queried in parallel. For example, if types
			// "a" then "b" both hold the name, the container from "a" wins.
			return registries.values().parallelStream().map(r -> r.container(fullName)).filter(Optional::isPresent)
					.map(Optional::get).findFirst();
		}
		ServiceContainerRegistry registry = registries.get(type);
		if (registry == null) {
			return Optional.empty();
		}
		return registry.container(fullName);
	}

	/**
	 * 
	 * @param name - full qualified service name including namespace
	 * @return an optional service container
	 */
	@Override
	public Optional<ServiceContainer> container(String name) {
		// A name with ":" is split by ServiceDescriptor and its type part picks the registry; any
		// other name searches all registries.
		if (name.contains(":")) {
			ServiceDescriptor sd = ServiceDescriptor.from(name);
			return container(sd.getType(), sd.getNamespace());
		}
		return container(STAR, name);
	}

	@Override
	public Collection<ServiceContainer> containers(String type, String fullName) {
		return containers(type, fullName, null);
	}

	@Override
	public Collection<ServiceContainer> containers(String type, String fullName, Predicate<Service> servicePredicate) {
		if (type == null || STAR.equals(type)) {
			// Results from all registries are concatenated in registration order, and duplicates
			// are kept.
			return registries.values().parallelStream()
					.flatMap(r -> r.containers(fullName, servicePredicate).stream()).collect(Collectors.toList());
		}
		ServiceContainerRegistry registry = registries.get(type);
		if (registry != null) {
			return registry.containers(fullName, servicePredicate);
		}
		return Collections.emptyList();
	}

	@Override
	public Collection<ServiceContainer> containers(String query, Predicate<Service> servicePredicate) {
		// A null query skips parsing and reaches every registry with null as the name.
		if (query != null && query.contains(":")) {
			ServiceDescriptor sd = ServiceDescriptor.from(query);
			return containers(sd.getType(), sd.getNamespace(), servicePredicate);
		}
		return containers(STAR, query, servicePredicate);
	}

	@Override
	public String toString() {
		// For types "a" and "b" this builds "ServiceContainerRegistry[", then "\n\ta=..." and
		// "\n\tb=...", then "\n]"; with no types it is "ServiceContainerRegistry[\n]".
		StringBuilder sb = new StringBuilder();
		sb.append("ServiceContainerRegistry[");
		for (Map.Entry<String, ServiceContainerRegistry> entry : registries.entrySet()) {
			sb.append("\n\t").append(entry.getKey()).append("=").append(entry.getValue()).append(",");
		}
		// Drops the trailing comma after the last entry, if there is one.
		if (!registries.isEmpty()) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.append("\n]").toString();
	}

}
