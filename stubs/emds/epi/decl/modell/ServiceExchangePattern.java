// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

public enum ServiceExchangePattern {
    REQUEST_RESPONSE
}
