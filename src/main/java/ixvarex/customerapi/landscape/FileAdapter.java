/*
 * Resolves a file-path connection for a scenario and environment entry from the landscape
 * directory, optionally authorizes it with a named credential, and runs one file operation on the
 * resulting base directory or on an entry inside it. The "ForUser" methods go through
 * getDirectoryForUser and getFileForUser, which check the inputs, look up the services and the
 * credential, and return the OrchestraFile to act on. The "Local" methods repeat the lookup inline
 * with a null credential. Failures from the services and from file access are wrapped in
 * OrchestraCustomerException, tagged with the public method's name. Most public methods first
 * report their deprecation through DeprecationHandler.
 */
package ixvarex.customerapi.landscape;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.landscape.FileConnectionFactory;
import emds.epi.decl.server.landscape.LandscapeDirectory;
import emds.epi.decl.server.security.SecurityService;
import emds.epi.impl.landscapedirectory.OrchestraFile;

import java.text.DecimalFormat;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class FileAdapter
{

    /**
     * Builds the base directory handle in four steps: validate the inputs, fetch the
     * LandscapeDirectory and SecurityService from the registry, get the factory for the entry's
     * "filepath" connection, then ask it for the file using the credential. functionName is used
     * only to tag the exceptions, so errors name the public caller and not this helper.
     */
    private static OrchestraFile getDirectoryForUser(String functionName, String scenarioIdentifier, String environmentEntryName, String credentialName)
            throws OrchestraCustomerException
    {
        // Null and empty are rejected alike, before any service is touched.
        if (scenarioIdentifier == null || scenarioIdentifier.length() == 0)
        {
            throw new OrchestraCustomerException(functionName, "ScenarioIdentifier is not set");
        }

        if (environmentEntryName == null || environmentEntryName.length() == 0)
        {
            throw new OrchestraCustomerException(functionName, "Name of environment entry is not set");
        }

        // The services are fetched again on every call; this class keeps no state between calls.
        LandscapeDirectory landscape =
                (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory",
                        LandscapeDirectory.class);

        SecurityService securityService =
                (SecurityService) ServiceRegistry.getServiceInstance("SecurityService",
                        SecurityService.class);

        FileConnectionFactory factory;

        try
        {
            factory = (FileConnectionFactory) landscape.getConnectionByNameFactory(scenarioIdentifier,
                    environmentEntryName, "filepath");
        }
        catch (EpiBaseException e)
        {
            throw new OrchestraCustomerException(functionName, e);
        }

        NamedReference<Credential> credential = null;

        // A null credentialName skips the lookup, and null is then passed to getFile. An empty
        // name is still looked up.
        if (credentialName != null)
        {
            try
            {
                credential = securityService.lookupCredential(scenarioIdentifier, credentialName);
            }
            catch (EpiBaseException e)
            {
                throw new OrchestraCustomerException(functionName, e);
            }
            // A lookup that returns no credential becomes an explicit error naming it, so the
            // factory is never called with a missing credential.
            if (credential == null)
            {
                throw new OrchestraCustomerException(functionName, "Credential named " + credentialName + " not found");
            }
        }

        try
        {
            return factory.getFile(credential);
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException(functionName, e);
        }

    }

    /**
     * Resolves the base directory, then the entry named fileName inside it. Every per-file
     * "ForUser" method starts here, so they share its validation and credential handling.
     */
    private static OrchestraFile getFileForUser(String functionName, String scenarioIdentifier,
            String environmentEntryName, String credentialName, String fileName)
                    throws OrchestraCustomerException
    {
        OrchestraFile directory =
                getDirectoryForUser(functionName, scenarioIdentifier, environmentEntryName, credentialName);
        try
        {
            return directory.createEntry(fileName);
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException(functionName, e);
        }
    }

    /**
     * Deletes the entry resolved through getFileForUser. Resolution errors are raised before the
     * delete is tried.
     */
    public static void deleteFileForUser(String scenarioIdentifier, String environmentEntryName, String credentialName,
            String fileName) throws OrchestraCustomerException
    {
        // Called before any lookup, so the deprecation is reported even when the call then fails.
        DeprecationHandler.handleDeprecation(FileAdapter.class, "deleteFileForUser", false, null);
        OrchestraFile file =
                getFileForUser("deleteFileForUser", scenarioIdentifier, environmentEntryName, credentialName,
                        fileName);

        try
        {
            file.delete();
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("deleteFileForUser", e);
        }
    }

    /**
     * Same chain as the "ForUser" path but with a null credential and no up-front input checks.
     * Because all steps share one try block, any failure, including the service lookup, surfaces
     * tagged "deleteLocalFile".
     */
    public static void deleteLocalFile(String scenarioIdentifier, String environmentEntryName, String fileName)
            throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(FileAdapter.class, "deleteLocalFile", false, null);
        try
        {
            LandscapeDirectory landscape =
                    (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory",
                            LandscapeDirectory.class);
            FileConnectionFactory factory =
                    (FileConnectionFactory) landscape.getConnectionByNameFactory(scenarioIdentifier,
                            environmentEntryName, "filepath");
            OrchestraFile directory = factory.getFile(null);
            OrchestraFile file = directory.createEntry(fileName);
            file.delete();

        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("deleteLocalFile", e);
        }
    }

    /**
     * Returns the absolute path of the connection's base directory itself, not of any entry in it.
     */
    public static String getLocalPath(String scenarioIdentifier, String environmentEntryName)
            throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(FileAdapter.class, "getLocalPath", false, null);
        try
        {
            LandscapeDirectory landscape =
                    (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory",
                            LandscapeDirectory.class);
            FileConnectionFactory factory =
                    (FileConnectionFactory) landscape.getConnectionByNameFactory(scenarioIdentifier,
                            environmentEntryName, "filepath");
            OrchestraFile directory = factory.getFile(null);
            return directory.getAbsolutePath();
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("getLocalPath", e);
        }
    }

    /**
     * A missing file yields false, but an empty scenario or entry name, or an unknown credential,
     * still throws instead of returning false.
     */
    public static boolean existsFileForUser(String scenarioIdentifier, String environmentEntryName,
            String credentialName, String fileName)
                    throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(FileAdapter.class, "existsFileForUser", false, null);
        OrchestraFile file =
                getFileForUser("existsFileForUser", scenarioIdentifier, environmentEntryName, credentialName,
                        fileName);
        try
        {
            return file.exists();
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("existsFileForUser", e);
        }
    }

    /**
     * Reports no deprecation. It returns the value from OrchestraFile.getLastModified unchanged,
     * in whatever unit that method uses.
     */
    public static long getLastModified(String scenarioIdentifier, String environmentEntryName, String credentialName,
            String fileName) throws OrchestraCustomerException
    {
        OrchestraFile file =
                getFileForUser("getLastModified", scenarioIdentifier, environmentEntryName, credentialName,
                        fileName);
        try
        {
            return file.getLastModified();
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("getLastModified", e);
        }
    }

    /**
     * Like getLastModified, reports no deprecation and passes the file's size through unchanged.
     */
    public static long getSize(String scenarioIdentifier, String environmentEntryName, String credentialName,
            String fileName) throws OrchestraCustomerException
    {
        OrchestraFile file =
                getFileForUser("getSize", scenarioIdentifier, environmentEntryName, credentialName,
                        fileName);
        try
        {
            return file.getSize();
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("getSize", e);
        }
    }

    /**
     * With a null dirName it lists the base directory; otherwise it lists the named subentry. Only
     * the entry names are returned, in the order listFiles gives them.
     */
    public static String[] listDirectoryForUser(String scenarioIdentifier, String environmentEntryName,
            String credentialName, String dirName)
                    throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(FileAdapter.class, "listDirectoryForUser", false, null);
        OrchestraFile directory =
                getDirectoryForUser("listDirectoryForUser", scenarioIdentifier, environmentEntryName, credentialName);

        OrchestraFile[] files;

        try
        {
            if (dirName != null)
            {
                directory = directory.createEntry(dirName);
            }

            files = directory.listFiles();
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("listDirectoryForUser", e);
        }

        // A null listing is turned into an error. With a null dirName the message reads "failed to
        // read directory null".
        if (files == null)
        {
            throw new OrchestraCustomerException("listDirectoryForUser", "failed to read directory " + dirName);
        }

        // The array is sized exactly to the listing, so an empty directory gives an empty array
        // rather than an error.
        String[] fileNameList = new String[files.length];
        int index = 0;
        for (OrchestraFile file : files)
        {
            fileNameList[index++] = file.getName();
        }
        return fileNameList;
    }

    public static void renameFileForUser(String scenarioIdentifier, String environmentEntryName,
            String credentialName, String fileName, String newFileName)
                    throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(FileAdapter.class, "renameFileForUser", false, null);
        OrchestraFile file =
                getFileForUser("renameFileForUser", scenarioIdentifier, environmentEntryName, credentialName,
                        fileName);

        // renameFile can fail in two ways, by throwing or by returning null, and both end in an
        // exception.
        OrchestraFile renamedFile = null;
        try
        {
            renamedFile = file.renameFile(newFileName);
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("renameFileForUser", e);
        }
        if (renamedFile == null)
        {
            throw new OrchestraCustomerException("renameFileForUser",
                    "rename returned null. Maybe the file was locked");
        }
    }

    /**
     * The null-result exception is thrown inside the try block, so the catch below wraps it again.
     * Callers then see it as the cause of a second "renameLocalFile" exception.
     */
    public static void renameLocalFile(String scenarioIdentifier, String environmentEntryName, String fileName,
            String newFileName) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(FileAdapter.class, "renameLocalFile", false, null);
        try
        {
            LandscapeDirectory landscape =
                    (LandscapeDirectory) ServiceRegistry.getServiceInstance("LandscapeDirectory",
                            LandscapeDirectory.class);
            FileConnectionFactory factory =
                    (FileConnectionFactory) landscape.getConnectionByNameFactory(scenarioIdentifier,
                            environmentEntryName, "filepath");
            OrchestraFile directory = factory.getFile(null);
            OrchestraFile file = directory.createEntry(fileName);
            if (file.renameFile(newFileName) == null)
            {
                throw new OrchestraCustomerException("renameLocalFile",
                        "rename returned null. Maybe the file was locked");
            }
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("renameLocalFile", e);
        }
    }

    /**
     * Delegates with a null credential, so the deprecation is reported under
     * "makeUniqueFilenameForUser".
     */
    public static String makeUniqueFilenameLocal(String scenarioIdentifier, String environmentEntryName, 
            String fileNamePrefix, String fileNameSuffix, 
            String decimalFormatPattern) throws OrchestraCustomerException
    {
        return makeUniqueFilenameForUser(scenarioIdentifier, environmentEntryName, null, fileNamePrefix, fileNameSuffix, decimalFormatPattern);
    }

    /**
     * Probes names built as prefix + formatted counter + suffix, starting at 0, and returns the
     * first one whose entry does not exist. Only the name is returned; no file is created.
     */
    public static String makeUniqueFilenameForUser(String scenarioIdentifier, String environmentEntryName, String credentialName, 
            String fileNamePrefix, String fileNameSuffix, 
            String decimalFormatPattern) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(FileAdapter.class, "makeUniqueFilenameForUser", false, null);
        OrchestraFile directory =
                getDirectoryForUser("makeUniqueFilenameForUser", scenarioIdentifier, environmentEntryName, credentialName);

        // A null prefix or suffix is treated as empty, so the candidate names never contain the
        // text "null".
        if (fileNamePrefix == null)
        {
            fileNamePrefix = "";
        }

        if (fileNameSuffix == null)
        {
            fileNameSuffix = "";
        }

        // The default pattern pads to five digits. With prefix "log_" and suffix ".txt", i = 0
        // gives "log_00000.txt" and i = 42 gives "log_00042.txt".
        if (decimalFormatPattern == null || decimalFormatPattern.length() == 0)
        {
            decimalFormatPattern = "00000";
        }
        
        try
        {
            int i = 0;
            OrchestraFile file;
            // The pattern comes from the caller. If DecimalFormat rejects it, the exception is
            // caught below and wrapped like any other failure.
            DecimalFormat f = new DecimalFormat(decimalFormatPattern);

            // try numbered names until one does not exist yet
            do 
            {
                file = directory.createEntry(fileNamePrefix + f.format(i) + fileNameSuffix);
                if (!file.exists())
                {
                    break;
                }
            } while (++i < 10000);
            // This check tells a successful break apart from running out of candidates, since file
            // still holds the last probed entry in both cases.
            if (i < 10000)
            {
                return file.getName();
            }
        }
        catch (Exception e)
        {
            throw new OrchestraCustomerException("makeUniqueFilenameForUser", e);
        }
        // Reached only when all 10000 candidate names already exist.
        throw new OrchestraCustomerException("makeUniqueFilenameForUser",
                "Failed to create unique filename. Maximum number of tested files exceeded");
    }

}
