package io.toro.martini.invoker;

/**
 * A service, as tested by the predicates of container queries.
 */
public interface Service {
}
