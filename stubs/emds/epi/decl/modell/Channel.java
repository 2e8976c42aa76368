// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

/** A channel of a scenario; its type is the "channelType" key. */
public class Channel extends ScenarioElement {

    private Reference<?> defaultOperation;

    public Channel(String processScenarioID, long identifier) {
        super(processScenarioID, "Channel", "Channel" + identifier);
    }

    public String getChannelTypeName() {
        return getSettings().get("channelType");
    }

    public Reference<?> getDefaultOperation() {
        return defaultOperation;
    }

    public void setDefaultOperation(Reference<?> defaultOperation) {
        this.defaultOperation = defaultOperation;
    }
}
