/*
 * Checks that UniqueCounter counts from 1 separately per category and keeps counting on later
 * calls.
 */
package ixvarex.customerapi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UniqueCounterTest {

  @Test
  public void countsFromOnePerCategory() throws Exception {
    // Counter state lives for the whole JVM, so these values hold only if no earlier call used the
    // same categories.
    assertEquals(1, UniqueCounter.createUniqueCounter("orders"));
    assertEquals(2, UniqueCounter.createUniqueCounter("orders"));
    assertEquals(1, UniqueCounter.createUniqueCounter("invoices"));
  }
}
