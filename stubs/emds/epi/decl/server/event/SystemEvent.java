// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.event;

public class SystemEvent {

    private final EventType type;
    private final EventSource source;
    private final EventAction action;
    private final String description;
    private final ScenarioContext context;
    private final Throwable cause;

    public SystemEvent(EventType type, EventSource source, EventAction action, String description,
            ScenarioContext context, Throwable cause) {
        this.type = type;
        this.source = source;
        this.action = action;
        this.description = description;
        this.context = context;
        this.cause = cause;
    }

    public EventType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return type + " " + source + " " + action + " " + context + ": " + description + (cause == null ? "" : " " + cause);
    }
}
