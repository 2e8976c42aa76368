/*
 * Checks that getServiceURLS lists the two SOAP endpoint addresses of a named service in scenario
 * demo, the 1.1 address before the 1.2 one, and gives an empty list for an unknown service.
 */
package ixvarex.customerapi.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class EnterpriseServiceBusAdapterTest {

  @Test
  public void listsSoapAddressesOfProvider() throws Exception {
    assertEquals(Arrays.asList("http://localhost:8080/orders/soap11", "http://localhost:8080/orders/soap12"),
        EnterpriseServiceBusAdapter.getServiceURLS("demo", "OrderService"));
    assertTrue(EnterpriseServiceBusAdapter.getServiceURLS("demo", "NoSuchService").isEmpty());
  }
}
