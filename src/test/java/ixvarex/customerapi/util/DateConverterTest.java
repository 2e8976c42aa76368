package ixvarex.customerapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import emds.epi.decl.exceptions.TechnicalException;
import ixvarex.customerapi.common.OrchestraCustomerException;
import java.util.Date;
import javax.xml.datatype.XMLGregorianCalendar;
import org.junit.Test;

public class DateConverterTest {

  private static long millis(XMLGregorianCalendar calendar) {
    return calendar.toGregorianCalendar().getTimeInMillis();
  }

  @Test
  public void convertsLexicalDate() throws Exception {
    String date = DateConverter.convertLexicalDate("05.03.2024 10:11", "dd.MM.yyyy HH:mm").toXMLFormat();
    assertTrue(date, date.startsWith("2024-03-05T10:11:00"));
  }

  @Test
  public void convertsDatesAndRefusesBadOnes() throws Exception {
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
      JsonHelper.convertHTTPDateTimeToXMLDate("2024-03-05");
      fail();
    } catch (TechnicalException expected) {
    }
  }
}
