// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.type;

import java.util.Arrays;
import java.util.List;

/** A simple type of XML schema, by its name (string, int, dateTime, ...). */
public class PredefinedType {

    private static final List<String> NAMES = Arrays.asList("string", "boolean", "decimal", "float", "double",
            "duration", "dateTime", "time", "date", "hexBinary", "base64Binary", "anyURI", "QName", "integer", "long",
            "int", "short", "byte");

    private final String name;

    private PredefinedType(String name) {
        this.name = name;
    }

    /** The type of that name, null for none. */
    public static PredefinedType lookup(String name) {
        return NAMES.contains(name) ? new PredefinedType(name) : null;
    }

    public String getName() {
        return name;
    }
}
