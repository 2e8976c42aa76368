// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import javax.xml.namespace.QName;

/**
 * Points at an element of a scenario. The qualified name holds the scenario id as namespace and
 * "type/name" as local part; toString() gives that name's string.
 */
public class Reference<T> {

    private final String processScenarioID;
    private final String typeName;
    private final String name;

    public Reference(String processScenarioID, String typeName, String name) {
        this.processScenarioID = processScenarioID;
        this.typeName = typeName;
        this.name = name;
    }

    public String getProcessScenarioID() {
        return processScenarioID;
    }

    public String getTypeName() {
        return typeName;
    }

    public QName getQualifiedName() {
        return new QName(processScenarioID, typeName + "/" + name);
    }

    @Override
    public String toString() {
        return getQualifiedName().toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Reference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
