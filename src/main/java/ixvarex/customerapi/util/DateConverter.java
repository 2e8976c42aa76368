/*
 * Builds XMLGregorianCalendar values from text in a given SimpleDateFormat pattern, from a
 * java.util.Date, or from the current time. Each path sets a GregorianCalendar and hands it to the
 * datatype factory from OrchestraFactoryLoader. The calendar uses the JVM default time zone, so
 * results carry that zone's offset. Failures are wrapped in OrchestraCustomerException.
 */
package ixvarex.customerapi.util;

import emds.util.OrchestraFactoryLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

import ixvarex.customerapi.common.OrchestraCustomerException;

public class DateConverter {

	public static XMLGregorianCalendar convertLexicalDate(final java.lang.String dateString, final java.lang.String dateFormat)
		throws OrchestraCustomerException {
    	// A new formatter is created for each call because SimpleDateFormat is not thread-safe.
    	// The constructor sits outside the try, so an invalid pattern throws
    	// IllegalArgumentException unwrapped.
    	final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
    	Date date = null;
    	try {
            // The parse is lenient by default, so out-of-range fields roll over, and any text
            // after a match is ignored.
            date = sdf.parse(dateString);
            final GregorianCalendar greg = new GregorianCalendar();
            greg.setTime(date);
            return OrchestraFactoryLoader.newXMLDatatypeFactory().newXMLGregorianCalendar(greg);
        }
        catch(Exception ex) {
        	throw new OrchestraCustomerException("convertLexicalDate", ex);
        }
    }
	
	
	public static XMLGregorianCalendar convertDate(final Date dateValue) throws OrchestraCustomerException {
		try {
			final GregorianCalendar greg = new GregorianCalendar();
            // A null dateValue makes setTime throw NullPointerException, which the catch wraps.
            greg.setTime(dateValue);
	        return OrchestraFactoryLoader.newXMLDatatypeFactory().newXMLGregorianCalendar(greg);
		}
		catch(Exception ex) {
        	throw new OrchestraCustomerException("convertDate", ex);
        }
	}
	
	/**
	 * Although the method declares Exception, it throws only the wrapped
	 * OrchestraCustomerException.
	 */
	public static XMLGregorianCalendar getCurrentDate() throws Exception {
		try {
			final GregorianCalendar greg = new GregorianCalendar();
			greg.setTime(new Date());
			return OrchestraFactoryLoader.newXMLDatatypeFactory().newXMLGregorianCalendar(greg);
		}
		catch(Exception ex) {
        	throw new OrchestraCustomerException("getCurrentDate", ex);
        }
	}
	
}
