/*
 * Checks that DatabaseAdapter.getConnection opens a working JDBC connection for a database entry
 * of scenario demo and fails with OrchestraCustomerException for an unknown entry.
 */
package ixvarex.customerapi.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ixvarex.customerapi.common.OrchestraCustomerException;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class DatabaseAdapterTest {

  @Test
  public void opensConnectionOfDatabaseEntry() throws Exception {
    Connection connection = DatabaseAdapter.getConnection("demo", "orders-db");
    try {
      // A query that computes a value proves the connection is live, not merely created.
      ResultSet result = connection.createStatement().executeQuery("select 6 * 7");
      result.next();
      assertEquals(42, result.getInt(1));
    } finally {
      // Closed in finally so a failed assertion does not leave the connection open.
      connection.close();
    }
  }

  @Test
  public void unknownEntryFails() {
    assertThrows(OrchestraCustomerException.class, () -> DatabaseAdapter.getConnection("demo", "no-such-db"));
  }
}
