// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.event;

/** Where an event comes from: area, component and element. */
public class ScenarioContext {

    private final String area;
    private final String component;
    private final String element;

    public ScenarioContext(String area, String component, String element) {
        this.area = area;
        this.component = component;
        this.element = element;
    }

    @Override
    public String toString() {
        return area + "/" + component + "/" + element;
    }
}
