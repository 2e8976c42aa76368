// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

public class JavaFile {

    public static final String TYPE_NAME = "JavaFile";
}
