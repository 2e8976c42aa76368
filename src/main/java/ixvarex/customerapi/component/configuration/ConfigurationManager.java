/*
 * Looks up managed components in the framework's component directory and reads their configuration
 * and configuration type, all through static calls. Every lookup goes through getComponent, which
 * throws ConfigurationException when the directory has no component for the key. The configuration
 * accessors wrap that exception, and any other throwable, in OrchestraCustomerException. The
 * one-argument overloads search for ManagedComponent.
 */
package ixvarex.customerapi.component.configuration;

import emds.epi.decl.exceptions.ConfigurationException;

import ixvarex.customerapi.common.OrchestraCustomerException;

import sofxt.framework.api.ComponentDirectory;
import sofxt.framework.api.ComponentDirectoryFactory;
import sofxt.framework.api.ComponentException;
import sofxt.framework.api.IConfiguration;
import sofxt.framework.api.IConfigurationType;
import sofxt.framework.api.ManagedComponent;
import sofxt.framework.api.ManagedComponentBase;

public final class ConfigurationManager
{
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private ConfigurationManager()
    {
    }

    public static IConfiguration getConfiguration(String sKey) throws OrchestraCustomerException
    {
        return getConfiguration(sKey, ManagedComponent.class);
    }

    public static IConfiguration getConfiguration(String sKey, Class<? extends ManagedComponentBase> cType)
            throws OrchestraCustomerException
    {
        try
        {
            ManagedComponentBase c = getComponent(sKey, cType);
            // cast throws ClassCastException if the component is not of cType; the catch below
            // wraps it like any other failure, with the message "Failure in getConfiguration".
            return cType.cast(c).getConfiguration();
        }
        catch (Throwable e)
        {
            throw new OrchestraCustomerException("getConfiguration", e);
        }
    }

    public static IConfigurationType getConfigurationType(String sKey) throws OrchestraCustomerException
    {
        return getConfigurationType(sKey, ManagedComponent.class);
    }

    public static IConfigurationType getConfigurationType(String sKey, Class<? extends ManagedComponentBase> cType)
            throws OrchestraCustomerException
    {
        try
        {
            ManagedComponentBase c = getComponent(sKey, cType);
            return cType.cast(c).getConfigurationType();
        }
        catch (Throwable e)
        {
            throw new OrchestraCustomerException("getConfigurationType", e);
        }
    }

    public static ManagedComponentBase getComponent(String sKey) throws ComponentException,
            ConfigurationException
    {
        return getComponent(sKey, ManagedComponent.class);
    }

    public static ManagedComponentBase getComponent(String sKey, Class<? extends ManagedComponentBase> cType)
            throws ComponentException, ConfigurationException
    {
        ComponentDirectory myCDir = ComponentDirectoryFactory.getInstance();
        // A null result means no component is registered under sKey for cType; it becomes an
        // exception, so callers never receive null.
        ManagedComponentBase configCom = (ManagedComponentBase) myCDir.getComponent(sKey, cType);
        if (configCom == null)
        {
            throw new ConfigurationException(String.format("no component %s found", sKey));
        }
        return configCom;
    }
}
