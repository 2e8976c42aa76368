// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import emds.util.type.Parameter;

import java.util.ArrayList;
import java.util.List;

public class ServiceInterface extends ScenarioElement {

    private List<Parameter> parameter = new ArrayList<Parameter>();

    public ServiceInterface(String processScenarioID, String name) {
        super(processScenarioID, "ServiceInterface", name);
    }

    public List<Parameter> getParameter() {
        return parameter;
    }

    public void setParameter(List<Parameter> parameter) {
        this.parameter = parameter;
    }
}
