/*
 * Lifecycle states of a package, each with a static check that is a plain comparison. A null state
 * counts as loaded, since only UNLOADED fails isLoaded, while every other check returns false for
 * null.
 */
package io.toro.martini.ipackage;

/**
 * The lifecycle state of a package.
 */
public enum PackageState {
	UNLOADED, LOADED, STARTED, STOPPED;

	/**
	 * Every state but UNLOADED is loaded.
	 */
	public static boolean isLoaded(PackageState state) {
		return state != UNLOADED;
	}

	public static boolean isUnloaded(PackageState state) {
		return state == UNLOADED;
	}

	public static boolean isStopped(PackageState state) {
		return state == STOPPED;
	}

	public static boolean isStarted(PackageState state) {
		return state == STARTED;
	}

	/**
	 * LOADED and STOPPED can both be started; STARTED and UNLOADED cannot.
	 */
	public static boolean isStartable(PackageState state) {
		return state == LOADED || state == STOPPED;
	}

	public static boolean isStoppable(PackageState state) {
		return state == STARTED;
	}

	public static boolean isLoadable(PackageState state) {
		return state == UNLOADED;
	}
}
