// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.graph;

/** A designer tab that edits an element of a scenario. */
public interface ScenarioPanelBuilder {

    void setModified(boolean isModified);
}
