// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.communicationengine.data;

import java.util.List;

/** The state of a channel: 1 running, 0 stopped; its last error and its details. */
public class AdapterState {

    private int adapterState;
    private String lastError;
    private List<AdapterDetailInfo> detailInfo;

    public int getAdapterState() {
        return adapterState;
    }

    public void setAdapterState(int adapterState) {
        this.adapterState = adapterState;
    }

    public String getLastError() {
        return lastError;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public List<AdapterDetailInfo> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<AdapterDetailInfo> detailInfo) {
        this.detailInfo = detailInfo;
    }
}
