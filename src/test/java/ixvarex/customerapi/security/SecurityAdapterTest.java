/*
 * Checks SecurityAdapter's password check, role check and principal lookups, each with "demo" as
 * first argument.
 */
package ixvarex.customerapi.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import emds.epi.decl.server.security.PrincipalReference;

import org.junit.Test;

public class SecurityAdapterTest {

  @Test
  public void checksPasswordOfUser() throws Exception {
    // The password comparison is case-sensitive. An unknown user gives false rather than an
    // exception.
    assertTrue(SecurityAdapter.checkUserPassword("demo", "alice", "secret"));
    assertFalse(SecurityAdapter.checkUserPassword("demo", "alice", "Secret"));
    assertFalse(SecurityAdapter.checkUserPassword("demo", "mallory", "secret"));
  }

  @Test
  public void userHasRolesHeldDirectlyOrThroughGroup() throws Exception {
    // Both roles are expected for the known user; going by the test name, one of them may come
    // through a group.
    assertTrue(SecurityAdapter.hasUserRole("demo", "alice", "clerk"));
    assertTrue(SecurityAdapter.hasUserRole("demo", "alice", "approver"));
    assertFalse(SecurityAdapter.hasUserRole("demo", "alice", "admin"));
    // An unknown user holds no roles and gives false.
    assertFalse(SecurityAdapter.hasUserRole("demo", "mallory", "clerk"));
  }

  @Test
  public void findsUsersAndGroupsByName() throws Exception {
    PrincipalReference user = SecurityAdapter.findUserByName("demo", "alice");
    assertEquals("alice", user.getName());
    assertFalse(user.isGroup());
    assertTrue(SecurityAdapter.findGroupByName("demo", "managers").isGroup());
    assertFalse(SecurityAdapter.findPrincialByName("demo", "alice").isGroup());
    assertTrue(SecurityAdapter.findPrincialByName("demo", "managers").isGroup());
    // The lookups filter by kind: a group name gives null from the user lookup and a user name
    // gives null from the group lookup. The principal lookup accepts either kind and returns null
    // only when the name is unknown.
    assertNull(SecurityAdapter.findUserByName("demo", "managers"));
    assertNull(SecurityAdapter.findGroupByName("demo", "alice"));
    assertNull(SecurityAdapter.findPrincialByName("demo", "mallory"));
  }
}
