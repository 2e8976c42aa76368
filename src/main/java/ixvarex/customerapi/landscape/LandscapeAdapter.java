/*
 * Reads the properties of a landscape environment entry in a process scenario and returns them as
 * a map from property name to LandscapeEntryData, or tests that entry. Each public method opens a
 * runtime context before its lookups, rolls it back on EpiBaseException, wraps that exception in
 * OrchestraCustomerException, and closes the context in finally. The two property readers also
 * commit the context on success. One reader finds the entry by scanning the scenario's environment
 * entries by name, the other asks the landscape directory for a connection factory by name and
 * type, and both end in convertEnvironmentProperties.
 */
package ixvarex.customerapi.landscape;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.EnvironmentEntry;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ScenarioElementInfo;
import emds.epi.decl.server.baseservices.PersistenceService;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.landscape.ConnectionFactory;
import emds.epi.decl.server.landscape.LandscapeDirectory;
import emds.epi.decl.server.landscape.data.LandscapeEntryValue;
import emds.epi.impl.context.RuntimeContext;
import emds.epi.impl.context.RuntimeContextHandle;

import java.util.HashMap;
import java.util.Map;

import ixvarex.customerapi.common.LandscapeEntryData;
import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class LandscapeAdapter
{
    
    /**
     * Copies each landscape value under its own name, then adds three fixed keys: TYPE, ADRESSINFO
     * and REFERENCE. Because these are put last, a property with one of those names is
     * overwritten, and among properties sharing a name the later one wins. An entry with two
     * differently named properties, neither named like a fixed key, yields five map entries.
     */
    private static Map<String, LandscapeEntryData> convertEnvironmentProperties(EnvironmentEntry entry) throws EpiBaseException
    {
        Map<String, LandscapeEntryData> result = new HashMap<String, LandscapeEntryData>();
        for (LandscapeEntryValue prop : entry.getProperties())
        {
            result.put(prop.getName(), new LandscapeEntryData(prop.getName(), prop.getValue(), prop.getDescription()));
        }
        result.put("TYPE", new LandscapeEntryData("TYPE", entry.getEntryTypeName(), "Type of the entry"));                    
        result.put("ADRESSINFO", new LandscapeEntryData("ADRESSINFO", entry.getAddressInfo(), "Adressinformation"));                    
        result.put("REFERENCE", new LandscapeEntryData("REFERENCE", entry.getReference().getQualifiedName().toString(), "Unqiue identifier"));                    
        return result;
    }

    public static Map<String, LandscapeEntryData> getLandscapePropertiesByName(String scenarioIdentifier, String environmentEntry) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(LandscapeAdapter.class, "getLandscapeProperties", false, null);
        RuntimeContextHandle contextHandle = RuntimeContext.createContext(true);
        // This stays null when no environment entry has the given name, so the caller receives
        // null rather than an empty map.
        Map<String, LandscapeEntryData> result = null;
        try
        {
            PersistenceService persistenceService = 
                    (PersistenceService) ServiceRegistry.getServiceInstance("PersistenceService", PersistenceService.class);
            ProcessScenario processScenario = persistenceService.getProcessScenario(scenarioIdentifier);
            
            for (ScenarioElementInfo<EnvironmentEntry> entry : processScenario.getInfos(EnvironmentEntry.class))
            {
                // The name match is exact; only the first matching entry is loaded and converted,
                // and later entries with the same name are ignored.
                if (entry.getName().equals(environmentEntry))
                {
                    result = convertEnvironmentProperties ((EnvironmentEntry) processScenario.load(entry.getReference())); 
                    break;
                }
            }
            // The context is committed even when nothing matched.
            contextHandle.commit();
            return result;
        }
        catch (EpiBaseException e)
        {
            contextHandle.rollback();
            throw new OrchestraCustomerException("Failed to get landscape properties", e);
        }
        finally
        {
            contextHandle.close();
        }
    }

    public static Map<String, LandscapeEntryData> getLandscapePropertiesByNameAndType(String scenarioIdentifier, String environmentEntry, String typeName) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(LandscapeAdapter.class, "getLandscapeProperties", false, null);
        RuntimeContextHandle contextHandle = RuntimeContext.createContext(true);
        try
        {
            LandscapeDirectory landscape = 
                    (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory", LandscapeDirectory.class);
            // Here the landscape directory resolves the entry by name and type, instead of the
            // scenario being scanned as in getLandscapePropertiesByName.
            ConnectionFactory connectionFactory = landscape.getConnectionByNameFactory(scenarioIdentifier, environmentEntry, typeName);
            EnvironmentEntry entry = connectionFactory.getEntry();
            contextHandle.commit();
            // Conversion runs after the commit while the context is still open; the context is
            // closed only in finally.
            return convertEnvironmentProperties(entry);
        }
        catch (EpiBaseException e)
        {
            contextHandle.rollback();
            throw new OrchestraCustomerException("Failed to get landscape properties", e);
        }
        finally
        {
            contextHandle.close();
        }
    }

    public static boolean testLandscapeEntry(String scenarioIdentifier, String environmentEntry, String typeName) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(LandscapeAdapter.class, "testLandscapeEntry", false, null);
        RuntimeContextHandle contextHandle = RuntimeContext.createContext(true);
        try
        {
            LandscapeDirectory landscape = 
                    (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory", LandscapeDirectory.class);
            ConnectionFactory connectionFactory = landscape.getConnectionByNameFactory(scenarioIdentifier, environmentEntry, typeName);
            // The method returns true when testEntry completes; a failing test surfaces as
            // OrchestraCustomerException, so false is never returned.
            connectionFactory.testEntry();
            return true;
        }
        catch (EpiBaseException e)
        {
            contextHandle.rollback();
            throw new OrchestraCustomerException("Test of environment entry failed", e);
        }
        finally
        {
            contextHandle.close();
        }
    }
}
