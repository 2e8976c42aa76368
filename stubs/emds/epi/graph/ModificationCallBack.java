// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.graph;

/** Told the title of a designer tab when its content was modified. */
public interface ModificationCallBack {

    void wasModified(String title);
}
