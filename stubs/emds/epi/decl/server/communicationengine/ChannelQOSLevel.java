// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.communicationengine;

import emds.epi.decl.common.QualityOfService;

/** The quality of service a channel needs: the strongest one required of it. */
public class ChannelQOSLevel {

    private QualityOfService qos;

    public ChannelQOSLevel() {
        this(QualityOfService.BEST_EFFORT);
    }

    public ChannelQOSLevel(QualityOfService qos) {
        this.qos = qos;
    }

    public QualityOfService getQos() {
        return qos;
    }

    public void combine(ChannelQOSLevel other) {
        if (other.qos.compareTo(qos) > 0) {
            qos = other.qos;
        }
    }
}
