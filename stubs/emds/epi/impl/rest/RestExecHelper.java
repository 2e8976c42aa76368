// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.rest;

import emds.epi.decl.exceptions.ConfigurationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** JSON arrays of strings. */
public class RestExecHelper {

    public static List<String> parseJsonArray(String text) throws ConfigurationException {
        try {
            JSONArray array = new JSONArray(text);
            List<String> result = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                result.add(String.valueOf(array.get(i)));
            }
            return result;
        } catch (JSONException e) {
            throw new ConfigurationException("no JSON array: " + text, e);
        }
    }

    public static String toJsonArray(String[] values) {
        return toJsonArray(Arrays.asList(values), false);
    }

    public static String toJsonArray(List<String> values, boolean revert) {
        List<String> ordered = new ArrayList<String>(values);
        if (revert) {
            Collections.reverse(ordered);
        }
        return new JSONArray(ordered).toString();
    }

    public static String toJsonArray(Enumeration<String> values) {
        return toJsonArray(Collections.list(values), false);
    }
}
