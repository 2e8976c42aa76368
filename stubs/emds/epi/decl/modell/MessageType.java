// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

public class MessageType extends ScenarioElement {

    public MessageType(String processScenarioID, String name) {
        super(processScenarioID, "MessageType", name);
    }
}
