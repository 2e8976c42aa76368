// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.context;

import emds.epi.decl.common.QualityOfService;

public class RuntimeContext {

    public static RuntimeContextHandle createContext(boolean readOnly) {
        return createContext(readOnly, QualityOfService.BEST_EFFORT);
    }

    public static RuntimeContextHandle createContext(boolean readOnly, QualityOfService qos) {
        return new RuntimeContextHandle();
    }
}
