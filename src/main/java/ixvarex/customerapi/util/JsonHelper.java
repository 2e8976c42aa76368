/*
 * Converts HTTP date strings to XMLGregorianCalendar and passes JSON array parsing and building
 * through to the platform's RestExecHelper. The toJsonArray overloads for arrays, varargs, lists
 * and enumerations all end in RestExecHelper, and the list form without a flag uses revert false.
 */
package ixvarex.customerapi.util;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.impl.rest.RestExecHelper;
import emds.util.type.XMLGregorianFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.xml.datatype.XMLGregorianCalendar;

public class JsonHelper {

	/**
	 * Each thread gets its own formatter because SimpleDateFormat is not thread-safe.
	 * Locale.ENGLISH lets day and month names in the HTTP date form parse whatever the default
	 * locale is.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(
		() -> new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH));
	
    public static XMLGregorianCalendar convertHTTPDateTimeToXMLDate(final String dateString) throws TechnicalException {
    	try {
            // A ParseException becomes a TechnicalException that includes the offending text. A
            // null dateString is not caught here.
            Date date = dateFormat.get().parse(dateString);
            return XMLGregorianFormat.convertDate(date);	
    	}
    	catch(ParseException ex) {
    		throw new TechnicalException("invalid date value " + dateString, ex, false);
    	}
    }   
	
	public static List<String> parseJsonArray(String sval) throws ConfigurationException {
		return RestExecHelper.parseJsonArray(sval);
	}
	
	public static String toJsonArray(String[] values) {
		return RestExecHelper.toJsonArray(values);
	}
	
	public static String createJsonArray(String ...values) {
		// The varargs arrive as a String array and go to the array overload.
		return toJsonArray(values);
	}

	public static String toJsonArray(List<String> values) {
		return toJsonArray(values, false);
	}
	
	public static String toJsonArray(List<String> values, boolean revert) {
		return RestExecHelper.toJsonArray(values, revert);
	}
    	
    public static String toJsonArray(Enumeration<String> values) {
    	return RestExecHelper.toJsonArray(values);
    }
	

}
