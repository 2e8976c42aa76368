// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

public class OrchestraFactoryLoader {

    public static DatatypeFactory newXMLDatatypeFactory() {
        try {
            return DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }
}
