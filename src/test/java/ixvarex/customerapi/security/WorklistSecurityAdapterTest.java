/*
 * Checks WorklistSecurityAdapter's user, group and principal lookups, which take only a name.
 * Unknown names give null, and a user known to the other test's "demo" lookups is not found here.
 */
package ixvarex.customerapi.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorklistSecurityAdapterTest {

  @Test
  public void findsPrincipalsOfWorklist() throws Exception {
    assertEquals("bob", WorklistSecurityAdapter.findUserByName("bob").getName());
    assertTrue(WorklistSecurityAdapter.findGroupByName("reviewers").isGroup());
    // The principal lookup returns groups and users alike, and isGroup tells them apart.
    assertEquals("reviewers", WorklistSecurityAdapter.findPrincialByName("reviewers").getName());
    assertFalse(WorklistSecurityAdapter.findPrincialByName("bob").isGroup());
    assertNull(WorklistSecurityAdapter.findUserByName("alice"));
    assertNull(WorklistSecurityAdapter.findGroupByName("managers"));
    assertNull(WorklistSecurityAdapter.findPrincialByName("alice"));
  }
}
