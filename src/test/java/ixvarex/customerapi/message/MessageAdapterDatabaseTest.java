/*
 * Checks that MessageAdapterDatabase.createMessageFromResultSet turns a result set into XML with
 * one element per row and per column, using an in-memory H2 table with a fully filled row and an
 * all-null row, and that it refuses missing arguments.
 */
package ixvarex.customerapi.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import emds.epi.decl.server.message.Message;
import emds.epi.impl.util.XMLHelper;
import ixvarex.customerapi.common.OrchestraCustomerException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessageAdapterDatabaseTest {

  private static Statement st;

  @BeforeClass
  public static void createTable() throws Exception {
    // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while the static statement is in
    // use.
    Connection con = DriverManager.getConnection("jdbc:h2:mem:msgdb;DB_CLOSE_DELAY=-1");
    st = con.createStatement();
    st.execute("create table orders(id int, name varchar(9), d date, ts timestamp, n decimal(12,9))");
    st.execute("insert into orders values(1, 'a<b', DATE '2024-01-31', TIMESTAMP '2024-01-31 12:34:56', 0.0000001)");
    st.execute("insert into orders values(2, null, null, null, null)");
  }

  private static String xml(Message m) throws Exception {
    String s = XMLHelper.serialize(MessageAdapter.getDomDocumentFromMessage(m), "UTF-8", false);
    // Drops the XML declaration so expectations compare only the document body.
    return s.substring(s.indexOf("?>") + 2);
  }

  private static ResultSet query(String where) throws Exception {
    // The aliases order id and 2x are not valid element names, to show how column names are
    // adapted.
    return st.executeQuery("select id as \"order id\", name, d, ts, n, 1 as \"2x\" from orders " + where);
  }

  @Test
  public void writesRowPerRowAndElementPerColumn() throws Exception {
    // Space becomes underscore, a leading digit gets an underscore prefix, < is escaped, the
    // decimal keeps its scale of 9 in plain notation, and null columns are left out.
    assertEquals("<rows xmlns=\"urn:r\"><row><order_id>1</order_id><NAME>a&lt;b</NAME><D>2024-01-31</D>"
        + "<TS>2024-01-31T12:34:56.0</TS><N>0.000000100</N><_2x>1</_2x></row>"
        + "<row><order_id>2</order_id><_2x>1</_2x></row></rows>",
        xml(MessageAdapterDatabase.createMessageFromResultSet(query("order by id"), "rows", "urn:r", "row", false)));
    // With the extra true argument null columns appear as empty elements, and an empty namespace
    // gives no xmlns attribute.
    assertEquals("<rows><row><order_id>2</order_id><NAME/><D/><TS/><N/><_2x>1</_2x></row></rows>",
        xml(MessageAdapterDatabase.createMessageFromResultSet(query("where id = 2"), "rows", "", "row", false, true)));
  }

  @Test
  public void checksParameters() throws Exception {
    // One result set serves every check, since each call must fail on its arguments before reading
    // rows.
    ResultSet rs = query("");
    // A null result set, an empty root name, a null namespace and an empty row name each fail.
    assertThrows(OrchestraCustomerException.class,
        () -> MessageAdapterDatabase.createMessageFromResultSet(null, "rows", "", "row", false));
    assertThrows(OrchestraCustomerException.class,
        () -> MessageAdapterDatabase.createMessageFromResultSet(rs, "", "", "row", false));
    assertThrows(OrchestraCustomerException.class,
        () -> MessageAdapterDatabase.createMessageFromResultSet(rs, "rows", null, "row", false));
    assertThrows(OrchestraCustomerException.class,
        () -> MessageAdapterDatabase.createMessageFromResultSet(rs, "rows", "", "", false, true));
  }
}
