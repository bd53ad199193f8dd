package io.toro.martini.ipackage;

import java.util.function.Predicate;

/**
 * Holds only static predicate factories and is never instantiated.
 */
public final class PackageFunction {

	private PackageFunction() {
		// Throwing here also blocks instantiation through reflection.
		throw new AssertionError("boo!");
	}

	/**
	 * Predicate to check if the package is non-null and its state is loaded
	 * 
	 * @return the predicate
	 */
	public static Predicate<MartiniPackage> loadedStatePredicate() {
		// A null package counts as not loaded.
		return ip -> ip != null && PackageState.isLoaded(ip.getState());
	}

	/**
	 * Predicate to check if the package is null or its state is unloaded
	 * 
	 * @return the predicate
	 */
	public static Predicate<MartiniPackage> unloadedStatePredicate() {
		// A null package counts as unloaded, the opposite of loadedStatePredicate.
		return ip -> ip == null || PackageState.isUnloaded(ip.getState());
	}

	/**
	 * Predicate to check if the package is null or its state is stopped
	 * 
	 * @return the predicate
	 */
	public static Predicate<MartiniPackage> stoppedStatePredicate() {
		return ip -> ip == null || PackageState.isStopped(ip.getState());
	}

	/**
	 * Predicate to check if the package is non-null and its state is started
	 * 
	 * @return the predicate
	 */
	public static Predicate<MartiniPackage> startedStatePredicate() {
		return ip -> ip != null && PackageState.isStarted(ip.getState());
	}
	
	/**
	 * Predicate to check if the package is non-null and its state is stoppable
	 * 
	 * @return the predicate
	 */
	public static Predicate<MartiniPackage> isStoppablePredicate() {
		return ip -> ip != null && PackageState.isStoppable(ip.getState());
	}

	/**
	 * Predicate to check if the package is null or its state is loadable
	 * 
	 * @return the predicate
	 */
	public static Predicate<MartiniPackage> isLoadablePredicate() {
		// A missing package counts as loadable.
		return ip -> ip == null || PackageState.isLoadable(ip.getState());
	}


	/**
	 * Predicate to check if the package is non-null and its state is startable
	 * 
	 * @return the predicate
	 */
	public static Predicate<MartiniPackage> isStartable() {
		return ip -> ip != null && PackageState.isStartable(ip.getState());
	}

}
