// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import javax.xml.namespace.QName;

public class ReferenceFactory {

    /** Reads back the qualified name of {@link Reference#getQualifiedName()}. */
    public static <T> Reference<T> createReferenceFromQName(QName name, Class<T> type) {
        String[] typeAndName = name.getLocalPart().split("/", 2);
        return new Reference<T>(name.getNamespaceURI(), typeAndName[0], typeAndName[1]);
    }
}
