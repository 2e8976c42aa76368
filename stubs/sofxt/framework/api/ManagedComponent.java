// Stand-in for the Orchestra server, written from the calls of the customer API.
package sofxt.framework.api;

/** A component of the host that its directory manages. */
public interface ManagedComponent extends ManagedComponentBase {
}
