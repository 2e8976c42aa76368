// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.identityservice;

import emds.epi.decl.exceptions.EpiBaseException;

import java.util.HashMap;
import java.util.Map;

/** Counts from 1 per category. */
public class IdentifierStrategy {

    private final Map<String, Long> counters = new HashMap<String, Long>();

    public synchronized long getLongIdentifier(String category) throws EpiBaseException {
        Long next = counters.containsKey(category) ? counters.get(category) + 1 : 1L;
        counters.put(category, next);
        return next;
    }
}
