// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell.process;

public class NamespaceDeclaration {

    private final String prefix;
    private final String namespace;

    public NamespaceDeclaration(String prefix, String namespace) {
        this.prefix = prefix;
        this.namespace = namespace;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNamespace() {
        return namespace;
    }
}
