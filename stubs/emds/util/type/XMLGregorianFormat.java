// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.type;

import emds.util.OrchestraFactoryLoader;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

public class XMLGregorianFormat {

    public static XMLGregorianCalendar convertDate(Date date) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return OrchestraFactoryLoader.newXMLDatatypeFactory().newXMLGregorianCalendar(calendar);
    }
}
