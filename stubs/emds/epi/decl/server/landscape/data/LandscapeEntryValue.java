// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.landscape.data;

public class LandscapeEntryValue {

    private final String name;
    private final String value;
    private final String description;

    public LandscapeEntryValue(String name, String value, String description) {
        this.name = name;
        this.value = value;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
