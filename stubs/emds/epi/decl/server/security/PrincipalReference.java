// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.security;

/** A user or a group of a scenario. */
public class PrincipalReference {

    private final String name;
    private final boolean group;

    public PrincipalReference(String name, boolean group) {
        this.name = name;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public boolean isGroup() {
        return group;
    }
}
