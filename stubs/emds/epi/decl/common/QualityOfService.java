// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.common;

/** Delivery guarantee of a message; a later constant is the stronger one. */
public enum QualityOfService {
    BEST_EFFORT, AT_LEAST_ONCE, EXACTLY_ONCE
}
