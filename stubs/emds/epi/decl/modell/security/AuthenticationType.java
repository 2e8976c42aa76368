// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell.security;

public enum AuthenticationType {
    PASSWORD
}
