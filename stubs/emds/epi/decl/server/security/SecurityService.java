// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.security;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.security.AuthenticationType;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.modell.security.SecGroup;
import emds.epi.decl.server.baseservices.PersistenceService;
import emds.epi.decl.server.baseservices.ServiceRegistry;

import java.util.List;

/** Users are the Credential elements of a scenario (keys user, password, roles, groups). */
public class SecurityService {

    private static ProcessScenario scenario(String scenarioIdentifier) throws EpiBaseException {
        return ((PersistenceService) ServiceRegistry.getServiceInstance("PersistenceService", PersistenceService.class))
                .getProcessScenario(scenarioIdentifier);
    }

    private static Credential credential(String scenarioIdentifier, String key, String value) throws EpiBaseException {
        for (Credential credential : scenario(scenarioIdentifier).elements(Credential.class)) {
            if (value.equals(key == null ? credential.getName() : credential.getSettings().get(key))) {
                return credential;
            }
        }
        return null;
    }

    private static NamedReference<Credential> reference(Credential credential) {
        return credential == null ? null
                : new NamedReference<Credential>(credential.getReference().getProcessScenarioID(), credential.getName());
    }

    public NamedReference<Credential> findIdentifierByCredential(AuthenticationType type, String scenarioIdentifier,
            String userName) throws EpiBaseException {
        return reference(credential(scenarioIdentifier, "user", userName));
    }

    public boolean checkAuthentication(NamedReference<Credential> credential, AuthenticationType type, String password)
            throws EpiBaseException {
        return password != null && password.equals(lookupCredential(credential).getSettings().get("password"));
    }

    public Credential lookupCredential(NamedReference<Credential> credential) throws EpiBaseException {
        return credential(credential.getProcessScenarioID(), null, credential.getName());
    }

    /** The credential of that name, or null. */
    public NamedReference<Credential> lookupCredential(String scenarioIdentifier, String credentialName)
            throws EpiBaseException {
        return reference(credential(scenarioIdentifier, null, credentialName));
    }

    public List<SecGroup> getGroups(String scenarioIdentifier) throws EpiBaseException {
        return scenario(scenarioIdentifier).elements(SecGroup.class);
    }

    public PrincipalReference findUserByName(String scenarioIdentifier, String userName) throws EpiBaseException {
        return credential(scenarioIdentifier, "user", userName) == null ? null : new PrincipalReference(userName, false);
    }

    public PrincipalReference findGroupByName(String scenarioIdentifier, String groupName) throws EpiBaseException {
        for (SecGroup group : getGroups(scenarioIdentifier)) {
            if (group.getName().equals(groupName)) {
                return new PrincipalReference(groupName, true);
            }
        }
        return null;
    }

    public PrincipalReference findPrincialByName(String scenarioIdentifier, String principalName) throws EpiBaseException {
        PrincipalReference user = findUserByName(scenarioIdentifier, principalName);
        return user != null ? user : findGroupByName(scenarioIdentifier, principalName);
    }
}
