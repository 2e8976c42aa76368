// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.type;

/** A parameter of a service interface. */
public class Parameter {

    public enum UsagePattern {
        INPUT, OUTPUT
    }

    private final String name;
    private final PredefinedType type;
    private final UsagePattern usagePattern;
    private final String description;

    public Parameter(String name, PredefinedType type, UsagePattern usagePattern, boolean optional, String description) {
        this.name = name;
        this.type = type;
        this.usagePattern = usagePattern;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public PredefinedType getType() {
        return type;
    }

    public UsagePattern getUsagePattern() {
        return usagePattern;
    }

    public String getDescription() {
        return description;
    }
}
