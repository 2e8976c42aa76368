// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.modell;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.EnvironmentEntry;
import emds.epi.decl.modell.MessageType;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ScenarioElement;
import emds.epi.decl.modell.ServiceInterface;
import emds.epi.decl.modell.ServiceProvider;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.modell.security.Role;
import emds.epi.decl.modell.security.SecGroup;

import java.util.Map;
import java.util.Properties;

/**
 * A scenario read from a container: scenario.properties holds id, name and description; every
 * other file is one element with the keys type, name, description and its own keys.
 */
public class StreamBasedFileSystemScenario extends ProcessScenario {

    public StreamBasedFileSystemScenario(String id) {
        super(id);
    }

    public void initFromContainer(FileContainer container) throws ConfigurationException {
        Properties head = container.getFiles().get("scenario.properties");
        if (head == null) {
            throw new ConfigurationException("the scenario has no scenario.properties");
        }
        id = head.getProperty("id", id);
        name = head.getProperty("name");
        description = head.getProperty("description");
        for (Map.Entry<String, Properties> file : container.getFiles().entrySet()) {
            Properties keys = file.getValue();
            if (keys == head) {
                continue;
            }
            String type = keys.getProperty("type");
            if (type == null) {
                throw new ConfigurationException("no type in " + file.getKey());
            }
            ScenarioElement element = createElement(type, keys.getProperty("name", file.getKey().replace(".properties", "")));
            element.setDescription(keys.getProperty("description"));
            for (String key : keys.stringPropertyNames()) {
                if (!key.equals("type") && !key.equals("name") && !key.equals("description")) {
                    element.getSettings().put(key, keys.getProperty(key));
                }
            }
            store(element);
        }
    }

    private ScenarioElement createElement(String type, String name) {
        if (type.equals("Channel")) {
            return new ConfiguredChannel(id, name);
        } else if (type.equals("EnvironmentEntry")) {
            return new EnvironmentEntry(id, name);
        } else if (type.equals("MessageType")) {
            return new MessageType(id, name);
        } else if (type.equals("ServiceInterface")) {
            return new ServiceInterface(id, name);
        } else if (type.equals("ServiceProvider")) {
            return new ServiceProvider(id, name);
        } else if (type.equals("Credential")) {
            return new Credential(id, name);
        } else if (type.equals("Role")) {
            return new Role(id, name);
        } else if (type.equals("SecGroup")) {
            return new SecGroup(id, name);
        }
        return new ScenarioElement(id, type, name);
    }

    /** A channel read from a scenario keeps its own keys in a field of its own. */
    static class ConfiguredChannel extends Channel {

        private Map<String, String> channelSettings;

        ConfiguredChannel(String processScenarioID, String name) {
            super(processScenarioID, 0);
            setName(name);
            channelSettings = getSettings();
        }
    }
}
