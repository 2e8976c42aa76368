// Stand-in for the Orchestra server, written from the calls of the customer API.
package sofxt.framework.api;

/** Given by a managed component of the host. */
public interface IConfiguration {
}
