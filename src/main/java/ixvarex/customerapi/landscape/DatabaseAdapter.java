/*
 * Obtains a JDBC connection for a named database entry in a scenario's landscape, using a factory
 * looked up in the landscape directory.
 */
package ixvarex.customerapi.landscape;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.landscape.DatabaseConnectionFactory;
import emds.epi.decl.server.landscape.LandscapeDirectory;

import java.sql.Connection;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class DatabaseAdapter
{
    
    public static Connection getConnection(String scenarioIdentifier, String environmentEntry) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(DatabaseAdapter.class, "getConnection", false, null);
        try
        {
            LandscapeDirectory landscape = 
                    (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory", LandscapeDirectory.class);
            // The lookup asks for the "database connection" type and casts the result to
            // DatabaseConnectionFactory; a ClassCastException from that cast is not wrapped.
            DatabaseConnectionFactory factory = 
                    (DatabaseConnectionFactory) landscape.getConnectionByNameFactory(scenarioIdentifier, environmentEntry, "database connection");
            // The connection is returned open and is not closed here, so the caller must close it.
            return factory.getConnection(true);
        }
        catch (EpiBaseException e)
        {
            throw new OrchestraCustomerException("getConnection", e);
        }
        
    }
}
