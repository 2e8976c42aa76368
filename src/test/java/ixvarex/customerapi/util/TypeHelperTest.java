/*
 * Checks TypeHelper's creation of a SOAP endpoint from a URL and of a Java endpoint from a name
 * and class string, and the failure on text that is no URL.
 */
package ixvarex.customerapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.service.DynamicEndpoint;
import org.junit.Test;

public class TypeHelperTest {

  @Test
  public void createsEndpoints() throws Exception {
    // The protocol is "soap" and the address is kept unchanged.
    DynamicEndpoint soap = TypeHelper.createSOAPEndpoint("http://localhost:8080/orders/soap11");
    assertEquals("soap", soap.getProtocol());
    assertEquals("http://localhost:8080/orders/soap11", soap.getAddress());
    // The text is split at ":class=": the part before it becomes the name and the part after it
    // the address.
    DynamicEndpoint java = TypeHelper.createDynamicJavaEndpoint("orders.compact:class=com.example.OrderResource");
    assertEquals("java", java.getProtocol());
    assertEquals("orders.compact", java.getName());
    assertEquals("com.example.OrderResource", java.getAddress());
  }

  @Test(expected = EpiBaseException.class)
  public void malformedUrlFails() throws Exception {
    // Text with a space and no scheme is refused as an EpiBaseException.
    TypeHelper.createSOAPEndpoint("localhost orders");
  }
}
