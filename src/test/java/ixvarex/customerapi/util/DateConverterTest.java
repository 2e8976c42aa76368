/*
 * Checks DateConverter's pattern parsing, Date conversion and current time, and JsonHelper's HTTP
 * date parsing. The HTTP parsing is tested under a German default locale and from many threads.
 * Both classes' parse failures are checked, with a different exception type from each.
 */
package ixvarex.customerapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import emds.epi.decl.exceptions.TechnicalException;
import ixvarex.customerapi.common.OrchestraCustomerException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import javax.xml.datatype.XMLGregorianCalendar;
import org.junit.Test;

public class DateConverterTest {

  /**
   * Comparing epoch milliseconds makes assertions independent of the zone in which the calendar is
   * shown.
   */
  private static long millis(XMLGregorianCalendar calendar) {
    return calendar.toGregorianCalendar().getTimeInMillis();
  }

  @Test
  public void convertsLexicalDate() throws Exception {
    String date = DateConverter.convertLexicalDate("05.03.2024 10:11", "dd.MM.yyyy HH:mm").toXMLFormat();
    // Only the prefix is checked because the zone suffix depends on the default time zone. Seconds
    // missing from the pattern come out as 00.
    assertTrue(date, date.startsWith("2024-03-05T10:11:00"));
  }

  @Test
  public void convertsHTTPDatesInAnyLocaleAndOnManyThreads() throws Exception {
    Locale locale = Locale.getDefault();
    // English day and month names must still parse under a German default. The finally block
    // restores the old locale so other tests are not affected.
    Locale.setDefault(Locale.GERMANY);
    try {
      assertEquals(1709633472000L, millis(JsonHelper.convertHTTPDateTimeToXMLDate("Tue, 05 Mar 2024 10:11:12 GMT")));
    } finally {
      Locale.setDefault(locale);
    }
    String[] dates = {"Tue, 05 Mar 2024 10:11:12 GMT", "Sun, 06 Nov 1994 08:49:37 GMT"};
    long[] expected = {1709633472000L, 784111777000L};
    ExecutorService pool = Executors.newFixedThreadPool(8);
    try {
      List<Future<XMLGregorianCalendar>> results = new ArrayList<Future<XMLGregorianCalendar>>();
      // 2000 calls alternate between the two dates on 8 threads. Each result is checked against
      // its own input by i % 2, so concurrent calls must not disturb each other.
      for (int i = 0; i < 2000; i++) {
        final String date = dates[i % 2];
        results.add(pool.submit(() -> JsonHelper.convertHTTPDateTimeToXMLDate(date)));
      }
      for (int i = 0; i < results.size(); i++) {
        assertEquals(expected[i % 2], millis(results.get(i).get()));
      }
    } finally {
      pool.shutdown();
    }
  }

  @Test
  public void convertsDatesAndRefusesBadOnes() throws Exception {
    // Milliseconds are kept exactly.
    assertEquals(1234567890L, millis(DateConverter.convertDate(new Date(1234567890L))));
    long now = System.currentTimeMillis();
    assertTrue(Math.abs(millis(DateConverter.getCurrentDate()) - now) < 5000);
    assertEquals(1709633472000L, millis(JsonHelper.convertHTTPDateTimeToXMLDate("Tue, 05 Mar 2024 10:11:12 GMT")));
    try {
      DateConverter.convertLexicalDate("yesterday", "dd.MM.yyyy");
      fail();
    } catch (OrchestraCustomerException expected) {
    }
    try {
      // A date-only ISO value is not an HTTP date, and JsonHelper reports it as
      // TechnicalException. DateConverter instead uses OrchestraCustomerException.
      JsonHelper.convertHTTPDateTimeToXMLDate("2024-03-05");
      fail();
    } catch (TechnicalException expected) {
    }
  }
}
