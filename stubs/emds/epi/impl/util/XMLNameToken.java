// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.util;

public class XMLNameToken {

    /** The name made a valid XML element name: other characters become '_'. */
    public static String normalizeName(String name) {
        StringBuilder result = new StringBuilder();
        for (char c : name.toCharArray()) {
            result.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
        }
        if (result.length() == 0 || !(Character.isLetter(result.charAt(0)) || result.charAt(0) == '_')) {
            result.insert(0, '_');
        }
        return result.toString();
    }
}
