// Stand-in for the Orchestra server, written from the calls of the customer API.
package sofxt.framework.api;

public interface ManagedComponentBase {

    IConfiguration getConfiguration();

    IConfigurationType getConfigurationType();
}
